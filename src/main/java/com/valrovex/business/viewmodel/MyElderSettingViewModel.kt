/*
 * Keeps the chosen elder and the elder list as LiveData, and turns repository suspend calls into
 * one-shot flows for the screen. Most request methods emit the repository result and, on an
 * exception, report it through OnError and emit null. They return the flow as LiveData, which
 * starts the request only when the LiveData gets an active observer. requestFixParamsSetting
 * instead returns a Flow of Result that the caller collects. Each call builds a new repository and
 * starts a fresh request.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.listener.OnError
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData
import com.valrovex.business.base.bean.reqbean.DoorPasswordBean
import com.valrovex.business.base.bean.reqbean.SettingOptionBean
import com.valrovex.business.base.bean.reqbean.mysetting.DeviceSettingBean
import com.valrovex.business.respository.DeviceTimeRepository
import com.valrovex.business.respository.MyElderSettingRepository
import com.valrovex.business.respository.PoliceMemberRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MyElderSettingViewModel : ViewModel() {


    /**
     * Set only through setCurrentItemData, and setting value there means it must be called on the
     * main thread.
     */
    var  itemSeleted= MutableLiveData<OldManMessageReqData.BodyBean.DataBean>()

    var elderMessageData= MutableLiveData<List<OldManMessageReqData.BodyBean.DataBean>>()


    fun setCurrentItemData(data: OldManMessageReqData.BodyBean.DataBean){
        itemSeleted.value=data
    }


    fun getElderMessage(){
        // This swaps in the LiveData the repository returns instead of posting into the old one,
        // so observers must attach after this call.
        elderMessageData=PoliceMemberRepository().queryManagerElderMessage()
    }

    fun queryShowOptions(careObjectId: String):LiveData<SettingOptionBean?> {
        return flow{
            // 调用suspend函数
            val showOptionsData = MyElderSettingRepository().queryShowOptions(careObjectId)
            emit(showOptionsData)
        }.catch {
            // 处理异常
            OnError(it).showOnErrorR()
            // Emitting null after the error report lets observers tell a failure apart from a
            // missing result.
            emit(null)
        }.asLiveData()
    }
    fun getDeviceInfo(careObjectId: String):LiveData<DeviceSetTimeReqData?> {
        return flow{
            // 调用suspend函数
            val deviceInfoData = DeviceTimeRepository().getDeviceList(careObjectId)
            emit(deviceInfoData)
        }.catch {
            // 处理异常
            OnError(it).showOnErrorR()
            // Unlike the other handlers, this one also logs the exception message before emitting
            // null.
            Logger.e("error mes"+it.message)
            emit(null)
        }.asLiveData()
    }

    /**
     * 家属固定设备的参数设置项；200/203 为成功，其余带服务端消息失败
     */
    fun requestFixParamsSetting(): Flow<Result<DeviceSettingBean?>> = flow {
        val data = MyElderSettingRepository().requestFixParamsSetting()
        // A null response has a null status, so it falls to the failure branch.
        if (data?.status == NetWorkConfig.CODE_200 || data?.status == NetWorkConfig.CODE_203) {
            emit(Result.success(data.body))
        } else {
            // The failure carries the server message, or an empty message when the response or its
            // msg is null.
            emit(Result.failure(Exception(data?.msg ?: "")))
        }
    }

    fun queryDoorPassword(careObjectId: String): LiveData<BaseReqDataT<DoorPasswordBean>?> {
        return flow {
            emit(MyElderSettingRepository().queryDoorPassword(careObjectId))
        }.catch {
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    fun setDoorPassword(careObjectId: String, password: String, authorize: Int): LiveData<BaseReqDataT<Any>?> {
        return flow {
            emit(MyElderSettingRepository().setDoorPassword(careObjectId, password, authorize))
        }.catch {
            OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }
}
