/*
 * Sets the clock of a Bluetooth LE device that offers SINO_SERVICE_UUID in a single pass, and
 * reports progress and the outcome through a listener. timeSync opens an LE connection and starts
 * a ten-second timeout on the main thread. After service discovery, the callback subscribes to
 * TX_CMD_UUID. Then, on a worker thread, it writes the local date and time with a checksum byte to
 * RX_CMD_UUID. A reply that starts with a fixed byte prefix gives onSuccess; a failed step, an
 * unexpected drop or the timeout gives onError, and both close the connection first. One instance
 * per process, with a static listener and context.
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
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SinoBleTool {
    private final static String TAG = "SinoBleTool";

    /**
     * Static and shared by every sync; while it is null, events are dropped.
     */
    private static SinoBleListener mListener;
    private static SinoBleTool mSinoBleTool;
    private static Context mContext;

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    private int mConnectionState = STATE_DISCONNECTED;
    /**
     * Set by disconnect. It keeps both the resulting disconnect callback and a command write that
     * finds no connection from reporting errors.
     */
    private boolean isClosed = false;

    private CountDownTimer downTimer;

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private static final UUID SINO_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID RX_CMD_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_CMD_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Holds the 300 ms pause and the command write, keeping them off the GATT callback thread.
     */
    private static ExecutorService executorService;

    /**
     * Reached only through getInstance; a failed initialize leaves the adapter null, so every
     * timeSync then returns false.
     */
    private SinoBleTool(Context context) {
        mContext = context;
        initialize();
        executorService = Executors.newFixedThreadPool(3);
    }

    /**
     * 设置时间同步监听器
     *
     */
    public void setSinoBleListener(SinoBleListener listener) {
        mListener = listener;
    }

    /**
     * Creates the single instance on first use; the context passed on any later call is ignored.
     */
    public static SinoBleTool getInstance(Context context) {
        if (mSinoBleTool == null) {
            mSinoBleTool = new SinoBleTool(context);
        }
        return mSinoBleTool;
    }

    // Implements callback methods for GATT events that the app cares about.  For example,
// connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Connecting only triggers discovery; onServicesDiscovered carries the sync on.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportMessage("Connected to GATT server.");
                // Attempts to discover services after successful connection.
                reportMessage("Attempting to start service discovery");
                mBluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                // Drops after disconnect() are expected; any other drop fails the sync.
                if (!isClosed) {
                    reportError("Disconnected from GATT server.");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportMessage("onServicesDiscovered success.");
                // 开启访问权限
                enableSinoTxService();
            } else {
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
            // Only TX_CMD_UUID values are checked, and only their first six bytes. A value that
            // starts with suc counts as success whatever follows, and shorter values are ignored.
            if (characteristic.getUuid().equals(TX_CMD_UUID)) {
                byte[] suc = new byte[]{0x53, 0x4E, 0x10, 0x00, 0x04, 0x07};
                byte[] data = characteristic.getValue();
                if (data == null || data.length < suc.length) {
                    return;
                }
                byte[] realRec = new byte[suc.length];
                System.arraycopy(characteristic.getValue(),0,realRec,0,suc.length);
                if (Arrays.equals(suc, realRec)) {
                    //同步成功
                    reportSuccess();

                }

            }
        }
    };

    /**
     * Gets the manager and then the adapter, returning false with an error report when either is
     * missing.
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
        reportMessage("SinoBleTool initialize success.");
        return true;
    }


    /**
     * Returns right after requesting the connection; the result comes later through the listener.
     * A false return is always paired with an onError report.
     */
    public boolean timeSync(String address) {
        isClosed = false;
        if (mBluetoothAdapter == null || address == null) {
            String errorMsg = "BluetoothAdapter not initialized or unspecified address.";
            reportError(errorMsg);
            return false;
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            // Reuses the open client for the same address through connect(); this path starts no
            // timeout timer.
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
        // Drops any earlier client and its address first, so callbacks from an old connection
        // cannot mix into this sync.
        close();
        // From API 26 the connection asks for LE transport and the 1M PHY; older versions use the
        // three-argument call, which leaves the transport choice to the system.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback,BluetoothDevice.TRANSPORT_LE,BluetoothDevice.PHY_LE_1M_MASK);
        }else {
            // We want to directly connect to the device, so we are setting the autoConnect
            // parameter to false.
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        }
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        reportMessage("Connecting to GATT server.");

        if (downTimer != null) {
            downTimer.cancel();
        }
        final BluetoothGatt gatt = mBluetoothGatt;
        // The timer must be built on a Looper thread, hence the post to the main thread. It is
        // skipped if the connection was closed or replaced before the post ran.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mBluetoothGatt != gatt) {
                return;
            }
            // A single 10000 ms countdown whose only effect is the failure report in onFinish.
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
        // Marks the close as deliberate before anything else, even when there is no client to
        // close.
        isClosed = true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        this.close();
    }

    /**
     * No-op without a client; otherwise it reports a message, then clears the address and the
     * reference.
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


    private void enableTxCmdService() {
        // Enables notifications locally, then writes the remote CCCD. A missing service or
        // characteristic aborts the sync.
        if (mBluetoothGatt == null) return;
        // 开启服务允许
        BluetoothGattService gattService = mBluetoothGatt.getService(SINO_SERVICE_UUID);
        if (gattService == null) {
            reportError("SINO main service not found.");
            return;
        }

        // 写请求回复0XFFE1
        BluetoothGattCharacteristic ackChar = gattService.getCharacteristic(TX_CMD_UUID);
        if (ackChar == null) {
            reportError("characteristic(" + TX_CMD_UUID.toString() + ") not found.");
            return;
        }
        // 第一步：设置蓝牙gatt的通知为事使能
        boolean isEnableNotification = mBluetoothGatt.setCharacteristicNotification(ackChar, true);

        // 第二步：向特征的描述中写入数据
        BluetoothGattDescriptor descriptor = ackChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // The boolean only tells whether the write was queued; the device's answer is not awaited.
        isEnableNotification = mBluetoothGatt.writeDescriptor(descriptor);
        reportMessage("characteristic(" + TX_CMD_UUID.toString() + ") enable notification:" + isEnableNotification);
    }


    /**
     * No check follows enableTxCmdService, so the worker still runs after a failure there;
     * writeRXCMDCharacteristic then finds mBluetoothGatt null and, since isClosed is set, returns
     * quietly.
     */
    private void enableSinoTxService() {
        enableTxCmdService();
        executorService.execute(() -> {
            try {
                // 延时300ms
                Thread.sleep(300);
                Calendar calendar = Calendar.getInstance();
                // YEAR % 100 keeps two digits, MONTH in Calendar starts at 0 and so gets +1, and
                // HOUR_OF_DAY runs 0 to 23; all fields use the device's local time zone.
                int year = calendar.get(Calendar.YEAR) % 100;
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);

                // 对时指令
                byte[] code = new byte[]{
                        0x53, 0x4E,
                        0x09, 0x00,
                        0x04,
                        0x06,
                        (byte) year,
                        (byte) month,
                        (byte) day,
                        (byte) hour,
                        (byte) min,
                        (byte) ((19 + year + month + day + hour + min) % 256)};
                // The last byte is (19 + year + month + day + hour + min) % 256: fields summing to
                // 250 give 269 % 256 = 13. Each field stays below 100, so the byte casts do not
                // wrap.
                writeRXCMDCharacteristic(code);

            } catch (InterruptedException e) {
                // An interrupted pause counts as a failed sync and closes the connection.
                reportError(e.toString());
                e.printStackTrace();
            }
        });


    }

    /**
     * Sends raw command bytes over the open connection; the write result is reported only as a
     * message.
     */
    public void writeRXCMDCharacteristic(byte[] code) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) {
            // A missing client after a deliberate close is expected, so no error is raised.
            if (!isClosed) {
                reportError("发送指令失败，mBluetoothGatt==null");
            }
            return;
        }

        // 开启服务允许
        BluetoothGattService gattService = gatt.getService(SINO_SERVICE_UUID);
        if (gattService == null) {
            reportError("SINO main service not found.");
            return;
        }

        // 写请求回复0XFFE2
        BluetoothGattCharacteristic cmdChar = gattService.getCharacteristic(RX_CMD_UUID);
        if (cmdChar == null) {
            reportError("characteristic(" + RX_CMD_UUID.toString() + ") not found.");
            return;
        }

        cmdChar.setValue(code);
        boolean status = gatt.writeCharacteristic(cmdChar);
        reportMessage("characteristic(" + RX_CMD_UUID.toString() + ") enable notification:" + status);
    }

    /**
     * Cancels the timer and closes the connection before onSuccess, so the listener can start a
     * new sync at once.
     */
    private void reportSuccess() {
        if (downTimer != null) {
            downTimer.cancel();
        }
        disconnect();
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    private void reportMessage(String msg) {
        if (mListener != null) {
            mListener.onMessage(msg);
        }
    }

    /**
     * Every failure ends here: timer stopped, connection closed with isClosed set, then onError.
     */
    private void reportError(String msg) {
        if (downTimer != null) {
            downTimer.cancel();
        }
        disconnect();
        if (mListener != null) {
            mListener.onError(msg);
        }
    }

    /**
     * 监听器
     *
     */
    public interface SinoBleListener {

        /**
         * Called after the reply prefix matches, with the connection already closed.
         */
        void onSuccess();

        void onMessage(String msg);

        /**
         * Called with the failure text, including the ten-second timeout, after the connection is
         * closed.
         */
        void onError(String err);
    }

}
