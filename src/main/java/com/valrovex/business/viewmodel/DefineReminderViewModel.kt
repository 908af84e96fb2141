/*
 * Wraps the care-reminder repository calls (list, delete, add) as LiveData for the UI. Each method
 * builds a flow that calls a new FamilyRespository once. The request runs when the LiveData gains
 * an active observer. A thrown error is logged, shown through OnError, then replaced by a null
 * emission.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.DefineRemindListBean
import com.valrovex.business.respository.FamilyRespository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DefineReminderViewModel : ViewModel() {

    fun getRemindList(careObjectId: String): LiveData<DefineRemindListBean?> {
        return flow { emit(FamilyRespository().queryDefineRemindList(careObjectId)) }
            .catch {
                Logger.e(it.message.toString())
                OnError(it).showOnErrorR()
                // Emitting null after showing the error gives observers one value to check, so
                // null always means the request failed rather than returning an empty result.
                emit(null)
            }.asLiveData()
    }

    fun deleteItem(taskId: String): LiveData<BaseReqDataT<Any>?> {
        return flow {
            // Same error handling as getRemindList, so a failed delete reaches the observer as
            // null.
            emit(FamilyRespository().deleteDefineRemind(taskId))
        }.catch {
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    fun addRemind(bean: DefineRemindListBean.BodyBean.DataBean): LiveData<BaseReqDataT<Any>?> {
        return flow {
            emit(FamilyRespository().addDefineRemind(bean))
        }.catch {
            Logger.e(it.message.toString())
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

}
