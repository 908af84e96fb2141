/*
 * Runs the preparation and handshake stage of a firmware update over BLE: it unpacks the update
 * zip, picks out the firmware binary and the init file, connects to the device and steps through a
 * command exchange before handing off through Listener.onSuccess. Control starts in
 * handleBeforeUpdate, goes through dealZipBitmap to safetyVerify and sendUpdateOpCode, then is
 * driven by device replies that onDataReplay dispatches on their first byte. updateConfig,
 * crc32Checksum, softBinFile, initFile and currentSignal are shared between these steps.
 * handleBeforeUpdate must run before any reply arrives, because the reply handlers dereference
 * softBinFile and currentSignal with !!.
 */
package com.valrovex.nb_dfu_update.util

import android.content.Context
import android.util.Log
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.lbdevtool.util.BleMsg.append
import com.valrovex.lbdevtool.util.BleMsg.to2String
import com.valrovex.nb_dfu_update.bean.Signal
import java.io.File
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 固件升级工具
 */
class GoodixUpdateTool(
    val context: Context,
    val mListener: Listener
) {

    private val TAG = "GoodixUpdateTool"
    /**
     * Filled only from a type-2 record in a 0x01 reply and never reset, so a mode stored by an
     * earlier reply carries into the next check.
     */
    var updateConfig = UpdateConfig()
    /**
     * Created afresh for each 0x01 reply and null until then, so sendCrcInfo called earlier throws
     * on the !!.
     */
    private var crc32Checksum:CRC32? = null
    /**
     * Set by dealZipBitmap from the second entry of the package file list; read whole by
     * sendInitPackage.
     */
    private var initFile: File? = null
    var softBinFile:File? = null
    /**
     * Supplies the MAC address, device type, generation and boot flag used by the connect and
     * success steps.
     */
    var currentSignal: Signal? = null

    init {
        initListener()
    }

    /**
     * Returns the three bytes at offsets 4 to 6 of a reply, or null when the reply is shorter than
     * 7 bytes.
     */
    private fun replyCheckBytes(data: ByteArray): ByteArray? {
        return if (data.size >= 7) data.copyOfRange(4, 7) else null
    }

    /**
     * Decodes the first four bytes big-endian, so [00,10,20,00] gives 0x00102000 = 1056768; fewer
     * than four bytes throws.
     */
    private fun byteArrayToInt(bytes: ByteArray): Int {
        var result = 0
        for (i in 0 until 4) {
            result = result or ((bytes[i].toInt() and 0xFF) shl ((3 - i) * 8))
        }
        return result
    }

    fun stop(){
        BleMsgHandle.stop()
    }

    /**
     * 在蓝牙连接前,启动升级包处理
     */
    fun handleBeforeUpdate( zipFilePath: String,signal: Signal){
        // Stored before unzipping because dealZipBitmap reads the boot flag and MAC right away.
        this.currentSignal = signal
        //1 解压包
        dealZipBitmap(zipFilePath)
    }

    /**
     * 初始化蓝牙监听
     */
    private fun initListener(){
        BleMsgHandle.initialize(context,object :BleMsgHandle.BleListener{
            override fun onDataReplay(msgType: Byte, data:ByteArray):Boolean {
                // Only message type 3 with a non-empty payload is acted on; every other reply is
                // just acknowledged with true.
                if(msgType== 3.toByte() && data.isNotEmpty()){
                    if(data[0]==0x01.toByte()){
                        crc32Checksum = CRC32()
                        var originData:ByteArray= byteArrayOf()
                        // Records start at offset 4, each as a type byte, a length byte and that
                        // many value bytes.
                        var index=4
                        // Both header bytes must be present; a lone trailing byte ends the loop.
                        while (index + 1 < data.size){
                            val type = data[index]
                            index++
                            val len = data[index].toInt() and 0xFF
                            index++
                            if (index + len > data.size) {
                                break
                            }
                            // Every record type appends its value to originData; only type 2 is
                            // also decoded into updateConfig.
                            if(type==0x01.toByte()){
                                val subData = data.copyOfRange(index,index+len)
                                originData= originData.append(subData)
                                index+=len
                            }else if(type==0x02.toByte()){
                                val subData = data.copyOfRange(index,index+len)
                                originData= originData.append(subData)
                                // With a value of at least five bytes, the first is the mode and
                                // the next four are the copy address; e.g. 02 00 10 20 00 gives
                                // copy mode on and address 1056768.
                                if (len >= 5) {
                                    updateConfig.isCopyMode = data[index]==0x02.toByte()
                                    updateConfig.mode =  data[index]
                                    val cby = data.copyOfRange(index+1,index+5)
                                    updateConfig.copyAddress = byteArrayToInt(cby)
                                }
                                index+=len
                            }else if(type==0x03.toByte()){
                                val subData = data.copyOfRange(index,index+len)
                                originData= originData.append(subData)
                                index+=len
                            }else{
                                val subData = data.copyOfRange(index,index+len)
                                originData= originData.append(subData)
                                index+=len
                            }
                        }
                        Log.e(TAG,"onDataReplay: ${originData.to2String()}")
                        // The checksum covers only the concatenated record values, not the type or
                        // length bytes.
                        crc32Checksum?.update(originData)
                        // Mode still -1 means no usable type-2 record has been seen, so the flow
                        // ends with an error.
                        if(updateConfig.mode==(-1).toByte()){
                            mListener.onError("")
                        }else{
                            // The next step is sent from an IO coroutine after a 300 ms pause.
                            MainScope().launch ( Dispatchers.IO ){
                                delay(300)
                                sendCrcInfo()
                            }
                        }
                    }else if (data[0]==0x02.toByte()){
                        val result = byteArrayOf()
                        // For a 0x02 reply, bytes 4 to 6 are compared with result; a match
                        // schedules the init package and anything else reports an error.
                        val checkResult = replyCheckBytes(data)
                        if(result.contentEquals(checkResult)){
                            MainScope().launch ( Dispatchers.IO ){
                                delay(300)
                                sendInitPackage()
                            }
                        }else{
                            mListener.onError("")
                        }
                    }else if(data[0]==0x03.toByte()){
                        val result = byteArrayOf()
                        val checkResult = replyCheckBytes(data)
                        if(result.contentEquals(checkResult)){
                            MainScope().launch ( Dispatchers.IO ){
                                delay(300)
                                // Passes the binary path, copy settings and MAC on to the next
                                // stage; runs on an IO thread, not the main thread.
                                mListener.onSuccess(softBinFile!!.absolutePath,updateConfig.isCopyMode,updateConfig.copyAddress,
                                    currentSignal!!.macAddress)
                            }
                        }else{
                            mListener.onError("")
                        }
                    }else if(data[0]==0xff.toByte()){
                        val result = byteArrayOf()
                        val checkResult = replyCheckBytes(data)
                        if(result.contentEquals(checkResult)){
                            // On a match, a 0xff reply repeats the connect-and-start sequence.
                            safetyVerify()
                        }else{
                            mListener.onError("升级前校验失败")
                        }
                    }
                }
                return true
            }

            // Raw replies are decoded as text in the platform default charset and written to the
            // log.
            override fun onOriginalDataReply(data:ByteArray) {
                Log.e(TAG,"onOriginalDataReply: ${String(data)}")
                LogUtil.writeLog("${String(data)}")
            }

            override fun connected() {}
            override fun onDisconnected() {}

        },object :BleMsgHandle.BleLogListener(){
            override fun onLog(log: String?) {
                Log.e(TAG,"onLog: $log")
                LogUtil.writeLog("$log")
            }
        })
    }

    /**
     * 处理升级包
     */
    private fun dealZipBitmap(zipFilePath:String){
        mListener.onLog("正在解压升级包")
        try {
            val tempFile = zipFilePath.split(Regex("/")).toTypedArray()
            val fileName: String = tempFile[tempFile.size - 1].substring(0, tempFile[tempFile.size - 1].length - 4)
            // Strips the last four characters, assumed to be the extension, so /sdcard/fw/app.zip
            // unpacks into /sdcard/fw/app.
            val extFoldPath: String = zipFilePath.substring(0, zipFilePath.length - 4)//得到解压后的文件夹路径
            ToolUtil.unZipFile(File(zipFilePath), extFoldPath)
            if (File(extFoldPath).exists()) {
                val goodixFiles = FileUtil.getGoodixUpdateFile(extFoldPath)
                // The package must yield exactly two non-null files: index 0 is the binary and
                // index 1 is the init file.
                if (goodixFiles.size != 2 || goodixFiles[0] == null || goodixFiles[1] == null) { //不完整的包
                    LogUtil.writeLog("不完整的压缩包")
                    mListener.onError("不完整的压缩包")
                } else {
                    softBinFile = goodixFiles[0]!!
                    initFile = goodixFiles[1]!!
                    LogUtil.writeLog(""+softBinFile?.absolutePath+"-datFileFold:"+goodixFiles[1]?.absolutePath)
                    // Boot-mode devices skip the handshake and succeed at once with copy mode off
                    // and address 0.
                    if(currentSignal!=null&&currentSignal!!.isBoot){  //boot模式不需要校验
                        mListener.onSuccess(softBinFile!!.absolutePath,false,0,currentSignal!!.macAddress)
                    }else{
                        safetyVerify()
                    }
                }
            } else {
                LogUtil.writeLog("压缩包解压异常:文件不存在")
                mListener.onError("压缩包解压异常:文件不存在")
            }
        } catch (e: Exception) {
            LogUtil.writeLog(""+e.message)
            // Any failure while unpacking or listing files ends in onError with an empty message.
            mListener.onError("")
            e.printStackTrace()
        }
    }

    /**
     * 第二步 连接蓝牙,连接成功则发送升级指令
     */
    private fun safetyVerify(){
        mListener.onLog("正在发送升级启动命令")
        // Connecting blocks, so it runs on an IO coroutine; onError here is therefore called off
        // the main thread.
        MainScope().launch ( Dispatchers.IO) {
            val connSuccess = BleMsgHandle.connect(currentSignal!!.macAddress,currentSignal!!.devType,
                currentSignal!!.generation)
            if(connSuccess){    //连接成功,开始升级指令
                sendUpdateOpCode()
            }else{
                mListener.onError("设备连接失败")
            }
        }

    }


    /**
     * 第三步 发送升级相关数据
     */
    private fun sendUpdateOpCode(){
        mListener.onLog("正在发送开始升级指令")
        Log.e(TAG,"sendUpdateOpCode: ${intToByteArray(softBinFile!!.length().toInt()).to2String()}")
        // The reply callback does nothing; progress comes only through the type-3 replies handled
        // in onDataReplay. Every send in this tool uses message type -126.
        BleMsgHandle.sendMsg(byteArrayOf().append(intToByteArray(softBinFile!!.length().toInt())),
            (-126).toByte(),object :BleMsgHandle.BleSendListener{
                override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                    return true
                }
            })
    }

    /**
     * 第四步 发送CRC信息
     */
    fun sendCrcInfo(){
        mListener.onLog("正在发送CRC信息")
        Log.e(TAG,"sendCrcInfo: ${intToByteArray((crc32Checksum!!.value and 0xFFFFFFFFL).toInt()).to2String()}")
        // Masking keeps the low 32 bits, and toInt keeps their bit pattern, so 0xFFFFFFFF is sent
        // as -1.
        BleMsgHandle.sendMsg(byteArrayOf().append(intToByteArray((crc32Checksum!!.value and 0xFFFFFFFFL).toInt())),
            (-126).toByte(),object :BleMsgHandle.BleSendListener{
                override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                    return true
                }
            })
    }

    /**
     * 第五步 发送init初始化包
     */
    fun sendInitPackage(){
        mListener.onLog("正在发送开始init初始化包")
        val inputStream = initFile!!.inputStream()
        // Header bytes 03 00 00, then file length plus 2, then 04 and the file length, with each
        // length kept to its low 8 bits; a 40-byte file gives 42 and 40, and a 300-byte file gives
        // 46 and 44.
        var readBytes:ByteArray = byteArrayOf(0x03,0x00,0x00,(initFile!!.length()+2).toInt().toByte(),
            0x04,initFile!!.length().toInt().toByte())
        // The whole init file is read into memory and appended after the header.
        readBytes = readBytes.append(inputStream.readBytes())
        BleMsgHandle.sendMsg(readBytes,(-126).toByte(),
            object :BleMsgHandle.BleSendListener{
                override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
                    // The stream stays open until a reply to this send arrives.
                    inputStream.close()
                    return true
                }
            })
    }

    private fun intToByteArray(value: Int): ByteArray {
        return byteArrayOf()
    }


    class UpdateConfig{
        //模式,-1表示无效
        var mode: Byte = -1
        var isCopyMode:Boolean = false
        var copyAddress:Int = 0
    }

    /**
     * Receives progress text, failures, and the data the flash stage needs; callbacks may arrive
     * on background threads.
     */
    interface Listener{
        /**
         * 日志
         */
        fun onLog(log:String)

        /**
         * 错误
         */
        fun onError(errorInfo:String)

        /**
         * 成功
         */
        fun onSuccess(softBinPath:String,isCopyMode:Boolean,copyAddress:Int,desMac:String)
    }

}
