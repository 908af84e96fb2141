/*
 * Wraps three password calls on PasswordApi as suspend functions, each building a new service
 * through RetrofitServiceBuilder and awaiting its reply. If the service cannot be created or the
 * call yields null, the elvis branch shows a toast and returns null, so callers must handle a null
 * result.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.encryption.EncryptionResultFactory
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.PasswordApi

class PasswordRespository {

    suspend fun getSmsCode(phoneNum: String, type: Int): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(PasswordApi::class.java)
            .create().createService<PasswordApi>()
            ?.getSmsCode(phoneNum, type) ?: let {
            // The let block covers the whole chain, so a null reply from getSmsCode also shows
            // this toast.
            ToastUtil.show("网络连接失败")
            null
        }
    }

    /**
     * The API receives the output of EncryptionResultFactory.getEncryptionResult, not the password
     * argument itself.
     */
    suspend fun checkPassword(password: String): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(PasswordApi::class.java)
            .create().createService<PasswordApi>()
            ?.checkPassword(EncryptionResultFactory.getEncryptionResult(password)) ?: let {
            ToastUtil.show("网络连接失败")
            null
        }
    }

    /**
     * Phone number, password and SMS code go to findPassWord unchanged.
     */
    suspend fun findPassWord(phoneNum: String, password: String, smscode: String): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(PasswordApi::class.java)
            ?.create()?.createService<PasswordApi>()
            ?.findPassWord(phoneNum, password, smscode)
            ?: let {
                ToastUtil.show("网络连接失败")
                null
            }
    }
}
