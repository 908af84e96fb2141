/*
 * Shows the result screen after a payment and routes to the matching record list. After onCreate
 * registers on the default EventBus, sticky EventBusPay and EventBusBase events fill in the amount
 * text, the payment type and the care object id. The record button then reads those two fields to
 * decide where to go. Because the subscribers are sticky, events posted before this screen opened
 * are still delivered when it registers.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.payment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.bean.normal.EventBusBase;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventBusPay;
import com.valrovex.business.base.tool.utils.EventBusUtil;
import com.valrovex.business.ui.mainbusiness.activity.setting.PolicePayRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySuccessActivity extends BaseActivity {

    /**
     * View fields are bound in initActivity, which must already have run inside super.onCreate
     * before initTitleBar touches titlebar.
     */
    TitleBar titlebar;
    ImageView imgPaySuccess;
    TextView tvPayAmount;
    Button btnPayRecord;
    private String paymentType;
    /**
     * Starts empty, so the police branch refuses to navigate until a type 22 EventBusBase event
     * supplies an id.
     */
    private String careobjectId = "";

    @Override
    protected void initActivity() {
        titlebar = findViewById(R.id.titlebar);
        imgPaySuccess = findViewById(R.id.img_pay_success);
        tvPayAmount = findViewById(R.id.tvPayAmount);
        btnPayRecord = findViewById(R.id.btnPayRecord);
        btnPayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until an amount event has set the type, and a type other than
                // the two below is also ignored.
                if(paymentType == null) return;
                if(paymentType.equals("paymentTypePolice")){
                    //警务
                    if(TextUtils.isEmpty(careobjectId)){
                        ToastUtil.shortShow("传值错误");
                        return;
                    }
                    Intent intent = new Intent(PaySuccessActivity.this, PolicePayRecordActivity.class);
                    intent.putExtra("careObjectId", careobjectId);
                    // This screen stays open here, unlike the user branch, which finishes it.
                    startActivity(intent);
                }else if(paymentType.equals("paymentTypeUser")){
                    Intent intent = new Intent(PaySuccessActivity.this,PaymentRecordActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.bottomblue));
        // The guard avoids registering twice, which EventBus rejects with an exception; sticky
        // events are delivered as soon as this call registers.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        EventBusUtil.elderMessageMaybeChanged();
        initTitleBar();
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_zfbzf_success;
    }

    private void initTitleBar() {
        titlebar.setBackgroundColor(getResources().getColor(R.color.bottomblue));
        titlebar.setTitle(getString(R.string.zhifu1));
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setLeftClickListener(view -> finish());
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(EventBusPay eventBusPay) {
        if ("EVENT_AMOUNT".equals(eventBusPay.getType())) {
            // Deferred to a later main-thread message, so the text and type are set after the
            // current event dispatch returns.
            new Handler().post(() -> {
                // The amount is placed between two string resources, so a money value of 50 reads
                // as prefix, then 50, then the unit suffix.
                tvPayAmount.setText(getString(R.string.jiaofeijine1) + eventBusPay.getMoney() + getString(R.string.yuan));
                paymentType = eventBusPay.getPaymentType();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveEventBus(EventBusBase eventBus) {
        // Only type 22 is used; any other EventBusBase event delivered here is ignored.
        if(eventBus.getType() ==  22){
            careobjectId = eventBus.getId();
        }
    }
}
