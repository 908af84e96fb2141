/*
 * Runs an over-the-air firmware update of a BLE peripheral through one GATT service that has a
 * control characteristic and a data characteristic. startDfu connects, and the GATT callback then
 * moves viewState forward step by step. The first service discovery writes a start command, and
 * the device is reconnected after a delay. A second discovery requests a larger MTU, and a second
 * acknowledged start command begins the upload. Each acknowledged data write sends the next
 * packet, until an end command completes the update and closes the link. Progress, logs and errors
 * go to an optional listener, and every reported error also closes the connection.
 */
package com.valrovex.lbdevtool.esp32dfu

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.util.UUID

/**
 * The upload logic has no threads of its own. Every step after startDfu runs inside mGattCallback,
 * so the order of GATT callbacks is the order of the update.
 */
class Esp32DfuTool(val mContext: Context) {
    companion object {
        private const val TAG = "Esp32DfuTool"

        /**
         * Added to a further 1000 ms in showInitializationInfo, giving a 1500 ms blocking wait.
         */
        private const val DIALOG_DELAY: Long = 500

        /**
         * 上传前请求的MTU
         */
        private const val INITIALIZATION_MTU_VALUE = 247

        /**
         * 请求MTU失败时使用的MTU
         */
        private const val DEFAULT_MTU_VALUE = 200

        /**
         * 重连前的等待时间
         */
        private const val RECONNECTION_DELAY: Long = 4000
        /**
         * Used by writeOtaControl, which waits this long before writing the end command. The next
         * constant is the wait before writing the start command.
         */
        private const val OTA_CONTROL_END_DELAY: Long = 500
        private const val OTA_CONTROL_START_DELAY: Long = 200

        /**
         * OTA 服务 UUID
         */
        val OTA_SERVICE: UUID = UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0")

        /**
         * OTA 控制特征 UUID，写入开始/结束命令
         */
        val OTA_CONTROL: UUID = UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063")

        /**
         * OTA数据写入特征 UUID
         */
        val OTA_DATA: UUID = UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153")
        /**
         * The single bytes written to OTA_CONTROL. onCharacteristicWrite compares the first byte
         * of the written value against them to decide the next step.
         */
        private const val OTA_CONTROL_START_COMMAND: Byte = 0x00
        private const val OTA_CONTROL_END_COMMAND: Byte = 0x03
    }

    /**
     * 此设备上连接的远程设备的地址。
     */
    private var mBluetoothDeviceAddress: String? = null

    /**
     * 参考：[BluetoothDevice] 类。
     */
    private var mBluetoothDevice: BluetoothDevice? = null

    /**
     * 用于连接GATT服务器。
     */
    private var mBluetoothGatt: BluetoothGatt? = null

    /**
     * [BluetoothAdapter] 是本地蓝牙适配器，即设备自己的蓝牙适配器，
     * 一个Android设备通常只有一个适配器，当然很少数的设备如平板等也有两个及以上的，但目前基本是不实用的，即使有多个，
     * 一般有一个占主要(或系统的)地位，其它的都是辅助的(这里只针对经典蓝牙设备)。
     * 蓝牙适配器是Android所有蓝牙交互的前提。
     * 参考：[BluetoothAdapter] 类。
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothManager: BluetoothManager? = null
    /**
     * Used only as a timed-wait monitor in waitFor. Nothing in this class notifies it, so each
     * wait runs for its full time unless the thread is interrupted.
     */
    private val busyLock = Object()

    /**
     * 状态：
     * IDLE，REFRESHING_SERVICES，REBOOTING，INITIALIZING_UPLOAD，UPLOADING，UPLOAD_OVER
     **/
    private var viewState = ViewState.IDLE

    /**
     * 当前状态
     */
    enum class ViewState {
        IDLE,  //空闲
        REFRESHING_SERVICES, //刷新服务
        REBOOTING, //重启升级版本
        INITIALIZING_UPLOAD, //初始化上传
        UPLOADING, //上传
        UPLOAD_OVER,  //上传结束
        REBOOTING_NEW_FIRMWARE  //重启新固件
    }

    /**
     * mtu的state
     * 查看初始的类型
     * 启动初始上传的type
     */
    enum class MtuReadType {
        VIEW_INITIALIZATION, UPLOAD_INITIALIZATION
    }

    /**
     * Selects what onMtuChanged does after an MTU reply. It is switched to UPLOAD_INITIALIZATION
     * just before the upload-phase MTU request.
     */
    private var mtuReadType = MtuReadType.VIEW_INITIALIZATION

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     *
     * @return Return true if the initialization is successful.
     */
    fun initialize(): Boolean {
        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (mBluetoothManager == null) {
            // Only looked up on the first call; later calls reuse the manager and refresh only the
            // adapter.
            mBluetoothManager =
                mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            if (mBluetoothManager == null) {
                reportError("Unable to initialize BluetoothManager.")
                return false
            }
        }
        mBluetoothAdapter = mBluetoothManager!!.adapter
        if (mBluetoothAdapter == null) {
            reportError("Unable to obtain a BluetoothAdapter.")
            return false
        }
        reportLog("LsBleTool initialize success.")
        return true
    }

    /**
     * Implements callback methods for GATT events that the app cares about.  For example,
     * connection change and services discovered.
     */
    private val mGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            // In both branches, a failed MTU request falls back to DEFAULT_MTU_VALUE, so a later
            // packet size is derived from 200 instead of the negotiated value.
            when (mtuReadType) {
                MtuReadType.VIEW_INITIALIZATION -> {
                    MTU =
                        if (status == BluetoothGatt.GATT_SUCCESS) mtu else DEFAULT_MTU_VALUE
                    gatt.requestConnectionPriority(this@Esp32DfuTool.connectionPriority)
                }
                MtuReadType.UPLOAD_INITIALIZATION -> {
                    MTU =
                        if (status == BluetoothGatt.GATT_SUCCESS) mtu else DEFAULT_MTU_VALUE
                    // In the upload phase, the MTU reply is what releases the second start
                    // command. Its acknowledgement in INITIALIZING_UPLOAD then starts sending
                    // data.
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                    writeOtaControl(OTA_CONTROL_START_COMMAND)
                }
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            reportLog("onConnectionStateChange status: $status newState: $newState")
            reportLog(
                "onConnectionStateChange viewState: ${viewState.name} "
            )
            // A local variable that shadows the field of the same name. It holds the device of the
            // GATT currently held, if there is one.
            var mBluetoothDevice: BluetoothDevice? = null
            if (mBluetoothGatt != null) {
                mBluetoothDevice = mBluetoothGatt!!.device
            }

            // Drops callbacks from any other device, and every callback when mBluetoothGatt is
            // null. After the reconnect branch below clears mBluetoothGatt, further state changes
            // are ignored until onServicesDiscovered stores the gatt again.
            if (mBluetoothDevice?.address != gatt.device.address) {
                //不是同一个蓝牙
                return

            }
            reportLog(
                "onConnectionStateChange viewState: ${viewState.name} "
            )
            when (newState) {
                BluetoothGatt.STATE_CONNECTED -> when (viewState) {
                    ViewState.IDLE -> {
                        // waitFor blocks this callback thread for the given time before service
                        // discovery is requested.
                        waitFor(200)
                        gatt.discoverServices()
                    }
                    ViewState.REBOOTING, ViewState.REBOOTING_NEW_FIRMWARE -> {
                        waitFor(250)
                        // The held GATT is cleared here and set again from the callback's gatt in
                        // onServicesDiscovered.
                        mBluetoothGatt = null
                        gatt.discoverServices();
                    }
                    else -> {
                    }
                }
                BluetoothGatt.STATE_DISCONNECTED -> when (viewState) {
                    // Both status branches report the same message. The report goes through
                    // reportError, which also closes the connection.
                    ViewState.IDLE -> when (status) {
                        BluetoothGatt.GATT_SUCCESS -> reportError(
                            ErrorCodes.getDeviceDisconnectedMessage(
                                deviceName, status
                            )
                        )
                        else -> reportError(
                            ErrorCodes.getDeviceDisconnectedMessage(
                                deviceName, status
                            )
                        )
                    }
                    // A disconnect is expected while the device reboots after the first start
                    // command. Status 19 only logs and waits, and status 133 closes the old GATT
                    // and reconnects. Other non-success statuses fail the update.
                    ViewState.REBOOTING -> {
                        when (status) {
                            BluetoothGatt.GATT_SUCCESS -> {
                            }
                            19 -> {
                                showInitializationInfo()
                            }

                            133 -> {
                                mBluetoothGatt?.close()
                                //蓝牙重连
                                reloadDeviceIntoOtaMode()
                            }
                            else -> reportError("onConnectionStateChange.Error code:" + viewState.name + "-" + status)
                        }
                    }
                    ViewState.UPLOADING -> reportError("onConnectionStateChange.Error code:" + viewState.name + "-" + status)
                    // Disconnects after the upload has finished, or while the new firmware
                    // reboots, are ignored.
                    ViewState.REBOOTING_NEW_FIRMWARE, ViewState.UPLOAD_OVER -> {
                    }
                    else -> reportError("onConnectionStateChange.Error code:" + viewState.name + "-" + status)
                }
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val uuid = characteristic.uuid
                if (uuid == OTA_CONTROL) {
                    // Reads back the value that was written. For control writes it is the one-byte
                    // command that writeOtaControl set.
                    val value = characteristic.value[0]
                    if (value == OTA_CONTROL_START_COMMAND) {
                        when (viewState) {
                            // The first start command is acknowledged during REBOOTING, which
                            // leads to the delayed reconnect. The same acknowledgement during
                            // INITIALIZING_UPLOAD begins the data transfer.
                            ViewState.REBOOTING -> {
                                reloadDeviceIntoOtaMode()
                            }
                            ViewState.INITIALIZING_UPLOAD -> {
                                viewState = ViewState.UPLOADING
                                reportStatusDesc("开始升级...")
                                startOtaUpload()
                            }
                            else -> {
                            }
                        }
                    } else if (value == OTA_CONTROL_END_COMMAND) {
                        // Completion is reported only when the end command is acknowledged while
                        // uploading. The state becomes UPLOAD_OVER before close, so the resulting
                        // disconnect is ignored.
                        if (viewState == ViewState.UPLOADING) {
                            reportComplete()
                            viewState = ViewState.UPLOAD_OVER
                            close()
                        }
                    }
                } else if (uuid == OTA_DATA) {
                    // Each acknowledged data packet sends the next one, so at most one data write
                    // is outstanding at a time.
                    handleReliableUploadResponse()
                }
            } else {
                reportError("onCharacteristicWrite.Error code:" + viewState.name + "-" + status)
                if (viewState == ViewState.UPLOADING) {
                    viewState = ViewState.IDLE
                }
            }
            // A read of the same characteristic is requested after every write callback, whatever
            // its status.
            mBluetoothGatt?.readCharacteristic(characteristic)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            // Replaces the held GATT with the one that discovered services. This is how the
            // reference cleared during reconnect is restored.
            mBluetoothGatt = gatt
            if (status != BluetoothGatt.GATT_SUCCESS) {
                reportError("onServicesDiscovered.Error code:$status")
            } else {
                printServicesInfo(gatt)
                when (viewState) {
                    // The first discovery sends the start command. The second discovery, after the
                    // reconnect, begins MTU negotiation for the upload.
                    ViewState.IDLE -> {
                        viewState = ViewState.REBOOTING
                        writeOtaControl(OTA_CONTROL_START_COMMAND)
                    }
                    ViewState.REBOOTING -> {
                        viewState = ViewState.INITIALIZING_UPLOAD
                        mtuReadType = MtuReadType.UPLOAD_INITIALIZATION
                        mBluetoothGatt?.requestMtu(INITIALIZATION_MTU_VALUE)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun printServicesInfo(gatt: BluetoothGatt) {
        Log.i(TAG, "onServicesDiscovered(): services count = " + gatt.services.size)
        gatt.services.forEach {
            val serviceUUID = it.uuid
            val cnum = it.characteristics.size
            Log.i(TAG, "onServicesDiscovered(): service UUID = ${serviceUUID}, char count = ${cnum}")
            it.characteristics.forEach {
                val charUUID = it.uuid
                val properties = it.properties
                Log.i(TAG, "onServicesDiscovered(): characteristic UUID = ${charUUID}, properties = ${properties}")
            }
        }
    }

    /**
     * Returns "N/A" when there is no GATT, no device, or the device name is empty.
     */
    private val deviceName: String
        get() {
            val device = if (mBluetoothGatt != null) mBluetoothGatt!!.device else null
            return if (device != null) if (TextUtils.isEmpty(device.name)) "N/A" else device.name else "N/A"
        }

    /**
     * Set when the first packet, at offset 0, is written. Later packets measure the elapsed time
     * from it for the speed figure.
     */
    private var otatime: Long = 0
    /**
     * The byte offset into otafile of the packet being sent. It advances by mtuDivisible after
     * each acknowledged data write.
     */
    private var pack = 0
    /**
     * The payload size of every full data packet, derived from MTU by setupMtuDivisible.
     */
    private var mtuDivisible = 0
    private var MTU = INITIALIZATION_MTU_VALUE

    /**
     * Used only in the VIEW_INITIALIZATION branch of onMtuChanged. Nothing shown here assigns it
     * beyond its initial 0.
     */
    private var connectionPriority = 0

    /**
     * The whole firmware image, read into memory once by startOtaUpload.
     */
    private var otafile: ByteArray? = null
    private fun handleReliableUploadResponse() {
        pack += mtuDivisible
        // Example: a file of 1000 bytes with 244-byte packets sends offsets 0, 244, 488, 732 and
        // 976. pack then becomes 1220, which is past the last index 999, so the end command is
        // written.
        if (pack <= otafile!!.size - 1) {
            otaWriteDataReliable()
        } else if (pack > otafile!!.size - 1) {
            writeOtaControl(OTA_CONTROL_END_COMMAND)
        }
    }

    private fun startOtaUpload() {
        // appPath is read here, several GATT callbacks after startDfu stored it.
        otafile = readChosenFile()
        if (otafile == null) {
            reportError("Couldn't open file: $appPath")
            return
        }
        pack = 0
        setupMtuDivisible()

        // 功能：文件写入
        otaWriteDataReliable()
    }

    @Synchronized
    fun otaWriteDataReliable() {
        val packi: ByteArray
        val x: Float
        // The last-packet branch is taken when a full packet would pass the last index. With a
        // 1000-byte file and 244-byte packets, this happens at pack 976.
        if (pack + mtuDivisible > otafile!!.size - 1) {
            // 最后一包：长度补齐到 4 的倍数，超出文件部分填 0xff
            var sub = 0
            var mds = 0
            var flag = true
            // Grows the remaining length until it is a multiple of 4. Example: 5 becomes 6, 7
            // and then 8, and the loop stops. For 24 remaining bytes, the length stays 24.
            sub = otafile!!.size - pack
            while (flag) {
                if (sub % 4 == 0) flag = false else sub++
                mds++
            }
            var p = 0
            packi = ByteArray(sub)
            var i = pack
            while (i < pack + sub) {
                // Positions past the end of the file are filled with 0xff in the padded tail.
                if (otafile!!.size - 1 < i) {
                    packi[p] = 0xff.toByte()
                } else {
                    packi[p] = otafile!![i]
                }
                i++
                p++
            }
            x = (pack + sub).toFloat()
        } else {
            packi = ByteArray(mtuDivisible)
            var p = 0
            for (i in pack until pack + mtuDivisible) {
                packi[p] = otafile!![i]
                p++
            }

            //这个就是当前 写入的一个百分比
            x = (pack + mtuDivisible).toFloat()
        }
        // The percentage is computed against the last index. Example: x 1000 for a 1000-byte file
        // gives 1000 / 999 * 100 ≈ 100.1, which is reported as 100.
        val percent = x / (otafile!!.size - 1) * 100

        //ota_data
        var writeChar: BluetoothGattCharacteristic? = null
        if (mBluetoothGatt != null &&
            mBluetoothGatt!!.getService(OTA_SERVICE) != null
        ) {
            writeChar = mBluetoothGatt!!.getService(OTA_SERVICE)
                .getCharacteristic(OTA_DATA)
        }

        // Writes with a response, so onCharacteristicWrite fires for each packet. That callback is
        // what moves the transfer on.
        writeChar?.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        writeChar?.value = packi
        mBluetoothGatt?.writeCharacteristic(writeChar)
        val current = System.currentTimeMillis()
        val s = current - otatime
        // Bytes times 8 divided by milliseconds gives kbit/s, counted from the bytes sent before
        // this packet. Example: 48800 bytes after 10000 ms gives 39.04.
        val speed: Float = 8f * pack / s
        if (pack > 0) {
            reportProgress(percent.toInt(), speed)
        } else {
            otatime = System.currentTimeMillis()
        }
    }

    /**
     * Finds the largest size no greater than MTU minus 3 that is a multiple of 4. The 3 bytes are
     * the ATT write header. An MTU of 247 gives 244, and an MTU of 200 gives 197 and then 196.
     */
    private fun setupMtuDivisible() {
        var i = 0
        var lock = true
        while (lock) {
            mtuDivisible = MTU - 3 - i
            i++
            if (mtuDivisible % 4 == 0) lock = false
        }
    }

    private var appPath = ""
    private fun readChosenFile(): ByteArray? {
        var inFile: FileInputStream? = null
        //获取文件大小
        var file: File? = null
        var bytes: ByteArray? = null
        try {
            file = File(appPath)
            inFile = FileInputStream(file)
            // The array is sized from available() and filled by one read. Any exception returns
            // null instead of throwing.
            bytes = ByteArray(inFile.available())
            inFile.read(bytes)
            inFile.close()
        } catch (e: Exception) {
            bytes = null
            Log.e("InputStream", "Couldn't open file$e")
        }
        return bytes
    }

    private fun reloadDeviceIntoOtaMode() {
        reportLog("Resetting...")
        reconnect()
    }

    /**
     * Reconnects to the device of the GATT currently held, after blocking for RECONNECTION_DELAY.
     * The new GATT replaces the old reference, so the device check in onConnectionStateChange
     * accepts its callbacks.
     */
    private fun reconnect(requestRssiUpdates: Boolean = false) {
        mBluetoothDevice = mBluetoothGatt?.device
        waitFor(RECONNECTION_DELAY)
        reportLog("Attempting connection…")

        if (mBluetoothDevice != null) {
            mBluetoothGatt?.close()
            //去连接蓝牙
            mBluetoothGatt = mBluetoothDevice!!.connectGatt(
                mContext, false,
                mGattCallback
            )
        }
    }

    private fun showInitializationInfo() {
        reportLog("Rebooting...")
        waitFor(DIALOG_DELAY + 1000)
        reportLog("Loading...")
    }

    private fun writeOtaControl(ctrl: Byte) {
        // Commands other than start and end are written with no wait.
        val delay: Long =
            if (ctrl == OTA_CONTROL_START_COMMAND) OTA_CONTROL_START_DELAY else if (ctrl == OTA_CONTROL_END_COMMAND) OTA_CONTROL_END_DELAY else 0
        val write_char = otaControlCharacteristic
        if (write_char != null) {
            write_char.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            write_char.value = byteArrayOf(ctrl)
        } else {
            reportError("OTA control characteristic not found.")
            return
        }
        waitFor(delay)
        // A missing characteristic is reported as an error instead. The wait happens before
        // the write, on the calling callback thread.
        mBluetoothGatt?.writeCharacteristic(write_char)
    }

    private val otaControlCharacteristic: BluetoothGattCharacteristic?
        private get() {
            var characteristic: BluetoothGattCharacteristic? = null
            if (mBluetoothGatt != null && mBluetoothGatt!!.getService(OTA_SERVICE) != null) characteristic =
                mBluetoothGatt!!.getService(OTA_SERVICE).getCharacteristic(OTA_CONTROL)
            return characteristic
        }

    /**
     * A blocking sleep on the caller's thread. An interrupt is rethrown as a RuntimeException.
     */
    private fun waitFor(time: Long) {
        try {
            synchronized(busyLock) { busyLock.wait(time) }
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
    }

    /**
     * 连接到 GATT 服务器托管在蓝牙 LE 设备上。
     * 异步连接。得到结果在`BluetoothGattCallback#onConnectionStateChange`
     * process 收到了 [BluetoothGattCallback.onConnectionStateChange]。
     *
     *
     * @param address 要连接的设备的地址
     * @return Return 如果连接意图则为真 是否成功初始化。这个值不是
     * 结果的连接尝试
     */
    private fun connect(address: String?): Boolean {
        // A true result only means a connection request was issued. The outcome arrives later in
        // onConnectionStateChange.
        if (mBluetoothAdapter == null || address == null) {
            reportError("BluetoothAdapter not initialized or unspecified address.")
            return false
        }

        // Previously connected device.  Try to reconnect.
        if (mBluetoothDeviceAddress != null && address == mBluetoothDeviceAddress && mBluetoothGatt != null) {
            reportLog("Connecting to GATT server.")
            return if (mBluetoothGatt!!.connect()) {
                true
            } else {
                reportError("Connect to GATT server error.")
                false
            }
        }
        val device = mBluetoothAdapter!!.getRemoteDevice(address)
        if (device == null) {
            reportError("Device not found.  Unable to connect.")
            return false
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback)
        mBluetoothDeviceAddress = address
        reportLog("Connecting to GATT server...")
        return true
    }

    /**
     * 释放Android系统资源。
     */
    fun close() {
        // Clearing the stored address forces the next connect to build a new GATT client instead
        // of reusing one.
        reportLog("mBluetoothGatt closed.")
        if(mBluetoothGatt != null){
            mBluetoothGatt!!.disconnect()
        }
        mBluetoothDeviceAddress = null
        if(mBluetoothGatt != null){
            mBluetoothGatt!!.close()
        }
        mBluetoothGatt = null
    }

    /**
     * 待升级设备的物理地址
     * @param address deviceAddress
     * @param filePath 本地文件地址 [String]
     */
    fun startDfu(address: String?, filePath: String, ) {
        // connect runs before appPath is stored. The path is needed only once the upload starts,
        // after several callbacks.
        viewState = ViewState.IDLE
        connect(address)
        this.appPath = filePath;
    }

    /**
     * 结果回调
     */
    abstract class Esp32DfuListener {
        /**
         * 在ESP32 网关连接成功后回调
         */
        open fun onConnected() {}

        /**
         * LOG 日志回调
         * @param msg log msg
         */
        open fun onLog(msg: String?) {}

        /**
         * 升级完成后回调
         */
        open fun onComplete() {}

        /**
         * 升级出错后回调
         * @param errorInfo error msg
         */
        open fun onError(errorInfo: String?) {}

        /**
         * 升级进度回调
         * @param progress in percentage.
         * @param speed average speed in kbit/s.
         */
        open fun onProgress(progress: Int, speed: Float) {}

        /**
         * 升级状态回调
         * @param statusDesc 升级状态描述
         */
        open fun onStatusDesc(statusDesc: String) {}
    }

    private var mListener: Esp32DfuListener? = null
    /**
     * Starts at -1 so the first progress value is always forwarded. Repeated integer percentages
     * are suppressed afterwards.
     */
    private var lastProgress = -1
    fun setListener(listener: Esp32DfuListener) {
        mListener = listener
    }

    private fun reportConnected() {
        mListener?.onConnected()
    }

    private fun reportLog(log: String) {
        mListener?.onLog(log)
    }

    private fun reportComplete() {
        mListener?.onComplete()
    }

    /**
     * Every error tears down the connection before the listener hears about it, so an error ends
     * the update.
     */
    private fun reportError(error: String) {
        close()
        mListener?.onError(error)
    }

    private fun reportProgress(progress: Int, speed: Float) {
        // Several packets can map to the same integer percentage, and only the first of them
        // reaches the listener.
        if (lastProgress != progress) {
            lastProgress = progress
            mListener?.onProgress(progress, speed)
        }
    }

    private fun reportStatusDesc(statusDesc: String) {
        mListener?.onStatusDesc(statusDesc)
    }

}
