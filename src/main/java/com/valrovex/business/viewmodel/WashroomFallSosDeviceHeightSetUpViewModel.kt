/*
 * Loads the stored installation setup for one washroom (height, room size, wall data and a layout
 * map) from a repository and publishes it through LiveData for the screen, then posts the edited
 * setup back. If the stored record belongs to another device type or iteration, or has no layout,
 * every field is overwritten with defaults and a dialog flag is raised. Otherwise only missing
 * fields are filled. The height choice is matched against the historic list and then checked
 * against the current range. currentDeviceType and currentDeviceIterationNumber must be set before
 * querySetUpInfo, because both the comparisons and the defaults read them.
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
import java.util.Locale

class WashroomFallSosDeviceHeightSetUpViewModel : ViewModel(){
    //标识是否修改过模式数据
    var userHasSetMode = false
    //标识是否修改过高度数据
    var userHasSetHeight = false
    //提交状态
    val submitStatus = MutableLiveData<Boolean>()
    //提交成功
    val submitSuccess = MutableLiveData<Boolean>()
    //高级设置信息
    var advancedSettingInfo: RoomDeviceInfoPostBean? = null
    //刷新状态
    val dataRefreshStatus = MutableLiveData<Boolean>()

    //设备当前的类型
    var currentDeviceType:String? = null
    //设备当前的迭代版本
    var currentDeviceIterationNumber:String? = null
    //卫生间id
    var toiletId:String? = null
    //初始化设备特有属性
    val setupInfo = MutableLiveData<RoomDeviceInfoPostBean?>()

    val heightSelect= MutableLiveData<SetUpHeightChooseBean>()
    val modeSelect = MutableLiveData<SetUpHeightChooseBean>()

    //展示数据是默认数据
    val showDefaultDataDialog = MutableLiveData<Boolean>(false)
    /**
     * Set only when a stored height exists, true when that height lies outside the range spanned
     * by listHeight.
     */
    val showChangeTip = MutableLiveData<Boolean>(false)

    /**
     * Replaces the reference only; no LiveData is notified.
     */
    fun refreshAdvancedSettingInfo(newInfo: RoomDeviceInfoPostBean?) {
        advancedSettingInfo = newInfo
    }

    /**
     * Flags refreshing and starts a coroutine; the finally block clears the flag on every outcome,
     * including a null response.
     */
    fun querySetUpInfo(inToiletId: String?){
        toiletId = inToiletId
        dataRefreshStatus.value = true
        viewModelScope.launch {
            try {
                val response = DeviceSetupPositionRepository().queryDeviceSetupPositionInfo(toiletId)
                if (response != null) {
                    when (response.status) {
                        // The checks run in order and only the first that matches applies; each of
                        // the first three forces all defaults and shows the default-data dialog.
                        NetWorkConfig.CODE_200 -> {
                            //判断设备型号和版本不同就加默认数据
                            if(response.body?.deviceType != currentDeviceType){
                                //设备型号不一致
                                showDefaultDataDialog.value = true
                                setDefaultMes(response.body,true)
                            }else if(response.body?.deviceIterationNumber != currentDeviceIterationNumber){
                                //编辑的版本不同
                                showDefaultDataDialog.value = true
                                setDefaultMes(response.body,true)
                            } else if(response.body?.toiletMapContent.isNullOrEmpty()){
                                //布局数据为空
                                showDefaultDataDialog.value = true
                                setDefaultMes(response.body,true)
                            }else {
                                // Keeps the stored values and fills only null fields.
                                setDefaultMes(response.body)
                            }
                            // The id from the response replaces the one passed in.
                            toiletId = response.body?.toiletId
                            // Observers receive the body after setDefaultMes has changed it in
                            // place.
                            setupInfo.value = response.body
                            // When body is non-null, setDefaultMes has already filled hight, so
                            // this is null only when body is null.
                            val deviceHight = setupInfo.value?.hight
                            if(deviceHight == null){
                                // Falls back to the 15 entry of listHeight, or a new 1.5m bean if
                                // that entry is missing.
                                heightSelect.value = listHeight.find { it.value == 15 }?:SetUpHeightChooseBean(15,"1.5m")
                            }else {
                                //历史不用多显示
                                historyHeight.find {
                                    // Old heights 10 to 15 reuse an existing bean, so the
                                    // selection matches a list item.
                                    it.value == deviceHight
                                }?.let {
                                    heightSelect.value = it
                                }
                                //非当前机型
                                if(heightSelect.value?.value != deviceHight){
                                    // Builds a label for a height not in historyHeight, e.g. 18
                                    // becomes 18/10 = 1.8 and shows as "1.8m"; Locale.US keeps the
                                    // dot as decimal separator.
                                    heightSelect.value = SetUpHeightChooseBean(deviceHight,"${String.format(Locale.US,"%.1f",1.0*deviceHight/10)}m")
                                }

                                //历史显示但是不在当前范围内
                                heightSelect.value?.let {
                                    // The range comes from the first and last entries, so
                                    // listHeight must stay ascending: 13..15 gives tip true for 12
                                    // and false for 14.
                                    val minHeight = listHeight.firstOrNull()?.value
                                    val maxHeight = listHeight.lastOrNull()?.value
                                    if (it.value != null && minHeight != null && maxHeight != null && (it.value !in minHeight..maxHeight)) {
                                        // 高度值小于最小范围或大于最大范围
                                        showChangeTip.value = true
                                    } else {
                                        showChangeTip.value = false
                                    }
                                }


                            }
                        }
                        // Clears setupInfo without a toast.
                        NetWorkConfig.CODE_203 -> {
                            //其余逻辑处理处理
                            setupInfo.value = null
                        }
                        NetWorkConfig.CODE_402 -> {
                            // Sends the user to login; setupInfo keeps its old value.
                            ToLogin.toLogin()
                        }
                        else -> {
                            //其余逻辑处理处理
                            setupInfo.value = null
                            // Clears setupInfo and shows the server message, or a generic retry
                            // text when msg is null.
                            ToastUtil.shortShow(response.msg ?: "请求失败,请重试！")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request or from the handling above goes to OnError.
                OnError(e).showOnErrorR()
            }finally {
                dataRefreshStatus.value = false
                // Also dismisses the loading dialog, which submission never does.
                DialogLoadingUtils.cancel()
            }
        }
    }

    /**
     * Mutates body in place and does nothing when it is null. Type and iteration are always
     * replaced by the current values. With isDataSwitch every field is reset; otherwise only nulls
     * are filled.
     */
    private fun setDefaultMes(body: RoomDeviceInfoPostBean?, isDataSwitch: Boolean = false) {
        body?.let {
            it.deviceType = currentDeviceType
            it.deviceIterationNumber = currentDeviceIterationNumber
            if (isDataSwitch || it.hight == null){
                // Default height 15, the value the lists label 1.5m.
                it.hight = 15
            }
            if (isDataSwitch || it.toiletLength == null){
                it.toiletLength = 40f
            }
            if (isDataSwitch || it.toiletWidth == null){
                it.toiletWidth = 30f
            }
            if (isDataSwitch || it.deviceWallDistance == null){
                //墙壁间距
                it.deviceWallDistance = 20f
            }
            if (isDataSwitch || it.deviceWallType == null){
                //墙壁类型
                it.deviceWallType = 1
            }
            if (isDataSwitch || it.toiletMapContent == null){
                // The default layout declares roomLength 40 and roomWidth 30, which match the
                // toiletLength and toiletWidth defaults above.
                it.toiletMapContent = "{\"elementInfo\":[{\"id\":\"device_fall_sos_1\",\"length\":3.0,\"positionInfo\":{\"angle\":180.0,\"isStick\":true,\"x\":18.48812,\"y\":24.535635},\"thickness\":1.5,\"type\":\"device_fall_sos\",\"width\":4.0},{\"id\":\"barrier_toilet_1\",\"length\":4.0,\"positionInfo\":{\"angle\":0.0,\"isStick\":true,\"x\":14.9892,\"y\":0.0},\"thickness\":0.0,\"type\":\"toilet\",\"width\":6.0}],\"roomLength\":40.0,\"roomWidth\":30.0}"
            }
        }
    }

    /**
     * Raises submitStatus, logs the payload as JSON and posts it; the finally block lowers
     * submitStatus after any result.
     */
    fun postSetUpInfo(postInfo: RoomDeviceInfoPostBean){
        submitStatus.value = true
        Log.e("安装提交数据",Gson().toJson(postInfo))
        viewModelScope.launch {
            try {
                val response =
                    DeviceSetupPositionRepository().postDeviceSetupPositionInfo(postInfo)
                if (response != null) {
                    when (response.status) {
                        NetWorkConfig.CODE_200 -> {
                            ToastUtil.show("提交成功")
                            // The only path that sets submitSuccess; failures leave it unchanged.
                            submitSuccess.value = true
                        }
                        NetWorkConfig.CODE_402 -> {
                            // A 402 response shows no toast, only the login redirect.
                            ToLogin.toLogin()
                        }
                        else -> {
                            //其余逻辑处理处理
                            ToastUtil.shortShow(response.msg ?: "请求失败,请重试！")
                        }
                    }
                }
            } catch (e: Exception) {
                OnError(e).showOnErrorR()
            }finally {
                submitStatus.value = false
            }
        }
    }

    //历史的
    val historyHeight = listOf(
        SetUpHeightChooseBean(10,"1.0m"),
        SetUpHeightChooseBean(11,"1.1m"),
        SetUpHeightChooseBean(12,"1.2m"),
        SetUpHeightChooseBean(13,"1.3m"),
        SetUpHeightChooseBean(14,"1.4m"),
        SetUpHeightChooseBean(15,"1.5m"),
    )
    //目前的
    val listHeight = listOf(
        SetUpHeightChooseBean(13,"1.3m"),
        SetUpHeightChooseBean(14,"1.4m"),
        SetUpHeightChooseBean(15,"1.5m"),
    )

    /**
     * Installation modes as code and label pairs, codes 1 and 2.
     */
    val listMode = listOf(
        SetUpHeightChooseBean(1,"嵌入安装"),
        SetUpHeightChooseBean(2,"吸顶安装"),
    )
}
