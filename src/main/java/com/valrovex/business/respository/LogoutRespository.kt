/*
 * Sends the logout request through a LogoutApi service built once when the repository is created.
 * If that service is null, logout shows the disconnect toast and returns null instead of a
 * response.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.LogoutApi

class LogoutRespository {

    private val netWork: LogoutApi? = RetrofitServiceBuilder.Builder(LogoutApi::class.java).create().createService() as LogoutApi?

    /**
     * 退出登录
     */
   suspend fun logout(): BaseReqDataT<Any>?{
       return if (null != netWork){
           netWork.logout()
       }else{
           ToastUtil.netWorkDisConnected()
           null
       }
    }

}
