/*
 * Wraps each family and device-binding request from FamilyRespository in a cold flow that is
 * turned into LiveData, so a request runs once an observer becomes active. All request methods
 * share one failure path: a thrown error cancels the loading dialog, an Exception is shown through
 * OnError, and null is emitted, so observers must read null as failure. A new FamilyRespository is
 * created for each request, and no state is kept between calls. familyDeviceIsEmpty is a plain
 * check on an already loaded device bean and makes no request.
 */
package com.valrovex.business.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.bean.reqbean.FamilyDeviceReqBean
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.bean.reqbean.GuardVipReqData
import com.valrovex.business.respository.FamilyRespository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 家庭数据
 */
class FamilyViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 查询家庭所有信息（所有相关设备）
     */
    fun loadFamilyMessage(): LiveData<BaseReqDataT<FamilyMessageReqBean>?> {
        // Each call returns a new LiveData backed by its own flow, so calling this method again
        // sends a new request instead of reusing the earlier result.
        return flow {
            emit(FamilyRespository().loadFamilyMessage())
        }.catch {
            DialogLoadingUtils.cancel()
            // catch receives any Throwable, so a non-Exception error skips the message but still
            // cancels the dialog and emits null.
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    /**
     * 判断家庭是否未绑定任何设备
     */
    fun familyDeviceIsEmpty(familyDeviceReqBean: FamilyDeviceReqBean): Boolean {
        // Returns false at the first list that has entries. A null list and an empty list both
        // count as no devices.
        if (!familyDeviceReqBean.beaconList.isNullOrEmpty()) return false
        if (!familyDeviceReqBean.alarmButtonList.isNullOrEmpty()) return false
        if (!familyDeviceReqBean.gasDetectorList.isNullOrEmpty()) return false
        if (!familyDeviceReqBean.smogDetectorList.isNullOrEmpty()) return false
        if (!familyDeviceReqBean.humitureSensorList.isNullOrEmpty()) return false
        if (!familyDeviceReqBean.gateMagnetList.isNullOrEmpty()) return false

        // A toilet entry counts only if its deviceId is non-empty. For example, two entries that
        // both have a null deviceId filter down to an empty list, so they do not stop a true
        // result.
        val toiletList = familyDeviceReqBean.toiletList?.filter { !it.deviceId.isNullOrEmpty() }
        if (!toiletList.isNullOrEmpty()) return false

        // A null terminal, or a terminal whose mac is null or empty, counts as unbound.
        if (!TextUtils.isEmpty(familyDeviceReqBean.terminal?.mac)) {
            return false
        }
        // Reached only when every list is empty, no toilet has a deviceId and no terminal mac is
        // set.
        return true
    }

    /**
     * 删除监护对象
     */
    fun deleteCareObject(careObjectId: String?): LiveData<BaseReqDataT<Any>?> {
        return flow {
            emit(FamilyRespository().deleteCareObject(careObjectId))
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }


    /**
     * 绑定手表
     */
    fun bindWatch(
        careObjectId: String?,
        band: String?,
        platformType: String
    ): LiveData<BaseReqDataT<BindDeviceReqData>?> {
        return flow {
            emit(FamilyRespository().bindWatch(careObjectId, band, platformType))
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    /**
     * 查询是否赠送会员（无中心时直接返回不赠送）
     */
    fun hasSendVip(imei: String?, careObjectId: String? = null): LiveData<BaseReqDataT<GuardVipReqData>?>{
        return flow {
            // With no center, no request is sent. A response is built with status CODE_200 and
            // willSendVip false, so observers handle it like an ordinary success.
            if (!BaseApplication.haveCenter) {
                val data = BaseReqDataT<GuardVipReqData>()
                data.status = NetWorkConfig.CODE_200
                val body = GuardVipReqData()
                body.willSendVip = false
                data.body = body
                emit(data)
            }else
                emit(FamilyRespository().hasSendVip(imei, careObjectId))
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    /**
     * 佩戴SOS键（类型176）或手环（其他类型）
     */
    fun bindSosBtn(deviceType: Int, careObjectId: String? , positioner: String?, platformType: String): LiveData<BaseReqDataT<BindDeviceReqData>?> {
        return flow {
            when(deviceType) {
                // Only type 176 goes to bindSosBtn. Any other value, for example 175, goes to
                // bindWristBand with the same arguments.
                176 -> emit(FamilyRespository().bindSosBtn(careObjectId, positioner, platformType))
                else -> emit(FamilyRespository().bindWristBand(careObjectId, positioner, platformType))
            }
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    /**
     * 绑定血压计
     */
    fun bindSphyg(careObjectId: String?, sphygmomanometer: String?) : LiveData<BaseReqDataT<Any>?> {
        return flow {
            emit(FamilyRespository().bindSphyg(careObjectId, sphygmomanometer))
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    /**
     * 绑定拐杖
     */
    fun bindCrutch(careObjectId: String?, crutch: String?) : LiveData<BaseReqDataT<Any>?> {
        return flow {
            // The value is passed to the repository's bindCrutches method unchanged.
            emit(FamilyRespository().bindCrutches(careObjectId, crutch))
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            emit(null)
        }.asLiveData()
    }

    /**
     * 绑定血糖仪
     */
    fun bindSugar(careObjectId: String?, bloodGlucoseMeter: String?) : LiveData<BaseReqDataT<Any>?> {
        return flow {
            emit(FamilyRespository().bindSugar(careObjectId, bloodGlucoseMeter))
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) OnError(it).showOnErrorR()
            // Null marks only a thrown failure. The status inside a returned BaseReqDataT is
            // passed on without being checked here.
            emit(null)
        }.asLiveData()
    }

}
