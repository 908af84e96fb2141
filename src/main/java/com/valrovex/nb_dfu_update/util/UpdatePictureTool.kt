/*
 * Runs picture updates over the BLE link in BleMsgHandle. dealWithZip unpacks the package into an
 * app file and a sorted list of picture files. connectDevice connects and then sends either the
 * pictures or the save command, and handleResponse, fed each raw reply by the listener that init
 * installs, moves the transfer on. loadBitmap turns each picture into a 1-bit image, and
 * dataHandle sends it in chunks of up to 200 bytes, each chunk sent only after the device
 * acknowledges the one before. After the last picture the picture version is sent, and a reply
 * listing missing ids starts a resend round. Results go only to the UpdatePictureListener.
 */
package com.valrovex.nb_dfu_update.util

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.nb_dfu_update.Const
import com.valrovex.nb_dfu_update.config.PictureUpdateStatus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 手表类设备的升级包处理与图片升级：解压升级包（应用包 + 图片包），通过蓝牙串口逐包发送 bmp 图片，
 * 升级应用前发送数据保护指令。图片包格式与设备回包见 [dataHandle] 和 [handleResponse]。
 */
class UpdatePictureTool(private val context: Context, private val listener: UpdatePictureListener) {

    companion object {
        const val EVENT_PIC = 0
        const val EVENT_SAVE = 1
        /**
         * Data bytes per packet; handleResponse adds it to the device's acknowledged offset to
         * find the next one.
         */
        private const val PKG_DATA_LEN = 200
    }

    interface UpdatePictureListener {
        fun onSendProgress(total: Int, current: Int)
        fun onErrorLog(photoDescribe: String, abnormalLog: String)
        fun onError(errorInfo: String)
        fun onSuccess()
        fun onUnzipSuccess(appFilePath: String, picVersion: String, appVersion: String)
        fun onUnzipFailed(errorInfo: String)
        fun onTiming()
        fun onSaveSuccess()
    }

    /** 已重发未升级图片的轮数，0 表示首轮发送 */
    var resendTimes = 0
        private set
    /**
     * Counted only by checkTimeoutRemedyTimesOver and reset only in init.
     */
    private var timeoutRemedyTimes = 0
    private var picVersion = 0
    private var picFileFold: String? = null
    private var picPaths: MutableList<String> = ArrayList()
    private var currentPicIndex = 0
    /**
     * Retries left for the current picture; refilled after each picture and in init.
     */
    private var times = Const.PKG_SEND_TIMES
    private var event = EVENT_PIC
    /**
     * picId through bitmapBytes describe the picture being sent; loadBitmap sets them, and every
     * packet of that picture repeats them.
     */
    private var picId = 0
    private var picMark = 0
    private var picImgVersion = 0
    private var picWidth = 0
    private var picHeight = 0
    private var bitmapBytes: ByteArray? = null

    fun init() {
        resendTimes = 0
        timeoutRemedyTimes = 0
        times = Const.PKG_SEND_TIMES
        currentPicIndex = 0
        BleMsgHandle.initialize(context, object : BleMsgHandle.BleListener {
            override fun connected() {}
            override fun onDisconnected() {}
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean = false
            override fun onOriginalDataReply(data: ByteArray) {
                handleResponse(data)
            }
        }, object : BleMsgHandle.BleLogListener() {
            override fun onLog(log: String?) {
                LogUtil.writeLog("图片升级：$log")
            }

            override fun onError(errorInfo: String?) {
                listener.onError(errorInfo ?: "设备连接失败")
            }
        })
    }

    fun stop() {
        BleMsgHandle.stop()
    }

    /**
     * 解压升级包：外层包内名称为 6 个字符的文件（如 "05.zip"）是图片包，其名称即图片版本，另一个文件是应用包。
     */
    fun dealWithZip(zipPath: String, generation: String?) {
        try {
            val zipFile = File(zipPath)
            // Drops the last four characters, so /sdcard/up.zip unpacks into /sdcard/up.
            val extFold = zipPath.substring(0, zipPath.length - 4)
            ToolUtil.unZipFile(zipFile, extFold)
            val files = FileUtil.getZipFile(extFold)
            val appFile = files[0]
            val picZip = files[1]
            if (appFile == null || picZip == null) {
                listener.onUnzipFailed("升级包不完整")
                return
            }
            // An inner 05.zip, for example, gives version "05", unpacked into extFold/05.
            val version = picZip.name.substring(0, picZip.name.length - 4)
            picVersion = ToolUtil.getIntVersion(version)
            picFileFold = extFold + File.separator + version
            ToolUtil.unZipFile(picZip, picFileFold!!)
            // Sorted as text, so 10-0-1.bmp comes before 2-0-1.bmp.
            picPaths = FileUtil.getImageFileName(picFileFold).sorted().toMutableList()
            listener.onUnzipSuccess(appFile.absolutePath, version, appFile.nameWithoutExtension)
        } catch (e: Exception) {
            LogUtil.writeLog("解压升级包失败：${e.message}")
            listener.onUnzipFailed("解压升级包失败")
        }
    }

    /** 连接设备后发送图片（EVENT_PIC）或只发送数据保护指令（EVENT_SAVE） */
    fun connectDevice(mac: String, event: Int = EVENT_PIC, devType: Int, generation: String?) {
        this.event = event
        // Runs on the IO dispatcher, so listener calls made from here are not on the main thread.
        MainScope().launch(Dispatchers.IO) {
            val connected = BleMsgHandle.connect(mac, devType, generation ?: "")
            if (!connected) {
                listener.onError("设备连接失败")
                return@launch
            }
            if (event == EVENT_SAVE) sendSaveCommand() else {
                currentPicIndex = 0
                sendNextBitmap()
            }
        }
    }

    fun sendSaveCommand() {
        event = EVENT_SAVE
        BleMsgHandle.sendOriginalMsg("DfuSaveData".toByteArray())
        listener.onTiming()
    }

    fun delPicFolder() {
        picFileFold?.let { File(it).deleteRecursively() }
    }

    /** 超时补救（重发当前图片）次数是否已用完 */
    fun checkTimeoutRemedyTimesOver(): Boolean {
        // Post-increment: with a limit of 3, the first three calls return false and the fourth
        // returns true.
        return timeoutRemedyTimes++ >= Const.PKG_SEND_TIMES
    }

    private fun sendNextBitmap() {
        if (currentPicIndex >= picPaths.size) {
            // 全部图片发完，发送图片版本，设备回复未升级的图片
            BleMsgHandle.sendOriginalMsg("PKG_VER".toByteArray() +
                    byteArrayOf((picVersion / 256).toByte(), (picVersion % 256).toByte()))
            return
        }
        if (!loadBitmap(picPaths[currentPicIndex])) {
            listener.onErrorLog("图片读取失败", picPaths[currentPicIndex])
            // An unreadable picture is skipped, with one recursive call per skipped file.
            currentPicIndex++
            sendNextBitmap()
            return
        }
        // Advanced before sending, so onSendProgress reports the picture being sent as a 1-based
        // count.
        currentPicIndex++
        dataHandle(0)
    }

    /**
     * 图片数据包：'PTGP'、0x00、命令长度(数据长度+12)、图片ID、mark、高(2)、宽(2)、图片CRC、图片版本(2)、
     * 数据偏移量(2)、0x00、最多 200 字节数据、包CRC（从第 6 字节算起）。
     */
    fun dataHandle(len: Int) {
        val bitmaps = bitmapBytes ?: return
        // A len equal to the size sends a header with no data. For 450 bytes, chunks start at 0,
        // 200 and 400, and a request for 600 sends nothing.
        if (len > bitmaps.size) return
        val addLen = minOf(PKG_DATA_LEN, bitmaps.size - len)
        // 18 header bytes, up to 200 data bytes and one CRC byte.
        val data = ByteArray(18 + addLen + 1)
        var i = 0
        for (c in "PTGP") data[i++] = c.code.toByte()
        data[i++] = 0
        // 12 counts the header bytes from picId to the 0x00 before the data, so the value is at
        // most 212.
        data[i++] = (addLen + 12).toByte()
        data[i++] = picId.toByte()
        data[i++] = picMark.toByte()
        data[i++] = (picHeight / 256).toByte(); data[i++] = (picHeight % 256).toByte()
        data[i++] = (picWidth / 256).toByte(); data[i++] = (picWidth % 256).toByte()
        // CRC of the whole image, the same in every chunk of a picture.
        data[i++] = ToolUtil.getCRC(bitmaps, 0, bitmaps.size)
        data[i++] = (picImgVersion / 256).toByte(); data[i++] = (picImgVersion % 256).toByte()
        data[i++] = (len / 256).toByte(); data[i++] = (len % 256).toByte()
        data[i++] = 0
        System.arraycopy(bitmaps, len, data, i, addLen)
        i += addLen
        data[i] = ToolUtil.getCRC(data, 6, i)
        listener.onSendProgress(picPaths.size, currentPicIndex)
        BleMsgHandle.sendOriginalMsg(data)
    }

    /**
     * 设备回包：'PTGP' 0x00 0x00、已接收偏移量(2)、状态（[PictureUpdateStatus]）；
     * "PKG_VER..ok" 后第 11 字节起为未升级图片数及其ID；"SaveDataOk" 为数据保护完成。
     */
    internal fun handleResponse(data: ByteArray) {
        val message = String(data, Charsets.UTF_8)
        if (message.startsWith("PTGP") && data.size > 8) {
            when (data[8]) {
                PictureUpdateStatus.PKG_SUCCESS ->
                    dataHandle((data[6].toInt() and 0xff) * 256 + (data[7].toInt() and 0xff) + PKG_DATA_LEN)
                PictureUpdateStatus.STORE_SUCCESS, PictureUpdateStatus.PIC_UN_UPDATE -> {
                    times = Const.PKG_SEND_TIMES
                    sendNextBitmap()
                }
                else -> {
                    listener.onErrorLog("图片升级失败", "图片${picId}状态${data[8]}")
                    // Other statuses restart the picture from offset 0 until times reaches zero;
                    // with a budget of 3, the picture is restarted twice and then skipped.
                    if (--times == 0) {
                        times = Const.PKG_SEND_TIMES
                        sendNextBitmap()
                    } else {
                        dataHandle(0)
                    }
                }
            }
        } else if (message.contains("SaveDataOk")) {
            listener.onSaveSuccess()
        } else if (message.contains("PKG_VER") && message.length > 10 && message.substring(9, 11) == "ok") {
            // Count of missing pictures at byte 11; a reply without it counts as none and ends in
            // onSuccess.
            val missing = if (data.size > 11) data[11].toInt() and 0xff else 0
            if (missing == 0) {
                listener.onSuccess()
            } else if (resendTimes >= Const.PKG_SEND_TIMES) {
                listener.onError("存在未升级的图片,请重试")
            } else {
                resendTimes++
                val ids = (1..missing).map { "" + (data[11 + it].toInt() and 0xff) }
                // Matches the name's first '-' field as text, so 017-0-1 does not match id 17.
                picPaths = picPaths.filter { File(it).nameWithoutExtension.split("-")[0] in ids }.toMutableList()
                currentPicIndex = 0
                sendNextBitmap()
            }
        }
    }

    private fun loadBitmap(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) return false
        // 17-1-3 gives id 17, mark 1 and image version 3; missing or non-numeric fields become 0.
        val fields = file.nameWithoutExtension.split("-").map { it.toIntOrNull() ?: 0 }
        picId = fields.getOrElse(0) { 0 }
        picMark = fields.getOrElse(1) { 0 }
        picImgVersion = fields.getOrElse(2) { 0 }
        val bitmap = BitmapFactory.decodeFile(path) ?: return false
        picWidth = bitmap.width
        picHeight = bitmap.height
        // 每像素 1 位，按列（x 外层、y 内层）排列，高位在前；RGB 平均值 >= 128 为 1
        val image = ByteArray(picWidth * picHeight / 8)
        var bit = 0
        for (x in 0 until picWidth) for (y in 0 until picHeight) {
            val p = bitmap.getPixel(x, y)
            if ((Color.red(p) + Color.green(p) + Color.blue(p)) / 3 >= 128 && bit / 8 < image.size) {
                // Bit 0 of a byte is 0x80, so bit 9 sets 0x40 in byte 1.
                image[bit / 8] = (image[bit / 8].toInt() or (0x80 ushr (bit % 8))).toByte()
            }
            bit++
        }
        bitmapBytes = image
        return true
    }
}
