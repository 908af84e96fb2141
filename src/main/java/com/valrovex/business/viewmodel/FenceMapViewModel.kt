/*
 * Builds LiveData streams for a device safety-fence map screen: one loads the fence settings and
 * the device address and merges them, one saves edited settings, and one turns a fence radius into
 * a map zoom. Each request runs inside a flow using a new FamilyRespository. The response status
 * decides whether to emit, go to login or show a toast. A catch step cancels the loading dialog,
 * reports the exception and emits null. asLiveData starts a flow once its LiveData is observed.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_200
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_203
import com.valrovex.appbase.bean.config.NetWorkConfig.CODE_402
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.reqbean.DeviceAddressReqData
import com.valrovex.business.base.bean.reqbean.FenceSettingQueryBean
import com.valrovex.business.respository.FamilyRespository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip
import kotlin.math.log2

class FenceMapViewModel : ViewModel() {

    var lat: Double = 0.0;
    var lgt: Double = 0.0;

    /**
     * 用来读取设备安全围栏设定信息, 和当前家庭地址, 合并到一起, 交给业务逻辑层处理
     */
    fun queryFenceSetting(careObjectId: String): LiveData<FenceSettingQueryBean?> {
        // 通过网络, 读取设备当前安全围栏的数据
        return flow<FenceSettingQueryBean?> {
            val familyRespository = FamilyRespository()
            val fenceSettingResp = familyRespository.queryFenceSetting(careObjectId)
            // A null response is treated as a connection failure, and null is still emitted so
            // that zip has a value to pair.
            if (fenceSettingResp == null) {
                ToastUtil.show("网络连接失败")
                emit(null)
            } else {
                // Only 200 and 203 emit the response. On 402 or any other status this flow ends
                // without a value, so zip yields nothing and the LiveData receives no update.
                when (fenceSettingResp.status) {
                    CODE_200 -> emit(fenceSettingResp)
                    CODE_402 -> ToLogin.toLogin()
                    CODE_203 -> emit(fenceSettingResp)
                    else ->
                        ToastUtil.shortShow(fenceSettingResp.msg)
                }
            }
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is java.lang.Exception) {
                OnError(it).showOnErrorR()
            }
            // After an exception null is emitted, so the merge below still runs and passes null
            // through.
            emit(null)
        }
            // 通过网络查询当前家庭位置信息
            .zip(flow<DeviceAddressReqData.BodyBean?> {
                val familyRespository = FamilyRespository()
                val addressResp = familyRespository.getDeviceAddress()
                // A null response has a null status, so it takes the else branch and emits null.
                when (addressResp?.status) {
                    CODE_200 -> emit(addressResp?.body)
                    CODE_402 -> {
                        ToLogin.toLogin()
                        emit(null)
                    }
                    else -> {
                        ToastUtil.shortShow(addressResp?.msg)
                        emit(null)
                    }
                }
            }.catch {
                DialogLoadingUtils.cancel()
                if (it is java.lang.Exception) {
                    OnError(it).showOnErrorR()
                }
                emit(null)
            }) { _fenceSettingResp, _addressResp ->
                if (_fenceSettingResp?.status == CODE_203 && _fenceSettingResp != null) {
                    //如果电子围栏不存在, 则返回默认的设置数据
                    val fenceSetting = FenceSettingQueryBean.BodyBean()
                    fenceSetting.fenceType = 1
                    fenceSetting.isEnable = 0
                    fenceSetting.delayTime = 0
                    // With this 200 default, getZoomLevel(200) gives 19 - log2(4) = 17.
                    fenceSetting.fenceDistance = 200
                    _fenceSettingResp.body = fenceSetting
                }

                _fenceSettingResp?.body?.localFamilyLat = _addressResp?.latitude
                _fenceSettingResp?.body?.localFamilyLgt = _addressResp?.longitude
                // If the address is null, latitude and longitude stay null and the coordinate
                // system falls back to 2.
                _fenceSettingResp?.body?.localFamilyCoordsys = _addressResp?.coordsys?:2

                return@zip _fenceSettingResp
            }
            .asLiveData()
    }

    /**
     * 通过算法, 算取地图需要设置的缩放量
     */
    fun getZoomLevel(radius: Int): Float {
        // Each doubling of the radius lowers the zoom by one: 50 gives 19, 100 gives 18 and 800
        // gives 15. The radius must be positive to get a finite result.
        return (19 - log2(radius/50F))
    }

    /**
     * Serializes the edited body to JSON with Gson and sends it. The response is emitted only on
     * 200.
     */
    fun saveQueryFenceSetting(electronicFence: FenceSettingQueryBean.BodyBean): LiveData<BaseReqDataT<Any>?> {
        return flow<BaseReqDataT<Any>?> {
            val familyRespository = FamilyRespository()
            val data = Gson().toJson(electronicFence)
            val saveFenceSettingResp = familyRespository.setFenceSetting(data)
            when (saveFenceSettingResp?.status) {
                CODE_200 -> emit(saveFenceSettingResp)
                // On 402 or any other status nothing is emitted, so observers get no value.
                CODE_402 -> ToLogin.toLogin()
                else -> ToastUtil.shortShow(saveFenceSettingResp?.msg)
            }
        }.catch {
            DialogLoadingUtils.cancel()
            if (it is java.lang.Exception) {
                OnError(it).showOnErrorR()
            }
            // An exception gives observers null, which is how they can tell it apart from a normal
            // response.
            emit(null)
        }.asLiveData()
    }

}
