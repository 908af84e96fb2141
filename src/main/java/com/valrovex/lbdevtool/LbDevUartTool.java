/*
 * Connects to one Bluetooth LE peripheral over GATT, turns on notifications from its transmit
 * characteristic, and exchanges raw byte packets through its receive characteristic. A lazily
 * created singleton holds the adapter, the current BluetoothGatt and a queue of outgoing packets.
 * connect and commitInfo fill the queue, and a pooled worker started after service discovery
 * drains it one write at a time through sendInfo. The GATT callback drives the sequence: link up,
 * service discovery, notification enable, MTU request, then onConnected. Write and MTU callbacks
 * clear a busy flag and notify a shared monitor so waiting workers resume early; every reportError
 * also tears the connection down.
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
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The class makes no runtime permission checks of its own, so callers must already hold the
 * Bluetooth permissions before calling connect.
 */
@SuppressLint("MissingPermission")
public class LbDevUartTool {
    /**
     * Of these states, only STATE_DISCONNECTED is ever tested, by the send loop, to decide when to
     * stop.
     */
    private final static int STATE_DISCONNECTED = 0;
    private final static int STATE_CONNECTING = 1;
    private final static int STATE_CONNECTED = 2;
    private static final String TAG = "LbDevUartTool";
    /**
     * These are static and shared by the singleton, so each setter replaces the listener for every
     * caller.
     */
    private static Context mContext;
    private static LbDevUartListener mListener;
    private static LbDevStateListener mStateListener;
    /**
     * Built on the first getInstance call; the Context given then is kept, and contexts passed
     * later are ignored.
     */
    private static LbDevUartTool mLbUartTool=null;

    //lb uart service
    private final static UUID LS_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    //receive data from the App
    private final static UUID RX_CMD_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    //transfer data to the App
    private final static UUID TX_CMD_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    //client characteristic configuration descriptor(CCCD).
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * connect compares this with the requested address to reuse the existing BluetoothGatt; close
     * resets it to null.
     */
    private String mBluetoothDeviceAddress;
    /**
     * Volatile because GATT callback threads and pool workers read it while connect and close
     * replace or null it.
     */
    private volatile BluetoothGatt mBluetoothGatt;

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private volatile int mConnectionState = STATE_DISCONNECTED;
    /**
     * disconnect sets this before tearing down, so the disconnect callback that follows does not
     * raise an error; connect clears it.
     */
    private boolean isClosed = false;

    public void setLbDevUartListener(LbDevUartListener listener) {
        mListener = listener;
    }
    public void setLbDevStateListener(LbDevStateListener listener) {
        mStateListener = listener;
    }

    public static LbDevUartTool getInstance(Context context) {
        if(mLbUartTool==null) {
            mLbUartTool = new LbDevUartTool(context);
        } return mLbUartTool;
    }

    private LbDevUartTool(Context context) {
        mContext = context;
        initialize();
        // These 20 threads run both the post-discovery setup task and the send loop; each
        // successful discovery submits one more of each.
        executorService=Executors.newFixedThreadPool(20);

    }
    /**
     * Implements callback methods for GATT events that the app cares about.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            reportLog("onConnectionStateChange " + status + "   " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportLog("Connected to GATT server." + gatt.getDevice().getAddress());
                reportLog("Attempting to start service discovery");
                if (mStateListener !=null){
                    mStateListener.onConnect();
                }
                // Waits up to 200 ms on the shared monitor before discovery; a wakeLock from
                // another thread can end the pause sooner.
                waitFor(200);
                // Attempts to discover services after successful connection.
                if(mBluetoothGatt!=null){
                    mBluetoothGatt.discoverServices();
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                // Unsent packets are dropped; if the app did not call disconnect, reportError then
                // runs disconnect and closes the GATT handle.
                devQueue.clear();
                if(!isClosed){
                    reportError("Disconnected from GATT server.");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On success, notification setup and the send loop are scheduled; any other status
            // goes through reportError and disconnects.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportLog("onServicesDiscovered success.");
                /**
                 * enable tx service.
                 */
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
            // Only notifications from the TX characteristic reach the listener, and null values
            // are dropped.
            if (characteristic.getUuid().equals(TX_CMD_UUID)) {
                if(characteristic.getValue()==null) {
                    return;
                }
                reportMessage(characteristic.getValue());
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // Ends the busy period that requestMtu began and wakes any thread waiting on busyLock.
            isBusy=false;
            wakeLock();
            reportLog("MTU：changed = "+mtu);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The status is not checked, so a failed write also frees the loop to send the next
            // packet.
            isBusy = false;
            wakeLock();
        }


    };

    /**
     * Filled by connect and commitInfo, drained by the send loop, and emptied on disconnect.
     */
    private ConcurrentLinkedQueue<byte[]> devQueue = new ConcurrentLinkedQueue<byte[]>();
    /**
     * Used only for timed waits and notifyAll wake-ups, not to guard shared data.
     */
    private Object busyLock = new Object();//锁
    /**
     * True from the moment a write or MTU request is issued until its callback arrives.
     */
    private volatile boolean isBusy = false;//线程忙闲


    private ExecutorService executorService;
    /**
     * 发送任务调度(开启子线程)
     */
    private void dispatchSendTask(){
        // The send loop first waits up to 5000 ms, which the MTU callback usually cuts short: the
        // setup task sleeps 800 + 500 ms and then requests the MTU, so sending can start roughly
        // 1.3 s in. When a write is pending, the loop waits up to 2000 ms or until its callback
        // notifies. It ends once the state is disconnected or the handle is null.
        executorService.execute(()->{
            Log.e("devuser", "dispatchSendTask: 开始等待" );
            waitFor(5000);
            // 连接成功延时80ms在进行仔细
            waitFor(80);
            while (true) {
                // 忙碌,则延时等待
                if(isBusy){
                    waitFor(2000);
                }
                if(mConnectionState == STATE_DISCONNECTED||mBluetoothGatt==null){
                    return;
                }
                byte[] data = devQueue.poll();
                if (data != null) {
                    sendInfo(data);
                }
            }
        });
    }

    /**
     * 异步延时
     * @param timeout 最长等待时间(毫秒)
     */
    private void waitFor(long timeout) {
        // The lock is held only while waiting; an interrupt becomes a RuntimeException that ends
        // the current task.
        try {
            synchronized(busyLock){
                busyLock.wait(timeout);
            }

        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 延时释放
     */
    private void wakeLock() {
        synchronized (busyLock) {
            // Wakes every waiter at once, and each waiter rechecks connection state and the queue
            // itself.
            busyLock.notifyAll();
        }

    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    private boolean initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (mBluetoothManager == null) {
            // On failure, the adapter stays null, so every later connect is rejected.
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
        reportLog("LsBleTool initialize success.");
        return true;
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address The device address of the destination device.
     * @return Return true if the connection is initiated successfully. The connection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public boolean connect(final String address) {
        // Queued ahead of the checks, but each failure below goes through reportError, whose
        // disconnect clears the queue again. The command therefore survives only when an attempt
        // actually starts, and it is sent before later packets.
        devQueue.offer("start_debug=1\r\n".getBytes());
        isClosed = false;
        if (mBluetoothAdapter == null || address == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            reportLog("Connecting to GATT server.");
            // Reuse is possible only while the old handle is still held; close nulls both the
            // address and the handle, so after a disconnect the connectGatt path below runs.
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
        if (mBluetoothGatt != null) {
            // The old client is released so that only one BluetoothGatt is ever held.
            mBluetoothGatt.close();
        }
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        reportLog("Connecting to GATT server.");
        return true;
    }

    /**
     * Disconnects an existing connection or cancel a pending connection.
     */
    public void disconnect() {
        devQueue.clear();
        // Set before the GATT disconnect so the resulting state callback is treated as expected
        // and not as an error.
        isClosed = true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            // Even with no connection, waiting workers are woken so a parked send loop sees the
            // null handle and exits.
            wakeLock();
            return;
        }
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        close();
    }

    /**
     * Releases the GATT client and forgets the connected device.
     */
    private void close() {
        reportLog("mBluetoothGatt closed.");
        // Clearing the address forces the next connect to build a fresh BluetoothGatt.
        mBluetoothDeviceAddress = null;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
        wakeLock();
    }

    private boolean enableTxCmdService() {
        if (mBluetoothGatt == null) {
            reportError("enable tx failed，mBluetoothGatt==null");
            return false;
        }
        BluetoothGattService nusService = mBluetoothGatt.getService(LS_SERVICE_UUID);
        if (nusService == null) {
            reportError("LB uart service not found.");
            return false;
        }
        BluetoothGattCharacteristic txChar = nusService.getCharacteristic(TX_CMD_UUID);
        if (txChar == null) {
            reportError("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) not found.");
            return false;
        }
        // Local routing and the CCCD write are both needed: the first delivers notifications to
        // the callback, the second tells the peer to send them.
        mBluetoothGatt.setCharacteristicNotification(txChar, true);
        BluetoothGattDescriptor descriptor = txChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean status = mBluetoothGatt.writeDescriptor(descriptor);
        if (!status) {
            reportError("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) enable notification:" + status);
        }
        reportLog("characteristic(6e400003-b5a3-f393-e0a9-e50e24dcca9e) enable notification:" + status);
        return status;
    }

    /**
     * 更改mtu大小
     * @param mtu 设置mtu值
     * @return 是否成功发起请求
     */
    private boolean requestMtu(int mtu) {
        if (mBluetoothGatt == null) {
            reportError("requestMtu failed，mBluetoothGatt==null");
            return false;
        }
        reportLog("MTU：change to = "+mtu);
        // Set before the request so the send loop holds off until onMtuChanged clears it.
        isBusy=true;
        return mBluetoothGatt.requestMtu(mtu);
    }

    /**
     * The MTU value is read when setup runs after discovery, so a change must come before that
     * point to affect a connection.
     */
    int defaultMtu=237;
    /**
     * 设置默认mtu值
     * @param mtu mtu值
     */
    public void setDefaultMtuSize(int mtu){
        // Zero and negative values are ignored, leaving the previous value in place.
        if (mtu>0) {
            defaultMtu=mtu;
        }

    }

    private void enableLsTxService() {

        // Runs 800 ms, enable, 500 ms, MTU, 200 ms, so onConnected reaches the listener about 1.5
        // s after discovery. On failure, wakeLock releases the send loop, which then finds the
        // handle already nulled by reportError.
        executorService.execute(()->{
            try {
                //设置mtu
                Thread.sleep(800);
                if (enableTxCmdService()) {
                    Thread.sleep(500);
                    requestMtu(defaultMtu);
                    Thread.sleep(200);
                    reportConnected();
                } else {
                    wakeLock();
                }
            } catch (InterruptedException e) {
                wakeLock();
                throw new RuntimeException(e);
            }
        });
        // Started alongside setup; its initial wait keeps packets from going out before
        // notifications and the MTU are in place, unless it is woken early.
        dispatchSendTask();
    }

    public boolean commitInfo(byte[] bytes) {
        // The check runs before the offer, so the queue can reach 1001 entries: at a size of 1000
        // the packet is still accepted.
        if (devQueue.size() > 1000) {
            return false;
        }
        return devQueue.offer(bytes);
    }

    /**
     * Write a raw message to the rx characteristic
     *
     * @param bytes The raw message to be written
     */
    public boolean sendInfo(byte[] bytes) {
        // Called by the send loop, but it is also public; a direct call skips the queue while
        // still setting the busy flag.
        if (mBluetoothGatt == null) {
            reportError("write value failed，mBluetoothGatt==null");
            return false;
        }
        BluetoothGattService nusService = mBluetoothGatt.getService(LS_SERVICE_UUID);
        if (nusService == null) {
            reportError("LB uart service not found.");
            return false;
        }
        BluetoothGattCharacteristic rxChar = nusService.getCharacteristic(RX_CMD_UUID);
        if (rxChar == null) {
            reportError("characteristic(6e400002-b5a3-f393-e0a9-e50e24dcca9e) not found.");
            return false;
        }
        rxChar.setValue(bytes);
        // Raised before the write so the loop waits for onCharacteristicWrite before sending the
        // next packet.
        isBusy= true;
        boolean status = mBluetoothGatt.writeCharacteristic(rxChar);
        // The bytes are decoded with the platform default charset only for this log text.
        reportLog("sendInfo: "+status+"| MAC="+mBluetoothGatt.getDevice().getAddress()+"| ASCII= " + new String(bytes));
        Log.e(TAG, "sendInfoResult: "+status+"|"+new String(bytes) );
        return status;
    }



    /**
     * 获取bt返回的数据
     * @param data 设备返回的数据
     */
    private void reportMessage(byte[] data) {
        if (mListener != null) {
            // Called from onCharacteristicChanged, so it runs on the GATT callback thread.
            mListener.onMessage(data);
        }

    }

    /**
     * ble连接状态
     */
    private void reportConnected() {
        if (mListener != null) {
            // Fires only after the whole setup sequence, unlike the state listener's onConnect,
            // which fires at link-up.
            mListener.onConnected();
        }
    }

    private void reportLog(String message) {
        if (mListener != null) {
            mListener.onLog(message);
        }
    }

    private void reportError(String message) {
        // Disconnects first, so each reported error ends the connection and clears the queue
        // before the listener hears of it.
        disconnect();
        if(mListener!=null){
            mListener.onError(message);
        }
    }

    /**
     * Methods may be called on GATT callback threads or on pool worker threads.
     */
    public interface LbDevUartListener {
        void onMessage(byte[] bytes);

        void onConnected();

        void onLog(String message);

        void onError(String message);
    }

    /**
     * onConnect runs as soon as the link is up, before services are discovered or notifications
     * enabled.
     */
    public interface LbDevStateListener {
        /**
         * 连接ble成功时的回调
         */
        void onConnect();
    }

}
