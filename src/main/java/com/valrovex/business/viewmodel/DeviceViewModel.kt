/*
 * Wraps device-related repository calls as LiveData for the UI, and adds local helpers that check
 * an install position and map numeric device and location types to display strings. Each network
 * method builds a cold flow that creates a fresh DeviceApiRespository and emits its single result.
 * On failure it reports any Exception through OnError and emits null instead, so observers get one
 * value per collection. The flow starts only when the returned LiveData gets an active observer,
 * so each call and each new observation sends its own request. The helper methods hold no state
 * and need no call order.
 */
package com.valrovex.business.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.reqbean.BindDeviceReqData
import com.valrovex.business.base.bean.reqbean.DeviceBindStatueReqData
import com.valrovex.business.base.bean.reqbean.FamilyDeviceReqBean
import com.valrovex.business.base.bean.reqbean.IotDeviceBean
import com.valrovex.business.base.bean.reqbean.UrlMessage
import com.valrovex.business.respository.DeviceApiRespository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeviceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 获取绑定拐杖链接
     */
    fun getBindUrl(): LiveData<BaseReqDataT<UrlMessage>?> {
        // On failure, the catch below also dismisses the loading dialog before reporting, so a
        // caller that showed DialogLoadingUtils does not leave it open.
        return flow {
            val data = DeviceApiRespository().getCrutchesBindUrl()
            emit(data)
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            // Null marks failure, so observers must null-check rather than wait for an error
            // callback. Throwables that are not Exceptions reach this line without being reported.
            emit(null)
        }.asLiveData()
    }

    /**
     * Forwards all five arguments unchanged to the repository. Unlike getBindUrl, a failure here
     * leaves any loading dialog for the caller to cancel.
     */
    fun registerDevice(
        imei: String?, deviceType: String?,
        deviceIterationNumber: String?, platformType: String?,
        bind: Int
    ): LiveData<BaseReqDataT<IotDeviceBean>?> {
        return flow {
            emit(
                DeviceApiRespository().registerDevice(
                    imei,
                    deviceType,
                    deviceIterationNumber,
                    platformType,
                    bind
                )
            )
        }.catch {
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

    /**
     * Returns true when the position text may be submitted, and otherwise shows a toast and
     * returns false. For example, locationType 2 or 101010 with a null description passes, while
     * locationType 5 with "  " fails the blank check.
     */
    fun canSubmit(locationType: Int, positionDes: String?): Boolean {
        // These four location types skip every check, so their position description may be empty
        // or contain special characters.
        if (locationType != 2 && locationType != 176 && locationType != 9995 && locationType != 9996) {
            when (locationType) {
                // These two types need no description either; the empty branch lets them fall
                // through to return true.
                101010, 101011 -> {
                }
                else -> {
                    if (positionDes.isNullOrBlank()) {
                        ToastUtil.show("请输入安装位置")
                        return false
                    }
                    // Reached only with non-blank text, because the blank case has already
                    // returned.
                    if (Textlegitimate.isContainsSpecialCharacter(positionDes)) {
                        ToastUtil.shortShow("安装位置不能包含特殊字符")
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Tests membership in a fixed set of type codes, including negatives. For example, 9 or -3
     * gives true, and 0 or 10 gives false.
     */
    fun isElderDevice(type: Int): Boolean {
        return when (type) {
            9, 64, 20, 21, -12, -11, -10, -8, -7, -6, -5, -4, -3, -2, -1 -> true
            else -> false
        }
    }

    /**
     * 查询家庭下设备绑定状态
     */
    fun loadFamilyDevice(): LiveData<BaseReqDataT<FamilyDeviceReqBean>?> {
        return flow {
            emit(DeviceApiRespository().loadAllFamilyDevice())
        }.catch {
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

    /**
     * 绑定设备
     * @param affrimBind Int
     * @param iotCardNum String?
     */
    fun bindDevice(
        deviceBean: DeviceBean,
        affrimBind: Int = 0,
        iotCardNum: String? = null,
        toiletId: String? = null,
        oldMac: String? = null,
        oldImei: String? = null
    ): LiveData<BaseReqDataT<BindDeviceReqData>?> {
        // Unpacks the device fields plus the optional arguments in the order the repository
        // expects. The defaults let callers omit everything but deviceBean.
        return flow {
            // The flowOn(Dispatchers.Main) that follows moves this emitting block, including the
            // repository call, onto the main dispatcher. The catch sits after flowOn, so it runs
            // in the collector's context.
            emit(
                DeviceApiRespository().bindDevice(
                    deviceBean.deviceType,
                    deviceBean.mac,
                    deviceBean.imei,
                    deviceBean.energy,
                    deviceBean.hardwareVersion,
                    deviceBean.deviceIterationNumber,
                    deviceBean.startupTime,
                    deviceBean.positionDesc,
                    affrimBind,
                    deviceBean.platformType,
                    iotCardNum,
                    toiletId,
                    oldMac,
                    oldImei
                )
            )
        }.flowOn(Dispatchers.Main).catch {
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

    /**
     * 绑定交互终端
     * @param terminalSn String?
     */
    fun bindInteractiveTerminal(
        terminalSn: String?
    ): LiveData<BaseReqDataT<Any>?> {
        return flow {
            emit(DeviceApiRespository().bindInteractiveTerminal(terminalSn))
        }.catch {
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

    /**
     * Declared suspend, so callers must invoke it from a coroutine. On failure it also cancels the
     * loading dialog before reporting.
     */
    suspend fun unBindDevice(
        type: String?,
        deviceSign: String?,
        careObjectId: String?
    ): LiveData<BaseReqDataT<Any>?> {
        return flow {
            val data = DeviceApiRespository().unBindDevice(type, deviceSign, careObjectId)
            emit(data)
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

    /**
     * 查询设备绑定状态
     * @param type Int
     * @param deviceSign String?
     * @param careObjectId String?
     */
    fun getDeviceBindStatue(
        type: Int,
        deviceSign: String?,
        careObjectId: String?
    ): LiveData<BaseReqDataT<DeviceBindStatueReqData>?> {
        // Passes type as an Int, whereas unBindDevice takes its type as a String.
        return flow {
            emit(DeviceApiRespository().getDeviceBindStatue(type, deviceSign, careObjectId))
        }.catch {
            if (it is Exception) {
                OnError(it).showOnErrorR()
            }
            emit(null)
        }.asLiveData()
    }

    /**
     * **************************************辅助方法*********************************************
     */
    /**
     * 获取标题
     */
    fun getActivityTitle(deviceType: Int) = when (deviceType) {
        // Branches are tested top to bottom and the first match wins. For example, 22 falls in the
        // 20..25 range, and an unlisted type such as 100 gets the final default title.
        2 -> {
            "活动探测求救器绑定"
        }
        14, 16, 18 -> {
            "血压血糖设备绑定"
        }
        in 20..25, 63 -> {
            "定位信标绑定"
        }
        15 -> {
            "接警器绑定"
        }
        4 -> {
            "水浸探测器绑定"
        }
        40, 41, 44, 62 -> {
            "求救按钮绑定"
        }
        61 -> {
            "活动探测器绑定"
        }
        55, 56, 57 -> {
            "无线对讲分机绑定"
        }
        110 -> "智能拐杖绑定"
        5 -> {//防跌倒
            "跌倒报警器绑定"
        }
        299 -> "活动探测对讲器绑定"

        else -> {
            "长者穿戴设备绑定"
        }
    }

    /**
     * 获取设备名称
     * @param deviceType Int
     * @param locationType Int
     */
    fun getDeviceName(deviceType: Int, locationType: Int, iterationNumber: String): String {
        // Maps by deviceType first and, for 51 and 50, refines by locationType. For example, (51,
        // 299) picks the second inner name and (51, 7) picks the inner default.
        return when (deviceType) {
            51 -> {
                when (locationType) {
                    2 -> "活动探测求救器"
                    299 -> "活动探测对讲器"
                    else -> "活动探测器"
                }

            }
            54 -> "无线对讲分机"
            49 -> "求救按钮"
            // Only locationType 4 changes the name here; every other location value gets the
            // default.
            50 -> {
                when (locationType) {
                    4 -> "水浸探测器"
                    else -> "定位信标"
                }

            }
            192 -> "接警器"
            53 -> "温湿度显示器"
            5 -> "跌倒报警器"
            9996 -> "智能拐杖"
            176 -> "求救定位器"
            // Any code not listed above, including negative ones, falls to the final default name.
            2 -> "定位手环"
            else -> "未知设备"
        }
    }

}
