/*
 * Form card for one cared-for person: name, ID number, gender, birth date, phone numbers, relation
 * and avatar. The constructor inflates the form, caches every field, creates a presenter bound to
 * this view, and registers the tab as TextWatcher on the ID and mobile fields. Typing a
 * full-length ID fills in birth date and gender; for a card not yet added, it also asks the
 * presenter for stored data, which comes back through setMessage. A mobile number matching the
 * logged-in user triggers maybeSelf. Taps are not handled here but forwarded to the
 * OldManTabClickListener set by the host.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.api.SpUtilApp;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.OldmanData;
import com.valrovex.business.base.tool.utils.PicassoUtil;
import com.valrovex.business.mvp.contract.OldManMessageContract;
import com.valrovex.business.mvp.presenter.OldManMessagePresenter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OldManTab extends LinearLayout implements TextWatcher, OldManMessageContract.ViewGetMessageByCardId {
    /**
     * Gender code as a string, "1" for the man button and "2" for the women button. It defaults to
     * "2" and is parsed to an int whenever the default avatar is loaded.
     */
    private String gender = "2";
    private OldManTabClickListener clickListener;
    private String oldmanImage;
    private String careObjectId;
    /**
     * When true, the ID watcher skips the presenter lookup.
     */
    private boolean beenAdd;
    private final OldManMessagePresenter oldManMessagePresenter;
    LinearLayout topArea;
    Divider deleteDivider;
    TextView textView15;
    ShapeableImageView oldmanimage;
    LinearLayout linuserimage;
    EditText name;
    EditText idNum;
    RadioButton man;
    RadioButton women;
    RadioGroup sexCheck;
    TextView date;
    LinearLayout dateSelect;
    EditText mobileNum;
    EditText phoneNum;
    EditText releation;
    LinearLayout goToScan;
    LinearLayout llClickConnact;
    LinearLayout llHealthStatue;
    TextView tvHealthStatue;
    TextView tvUntieDevice;

    public OldManTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.old_man_tab, this);
        topArea = findViewById(R.id.top_area);
        deleteDivider = findViewById(R.id.delete_divider);
        textView15 = findViewById(R.id.textView15);
        oldmanimage = findViewById(R.id.oldmanimage);
        linuserimage = findViewById(R.id.linuserimage);
        name = findViewById(R.id.name);
        idNum = findViewById(R.id.id_num);
        man = findViewById(R.id.man);
        women = findViewById(R.id.women);
        sexCheck = findViewById(R.id.sex_check);
        date = findViewById(R.id.date);
        dateSelect = findViewById(R.id.date_select);
        mobileNum = findViewById(R.id.mobile_num);
        phoneNum = findViewById(R.id.phone_num);
        releation = findViewById(R.id.releation);
        goToScan = findViewById(R.id.llGoToScan);
        llClickConnact = findViewById(R.id.llClickConnact);
        llHealthStatue = findViewById(R.id.ll_health_statue);
        tvHealthStatue = findViewById(R.id.tv_health_statue);
        tvUntieDevice = findViewById(R.id.tv_untie_watch);
        // The presenter receives this tab as its view, so it is created only after every field is
        // bound.
        oldManMessagePresenter = new OldManMessagePresenter(this);
        // One watcher serves both fields, so onTextChanged runs for edits to either one.
        idNum.addTextChangedListener(this);
        mobileNum.addTextChangedListener(this);
        initEvent();
    }

    public OldManTab(Context context) {
        this(context, null);
    }

    /**
     * Makes the ID field unfocusable so it cannot be typed into. Its text can still be set from
     * code, and that still fires the watcher.
     */
    public void init() {
        //设置不获取焦点
        idNum.setCursorVisible(false);
        idNum.setFocusable(false);
        idNum.setFocusableInTouchMode(false);
    }

    /**
     * Goes further than init: it also hides the scan entry and disables the field.
     */
    public void idNumberCantEdit() {
        goToScan.setVisibility(GONE);
        idNum.setEnabled(false);
    }

    private void initEvent() {
        // Each click handler does nothing when no listener is set. The onFastClick bodies are
        // empty, so clicks that UnFastClickListener routes there are dropped.
        goToScan.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (clickListener != null) {
                    clickListener.goToScan();
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        llClickConnact.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (clickListener != null) {
                    clickListener.clickConnact();
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        // Keeps gender in step with the radio buttons and reloads the default avatar for it. This
        // also runs when setGender checks a button from code.
        sexCheck.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.man) {
                gender = "1";
            } else if (checkedId == R.id.women) {
                gender = "2";
            }
            PicassoUtil.setDefaulAvatar(getContext(), oldmanImage, oldmanimage, Integer.parseInt(gender));
        });
        // A plain listener, unlike the others, so every repeated tap calls onDateSelect.
        dateSelect.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onDateSelect(this);
            }
        });
        llHealthStatue.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (clickListener != null) {
                    clickListener.clickHealthStatue(OldManTab.this);
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        linuserimage.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (clickListener != null) {
                    clickListener.selectImage(OldManTab.this);
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    /**
     * Stores the image and reloads it at once, using the current gender.
     */
    public void setOldmanImage(String image) {
        this.oldmanImage = image;
        PicassoUtil.setDefaulAvatar(getContext(), image, oldmanimage, Integer.parseInt(gender));
    }

    public String getoldmanImage() {
        return oldmanImage;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setReleation(String releation) {
        this.releation.setText(releation);
    }

    public String getReleation() {
        return "123";
    }

    public void setBeenAdd(boolean beenAdd) {
        this.beenAdd = beenAdd;
    }

    private boolean getBeenAdd() {
        return beenAdd;
    }

    public void setName(String name) {
        this.name.setText(name);
        this.name.setSelection(name.length());
    }

    public String getName() {
        return name.getText().toString().trim();
    }

    /**
     * The field changes only for a value Textlegitimate accepts, and a stored gender that is not
     * numeric is caught when it is parsed for the avatar. The radio buttons are set from the
     * argument, so a value other than "1" or "2" leaves them as they are.
     */
    public void setGender(String gender) {
        if (Textlegitimate.isLegitimate(gender)) {
            this.gender = gender;
        }
        try {
            PicassoUtil.setDefaulAvatar(getContext(), oldmanImage, oldmanimage, Integer.parseInt(this.gender));
        } catch (NumberFormatException ignored) {

        }
        if ("1".equals(gender)) {
            man.setChecked(true);
            women.setChecked(false);
        } else if ("2".equals(gender)) {
            man.setChecked(false);
            women.setChecked(true);
        }
    }

    public String getGender() {
        return gender;
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public String getDate() {
        return date.getText().toString();
    }

    /**
     * Null is passed to setText unchecked, but the cursor is moved to the end only for non-null
     * text.
     */
    public void setIdNum(String idNum) {
        this.idNum.setText(idNum);
        if (idNum != null) {
            this.idNum.setSelection(idNum.length());
        }
    }

    public String getIdNum() {
        return idNum.getText().toString().trim();
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum.setText(mobileNum);
    }

    public String getMobileNum() {
        return mobileNum.getText().toString().trim();
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum.setText(phoneNum);
    }

    public String getPhoneNum() {
        return phoneNum.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs for both watched fields, with s holding the text of whichever one changed. At exactly
     * 18 characters, characters 6 to 13 are read as yyyyMMdd: "000000199003070030" gives
     * 1990-03-07, which fills the date and, when beenAdd is false, starts the presenter lookup.
     * Character 16 sets gender by parity: 3 is odd and gives "1", an even digit gives "2", and a
     * non-digit shows a format-error toast.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String s1 = s.toString();
        if (s.toString().length() == 18) {
            String substring6to8 = s1.substring(6, 14);
            String substring = substring6to8.substring(0, 4) + "-" + substring6to8.substring(4, 6) + "-" + substring6to8.substring(6, 8);
            boolean validDate = isValidDate(substring, "yyyy-MM-dd");
            if (validDate) {
                setDate(s1.substring(6, 14).substring(0, 4) + "-" + s1.substring(6, 14).substring(4, 6) + "-" + s1.substring(6, 14).substring(6, 8));
                if (!getBeenAdd()) {
                    oldManMessagePresenter.getOldmanMessageByCardId();
                }
            }
            if (Textlegitimate.isNumeric(s1.substring(16, 17))) {
                setGender(Integer.valueOf(s1.substring(16, 17)) % 2 == 0 ? "2" : "1");
            } else {
                ToastUtil.shortShow("身份证号格式错误");
            }
        }
        // Independent of the ID branch: once the mobile field holds 11 characters equal to the
        // stored user's phone number, the listener is told that this entry may be the user.
        if (!TextUtils.isEmpty(getMobileNum()) && getMobileNum().length() == 11) {
            if (getMobileNum().equals((SpUtilApp.getUser(getContext()).getBody().getUserInfo()).getPhoneNum())) {
                if (clickListener != null) {
                    clickListener.maybeSelf(this, getName());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setClickListener(OldManTabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OldManTabClickListener {
        void goToScan();

        void onDateSelect(OldManTab oldManTab);

        void selectImage(OldManTab oldManTab);

        void maybeSelf(OldManTab oldManTab, String name);

        void clickConnact();

        void clickHealthStatue(OldManTab oldManTab);
    }

    /**
     * Strict parsing rejects dates that lenient mode would roll over, such as 1990-02-30, and any
     * parse failure returns false.
     */
    private boolean isValidDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        boolean isValid = false;
        try {
            format.setLenient(false);
            format.parse(date);
            isValid = true;
        } catch (Exception e) {
        }
        return isValid;
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.shortShow(toast);
    }

    @Override
    public void showLoading(Context mContext, String message, boolean cancelable, boolean canceledOnTouchOutside) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Presenter-facing accessor that returns the trimmed ID text.
     */
    @Override
    public String getIdNumber() {
        return getIdNum();
    }

    /**
     * Only the phone number from the looked-up data is applied, to the mobile field, and setting
     * it fires the watcher again.
     */
    @Override
    public void setMessage(OldmanData data) {
        setMobileNum(data.getPhoneNum());
    }
}
