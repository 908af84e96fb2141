/*
 * Opens BLE GATT links to several peripherals at once and treats each as a serial port. One
 * callback and one static listener serve every link, and each event carries its BluetoothGatt so
 * callers can tell devices apart. After connect succeeds, the callback discovers services and
 * enables notifications on the TX characteristic by writing its CCCD. A pool thread then sends a
 * start command through sendInfo on the RX characteristic and reports onConnected; later TX
 * notifications go to onMessage. Every reportError first disconnects and closes that gatt, and
 * closedGatts stops the disconnect that follows from being reported a second time.
 */
package com.valrovex.lbdevtool;

import android.annotation.SuppressLint;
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

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 可多设备连接的串口
 */

@SuppressLint({"MissingPermission", "NewApi"})
public class LbMultipleDevUartTool {

    private final static String TAG = LbMultipleDevUartTool.class.getSimpleName();


    // Created lazily by getInstance; the Context passed on the first call is kept and later
    // contexts are ignored.
    private static LbMultipleDevUartTool mLbUartTool;
    private static Context mContext;
    // Static and single, so one listener receives events for every connection; setting it replaces
    // the previous one.
    private static LbDevUartListener mListener;
    // Callbacks run on the thread that raised them: GATT callback threads, the caller of connect
    // or sendInfo, or a pool worker for onConnected.
    public interface LbDevUartListener {
        void onLog(BluetoothGatt bluetoothGatt, String log);
        void onMessage(BluetoothGatt gatt, byte[] bytes);
        void onConnected(BluetoothGatt bluetoothGatt);
        void onError(BluetoothGatt bluetoothGatt, String error);
    }

    public void setLbDevUartListener(LbDevUartListener uartListener){
        mListener = uartListener;
    }

    private final static UUID LS_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    // Written by sendInfo to send data to the device.
    private final static UUID RX_CMD_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    // The device notifies on this characteristic; its values reach onMessage.
    private final static UUID TX_CMD_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    // Standard Client Characteristic Configuration descriptor (0x2902); writing the enable value
    // to it turns on notifications.
    private final static UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private String mBluetoothDeviceAddress;
    // One field shared by all connections, so it only holds the state from the latest event of any
    // gatt.
    private int mConnectionState = STATE_DISCONNECTED;

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    // Set before a requested disconnect. Each disconnected gatt is also kept in closedGatts, so the
    // disconnect callback that follows for it is not reported as an error.
    private boolean isClosed = false;
    // Weak keys let a closed gatt drop out once nothing else references it; synchronized because
    // disconnect adds from caller threads while the callback reads from binder threads.
    private final Set<BluetoothGatt> closedGatts =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BluetoothGatt, Boolean>()));
    private int reconnectTime = 5;

    // A single instance passed to every connectGatt call; all per-device logic keys off the gatt
    // argument.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportLog(gatt,"Connected to GATT server.");
                // Attempts to discover services after successful connection.
                reportLog(gatt,"Attempting to start service discovery");
                // Its result arrives in onServicesDiscovered.
                gatt.discoverServices();

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                // Only disconnects nobody asked for reach onError. reportError itself calls
                // disconnect, which marks that gatt as closed.
                if(!closedGatts.contains(gatt)){
                    reportError(gatt,"Disconnected from GATT server.");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportLog(gatt,"onServicesDiscovered success.");
                enableLsTxService(gatt);
            } else {
                reportError(gatt,"onServicesDiscovered received: " + status);
            }
        }

        // Reads are never issued here, so this is left empty.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status){
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Only TX notifications are forwarded; a null value is dropped without a report.
            if(characteristic.getUuid().equals(TX_CMD_UUID)){
                if(characteristic.getValue() == null){
                    return;
                }
                reportMessage(gatt, characteristic.getValue());
            }
        }
    };


    // The result of initialize is ignored, so the adapter may stay null; the public methods check
    // it before use.
    private LbMultipleDevUartTool(Context context) {
        mContext = context;
        initialize();
        executorService = Executors.newFixedThreadPool(33);
    }

    private ExecutorService executorService;

    public static LbMultipleDevUartTool getInstance(Context context){
        if(mLbUartTool == null){
            mLbUartTool = new LbMultipleDevUartTool(context);
        }
        return mLbUartTool;
    }

    // Returns false when there is no BluetoothManager or adapter; the isEnabled and getState
    // results are discarded, so a disabled adapter is not rejected here.
    private boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        }
        mBluetoothAdapter.isEnabled();
        mBluetoothAdapter.getState();
        return true;
    }

    // Scan results are ignored; scan and stopScan only start and stop discovery.
    BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                }
            };

    public void scan(){
        if(mBluetoothAdapter != null){
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    public void stopScan(){
        if(mBluetoothAdapter != null){
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    // Each call returns a new BluetoothGatt, which is how several devices stay connected at once;
    // returns null if there is no adapter or the address is null. autoConnect false makes a
    // direct, one-shot attempt.
    public BluetoothGatt connect(final String address){
        if (mBluetoothAdapter != null) {
            // Any running scan is stopped before connecting.
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        // Cleared for the new connection; its new BluetoothGatt is not marked as closed.
        isClosed = false;
        if (mBluetoothAdapter == null || address == null) {
            return null;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return null;
        }

        final BluetoothGatt mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        // Overwritten by every connect, so it only holds the most recent address.
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        reportLog(mBluetoothGatt,"Connecting to GATT server.");
        return mBluetoothGatt;
    }

    // The gatt is added to closedGatts before disconnecting, so the later STATE_DISCONNECTED
    // callback for it is not turned into onError. With a null gatt only isClosed changes.
    public void disconnect(BluetoothGatt gatt) {
        isClosed = true;
        if (mBluetoothAdapter == null || gatt == null) {
            return;
        }
        closedGatts.add(gatt);
        gatt.disconnect();
        gatt.close();
        // Logs, clears the stored address and closes the gatt again.
        close(gatt);
    }

    private void close(BluetoothGatt gatt) {
        if (gatt == null) {
            return;
        }
        reportLog(gatt,"mBluetoothGatt closed.");
        mBluetoothDeviceAddress = null;
        gatt.close();
    }

    // Walks service, then TX characteristic, then CCCD; each missing step reports an error, which
    // also disconnects the gatt. The return value only says whether the descriptor write was
    // queued.
    private boolean enableTxCmdService(BluetoothGatt gatt) {
        if (gatt == null) {
            reportError(gatt,"enable tx failed，mBluetoothGatt==null");
            return false;
        }
        BluetoothGattService service = gatt.getService(LS_SERVICE_UUID);
        if (service == null) {
            reportError(gatt,"LB uart service not found.");
            return false;
        }

        final BluetoothGattCharacteristic characteristic = service.getCharacteristic(TX_CMD_UUID);
        if (characteristic == null) {
            reportError(gatt,"characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) not found.");
            return false;
        }
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(CCCD);
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        boolean result = gatt.writeDescriptor(clientConfig);
        if(!result){
            reportError(gatt,"characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) enable notification:"+result);
        }
        reportLog(gatt,"characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) enable notification:"+result);

        return result;
    }


    // Runs only if the notification write was queued. The first 500 ms pause lets that write
    // finish, since a GATT client handles one operation at a time. onConnected is still reported
    // if the sleep is interrupted.
    private void enableLsTxService(final BluetoothGatt gatt){
        if(enableTxCmdService(gatt)){
            executorService.execute(() -> {
                try {
                    Thread.sleep(500);
                    sendInfo(gatt, "start_debug=1\r\n".getBytes());
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                reportConnected(gatt);
            });
        }
    }


    // Writes the bytes to RX as a single write and returns whether Android queued it. A missing
    // gatt, service or characteristic reports an error, which disconnects that gatt.
    public boolean sendInfo(BluetoothGatt gatt, byte[] data) {
        if (gatt == null) {
            reportError(gatt,"write value failed，mBluetoothGatt==null");
            return false;
        }
        BluetoothGattService service = gatt.getService(LS_SERVICE_UUID);
        if (service == null) {
            reportError(gatt,"LB uart service not found.");
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(RX_CMD_UUID);
        if (characteristic == null) {
            reportError(gatt,"characteristic(6e400002-b5a3-f393-e0a9-e50e24dcca9e) not found.");
            return false;
        }
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }

    private void reportMessage(BluetoothGatt bluetoothGatt, byte[] messageData) {
        if(mListener != null){
            mListener.onMessage(bluetoothGatt, messageData);
        }
    }

    private void reportConnected(BluetoothGatt bluetoothGatt) {
        if(mListener != null){
            mListener.onConnected(bluetoothGatt);
        }
    }

    private void reportLog(BluetoothGatt bluetoothGatt, String log){
        if(mListener != null){
            mListener.onLog(bluetoothGatt, log);
        }
    }

    // Disconnects before notifying, so the listener gets an already closed gatt.
    private void reportError(BluetoothGatt bluetoothGatt, String error){
        disconnect(bluetoothGatt);
        if(mListener != null){
            mListener.onError(bluetoothGatt, error);
        }
    }
}
