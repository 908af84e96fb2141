/*
 * Groups family-side device and care-object calls behind suspend functions that return the decoded
 * server response or null. Most methods share one FamilyApi service built once when the repository
 * is created, so its availability is fixed for the object's lifetime, while changePositionDes
 * builds its own EntryAddressApi service per call. The methods from queryDeviceHeatMode onward
 * build a fresh FamilyApi service on every call and return null silently when none is available.
 * The earlier methods call ToastUtil.netWorkDisConnected() first, so a null alone does not tell a
 * caller whether the user was notified.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.EntryAddressApi
import com.valrovex.business.api.FamilyApi
import com.valrovex.business.base.bean.normal.RegionBean
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.bean.reqbean.DefineRemindListBean
import com.valrovex.business.base.bean.reqbean.DeviceAddressReqData
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.bean.reqbean.FenceSettingQueryBean
import com.valrovex.business.base.bean.reqbean.GuardVipReqData
import com.valrovex.business.base.bean.reqbean.QueryHeartModeBean

class FamilyRespository {
    /**
     * Created once at construction and never rebuilt, so if it is null every method that relies on
     * it returns null for the life of this instance.
     */
    private val netWork: FamilyApi? =
        RetrofitServiceBuilder.Builder(FamilyApi::class.java).create()
            .createService() as FamilyApi?

    suspend fun loadFamilyMessage(): BaseReqDataT<FamilyMessageReqBean>? {
        return if (null != netWork) {
            // The smart cast on this private val lets the call go ahead without another null
            // check.
            netWork.loadFamilyMessage()
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }


    /**
     * id and type are forwarded untouched, and both are non-null at compile time.
     */
    suspend fun getRegion(id: String, type: String): BaseReqDataT<RegionBean>? {
        return if (null != netWork) {
            netWork.getRegion(id, type)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }


    suspend fun changePositionDes(regionId: String, orgAddress: String, regionDesc: String, longitude: String, latitude: String): BaseReqDataT<Any>? {
        // This local shadows the netWork field, so inside this method netWork refers to an
        // EntryAddressApi and not the shared FamilyApi.
        val netWork: EntryAddressApi? =
            RetrofitServiceBuilder.Builder(EntryAddressApi::class.java).create()
                .createService() as EntryAddressApi?
        return if (null != netWork) {
            // The coordinates are passed as strings, longitude before latitude, in the same order
            // as this method's parameters.
            netWork.saveDeviceAddress(regionId, orgAddress, regionDesc, longitude, latitude)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * A null careObjectId is passed through as null, with no fallback applied here.
     */
    suspend fun deleteCareObject(careObjectId: String?): BaseReqDataT<Any>? {
        return if (null != netWork) {
            netWork.deleteCareObject(careObjectId)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * bindWristBand, bindWatch and bindSosBtn take a non-null platformType alongside nullable ids
     * and return BindDeviceReqData, while the remaining bind methods take no platform type and
     * return an untyped body.
     */
    suspend fun bindWristBand(careObjectId: String?, bracelet: String?, platformType: String): BaseReqDataT<BindDeviceReqData>? {
        return if (null != netWork) {
            netWork.bindWristBand(careObjectId, bracelet,platformType)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    suspend fun bindWatch(careObjectId: String?, band: String?, platformType: String): BaseReqDataT<BindDeviceReqData>? {
        return if (null != netWork) {
            netWork.bindWatch(careObjectId, band,platformType)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * The argument order is imei first, then careObjectId, and hasSendVip forwards to the API's
     * hasSentVip.
     */
    suspend fun hasSendVip(imei:String?, careObjectId:String?):BaseReqDataT<GuardVipReqData>?{
        return if (null != netWork) {
            netWork.hasSentVip(
                imei,careObjectId
            )
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    suspend fun bindSosBtn(careObjectId: String?, positioner: String?, platformType: String) : BaseReqDataT<BindDeviceReqData>? {
        return if (null != netWork) {
            netWork.bindSosBtn(careObjectId, positioner, platformType)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }
    suspend fun bindSphyg(careObjectId: String?, sphygmomanometer: String?) : BaseReqDataT<Any>? {
        return if (null != netWork) {
            netWork.bindSphyg(careObjectId, sphygmomanometer)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    suspend fun bindCrutches(careObjectId: String?, crutch: String?) : BaseReqDataT<Any>? {
        return if (null != netWork) {
            netWork.bindCrutch(careObjectId, crutch)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    suspend fun bindSugar(careObjectId: String?, bloodGlucoseMeter: String?) : BaseReqDataT<Any>? {
        return if (null != netWork) {
            netWork.bindSugar(careObjectId, bloodGlucoseMeter)
        } else {
            ToastUtil.netWorkDisConnected()
            null
        }
    }

    /**
     * From here on each call builds a new FamilyApi service and uses a safe call, so a missing
     * service yields null without any toast.
     */
    suspend fun queryDeviceHeatMode(careObjectId: String, alarmType: String): QueryHeartModeBean? {
        return RetrofitServiceBuilder.Builder(FamilyApi::class.java).create()
            .createService<FamilyApi>()?.queryDeviceHeartMode(careObjectId, alarmType)
    }

    suspend fun queryFenceSetting(careObjectId: String): FenceSettingQueryBean? {
        return RetrofitServiceBuilder.Builder(FamilyApi::class.java).create()
            .createService<FamilyApi>()?.queryFenceSetting(careObjectId)
    }

    /**
     * electronicFence is sent as a single string built by the caller, and nothing here checks or
     * reshapes it.
     */
    suspend fun setFenceSetting(electronicFence: String): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(FamilyApi::class.java).create()
            .createService<FamilyApi>()?.setFenceSetting(electronicFence)
    }

    /**
     * Takes no care object id, unlike the fence and heart-mode calls around it.
     */
    suspend fun getDeviceAddress(): DeviceAddressReqData? {
        return RetrofitServiceBuilder.Builder(FamilyApi::class.java).create()
            .createService<FamilyApi>()?.getDeviceAddress()
    }

    /**
     * heartAlarmModel is the only Int argument, and alarmType stays a string as in
     * queryDeviceHeatMode, so a query and its matching set can use the same alarmType value.
     */
    suspend fun setHeatMode(heartAlarmModel: Int, careObjectId: String, alarmType: String): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(FamilyApi::class.java).create()
            .createService<FamilyApi>()?.setHeartMode(heartAlarmModel, careObjectId, alarmType)
    }

    suspend fun queryDefineRemindList(careObjectId: String): DefineRemindListBean? {
        return RetrofitServiceBuilder.Builder(FamilyApi::class.java).create()
            .createService<FamilyApi>()?.queryDefineRemindList(careObjectId)
    }

    /**
     * The bean is flattened into seven separate arguments: taskId, careObjectId, content, hourNum,
     * minuteNum, taskDate and isOpen. Any other fields on the bean are not sent.
     */
    suspend fun addDefineRemind(bean: DefineRemindListBean.BodyBean.DataBean): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(FamilyApi::class.java).create().createService<FamilyApi>()
            ?.addDefineRemind(bean.taskId, bean.careObjectId, bean.content, bean.hourNum, bean.minuteNum, bean.taskDate, bean.isOpen)
    }

    /**
     * Removes a reminder by taskId alone, with no careObjectId.
     */
    suspend fun deleteDefineRemind(taskId: String): BaseReqDataT<Any>? {
        return RetrofitServiceBuilder.Builder(FamilyApi::class.java).create()
            .createService<FamilyApi>()?.deleteDefineRemind(taskId)
    }
}
