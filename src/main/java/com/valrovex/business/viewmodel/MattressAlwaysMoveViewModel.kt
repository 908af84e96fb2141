/*
 * Gives the UI the mattress always-move warning setting as LiveData, both for reading it and for
 * changing it. Each method wraps one DeviceTimeRepository call in a cold flow and emits the
 * result. On failure it emits null, shows the error through OnError and logs it. Nothing is
 * cached: every call builds a new repository and a new LiveData.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.AlwaysMoveSettingBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MattressAlwaysMoveViewModel:ViewModel() {


    /**
     * 获取老人常动预警设置
     * @param careObjectId String
     * @return LiveData<AlwaysMoveSettingBean>?
     */
    fun getAlwaysMoveSetting(careObjectId:String?):LiveData<AlwaysMoveSettingBean?>{
        // asLiveData starts collecting this flow, which sends the request, only once the returned
        // LiveData has an active observer.
        return flow<AlwaysMoveSettingBean?>{
                val reqRepository=DeviceTimeRepository()
               // A null careObjectId throws here inside the flow, so it reaches catch and
               // observers receive null.
               val alwaysMoveSettingReq=reqRepository.queryAlwaysMove(careObjectId!!)
                emit(alwaysMoveSettingReq)
        } .catch {
            // Null is emitted before the error is shown, so observers must treat null as the
            // failure result.
            emit(null)
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }
        .asLiveData()
    }

    /**
     * 设置老人常动预警设置
     * @param mattressDisposeId String  设备/床位ID
     * @param careObjectId String       老人ID
     * @param isDefault Int             是否默认时间
     * @param duration String           预警时间
     * @return LiveData<BaseReqDataT<Any>?>
     */
    fun setMattressAlwaysMove(mattressDisposeId:String,careObjectId:String,isDefault:Int,duration:String):LiveData<BaseReqDataT<Any>?>{
        return flow<BaseReqDataT<Any>?>{
            val reqRepository=DeviceTimeRepository()
            // isDefault and duration are passed through unchanged, and the raw BaseReqDataT
            // response is emitted.
            val alwaysMoveSettingReq=reqRepository.setMattressAlwaysMove(mattressDisposeId,careObjectId,isDefault,duration)
            emit(alwaysMoveSettingReq)
        } .catch {
            emit(null)
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
        }
            .asLiveData()
    }
}
