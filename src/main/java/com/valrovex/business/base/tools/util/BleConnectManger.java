/*
 * Wraps a bound UartService so a caller can connect to, disconnect from and write to a BLE device,
 * with results reported through a BleListen. init() must run first: it binds the service, whose
 * connection callback stores and initializes it, and it registers a local broadcast receiver.
 * Until the binding completes, the service reference is null, so connectDevice and disConnect
 * report serviceIsNull and sendInfo shows a toast instead. The receiver turns the service's
 * broadcast actions into listener calls. stop() unbinds, stops the service and unregisters the
 * receiver, while parceling keeps only the two counters.
 */
package com.valrovex.business.base.tools.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valrovex.appbase.baseui.service.UartService;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.business.base.tools.listern.BleListen;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * An instance rebuilt from a Parcel carries only times and disConnectTimes; its context, listener
 * and service are all null.
 */
public class BleConnectManger implements Parcelable {

    private Context mContext;
    private UartService mService;
    /**
     * One per instance: each init() replaces it and stop() unregisters the last one registered.
     */
    private UARTStatusChangeReceiver uartStatusChangeReceiver;
    private BleListen mBleListen;
    /**
     * Shared by connectDevice and disConnect for null-service reports: it cycles 1, 2, then resets
     * to 0, so the third report is 1 again.
     */
    private int times = 0;


    public BleConnectManger(Context context, BleListen bleListen) {
        mBleListen = bleListen;
        mContext = context;
    }


    /**
     * Reads the ints in the order writeToParcel writes them: times first, then disConnectTimes.
     */
    protected BleConnectManger(Parcel in) {
        times = in.readInt();
        disConnectTimes = in.readInt();

    }

    public static final Creator<BleConnectManger> CREATOR = new Creator<BleConnectManger>() {
        @Override
        public BleConnectManger createFromParcel(Parcel in) {
            return new BleConnectManger(in);
        }

        @Override
        public BleConnectManger[] newArray(int size) {
            return new BleConnectManger[size];
        }
    };


    /**
     * Binding is asynchronous, so mService is still null when this returns; it is set later in
     * onServiceConnected.
     */
    public void init() {
        Logger.d("走进init方法");
        Intent bindIntent = new Intent(mContext, UartService.class);
        mContext.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // Unregistering the previous receiver keeps repeated init() calls from leaving several
        // receivers, each of which would fire the listener callbacks again.
        if (uartStatusChangeReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uartStatusChangeReceiver);
        }
        uartStatusChangeReceiver = new UARTStatusChangeReceiver();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uartStatusChangeReceiver, makeGattUpdateIntentFilter());

    }

    /**
     * Passed to disConnect(int) and then incremented, so the first disconnect broadcast reports 0
     * and the second reports 1; no method shown resets it apart from parceling.
     */
    private int disConnectTimes = 0;

    /**
     * The connection result does not come back as a return value; it arrives later as a broadcast
     * handled by UARTStatusChangeReceiver.
     */
    public void connectDevice(String mDevicesAddress) {
        if (mService != null) {
            Logger.d("连接设备");
            mService.connect(mDevicesAddress);
        } else {
            Logger.d("是空的 我去");
            if (mBleListen != null) {
                // Pre-increment means the listener sees 1 on the first null-service call and 2 on
                // the second, after which the counter wraps to 0.
                mBleListen.serviceIsNull(++times);
                if (times == 2) {
                    times = 0;
                }
            }
        }

    }

    /**
     * Shares the times counter with connectDevice, so a failed connect followed by a failed
     * disconnect reports 1 and then 2.
     */
    public void disConnect() {

        if (mService != null) {
            Logger.d("去断开");
            mService.disconnect();
        } else {
            Logger.d("是空的 我去--");
            if (mBleListen != null) {
                mBleListen.serviceIsNull(++times);
                if (times == 2) {
                    times = 0;
                }
            }
        }


    }

    //服务连接的回调
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        // The binder is cast to UartService.LocalBinder, so this connection works only with that
        // local service; initialize() runs before mService is handed to any caller.
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            Logger.d("onServiceConnected");
            mService = ((UartService.LocalBinder) rawBinder).getService();
            mService.initialize();
        }

        public void onServiceDisconnected(ComponentName classname) {
            Logger.d("onServiceDisconnected");
            // Clearing the reference sends later calls down the serviceIsNull or toast paths until
            // the service binds again.
            mService = null;
        }
    };


    //发送指令
    public void sendInfo(byte[] sendInfo) {
        // The String built for the log uses the platform default charset and serves only logging;
        // the raw bytes are what the service writes.
        if (mService != null) {
            Logger.d("sendInfo: 发送指令" + new String(sendInfo));
            mService.writeRXCharacteristic(sendInfo);
        } else {

            ToastUtil.shortShow("蓝牙服务为空");
        }
    }

    //ble链接，连接状态的广播接收者

    private class UARTStatusChangeReceiver extends BroadcastReceiver implements Serializable {

        /**
         * Each branch is a separate if matching one of the six actions in
         * makeGattUpdateIntentFilter; the receiver is registered only with that filter.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();


            if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED")) {
                if (mBleListen != null) {
                    Logger.d("onReceive1: 连接成功");
                    mBleListen.connectSuccess();

                }

            }

            if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED")) {
                if (mBleListen != null) {
                    mBleListen.disConnect(disConnectTimes);
                    disConnectTimes++;
                }

            }

            if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED")) {
                //在这里需要做 启用特征服务
                if(mService!=null){
                    mService.enableTXNotification();
                }

            }
            // An unsupported device is disconnected first and then reported through connectFailed
            // with a fixed message rather than an error code.
            if (action.equals("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART")) {
                if (mService != null) {
                    mService.disconnect();
                }
                if (mBleListen != null) {
                    mBleListen.connectFailed("设备不支持");
                }

            }
            if (action.equals("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE")) {
                // The payload is decoded as UTF-8, so the listener receives text, not the raw
                // bytes.
                final byte[] txValue = intent.getByteArrayExtra("com.nordicsemi.nrfUART.EXTRA_DATA");


                String recorderStr = new String(txValue, StandardCharsets.UTF_8);
                Logger.d("onReceive: 收到数据" + recorderStr);
                if (mBleListen != null) {
                    mBleListen.receiverMessage(recorderStr);
                }


            }
            if (action.equals("com.nordicsemi.nrfUART.SEND_FAILED")) {
                if (mBleListen != null) {
                    Logger.d("onReceive: 命令发送失败");
                    mBleListen.sendFailed();
                }

            }

        }
    }

    /**
     * These action strings must match the ones tested in onReceive exactly; an action added to
     * only one side is either never delivered or never handled.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");//链接状态
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");//断开链接
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");//发现服务
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE"); //接收到notify数据
        intentFilter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");//设备不支持
        intentFilter.addAction("com.nordicsemi.nrfUART.SEND_FAILED");//发送指令失败
        return intentFilter;
    }


    /**
     * Each step runs even if the previous one failed: an unbind exception, such as the
     * IllegalArgumentException thrown when the service is not bound, is swallowed so the service
     * is still stopped.
     */
    public void stop() {

        try {
            Logger.d("我在---");
            mContext.unbindService(mServiceConnection);

        } catch (Exception ignore) {

        }

        // The service is stopped in addition to being unbound, and the reference is cleared so
        // later calls take the null-service paths.
        if (mService != null) {
            Logger.d("我在关闭---");
            mService.stopSelf();
            mService = null;

        } else {
            Logger.d("我是空的---");
        }
        try {
            //取消接受挺广播
            Logger.d("--取消注册---");
            // Unregisters only the receiver stored by the most recent init(); a failure is logged
            // and otherwise ignored.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uartStatusChangeReceiver);


        } catch (Exception e) {
            Logger.d("--取消注册失败---");

        }


    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor, which reads times first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(times);
        dest.writeInt(disConnectTimes);
    }
}
