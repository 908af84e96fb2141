/*
 * Wraps the callback-driven BleMsgHandle in suspend functions that each return a result, or null
 * when their timeout expires. Each function passes fresh listeners to initialize, then connects or
 * sends a request, and resumes a cancellable continuation when a matching log line or reply
 * arrives. Listeners are always registered before the request goes out, so a fast reply cannot
 * arrive before anything is listening for it. Every resume is guarded by isActive, so only the
 * first matching event counts, and events after a timeout are ignored.
 */
package com.valrovex.business.base.tools.util

import android.content.Context
import com.valrovex.lbdevtool.BleBusinessProtocols
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.lbdevtool.util.BleMsg.to2String
import com.valrovex.lbdevtool.util.BleMsg.toByteArraySpec
import com.orhanobut.logger.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns true once the log listener sees CONNECT_STATE_CONNECTED, or null after 5 seconds; it
 * never returns false. If initialize throws, the exception is only printed and the continuation
 * stays suspended, so the caller still gets null when the timeout fires.
 */
suspend fun BleMsgHandle.sysConnect(context: Context, mac: String, deviceType: Int, deviceIterationNumber: String,actionConnect: (() -> Unit)? = null ,actionDisConnect: (() -> Unit)? = null )= withTimeoutOrNull(5_000) {
    suspendCancellableCoroutine<Boolean> { continuation ->
        try {

            // connected() and onDisconnected() only forward to the optional callbacks; neither of
            // them completes the call.
            this@sysConnect.initialize(context, object : BleMsgHandle.BleListener {
                override fun onDisconnected() {
                    actionDisConnect?.invoke()
                }

                override fun connected() {
                    actionConnect?.invoke()
                }

                override fun onOriginalDataReply(data: ByteArray) {
                    Logger.d("zx: " + data.to2String())
                }

                /**
                 * 构建蓝牙监听 返回数据
                 *
                 * @param msgType 回复的type
                 * @param data 数据内容
                 */
                override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {
                    // Every message type is acknowledged with true; connecting does not look at
                    // typed replies.
                    when (msgType) {
                        else ->
                            return true
                    }
                }
            }, object : BleMsgHandle.BleLogListener() {
                override fun onError(errorInfo: String?) {
                    super.onError(errorInfo)
                    Logger.d("zx: $errorInfo")
                }

                override fun onLog(log: String?) {
                    super.onLog(log)
                    // Success is taken from this log string rather than from connected(). The
                    // isActive check keeps a second connected log, or one arriving after the
                    // timeout, from resuming a continuation that is already finished, which would
                    // throw.
                    if(log == "CONNECT_STATE_CONNECTED" && continuation.isActive) {
                        continuation.resume(true)
                    }
                    Logger.d("zx: $log")
                }
            })
            // The connect call runs in a separate MainScope on Dispatchers.IO, outside this
            // coroutine, so the 5 second timeout cancels only the wait and not the connect job
            // itself.
            MainScope().launch (Dispatchers.IO){
                this@sysConnect.connect(
                    mac,
                    deviceType,
                    deviceIterationNumber
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Sends raw bytes and resolves true only when a raw reply contains "@+ACCOUNT=0000". Any other
 * reply leaves it waiting, so the outcome is either true or null after 3 seconds.
 */
suspend fun BleMsgHandle.sysRegister(context: Context, data: ByteArray, actionConnect: (() -> Unit)? = null ,actionDisConnect: (() -> Unit)? = null )= withTimeoutOrNull(3_000) {
    suspendCancellableCoroutine<Boolean> { continuation ->

        this@sysRegister.initialize(context, object : BleMsgHandle.BleListener {
            override fun onDisconnected() {
                actionDisConnect?.invoke()
            }

            override fun connected() {
                actionConnect?.invoke()
            }

            override fun onOriginalDataReply(data: ByteArray) {
                Logger.d("zx: " + data.to2String())
                // The reply bytes are decoded as UTF-8 text and searched anywhere within, so extra
                // characters around the marker still match.
                if((String(data,Charsets.UTF_8).contains("@+ACCOUNT=0000")) && continuation.isActive) {
                    continuation.resume(true)
                }
            }

            /**
             * 构建蓝牙监听 返回数据
             *
             * @param msgType 回复的type
             * @param data 数据内容
             */
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {
                when (msgType) {
                    else ->
                        return true
                }
            }
        }, object : BleMsgHandle.BleLogListener() {
            override fun onError(errorInfo: String?) {
                super.onError(errorInfo)
                Logger.d("zx: $errorInfo")
            }

            override fun onLog(log: String?) {
                super.onLog(log)

                Logger.d("zx: $log")
            }
        })

        // Sent only after initialize has registered the listener that watches for the account
        // reply.
        this@sysRegister.sendOriginalMsg(data)
    }
}

/**
 * Takes no connect callbacks; its result comes only from a typed reply whose bytes match one fixed
 * sequence, otherwise null after 3 seconds.
 */
suspend fun BleMsgHandle.sendSosVoiceKey(context: Context)= withTimeoutOrNull(3_000) {
    suspendCancellableCoroutine<Boolean> { continuation ->

        this@sendSosVoiceKey.initialize(context, object : BleMsgHandle.BleListener {
            override fun onDisconnected() {

            }

            override fun connected() {
            }

            override fun onOriginalDataReply(data: ByteArray) {
                Logger.d("zx: " + data.to2String())
            }

            /**
             * 构建蓝牙监听 返回数据
             *
             * @param msgType 回复的type
             * @param data 数据内容
             */
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {

                when (msgType) {
                    else -> {
                        Logger.d("zx: " + data.to2String())
                        // contentEquals requires the whole payload to match the converted hex
                        // string byte for byte, so a reply that is one byte longer or shorter does
                        // not count.
                        if(data.contentEquals("01000003040101".toByteArraySpec()) && continuation.isActive) {
                            continuation.resume(true)
                        }
                        return true
                    }
                }


            }
        }, object : BleMsgHandle.BleLogListener() {
            override fun onError(errorInfo: String?) {
                super.onError(errorInfo)
                Logger.d("zx: $errorInfo")
            }

            override fun onLog(log: String?) {
                super.onLog(log)
                Logger.d("zx: $log")

            }
        })
        // Sent with type byte -128. The send listener answers true to every command reply but
        // never resumes the continuation; completion depends only on onDataReplay.
        this@sendSosVoiceKey.sendMsg(BleBusinessProtocols.assembleSetSosVoiceKey(), (-128).toByte() , object : BleMsgHandle.BleSendListener{
            override fun onCommandReply(
                msgType: Byte,
                result: Byte,
                expandData: ByteArray
            ): Boolean {
                return true
            }
        })
    }
}

/**
 * Unlike the other functions this one can return false: the first typed reply of type 4 decides
 * the result.
 */
suspend fun BleMsgHandle.sysSendNetData(context: Context, data: ByteArray, actionConnect: (() -> Unit)? = null ,actionDisConnect: (() -> Unit)? = null )= withTimeoutOrNull(3_000) {
    suspendCancellableCoroutine<Boolean> { continuation ->

        this@sysSendNetData.initialize(context, object : BleMsgHandle.BleListener {
            override fun onDisconnected() {
                actionDisConnect?.invoke()
            }

            override fun connected() {
                actionConnect?.invoke()
            }

            override fun onOriginalDataReply(data: ByteArray) {
                Logger.d("zx: " + data.to2String())

            }

            /**
             * 构建蓝牙监听 返回数据
             *
             * @param msgType 回复的type
             * @param data 数据内容
             */
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {

                Logger.d("====" + msgType + "====" + data.to2String())
                if (msgType == 4.toByte() && continuation.isActive) {
                    // The reply's to2String text is checked for its ending: text ending in "0000"
                    // gives true, while one ending in "0001" gives false. Either way the call
                    // completes on that first type 4 reply and does not wait for another.
                    continuation.resume(data.to2String().endsWith("0000"))
                }
                return true


            }
        }, object : BleMsgHandle.BleLogListener() {
            override fun onError(errorInfo: String?) {
                super.onError(errorInfo)
                Logger.d("zx: $errorInfo")
            }

            override fun onLog(log: String?) {
                super.onLog(log)

                Logger.d("zx: $log")
            }
        })

        // The caller's payload goes out with type byte -124; the command-reply listener again only
        // acknowledges with true.
        this@sysSendNetData.sendMsg(data, (-124).toByte() , object : BleMsgHandle.BleSendListener{
            override fun onCommandReply(
                msgType: Byte,
                result: Byte,
                expandData: ByteArray
            ): Boolean {
                return true
            }
        })
    }
}
/**
 * Resolves with the ccid string from the first type 2 reply, an empty string if that reply cannot
 * be parsed, or null when 3 seconds pass without one.
 */
suspend fun BleMsgHandle.sysGetIcCard(context: Context, actionConnect: (() -> Unit)? = null ,actionDisConnect: (() -> Unit)? = null )= withTimeoutOrNull(3_000) {
    suspendCancellableCoroutine<String>{ continuationPro ->
        this@sysGetIcCard.initialize(context, object : BleMsgHandle.BleListener {
            override fun onDisconnected() {
                actionDisConnect?.invoke()
            }

            override fun connected() {
                actionConnect?.invoke()

            }

            override fun onOriginalDataReply(data: ByteArray) {
                Logger.d("zx: " + data.to2String())
            }

            /**
             * 构建蓝牙监听 返回数据
             *
             * @param msgType 回复的type
             * @param data 数据内容
             */
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {

                Logger.d("BleMsgHandle  onDataReplay: ${data.to2String()}")
                if (msgType == 2.toByte() && continuationPro.isActive){
                    // When parsing yields null, or the parsed result has no ccid, the elvis
                    // fallback resumes with "" instead of leaving the caller waiting.
                    val deviceInfoByResult = BleBusinessProtocols.getDeviceInfoByResult(data)
                    continuationPro.resume( deviceInfoByResult?.ccid ?: "")
                }

                return true

            }
        }, object : BleMsgHandle.BleLogListener() {
            override fun onError(errorInfo: String?) {
                super.onError(errorInfo)
                Logger.d("zx: $errorInfo")
            }

            override fun onLog(log: String?) {
                super.onLog(log)
                Logger.d("zx: $log")
            }
        })
        // Asks for device info with argument "02". If the hex conversion yields null, an empty
        // byte array is sent instead, and the call then most likely ends in the timeout.
        this@sysGetIcCard.sendMsg(BleBusinessProtocols.getDeviceInfo("02").toByteArraySpec() ?: byteArrayOf(), (-128).toByte() , object : BleMsgHandle.BleSendListener{
            override fun onCommandReply(
                msgType: Byte,
                result: Byte,
                expandData: ByteArray
            ): Boolean {
                return true
            }
        })
    }
}

/**
 * Sends a text sync command and resolves true when a raw reply contains "@+SYNC=0000", or null
 * after 3 seconds; it never returns false.
 */
suspend fun BleMsgHandle.sysSendSysc(context: Context, actionConnect: (() -> Unit)? = null ,actionDisConnect: (() -> Unit)? = null )= withTimeoutOrNull(3_000) {
    suspendCancellableCoroutine<Boolean> { continuation ->
        this@sysSendSysc.initialize(context, object : BleMsgHandle.BleListener {
            override fun onDisconnected() {
                actionDisConnect?.invoke()
            }

            override fun connected() {
                actionConnect?.invoke()
            }

            override fun onOriginalDataReply(data: ByteArray) {
                Logger.d("zx: " + data.to2String())
                // Same UTF-8 substring check as the account reply, but for the sync marker.
                if((String(data,Charsets.UTF_8)).contains("@+SYNC=0000") && continuation.isActive) {
                    continuation.resume(true)
                }
            }

            /**
             * 构建蓝牙监听 返回数据
             *
             * @param msgType 回复的type
             * @param data 数据内容
             */
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean {
                when (msgType) {
                    else ->
                        return true
                }
            }
        }, object : BleMsgHandle.BleLogListener() {
            override fun onError(errorInfo: String?) {
                super.onError(errorInfo)
                Logger.d("zx: $errorInfo")
            }

            override fun onLog(log: String?) {
                super.onLog(log)
                Logger.d("zx: $log")
            }
        })
        // Kotlin's String.toByteArray() encodes as UTF-8 by default, matching the UTF-8 decoding
        // used on the reply.
        this@sysSendSysc.sendOriginalMsg("#+SYNC=020101".toByteArray())
    }
}
