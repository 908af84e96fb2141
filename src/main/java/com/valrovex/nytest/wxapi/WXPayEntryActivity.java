/*
 * Shows the outcome of a WeChat payment and tells the rest of the app about it. The SDK delivers
 * the pay response to onResp, and errCode 0 starts backend confirmation through the PayPresenter's
 * asycCallbackWechat. That result is handled in payWechatSuccess, toWxFail and toWxNoResponse; the
 * last one repeats the same call. Sticky EventBus subscribers collect context that the paying
 * screen posted beforehand: the amount and payment type, two separately delivered care-object ids,
 * and a pending dialog. On success the result views are shown, other screens are notified, and the
 * record button opens the history screen that matches paymentType.
 */
package com.valrovex.nytest.wxapi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.bean.config.Appconfig;
import com.valrovex.appbase.bean.normal.EventBusBase;
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate;
import com.valrovex.appbase.bean.normal.EventBusDialogPayMes;
import com.valrovex.appbase.bean.normal.EventBusNotifaction;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventBusPay;
import com.valrovex.business.base.bean.eventbusbean.EventBusWechatPayRefresh;
import com.valrovex.business.base.tool.utils.EventBusUtil;
import com.valrovex.business.mvp.contract.PayContract;
import com.valrovex.business.mvp.contract.UserContract;
import com.valrovex.business.mvp.presenter.PayPresenter;
import com.valrovex.business.mvp.presenter.UserPresenter;
import com.valrovex.business.ui.mainbusiness.activity.my.payment.PaymentRecordActivity;
import com.valrovex.business.ui.mainbusiness.activity.setting.PolicePayRecordActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, PayContract.ViewWxIsOk, UserContract.ViewGetIdentity {


    private IWXAPI api;
    private PayPresenter payPresenter;
    /**
     * Set together with mDialog by the sticky EventBusDialogPayMes subscriber; delCachePay cancels
     * the dialog only when both are non-null.
     */
    private EventBusNotifaction mEventBusNotifaction;
    private DialogInterface mDialog;
    /**
     * Set from an EVENT_AMOUNT EventBusPay event; while it is null the record button does nothing.
     */
    private String paymentType;
    /**
     * Filled only by an EventBusBase of type 22 and passed to the police record screen.
     */
    private String careobjectId;
    private UserPresenter userPresenter;
    /**
     * Filled by EventBusWechatPayRefresh and used only to tag the sticky refresh event after
     * success; it is independent of careobjectId.
     */
    private String mCareObectId;

    @Override
    protected void initActivity() {
        titlebar = findViewById(R.id.titlebar);
        image = findViewById(R.id.image);
        tvPayTip = findViewById(R.id.fukuantip);
        tvPayAmount = findViewById(R.id.jiaofeijine);
        btnPayRecord = findViewById(R.id.jiaofeijilu);
        // The button's target depends on paymentType; see onViewClicked.
        btnPayRecord.setOnClickListener(v -> onViewClicked());

        initTitleBar();
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before handleIntent means sticky events already posted by the paying screen
        // are delivered on registration. The isRegistered check avoids EventBus's exception on a
        // second registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // payPresenter is created before handleIntent, because a pay response reaching onResp
        // calls asycCallbackWechat on it.
        payPresenter = new PayPresenter(this);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Appconfig.WECHAT_ID);
        api.handleIntent(getIntent(), this);
        userPresenter = new UserPresenter(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void initTitleBar() {
        titlebar.setBackgroundColor(getResources().getColor(R.color.bottomblue));
        titlebar.setTitle(getString(R.string.zhifu1));
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setImmersive(true);
        titlebar.setLeftClickListener(v -> finish());
    }


    @Override
    public void onReq(BaseReq req) {
        ToastUtil.shortShow("" + req.toString());
    }


    @Override
    public void onResp(BaseResp resp) {
        Logger.d("小程序跳转回调  " + new Gson().toJson(resp));
        // Responses are told apart by getType, and only the pay type changes this screen.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp)resp;
            String extraData =launchMiniProResp.extMsg;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 starts backend confirmation instead of showing success directly. -2 and -1
            // show a message and close, and any other code leaves the activity open with nothing
            // changed.
            if (resp.errCode == 0) {
                payPresenter.asycCallbackWechat();
            } else if (resp.errCode == -2) {
                ToastUtil.shortShow(getString(R.string.quxiaozhifu));
                finish();
            } else if (resp.errCode == -1) {
                ToastUtil.shortShow(getString(R.string.peizhiyichang));
                finish();
            }
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.shortShow(message);
    }

    @Override
    public void showLoading(Context mContext, String message, boolean isProgressShow, boolean isCanCancel) {
        DialogLoadingUtils.INSTANCE.showLoading(this, "请稍后");
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    @Override
    public void payWechatSuccess() {
        // Refreshes elder data and user identity, then makes the four result views visible. The
        // "finish" EventBusPay is posted for listening pay screens to react to.
        EventBusUtil.elderMessageMaybeChanged();
        userPresenter.getUserIdentity();
        image.setVisibility(View.VISIBLE);
        tvPayTip.setVisibility(View.VISIBLE);
        tvPayAmount.setVisibility(View.VISIBLE);
        btnPayRecord.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EventBusPay("finish"));
        // The sticky refresh event, with code 8, is posted only when a care-object id arrived
        // through EventBusWechatPayRefresh.
        if(mCareObectId!=null){
            EventBus.getDefault().postSticky(new EventBusDataNeedUpdate(mCareObectId,8));
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusDialogPayMes eventBusEvent) {
        // Kept so that delCachePay can cancel the dialog the caller left open.
        mEventBusNotifaction = eventBusEvent.getEventBusNotifaction();
        mDialog = eventBusEvent.getDialog();
    }

    @Override
    public void delCachePay() {
        if (mEventBusNotifaction != null) {
            if (mDialog != null) {
                mDialog.cancel();
            }
        }
    }

    @Override
    public void toWxFail() {
        // The failure text is set just before finish, so the toast is the main feedback the user
        // gets.
        tvPayTip.setText(R.string.fukuanshibai);
        ToastUtil.shortShow(getString(R.string.zhifushibai));
        finish();
    }


    @Override
    public void toWxNoResponse() {
        // No answer repeats the confirmation call, and this class sets no limit on how many times
        // that happens.
        payPresenter.asycCallbackWechat();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still shown when the activity goes away.
        hideLoading();
    }


    @Override
    public Context getContext() {
        return this;
    }

    ImageView image;
    TextView tvPayTip;
    TextView tvPayAmount;
    Button btnPayRecord;
    TitleBar titlebar;

    private AlertDialog alertDialog;
    public void onViewClicked() {
        if (paymentType == null)
            return;
        // Example: type "paymentTypePolice" with careobjectId "42" opens PolicePayRecordActivity
        // with extra careObjectId=42. An empty id shows the load-error toast and keeps this screen
        // open, and any other type opens PaymentRecordActivity.
        if (paymentType.equals("paymentTypePolice")) {
            if (TextUtils.isEmpty(careobjectId)) {
                ToastUtil.shortShow("数据加载有误");
                return;
            }
            Intent intent = new Intent(this, PolicePayRecordActivity.class);
            intent.putExtra("careObjectId",careobjectId);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, PaymentRecordActivity.class));
        }

        // The result screen closes after either record screen is started.
        this.finish();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusPay eventBusPay) {
        if ("EVENT_AMOUNT".equals(eventBusPay.getType())) {
            // Posting to a Handler defers the amount text and paymentType update to a later pass
            // of the main thread's loop.
            new Handler().post(() -> {
                tvPayAmount.setText(getString(R.string.jiaofeijine1) + eventBusPay.getMoney() + getString(R.string.yuan));
                paymentType = eventBusPay.getPaymentType();
            });
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusWechatPayRefresh bean) {
        if (bean!=null)
            mCareObectId = bean.getCareObjectId();
    }


    @Override
    public String getUserName() {
        // Answers the UserContract view with the stored account id; every object in this chain
        // must be non-null.
        return SputilForNyrc.getUser().getBody().getUserInfo().getAccountId();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusBase bean) {
        // Only type 22 carries the police care-object id, and events of other types are ignored.
        if (bean.getType()==22){
            careobjectId = bean.getId();
        }

    }

}
