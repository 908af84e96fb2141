/*
 * Scans a terminal's QR code with the camera, reads the device serial from its JSON, and after the
 * user confirms, binds that terminal through BindTerToOldManPresenter. The activity serves as the
 * presenter's view: the presenter reads the scanned serial back through getTerminalSn and reports
 * through showLoading, hideLoading, showToast and savesuccess. Two countdown timers change the tip
 * text while no code has been accepted. The camera runs from onStart to onStop, and the timers and
 * the event bus registration are released in onDestroy.
 */
package com.valrovex.business.ui.mainbusiness.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.githang.statusbar.StatusBarCompat;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.TerminalQrCodeReqData;
import com.valrovex.business.base.tool.utils.EventBusUtil;
import com.valrovex.business.mvp.contract.BindTerToOldManContract;
import com.valrovex.business.mvp.presenter.BindTerToOldManPresenter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/nyhaadr/DeviceInstallSet1")
public class AddTerminalActivity extends BaseActivity implements QRCodeView.Delegate, BindTerToOldManContract.saveTer {
    private static final String TAG = "AddTerminalActivity";

    TitleBar titlebar;
    ZXingView zxingview;
    FrameLayout ercodeview;
    ListView listview;
    Button guanlian;
    LinearLayout associated;
    /**
     * Created in onCreate with this activity as its view; the confirm button of the bind dialog
     * triggers its saveTer.
     */
    private BindTerToOldManPresenter bindTerToOldManPresenter;
    /**
     * Set from the last parsed QR code and returned by getTerminalSn, so the serial sent on
     * confirm is the one shown in the dialog.
     */
    private String terminalSn;
    private AlertDialog alertDialog;

    /**
     * Both timers stay null while idle; cancelling sets them back to null so the next call to
     * activityAddTerminalChangeScanTip builds fresh ones.
     */
    private CountDownTimer countDownTimer10;
    private CountDownTimer countDownTimer20;
    private TextView mTipsText;

    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bottomblue));
        // The check keeps a recreated or repeated call from registering this instance twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Uses zxingview, which is assigned in initActivity, so initActivity must already have run
        // when this line is reached.
        zxingview.setDelegate(this);
        bindTerToOldManPresenter = new BindTerToOldManPresenter(this);
        init();

    }

    @Override
    protected void initActivity() {
        titlebar = (TitleBar) findViewById(R.id.titlebar);
        zxingview = (ZXingView) findViewById(R.id.zxingview);
        ercodeview = (FrameLayout) findViewById(R.id.ercodeview);
        listview = (ListView) findViewById(R.id.listview);
        guanlian = (Button) findViewById(R.id.guanlian);
        associated = (LinearLayout) findViewById(R.id.associated);
        linearLayout = (LinearLayout) findViewById(R.id.line1);
    }

    // Updates the scan tip text after 10 and 20 seconds without a successful scan
    private void activityAddTerminalChangeScanTip() {
        if (countDownTimer10 == null) {
            // Only onFinish matters; the one second tick interval is unused because onTick is
            // empty.
            countDownTimer10 = new CountDownTimer(10000, 1000) {

                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    mTipsText.setText(R.string.wait_scan_code_tips);
                }
            };
        }
        if (countDownTimer20 == null) {
            countDownTimer20 = new CountDownTimer(20000, 1000) {

                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    mTipsText.setText(R.string.not_scan_code_tips);
                }
            };
        }

        // Both timers start together, so the first tip appears at 10 seconds and the second
        // replaces it at 20 seconds.
        countDownTimer10.start();
        countDownTimer20.start();
    }

    private void acitivityAddTerminalCancelTimeScanTips() {
        if (countDownTimer10 != null) {
            countDownTimer10.cancel();
            countDownTimer10 = null;
        }
        if (countDownTimer20 != null) {
            countDownTimer20.cancel();
            countDownTimer20 = null;
        }

    }

    private void init() {
        initTitleBar();
        mTipsText = findViewById(R.id.tipText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
        // Runs on every onStart, so the tips count again from zero each time the activity returns
        // to the foreground.
        activityAddTerminalChangeScanTip();
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_add_terminal;
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    private void initTitleBar() {
        titlebar.setBackgroundColor(getResources().getColor(R.color.bottomblue));
        titlebar.setTitle(getString(R.string.tijiajiaohuzhongduan));
        // When the extra is true, the title set just above is replaced; without the extra the
        // default false keeps the resource title.
        if (getIntent().getBooleanExtra("fromOldManGuide", false)) {
            titlebar.setTitle("设备安装、绑定、人员信息录入-设备绑定");
        }

        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setLeftClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        acitivityAddTerminalCancelTimeScanTips();
        zxingview.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Releases the camera while hidden; onStart opens it again and restarts spotting.
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        try {
            // Any parse failure, and a code whose JSON has no device serial, ends up in the catch
            // block below instead of opening the dialog.
            TerminalQrCodeReqData qrCodeReqData = new GsonUtil().fromJsonWithDefaultValue(result, TerminalQrCodeReqData.class);
            terminalSn = qrCodeReqData.getDeviceSn();
            if (terminalSn == null) {
                throw new IllegalStateException("missing device serial");
            }
            vibrate();
            // Spotting stops and the timers are cancelled so no further scan result or tip change
            // arrives while the dialog is open.
            zxingview.stopSpot();
            acitivityAddTerminalCancelTimeScanTips();
            GlobalDialogUtil rightLeft = new GlobalDialogUtil(getContext(), "提示", "", getString(R.string.shifouquedingbangdingjiaohuzhongduan), R.mipmap.img_attention_ring,
                    getString(R.string.queding), (dialog, which) -> {
                dialog.dismiss();
                bindTerToOldManPresenter.saveTer();//保存终端
            }, getString(R.string.chongxinsaomiao), dialog -> {
                dialog.dismiss();
                mTipsText.setText(R.string.tips_to_bind_terminal);
                activityAddTerminalChangeScanTip();
                zxingview.startCamera();
                zxingview.startSpotAndShowRect();
            }, true, false);
            rightLeft.show();


        } catch (Exception e) {
            // Scanning is restarted here because the scanner does not stop on its own path; the
            // user is asked to scan a terminal code.
            vibrate();
            zxingview.startCamera();
            zxingview.startSpotAndShowRect();
            ToastUtil.shortShow("请扫描交互终端的二维码");
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void showLoading(Context context, String msg, boolean finish, boolean outsideTouch) {
        // The message, finish and outsideTouch arguments are ignored; the loading dialog always
        // shows the same fixed text.
        DialogLoadingUtils.INSTANCE.showLoading(context, "请稍后");
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    @Override
    public String getTerminalSn() {
        return terminalSn;
    }

    @Override
    public void savesuccess() {
        // Announces that elder data may have changed before closing, so screens listening on the
        // event bus can refresh.
        EventBusUtil.elderMessageMaybeChanged();
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Empty: a camera open error is not reported to the user.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {
    }
}
