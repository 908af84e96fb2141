/*
 * Runs a one-shot Bluetooth LE time sync with a device that offers LS_SERVICE_UUID, and reports
 * progress and the outcome through a listener. timeSync opens a GATT connection and starts a
 * ten-second timeout on the main thread. The GATT callback then discovers services and subscribes
 * to three characteristics, pausing between steps on a worker thread. After that it writes a time
 * command to RX_CMD_UUID. A reply on TX_CMD_UUID equal to a fixed byte sequence ends the sync with
 * onSuccess; a failed step, an unexpected drop or the timeout ends it with onError, and either way
 * the timer is cancelled and the connection closed before the listener is called. getInstance
 * keeps one instance per process, and the listener and context are static and shared.
 */
package com.valrovex.lbdevtool;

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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LsBleTool {
    private final static String TAG = "LsBleTool";

    /**
     * Static, so a listener set once stays in place for every later sync until it is replaced;
     * while it is null, every event is dropped.
     */
    private static LsBleListener mListener;
    private static LsBleTool mLsBleTool;
    /**
     * The context from the first getInstance call, kept for the life of the process and used to
     * look up the Bluetooth service and to call connectGatt.
     */
    private static Context mContext;

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * The current connection, or null once closed; asynchronous steps compare it with a copy they
     * captured earlier to notice that it was closed or replaced in between.
     */
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    private int mConnectionState = STATE_DISCONNECTED;
    /**
     * Set by disconnect before the link drops, so the STATE_DISCONNECTED callback that follows is
     * not reported as an error; cleared at the start of each timeSync.
     */
    private boolean isClosed=false;

    /**
     * The ten-second guard for one sync; it is created and started on the main thread and
     * cancelled by reportSuccess and reportError.
     */
    private CountDownTimer downTimer;

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private static final UUID LS_SERVICE_UUID = UUID.fromString("0000a610-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_IND_UUID = UUID.fromString("0000a620-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_ACK_UUID = UUID.fromString("0000a625-0000-1000-8000-00805f9b34fb");
    private static final UUID LS_POWER_UUID = UUID.fromString("0000a640-0000-1000-8000-00805f9b34fb");
    private static final UUID RX_CMD_UUID = UUID.fromString("0000a624-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_CMD_UUID = UUID.fromString("0000a621-0000-1000-8000-00805f9b34fb");
    /**
     * Standard client characteristic configuration descriptor; writing it switches notifications
     * or indications on at the device.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Runs the timed setup sequence away from the GATT callback thread, so its sleeps do not hold
     * up later GATT callbacks.
     */
    private static ExecutorService executorService;

    /**
     * Instances come only from getInstance. If initialize fails, mBluetoothAdapter stays null and
     * every later timeSync fails at its first check.
     */
    private LsBleTool(Context context) {
        mContext = context;
        initialize();
        executorService= Executors.newFixedThreadPool(3);
    }

    /**
     * 设置时间同步监听器
     *
     */
    public void setLsBleListener(LsBleListener listener) {
        mListener = listener;
    }

    /**
     * Lazily creates the single instance; the context passed on any later call is ignored.
     */
    public static LsBleTool getInstance(Context context) {
        if (mLsBleTool == null) {
            mLsBleTool = new LsBleTool(context);
        }
        return mLsBleTool;
    }

    // Implements callback methods for GATT events that the app cares about.  For example,
// connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A successful connection only starts service discovery; the sync continues in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportMessage("Connected to GATT server.");
                // Attempts to discover services after successful connection.
                reportMessage("Attempting to start service discovery");
                mBluetoothGatt.discoverServices();

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                // A drop that follows disconnect() stays silent; any other drop, including one
                // during connecting, aborts the sync through reportError.
                if(!isClosed){
                    reportError("Disconnected from GATT server.");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportMessage("onServicesDiscovered success.");
                // 开启访问权限
                enableLsTxService();
            } else {
                // A failed discovery ends the sync, and the GATT status code is passed on in the
                // error text.
                String errorMsg = "onServicesDiscovered received: " + status;
                reportError(errorMsg);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Only values pushed on TX_CMD_UUID are checked, and only a value equal to suc in
            // length and in every byte counts as success; any other value is ignored and leaves
            // the timer running.
            if (characteristic.getUuid().equals(TX_CMD_UUID)) {
                byte[] suc = new byte[]{0x10, 0x05, 0x11, 0x00, 0x11, 0x02, 0x01};
                byte[] data = characteristic.getValue();
                if (data == null) {
                    return;
                }
                if (Arrays.equals(suc, characteristic.getValue())) {
                    //同步成功
                    reportSuccess();

                }

            }
        }
    };

    /**
     * Looks up the BluetoothManager and then its adapter, returning false with an error report if
     * either is missing. When the first instance is built, mListener is still null, so these
     * reports reach no one.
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
     * Starts one sync and returns as soon as the connection is requested; the outcome arrives
     * later through the listener. It returns false when the adapter or address is missing, the
     * device is not found or a reconnect is refused, and each of these is also reported through
     * onError.
     */
    public boolean timeSync(String address) {
        isClosed=false;
        if (mBluetoothAdapter == null || address == null) {
            String errorMsg = "BluetoothAdapter not initialized or unspecified address.";
            reportError(errorMsg);
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            // Same address with a GATT client still open: that client is reused with connect()
            // instead of opening a new one, and no timeout timer is started on this path.
            reportMessage("Connecting to GATT server.");
            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                String errorMsg = "Connect to GATT server error.";
                reportError(errorMsg);
                return false;
            }
        }

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            String errorMsg = "Device not found.  Unable to connect.";
            reportError(errorMsg);
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        if (mBluetoothGatt != null) {
            // Any previous client is closed first so its callbacks stop; the address field is not
            // cleared here but overwritten just below.
            mBluetoothGatt.close();
        }
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        reportMessage("Connecting to GATT server.");

        // Cancels a timer left from an earlier sync so it cannot fire an error during this one.
        if (downTimer != null) {
            downTimer.cancel();
        }
        final BluetoothGatt gatt = mBluetoothGatt;
        // CountDownTimer needs a Looper on the thread that creates it, so it is built on the main
        // thread. If mBluetoothGatt has changed by the time the post runs, for example because an
        // error already closed it, no timer is started.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mBluetoothGatt != gatt) {
                return;
            }
            // Fires once after 10000 ms, and the ticks do nothing; when it finishes, the sync
            // fails through reportError, which also closes the connection.
            downTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    reportError("设置超时...");
                }
            };
            downTimer.start();
        });
        return true;
    }


    // 主动断开
    public void disconnect() {
        // Set before the null check, so it stays set even when there was nothing to close.
        isClosed=true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // disconnect() asks the link to drop, close() frees the GATT client, and this.close() then
        // clears the fields so the next timeSync opens a fresh connection.
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        this.close();
    }

    /**
     * Closes the client and clears both the address and the reference. It does nothing when no
     * client is open, and it sends its message only when one was.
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
            String errorMsg = "BluetoothAdapter not initialized.";
            reportError(errorMsg);
            return;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    //开启权限-写请求回复(value = 00002902-0000-1000-8000-00805f9b34fb)
    private void enableTxAckService() {
        // Subscribes to TX_ACK_UUID in two steps: the local flag through
        // setCharacteristicNotification, then the remote CCCD write. A missing service or
        // characteristic ends the sync through reportError.
        if (mBluetoothGatt == null) return;
        // 开启服务允许
        BluetoothGattService gattService = mBluetoothGatt.getService(LS_SERVICE_UUID);
        if (gattService == null) {
            reportError("Ls main service not found.");
            return;
        }

        // 写请求回复0xA625
        BluetoothGattCharacteristic ackChar = gattService.getCharacteristic(TX_ACK_UUID);
        if (ackChar == null) {
            reportError("characteristic(0000a625-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        // 第一步：设置蓝牙gatt的通知为事使能
        boolean isEnableNotification = mBluetoothGatt.setCharacteristicNotification(ackChar, true);

        // 第二步：向特征的描述中写入数据
        BluetoothGattDescriptor descriptor = ackChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // writeDescriptor only queues the request: the boolean says whether it was accepted, not
        // whether the device applied it. The result of setCharacteristicNotification is
        // overwritten here and never reported.
        isEnableNotification = mBluetoothGatt.writeDescriptor(descriptor);
        reportMessage("characteristic(0000a625-0000-1000-8000-00805f9b34fb) enable notification:"+isEnableNotification);
    }

    //开启权限-写请求回复(value = 00002902-0000-1000-8000-00805f9b34fb)
    private void enableTxCmdService() {
        // Works on a captured copy, so a close that nulls the field from another thread cannot
        // affect this call once the null check has passed.
        final BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) return;
        // 开启服务允许
        BluetoothGattService gattService = gatt.getService(LS_SERVICE_UUID);
        if (gattService == null) {
            reportError("Ls main service not found.");
            return;
        }

        // 写请求回复0xA621
        BluetoothGattCharacteristic ackChar = gattService.getCharacteristic(TX_CMD_UUID);
        if (ackChar == null) {
            reportError("characteristic(0000a621-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        // 第一步：设置蓝牙gatt的通知为事使能
        boolean isEnableNotification = gatt.setCharacteristicNotification(ackChar, true);

        // 第二步：向特征的描述中写入数据
        BluetoothGattDescriptor descriptor = ackChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        isEnableNotification = gatt.writeDescriptor(descriptor);
        reportMessage("characteristic(0000a621-0000-1000-8000-00805f9b34fb) enable notification:"+isEnableNotification);
    }

    //开启权限-写请求回复(value = 00002902-0000-1000-8000-00805f9b34fb)
    private void enableIdnService() {
        final BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) return;
        // 开启服务允许
        BluetoothGattService gattService = gatt.getService(LS_SERVICE_UUID);
        if (gattService == null) {
            reportError("Ls main service not found.");
            return;
        }

        // 写请求回复0xA620
        final BluetoothGattCharacteristic ackChar = gattService.getCharacteristic(TX_IND_UUID);
        if (ackChar == null) {
            reportError("characteristic(0000a620-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        // 第一步：设置蓝牙gatt的通知为事使能
        boolean isEnableNotification = gatt.setCharacteristicNotification(ackChar, true);

        // 第二步：向特征的描述中写入数据
        BluetoothGattDescriptor descriptor = ackChar.getDescriptor(CCCD);
        // This characteristic gets indications, which the device sends with acknowledgement, while
        // the other two get notifications.
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        boolean status = gatt.writeDescriptor(descriptor);
        Log.w(TAG, "write TxIdnCharCCCD - status=" + status);
        reportMessage("characteristic(0000a620-0000-1000-8000-00805f9b34fb) enable indication:"+status);
    }

    /**
     * Starts on the GATT callback thread: the first subscription runs in place and the rest run on
     * the executor. The captured gatt is compared after enableTxAckService because a failure there
     * calls reportError, which nulls mBluetoothGatt, and the sequence then stops.
     */
    private void enableLsTxService() {
        // 启动各项特性Ack
        final BluetoothGatt gatt = mBluetoothGatt;
        enableTxAckService();
        if (mBluetoothGatt != gatt) {
            return;
        }
        // 此处开启新的线程
        executorService.execute(()->{
            try {
                // 延时400ms
                Thread.sleep(400);
                enableTxCmdService();
                // 延时400ms
                Thread.sleep(400);
                enableIdnService();
                // 延时1000毫秒
                Thread.sleep(1000);

                // 以2010-01-01 00:00:00(UTC+8)为起点的秒数
                long now = (new Date().getTime() / 1000 - 1262275200);
                // 对时指令
                byte[] code = new byte[]{
                        10 + 6, 7,
                        17, 2,
                        4,
                        (byte) ((now >> 24) & 0xff),
                        (byte) ((now >> 16) & 0xff),
                        (byte) ((now >> 8) & 0xff),
                        (byte) ((now >> 0) & 0xff)};
                // now goes big-endian into the last four bytes, so now = 0x01020304 gives 0x01,
                // 0x02, 0x03, 0x04; only its low 32 bits are sent.
                writeRXCMDCharacteristic(code);

            } catch (InterruptedException e) {
                // An interrupted sleep ends the sync as a failure and closes the connection.
                reportError(e.toString());
                e.printStackTrace();
            }
        });


    }

    /**
     * Public, so callers can send their own command bytes over the open connection. A missing
     * connection, service or characteristic ends the sync through reportError. The write result is
     * only reported as a message, and success is decided by the reply in onCharacteristicChanged.
     */
    public void writeRXCMDCharacteristic(byte[] code) {
        final BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) {
            reportError("发送指令失败，mBluetoothGatt==null");
            return;
        }

        // 开启服务允许
        BluetoothGattService gattService = gatt.getService(LS_SERVICE_UUID);
        if (gattService == null) {
            reportError("Ls main service not found.");
            return;
        }

        // 写请求回复0xA624
        BluetoothGattCharacteristic cmdChar = gattService.getCharacteristic(RX_CMD_UUID);
        if (cmdChar == null) {
            reportError("characteristic(0000a624-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }

        cmdChar.setValue(code);
        boolean status= gatt.writeCharacteristic(cmdChar);
        reportMessage("characteristic(0000a624-0000-1000-8000-00805f9b34fb) enable notification:"+status);
    }

    /**
     * Stops the timer, closes the connection and only then calls the listener, so an onSuccess
     * that starts a new timeSync begins with no client open.
     */
    private void reportSuccess(){
        if(downTimer!=null){
            downTimer.cancel();
        }
        disconnect();
        if(mListener!=null){
            mListener.onSuccess();
        }
    }

    private void reportMessage(String msg){
        if(mListener!=null){
            mListener.onMessage(msg);
        }
    }

    /**
     * Every failure passes through here and is final: the timer is cancelled and disconnect sets
     * isClosed before onError runs, so the drop of this link is not reported a second time.
     */
    private void reportError(String msg){
        if(downTimer!=null){
            downTimer.cancel();
        }
        disconnect();
        if(mListener!=null){
            mListener.onError(msg);
        }
    }

    /**
     * 监听器
     *
     */
    public interface LsBleListener {

        /**
         * Called once the device's reply matches; by then the connection is already closed.
         */
        void onSuccess();

        void onMessage(String msg);

        /**
         * Called for any failure, including the ten-second timeout, with the connection already
         * closed.
         */
        void onError(String err);
    }

}
