/*
 * Shows an editor for IP address, subnet mask and gateway, prefilled from the current Wi-Fi or
 * Ethernet settings. On OK, an asynchronous ping checks the entered IP. A conflict leads to a
 * toast, a trimmed address or the reboot prompt, depending on the current addresses and the
 * passive flag. No conflict applies the Ethernet settings, and also static Wi-Fi settings when
 * Wi-Fi is open, then shows the same reboot prompt. The prompt saves all config and reboots two
 * seconds later. On some models a 200 ms timer watches the soft keyboard and shifts the window up
 * or down through a Handler, and onStop/onStart pause and resume that timer.
 */
package com.valrovex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.base.expandview.ValrovexIPText;
import com.valrovex.base.util.AsyncCheckIPConflictTask;
import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.base.util.NetUtils;
import com.valrovex.lonbonbaseview.R;
import com.valrovex.lonbonconfig.manager.ConfigManager;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class IPConflictDialog extends Dialog {

    public Button mIpOkButton;

    public ValrovexIPText mIpEdit;
    public ValrovexIPText mSubnetEdit;
    public ValrovexIPText mGatewayEdit;

    /**
     * Written when OK is tapped and read later in the asynchronous check callback. The callback
     * therefore sees the value from the most recent tap.
     */
    public String mIpText;   //保存ipEdit上的ip信息

    /**
     * Width and height of the reboot prompt, passed as raw pixels to ValrovexDialog.create.
     */
    private int mValrovexDialogW;
    private int mValrovexDialogH;
    private ValrovexDialog mValrovexDialog;
    private String deviceModel;
    private static final String TAG = "IPConflictDialog";
    /**
     * Stays null unless the keyboard watch was started. onStart uses a non-null value to decide
     * whether to restart polling.
     */
    private Timer timer = null;
    /**
     * The last keyboard state seen by the timer thread, so that a message is sent only when that
     * state changes.
     */
    private boolean isSet = false;
    private String mac = "";
    private TextView macText;

    /**
     * When set, a conflict on an address other than the current Ethernet IP shows a toast and
     * closes this dialog instead of trimming the input. It is cleared after settings are applied
     * successfully.
     */
    private boolean passiveConflict;//被动冲突标志

    public IPConflictDialog(Context context) {
        super(context);
    }

    public IPConflictDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. initView runs after it because
        // it looks up views in this layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lb_dialog_normal_layout);
        this.setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        initView();
    }

    private void initView() {
        mIpEdit = findViewById(R.id.dialog_ipedit);
        mSubnetEdit = findViewById(R.id.dialog_subnetedit);
        mGatewayEdit = findViewById(R.id.dialog_gatewayedit);
        macText = findViewById(R.id.dialog_mac);
        mIpOkButton = findViewById(R.id.ipdialog_okbutton);
        // INVISIBLE hides the OK button on A20 devices but keeps its space in the layout.
        mIpOkButton.setVisibility(DeviceInfo.isA20Device() ? View.INVISIBLE : View.VISIBLE);
        mIpEdit.cancelCopyPasteDialog();
        mSubnetEdit.cancelCopyPasteDialog();
        mGatewayEdit.cancelCopyPasteDialog();

        deviceModel = DeviceInfo.GetDeviceInfo(getContext()).getDeviceModel();
        Log.i("qrm", "initView: deviceModel = " + deviceModel);
        mac = DeviceInfo.GetDeviceInfo(getContext()).getMac();
        Log.i("zhoumin", "initView: mac = " + mac);

        macText.setText(mac);
        // Width defaults to 300 px, and height is picked by model substring. The checks run in
        // order and the first match wins, so a model containing both "S4" and "NNV" gets 300×250.
        mValrovexDialogW = 300;
        if (deviceModel.contains("S4")) {
            mValrovexDialogH = 250;
        } else if (deviceModel.contains("NNV")) {
            mValrovexDialogW = 450;
            mValrovexDialogH = 200;
        } else if (deviceModel.contains("NLB-82")) {
            mValrovexDialogH = 260;
        } else {
            mValrovexDialogH = 200;
        }
        initEditNetinfo();
        (mValrovexDialog = ValrovexDialog.builder()
                .setContext(getContext())
                .setMessage(getContext().getString(R.string.reboot_dialog_message))
                .setPositiveButton(dialog -> {
                    // Dismisses the prompt and saves all config right away. It then waits 2000 ms
                    // before rebooting, hiding the keyboard through the gateway field's window
                    // token and closing this dialog. The no-argument Handler posts to the looper
                    // of the thread running onCreate.
                    dialog.dismiss();
                    ConfigManager.getInstance().saveAll();
                    new Handler().postDelayed(() -> {
                        ValrovexSystem.rebootSystem();
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(mGatewayEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        dismiss();
                        Log.i(TAG, "run: ip conflict save and restart");
                    }, 2000);
                })
                .setNegativeButton(dialog -> dialog.dismiss())
                .create(ValrovexDialog.DIALOG_TYPE_LB, mValrovexDialogW, mValrovexDialogH))
                .setCanceledOnTouchOutside(false);
        mValrovexDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    /**
     * Returns null for a null context instead of asking DeviceInfo.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        if (context == null) {
            return null;
        }
        return DeviceInfo.GetDeviceInfo(context);
    }

    /**
     * 判断WiFi是否连上
     *
     * @return boolean true：连上 false：未连上
     */
    static boolean isWifiConnected(Context context) {
        boolean isWiFiValid = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        isWiFiValid = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        return isWiFiValid;
    }

    /**
     * Prefers the customized model when it is non-empty and otherwise falls back to the real
     * device model. Returns an empty string when no DeviceInfo is available.
     */
    static String getDeviceInfoModel(Context context) {
        DeviceInfo deviceInfo = DeviceInfo.GetDeviceInfo(context);
        if (deviceInfo == null) {
            return "";
        }
        String customizedModel = deviceInfo.getCustomizedModel();
        return (!TextUtils.isEmpty(customizedModel) && !customizedModel.isEmpty()) ? customizedModel : deviceInfo.getRealDeviceModel();
    }

    private void initEditNetinfo() {
        boolean wifiOpen = NetUtils.getInstance(getContext()).isWifiOpen();
        String ipStr;
        //IP
        if (wifiOpen) {
            ipStr = NetUtils.getInstance(getContext()).getWifiNetInfo().getIp();
        } else {
            ipStr = NetUtils.getInstance(getContext()).getEthernetIP();
        }

        //子网掩码
        String subnetStr;
        if (wifiOpen) {
            subnetStr = NetUtils.getInstance( getContext()).getWifiNetInfo().getNetMask();
        } else {
            subnetStr = NetUtils.getInstance( getContext()).getEthernetNetMask();
        }

        //网关
        String gatewayStr;
        if (wifiOpen) {
            gatewayStr = NetUtils.getInstance( getContext()).getWifiNetInfo().getGateWay();
        } else {
            gatewayStr = NetUtils.getInstance( getContext()).getEthernetGateWay();
        }

        //wifi子网掩码
        String wifiNetMask;
        // This mask is read from Wi-Fi only when Wi-Fi is both open and connected. Otherwise it
        // comes from DeviceInfo.
        if (NetUtils.getInstance(getContext()).isWifiOpen() && isWifiConnected(getContext())) {
            wifiNetMask = NetUtils.getInstance(getContext()).getWifiNetInfo().getNetMask();
        } else {
            wifiNetMask = getDeviceInfo(getContext()).getNetmask();
        }

        mIpEdit.setIpText(ipStr);
        if (getDeviceInfoModel(getContext()).equals("ICU-V10C") || getDeviceInfoModel(getContext()).equals("ICU-V16C1")) {
            if (wifiNetMask.equals("0.0.0.0") || TextUtils.isEmpty(wifiNetMask)) {
                wifiNetMask = "255.255.255.0";
            }
            mSubnetEdit.setIpText(wifiNetMask);
        } else {
            mSubnetEdit.setIpText(subnetStr);
        }
        mGatewayEdit.setIpText(gatewayStr);

        mIpOkButton.setOnClickListener(v -> {
            mIpText = mIpEdit.getIpText();
            String subnetMaskText = mSubnetEdit.getIpText();
            String gatewayText = mGatewayEdit.getIpText();

            // If any field is empty, a toast is shown and no ping is started.
            if (mIpText.isEmpty() || subnetMaskText.isEmpty() || gatewayText.isEmpty()) {
                Toast.makeText(getContext(), getContext().getString(R.string.info_hint_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            AsyncCheckIPConflictTask task = new AsyncCheckIPConflictTask() {
                @Override
                public void onCheckResult(Boolean conflict) {
                    if (conflict) {//IP地址冲突
                        // Conflict cases are tried in order. If the entered IP equals the current
                        // Ethernet IP, only the reboot prompt is shown, and only when it is not
                        // already visible.
                        if (mIpText.equals(NetUtils.getInstance( getContext()).getEthernetIP())) {
                            if (!mValrovexDialog.isShowing()) {
                                mValrovexDialog.show();
                            }
                        } else if (passiveConflict) {
                            Toast.makeText(getContext(), getContext().getString(R.string.app_ipconflict_toast_tip), Toast.LENGTH_LONG).show();
                            // The delayed dismiss is posted through the button's view queue, so it
                            // runs on the UI thread two seconds after the toast.
                            mIpOkButton.postDelayed(() -> dismiss(), 2000);
                        } else {
                            //去掉IP末尾三个字符
                            String ip = mIpText.substring(0, mIpText.length() - 3);
                            mIpEdit.setIpText(ip);
                            Toast.makeText(getContext(), getContext().getString(R.string.app_ipconflictdialog_title), Toast.LENGTH_SHORT).show();
                        }
                    } else {//IP地址不冲突
                        // With Wi-Fi open, both the Ethernet settings and static Wi-Fi settings
                        // are written, with the mask turned into a prefix length for Wi-Fi.
                        // Ethernet settings are saved in both branches.
                        if (NetUtils.getInstance(getContext()).isWifiOpen()) {
                            NetUtils.getInstance( getContext()).setEthernetConfig(mIpText, subnetMaskText,
                                    gatewayText, "8.8.8.8");

                            NetUtils.getInstance(getContext()).setStaticWifiNet(mIpText, getPrefixLength(subnetMaskText), gatewayText,
                                    "114.114.114.114", "8.8.8.8");
                            NetUtils.getInstance(getContext()).saveEthernetConfig();
                        } else {
                            NetUtils.getInstance(getContext()).setEthernetConfig(mIpText, subnetMaskText,
                                    gatewayText, "8.8.8.8");
                            NetUtils.getInstance(getContext()).saveEthernetConfig();
                        }

                        // Clears the passive flag so later conflicts go back to trimming the
                        // input, then shows the reboot prompt if it is not already visible.
                        setPassiveConflict(false);
                        if (!mValrovexDialog.isShowing()) {
                            mValrovexDialog.show();
                        }
                    }
                }
            };
            // Starts a ping-mode conflict check on the entered address. onCheckResult above
            // receives the result.
            task.setTargetIp(mIpText).setCheckMode(AsyncCheckIPConflictTask.CheckMode.PING_MODE)
                    .execute();

        });

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Window size is a fraction of the screen in pixels, chosen by exact match on each
        // dimension. For example, on a 1920×1080 screen the height is 1080 × 0.37 = 399 px and the
        // width is 1920 × 0.3 = 576 px.
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        float dialogH = getDialogH(h);
        float dialogW = getDialogW(w);
        lp.height = (int) (h * dialogH);
        lp.width = (int) (w * dialogW);

        getWindow().setAttributes(lp);
        //在指定机型下通过此方法监听输入法状态
        if ((deviceModel.startsWith("NLV-S5") || deviceModel.startsWith("NLV-S10")) || (deviceModel.startsWith("WBS") && deviceModel.contains("10"))) {
            checkKeyBoard();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes polling only if it was started before. A timer cancelled in onStop is still
        // non-null, so it is replaced here.
        if (timer != null) {
            checkKeyBoard();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the polling and drops any queued window moves, so the window is not moved while
        // the dialog is stopped.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void checkKeyBoard() {
        // Cancels any earlier timer so that only one polling task runs at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. A change from hidden to shown sends message 0, and a
                // change from shown to hidden sends message 1.
                if (getInputKeyboard()) {
                    if (!isSet) {
                        handler.sendEmptyMessage(0);
                    }
                    isSet = true;
                } else {
                    if (isSet) {
                        handler.sendEmptyMessage(1);
                    }
                    isSet = false;
                }
            }
        };
        // Runs immediately and then every 200 ms until cancelled.
        timer.schedule(timerTask, new Date(), 200);
    }

    /**
     * Moves the window on the thread that created the dialog, since the timer thread only sends
     * messages. Message 0 sets a -120 px y offset, and message 1 sets it back to 0.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                    lp1.y = -120;
                    getWindow().setAttributes(lp1);
                    break;
                case 1:
                    WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                    lp2.y = 0;
                    getWindow().setAttributes(lp2);
                    break;
            }
        }
    };

    /**
     * Reads the visible keyboard height through reflection on InputMethodManager and treats more
     * than 100 px as shown. Any exception, such as the method not existing, is logged and reported
     * as hidden.
     */
    public boolean getInputKeyboard() {
        boolean isIMStatus = false;
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            Method method = imm.getClass().getMethod("getInputMethodWindowVisibleHeight");
            method.setAccessible(true);
            int keyboardHeight = (int) method.invoke(imm);
            if (keyboardHeight > 100) {
                isIMStatus = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isIMStatus;
    }

    @Override
    public void hide() {
        if (mValrovexDialog != null) {
            mValrovexDialog.dismiss();
        }
        super.hide();
    }

    /**
     * Returns this so the flag can be set while creating or showing the dialog in one chain.
     */
    public IPConflictDialog setPassiveConflict(boolean passiveConflict) {
        this.passiveConflict = passiveConflict;
        return this;
    }

    private int getPrefixLength(String mask) {
        try {
            int prefix = 0;
            for (String part : mask.split("\\.")) {
                prefix += Integer.bitCount(Integer.parseInt(part) & 0xFF);
            }
            return prefix;
        } catch (NumberFormatException e) {
            return 24;
        }
    }

    /**
     * Matches only exact pixel heights, and any other height uses half the screen. For example,
     * 600 px gives 0.55, so 330 px.
     */
    private float getDialogH(int h) {
        switch (h) {
            case 600:
                return 0.55f;
            case 768:
                return 0.45f;
            case 800:
                return 0.6f;
            case 1080:
                return 0.37f;
            case 1920:
                return 0.25f;
            case 1024:
                return 0.35f;
            case 1366:
                return 0.27f;
            case 540:
                return 0.75f;
            case 384:
                return 0.96f;
            case 480:
                return 0.75f;
            default:
                return 0.5f;
        }
    }

    /**
     * Matches only exact pixel widths, and any other width uses 0.45. For example, 480 px gives
     * 0.92, so 441 px.
     */
    private float getDialogW(int w) {
        switch (w) {
            case 600:
                return 0.75f;
            case 768:
                return 0.6f;
            case 800:
                return 0.55f;
            case 1080:
                return 0.5f;
            case 1920:
                return 0.3f;
            case 1024:
                return 0.45f;
            case 1366:
                return 0.35f;
            case 480:
                return 0.92f;
            default:
                return 0.45f;
        }
    }
}
