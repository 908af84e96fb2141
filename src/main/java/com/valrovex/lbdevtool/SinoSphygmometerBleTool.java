/*
 * Runs one time-sync exchange with a Bluetooth LE device over GATT and reports progress through a
 * static listener. timeSync opens the connection and starts a 10-second timer. A successful
 * connection triggers service discovery. Discovery enables notifications on the notify
 * characteristic, then writes a first command. A notification starting 0x05 0x55 stores two config
 * bytes and triggers three spaced writes. A reply of 0x04, the first config byte and 0xBC ends in
 * success. The timeout, any error and success all cancel the timer and tear the connection down.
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

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Built only through getInstance, which caches the first instance, so the Context given on later
 * calls is ignored.
 */
public class SinoSphygmometerBleTool {
    private static final String TAG = "SinoBleTool";
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    /**
     * Static, like the executor and listener, so all three outlive any single connection and are
     * shared by the one cached instance.
     */
    private static Context mContext;
    private static ExecutorService executorService;
    private static SinoSpygmometerBleListener mListener;
    /**
     * Tracks the connection through the three constants below; set by timeSync and by the GATT
     * state callback.
     */
    private int mConnectionState = STATE_DISCONNECTED;
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    /**
     * Set by disconnect so that the disconnection callback following a deliberate teardown is not
     * reported as an error; timeSync clears it for the next session.
     */
    private boolean isClosed = false;
    private final static UUID SINO_SERVICE_UUID = UUID.fromString("");
    // 指令通道：写
    private final static UUID RX_CMD_UUID = UUID.fromString("");
    // 指令通道：通知
    private final static UUID TX_CMD_UUID = UUID.fromString("");
    //CCCD：Client Characteristic Configuration Descriptor
    private final static UUID CCCD = UUID.fromString("");

    /**
     * Stored in a static field; null is allowed because every report method checks for it.
     */
    public void setSinoSpygmometerBleListener(SinoSpygmometerBleListener listener) {
        mListener = listener;
    }

    /**
     * Created anew by each fresh connection in timeSync and cancelled by reportSuccess and
     * reportError.
     */
    private CountDownTimer downTimer;
    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportMessage("Connected to GATT server.");
                reportMessage("Attempting to start service discovery");
                mBluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                // reportError itself calls disconnect, so an unexpected drop ends the session and
                // the listener sees a single error.
                if (!isClosed) reportError("Disconnected from GATT server.");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportMessage("onServicesDiscovered success.");
                enableSinoTxService();
            } else {
                reportError("onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (characteristic.getUuid().equals(TX_CMD_UUID)) {
                byte[] data = characteristic.getValue();
                if (data == null) return;
                // The first pattern reads index 3, so frames shorter than four bytes are ignored.
                if (data.length < 4) return;
                // Example: frame 05 55 0A 01 stores configOne=0x0A and configTwo=0x01 and starts
                // the time writes. A later frame 04 0A BC matches the second branch and reports
                // success.
                if (data[0] == (byte) 0x05 && data[1] == (byte) 0x55) {
                    configOne = data[2];
                    configTwo = data[3];
                    assembleAndSendTimeData();
                } else if (data[0] == (byte) 0x04 && data[1] == configOne && data[2] == (byte) 0xBC) {
                    reportSuccess();
                }
            }
        }
    };
    /**
     * Written on the GATT callback thread; configTwo is then read on an executor thread by
     * assembleAndSendTimeData.
     */
    private byte configOne = (byte) 0x00;
    private byte configTwo = (byte) 0x00;

    private static SinoSphygmometerBleTool mSinoBleTool;

    private SinoSphygmometerBleTool(Context context) {
        // The context must be stored before initialize runs, because initialize reads it. A false
        // result is ignored and leaves mBluetoothAdapter null, which timeSync checks. Errors
        // raised here reach a listener only if one is already in the static field.
        mContext = context;
        initialize();
        // Three worker threads carry the sleeps between writes, so the GATT callback thread is not
        // blocked.
        executorService = Executors.newFixedThreadPool(3);
    }

    public static SinoSphygmometerBleTool getInstance(Context context) {
        if (mSinoBleTool == null) {
            mSinoBleTool = new SinoSphygmometerBleTool(context);
        }
        return mSinoBleTool;
    }

    private boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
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
     * Runs on the executor so the 30 ms pauses do not stall GATT callbacks. The year modulo 100
     * keeps two digits, and one is added to the month because Calendar.MONTH counts from zero.
     */
    private void assembleAndSendTimeData() {
        executorService.execute(() -> {
            try {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR) % 100;
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                int second = cal.get(Calendar.SECOND);
                byte resend = configTwo;
                writeRXCMDCharacteristic(new byte[]{});
                // Android GATT allows one outstanding operation per connection, so a write issued
                // before the previous one completes is not queued; the pause spaces them out.
                Thread.sleep(30);
                writeRXCMDCharacteristic(new byte[]{});
                Thread.sleep(30);
                writeRXCMDCharacteristic(new byte[]{});
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    private Object busyLock = new Object();

    /**
     * Blocks for up to delay milliseconds on busyLock or until it is notified; a delay of 0 waits
     * without limit. An interruption is rethrown unchecked.
     */
    private void waitFor(long delay) {
        try {
            synchronized (busyLock) {
                busyLock.wait(delay);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true once a connection attempt has started, not when the time is synced; the outcome
     * arrives through the listener.
     */
    public boolean timeSync(String deviceAddress) {
        isClosed = false;
        if (mBluetoothAdapter == null || deviceAddress == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && deviceAddress.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            reportMessage("Connecting to GATT server.");
            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                reportError("Connect to GATT server error.");
                return false;
            }
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(deviceAddress);
        if (device == null) {
            reportError("Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
        } else {
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        }
        mBluetoothDeviceAddress = deviceAddress;
        mConnectionState = STATE_CONNECTING;
        reportMessage("Connecting to GATT server.");
        // Ten seconds total with one-second ticks that do nothing; if no success or error cancels
        // it first, onFinish reports an error and disconnects.
        downTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                reportError("");
            }
        };
        downTimer.start();
        return true;
    }

    /**
     * isClosed is set before anything else so the disconnection callback this triggers stays
     * silent.
     */
    public void disconnect() {
        isClosed = true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        close();
    }

    /**
     * Clearing the address and handle makes the next timeSync open a fresh connection.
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
        // The result is delivered to onCharacteristicRead.
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Both steps are needed: setCharacteristicNotification routes incoming values to
     * onCharacteristicChanged, and writing ENABLE_NOTIFICATION_VALUE to the CCCD asks the device
     * to send them. r only tells whether the descriptor write was queued.
     */
    private void enableTxCmdService() {
        if (mBluetoothGatt == null) return;
        BluetoothGattService nordicSmartBandUartRxTxService = mBluetoothGatt.getService(SINO_SERVICE_UUID);
        if (nordicSmartBandUartRxTxService == null) {
            reportError("SINO main service not found.");
            return;
        }
        BluetoothGattCharacteristic characteristic = nordicSmartBandUartRxTxService.getCharacteristic(TX_CMD_UUID);
        if (characteristic == null) {
            reportError("characteristic(" + TX_CMD_UUID.toString() + ") not found.");
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(characteristic, true);  //启用该characteristic的通知，
        // 这样一旦该characteristic有值的变化，就会回调到onCharacteristicChanged方法
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);  //获取到该characteristic的descriptor
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);  //启用该characteristic的通知
        boolean r = mBluetoothGatt.writeDescriptor(descriptor);   //写入该descriptor
        reportMessage("characteristic(" + TX_CMD_UUID.toString() + ") enable notification:" + r);
    }

    private void enableSinoTxService() {
        enableTxCmdService();
        executorService.execute(() -> {
            try {
                // The 100 ms pause gives the descriptor write time to finish, since a second GATT
                // operation started before it completes is not queued.
                Thread.sleep(100);
                writeRXCMDCharacteristic(new byte[]{});
            } catch (InterruptedException e) {
                reportError(e.toString());
                e.printStackTrace();
            }
        });
    }

    /**
     * 向指令通道写入数据
     * @param speedData 要写入的数据
     */
    private void writeRXCMDCharacteristic(byte[] speedData) {
        // The service and characteristic are looked up again on every call. A false result from
        // writeCharacteristic means the write was not queued, and it is only reported as a
        // message.
        if (mBluetoothGatt == null) {
            reportError("发送指令失败，mBluetoothGatt==null");
            return;
        }
        BluetoothGattService service = mBluetoothGatt.getService(SINO_SERVICE_UUID);
        if (service == null) {
            reportError("SINO main service not found.");
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(RX_CMD_UUID);
        if (characteristic == null) {
            reportError("characteristic(" + RX_CMD_UUID.toString() + ") not found.");
            return;
        }
        characteristic.setValue(speedData);
        boolean rs = mBluetoothGatt.writeCharacteristic(characteristic);
        reportMessage("characteristic(" + RX_CMD_UUID.toString() + ") enable notification:" + rs);
    }

    private void reportSuccess() {
        // The timer is cancelled first so its onFinish cannot raise an error after success;
        // teardown happens before the listener is called.
        if (downTimer != null) downTimer.cancel();
        disconnect();
        if (mListener != null) mListener.onSuccess();
    }

    private void reportMessage(String msg) {
        if (mListener != null) mListener.onMessage(msg);
    }

    private void reportError(String error) {
        // Every error ends the session: the timer stops and the connection is closed, whatever
        // stage raised it.
        if (downTimer != null) downTimer.cancel();
        disconnect();
        if (mListener != null) mListener.onError(error);
    }

    /**
     * Callbacks may arrive on GATT callback threads, on executor threads, or on the looper thread
     * of whoever called timeSync (from the timer). onMessage can repeat, while onSuccess or
     * onError closes a session.
     */
    public interface SinoSpygmometerBleListener {
        void onError(String error);

        void onSuccess();

        void onMessage(String msg);
    }
}
