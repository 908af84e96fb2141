/*
 * Runs the logout request through LogoutRespository as LiveData and turns any failure into a null
 * emission.
 */
package com.valrovex.business.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.respository.LogoutRespository

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LogoutViewModel (application: Application) : AndroidViewModel(application){
    fun logout(): LiveData<BaseReqDataT<Any>?> = flow<BaseReqDataT<Any>?>{
        val data = LogoutRespository().logout()
        emit(data)
    }.catch {
        // Only Exception subclasses are reported through OnError. Other Throwables skip reporting
        // but still reach the null emission.
        if(it is Exception){
            OnError(it)
                .showOnErrorR()
        }
        // Observers still get a value on failure, as null
        emit(null)
    }.asLiveData()
}
