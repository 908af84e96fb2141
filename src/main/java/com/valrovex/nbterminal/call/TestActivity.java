/*
 * A settings screen for trying out SIP call parameters. It fills its fields from shared
 * preferences and from the stored user's SIP account, and validates the fields on each button
 * click. Valid values are stored and pushed to the intercom `Setting` API. A test call can also be
 * started to a typed SIP account, but only when the SIP account is registered. Otherwise a dialog
 * offers to restart the app.
 */
package com.valrovex.nbterminal.call;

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
import com.valrovex.intercom.Setting;
import com.valrovex.nbterminal.R;
import com.orhanobut.logger.Logger;

public class TestActivity extends BaseActivity {

    TitleBar titlebar;
    EditText coderate;
    Button save;
    LinearLayout activityAttendConference;
    TextView sipname;
    EditText callsipName;
    /**
     * Hold integer clarity levels for received and sent video, shown with defaults 0 and 1.
     */
    EditText setSipVideoRxClarity, setSipVideoTxClarity;
    /**
     * Only created by startCountDownTimer, so onDestroy must allow it to be null.
     */
    private CountDownTimer countDownTimer;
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
        setSipVideoRxClarity = findViewById(R.id.setSipVideoRxClarity);
        setSipVideoTxClarity = findViewById(R.id.setSipVideoTxClarity);
        mtu = findViewById(R.id.mtu);
        saveMtu = findViewById(R.id.saveMtu);
        initTitleBar();
        // Each field shows the stored int, or a default when none is stored. With no "coderate"
        // entry the field reads "512000", and with no "mtu" entry it reads "1400".
        coderate.setText(SpUtils.INSTANCE.getPreferences().getInt("coderate", 512000) + "");
        setSipVideoRxClarity.setText(SpUtils.INSTANCE.getPreferences().getInt("setSipVideoRxClarity", 0) + "");
        setSipVideoTxClarity.setText(SpUtils.INSTANCE.getPreferences().getInt("setSipVideoTxClarity", 1) + "");
        mtu.setText(SpUtils.INSTANCE.getPreferences().getInt("mtu", 1400) + "");
        // Either a missing sip block or missing account info shows the same placeholder. Only
        // those two levels are null-checked; the user and its body are dereferenced directly.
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

    @Override
    protected void initActivity() {

    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_test;
    }

    private void initTitleBar() {
        titlebar.setBackgroundColor(getResources().getColor(R.color.basecolor));
        titlebar.setTitle("设置码率测试");
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setImmersive(true);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setLeftClickListener(v -> finish());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running timer so its onFinish toast cannot fire after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Dispatches on the clicked view's id. Each branch validates its own field before parsing it,
     * and rejected input only shows a toast.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.save) {
            // every field has to be valid before any of them is parsed
            if ((Textlegitimate.isLegitimate(coderate.getText().toString()) == true) && Textlegitimate.isLegitimate(setSipVideoRxClarity.getText().toString()) == true && Textlegitimate.isLegitimate(setSipVideoTxClarity.getText().toString()) == true) {
                // Coderate is only written to preferences here; unlike the clarity values, it is
                // not passed to `Setting` in this handler.
                SpUtils.INSTANCE.getPreferencesEdit().putInt("coderate", Integer.parseInt(coderate.getText().toString()));
                SpUtils.INSTANCE.getPreferencesEdit().putInt("setSipVideoRxClarity", Integer.parseInt(setSipVideoRxClarity.getText().toString()));
                SpUtils.INSTANCE.getPreferencesEdit().putInt("setSipVideoTxClarity", Integer.parseInt(setSipVideoTxClarity.getText().toString()));
                boolean applied = true;
                try {
                    // The value handed to `Setting` is read back from preferences, with the same
                    // defaults used to fill the fields, rather than parsed again from the text.
                    Setting.setSipVideoRxClarity(SpUtils.INSTANCE.getPreferences().getInt("setSipVideoRxClarity", 0));
                    Logger.d("设置分辨率VideoRxClarity  img_pay_success");
                } catch (Exception e) {
                    Logger.d("设置分辨率setoRxClarity  异常");
                    applied = false;
                    e.printStackTrace();
                }
                // Each clarity call has its own try block, so a failure in the receive setting
                // still lets the transmit setting run.
                try {
                    Setting.setSipVideoTxClarity(SpUtils.INSTANCE.getPreferences().getInt("setSipVideoTxClarity", 1));
                    Logger.d("设置分辨率VideoTxClarity  img_pay_success");
                } catch (Exception e) {
                    Logger.d("设置分辨率setoTxClarity  异常");
                    applied = false;
                    e.printStackTrace();
                }
                // The success toast shows only when both `Setting` calls were applied.
                if (applied) {
                    ToastUtil.shortShow("img_pay_success");
                } else {
                    ToastUtil.shortShow("设置错误");
                }
            } else {
                ToastUtil.shortShow("有非法值");
            }
        } else if (id == R.id.call) {
            if ((Textlegitimate.isLegitimate(callsipName.getText().toString()) == true)) {
                // An unregistered account does not dial; it shows the restart dialog instead.
                if (BaseApplication.SIP_IS_REGISTER) {
                    // The empty SIP message and transport produce an extra of "@;transport=" in
                    // call.
                    call(callsipName.getText().toString(), "", "", "未知测试号码");
                } else {
                    UserSipisNotRegistSuccess();
                }
            } else {
                ToastUtil.shortShow("SIP账号非法值");
            }

        } else if (id == R.id.saveMtu) {
            if ((Textlegitimate.isLegitimate(mtu.getText().toString()) == true)) {
                // The inclusive range 0 to 1400 is checked. For example, "1400" passes and "1500"
                // shows the invalid-value toast.
                if (Integer.parseInt(mtu.getText().toString()) >= 0 && Integer.parseInt(mtu.getText().toString()) <= 1400) {
                    try {
                        // The native setting is written before the preference. If nativeSetInt
                        // throws, the stored "mtu" stays unchanged and the error toast shows.
                        Setting.nativeSetInt(164, Integer.parseInt(mtu.getText().toString()));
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
     * The confirm button clears "SIP_SERVICEIS_START", closes every activity and kills the
     * process. The other button only dismisses the dialog.
     */
    private void UserSipisNotRegistSuccess() {
        GlobalDialogUtil dialogUtil = new GlobalDialogUtil(this, "提示", "", "配置完成，需要重启APP才能使用该功能", R.mipmap.img_attention_ring, getString(R.string.lijichongqi), (dialog, which) -> {
            SpUtils.INSTANCE.getPreferencesEdit().putBoolean("SIP_SERVICEIS_START", false);
            BaseApplication.finishAllActivity();
            ((BaseApplication) getApplication()).kill();
        }, "稍后重启", dialog -> {
            dialog.dismiss();
        }, true, false);
        dialogUtil.show();
    }

    private void startCountDownTimer() {
        // Runs 5000 ms in 1000 ms ticks. Ticks do nothing, and only the finish shows a toast.
        countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ToastUtil.shortShow("结束");
            }
        }.start();
    }

    /**
     * Starts CallActivity in call mode, with flag 2 and the display name passed as "oldmanname".
     */
    public void call(String deviceName, String sipMessage, String transport, String oldmanName) {
        Logger.d("开始拨打sip  start call");
        Intent mIntent = new Intent(this, CallActivity.class);
        mIntent.putExtra("deviceName", deviceName);
        mIntent.putExtra("oldmanname", oldmanName);
        // The host part reuses sipMessage itself. For example, sipMessage "a" with transport "udp"
        // gives "a@a;transport=udp".
        mIntent.putExtra("sipMessage", sipMessage + "@" + sipMessage + ";transport=" + transport);
        mIntent.putExtra("action", "call");
        // NEW_TASK is added to the intent even though it is started from an activity context.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("flag", 2);
        startActivity(mIntent);
        // The global calling flag is set right after startActivity returns, before CallActivity
        // has necessarily started.
        BaseApplication.IS_CALLING = true;
    }
}
