/*
 * Shows the outcome of a WeChat payment and links to the matching bill list. The SDK delivers the
 * payment response to onResp. On success, onResp asks PayPresenter to confirm, and this activity,
 * as the PayContract view, takes the outcome in payWechatSuccess, toWxFail or toWxNoResponse.
 * Sticky EventBus events supply the amount and payment type, the care-object ids and a pending
 * dialog to close; they are delivered as soon as the activity registers. Success reveals the
 * result views, tells other subscribers to refresh and shows the record button, which picks a bill
 * screen by payment type.
 */
package com.valrovex.nbha.wxapi;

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
    TitleBar titlebar;
    ImageView image;
    TextView tvPayTip;
    TextView tvPayAmount;
    Button btnPayRecord;
    private IWXAPI api;
    private PayPresenter payPresenter;
    private EventBusNotifaction mEventBusNotifaction;
    private DialogInterface mDialog;
    private String mCareObectId;
    //用于判断跳转机构账单还是个人账单
    private String paymentType;
    /**
     * careobjectId comes from an EventBusBase of type 22 and is needed only for the
     * paymentTypePolice record screen. mCareObectId, from EventBusWechatPayRefresh, is the id sent
     * with the refresh event after success.
     */
    private String careobjectId;
    private AlertDialog alertDialog;
    private UserPresenter userPresenter;


    @Override
    protected void initActivity() {
        titlebar = findViewById(R.id.titlebar);
        image = findViewById(R.id.image);
        tvPayTip = findViewById(R.id.fukuantip);
        tvPayAmount = findViewById(R.id.jiaofeijine);
        btnPayRecord = findViewById(R.id.jiaofeijilu);
        btnPayRecord.setOnClickListener(view -> onViewClicked());
        initTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check prevents a second registration, which EventBus rejects with an exception.
        // Registering also delivers any sticky events already posted to the subscribers below, on
        // the main thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        payPresenter = new PayPresenter(this);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Appconfig.WECHAT_ID);
        // payPresenter is created before this call because onResp, reached through handleIntent,
        // uses it.
        api.handleIntent(getIntent(), this);
        userPresenter = new UserPresenter(this);
    }


    @Override
    public int getlayoutId() {
        return R.layout.activity_wxpay_entry;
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
        titlebar.setLeftClickListener(view -> {
            finish();
        });

    }

    @Override
    public void onReq(BaseReq baseReq) {
        ToastUtil.shortShow(baseReq.toString() + "");

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d("小程序跳转回调  " + new Gson().toJson(resp));

        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp goToPay = (WXLaunchMiniProgram.Resp) resp;
            String extMsg = goToPay.extMsg;
        }

        if (resp.getType() == 5) {//真实支付回执
            // errCode 0 asks the presenter to confirm the payment. Codes -2 and -1 each show a
            // different toast and close the screen. Any other code or response type leaves the
            // screen open and unchanged.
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
    public void showToast(String s) {
        ToastUtil.shortShow(s);
    }

    @Override
    public void showLoading(Context mContext, String tipString, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        // The passed context and cancel flags are ignored; the loading dialog is always tied to
        // this activity.
        DialogLoadingUtils.INSTANCE.showLoading(WXPayEntryActivity.this, tipString);

    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();

    }

    @Override
    public void payWechatSuccess() {
        EventBusUtil.elderMessageMaybeChanged();
        userPresenter.getUserIdentity();

        image.setVisibility(View.VISIBLE);
        tvPayTip.setVisibility(View.VISIBLE);
        tvPayAmount.setVisibility(View.VISIBLE);
        btnPayRecord.setVisibility(View.VISIBLE);
        // This activity also subscribes to EventBusPay, but it acts only on the EVENT_AMOUNT type,
        // so this "finish" post does not loop back into it.
        EventBus.getDefault().post(new EventBusPay("finish"));
        // The refresh is posted only when an EventBusWechatPayRefresh supplied a care-object id.
        // Because it is sticky, it also reaches subscribers that register later.
        if (mCareObectId != null) {
            EventBus.getDefault().postSticky(new EventBusDataNeedUpdate(this.mCareObectId, 8));
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusDialogPayMes mes) {
        mEventBusNotifaction = mes.getEventBusNotifaction();
        mDialog = mes.getDialog();

    }

    @Override
    public void delCachePay() {
        // The dialog is cancelled only when both parts of the EventBusDialogPayMes have arrived;
        // otherwise nothing happens.
        if (mEventBusNotifaction != null) {
            if (mDialog != null) {
                mDialog.cancel();
            }
        }
    }

    @Override
    public void toWxFail() {
        tvPayTip.setText(R.string.fukuanshibai);
        ToastUtil.shortShow(getString(R.string.zhifushibai));
        finish();
    }

    @Override
    public void toWxNoResponse() {
        // While there is no response, the same confirmation call is issued again, so this repeats
        // each time the presenter reports no response.
        payPresenter.asycCallbackWechat();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared loading dialog so that it does not stay on screen after this activity
        // is gone.
        hideLoading();

    }


    /**
     * 支付查看详情时，根据类型跳转至个人账单和机构账单
     */
    public void onViewClicked() {
        // paymentType arrives only with an EVENT_AMOUNT EventBusPay, so until then the button does
        // nothing.
        if (paymentType == null) {
            return;
        }
        if (paymentType.equals("paymentTypePolice")) {
            // The police record screen needs careobjectId from the type-22 EventBusBase. Without
            // it, the user gets a toast and stays on this screen.
            if (TextUtils.isEmpty(careobjectId)) {
                ToastUtil.shortShow("数据加载有误");
                return;
            }

            Intent polId = new Intent(this, PolicePayRecordActivity.class);
            polId.putExtra("careObjectId", careobjectId);
            startActivity(polId);
        } else {
            startActivity(new Intent(WXPayEntryActivity.this, PaymentRecordActivity.class));
        }
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusPay pay) {
        if ("EVENT_AMOUNT".equals(pay.getType())) {
            // Delivery is on the main thread, so new Handler() binds to the main looper. Posting
            // defers the update to a later message instead of running it inside the delivery. For
            // a money value of 12.5, the label reads the jiaofeijine1 text, then 12.5, then the
            // yuan text.
            Handler handler = new Handler();
            handler.post(() -> {
                StringBuilder amount = new StringBuilder();
                amount.append(getString(R.string.jiaofeijine1)).append(pay.getMoney()).append(getString(R.string.yuan));
                tvPayAmount.setText(amount.toString());
                // paymentType is also set inside the posted task, so onViewClicked sees it only
                // after that task has run.
                paymentType = pay.getPaymentType();
            });

        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusWechatPayRefresh wxPay) {
        if (wxPay != null) {
            mCareObectId = wxPay.getCareObjectId();
        }
    }

    @Override
    public String getUserName() {
        return SputilForNyrc.getUser().getBody().getUserInfo().getAccountId();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusBase eventBusBase) {
        // Only type 22 carries the care-object id used by the police bill branch; other
        // EventBusBase types are ignored here.
        if (eventBusBase.getType() == 22) {
            careobjectId = eventBusBase.getId();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
