/*
 * Wraps one BLE GATT connection to a device that offers a UART-style service. connect opens GATT;
 * the callback then discovers services and enables notifications on the TX characteristic. After
 * that, a worker thread sends "start_debug=1" and reports onConnected. Incoming TX notifications
 * go to the listener's onMessage, and sendInfo writes to the RX characteristic. reportError always
 * disconnects first, so any reported failure tears down the link. The isClosed flag keeps a
 * requested teardown from being reported as an error.
 */
package com.valrovex.nb_dfu_update.util;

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

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LbDevUartTool {

    private static final String TAG = "LbDevUartTool";
    /**
     * Single shared instance; the context and listener are static and shared through it. Only the
     * context from the first getInstance call is kept.
     */
    private static LbDevUartTool       mLbUartTool;
    private static Context             mContext;

    private        BluetoothManager    mBluetoothManager;
    private        BluetoothAdapter    mBluetoothAdapter;
    private        BluetoothGatt       mBluetoothGatt;

    private        String              mBluetoothDeviceAddress = null;
    private static LbDevUartListener   mListener;
    private        ExecutorService executorService;

    /**
     * The app writes to RX and receives notifications from TX. CCCD is the standard client
     * characteristic configuration descriptor, which is written to turn notifications on.
     */
    private static final UUID LS_SERVICE_UUID =
            UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID RX_CMD_UUID =
            UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX_CMD_UUID =
            UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD        =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING   = 1;
    private static final int STATE_CONNECTED    = 2;

    private int     mConnectionState = STATE_DISCONNECTED;
    /**
     * Set to true by disconnect and stopToDealGattChange, and reset by connect. While true, a
     * disconnect callback raises no error.
     */
    private boolean isClosed = false;

    private final BluetoothGattCallback   mGattCallback      = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportLog("Connected to GATT server.");
                reportLog("Attempting to start service discovery");
                // Blocks the GATT callback thread for 200 ms before starting discovery. The null
                // check covers close having cleared the GATT reference in the meantime.
                waitFor(200);
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                if (!isClosed){
                    // reportError calls disconnect, which sets isClosed, so a later disconnect
                    // callback does not report again.
                    reportError("Disconnected from GATT server.");
                }

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportLog("onServicesDiscovered success.");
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
            // Only TX notifications are passed on, and a null value is dropped.
            if (characteristic.getUuid().equals(TX_CMD_UUID)){
                if (characteristic.getValue() == null){
                    return;
                }
                reportMessage(characteristic.getValue());
            }
        }
    };

    /**
     * Monitor used only for timed waits. It is never notified in this class, so waitFor normally
     * lasts the full time.
     */
    private Object busyLock = new Object();

    private LbDevUartTool(Context context)
    {
        mContext = context;
        // A failure here is not fatal: reportError's disconnect returns early because there is no
        // GATT yet, and the listener may still be null.
        initialize();
        // Worker pool that runs the post-connection handshake off the GATT callback thread.
        executorService = Executors.newFixedThreadPool(20);
    }

    public void setLbDevUartListener(LbDevUartListener listener)
    {
        mListener = listener;
    }

    public static LbDevUartTool getInstance(Context context)
    {
        if (null == mLbUartTool){
            mLbUartTool = new LbDevUartTool(context);
        }
        return mLbUartTool;
    }

    private boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager)
                    mContext.getSystemService(Context.BLUETOOTH_SERVICE);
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

        reportLog("LsBleTool initialize success.");
        return true;
    }

    private void waitFor(final long time){
        try {
            synchronized (busyLock) {
                busyLock.wait(time);
            }
        }catch (InterruptedException e){
            // Turns an interruption into an unchecked exception, which then escapes on the calling
            // thread.
            throw new RuntimeException(e);
        }

    }

    /**
     * Returns true once connectGatt has been issued, not once the link is up; success comes later
     * through onConnected. Any previous GATT is closed first, so only one connection exists at a
     * time.
     */
    public boolean connect(final String address) {
        isClosed = false;

        if (mBluetoothAdapter == null || address == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            reportError("Device not found.  Unable to connect.");
            return false;
        } else {
            // Connect directly to the device (autoConnect is false).
            close();
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        }

        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        reportLog("Connecting to GATT server.");

        return true;
    }

    public void disconnect() {
        isClosed = true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null){
            return;
        }
        // After the platform disconnect, close() also clears the GATT reference and the stored
        // address.
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        close();
    }

    /**
     * Only raises the flag, so later disconnects are not reported as errors; the connection itself
     * stays open.
     */
    public void stopToDealGattChange(){
        isClosed = true;
    }

    private void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        reportLog("mBluetoothGatt closed.");
        mBluetoothDeviceAddress = null;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    private boolean enableTxCmdService(){

        if (mBluetoothGatt == null) {
            reportError("enable tx failed，mBluetoothGatt==null");
            return false;
        }

        BluetoothGattService gattService = mBluetoothGatt.getService(LS_SERVICE_UUID);
        if (gattService == null){
            reportError("LB uart service not found.");
            return false;
        }

        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(TX_CMD_UUID);
        if (characteristic == null){
            reportError("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) not found.");
            return false;
        }

        // Notifications need both the local subscription and the CCCD write to the remote device;
        // the setCharacteristicNotification call alone does not enable them.
        mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        boolean ret = mBluetoothGatt.writeDescriptor(descriptor);
        if (!ret){
            reportError("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) enable notification:" + ret);
        }
        reportLog("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) enable notification:" + ret);
        return ret;
    }

    private void enableLsTxService() {

        if (enableTxCmdService()){
            // Handshake sequence: wait 500 ms, send the debug command, wait 500 ms, then report
            // connected. onConnected fires even if sendInfo returned false or a sleep was
            // interrupted.
            executorService.execute(() -> {
                try {
                    Thread.sleep(500);
                    sendInfo("start_debug=1\r\n".getBytes());
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                reportConnected();
            });
        }
    }

    /**
     * The result reflects whether the platform accepted the write for queuing, not whether the
     * device received it. A write can be refused while another GATT operation is still pending.
     */
    public boolean sendInfo(byte[] data) {

        if (mBluetoothGatt == null) {
            reportError("write value failed，mBluetoothGatt==null");
            return false;
        }

        BluetoothGattService gattService = mBluetoothGatt.getService(LS_SERVICE_UUID);
        if (gattService == null){
            reportError("LB uart service not found.");
            return false;
        }

        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(RX_CMD_UUID);
        if (characteristic == null){
            reportError("characteristic(6e400002-b5a3-f393-e0a9-e50e24dcca9e) not found.");
            return false;
        }

        characteristic.setValue(data);
        return mBluetoothGatt.writeCharacteristic(characteristic);
    }

    private void reportMessage(byte[] data){
        if (null != mListener){
            mListener.onMessage(data);
        }
    }

    private void reportConnected(){
        if (null != mListener){
            mListener.onConnected();
        }
    }

    private void reportLog(String msg){
        if (null != mListener){
            mListener.onLog(msg);
        }
    }

    /**
     * Disconnects before notifying, so the listener always sees an already torn-down connection.
     */
    private void reportError(String msg){
        disconnect();
        if (null != mListener){
            mListener.onError(msg);
        }
    }

    /**
     * Callbacks arrive off the main thread: onMessage and most onLog and onError calls come from
     * the GATT callback thread, and onConnected comes from a worker-pool thread.
     */
    public interface LbDevUartListener{

        void onMessage(byte[]data);

        void onConnected();

        void onLog(String msg);

        void onError(String error);

    }
}
