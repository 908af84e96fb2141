/*
 * Drives one BLE link to a device that exposes service 0000fee0 and characteristic 0000fee1,
 * sending either a server configuration frame or a reboot frame and reporting the outcome to one
 * listener. serverInfoConfig or deviceReboot records the task and starts a 10 second timeout, then
 * either writes at once on a connected link to the same address or connects. In that case the GATT
 * callback discovers services, enables notifications on 0000fee1 and, after a 200 ms pause on a
 * pool thread, calls dispatchTask. Replies arrive as notifications and are compared byte for byte
 * with locally built success and heartbeat frames. An error, the timeout or a reboot success ends
 * the link through disconnect.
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

import com.valrovex.lbdevtool.util.LbUtil;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * -----------------------------------------------------
 * YDK 设备蓝牙封装：下发服务器信息配置及重启指令
 * 蓝牙服务uuid
 * 0000fee0-0000-1000-8000-00805f9b34fb → 主服务
 * 0000fee1-0000-1000-8000-00805f9b34fb → 指令发送、接收通知
 *
 */
public class YdkBleTool {
    
    /**
     * Internal link states kept in mConnectionState; the task entry points compare against them to
     * choose between writing at once, connecting, or waiting for a connection already under way.
     */
    private final static int STATE_DISCONNECTED = 0;
    private final static int STATE_CONNECTING = 1;
    private final static int STATE_CONNECTED = 2;
    
    private static final String TAG = "LsBleTool";
    /**
     * Each frame is written to, and each reply is notified on, the same characteristic, because
     * RX_CMD_UUID and TX_CMD_UUID hold the same value.
     */
    private static final UUID YDK_SERVICE_UUID = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    private static final UUID RX_CMD_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_CMD_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it turns on the device's notifications for the characteristic.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Static, like the singleton, so the Context passed to the first getInstance call is the one
     * kept and used for getSystemService and connectGatt.
     */
    private static Context mContext;
    private static YdkBleTool mYdkBleTool;
    /**
     * Created once in the constructor; only used to run the delayed dispatch after service
     * discovery off the GATT callback thread.
     */
    private static ExecutorService executorService;
    
    /**
     * Timeout for the current task; each new task cancels and replaces it, and reportSuccess and
     * reportError cancel it.
     */
    private CountDownTimer downTimer;
    /**
     * Reset to true at the start of each task and set to false only when a heartbeat frame
     * arrives; its value goes to onError when the timeout fires, so a listener can tell a timeout
     * with no heartbeat from one with a heartbeat.
     */
    private Boolean isSilence = true;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothManager mBluetoothManager;
    /**
     * Address of the link held by mBluetoothGatt; close() sets it to null, so after any teardown
     * the next task connects afresh.
     */
    private String mBluetoothDeviceAddress;
    private int mConnectionState = STATE_DISCONNECTED;
    /**
     * Set by disconnect so the STATE_DISCONNECTED callback caused by our own teardown is not
     * reported as an error; connectDevice clears it.
     */
    private boolean isClosed = false;
    
    /**
     * Task parameters stored by the public entry points and read later by dispatchTask and
     * onCharacteristicChanged, possibly on another thread after connection; a new call overwrites
     * them even if a task is still pending.
     */
    private TaskType taskType;
    private String deviceNo;
    private String serverIp;
    private String serverPort;
    
    // 回调函数
    private static YdkBleListener mListener;
    
    /**
     * GATT events come in the order connect, service discovery, then notifications; each step here
     * starts the next, ending in dispatchTask.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                reportMessage("Connected to GATT server.");
                reportMessage("Attempting to start service discovery");
                // Discovery runs on the field mBluetoothGatt rather than the callback's gatt
                // parameter; its result arrives in onServicesDiscovered.
                mBluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                // An unexpected drop is reported as an error, and reportError also cancels the
                // timeout and tears the link down.
                if (!isClosed) {
                    reportError("Disconnected from GATT server.");
                }
            }
        }
        
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                reportMessage("onServicesDiscovered success.");
                // Enables notifications and then, after a delay, sends the pending task.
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
            // Only notifications on 0000fee1 are handled; anything else and null values are
            // ignored before the listener sees them.
            if (!characteristic.getUuid().equals(TX_CMD_UUID)) {
                return;
            }
            if (characteristic.getValue() == null) {
                return;
            }
            reportCharacteristicChanged(characteristic.getValue());
            // Expected frames are rebuilt from the current deviceNo on every notification,
            // including their XOR byte, so a reply only matches if every byte equals the local
            // template with that device number.
            if (Arrays.equals(assembleServerConfigSuccessData(deviceNo), characteristic.getValue())) {
                reportSuccess(TaskType.TASK_SERVER_CONFIG);
            } else if (Arrays.equals(assembleHeartData(deviceNo), characteristic.getValue())) {
                // A heartbeat is not a result; it only clears isSilence, which changes the flag
                // passed to onError if the timeout later fires.
                isSilence = false;
            } else if (Arrays.equals(assembleRebootSuccessData(deviceNo), characteristic.getValue())) {
                reportSuccess(TaskType.TASK_REBOOT);
            }
        }
    };
    
    
    /**
     * Stored in a static field, so it replaces any listener set before on the singleton.
     */
    public void setLsBleListener(YdkBleListener listener) {
        mListener = listener;
    }
    
    
    /**
     * Lazy singleton without synchronization; later calls ignore their context argument and return
     * the first instance.
     */
    public static YdkBleTool getInstance(Context context) {
        
        if (mYdkBleTool == null) {
            mYdkBleTool = new YdkBleTool(context);
        }
        return mYdkBleTool;
    }
    
    
    /**
     * initialize runs before the pool exists, but it only reports through the listener, which is
     * still null here, so a failure at this point is silent.
     */
    private YdkBleTool(Context context) {
        mContext = context;
        initialize();
        executorService = Executors.newFixedThreadPool(3);
    }
    
    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    private boolean initialize() {
        // Returns false and reports an error when the system has no Bluetooth service or no
        // adapter; the constructor does not check the result, so a null adapter shows up later as
        // an error in connectDevice.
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
     * XOR of every byte in order. Example: {0x68, 0x0D} gives 0x68 ^ 0x0D = 0x65. The array must
     * not be empty, as data[0] is read first.
     */
    private byte getXor(byte[] data) {
        byte xor = data[0];
        for (int i = 1; i < data.length; i++) {
            xor ^= data[i];
        }
        return xor;
    }
    
    /**
     * @param deviceMac 设备号
     * @param serverIp  服务器Ip地址
     * @param port      服务器端口号
     * @return 完整配置指令
     */
    private byte[] assembleServerConfigData(String deviceMac, String serverIp, String port) {
        //创建字节数组
        byte[] serverConfigData = new byte[]{0x68, 0x2F, (byte) 0xD0,
                0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x23, 0x06, 0x6A,
                0x20, 0x31, 0x32, 0x31, 0x2E, 0x31, 0x39, 0x36, 0x2E,
                0x31, 0x34, 0x39, 0x2E, 0x32, 0x32, 0x38, 0x31, 0x32,
                0x31, 0x2E, 0x31, 0x39, 0x36, 0x2E, 0x31, 0x34, 0x39, 0x2E, 0x32, 0x32, 0x38, 0x31, 0x32
        };
        
        //设备号
        byte[] deviceNoBytes = string2SpecByteArray(deviceMac);
        // The decoded device number overwrites the template from index 4 on; a 10 hex digit number
        // fills indexes 4 to 8. The template has 45 bytes, and byte 1 (0x2F = 47) matches the
        // final length once the checksum and end byte are added.
        System.arraycopy(deviceNoBytes, 0, serverConfigData, 4, deviceNoBytes.length);
        
        //TCP连接IP
        byte[] newArrayIp = stringToByteArray(serverIp, 24);
        // Indexes 13 to 36 are fully replaced by the IP text, zero padded to 24 bytes, so the
        // preset template bytes there are never sent.
        System.arraycopy(newArrayIp, 0, serverConfigData, 13, 24);
        
        //TCP连接端口号
        byte[] newArrayPort = stringToByteArray(port, 8);
        // Indexes 37 to 44 take the port text, zero padded to 8 bytes; with the IP this reaches
        // the last template byte exactly, so the checksum covers header, device number, IP and
        // port.
        System.arraycopy(newArrayPort, 0, serverConfigData, 37, 8);
        
        //校验码
        byte checkByte = getXor(serverConfigData);
        
        // 校验码 + 结束符
        return LbUtil.mergeExpand(serverConfigData, new byte[]{checkByte, 0x16});
    }
    
    /**
     * @param deviceMac 设备号
     * @return 完整配置成功指令
     */
    private byte[] assembleServerConfigSuccessData(String deviceMac) {
        //创建字节数组
        byte[] serverConfigSuccessData = new byte[]{0x68, 0x0F, (byte) 0xF0,
                0x02, 0x23, 0x01, 0x00, 0x01, 0x39, 0x03, (byte) 0x86, 0x6A, 0x20,
        };
        
        //设备号
        byte[] deviceNoBytes = string2SpecByteArray(deviceMac);
        // Same layout as the outgoing frames: device number at index 4, then XOR and 0x16. Byte 1
        // (0x0F = 15) matches the final length, and it must match the device's reply byte for byte
        // to count as success.
        System.arraycopy(deviceNoBytes, 0, serverConfigSuccessData, 4, deviceNoBytes.length);
        
        //校验码
        byte checkByte = getXor(serverConfigSuccessData);
        
        // 校验码 + 结束符
        return LbUtil.mergeExpand(serverConfigSuccessData, new byte[]{checkByte, 0x16});
    }
    
    
    /**
     * @param deviceMac 设备号
     * @return 完整重启指令
     */
    private byte[] assembleRebootData(String deviceMac) {
        //创建字节数组
        byte[] rebootData = new byte[]{0x68, 0x0E, (byte) 0xF1,
                0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x02, 0x0B, 0x04
        };
        
        //设备号
        byte[] deviceNoBytes = string2SpecByteArray(deviceMac);
        // A 5 byte device number fills indexes 4 to 8 of this 12 byte template, leaving indexes 9
        // to 11 fixed; byte 1 (0x0E = 14) matches the final length.
        System.arraycopy(deviceNoBytes, 0, rebootData, 4, deviceNoBytes.length);
        
        //校验码
        byte checkByte = getXor(rebootData);
        
        // 校验码 + 结束符
        return LbUtil.mergeExpand(rebootData, new byte[]{checkByte, 0x16});
    }
    
    /**
     * @param deviceMac 设备号
     * @return 完整重启成功指令
     */
    private byte[] assembleRebootSuccessData(String deviceMac) {
        //创建字节数组
        byte[] rebootSuccessData = new byte[]{0x68, 0x0E, (byte) 0xF1,
                0x02, 0x23, 0x01, 0x00, 0x01, 0x39, 0x02, (byte) 0x8B, 0x04,
        };
        
        //设备号
        byte[] deviceNoBytes = string2SpecByteArray(deviceMac);
        // Compared with incoming notifications only; a match makes reportSuccess end the link with
        // disconnect.
        System.arraycopy(deviceNoBytes, 0, rebootSuccessData, 4, deviceNoBytes.length);
        
        //校验码
        byte checkByte = getXor(rebootSuccessData);
        
        // 校验码 + 结束符
        return LbUtil.mergeExpand(rebootSuccessData, new byte[]{checkByte, 0x16});
    }
    
    /**
     * @param deviceMac 设备号
     * @return 完整心跳检测成功指令
     */
    private byte[] assembleHeartData(String deviceMac) {
        //创建字节数组
        byte[] heartData = new byte[]{0x68, 0x0D, (byte) 0xF2,
                0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x2C
        };
        
        //设备号
        byte[] deviceNoBytes = string2SpecByteArray(deviceMac);
        // An 11 byte template, so the decoded device number can take at most 7 bytes before
        // arraycopy runs past the end; byte 1 (0x0D = 13) matches the final length.
        System.arraycopy(deviceNoBytes, 0, heartData, 4, deviceNoBytes.length);
        
        //校验码
        byte checkByte = getXor(heartData);
        
        // 校验码 + 结束符
        return LbUtil.mergeExpand(heartData, new byte[]{checkByte, 0x16});
    }
    
    /**
     * @param hexString 需要转限定格式的十六进制字符串
     *                  此方法将十六进制字符串组成需要的格式，如：A1B2C3 == [0xA1,0xB2,0xC3]
     * @return 返回封装指令的byte数组
     */
    private byte[] string2SpecByteArray(String hexString) {
        // Two hex digits per byte; with an odd length the last digit has no partner, so charAt
        // throws, the exception is swallowed, and the bytes decoded so far are returned. A null
        // string throws before the try.
        byte[] data = new byte[hexString.length() / 2];
        try {
            for (int index = 0; index < hexString.length(); index += 2) {
                // High digit shifted into the upper nibble plus the low digit, e.g. "A1" gives (10
                // << 4) + 1 = 161 = 0xA1. Character.digit returns -1 for a non-hex character,
                // which gives a wrong byte rather than an exception.
                data[index / 2] = (byte) ((Character.digit(hexString.charAt(index), 16) << 4)
                        + Character.digit(hexString.charAt(index + 1), 16));
            }
        } catch (Exception ignored) {
        
        }
        return data;
    }
    
    /**
     * @param src 原始字符串
     * @param len 结果长度
     * @return 将原始字符串转成byte[]数组，并以0填充，使其长度扩展到指定数值。
     */
    private byte[] stringToByteArray(String src, int len) {
        //创建一个长度为len的字节数组
        byte[] result = new byte[len];
        //将字符串转换成字节数组
        byte[] bytes = src.getBytes();
        //将字节数组中的数据复制到新数组中
        System.arraycopy(bytes, 0, result, 0, src.length());
        // Encodes with the platform default charset and copies src.length() bytes, so src must
        // have at most len characters or arraycopy throws. Example: "8080" with len 8 gives 38 30
        // 38 30 00 00 00 00.
        return result;
    }
    
    
    /**
     * 服务器信息配置
     *
     * @param deviceMac 蓝牙Mac地址
     * @param deviceNo  设备号
     * @param serverIp  服务器Ip地址
     * @param port      服务器端口号
     */
    public boolean serverInfoConfig(String deviceMac, String deviceNo, String serverIp, String port) {
        // Task fields are set before anything is sent, because dispatchTask may read them later
        // from the pool thread after connection.
        taskType = TaskType.TASK_SERVER_CONFIG;
        isSilence = true;
        this.deviceNo = deviceNo;
        this.serverIp = serverIp;
        this.serverPort = port;
        if (this.downTimer != null) {
            downTimer.cancel();
        }
        // 10 second timeout with unused ticks; CountDownTimer delivers onFinish on the thread that
        // created it, so this method needs a thread with a Looper.
        downTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            
            @Override
            public void onFinish() {
                // The timeout passes isSilence, so the listener learns whether a heartbeat came
                // before the timeout.
                reportError("设置超时...", isSilence);
            }
        };
        downTimer.start();
        
        // An existing connected link to the same address is reused and written to at once. A link
        // to it that is still connecting sends the task after service discovery. Otherwise the
        // task is sent after connection and service discovery.
        if (deviceMac.equals(mBluetoothDeviceAddress) && mConnectionState == STATE_CONNECTED) {
            dispatchTask();
        } else if (!deviceMac.equals(mBluetoothDeviceAddress) || mConnectionState == STATE_DISCONNECTED) {
            // When the same address is still connecting, neither branch runs and the task goes out
            // after service discovery. The timer keeps running in every case.
            connectDevice(deviceMac);
        }
        return true;
    }
    
    /**
     * 设备重启
     *
     * @param deviceMac 蓝牙Mac地址
     * @param deviceNo  设备号
     */
    public boolean deviceReboot(String deviceMac, String deviceNo) {
        taskType = TaskType.TASK_REBOOT;
        isSilence = true;
        this.deviceNo = deviceNo;
        if (this.downTimer != null) {
            downTimer.cancel();
        }
        downTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            
            @Override
            public void onFinish() {
                reportError("设置超时...", isSilence);
            }
        };
        downTimer.start();
        
        // Same three-way choice as serverInfoConfig: write now, connect, or wait for a connection
        // already under way.
        if (deviceMac.equals(mBluetoothDeviceAddress) && mConnectionState == STATE_CONNECTED) {
            dispatchTask();
        } else if (!deviceMac.equals(mBluetoothDeviceAddress) || mConnectionState == STATE_DISCONNECTED) {
            connectDevice(deviceMac);
        }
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
    private boolean connectDevice(final String address) {
        // Cleared first so a disconnect callback for this new attempt is reported as an error.
        isClosed = false;
        if (mBluetoothAdapter == null || address == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        
        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress)
                && mBluetoothGatt != null) {
            reportMessage("Connecting to GATT server.");
            // Reuses the existing BluetoothGatt for the same address; the result arrives through
            // onConnectionStateChange, which then starts service discovery.
            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                reportError("Connect to GATT server error.");
                return false;
            }
        }
        
        // For a new address, close() has already released the old link (and cleared the stored
        // address) before connectGatt runs.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            reportError("Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        close();
        // autoConnect false asks for a direct connection. The address is stored after close(),
        // which would otherwise clear it to null.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        reportMessage("Connecting to GATT server.");
        return true;
    }
    
    /**
     * Disconnects an existing connection or cancel a pending connection. The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public void disconnect() {
        // Set before teardown so the resulting STATE_DISCONNECTED callback does not call
        // reportError again.
        isClosed = true;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // Disconnects and closes the link here, then close() closes it again and clears the
        // address and the mBluetoothGatt field.
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        close();
    }
    
    /**
     * After using a given BLE device, the app must call this method to ensure resources are
     * released properly.
     */
    private void close() {
        // No-op without a link; otherwise it clears the address, so the next task cannot match it
        // and has to connect again.
        if (mBluetoothGatt == null) {
            return;
        }
        reportMessage("mBluetoothGatt closed.");
        mBluetoothDeviceAddress = null;
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }
    
    
    private void enableTxCmdService() {
        if (mBluetoothGatt == null) {
            return;
        }
        // Any missing service or characteristic is reported through reportError, which also tears
        // the link down and notifies onError.
        BluetoothGattService ydkService = mBluetoothGatt.getService(YDK_SERVICE_UUID);
        if (ydkService == null) {
            reportError("YDK main service not found.");
            return;
        }
        //获取指定的发送服务
        BluetoothGattCharacteristic ydkTxCmdCharacteristic = ydkService.getCharacteristic(TX_CMD_UUID);
        if (ydkTxCmdCharacteristic == null) {
            reportError("characteristic(0000fee1-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        // Notifications need both the local flag and the descriptor write to the device; the
        // result of writeDescriptor is only reported as a message.
        mBluetoothGatt.setCharacteristicNotification(ydkTxCmdCharacteristic, true);
        BluetoothGattDescriptor descriptor = ydkTxCmdCharacteristic.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        reportMessage("characteristic(0000a624-0000-1000-8000-00805f9b34fb) enable notification:" +
                mBluetoothGatt.writeDescriptor(descriptor));
    }
    
    /**
     * 开启 0000fee0-0000-1000-8000-00805f9b34fb服务中0000fee1的接收通知
     */
    private void enableLsTxService() {
        // If enableTxCmdService failed, reportError has already run disconnect and nulled
        // mBluetoothGatt, so the check below skips the dispatch.
        enableTxCmdService();
        if (mBluetoothGatt == null) {
            return;
        }
        //延时后分发任务指令
        executorService.execute(() -> {
            try {
                // Android's GATT client handles one operation at a time, so writing right after
                // writeDescriptor may be rejected; the 200 ms sleep on a pool thread spaces the
                // two out without blocking the callback thread.
                Thread.sleep(200);
                dispatchTask();
            } catch (InterruptedException e) {
                reportError(e.toString());
                e.printStackTrace();
            }
        });
    }
    
    
    /**
     * 分发蓝牙任务指令
     */
    private void dispatchTask() {
        // Any task type other than server configuration sends the reboot frame; the server frame
        // is rebuilt from the fields stored by serverInfoConfig.
        if (taskType == TaskType.TASK_SERVER_CONFIG) {
            writeRXCMDCharacteristic(assembleServerConfigData(deviceNo, serverIp, serverPort));
        } else {
            writeRXCMDCharacteristic(assembleRebootData(deviceNo));
        }
    }
    
    
    /**
     * 给设备发送指令
     *
     * @param value 设备指令
     */
    private void writeRXCMDCharacteristic(byte[] value) {
        // Each write looks up the service and characteristic again; any lookup failure goes
        // through reportError and tears down the link.
        if (mBluetoothGatt == null) {
            reportError("发送指令失败，mBluetoothGatt==null");
            return;
        }
        BluetoothGattService lsService = mBluetoothGatt.getService(YDK_SERVICE_UUID);
        if (lsService == null) {
            reportError("YDK main service not found.");
            return;
        }
        BluetoothGattCharacteristic writeCharacteristic = lsService.getCharacteristic(RX_CMD_UUID);
        if (writeCharacteristic == null) {
            reportError("characteristic(0000a624-0000-1000-8000-00805f9b34fb) not found.");
            return;
        }
        // The result of writeCharacteristic is not checked; the task completes only when a
        // matching reply notification arrives or the timeout fires.
        writeCharacteristic.setValue(value);
        mBluetoothGatt.writeCharacteristic(writeCharacteristic);
    }
    
    
    // 任务执行成功
    private void reportSuccess(TaskType taskType) {
        // Cancelling the timer first keeps a late timeout from reporting an error after success.
        if (downTimer != null) {
            downTimer.cancel();
        }
        // After a reboot the link is closed; after a server configuration it stays open, so a next
        // task for the same address can write at once.
        if (taskType == TaskType.TASK_REBOOT) {
            disconnect();
        }
        if (null != mListener) {
            mListener.onSuccess(taskType);
        }
    }
    
    // 信息打印
    private void reportMessage(String content) {
        if (null != mListener) {
            mListener.onMessage(content);
        }
    }
    
    // 特征值发生变化时
    private void reportCharacteristicChanged(byte[] val) {
        if (null != mListener) {
            mListener.onCharacteristicChanged(val);
        }
    }
    
    
    // 错误处理
    private void reportError(String content) {
        reportError(content, false);
    }
    
    // 错误处理
    private void reportError(String content, boolean isSilence) {
        // Every error path cancels the timeout and tears the link down before calling onError, so
        // the listener gets one error and the next task reconnects.
        if (downTimer != null) {
            downTimer.cancel();
        }
        disconnect();
        if (null != mListener) {
            mListener.onError(content, isSilence, taskType);
        }
    }
    
    
    /**
     * 回调接口
     */
    public interface YdkBleListener {
        /**
         * Called after the timer is cancelled and, for a reboot, after disconnect.
         */
        void onSuccess(TaskType taskType);
        
        /**
         * isSilence is true only for a timeout with no heartbeat during the task; other errors
         * pass false. taskType is the task current at that time.
         */
        void onError(String errorMsg, boolean isSilence, TaskType taskType);
        
        void onMessage(String msg);
        
        /**
         * Gets the raw value of every non-null notification on 0000fee1, before any frame
         * matching.
         */
        void onCharacteristicChanged(byte[] val);
    }
    
    
    /**
     * Chooses which frame dispatchTask sends and which success reply onCharacteristicChanged
     * reports.
     */
    public enum TaskType {
        TASK_SERVER_CONFIG, //服务器信息配置
        TASK_REBOOT  //设备重启
    }
    
}
