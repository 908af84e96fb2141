/*
 * Each time a broadcast arrives while NetworkUtils reports a connection, it restarts the intercom
 * network layer and then may reconnect the websocket. The SIP restart in reConnectAddressBox runs
 * first and needs both running flags from BaseApplication. The websocket reconnect needs the
 * stored LOGIN_SUCCESS flag, a socket not already in CONNECT_SUCCESS, and either the main-activity
 * flag or a false key status. Nothing runs when there is no connection.
 */
package com.valrovex.view.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.NyrcConfig
import com.valrovex.appbase.tools.util.NetworkUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.base.bean.DeviceInfo
import com.valrovex.business.module.websocket.WsManager
import com.valrovex.business.module.websocket.common.WsStatus
import com.valrovex.intercom.ValrovexIntercom
import com.valrovex.nbterminal.util.NetUtil
import com.orhanobut.logger.Logger

/**
 * 监听网络变化，重启SIP服务
 * 监听网络连接，连接就绪，激活websocket
 */
class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkUtils.isConnected(context)) {
            reConnectAddressBox()
            // Reconnecting only when the socket is not already connected avoids tearing down a
            // working connection on repeated broadcasts.
            if (SputilForNyrc.getBoolean("LOGIN_SUCCESS")
                && WsManager.getInstance().status != WsStatus.CONNECT_SUCCESS
            ) {
                if (NyrcConfig.MAINACTIVITY_IS_RUNING || !UserUtils.getKeyStatue(
                        "isFristopen_oldManGuide")
                ) {
                    WsManager.getInstance().reconnect()
                }

            }
        }
    }

    /**
     * 重新连接地址簿
     */
    private fun reConnectAddressBox() {
        // Both flags must be true, otherwise the restart is skipped.
        if (BaseApplication.isSipserviceIsRuning() && BaseApplication.SERVICE_IS_RUNING) {
            val devinfo = DeviceInfo.GetDeviceInfo(BaseApplication.context)
            Logger.d("重启sip服务" + NetUtil.getIp2())
            // The restart needs the device MAC, so a null DeviceInfo skips it.
            if (devinfo != null) {
                try {
                    ValrovexIntercom.GetInstance()
                        .restartNetwork(NetUtil.getIp2(), devinfo.mac,
                            NetUtil.getMask2(),
                            NetUtil.getGateway2())
                } catch (ex: Exception) {
                    // A null message is logged as the text "null"; the exception stops here, so
                    // the websocket step in onReceive still runs.
                    Logger.e(ex.message.toString())
                }
            }
        }
    }

}
