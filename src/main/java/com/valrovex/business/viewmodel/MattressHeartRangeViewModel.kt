/*
 * Reads and saves a care object's mattress heart-rate alarm range by wrapping repository calls in
 * flows exposed as LiveData. Each call makes a new DeviceTimeRepository inside the flow, so the
 * request runs only once the returned LiveData gets an active observer. On any failure, both
 * methods log the error, show it through OnError and emit null, so observers must read null as
 * failure.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.HeartAbnormalRangeBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MattressHeartRangeViewModel : ViewModel() {
    fun getHeartRange(careObjectId: String?): LiveData<HeartAbnormalRangeBean?> {
        return flow<HeartAbnormalRangeBean?> {
            // A null careObjectId throws at the !! assertion, and catch turns that into the same
            // null emission as a failed request.
            emit(DeviceTimeRepository().queryMattressHeatRange(careObjectId!!))
        }.catch {
            OnError(it).showOnErrorR()
            Logger.e(it.message.toString())
            emit(null)
        }
            .asLiveData()
    }

    fun setHeartRange(
        careObjectId: String?,
        lowestHeartRate: Int,
        highestHeartRate: Int,
        isDefault: Int,
        mattressDisposeId: String,
        limitSwitch: Int,
        limitPeriod: Int,
        duration: Int,
    ): LiveData<BaseReqDataT<Any>?> {
        return flow<BaseReqDataT<Any>?> {
            emit(
                DeviceTimeRepository().setMattressHeartRange(
                    careObjectId = careObjectId!!,
                    lowestHeartRate = lowestHeartRate,
                    highestHeartRate = highestHeartRate,
                    isDefault = isDefault,
                    mattressDisposeId = mattressDisposeId,
                    limitSwitch = limitSwitch,
                    limitPeriod = limitPeriod,
                    duration = duration
                )
            )
        }.catch {
            Logger.e(it.message.toString())
            emit(null)
            // The null is emitted before the error is shown here, the reverse of getHeartRange's
            // order.
            OnError(it).showOnErrorR()
        }
            .asLiveData()
    }
}
