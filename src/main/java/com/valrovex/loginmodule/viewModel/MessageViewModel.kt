/*
 * Drives the SMS-code screen with three parts: a once-per-second countdown published through
 * timeLast, a flag marking that a code was requested, and three cold flows. Each flow calls a new
 * LoginRepository when it is collected. On failure, each flow shows the error, cancels the loading
 * dialog, logs the message and completes without emitting.
 */
package com.valrovex.loginmodule.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.loginmodule.respository.LoginRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MessageViewModel: ViewModel() {

    private var getMesCode=false

    private val _timeLast = MutableLiveData<Int>(0)
    val timeLast:LiveData<Int> = _timeLast

    fun getGetMesCode():Boolean{
        return getMesCode
    }

    fun setGetMesCode(getMesCode:Boolean){
        this.getMesCode=getMesCode
    }

    fun startCutDown(){
        getMesCode=true

        // A countdown still above zero means one is already running, so a repeat call only sets
        // the flag. The !! relies on the initial value 0.
        if(_timeLast.value!!>0) return
        _timeLast.value=150

        viewModelScope.launch {
            // Sets 150 down to 0, each after a one-second delay, so the first update repeats 150.
            // Ending on 0 lets startCutDown begin again. The loop stops if the ViewModel is
            // cleared.
            for (i in 150 downTo 0){
                delay(1000)
                _timeLast.value=i
            }
        }

    }

    //获取验证码
    fun getSmsCode(phoneNum:String,type:Int): Flow<BaseReqDataT<Any>?>{
        return flow {
            emit(LoginRepository().getSmsCode(phoneNum, type))
        }.catch {
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
            Logger.e("${it.message}")
        }
    }


    //短信登录
    fun messageLogin(phoneNum:String,authCode:String): Flow<LoginReqData?>{
        return flow {
            emit(LoginRepository().messageLogin(phoneNum, authCode))
        }.catch {
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
            Logger.e("${it.message}")
        }

    }


    //微光登录
    fun weLogin(phoneNum:String,authCode:String,ticket:String?): Flow<LoginReqData?>{
        return flow {
            emit(LoginRepository().wgLogin(phoneNum, authCode,ticket))
        }.catch {
            OnError(it).showOnErrorR()
            DialogLoadingUtils.cancel()
            Logger.e("${it.message}")
        }

    }

}
