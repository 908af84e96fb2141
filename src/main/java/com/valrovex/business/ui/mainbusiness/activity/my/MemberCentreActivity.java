/*
 * Shows the member centre screen: the user's name, avatar and membership badge, a ViewPager of
 * normal and VIP rights pages, and a grid of annual fee options. onCreate registers for EventBus,
 * runs ARouter injection, creates the presenters and requests the identity and fee data, then
 * init() wires the views. Tapping a fee in the grid stores its amount and type in fields that the
 * pay button, the invite button and the pay-for-others button all read. The two
 * payment-for-someone buttons set mIsInviteOther and then fetch care accounts; setAccountList
 * later uses that flag to decide whether to send an invite or open the payment screen for the
 * chosen account. EventBus events can close the screen or refresh the identity display.
 */
package com.valrovex.business.ui.mainbusiness.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valrovex.appbase.api.BaseApi;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil;
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.NameUtil;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.enumpac.UserIdentityEnum;
import com.valrovex.business.base.bean.eventbusbean.EventBusPay;
import com.valrovex.business.base.bean.eventbusbean.EventBusUserIdentityMayChanged;
import com.valrovex.business.base.bean.reqbean.CareAccountReqData;
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData;
import com.valrovex.business.mvp.contract.PayContract;
import com.valrovex.business.mvp.contract.UserContract;
import com.valrovex.business.mvp.presenter.PayPresenter;
import com.valrovex.business.mvp.presenter.UserPresenter;
import com.valrovex.business.ui.mainbusiness.activity.my.payment.PaymentRecordActivity;
import com.valrovex.business.ui.mainbusiness.activity.my.payment.SelectPayActivity;
import com.valrovex.business.ui.mainbusiness.adapter.AnnualfeeAdapter;
import com.valrovex.business.ui.mainbusiness.adapter.TablayoutAdapterCall;
import com.valrovex.business.ui.mainbusiness.dialog.GenerationPaymentDialog;
import com.valrovex.business.ui.mainbusiness.fragment.UserRightFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: <会员中心><br>
 */
@Route(path = "/nyhaadr/MeberCentreActivity")
public class MemberCentreActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, PayContract.ViewAnnualFee, PayContract.ViewCareAccount, UserContract.ViewGetIdentity {
    private List<String> listTitle;
    private List<Fragment> listFragment;
    ViewPager vpOrderViewpager;
    TitleBar titlebar;
    ShapeableImageView userimage;
    ImageView userimageVip;
    TextView tvUserName;
    TextView tvVipDesc;
    Button tvGenerationPayment;
    Button tvGenerationPaymentForOther;
    GridView gradview;
    Button btnPayment;
    TabLayout tlTab;
    View darkview;
    View tabStrip;
    TextView title;
    LinearLayout activityMemberCentreAvtivity;
    private AlertDialog alertDialog;
    //是否升级vip
    @Autowired
    public boolean isFromVip;
    /**
     * Index of the tapped fee option; -1 until the user taps a grid item.
     */
    private int selectedPosition = -1;
    /**
     * Backing list for the fee grid; getList hands this same instance to the presenter, so it must
     * not be replaced after the adapter is built.
     */
    private List<DeviceFeeReqData.BodyBean.DataBean> list;
    private AnnualfeeAdapter annualfeeAdapter;
    /**
     * Price and type of the chosen fee, kept as strings and passed unchanged as intent extras and
     * invite arguments; they stay null until adapterNotifyed or a grid tap sets them.
     */
    private String amount;
    private String type;
    private PayPresenter payPresenter;

    private boolean mIsInviteOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue));
        // EventBus throws if an object registers twice, so registration only happens when it is
        // not already registered; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Init or injection failures are swallowed, so isFromVip keeps its default of false in
        // that case.
        try {
            ARouter.init(BaseApplication.getInstance());
            ARouter.getInstance().inject(this);
        } catch (Exception e) {

        }
        // The presenter has to exist before init(), because the button listeners created there
        // call payPresenter.
        payPresenter = new PayPresenter(this, this);
        new UserPresenter(this).getUserIdentity();
        payPresenter.getAnnualFee();
        init();
    }

    @Override
    protected void initActivity() {
        // init() reads these fields right away, so they must be bound before onCreate reaches
        // init().
        titlebar = findViewById(R.id.titlebar);
        userimage = findViewById(R.id.userimage);
        userimageVip = findViewById(R.id.userimage_vip);
        tvUserName = findViewById(R.id.tv_userName);
        tvVipDesc = findViewById(R.id.tv_vip_desc);
        tvGenerationPayment = findViewById(R.id.tv_generation_payment);
        tvGenerationPaymentForOther = findViewById(R.id.tv_generation_payment_for_other);

        gradview = findViewById(R.id.gradview);
        btnPayment = findViewById(R.id.btn_payment);
        tlTab = findViewById(R.id.tl_tab);
        darkview = findViewById(R.id.darkview);
        vpOrderViewpager = findViewById(R.id.vp_order_viewpager);
        activityMemberCentreAvtivity = findViewById(R.id.activity_member_centre_avtivity);
    }

    private void init() {
        initTitleBar();
        // The two tab titles are empty strings; the tabs are told apart only by the background
        // image set in onTabSelected.
        listTitle = new ArrayList<>();
        listTitle.add("");
        listTitle.add("");
        listFragment = new ArrayList<>();
        // Index 0 holds the normal rights page and index 1 the VIP page, the same order that
        // onTabSelected uses for its backgrounds.
        UserRightFragment userRightFragmentNormal = new UserRightFragment().getInstance(false);
        UserRightFragment userRightFragmentVIP = new UserRightFragment().getInstance(true);
        listFragment.add(userRightFragmentNormal);
        listFragment.add(userRightFragmentVIP);
        // Removing the listener first means initTab's add never leaves this activity registered
        // twice.
        tlTab.removeOnTabSelectedListener(this);
        initTab();
        initGridView();
        list = new ArrayList<>();
        // The adapter starts with 0 in the argument the grid tap later fills with the tapped
        // position, so option 0 starts out matching the amount and type that adapterNotifyed
        // picks.
        annualfeeAdapter = new AnnualfeeAdapter(list, 0, getContext());
        gradview.setAdapter(annualfeeAdapter);
        btnPayment.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                // amount and type are passed as they stand and may still be null when no fee data
                // has arrived.
                Intent intent = new Intent(MemberCentreActivity.this, SelectPayActivity.class);
                intent.putExtra("amount", amount);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            protected void onFastClick() {
            }
        });
        initData();
        //设置会员等级
        userimageVip.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), UserIdentityEnum.getUserIdentityImage(UserUtils.getUserVipType())));
        // A vip type of "2" shows the normal-user text; any other value shows the expiry date
        // formatted as yyyy-MM-dd.
        if (UserUtils.getUserVipType().equals("2")) {
            tvVipDesc.setText(getString(R.string.user_normal));
        } else {
            tvVipDesc.setText(getString(R.string.the_time_of_expertime) + DayUtil.timeStamp2DateWithOut(UserUtils.getVipExperTime(), "yyyy-MM-dd"));
        }
        tvGenerationPayment.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                mIsInviteOther = true;
                payPresenter.getCareAccount();
            }

            @Override
            protected void onFastClick() {

            }
        });

        tvGenerationPaymentForOther.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                mIsInviteOther = false;
                payPresenter.getCareAccount();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void initData() {
        // The display name is shortened first; when the result is empty, the "not set" string
        // takes its place.
        String displayName = NameUtil.INSTANCE.showAbbreviationsName(UserUtils.getDisPalyName());

        // Full-width brackets wrap the identity label, e.g. a name "Li" with label "VIP" gives
        // "Li（VIP）".
        String tips = String.format("%s（%s）", TextUtils.isEmpty(displayName) ? getString(R.string.weishezhi) : displayName, UserIdentityEnum.getUserTyprDesc(UserUtils.getUserVipType()));
        tvUserName.setText(tips);

        // An empty avatar path loads the bundled default image; otherwise the path is added to the
        // image API base URL, and the default serves as the placeholder while it loads.
        if (TextUtils.isEmpty(UserUtils.getDisPlayImageUrl())) {
            Picasso.get().load(R.mipmap.img_defautuserimage).into(userimage);
        } else {
            Picasso.get().load(BaseApi.IMAGE_MAIN_API + UserUtils.getDisPlayImageUrl()).placeholder(R.mipmap.img_defautuserimage).into(userimage);

        }
    }

    private void initGridView() {
        // Each tap rebuilds the adapter with the new selected position instead of notifying the
        // old one, then copies that option's price and type into amount and type. For example,
        // price 198 sets the three button labels to pay, invite and pay-for-others with "198元".
        gradview.setOnItemClickListener((adapterView, view, position, id) -> {
            selectedPosition = position;
            annualfeeAdapter = new AnnualfeeAdapter(list, selectedPosition, getContext());
            gradview.setAdapter(annualfeeAdapter);
            // The pay button is enabled and restyled only after a tap; nothing in this method
            // turns it off again.
            btnPayment.setEnabled(true);
            btnPayment.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_pay2_drawable));
            amount = list.get(position).getPrice() + "";
            type = list.get(position).getType() + "";
            btnPayment.setText("立即支付" + amount + "元");
            tvGenerationPayment.setText("请他人替我支付" + amount + "元");
            tvGenerationPaymentForOther.setText("我替他人支付" + amount + "元");
        });
    }

    private void initTab() {
        TablayoutAdapterCall tablayoutAdapterCall = new TablayoutAdapterCall(getSupportFragmentManager(), listFragment, listTitle);
        tlTab.addOnTabSelectedListener(this);
        tablayoutAdapterCall.notifyDataSetChanged();
        vpOrderViewpager.setAdapter(tablayoutAdapterCall);
        tlTab.setupWithViewPager(vpOrderViewpager);
        // Item 1 is the VIP rights page, so the screen opens on it.
        vpOrderViewpager.setCurrentItem(1);
    }

    private void initTitleBar() {
        titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue));
        titlebar.setTitle(getString(R.string.my_payment));
        titlebar.setActionTextColor(Color.WHITE);
        // The text action in the title bar opens the payment history screen.
        titlebar.addAction(new TitleBar.TextAction(getString(R.string.payment_history)) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(MemberCentreActivity.this, PaymentRecordActivity.class);
                startActivity(intent);
            }
        });
        titlebar.setTitleSize(19);
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setLeftClickListener(view -> finish());
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_member_centre_avtivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 gets the normal rights background; any other position gets the VIP one. The
        // pager is then moved to match the tab.
        if (tab.getPosition() == 0) {
            tlTab.setBackgroundResource(R.mipmap.img_normal_equity);

        } else {
            tlTab.setBackgroundResource(R.mipmap.img_vip_equity);
        }
        vpOrderViewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setAdapter(AnnualfeeAdapter adapter) {
        gradview.setAdapter(adapter);
    }

    @Override
    public AnnualfeeAdapter getAnnualfeeAdapter() {
        return annualfeeAdapter;
    }

    @Override
    public void adapterNotifyed() {
        // After the presenter has filled the list, this refreshes the grid and defaults amount and
        // type to the first option. An empty or null list only refreshes the grid and leaves
        // amount, type and the labels unchanged.
        if (annualfeeAdapter != null) {
            annualfeeAdapter.notifyDataSetChanged();
            if (list == null || list.size() == 0) {
                return;
            }
            amount = list.get(0).getPrice();
            btnPayment.setText("立即支付" + amount + "元");
            tvGenerationPayment.setText("请他人替我支付" + amount + "元");
            tvGenerationPaymentForOther.setText("我替他人支付" + amount + "元");
            type = "" + list.get(0).getType();
        }
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    @Override
    public void showLoading(Context context, String msg, boolean canCancel, boolean isLoading) {
        // Whatever the arguments, the dialog shows the same fixed wait message.
        DialogLoadingUtils.INSTANCE.showLoading(context, "请稍后");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public List<DeviceFeeReqData.BodyBean.DataBean> getList() {
        return list;
    }

    /**
     * Because the subscription is sticky, a "finish" event posted before this screen registered is
     * delivered at registration and closes it; any other type is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusPay eventBusPay) {
        if ("finish".equals(eventBusPay.getType())) {
            finish();
        }
    }

    @Override
    public String careObjectIdList() {
        // Builds a JSON array with one object per stored care object, e.g. ids a and b give
        // [{"careObjectId":"a"},{"careObjectId":"b"}]. It returns null when nothing is stored and
        // "[]" when the stored list is empty.
        List<Map<String, String>> list = new ArrayList<>();
        List<OldManMessageReqData.BodyBean.DataBean> oldManMessage = SputilForNyrc.getOldManMessage();
        if (oldManMessage != null) {
            for (int i = 0; i < oldManMessage.size(); i++) {
                Map<String, String> hashMapCareObejctId = new HashMap<>();
                hashMapCareObejctId.put("careObjectId", oldManMessage.get(i).getCareObjectId());
                list.add(hashMapCareObejctId);
            }
            return new Gson().toJson(list);
        }
        return null;
    }

    @Override
    public void setAccountList(List<CareAccountReqData.BodyBean.AccountListBean> accountList) {
        // The current user is removed from the choices so they cannot pick themselves; only the
        // first matching entry is removed, and the loop stops right after removing it so iteration
        // does not go on over the changed list.
        if (accountList != null) {
            for (int i = 0; i < accountList.size(); i++) {
                CareAccountReqData.BodyBean.AccountListBean accountListBean = accountList.get(i);
                if (accountListBean.getAccountId().equals(getUserName())) {
                    accountList.remove(accountListBean);
                    break;
                }
            }
        }
        // The mode is read from mIsInviteOther when a choice is made. In invite mode a yes/no
        // confirmation runs first and then sends the invite with the current type and amount.
        // Otherwise the payment screen opens with isGeneration set and the chosen account's name
        // and id.
        GenerationPaymentDialog generationPaymentDialog = new GenerationPaymentDialog(getContext(), (accountListBean, dialog) -> {
            dialog.dismiss();
            if (mIsInviteOther) {
                GlobalDialogUtil globalDialogUtil = new GlobalDialogUtil(MemberCentreActivity.this, "提示", "", "", "确定请" + accountListBean.getDisplayName() + "替我支付?", R.mipmap.img_attention_ring, "是", (dialog1, which) -> {
                    dialog1.dismiss();
                    payPresenter.sendInvite(accountListBean.getAccountId(), accountListBean.getDisplayName(), type, amount);
                }, "否", dialog12 -> dialog12.dismiss(), true, false);
                globalDialogUtil.show();
            } else {
                Intent intent = new Intent(MemberCentreActivity.this, SelectPayActivity.class);
                intent.putExtra("amount", amount);
                intent.putExtra("type", type);
                intent.putExtra("isGeneration", true);
                intent.putExtra("name", accountListBean.getDisplayName());
                intent.putExtra("userAccount", accountListBean.getAccountId());
                startActivity(intent);
            }
        }, dialog -> dialog.dismiss(), accountList, mIsInviteOther);
        generationPaymentDialog.show();
    }

    @Override
    public void inviteSuccess(String userName) {
        showToast("代支付请求已发送至" + userName);
    }

    @Override
    public String getUserName() {
        // Returns the stored user's account id, not a display name; setAccountList compares it
        // against each account's id.
        return SputilForNyrc.getUser().getBody().getUserInfo().getAccountId();
    }

    /**
     * Not sticky, so only changes posted while the screen is registered refresh the badge, the
     * expiry text, the name and the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusUserIdentityMayChanged eventBusPay) {
        userimageVip.setImageDrawable(ContextCompat.getDrawable(BaseApplication.getContext(), UserIdentityEnum.getUserIdentityImage(UserUtils.getUserVipType())));
        if (UserUtils.getUserVipType().equals("2")) {
            tvVipDesc.setText(getString(R.string.user_normal));
        } else {
            tvVipDesc.setText(getString(R.string.the_time_of_expertime) + DayUtil.timeStamp2DateWithOut(UserUtils.getVipExperTime(), "yyyy-MM-dd"));
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, after the guarded register in onCreate, stops EventBus from
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
