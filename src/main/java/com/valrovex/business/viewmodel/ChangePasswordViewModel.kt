/*
 * Exposes SMS code requests and password changes as cold Flows, so no request runs until the
 * caller collects. Each failure dismisses the loading dialog, shows and logs the error, and ends
 * the flow without a value.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.respository.PasswordRespository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ChangePasswordViewModel : ViewModel() {
    fun getSmsCode(phoneNum: String, type: Int, password: String): Flow<BaseReqDataT<Any>?> {
        return flow {
            // A null repository result is passed through unchanged, as the nullable return type
            // allows, so collectors must check for it.
            emit(PasswordRespository().getSmsCode(phoneNum,type))
        }.catch {
            DialogLoadingUtils.cancel()
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }
    }


    fun changePassword(phoneNum: String, password: String, smsCode: String): Flow<BaseReqDataT<Any>?> {
        return flow {
            emit(PasswordRespository().findPassWord(phoneNum,password,smsCode))
        }.catch {
            DialogLoadingUtils.cancel()
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }
    }

}
