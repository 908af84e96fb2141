/*
 * Runs one command exchange at a time with a BLE device over a single cached GATT link, either
 * setting its server address and port or rebooting it. A task method stores the task and device
 * number, starts a ten-second timeout, then writes at once on an open link or connects first;
 * connecting leads to service discovery, enabling notifications and, 200 ms later, the write.
 * Notifications are matched byte for byte against reply frames rebuilt from the device number.
 * Success, error and timeout each cancel the timer and reach the listener; errors and reboot
 * success also close the link.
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

import com.valrovex.lbdevtool.util.LbUtil;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Kept as a singleton with a static context, listener and executor, so one task and one GATT link
 * are active at a time; starting a new task overwrites taskType, deviceNo and the timer of any
 * task still running.
 */
public class YdkBleTool {
    private static final String TAG = "LsBleTool";

    /**
     * Internal link states, set by connectDevice and the GATT callback; STATE_CONNECTING is what
     * makes a task started during a connection attempt wait for discovery instead of reconnecting.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final UUID YDK_SERVICE_UUID = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    /**
     * RX and TX share one UUID, so commands are written to, and replies notified on, the same
     * characteristic.
     */
    private static final UUID RX_CMD_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_CMD_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor, written to switch notifications on
     * at the device.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static Context mContext;
    private static YdkBleListener mListener;

    private String serverIp;
    private String serverPort;
    private TaskType taskType;

    /**
     * True until a heartbeat frame arrives for the current task; each task start resets it, and
     * the timeout passes it to onError so the listener can tell whether the device was heard from.
     */
    private Boolean isSilence = true;

    private static YdkBleTool mYdkBleTool;

    public void setLsBleListener(YdkBleListener ydkBleListener) {
        YdkBleTool.mListener = ydkBleListener;
    }

    /**
     * Lazily creates the single instance; only the first caller's context is kept and later
     * context arguments are ignored.
     */
    public static YdkBleTool getInstance(Context context) {
        if (mYdkBleTool == null) {
            mYdkBleTool = new YdkBleTool(context);
        }
        return mYdkBleTool;
    }

    /**
     * Bluetooth lookup runs once here; if it fails the instance still exists with a null adapter,
     * and each later connect attempt reports an error instead.
     */
    private YdkBleTool(Context context) {
        mContext = context;
        initialize();
        // Pool used only for the delayed command write that follows service discovery.
        executorService = Executors.newFixedThreadPool(3);
    }

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private String mBluetoothDeviceAddress;
    private BluetoothGatt mBluetoothGatt;
    private int mConnectionState = STATE_DISCONNECTED;

    private static ExecutorService executorService;

    /**
     * A false result has already been reported through reportError, which at this point has no
     * timer to cancel and no link to close.
     */
    private boolean initialize() {
        isSilence = true;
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
     * Set by disconnect and cleared by connectDevice, so the disconnect callback after a
     * deliberate teardown is not reported, while a link drop during a task is.
     */
    private boolean isClosed;

    /**
     * Runs on the Bluetooth callback thread, not the caller's, so the state it writes
     * (mConnectionState, isSilence) is shared with the public methods.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportMessage("Connected to GATT server.");
                // Attempts to discover services after successful connection.
                reportMessage("Attempting to start service discovery");
                // The result arrives in onServicesDiscovered, which continues the chain to
                // enabling notifications and sending the command.
                mBluetoothGatt.discoverServices();

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                if (!isClosed) {
                    reportError("Disconnected from GATT server.");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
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

        // The reboot's success drops the link, so it waits for the write to complete: closing the
        // link while the write is still queued would lose it.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (taskType == TaskType.TASK_REBOOT && status == BluetoothGatt.GATT_SUCCESS) {
                reportSuccess(TaskType.TASK_REBOOT);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification rebuilds the three expected frames from the current deviceNo and
            // compares whole arrays, so a reply with another device number or any extra byte
            // matches none and is only passed to onCharacteristicChanged.
            if (characteristic.getUuid().equals(TX_CMD_UUID)) {
                if (characteristic.getValue() == null) return;
                reportCharacteristicChanged(characteristic.getValue());
                if (Arrays.equals(assembleServerConfigSuccessData(deviceNo), characteristic.getValue())) {
                    reportSuccess(TaskType.TASK_SERVER_CONFIG);
                } else if (Arrays.equals(assembleHeartData(deviceNo), characteristic.getValue())) {
                    // A heartbeat does not finish the task; it only marks that the device is
                    // talking, which changes how a later timeout is flagged.
                    isSilence = false;
                } else if (Arrays.equals(assembleRebootSuccessData(deviceNo), characteristic.getValue())) {
                    reportSuccess(TaskType.TASK_REBOOT);
                }
            }
        }
    };

    /**
     * XOR of every byte, used as the frame check value; e.g. {0x01, 0x02, 0x04} gives 0x07. Needs
     * a non-empty buffer since it starts from buf[0].
     */
    private byte getXor(byte[] buf) {
        byte xorValue = buf[0];
        for (int i = 1; i < buf.length; i++) {
            xorValue ^= buf[i];
        }
        return xorValue;
    }

    /**
     * 组装配置YDK服务器IP、Port指令
     *
     * @param deviceNo        设备编号
     * @param deviceServerIp  服务器IP
     * @param deviceServerUrl 服务器端口
     * @return 待发送指令byte数组
     */
    private byte[] assembleServerConfigData(String deviceNo, String deviceServerIp, String deviceServerUrl) {
        // The device number overwrites bytes from offset 4, the IP fills offsets 13 to 36
        // zero-padded to 24 bytes, and the port fills 37 to 44 padded to 8, so the fields end
        // exactly at the 45-byte template's end. The XOR of these 45 bytes and a trailing 0x16 are
        // appended, giving a 47-byte frame.
        byte[] bytes = new byte[]{(byte) 0x68, 0x2F, (byte) 0xD0, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x23, 0x06, 0x6A, 0x20, 0x31, 0x32, 0x31, 0x2E, 0x31, 0x39, 0x36, 0x2E, 0x31, 0x34, 0x39, 0x2E, 0x32, 0x32, 0x38, 0x31, 0x32, 0x31,
                0x2E, 0x31, 0x39, 0x36, 0x2E, 0x31, 0x34, 0x39, 0x2E, 0x32, 0x32, 0x38, 0x31, 0x32};
        // A device number of ten hex characters yields five bytes covering offsets 4 to 8; a
        // longer one reaches into the bytes after them.
        byte[] deviceNoBytes = string2SpecByteArray(deviceNo);
        System.arraycopy(deviceNoBytes, 0, bytes, 4, deviceNoBytes.length);
        byte[] deviceServerIpBytes = stringToByteArray(deviceServerIp, 24);
        System.arraycopy(deviceServerIpBytes, 0, bytes, 13, deviceServerIpBytes.length);
        byte[] deviceServerUrlBytes = stringToByteArray(deviceServerUrl, 8);
        System.arraycopy(deviceServerUrlBytes, 0, bytes, 0x25, deviceServerUrlBytes.length);
        byte xor = getXor(bytes);
        return LbUtil.mergeExpand(bytes, new byte[]{xor, 0x16});
    }

    /**
     * 组装设置结果指令（YDK服务器配置成功）
     *
     * @param deviceNo 设备编号
     * @return 待发送指令byte数组
     */
    private byte[] assembleServerConfigSuccessData(String deviceNo) {
        // Expected reply rather than a command, built the same way so it can be compared with
        // incoming notifications; the device number replaces bytes from offset 4 before the
        // checksum is taken, so the checksum depends on it.
        byte[] bytes = new byte[]{(byte) 0x68, 0x0F, (byte) 0xF0, 0x02, 0x23, 0x01, 0x00, 0x01, 0x39, 0x03, (byte) 0x86, 0x6A, 0x20};
        byte[] deviceNoBytes = string2SpecByteArray(deviceNo);
        System.arraycopy(deviceNoBytes, 0, bytes, 4, deviceNoBytes.length);
        byte xor = getXor(bytes);
        return LbUtil.mergeExpand(bytes, new byte[]{xor, 0x16});
    }

    /**
     * 组装设备重启指令
     *
     * @param deviceNo 设备编号
     * @return 待发送指令byte数组
     */
    private byte[] assembleRebootData(String deviceNo) {
        // Same layout as the other frames: 12-byte template, device number from offset 4, then XOR
        // and 0x16, 14 bytes in all.
        byte[] bytes = new byte[]{(byte) 0x68, 0x0E, (byte) 0xF1, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02, 0x0B, 0x04};
        byte[] deviceNoBytes = string2SpecByteArray(deviceNo);
        System.arraycopy(deviceNoBytes, 0, bytes, 4, deviceNoBytes.length);
        byte xor = getXor(bytes);
        return LbUtil.mergeExpand(bytes, new byte[]{xor, 0x16});
    }

    /**
     * 组装设置结果指令（YDK重启成功）
     *
     * @param deviceNo 设备编号
     * @return 待发送指令byte数组
     */
    private byte[] assembleRebootSuccessData(String deviceNo) {
        // Expected reboot reply; an exact match is treated as reboot success, alongside the write
        // callback.
        byte[] bytes = new byte[]{(byte) 0x68, 0x0E, (byte) 0xF1, 0x02, 0x23, 0x01, 0x00, 0x01, 0x39, 0x02, (byte) 0x8B, 0x04};
        byte[] deviceNoBytes = string2SpecByteArray(deviceNo);
        System.arraycopy(deviceNoBytes, 0, bytes, 4, deviceNoBytes.length);
        byte xor = getXor(bytes);
        return LbUtil.mergeExpand(bytes, new byte[]{xor, 0x16});
    }

    /**
     * 组装心跳包指令
     *
     * @param deviceNo 设备编号
     * @return 待发送指令byte数组
     */
    private byte[] assembleHeartData(String deviceNo) {
        // Expected heartbeat frame from the device, 13 bytes once XOR and 0x16 are appended; this
        // class only matches it and never sends it.
        byte[] bytes = new byte[]{(byte) 0x68, 0x0D, (byte) 0xF2, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x2C};
        byte[] deviceNoBytes = string2SpecByteArray(deviceNo);
        System.arraycopy(deviceNoBytes, 0, bytes, 4, deviceNoBytes.length);
        byte xor = getXor(bytes);
        return LbUtil.mergeExpand(bytes, new byte[]{xor, 0x16});
    }

    /**
     * 字符串转换为特定格式byte数组
     *
     * @param hexStr 字符串，偶数位
     * @return 字节数组
     */
    private byte[] string2SpecByteArray(String hexStr) {
        // Each pair of hex digits becomes one byte, high digit first; e.g. "0A1B" gives {0x0A,
        // 0x1B}.
        byte[] specBytes = new byte[hexStr.length() / 2];
        try {
            for (int i = 0; i < hexStr.length(); i += 2) {
                specBytes[i / 2] = (byte) ((Character.digit(hexStr.charAt(i),
                        16) << 4) + Character.digit(hexStr.charAt(i + 1),
                        16));
            }
        } catch (Exception ex) {
        }
        return specBytes;
    }

    /**
     * 字符串转换为指定长度的byte数组，前半部分是字符的ASCII表，后半部分是00
     *
     * @param input        等待转换的字符串
     * @param destByteSize 转换后的Byte长度
     * @return 一个新的长度为destByteSize的byte数组
     */
    private byte[] stringToByteArray(String input, int destByteSize) {
        // Copies the default-charset bytes of input into a zero-filled array; e.g. "8080" with
        // size 8 gives '8','0','8','0' then four zero bytes. The copy length is input.length(), so
        // input longer than destByteSize makes arraycopy throw.
        byte[] bytes = new byte[destByteSize];

        byte[] inputBytes = input.getBytes();

        System.arraycopy(inputBytes, 0, bytes, 0, input.length());

        return bytes;
    }

    /**
     * Device number of the current task, read both when building the command and when matching
     * replies.
     */
    private String deviceNo;

    /**
     * 服务器配置
     *
     * @param deviceAddress   设备的MAC地址
     * @param deviceNo        设备编号
     * @param deviceServerIp  服务器IP
     * @param deviceServerUrl 服务器端口
     * @return 是否执行配置
     */
    public boolean serverInfoConfig(String deviceAddress, String deviceNo, String deviceServerIp, String deviceServerUrl) {
        // State is stored before the link is touched because the send may happen later on another
        // thread, after discovery, and reads these fields then.
        taskType = TaskType.TASK_SERVER_CONFIG;
        isSilence = true;
        this.deviceNo = deviceNo;
        serverIp = deviceServerIp;
        serverPort = deviceServerUrl;
        // Cancelling the previous timer stops an earlier task's timeout from firing into this one.
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Fires ten seconds after start unless success or an error cancelled it;
                // reportError then also disconnects.
                reportError("设置超时...", isSilence);
            }
        };
        downTimer.start();
        // Reuses the open link and sends at once. A link that is still connecting is left to send
        // after its service discovery. Otherwise the command is sent after service discovery
        // (enableLsTxService).
        if (deviceAddress.equals(mBluetoothDeviceAddress) && mConnectionState == STATE_CONNECTED) {
            dispatchTask();
        } else if (!deviceAddress.equals(mBluetoothDeviceAddress) || mConnectionState == STATE_DISCONNECTED) {
            connectDevice(deviceAddress);
        }
        // Always true; connection and write failures arrive later through onError.
        return true;
    }

    /**
     * 设备远程重启
     *
     * @param deviceAddress   设备的MAC地址
     * @param deviceNo        设备编号
     * @return 是否执行配置
     */
    public boolean deviceReboot(String deviceAddress, String deviceNo) {
        // Same flow as serverInfoConfig without the server fields; dispatchTask sends the reboot
        // frame for this task type.
        taskType = TaskType.TASK_REBOOT;
        isSilence = true;
        this.deviceNo = deviceNo;
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                reportError("设置超时...", isSilence);
            }
        };
        downTimer.start();
        // As in serverInfoConfig: send now on an open link, connect otherwise, and wait for
        // discovery if a connection to this address is already in progress.
        if (deviceAddress.equals(mBluetoothDeviceAddress) && mConnectionState == STATE_CONNECTED) {
            dispatchTask();
        } else if (!deviceAddress.equals(mBluetoothDeviceAddress) || mConnectionState == STATE_DISCONNECTED) {
            connectDevice(deviceAddress);
        }
        return true;
    }

    private CountDownTimer downTimer;

    /**
     * 链接指定设备
     *
     * @param address 设备的MAC地址
     * @return 是否链接成功
     */
    private boolean connectDevice(final String address) {
        // Cleared first so that a drop during this new attempt is reported as an error.
        isClosed = false;
        if (mBluetoothAdapter == null || address == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // Same address with a GATT object still held: reconnect that object rather than open a
        // second one.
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
        // A different address replaces the old link, which is disconnected and closed first so
        // only one GATT client is held.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            close();
        }
        // autoConnect false asks for a direct connection attempt; the outcome arrives in
        // onConnectionStateChange.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        reportMessage("Connecting to GATT server.");
        return true;
    }

    /**
     * 断开设备链接
     */
    public void disconnect() {
        // Set before closing so the disconnect callback that follows is not turned into another
        // error report.
        isClosed = true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) return;
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        close();
    }

    /**
     * Clearing the address makes the next task, for any device, take the full connectGatt path in
     * connectDevice.
     */
    private void close() {
        if (mBluetoothGatt == null) return;
        reportMessage("mBluetoothGatt closed.");
        mBluetoothDeviceAddress = null;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }


    private void enableTxCmdService() {
        if (mBluetoothGatt == null) return;
        BluetoothGattService gattService = mBluetoothGatt.getService(YDK_SERVICE_UUID);
        if (gattService == null) {
            reportError("YDK main service not found.");
            return;
        }
        BluetoothGattCharacteristic bluetoothGattCharacteristic = gattService.getCharacteristic(TX_CMD_UUID);
        if (bluetoothGattCharacteristic == null) {
            reportError("characteristic(" + TX_CMD_UUID + ") not found.");
            return;
        }
        // Local notification routing alone is not enough; the CCCD write below asks the device to
        // start sending.
        mBluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
        BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean enableNotification = mBluetoothGatt.writeDescriptor(descriptor);
        reportMessage("characteristic(0000a624-0000-1000-8000-00805f9b34fb) enable notification:" + enableNotification);
    }

    /**
     * Called after successful discovery; the 200 ms pause on a pool thread gives the descriptor
     * write time to complete, since Android's GATT client handles one operation at a time and
     * refuses a write issued while another is pending.
     */
    private void enableLsTxService() {
        enableTxCmdService();
        // enableTxCmdService may have ended in reportError, which disconnects and nulls
        // mBluetoothGatt; this check stops the delayed send in that case.
        if (mBluetoothGatt == null) return;
        executorService.execute(() -> {
            try {
                Thread.sleep(200L);
                dispatchTask();
            } catch (InterruptedException e) {
                reportError(e.toString());
                e.printStackTrace();
            }
        });
    }

    private void dispatchTask() {
        // Any task type other than server config sends the reboot frame.
        if (taskType == TaskType.TASK_SERVER_CONFIG) {
            byte[] data = assembleServerConfigData(deviceNo, serverIp, serverPort);
            writeRXCMDCharacteristic(data);
        } else {
            byte[] rebootData = assembleRebootData(deviceNo);
            writeRXCMDCharacteristic(rebootData);
        }
    }

    /**
     * 发送指令
     *
     * @param value 待发送指令
     */
    private void writeRXCMDCharacteristic(byte[] value) {
        if (mBluetoothGatt == null) {
            reportError("发送指令失败，mBluetoothGatt==null");
            return;
        }
        BluetoothGattService gattService = mBluetoothGatt.getService(YDK_SERVICE_UUID);
        if (gattService == null) {
            reportError("YDK main service not found.");
            return;
        }
        BluetoothGattCharacteristic bluetoothGattCharacteristic = gattService.getCharacteristic(RX_CMD_UUID);
        if (bluetoothGattCharacteristic == null) {
            reportError("characteristic(0000a624-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        bluetoothGattCharacteristic.setValue(value);
        // A reboot counts as successful once the write has gone out (onCharacteristicWrite),
        // without waiting for the device's reply.
        mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
    }

    /**
     * For a reboot the link is closed before the listener is told; the timer is cancelled first so
     * the timeout cannot also fire.
     */
    private void reportSuccess(TaskType taskType) {
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (taskType == TaskType.TASK_REBOOT) {
            disconnect();
        }
        if (mListener != null) {
            mListener.onSuccess(taskType);
        }
    }

    private void reportMessage(String message) {
        if (mListener != null) {
            mListener.onMessage(message);
        }
    }

    /**
     * Every notification on the TX characteristic is passed on raw, whether or not it matches an
     * expected frame.
     */
    private void reportCharacteristicChanged(byte[] value) {
        if (mListener != null) {
            mListener.onCharacteristicChanged(value);
        }
    }

    /**
     * Errors other than the timeout are always reported with isSilence false.
     */
    private void reportError(String error) {
        reportError(error, false);
    }

    /**
     * Every error ends the task: the timer is cancelled and the link torn down before the listener
     * is called with the current taskType.
     */
    private void reportError(String error, boolean isSilence) {
        if (downTimer != null) {
            downTimer.cancel();
        }
        disconnect();
        if (mListener != null) {
            mListener.onError(error, isSilence, taskType);
        }
    }


    /**
     * Callbacks may arrive on the Bluetooth callback thread, the executor thread, the timer's
     * thread or the caller's thread, depending on which step reports.
     */
    public interface YdkBleListener {

        void onMessage(String message);

        void onError(String error, boolean isSilence, TaskType taskType);

        void onCharacteristicChanged(byte[] value);

        void onSuccess(TaskType taskType);

    }

    /**
     * Selects which frame dispatchTask sends and whether the write callback may report success.
     */
    public enum TaskType {
        TASK_SERVER_CONFIG,
        TASK_REBOOT,
    }
}
