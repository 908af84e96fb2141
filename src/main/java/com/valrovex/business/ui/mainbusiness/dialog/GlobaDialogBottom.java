/*
 * Shows a full-width bottom action sheet for one cared-for elder, with rows to view the photo,
 * open the family group, share through WeChat, delete or stop following, and renew guardian
 * service. The constructor stores the elder's identifiers and creates the key presenter. onCreate
 * creates CareElderPresenter before init builds the window and views, so click handlers always
 * find it set. The class also serves as the view for both presenters: its getters expose
 * careobjectId and contactId, setPassWorldKey stores the key that startShare later sends, and the
 * loading callbacks do nothing. Most rows dismiss the sheet before starting the next screen or
 * request.
 */
package com.valrovex.business.ui.mainbusiness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.basemvp.PassWorldKeyContract;
import com.valrovex.appbase.basemvp.PassWorldKeyPresenter;
import com.valrovex.appbase.baseui.dialog.BaseDialog;
import com.valrovex.appbase.baseui.dialog.ConfirmDialog;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.appbase.tools.util.DeviceUtils;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.business.R;
import com.valrovex.business.base.tool.utils.OldManUtils;
import com.valrovex.business.base.tool.utils.WechatShareUtils;
import com.valrovex.business.mvp.contract.CareElderContract;
import com.valrovex.business.mvp.presenter.CareElderPresenter;
import com.valrovex.business.ui.mainbusiness.activity.my.UpdateImageAcitivity;
import com.valrovex.business.ui.mainbusiness.activity.setting.PoliceMemberCentreActivity;

import java.io.File;

public class GlobaDialogBottom extends Dialog implements View.OnClickListener,
        PassWorldKeyContract.View_CreatePassWorldKey,CareElderContract.View,CareElderContract.ViewDelete {

    private final Context mContext;
    private final String photo;
    private final String identity;
    private final String careobjectId;
    private final int gender;
    private final boolean isAdmin;
    private final String contactId;
    private final int mPositon;
    /**
     * Only used to pick between the two administrator delete messages.
     */
    private final boolean isMultiFamily;

    private final PassWorldKeyPresenter passWorldKeyPresenter;
    /**
     * Null until setPassWorldKey runs. startShare sends whatever value is here at that moment.
     */
    private String passWorldKey;
    private CareElderPresenter careElderPresenter;


    public GlobaDialogBottom(Context context,
                             String careobjectId,
                             String photo,
                             String identity,
                             String contactId,
                             boolean isAdmin,
                             int gender,
                             int positon,
                             boolean isMultiFamily) {
        super(context);
        mContext = context;
        this.careobjectId = careobjectId;
        this.photo = photo;
        this.identity = identity;
        this.contactId = contactId;
        this.isAdmin = isAdmin;
        this.gender = gender;
        mPositon = positon;
        this.isMultiFamily = isMultiFamily;
        this.passWorldKeyPresenter = new PassWorldKeyPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_oldman_image_longclick);
        // Both constructor arguments are this dialog, acting as the two CareElderContract view
        // types it implements.
        careElderPresenter = new CareElderPresenter(this,this);
        init();
    }

    private void init() {
        initDialog();
        initView();
    }

    private void initView() {
        TextView tv_see_big_image = findViewById(R.id.tv_see_big_image);
        LinearLayout llGuardRenew = findViewById(R.id.ll_guard_renew);
        TextView tv_see_follow_people = findViewById(R.id.tv_see_follow_people);
        TextView tv_share = findViewById(R.id.tv_share);
        TextView tvCancle = findViewById(R.id.tv_cancle);
        TextView tv_cancle_follow = findViewById(R.id.tv_cancle_follow);
        tvCancle.setOnClickListener(this);
        tv_see_follow_people.setOnClickListener(this);
        tv_cancle_follow.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_see_big_image.setOnClickListener(this);

        OldManUtils.getOldManMessageBean(careobjectId);
        // For administrators, the stop-following row is relabelled as delete. onClick uses the
        // same isAdmin flag to choose the delete flow.
        if (isAdmin) {
            tv_cancle_follow.setText("删除该长者");
        }
        // The renewal row is hidden for institution-linked elders. It is also hidden when the
        // build is neither IS_VALROVEX_APP nor has a device binding.
        if (OldManUtils.isMechanismOlder(careobjectId) || (!BaseApplication.IS_VALROVEX_APP && !BaseApplication.HAVE_DEVICE_BINDING)) {
            llGuardRenew.setVisibility(View.GONE);
        } else {
            TextView tv_center_renew = findViewById(R.id.tv_center_renew);
            long expire = OldManUtils.getGuardianCenterRecoverTime(careobjectId);
            // A zero expiry hides both the text and the whole renewal row. Otherwise the stored
            // value is compared in seconds against System.currentTimeMillis() / 1000, so an expiry
            // equal to the current second still counts as active. A value below it is formatted
            // with the expired suffix pattern.
            if (expire == 0L) {
                tv_center_renew.setVisibility(View.GONE);
                llGuardRenew.setVisibility(View.GONE);
            } else if (expire >= System.currentTimeMillis() / 1000) {
                tv_center_renew.setText("守护到期时间：" + DayUtil.timeStamp2Date(
                        OldManUtils.getGuardianCenterRecoverTime(careobjectId) + "", "yyyy年MM月dd日"));
            } else {
                tv_center_renew.setText("守护到期时间：" + DayUtil.timeStamp2Date(
                        OldManUtils.getGuardianCenterRecoverTime(careobjectId) + "", "yyyy年MM月dd日 (已过期)"));
            }
            // Tapping does nothing unless this is the Valrovex app or the "nbsc" channel. The sheet
            // is dismissed before the activity starts.
            llGuardRenew.setOnClickListener(view -> {
                if (BaseApplication.IS_VALROVEX_APP || BaseApplication.CHANNEL_NAME.equals("nbsc")) {
                    dismiss();
                    Intent intent1 = new Intent(mContext, PoliceMemberCentreActivity.class);
                    intent1.putExtra("ArouteType", "ArouteTypeMain");
                    intent1.putExtra("careObjectId", careobjectId);
                    mContext.startActivity(intent1);
                }
            });
        }
    }

    private void initDialog() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void onClick(View view) {
        // Each branch except the delete and stop-following one dismisses the sheet first. That
        // branch waits until the confirmation is accepted.
        int id = view.getId();
        if (id == R.id.tv_see_big_image) {
            dismiss();
            Intent intent = new Intent(mContext, UpdateImageAcitivity.class);
            intent.putExtra(UpdateImageAcitivity.URL, photo);
            intent.putExtra(UpdateImageAcitivity.GENDER, gender);
            intent.putExtra(UpdateImageAcitivity.FROM_TYPE, 1);
            intent.putExtra(UpdateImageAcitivity.IS_ADMIN, isAdmin);
            intent.putExtra("careObjectId", careobjectId);
            intent.putExtra(UpdateImageAcitivity.POSITION, mPositon);
            intent.putExtra(UpdateImageAcitivity.IDENTUTY, identity);
            intent.putExtra(UpdateImageAcitivity.CONNACTID, contactId);

            mContext.startActivity(intent);
        } else if (id == R.id.tv_see_follow_people) {
            dismiss();
            // Opens the family group screen by ARouter path. The screen gets the identity, the
            // contact id and a flag saying it came from a long press.
            ARouter.getInstance().build("/nyhaadr/FamilyGroupActivity")
                    .withString("identity", identity)
                    .withBoolean("isFromLongClick", true)
                    .withString("contactsId", contactId)
                    .navigation();
        } else if (id == R.id.tv_share) {
            dismiss();
            // Only requests a key here. The WeChat share happens later in startShare, using the
            // key stored by setPassWorldKey.
            passWorldKeyPresenter.createPassWorldKey();
        } else if (id == R.id.tv_cancle_follow) {
            String message;
            // Three texts are possible: administrator with multiple families, administrator
            // without, and non-administrator.
            if (isAdmin) {
                message = isMultiFamily ? "删除长者后，您将无法查看到该长者\n的相关信息，确定删除吗？" : "删除该长者后，您以及守护该长者的\n所有守护人都将无法查看该长者的相\n关信息，确定删除？";
            } else {
                message = "不再守护后，您将无法查看到该长者的相关信息。确定不再守护？";
            }
            new BaseDialog.Builder(mContext)
                    .setTitle("提示")
                    .setContentOne(message)
                    .setNegativeButton("取消", dialog -> dialog.dismiss())
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        // Administrators must pass a second ConfirmDialog, which prompts for the
                        // account password, before deleteCareobjectFromLongClick runs.
                        // Non-administrators stop following as soon as the first dialog is
                        // confirmed.
                        if (isAdmin) {
                            new ConfirmDialog(mContext, new ConfirmDialog.OnClick() {
                                @Override
                                public void confirm() {
                                    careElderPresenter.deleteCareobjectFromLongClick();
                                }

                                @Override
                                public void cancle() {
                                }
                            }, "请输入本App账号登录密码进行删除", "取消", "确定删除").show();
                        } else {
                            careElderPresenter.cancleFollowCareObject();
                        }
                        // The sheet closes once the first dialog is confirmed. For administrators
                        // the ConfirmDialog stays on screen on its own.
                        dismiss();
                    }).create().show();
        } else {
            // The cancel row, and any other view that registers this listener, simply closes the
            // sheet.
            dismiss();
        }
    }

    @Override
    public String careObjectId() {
        return careobjectId;
    }

    @Override
    public String setPassWorldKey(String passWorldKey) {
        // Returns the same key it stores, so the caller can chain on the value.
        this.passWorldKey = passWorldKey;
        return passWorldKey;
    }

    @Override
    public void startShare() {
        // Sharing goes ahead only if the WeChat package is installed. Otherwise a toast with the
        // notinstallwechatapp string is shown.
        if (DeviceUtils.checkAppInstalled(getContext(), "com.tencent.mm")) {
            WechatShareUtils.INSTANCE.shareCareObjectId(getContext(), passWorldKey);
        } else {
            showToast(mContext.getString(R.string.notinstallwechatapp));
        }
    }

    @Override
    public void showLoading(Context context, String message, boolean isCancle, boolean isBack) {
        //Do nothing
    }

    @Override
    public void hideLoading() {
        //Do nothing
    }

    @Override
    public void showToast(String message) {
        ToastUtil.shortShow(message);
    }

    @Override
    public String getCareObjectId() {
        return careobjectId;
    }

    @Override
    public String getReleationId() {
        return contactId;
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public void deleteSuccess() {

    }
}
