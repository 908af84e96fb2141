/*
 * Wraps CallDeviceApi calls for phone devices, white lists and binding checks as suspend
 * functions. Each method builds a new service through RetrofitServiceBuilder and returns the API's
 * result unchanged. When no service is built, it calls ToastUtil.netWorkDisConnected() and returns
 * null. Exceptions thrown by the API call are not caught here and reach the caller.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.CallDeviceApi
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.base.bean.reqbean.InWhiteBean
import com.valrovex.business.base.bean.reqbean.WhiteAddDeviceBean
import com.valrovex.business.base.bean.reqbean.WhiteCheckBean
import com.valrovex.business.base.bean.reqbean.WhiteCheckBindingBean

class CallDeviceRepository {


    suspend fun loadPhoneDevices(careObjectId:String):CallFragmentDevice?{
        // The nullable cast turns a null service into null instead of throwing. When a service
        // exists, the return inside let leaves the function, so the toast and the null return
        // below are skipped.
        val apis = RetrofitServiceBuilder.Builder(CallDeviceApi::class.java).create().createService() as CallDeviceApi?
        apis?.let {
            return it.getCallFragmentDeviceList(careObjectId)
        }
        ToastUtil.netWorkDisConnected()
        return null;
    }

    /**
     * This overload calls getContactsAccounts instead of the device list. It passes the fixed
     * values 1 and 1 as the first two arguments and the three nullable filters as given.
     */
    suspend fun loadPhoneDevices(deviceType:String?,msisdn:String?,careObjectId: String?):WhiteAddDeviceBean?{
        val apis = RetrofitServiceBuilder.Builder(CallDeviceApi::class.java).create().createService() as CallDeviceApi?
        apis?.let {
            return it.getContactsAccounts(1, 1, deviceType, msisdn, careObjectId)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    suspend fun loadWhiteLists(msisdn: String?):InWhiteBean?{
        val apis = RetrofitServiceBuilder.Builder(CallDeviceApi::class.java).create().createService() as CallDeviceApi?
        apis?.let {
            return it.getWhiteGuardList(msisdn)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    /**
     * deviceType is an Int here, but a String in the getContactsAccounts overload.
     */
    suspend fun checkDeviceBinding(msisdn: String?, careObjectId: String, deviceType: Int):WhiteCheckBindingBean?{
        val apis = RetrofitServiceBuilder.Builder(CallDeviceApi::class.java).create().createService() as CallDeviceApi?
        apis?.let {
            return it.checkBinding(msisdn, careObjectId, deviceType)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }

    suspend fun checkInWhite(msisdn :String):WhiteCheckBean?{
        val apis = RetrofitServiceBuilder.Builder(CallDeviceApi::class.java).create().createService() as CallDeviceApi?
        apis?.let {
            return it.phoneInWhite(msisdn)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }
    suspend fun addWhiteList(accountIdList:String,msisdn:String):BaseReqDataT<Any>?{
        val apis = RetrofitServiceBuilder.Builder(CallDeviceApi::class.java).create().createService() as CallDeviceApi?
        apis?.let {
            return apis.addWhiteList(accountIdList,msisdn)
        }
        ToastUtil.netWorkDisConnected()
        return null
    }
}
