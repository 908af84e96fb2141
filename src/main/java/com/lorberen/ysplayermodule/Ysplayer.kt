/*
 * Adapts EZOpenSDK to IYsPlayerInterface. initKey initialises the SDK library with the application
 * and an app key, and initToken stores an access token on the SDK instance. checkKeyAndtoken then
 * tests both by asking the SDK for a single device from page 0.
 */
package com.lorberen.ysplayermodule

import android.content.Context
import android.util.Log

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.basemvp.IYsPlayerInterface
import com.orhanobut.logger.Logger
import com.videogo.exception.BaseException
import com.videogo.openapi.EZOpenSDK

class Ysplayer: IYsPlayerInterface {

    override fun init(context: Context) {
    }

    override fun initKey(key: String) {
        val result:Boolean = EZOpenSDK.initLib(BaseApplication.getInstance(), key)
        Log.d("ysplayer", "--init reslut  $result----")
    }

    override fun checkKeyAndtoken():Boolean {
        // Only a BaseException from the request is caught, and it turns into false after logging
        // its error code; any other exception propagates to the caller.
        try {
            // 尝试使用token获取设备列表信息，若异常则捕获
            EZOpenSDK.getInstance().getDeviceList(0, 1)
            return true
        } catch (e: BaseException) {
            e.printStackTrace()
            Logger.e("Ysplayer   Error code is " + e.getErrorCode())
            Logger.e(e.message.toString())
        }
        return false
    }

    override fun initToken(token: String) {
        EZOpenSDK.getInstance().accessToken = token
    }


}
