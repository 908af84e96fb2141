/*
 * Routes each incoming WebSocket frame by the msgType of its parsed Response. A connect
 * acknowledgement starts registration. A registration result starts keep-alive and is reported
 * back. A failed heartbeat triggers a new registration. Alarm messages are confirmed when needed
 * and then passed to the dispatch center, and a log message starts a log upload. All connection
 * actions go through WsManager.getInstance(). The class is a lazily created singleton reached
 * through instance, and its own fields are constants.
 */
package com.valrovex.business.module.websocket

import android.text.TextUtils

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.eventbusbean.EventBusWebSocket
import com.valrovex.business.base.tool.utils.DispatchMessageUtil
import com.valrovex.business.module.jpush.jpushbean.JpushCustomizeBean
import com.valrovex.business.module.websocket.response.Response
import com.valrovex.business.work.LogUploadManager
import com.orhanobut.logger.Logger

class WebSocketReceiveMessage private constructor() {
    /**
     * Each code is compared by string equality against Response.msgType, and a frame whose type
     * matches none of them is ignored without logging.
     */
    private val MESSAGETYPE_FOR_CONNECT //连接
            = "0"
    private val MESSAGETYPE_FOR_REGIST //注册
            = "5"
    private val MESSAGETYPE_FOR_KEEPALIVE //心跳
            = "6"
    private val MESSAGETYPE_FOR_JPUSH //警报
            = "13"
    private val MESSAGETYPE_FOR_LOGUPLOAD //日志
            = "44"

    private val messageCount = 1
    private val confirmCount = 1
    private val nummCount = 1

    //处理收到的消息
    fun webSocketEvent(eventBusWebSocket: EventBusWebSocket) {
        val wsContent = eventBusWebSocket.wsContent
        val response: Response
        try {
            // A payload that fails to parse is dropped silently, with no log and no reply, so a
            // malformed frame never reaches any branch below.
            response = GsonUtil().fromJsonWithDefaultValue(wsContent, Response::class.java)
        } catch (e: Exception) {
            return
        }
        val msgType = response.msgType
        if (msgType == MESSAGETYPE_FOR_CONNECT) {
            // Only a 200 status starts registration; any other connect status does nothing here.
            if (response.status == NetWorkConfig.CODE_200) {
                //连接成功 发起注册
                WsManager.getInstance().regist()
            }
        } else if (msgType == MESSAGETYPE_FOR_REGIST) {
            if (response.status != NetWorkConfig.CODE_200) {
                Logger.d("WsManager  webSocketEvent: 注册失败")
            } else {
                Logger.d("WsManager  webSocketEvent: 注册成功")
                WsManager.getInstance().startKeepAlive()
            }
            // The register callback fires on both outcomes, carrying true only for status 200.
            WsManager.getInstance().disPatchCallbackWarp("register", response.status == NetWorkConfig.CODE_200)
        } else if (msgType == MESSAGETYPE_FOR_KEEPALIVE) {
            // A failed heartbeat re-registers rather than reconnecting, and keepAlive is reported
            // with its outcome either way.
            if (response.status != NetWorkConfig.CODE_200) {
                Logger.d("WsManager  webSocketEvent: 心跳返回失败")
                WsManager.getInstance().regist()
            }
            WsManager.getInstance().disPatchCallbackWarp("keepAlive", response.status == NetWorkConfig.CODE_200)
        } else if (msgType == MESSAGETYPE_FOR_JPUSH) {
            //分发出去
            dispatchMessage(response)
        } else if (msgType == MESSAGETYPE_FOR_LOGUPLOAD) {
            Logger.d("WsManager  webSocketEvent: 日志回捞开始")
            LogUploadManager.uploadAppLog()
        }
    }

    private fun dispatchMessage(response: Response) {
        Logger.d("进入分发方法" + response.body)
        // The body is turned back into a string with toString() and parsed a second time, now as
        // JpushCustomizeBean.
        val bean = GsonUtil().fromJsonWithDefaultValue(response.body.toString(), JpushCustomizeBean::class.java)
        // Only messages with a non-empty recordId can be confirmed. Confirmation is sent before
        // dispatch, and the message is dispatched whether or not it was confirmed.
        if (!TextUtils.isEmpty(bean.recordId)) {
            if (responseInmiditle(bean)) {
                WsManager.getInstance().confirmAlarm(bean.recordId)
            }
        }
        //调用分发中心
        DispatchMessageUtil.dispatchMessageUtil!!.disPatchMess(response.body.toString(), BaseApplication.context)
    }

    // 是否需要立即确认该消息，列出的消息类型不立即确认
    private fun responseInmiditle(bean: JpushCustomizeBean): Boolean {
        // A null msgType counts as needing immediate confirmation. For example, msgType "13"
        // returns false, so no confirmation is sent, while "3" returns true.
        val msgType = bean.msgType ?: return true
        when (msgType) {
            "2", "9", "10", "12", "13", "14", "18", "19", "20", "23", "28", "38", "45", "46", "47", "48", "56", "62", "66", "68", "96" -> return false
            else -> return true
        }
    }

    companion object {

        private val TAG = "WsManager"

        @Volatile
        private var webSocketReceiveMessage: WebSocketReceiveMessage? = null

        @JvmStatic
        val instance: WebSocketReceiveMessage
            get() {
                if (webSocketReceiveMessage == null) {
                    synchronized(WebSocketReceiveMessage::class.java) {
                        if (webSocketReceiveMessage == null) {
                            webSocketReceiveMessage = WebSocketReceiveMessage()
                        }
                    }
                }
                return webSocketReceiveMessage!!
            }
    }
}
