/*
 * A firmware-update picker dialog that lists devices and reports the selected one through
 * DialogDeviceLiseter. On creation it preselects the first device whose stored version differs
 * from the latest version in allVersionData, or the first device if none differs. The start button
 * reads "继续升级" when the selection is already latest and "开始升级" otherwise. For type 0x99 devices
 * with no known version, it connects via BM8701Helper, reads the firmware version through the
 * shared callback, writes it into the row, and disconnects, while isLoading blocks row taps. Both
 * buttons disconnect first and then hand control to the caller's listeners.
 */
package com.valrovex.nb_dfu_update.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovex.nb_dfu_update.Const;
import com.valrovex.nb_dfu_update.R;
import com.valrovex.nb_dfu_update.adapter.DeviceUpdateAdapter;
import com.valrovex.nb_dfu_update.bean.Signal;
import com.valrovex.nb_dfu_update.config.DeviceTypeEnum;
import com.pelrerex.sdk.bm8701_2_ble.BM8701Helper;
import com.pelrerex.sdk.bm8701_2_ble.domain.DeviceInfo;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CallbackData;

import java.util.List;
import java.util.Map;

public class DeviceDialog extends Dialog implements View.OnClickListener {


    private ListView listView;
    private TextView tvCancle, tvTitle, tvStartUpdate;
    private Context mContxt;
    private List<Signal> listSingle;
    private int deviceType;
    private DeviceUpdateAdapter deviceUpdataAdapter;
    /**
     * onClick calls this listener and onCancelListener directly, so both must be passed to the
     * full constructor.
     */
    private DialogInterface.OnClickListener onClickListenerPositive;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogDeviceLiseter dialogDeviceLiseter;
    /**
     * Maps a key built from the device type's query value, the generation and the version-code
     * suffix to the latest version string.
     */
    private Map<String, String> allVersionData;
    private boolean isHasCouldUpdate;
    /**
     * This placeholder is shown as the device name during a query; setIsLoading compares against
     * it to tell it apart from a real version.
     */
    private String checkVersionStr = "正在查询...";
    /**
     * True from the start of a query until its result or failure; onItemClick ignores taps while
     * it is set.
     */
    private boolean isLoading = false;
    private BM8701Helper mHelper;
    /**
     * The device being queried; the callback and disconnectDevice use its MAC.
     */
    private Signal currentDevice;
    /**
     * The last position given to isNewVersion; -1 means nothing is selected yet, so setIsLoading
     * skips the label refresh.
     */
    private int labelPosition = -1;

    public DeviceDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public DeviceDialog(Context context, List<Signal> listSingle
            , DialogInterface.OnClickListener onClickListenerPositive, DialogInterface.OnCancelListener onCancelListener, int deviceType, DialogDeviceLiseter dialogDeviceLiseter, Map<String, String> allVersionData, boolean isHasCouldUpdate) {
        super(context);
        mContxt = context;
        mHelper = BM8701Helper.getInstance(context);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.onCancelListener = onCancelListener;
        this.onClickListenerPositive = onClickListenerPositive;
        this.listSingle = listSingle;
        this.deviceType = deviceType;
        this.dialogDeviceLiseter = dialogDeviceLiseter;
        this.allVersionData = allVersionData;
        this.isHasCouldUpdate = isHasCouldUpdate;

    }

    private void connectDevice(Signal signal) {
        // Only 0x99 devices with a null or empty version are queried; any other device causes no
        // connection.
        if (signal.getDevType() == 0x99) {
            if (signal.getUpdateVersion() == null || signal.getUpdateVersion().isEmpty()) {
                currentDevice = signal;
                // The placeholder and the loading flag are set before connecting, so taps are
                // blocked for the whole query.
                setIsLoading(true, checkVersionStr);
                mHelper.setMtu(signal.getMacAddress(), 509, new IResultCallback<Integer>() {
                    @Override
                    public void onResultCallback(IDeviceManager iDeviceManager, CallbackData<Integer> callbackData) {

                    }
                });
                // The connect result arrives in callback, which then asks for device info.
                mHelper.connectDevice(signal.getBedPadName(), signal.getMacAddress(), 20000, callback);
            }
        }
    }

    /**
     * 设置加载状态
     */
    private void setIsLoading(boolean isLoading, String version) {
        ((Activity) mContxt).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // It runs on the UI thread because it changes adapter data and notifies the
                // ListView.
                DeviceDialog.this.isLoading = isLoading;
                for (Signal signal : listSingle) {
                    // Finds the row for currentDevice by MAC, so currentDevice must already be
                    // set; connectDevice does that before the first call.
                    if (signal.getMacAddress().equals(currentDevice.getMacAddress())) {
                        // The name always shows the given text. The version is stored only when
                        // the text is not the placeholder: "正在查询..." only fills the name, while a
                        // result "1.2.3" fills both, and a failure writes "" into both.
                        signal.setDeviceName(version);
                        if (!checkVersionStr.equals(signal.getDeviceName())) {
                            signal.setUpdateVersion(version);
                        }
                        break;
                    }
                }
                if (labelPosition >= 0) {
                    // The fetched version can change whether the selected row is latest, so the
                    // button label is recomputed.
                    isNewVersion(labelPosition);
                }
                deviceUpdataAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 提示
     */
    private void showToast(String msg) {
        ((Activity) mContxt).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mContxt is cast to Activity here and in setIsLoading, so the dialog needs an
                // Activity context.
                Toast.makeText(mContxt, msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 断开
     */
    private void disconnectDevice() {
        // Does nothing before any query has set currentDevice, and only 0x99 devices are
        // disconnected, matching what connectDevice connects.
        if (currentDevice != null) {
            if (currentDevice.getDevType() == 0x99) {
                mHelper.disconnect(currentDevice.getMacAddress());
            }
        }
    }


    /**
     * One callback handles every SDK result and tells them apart by type string. A successful
     * connect leads to a device-info request, and the info result ends loading and disconnects.
     */
    private IResultCallback callback = new IResultCallback() {
        @Override
        public void onResultCallback(IDeviceManager iDeviceManager, CallbackData callbackData) {
            Log.e("devtrace", "onResultCallback: " + callbackData.getCallbackType());
            if ("connect_device".equals(callbackData.getCallbackType())) {
                if (callbackData.isSuccess()) {
                    //连接成功 获取版本号
                    new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHelper.getDeviceInfo(currentDevice.getMacAddress(), callback);
                        }
                    }, 200);

                } else {
                    showToast("连接失败");
                    // A failed connect ends loading with an empty version, which clears the name
                    // and version of the current row.
                    setIsLoading(false, "");
                }
            } else if ("mtu".equals(callbackData.getCallbackType())) {
                // An "mtu" result also requests device info with this same callback, so its answer
                // arrives in the device_info_get branch.
                mHelper.getDeviceInfo(currentDevice.getMacAddress(), this);
            } else if ("device_info_get".equals(callbackData.getCallbackType())) {
                String version = "";
                if (callbackData.isSuccess()) {
                    DeviceInfo deviceInfo = (DeviceInfo) callbackData.getResult();
                    // On failure the version stays "", yet loading still ends and the device is
                    // disconnected, so the link is held only for this one query.
                    version = deviceInfo.getFirmwareVersion();
                } else {
                    showToast("查询失败");
                }
                setIsLoading(false, version);
                disconnectDevice();
            }
        }
    };

    @Override
    public void show() {
        // Same owner guards as in show, dismiss and cancel below: without an owner activity, or
        // while it is finishing, nothing is shown or cancelled.
        if (null != getOwnerActivity()) {
            if (!getOwnerActivity().isFinishing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        if (null != getOwnerActivity()) {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (null != getOwnerActivity()) {
            if (!getOwnerActivity().isFinishing()) {
                super.cancel();
            }
        }
    }


    /**
     * No owner activity is set here, so show() will not display a dialog built this way.
     */
    protected DeviceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_device);
        listView = (ListView) findViewById(R.id.listView);
        tvCancle = (TextView) findViewById(R.id.tvCancle);
        tvStartUpdate = (TextView) findViewById(R.id.tvStartUpdate);
        tvCancle.setOnClickListener(this);
        tvStartUpdate.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.title);
        // init needs listSingle to be non-null and mContxt to be an Activity context.
        init();
        deviceUpdataAdapter = new DeviceUpdateAdapter(mContxt, listSingle, deviceType, allVersionData);
        listView.setAdapter(deviceUpdataAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignoring taps during a query keeps the selection, labelPosition and
                // currentDevice from changing until the result arrives.
                if(isLoading){
                    return;
                }
                for (int i = 0; i < listSingle.size(); i++) {
                    listSingle.get(i).setSelected(false);
                    deviceUpdataAdapter.notifyDataSetChanged();
                }
                listSingle.get(position).setSelected(true);
                // Updates labelPosition and the button label before any query starts for the
                // tapped row.
                isNewVersion(position);
                if (dialogDeviceLiseter != null) {
                    dialogDeviceLiseter.selectDeivce(listSingle.get(position));
                }
                deviceUpdataAdapter.notifyDataSetChanged();
                Log.e("devtrace", "onItemClick: 连接2");
                connectDevice(listSingle.get(position));
            }
        });
        if(listSingle.size()>0){
            Log.e("devtrace", "onItemClick: 连接1");
            // The query always starts for row 0, whichever row ends up selected below.
            connectDevice(listSingle.get(0));
            for (int i = 0; i < listSingle.size(); i++) {
                // A row with a null version, or one that differs from the latest version under its
                // generation's key, counts as outdated; the first such row is selected and the
                // method returns. E.g. rows [latest, older] select the second row.
                if (listSingle.get(i).getUpdateVersion() == null || !listSingle.get(i).getUpdateVersion().equals(allVersionData.get(DeviceTypeEnum.Companion.getQryValue(deviceType) + listSingle.get(i).getGeneration() + Const.Companion.getVERSION_CODE()))) {
                    listSingle.get(i).setSelected(true);
                    isNewVersion(i);
                    dialogDeviceLiseter.selectDeivce(listSingle.get(i));
                    deviceUpdataAdapter.notifyDataSetChanged();
                    return;
                }
            }
            // Reached only when every row matches its latest version; the first row is then
            // selected.
            listSingle.get(0).setSelected(true);
            isNewVersion(0);
            dialogDeviceLiseter.selectDeivce(listSingle.get(0));
            deviceUpdataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否为最新版本
     */
    private void isNewVersion(int position) {

        labelPosition = position;
        boolean isLatest = false;
        // A null version becomes "", and hyphens are removed so a second form can be compared.
        String ggetUpdateVersion = listSingle.get(position).getUpdateVersion() == null ? "" : listSingle.get(position).getUpdateVersion().replace("-","");
        // The row is latest if the raw or the hyphen-free version equals the map value; e.g.
        // "1-0-5" matches "105". If the key is missing, get returns null, both checks fail, and
        // the label is "开始升级".
        if ((listSingle.get(position).getUpdateVersion() != null && listSingle.get(position).getUpdateVersion().equals(allVersionData.get(DeviceTypeEnum.Companion.getQryValue(deviceType) + listSingle.get(position).getGeneration() + Const.Companion.getVERSION_CODE()))) ||
                ggetUpdateVersion.equals(allVersionData.get(DeviceTypeEnum.Companion.getQryValue(deviceType) + listSingle.get(position).getGeneration() + Const.Companion.getVERSION_CODE()))) {
            isLatest = true;
        } else {
            isLatest = false;
        }
        tvStartUpdate.setText(isLatest ? "继续升级" : "开始升级");
    }

    private void init() {
        // With one device the title is blanked and later collapsed to dp_0 height; with several it
        // asks the user to choose.
        if (listSingle.size() == 1) {
            tvTitle.setText("");
        } else {
            tvTitle.setText("请选择");
        }
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        if (listSingle.size() == 1) {
            tvTitle.setText("");
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_0);
        } else {
            tvTitle.setText("请选择");
        }
        tvTitle.setLayoutParams(layoutParams);
        Window window = getWindow();
        //设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen width, truncated; e.g. 1080 px gives 864 px.
        lp.width = (int) (mContxt.getResources().getDisplayMetrics().widthPixels * 0.8);
        ViewGroup.LayoutParams linearParams = listView.getLayoutParams();
        // One device gets the dp_185 list height; zero or several get dp_360.
        if (listSingle.size() == 1) {
            linearParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_185);
        } else {
            linearParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_360);
        }
        listView.setLayoutParams(linearParams);
        window.setAttributes(lp);
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        //点击外部不可dismiss
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed, and outside touches are disabled above, so only the
                // two buttons lead out.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        int position = v.getId();
        if (position == R.id.tvCancle) {
            // Neither button dismisses the dialog itself; the caller's listener decides, after any
            // queried device has been disconnected.
            disconnectDevice();
            onCancelListener.onCancel(this);
        } else if (position == R.id.tvStartUpdate) {
            disconnectDevice();
            onClickListenerPositive.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * Replaces the selection listener given to the constructor.
     */
    public void setDialogDeviceListern(DialogDeviceLiseter dialogDeviceLiseter) {
        this.dialogDeviceLiseter = dialogDeviceLiseter;
    }


    /**
     * Called with the selected Signal on the initial preselection and on every accepted row tap.
     */
    public interface DialogDeviceLiseter {
        void selectDeivce(Signal signal);
    }

}
