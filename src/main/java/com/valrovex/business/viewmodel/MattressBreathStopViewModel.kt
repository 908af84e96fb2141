/*
 * Exposes reading and writing a mattress breath-stop setting as LiveData for the UI. Each method
 * wraps one repository call in a flow that emits once. Any throwable is caught, turned into a null
 * emission, shown through OnError and logged. asLiveData only collects while an observer is
 * active.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.MattressBreathStopBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MattressBreathStopViewModel : ViewModel() {


    /**
     * 查询呼吸暂停设置
     */
    fun queryMattressBreathStop(careObjectId: String?):  LiveData<MattressBreathStopBean?> = flow {
        // A null careObjectId throws here, and catch turns that into a null emission.
        emit(DeviceTimeRepository().queryMattressBreathStop(careObjectId!!))
    }.catch {
        // Null tells observers the query failed rather than returned no setting.
        emit(null)
        OnError(it).showOnErrorR()
        Logger.e(it.message.toString())

    }.asLiveData()



    /**
     * 设置呼吸暂停
     */
    fun setBreathStop(mattressDisposeId:String,
                      careObjectId: String,
                      isDefault:Int,
                      duration: String,
                      isSwitch:Int,
                      limitPeriod:Int,
                      isOpen:Int,
    ): LiveData<BaseReqDataT<Any>?> = flow {
        emit(DeviceTimeRepository().setMattressBreathStop(
            mattressDisposeId,
            careObjectId,
            isDefault,
            duration,
            isSwitch,
            limitPeriod,
            isOpen
        ))
    }.catch {
        // Null here means the request threw, unlike a normal response object.
        emit(null)
        OnError(it).showOnErrorR()
        Logger.e(it.message.toString())

    }.asLiveData()


}
