/*
 * Loads and submits one room's device installation setup (height, install mode, room size and a
 * JSON layout), exposing the results to the UI through LiveData. querySetUpInfo fetches the stored
 * record through DeviceSetupPositionRepository and fills missing or mismatched fields through
 * setDefaultMes. It then maps the stored height and install type onto the option lists.
 * currentDeviceType and currentDeviceIterationNumber should be set before querying, because the
 * fetched record is compared with them. postSetUpInfo sends an edited record back and reports
 * progress and success through separate LiveData.
 */
package com.valrovex.business.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.RoomDeviceInfoPostBean
import com.valrovex.business.SetUpHeightChooseBean
import com.valrovex.business.respository.DeviceSetupPositionRepository

import kotlinx.coroutines.launch

class NBTC2HeightSetUpViewModel : ViewModel() {
    /**
     * True while a query is running; it is set back to false after the coroutine's try block,
     * including after an exception.
     */
    val dataRefreshStatus = MutableLiveData<Boolean>()
    /**
     * Holds the fetched record after defaults have been applied; it is set to null on a 203 status
     * or any other non-200, non-402 status.
     */
    val setupInfo = MutableLiveData<RoomDeviceInfoPostBean?>()
    val heightSelect = MutableLiveData<SetUpHeightChooseBean?>()
    val modeSelect = MutableLiveData<SetUpHeightChooseBean?>()
    // 高级设置上报数据源
    var advancedSettingInfo: RoomDeviceInfoPostBean? = null
    /**
     * Compared with the fetched record's deviceType, and the record is reset to defaults when they
     * differ; if both are null the comparison counts as a match.
     */
    var currentDeviceType: String? = null
    var currentDeviceIterationNumber: String? = null
    var toiletId: String? = null
    /**
     * Values are tenths of a metre. This wider 21–30 list only maps a stored height to its label,
     * so 2.1m and 2.2m can still be displayed even though listHeight does not offer them.
     */
    private val historyHeight: List<SetUpHeightChooseBean> = listOf(
        SetUpHeightChooseBean(21, "2.1m"),
        SetUpHeightChooseBean(22, "2.2m"),
        SetUpHeightChooseBean(23, "2.3m"),
        SetUpHeightChooseBean(24, "2.4m"),
        SetUpHeightChooseBean(25, "2.5m"),
        SetUpHeightChooseBean(26, "2.6m"),
        SetUpHeightChooseBean(27, "2.7m"),
        SetUpHeightChooseBean(28, "2.8m"),
        SetUpHeightChooseBean(29, "2.9m"),
        SetUpHeightChooseBean(30, "3.0m"),
    )
    /**
     * The selectable range; its first and last values (23 and 30) bound the check that raises
     * showChangeTip.
     */
    val listHeight: List<SetUpHeightChooseBean> = listOf(
        SetUpHeightChooseBean(23, "2.3m"),
        SetUpHeightChooseBean(24, "2.4m"),
        SetUpHeightChooseBean(25, "2.5m"),
        SetUpHeightChooseBean(26, "2.6m"),
        SetUpHeightChooseBean(27, "2.7m"),
        SetUpHeightChooseBean(28, "2.8m"),
        SetUpHeightChooseBean(29, "2.9m"),
        SetUpHeightChooseBean(30, "3.0m"),
    )
    /**
     * Install type options; value 1 matches the default installType that setDefaultMes writes, and
     * listMode[0] is the fallback selection.
     */
    val listMode: List<SetUpHeightChooseBean> = listOf(
        SetUpHeightChooseBean(1, "嵌入安装"),
        SetUpHeightChooseBean(2, "吸顶安装"),
    )
    // 用户是否设置模式(false：未配置模式或者模式配置是系统生成的参数；true用户手动配置过模式)
    var userHasSetMode = false
    // 用户是否设置高度(false：未配置高度或者高度配置是系统生成的参数；true用户手动配置过高度)
    var userHasSetHeight = false
    /**
     * This class only ever sets these two flags to true, so resetting them is left to the
     * observer.
     */
    val showChangeTip = MutableLiveData<Boolean>(false)
    val showDefaultDataDialog = MutableLiveData<Boolean>(false)

    fun refreshAdvancedSettingInfo(newInfo: RoomDeviceInfoPostBean?) {
        advancedSettingInfo = newInfo
    }

    /**
     * An empty or null id shows a toast and returns before dataRefreshStatus is touched. Otherwise
     * the response is normalised by setDefaultMes first, then published to setupInfo, heightSelect
     * and modeSelect in that order.
     */
    fun querySetUpInfo(inToiletId: String?) {
        toiletId = inToiletId
        if (toiletId.isNullOrEmpty()) {
            ToastUtil.show("未获取当前房间id")
            return
        }
        dataRefreshStatus.value = true
        viewModelScope.launch {
            try {
                val result = DeviceSetupPositionRepository().queryDeviceSetupPositionInfo(toiletId)
                result?.let {
                    when(it.status) {
                        NetWorkConfig.CODE_200 -> {
                            // Example: current type "5" and iteration "2" against a fetched type
                            // "4" counts as a mismatch, so defaults are forced and the dialog is
                            // shown. With isForce the record ends with deviceType "5" and
                            // iteration "2" whatever the current values were.
                            if (it.body?.deviceType != currentDeviceType || it.body?.deviceIterationNumber != currentDeviceIterationNumber) {
                                showDefaultDataDialog.value = true
                                setDefaultMes(it.body, true)
                            } else {
                                // A matching record with an empty layout is also forced back to
                                // defaults; otherwise only null fields are filled.
                                if (!it.body?.toiletMapContent.isNullOrEmpty()) {
                                    setDefaultMes(it.body)
                                } else {
                                    showDefaultDataDialog.value = true
                                    setDefaultMes(it.body, true)
                                }
                            }
                            toiletId = it.body?.toiletId
                            setupInfo.value = it.body
                            // setDefaultMes replaces a null hight with 23, so this branch is
                            // reached only when the response body itself is null.
                            if (setupInfo.value?.hight == null) {
                                heightSelect.value =
                                    listHeight.firstOrNull { it.value == 23 } ?: SetUpHeightChooseBean(23, "2.3m")
                            } else {
                                // return@forEach only skips to the next item, so every entry is
                                // checked and the last match wins.
                                historyHeight.forEach {
                                    if (setupInfo.value?.hight == it.value) {
                                        heightSelect.value = it
                                        return@forEach
                                    }
                                }
                                if (heightSelect.value == null) {
                                    setupInfo.value?.hight?.let {
                                        // Heights missing from historyHeight get a generated
                                        // label, e.g. 35 becomes "3.5m".
                                        heightSelect.value = SetUpHeightChooseBean(it, String.format("%.1f", it / 10.0) + "m")
                                    }
                                }
                                val cur = heightSelect.value?.value
                                // 可选择范围第一项
                                val leftPoint = listHeight.firstOrNull()?.value
                                // 可选择范围最大项
                                val rightPoint = listHeight.lastOrNull()?.value
                                if (cur != null && leftPoint != null && rightPoint != null) {
                                    // Example: a stored 22 is found as "2.2m", and 22 < 23, so the
                                    // tip is shown; a stored 35 exceeds 30 and triggers it too.
                                    if (cur < leftPoint || cur > rightPoint) {
                                        showChangeTip.value = true
                                    }
                                }
                            }
                            if (setupInfo.value?.installType == null) {
                                modeSelect.value = listMode[0]
                            } else {
                                // An installType that is not in listMode leaves modeSelect at
                                // whatever value it already had.
                                listMode.firstOrNull { it.value == setupInfo.value!!.installType }
                                    ?.let { s ->
                                        modeSelect.value = s
                                    }
                            }
                        }
                        // Only setupInfo is cleared here; heightSelect and modeSelect keep their
                        // previous values.
                        NetWorkConfig.CODE_203 -> {
                            setupInfo.value = null
                        }

                        NetWorkConfig.CODE_402 -> {
                            ToLogin.toLogin()
                        }

                        else -> {
                            setupInfo.value = null
                            ToastUtil.shortShow(it.msg ?: "请求失败,请重试！")
                        }
                    }
                }
            }catch (e: Exception){
                OnError(e).showOnErrorR()
            }finally {
                // Runs on both the success and the exception path, so the loading dialog is
                // dismissed either way.
                DialogLoadingUtils.cancel()
            }
            dataRefreshStatus.value = false
        }
    }

    /**
     * Mutates body in place, and querySetUpInfo relies on this happening before setupInfo is
     * assigned. Each field is replaced only when it is null (or empty, for the two strings),
     * unless isForce is set. A null body makes every step a no-op.
     */
    private fun setDefaultMes(body: RoomDeviceInfoPostBean?, isForce: Boolean = false) {
        // 类型和迭代号重置为当前设备的值
        body?.deviceType = currentDeviceType
        body?.deviceIterationNumber = currentDeviceIterationNumber
        // 高度默认2.3m，有值不变，force强制重置
        if (body?.hight == null || isForce) {
            body?.hight = 23
        }
        if (body?.installType == null || isForce) {
            body?.installType = 1
        }
        if (body?.toiletLength == null || isForce) {
            body?.toiletLength = 40f
        }
        if (body?.toiletWidth == null || isForce) {
            body?.toiletWidth = 40f
        }
        if (body?.deviceWallDistance == null || isForce) {
            body?.deviceWallDistance = 20f
        }
        if (body?.deviceVerticalDistance == null || isForce) {
            body?.deviceVerticalDistance = 20f
        }
        if (body?.deviceWallType == null || isForce) {
            body?.deviceWallType = 1
        }
        // 设备型号默认5，有值不变，force强制重置
        if (body?.deviceType.isNullOrEmpty() || isForce) {
            body?.deviceType = "5"
        }
        // 迭代号默认2，有值不变，force强制重置
        if (body?.deviceIterationNumber.isNullOrEmpty() || isForce) {
            body?.deviceIterationNumber = "2"
        }
        // 设备位置数据默认中间，有值不变，force强制重置
        if (body?.toiletMapContent == null || isForce) {
            // Default layout JSON with roomLength and roomWidth of 40, matching the toiletLength
            // and toiletWidth defaults set above.
            body?.toiletMapContent = "{\"elementInfo\":[{\"id\":\"device_fall_sos_tc2_1\",\"length\":5.0,\"positionInfo\":{\"angle\":0,\"isStick\":false,\"x\":17.5,\"y\":17.5},\"thickness\":0,\"type\":\"device_fall_sos_tc2\",\"width\":5.0},{\"id\":\"barrier_toilet_1\",\"length\":4.0,\"positionInfo\":{\"angle\":0.0,\"isStick\":true,\"x\":15,\"y\":0.0},\"thickness\":0.0,\"type\":\"toilet\",\"width\":6.0}],\"roomLength\":40.0,\"roomWidth\":40.0}"
        }
    }

    // 使用LiveData发射提交状态
    val submitSuccess = MutableLiveData<Boolean>()
    val submitStatus = MutableLiveData<Boolean>()
    /**
     * submitStatus is true while the request runs; a 402 response sends the user to login, and any
     * other non-200 status shows the server message or a generic failure toast.
     */
    fun postSetUpInfo(postInfo: RoomDeviceInfoPostBean) {
        submitStatus.value = true
        // Logs the full request body as JSON at error level before sending.
        Log.e("安装提交数据", Gson().toJson(postInfo))
        viewModelScope.launch {
            try {
                val result = DeviceSetupPositionRepository().postDeviceSetupPositionInfo(postInfo)
                result?.let {
                    when(it.status) {
                        NetWorkConfig.CODE_200 -> {
                            ToastUtil.show("提交成功")
                            // Only set to true here, so a failed submit leaves submitSuccess
                            // unchanged and only shows a toast.
                            submitSuccess.value = true
                        }

                        NetWorkConfig.CODE_402 -> {
                            ToLogin.toLogin()
                        }

                        else -> {
                            ToastUtil.shortShow(it.msg ?: "请求失败,请重试！")
                        }
                    }
                }
            }catch (e: Exception){
                OnError(e).showOnErrorR()
            }
            // Cleared after the try block, so the progress flag drops after an exception as well
            // as after a response.
            submitStatus.value = false
        }
    }
}
