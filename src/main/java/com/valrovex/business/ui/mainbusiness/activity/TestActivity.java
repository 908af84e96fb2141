/*
 * Test screen for SIP call settings. It loads the saved bitrate, Rx/Tx video clarity and MTU into
 * text fields and shows the current user's SIP account. onViewClicked dispatches on the view id.
 * Save validates and stores the values and pushes the clarity values to Setting. Save MTU sends
 * the value through Setting.nativeSetInt. Call opens CallActivity, but only when
 * BaseApplication.SIP_IS_REGISTER is set; otherwise it offers an app restart.
 */
package com.valrovex.business.ui.mainbusiness.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil;
import com.valrovex.appbase.tools.util.SpUtils;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.intercom.Setting;
import com.valrovex.nbterminal.call.CallActivity;
import com.orhanobut.logger.Logger;

public class TestActivity extends BaseActivity {

    @Override
    protected void initActivity() {

    }
    //所有的控件写在这里
    //====================================
    TitleBar titlebar;
    EditText coderate;
    EditText callsipName;
    Button save;
    TextView sipname;
    LinearLayout activityAttendConference;


    /**
     * Created only by startCountDownTimer. onDestroy cancels it when set, so onFinish cannot toast
     * after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    //====================================
    EditText setSipVideoRxClarity;///下行分辨率码率
    EditText setSipVideoTxClarity;//上行分辨率码率
    /**
     * MTU entry. Save MTU accepts 0 to 1400 inclusive.
     */
    EditText mtu;
    Button saveMtu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("CallActivity__  onCreate: ----");
        titlebar = findViewById(R.id.titlebar);
        coderate = findViewById(R.id.coderate);
        save = findViewById(R.id.save);
        activityAttendConference = findViewById(R.id.activity_attend_conference);

        sipname = findViewById(R.id.sipname);
        callsipName = findViewById(R.id.callsipName);
        setSipVideoRxClarity = (EditText) findViewById(R.id.setSipVideoRxClarity);
        setSipVideoTxClarity = (EditText) findViewById(R.id.setSipVideoTxClarity);

        mtu = findViewById(R.id.mtu);
        saveMtu = findViewById(R.id.saveMtu);


        initTitleBar();
        // Defaults used when nothing is stored are bitrate 512000, Rx clarity 0, Tx clarity 1 and
        // MTU 1400. The same Rx/Tx defaults are used again when the values are read back in
        // onViewClicked.
        coderate.setText(SpUtils.INSTANCE.getPreferences().getInt("coderate", 512000) + "");
        setSipVideoRxClarity.setText(SpUtils.INSTANCE.getPreferences().getInt("setSipVideoRxClarity", 0) + "");
        setSipVideoTxClarity.setText(SpUtils.INSTANCE.getPreferences().getInt("setSipVideoTxClarity", 1) + "");
        mtu.setText(SpUtils.INSTANCE.getPreferences().getInt("mtu", 1400) + "");

        // Both the SIP object and its account info are null-checked, so either one missing shows
        // the same placeholder instead of throwing a NullPointerException.
        if (SputilForNyrc.getUser().getBody().getSip() != null) {
            if (SputilForNyrc.getUser().getBody().getSip().getSipAccountInfo() != null) {
                sipname.setText(SputilForNyrc.getUser().getBody().getSip().getSipAccountInfo().getSipAccount() + "");
            } else {
                sipname.setText("no sipAccount Message");
            }
        } else {
            sipname.setText("no sipAccount Message");
        }


    }

    //获取本地的布局文件
    @Override
    public int getlayoutId() {
        return R.layout.activity_test;
    }


    //设置title 的样式
    private void initTitleBar() {
        titlebar.setBackgroundColor(getResources().getColor(R.color.basecolor));
        titlebar.setTitle("设置码率测试");
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setImmersive(true);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        // The left back image simply finishes this activity.
        titlebar.setLeftClickListener(view -> finish());
    }


    //activity 生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    //activity 控件的点击事件
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.save) {
            // Nothing is written unless all three fields pass Textlegitimate.
            if (Textlegitimate.isLegitimate(coderate.getText().toString()) && Textlegitimate.isLegitimate(setSipVideoRxClarity.getText().toString()) && Textlegitimate.isLegitimate(setSipVideoTxClarity.getText().toString())) {
                // coderate is only written to preferences here. The Rx and Tx values passed to
                // Setting below are read back from preferences, not taken from the fields.
                SpUtils.INSTANCE.getPreferencesEdit().putInt("coderate", Integer.parseInt(coderate.getText().toString()));
                SpUtils.INSTANCE.getPreferencesEdit().putInt("setSipVideoRxClarity", Integer.parseInt(setSipVideoRxClarity.getText().toString()));
                SpUtils.INSTANCE.getPreferencesEdit().putInt("setSipVideoTxClarity", Integer.parseInt(setSipVideoTxClarity.getText().toString()));

                // Rx and Tx are applied in separate try blocks, so a failure in one still lets the
                // other be applied. The success toast shows only when both were applied.
                boolean applied = true;
                try {
                    Setting.setSipVideoRxClarity(SpUtils.INSTANCE.getPreferences().getInt("setSipVideoRxClarity", 0));
                    Logger.d("设置分辨率VideoRxClarity  img_pay_success");
                } catch (Exception e) {
                    Logger.d("设置分辨率setoRxClarity  异常");
                    applied = false;
                    e.printStackTrace();
                }

                try {
                    Setting.setSipVideoTxClarity(SpUtils.INSTANCE.getPreferences().getInt("setSipVideoTxClarity", 1));
                    Logger.d("设置分辨率VideoTxClarity  img_pay_success");
                } catch (Exception e) {
                    Logger.d("设置分辨率setoTxClarity  异常");
                    applied = false;
                    e.printStackTrace();
                }


                if (applied) {
                    ToastUtil.shortShow("img_pay_success");
                } else {
                    ToastUtil.shortShow("设置错误");
                }
            } else {
                ToastUtil.shortShow("有非法值");
            }
        } else if (id == R.id.call) {
            // A call needs valid account text and a registered SIP session. If not registered, the
            // restart dialog is shown instead.
            if (!Textlegitimate.isLegitimate(callsipName.getText().toString())) {
                ToastUtil.shortShow("SIP账号非法值");
            } else {
                if (BaseApplication.SIP_IS_REGISTER) {
                    // sipNumber and hostName are passed empty, so in call the sipMessage extra
                    // becomes "" + "@" + "" + ";transport=" + "", which is "@;transport=".
                    call(callsipName.getText().toString(), "", "", "未知测试号码");
                } else {
                    UserSipisNotRegistSuccess();
                }
            }
        } else if (id == R.id.saveMtu) {
            if (Textlegitimate.isLegitimate(mtu.getText().toString())) {
                // The range check is inclusive: 0 and 1400 pass, and 1401 or -1 is rejected with
                // the same toast as unparseable text.
                if (Integer.parseInt(mtu.getText().toString()) >= 0 && Integer.parseInt(mtu.getText().toString()) <= 1400) {
                    try {
                        // 164: MTU 大小设置命令
                        Setting.nativeSetInt(164, Integer.parseInt(mtu.getText().toString()));
                        // The value is stored only after nativeSetInt returns without throwing, so
                        // a failed apply leaves the saved MTU as it was.
                        SpUtils.INSTANCE.getPreferencesEdit().putInt("mtu", Integer.parseInt(mtu.getText().toString()));
                        ToastUtil.shortShow("保存成功");
                    } catch (Exception e) {
                        ToastUtil.shortShow("设置错误");
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.shortShow("非法值");
                }
            } else {
                ToastUtil.shortShow("非法值");
            }
        }
    }


    /**
     * Offers an immediate restart. Confirming clears the SIP_SERVICEIS_START flag, finishes every
     * activity through BaseApplication and then kills the app. Cancelling only dismisses the
     * dialog.
     */
    private void UserSipisNotRegistSuccess() {
        String confirm1 = getString(R.string.lijichongqi);
        String cancel = getString(R.string.shaohouchongqi);

        new GlobalDialogUtil(this, "提示", "", getString(R.string.peizhiwanchengxuyaochongqiapp), R.mipmap.img_attention_ring, confirm1, (dialog, which) -> {
                SpUtils.INSTANCE.getPreferencesEdit().putBoolean("SIP_SERVICEIS_START", false);
                BaseApplication.finishAllActivity();
                ((BaseApplication)getApplication()).kill();
        }, cancel, dialog -> dialog.dismiss(), true, false).show();

    }


    /**
     * Five-second countdown with one-second ticks. Ticks do nothing, and only onFinish acts by
     * showing a toast.
     */
    private void startCountDownTimer() {
        countDownTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ToastUtil.shortShow("结束");
            }
        }.start();
    }

    /**
     * Starts CallActivity in a new task with action "call" and flag 2. IS_CALLING is set right
     * after startActivity returns, which happens before the call screen is actually shown.
     */
    public void call(String deviceName, String sipNumber, String hostName, String oldmanname) {
        Logger.d("开始拨打sip  start call");
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("oldmanname", oldmanname);
        intent.putExtra("sipMessage", sipNumber + "@" + sipNumber + ";transport=" + hostName);
        intent.putExtra("action", "call");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", 2);

        startActivity(intent);
        BaseApplication.IS_CALLING = true;
    }

}
