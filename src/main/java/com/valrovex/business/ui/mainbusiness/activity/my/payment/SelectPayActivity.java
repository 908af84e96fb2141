/*
 * Runs a payment screen where the user picks WeChat Pay or Alipay for a renewal amount passed in
 * the launching Intent, asks PayPresenter for an order, and hands the server's answer to the
 * matching payment SDK. The activity is the presenter's PayContract.View: the presenter pulls
 * order data through getOrder, getUserAccount, getCareobjectId and similar getters, then calls
 * back startPayAlipay, startPayWechat, successForAlipay or the error hooks. The payWay field ("2"
 * WeChat by default, "1" Alipay) decides both the button's branch and the order body. Alipay
 * results come back through EventBus as an EventBusPay on the main thread, and a "9000" status
 * makes the presenter run its asynchronous result check.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.baseui.dialog.BaseDialog;
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil;
import com.valrovex.appbase.bean.normal.EventBusBase;
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate;
import com.valrovex.appbase.bean.normal.EventBusDialogPayMes;
import com.valrovex.appbase.bean.normal.EventBusNotifaction;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory;
import com.valrovex.appbase.tools.util.DeviceUtils;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventBusPay;
import com.valrovex.business.base.bean.eventbusbean.EventBusPayResult;
import com.valrovex.business.base.bean.eventbusbean.EventBusRepay;
import com.valrovex.business.base.bean.eventbusbean.EventBusWechatPayRefresh;
import com.valrovex.business.mvp.contract.PayContract;
import com.valrovex.business.mvp.presenter.PayPresenter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Path under which ARouter opens this screen.
 */
@Route(path = "/nyhaadr/selectPayActivity")
public class SelectPayActivity extends BaseActivity implements PayContract.View {

    TitleBar titlebar;
    RadioButton radioButtonWechat;
    RadioButton radioButtonAlipay;
    Button btnPayment;

    TextView tvAmount;

    TextView tvGenerationDesc;

    LinearLayout llPayWechat;

    LinearLayout llPayAlipay;

    /**
     * Selected channel: "1" means Alipay and "2" means WeChat. It starts as WeChat and only the
     * row and radio listeners in init change it.
     */
    private String payWay = "2";

    private PayPresenter payPresenter;
    /**
     * Order number stored by the presenter through setOrderNum and read back through getOrderNum.
     */
    private String oderNum;
    private IWXAPI msgApi;

    //通过跳转传输的代下单用户账号
    String userAccount;
    //代下单获取的极光推送记录id数据
    String payJpushRecordId = null;
    /**
     * amount, day and type come straight from Intent extras and are copied unchanged into the
     * order JSON built by getOrder.
     */
    String amount;
    String day;
    String type;
    //代下单是否要更新数据
    private boolean isNeedRefresh = false;
    //关注id 数据
    private String careObjectId = null;
    /**
     * "paymentTypePolice" sends both channels through createOrder(payWay) plus a sticky event. Any
     * other value uses the channel-specific presenter calls.
     */
    private String paymentType = "paymentTypeUser";
    /**
     * Both fields are filled from a sticky EventBusDialogPayMes, and delCachePay cancels the
     * cached dialog only when both are non-null.
     */
    private EventBusNotifaction mEventBusNotifaction;
    private DialogInterface mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(getContext(), R.color.bottomblue));
        // EventBus throws if the same subscriber registers twice, hence the check. Registering
        // before the early-exit branch keeps onDestroy's unregister paired with a registration.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // In builds without the app flag, the screen shows a toast and closes right away.
        // Returning here also skips creating the presenter.
        if (!BaseApplication.IS_VALROVEX_APP) {
            ToastUtil.shortShow("暂不支持");
            finish();
            return;
        }
        // Default payer is the logged-in account, which init replaces when paying on someone
        // else's behalf.
        userAccount = UserUtils.getUserAccountId();
        // init writes to tvAmount, btnPayment and the radio rows, so the views bound in
        // initActivity must already exist at this point.
        init();
        payPresenter = new PayPresenter(this);
    }

    @Override
    protected void initActivity() {
        // The API object is created without an app id. startPayWechat registers the appid that the
        // server returns before sending each request.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        titlebar = (TitleBar) findViewById(R.id.titlebar);
        radioButtonWechat = (RadioButton) findViewById(R.id.radio_pay_wechat);
        radioButtonAlipay = (RadioButton) findViewById(R.id.zhifubaocheck);
        btnPayment = (Button) findViewById(R.id.fukuan);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvGenerationDesc = (TextView) findViewById(R.id.tv_generation_desc);
        llPayWechat = (LinearLayout) findViewById(R.id.wechat_lline);
        llPayAlipay = (LinearLayout) findViewById(R.id.alipay_lline);
        btnPayment.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                // Only "1" and "2" start a payment, so any other payWay value makes the tap do
                // nothing.
                if (payWay.equals("1")) {
                    Logger.d("选中的是支付宝支付");
                    if (BaseApplication.IS_BETA) {
                        Logger.d("走的沙箱环境");
                        // Beta builds point the Alipay SDK at its sandbox before the order is
                        // created and paid.
                        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                    }
                    Logger.d("调用接口生成订单");
                    payAli();
                } else if (payWay.equals("2")) {
                    payWechat();
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void init() {
        paymentType = getIntent().getStringExtra("paymentType");
        // A missing or empty extra falls back to the regular user flow, so paymentType is non-null
        // after init.
        if (TextUtils.isEmpty(paymentType)) {
            paymentType = "paymentTypeUser";
        }
        careObjectId = getIntent().getStringExtra("careObjectId");
        amount = getIntent().getStringExtra("amount");
        day = getIntent().getStringExtra("day");
        type = getIntent().getStringExtra("type");
        tvAmount.setText("￥" + amount);
        initTitleBar();
        btnPayment.setText(String.format("立即支付%s元", amount));
        // Each row and its radio button set the two buttons as mutually exclusive by hand and
        // update payWay. Tapping the WeChat row sets "2" and unchecks Alipay.
        llPayWechat.setOnClickListener(v -> {
            radioButtonWechat.setChecked(true);
            radioButtonAlipay.setChecked(false);
            payWay = "2";
        });
        radioButtonWechat.setOnClickListener(v -> {
            radioButtonWechat.setChecked(true);
            radioButtonAlipay.setChecked(false);
            payWay = "2";
        });
        radioButtonAlipay.setOnClickListener(v -> {
            radioButtonAlipay.setChecked(true);
            radioButtonWechat.setChecked(false);
            payWay = "1";
        });

        llPayAlipay.setOnClickListener(v -> {
            radioButtonAlipay.setChecked(true);
            radioButtonWechat.setChecked(false);
            payWay = "1";
        });
        // Paying on behalf of someone: the subtitle shows their name, and the payer account, push
        // record id, refresh flag and care object id are taken from the Intent instead of the
        // defaults.
        if (getIntent().getBooleanExtra("isGeneration", false)) {
            tvGenerationDesc.setVisibility(View.VISIBLE);
            tvGenerationDesc.setText(String.format("代%s支付", getIntent().getStringExtra("name")));
            userAccount = getIntent().getStringExtra("userAccount");
            payJpushRecordId = getIntent().getStringExtra("payJpushRecordId");
            isNeedRefresh = getIntent().getBooleanExtra("needRefresh", false);
            careObjectId = getIntent().getStringExtra("careObjectId");
        }
    }

    private void initTitleBar() {
        titlebar.setLeftTextSize(getResources().getDimension(R.dimen.sp_15));
        titlebar.setBackgroundColor(getResources().getColor(R.color.bottomblue));
        titlebar.setTitle("我的-守护中心服务续费-支付");
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Back and the title-bar arrow both ask for confirmation. Only "确认离开" finishes the screen,
        // while "继续支付" just closes the dialog.
        new GlobalDialogUtil(this, "提示", "", "", "是否退出当前支付?", R.mipmap.img_attention_ring, "确认离开", (dialog1, which) -> {
            dialog1.dismiss();
            finish();
        }, "继续支付", dialog1 -> {
            dialog1.dismiss();
        }, true, false).show();
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_select_pay_new;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void showLoading(Context context, String title, boolean cancel, boolean outcancel) {
        // The title and cancel flags are ignored, and the same fixed loading text is always shown.
        DialogLoadingUtils.INSTANCE.showLoading(context, "请稍后");
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    private void payAli() {
        // The police flow creates its order with the current payWay and posts sticky event code 22
        // carrying careObjectId for other subscribers.
        if (!TextUtils.isEmpty(paymentType) && paymentType.equals("paymentTypePolice")) {
            payPresenter.createOrder(payWay);
            EventBus.getDefault().postSticky(new EventBusBase(22, careObjectId));
        } else {
            payPresenter.createOrderForAlipay();
        }
    }

    private void payWechat() {
        // WeChat Pay is started only when the WeChat package is installed. Otherwise a toast is
        // shown and no order is created.
        if (!DeviceUtils.checkAppInstalled(getContext(), "com.tencent.mm")) {
            showToast(getString(R.string.notinstallwechatapp));
        } else {
            if (paymentType.equals("paymentTypePolice")) {
                payPresenter.createOrder(payWay);
                EventBus.getDefault().postSticky(new EventBusBase(22, careObjectId));
            } else {
                payPresenter.getOrderWechat();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still shown so it does not outlive the activity.
        hideLoading();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startPayAlipay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a pool thread. Its result
        // map is posted as a "payTypeAlipay" EventBusPay that receiveEventBus handles on the main
        // thread.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
            Logger.d("吊起支付宝支付，生成的sign为：" + orderInfo);
            PayTask alipay = new PayTask(SelectPayActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            EventBus.getDefault().post(new EventBusPay(result, "payTypeAlipay"));
        });
    }

    @Override
    public void startPayWechat(Map<String, String> result) {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
            // The request fields are copied one-to-one from the server map's lowercase keys
            // ("appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign").
            msgApi.registerApp(result.get("appid"));
            PayReq req = new PayReq();
            req.appId = result.get("appid");
            req.partnerId = result.get("partnerid");
            req.prepayId = result.get("prepayid");
            req.packageValue = result.get("package");
            req.nonceStr = result.get("noncestr");
            req.timeStamp = result.get("timestamp");
            req.sign = result.get("sign");
            msgApi.sendReq(req);
        });
    }

    @Override
    public void setOrderNum(String num) {
        oderNum = num;
    }

    @Override
    public String getOrderNum() {
        return oderNum;
    }

    @Override
    public void createOrderNumError(String msg) {
        // The presenter's message is not shown. The user always sees the expired-payment text, and
        // confirming closes the screen and posts EventBusRepay.
        new BaseDialog.Builder(this)
                .setTitle("提示")
                .setContentOne("当前支付信息已过期，请重新发起支付")
                .setPositiveButton("我知道了", (dialog, which) -> {
                    dialog.cancel();
                    finish();
                    EventBus.getDefault().post(new EventBusRepay());
                })
                .create().show();
    }

    @Override
    public void successForAlipay() {
        // Posting "finish" reaches this activity's own EventBusPay subscriber, which closes it
        // after the success screen opens. The sticky amount event and, for proxy payments,
        // data-update code 8 stay available to later subscribers.
        startActivity(new Intent(this, PaySuccessActivity.class));
        EventBus.getDefault().post(new EventBusPay("finish"));
        EventBus.getDefault().postSticky(new EventBusPay("EVENT_AMOUNT", amount, paymentType));
        if (isNeedRefresh) {
            EventBus.getDefault().postSticky(new EventBusDataNeedUpdate(careObjectId, 8));
        }
        ToastUtil.shortShow(getString(R.string.zhifuchenggong1));
    }

    /**
     * Sticky delivery means a message posted before this screen registered is still received when
     * register runs in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusDialogPayMes eventBusDialogPayMes) {
        //保存一份订单，以及代付弹框，如果支付页面已关闭，在这里删除缓存
        this.mEventBusNotifaction = eventBusDialogPayMes.getEventBusNotifaction();
        this.mDialog = eventBusDialogPayMes.getDialog();
    }

    @Override
    public void failedForAlipay() {
        ToastUtil.shortShow(getString(R.string.zhifushibai1));
    }

    @Override
    public void noResponseForAlipay() {
        //未拿到支付结果时，走异步回调查询
        payPresenter.asycCallback();
    }

    @Override
    public void delCachePay() {
        // Cancels the cached proxy-payment dialog only when both the notification and the dialog
        // were received.
        if (mEventBusNotifaction != null && mDialog != null) mDialog.cancel();
    }

    @Override
    public String getOrder() {
        Map<String, String> result = new HashMap<>();
        // For WeChat, the sticky amount event and the optional refresh event are posted while the
        // order body is built, whereas Alipay posts its events in successForAlipay. Both branches
        // produce the same keys.
        if (payWay.equals("2")) {
            result.put("amount", amount);
            result.put("orderType", type);
            result.put("day", day);
            EventBus.getDefault().postSticky(new EventBusPay("EVENT_AMOUNT", amount, paymentType));
            if (isNeedRefresh) {
                EventBus.getDefault().postSticky(new EventBusWechatPayRefresh(careObjectId));
            }
        } else {
            result.put("amount", amount);
            result.put("orderType", type);
            result.put("day", day);
        }
        result.put("payWay", payWay);
        // For example, amount "30", type "1", day "30" and WeChat selected give a JSON object with
        // amount "30", orderType "1", day "30" and payWay "2".
        return new Gson().toJson(result);
    }

    @Override
    public String getDevice() {
        // Read from the Intent on each call, so this returns null when the launcher did not pass
        // "device".
        return getIntent().getStringExtra("device");
    }

    @Override
    public String getUserAccount() {
        return userAccount;
    }

    @Override
    public String getCareobjectId() {
        return careObjectId;
    }

    @Override
    public String getPayJpushRecordId() {
        return payJpushRecordId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventBusPay eventBusPay) {
        // Only "payTypeAlipay" and "finish" are handled. Other types reach no case and are
        // ignored.
        switch (eventBusPay.getType()) {
            case "payTypeAlipay":
                EventBusPayResult payResult = new EventBusPayResult(eventBusPay.getResult());
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                    payPresenter.asycCallback();
                } else {
                    // For any status other than "9000", the memo text returned by Alipay is shown
                    // as a toast.
                    String resultContent = payResult.getMemo();
                    showToast(resultContent);
                }
                break;
            case "finish":
                // "finish" is posted by successForAlipay, so a successful Alipay payment closes
                // this screen.
                finish();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
