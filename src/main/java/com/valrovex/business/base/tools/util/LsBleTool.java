/*
 * Runs a one-shot BLE time sync with a device through the singleton returned by getInstance.
 * timeSync(address) starts a 7-second timeout and opens a GATT connection. The GATT callback then
 * discovers services, and enableLsTxService enables two notifications and an indication in
 * sequence on a worker thread before writing a time command to the RX_CMD characteristic. A TX_CMD
 * notification equal to an expected byte sequence ends the session through reportSuccess. Both
 * reportSuccess and reportError disconnect, cancel the timer and notify the static LsBleListener,
 * so an error or the timeout also ends the connection.
 */
package com.valrovex.business.base.tools.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.CountDownTimer;

import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LsBleTool {
    /**
     * Static and set only when the singleton is created, so the context passed to the first
     * getInstance call is used for every later connection.
     */
    private static Context mContext;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Marked volatile because the executor thread in enableLsTxService reads it to check that the
     * connection it started on is still the current one.
     */
    private volatile BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;

    /**
     * Static, so one listener serves every call, and each setLsBleListener call replaces the
     * previous one.
     */
    private static LsBleListener mListener;
    private static final String TAG = "LsBleTool";
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private final static UUID LS_SERVICE_UUID = UUID.fromString("0000a610-0000-1000-8000-00805f9b34fb");

    /* Ls secure service characteristic */
    private static final UUID TX_IND_UUID = UUID.fromString("0000a620-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_ACK_UUID = UUID.fromString("0000a625-0000-1000-8000-00805f9b34fb");
    private static final UUID LS_POWER_UUID = UUID.fromString("0000a640-0000-1000-8000-00805f9b34fb");

    private static final UUID RX_CMD_UUID = UUID.fromString("0000a624-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_CMD_UUID = UUID.fromString("0000a621-0000-1000-8000-00805f9b34fb");

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Counts down 7000 ms with 1000 ms ticks that do nothing; unless reportSuccess or reportError
     * cancels it first, onFinish reports a timeout, which also disconnects.
     */
    private final  CountDownTimer countDownTimer=new CountDownTimer(7000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            reportError("超时了");
        }
    };

    private int mConnectionState = STATE_DISCONNECTED;
    /**
     * Set by disconnect and cleared by timeSync; while true, a GATT disconnect callback is treated
     * as expected and not reported as an error.
     */
    private boolean isClosed = false;

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Service discovery starts only once the link is up; its result comes back in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportMessage("Connected to GATT server.");
                reportMessage("Attempting to start service discovery");
                mBluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                // A disconnect that follows a call to disconnect() is expected, so only an
                // unrequested drop reaches reportError.
                if(!isClosed){
                    reportError("Disconnected from GATT server.");
                }

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only a successful discovery moves on to enabling notifications; any other status is
            // passed to onError as a number.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportMessage("onServicesDiscovered success.");
                enableLsTxService();
            } else {
                reportError("onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Only TX_CMD notifications are examined, and a value that differs from returnData is
            // ignored, so the timeout keeps running until a matching reply arrives or it fires.
            if (characteristic.getUuid().equals(TX_CMD_UUID)) {
                byte[] returnData = {0x10, 0x05, 0x11, 0x00, 0x11, 0x02, 0x01};
                if(characteristic.getValue() == null){
                    // There are probably some other returned data I didn't cover. Just return here to wait for the real result.
                    return;
                }
                if (Arrays.equals(returnData, characteristic.getValue())) {
                    reportSuccess();
                }
            }
        }
    };



    /**
     * Callbacks may come from a GATT callback, the executor thread or the timer, depending on
     * which event triggered them.
     */
    public interface LsBleListener {

        void onMessage(String message);
        void onSuccess();
        void onError(String errorMessage);
    }

    public void setLsBleListener(LsBleListener listener){
        mListener = listener;
    }

    /**
     * Creates the instance on the first call only; later calls return that instance and do not use
     * their context argument.
     */
    public static LsBleTool getInstance( Context context) {
        if(mLsBleTool==null){
            mLsBleTool=new LsBleTool(context);
        }

        return mLsBleTool;
    }
    /**
     * The pool is built in the constructor, and since the singleton is constructed once, one
     * three-thread pool serves every time sync.
     */
    private static ExecutorService executorService;
    private static LsBleTool mLsBleTool;
    private LsBleTool(Context context) {
        mContext = context;
        initialize();
        executorService= Executors.newFixedThreadPool(3);
    }


    /**
     * Runs inside the constructor, before setLsBleListener can be called on the instance, so on
     * first construction its reports reach no listener; the constructor does not check the boolean
     * result.
     */
    private boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                reportError("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            reportError("Unable to obtain a BluetoothAdapter.");
            return false;
        }

        reportMessage("LsBleTool initialize success.");

        return true;
    }

    /**
     * Returns true when a connection attempt has started, not when the time has been synced; the
     * outcome comes later through onSuccess or onError.
     */
    public boolean timeSync(String address) {
        // The timeout starts before the argument checks, and isClosed is reset so that disconnects
        // during this attempt count as errors.
        countDownTimer.start();
        isClosed=false;
        if (mBluetoothAdapter == null || address == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // With the same address and a GATT object still held, that object is reconnected instead
        // of a new one being created.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            reportMessage("Connecting to GATT server.");
            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                reportError("Connect to GATT server error.");
                return false;
            }
        }

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            reportError("Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        close();
        // close() has just released any GATT object for a different address, so only one
        // connection is held; the callbacks of this new connection drive the rest of the sync.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        reportMessage("Connecting to GATT server.");
        return true;
    }
    /**
     * Sets isClosed before tearing down, so the resulting disconnect callback is not reported as
     * an error; when nothing is connected it returns after setting only that flag.
     */
    public void disconnect() {
        isClosed=true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {

            return;
        }
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        close();
    }
    /**
     * Clearing the address means the next timeSync cannot take the reconnect branch, and clearing
     * mBluetoothGatt stops a pending enableLsTxService sequence at its next check.
     */
    private void close() {

        if (mBluetoothGatt == null) {
            return;
        }
        reportMessage("mBluetoothGatt closed.");
        mBluetoothDeviceAddress = null;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }
    private void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            reportError("BluetoothAdapter not initialized.");
            return;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Enables TX_ACK notifications by setting the local flag and writing the notification value to
     * its CCCD; writeDescriptor only starts the write, and its boolean reports whether starting
     * succeeded.
     */
    private void enableTxAckService(){
        if (mBluetoothGatt == null){
            return;
        }
        BluetoothGattService LsService = mBluetoothGatt.getService(LS_SERVICE_UUID);
        if (LsService == null) {
            reportError("Ls main service not found.");
            return;
        }
        BluetoothGattCharacteristic TxCharacteristic = LsService.getCharacteristic(TX_ACK_UUID);
        if (TxCharacteristic == null) {
            reportError("characteristic(0000a625-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(TxCharacteristic, true);
        BluetoothGattDescriptor descriptor = TxCharacteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean rxAckEnableStatus = mBluetoothGatt.writeDescriptor(descriptor);
        reportMessage("characteristic(0000a625-0000-1000-8000-00805f9b34fb) enable notification:" + rxAckEnableStatus);
    }

    private void enableTxCmdService(){
        final BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null){
            return;
        }
        BluetoothGattService LsService = gatt.getService(LS_SERVICE_UUID);
        if (LsService == null) {
            reportError("Ls main service not found.");
            return;
        }
        BluetoothGattCharacteristic TxCharacteristic = LsService.getCharacteristic(TX_CMD_UUID);
        if (TxCharacteristic == null) {
            reportError("characteristic(0000a621-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        gatt.setCharacteristicNotification(TxCharacteristic, true);
        BluetoothGattDescriptor descriptor = TxCharacteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean rxCmdEnableStatus = gatt.writeDescriptor(descriptor);
        reportMessage("characteristic(0000a621-0000-1000-8000-00805f9b34fb) enable notification:" + rxCmdEnableStatus);
    }

    /**
     * Same steps as the two notification methods, except that it writes the indication value to
     * TX_IND's CCCD.
     */
    private void enableIdnService(){
        final BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null){
            return;
        }
        BluetoothGattService LsService = gatt.getService(LS_SERVICE_UUID);
        if (LsService == null) {
            reportError("Ls main service not found.");
            return;
        }
        BluetoothGattCharacteristic IdnCharacteristic = LsService.getCharacteristic(TX_IND_UUID);
        if (IdnCharacteristic == null) {
            reportError("characteristic(0000a620-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        gatt.setCharacteristicNotification(IdnCharacteristic, true);
        BluetoothGattDescriptor descriptor = IdnCharacteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        boolean idnEnableStatus = gatt.writeDescriptor(descriptor);
        Logger.d( "write TxIdnCharCCCD - status=" + idnEnableStatus);
        reportMessage("characteristic(0000a620-0000-1000-8000-00805f9b34fb) enable indication:" + idnEnableStatus);
    }

    /**
     * The Android GATT client handles one write at a time, so the steps are spaced with sleeps:
     * the ack notification now, the cmd notification after 400 ms, the indication after 400 ms
     * more and the time command after another 1000 ms, 1.8 s in all and well inside the 7 s
     * timeout.
     */
    private void enableLsTxService() {
       final BluetoothGatt gatt = mBluetoothGatt;
       enableTxAckService();
       executorService.execute(()->{
           try {
               Thread.sleep(400);
               // Each check skips the remaining steps if the connection was closed or replaced
               // during the sleep, so later writes are not aimed at a released or newer GATT
               // object.
               if (gatt == null || gatt != mBluetoothGatt) return;
               enableTxCmdService();
               Thread.sleep(400);
               if (gatt == null || gatt != mBluetoothGatt) return;
               enableIdnService();
               Thread.sleep(1000);
               if (gatt == null || gatt != mBluetoothGatt) return;
               // The current time in seconds is shifted by a fixed constant before encoding, and
               // only its lowest 32 bits are sent.
               long utc = new Date().getTime() / 1000 - 1262275200;
               // Five fixed header bytes are followed by the value in big-endian order: for utc
               // 0x01020304 the last four bytes are 01, 02, 03, 04.
               byte[] syncTimeCmdValue = {
                       0x10,
                       0x07,
                       0x11,
                       0x02,
                       0x04,
                       (byte) ((utc >> 24) & 0xff),
                       (byte) ((utc >> 16) & 0xff),
                       (byte) ((utc >> 8) & 0xff),
                       (byte) ((utc >> 0) & 0xff),
               };
               writeRXCMDCharacteristic(syncTimeCmdValue);
           } catch (InterruptedException e) {
               // An interrupted sleep ends the session through reportError, which disconnects and
               // cancels the timeout.
               reportError(e.toString());
               e.printStackTrace();
           }
       });

    }

    /**
     * Public, so callers can send their own command bytes over RX_CMD once connected; the reported
     * boolean says whether the write was started, not whether the device received it.
     */
    public   void writeRXCMDCharacteristic(byte[] value) {
        final BluetoothGatt gatt = mBluetoothGatt;
        if( gatt == null){
            reportError("发送指令失败，mBluetoothGatt==null");
            return;
        }

        BluetoothGattService LsService = gatt.getService(LS_SERVICE_UUID);
        if (LsService == null) {
            reportError("Ls main service not found.");
            return;
        }

        BluetoothGattCharacteristic SyncTimeCharacteristic = LsService.getCharacteristic(RX_CMD_UUID);
        if (SyncTimeCharacteristic == null) {
            reportError("characteristic(0000a624-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        SyncTimeCharacteristic.setValue(value);
        boolean sendStatus = gatt.writeCharacteristic(SyncTimeCharacteristic);
        reportMessage("characteristic(0000a624-0000-1000-8000-00805f9b34fb) enable notification:" + sendStatus);
    }




    /**
     * Disconnects and cancels the timeout before notifying, so onSuccess runs with the connection
     * already released and no timeout pending.
     */
    private void reportSuccess() {
        disconnect();
        cancleCountDownTimer();
        if (mListener != null) {
            mListener.onSuccess();
        }
    }
    void cancleCountDownTimer(){
        if(countDownTimer!=null){
            countDownTimer.cancel();

        }
    }

    private void reportMessage(String message) {
        if (mListener != null) {
            mListener.onMessage(message);
        }
    }

    /**
     * Every error ends the session: the connection is released and the timeout cancelled before
     * onError, so a retry needs a new timeSync call.
     */
    private void reportError(String message) {
        disconnect();
        cancleCountDownTimer();

        if (mListener != null) {
            mListener.onError(message);
        }
    }
}
