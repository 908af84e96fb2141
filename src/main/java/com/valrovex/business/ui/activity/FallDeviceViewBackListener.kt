/*
 * Handles the button actions of the washroom fall-alarm rows held in the activity's llMainRoad
 * layout: adding a row, opening binding, opening height setup for the device's generation, and
 * asking to unbind. Binding and height setup first store the acting view on the activity as
 * fallDeviceView, then start the next screen. checkBean, built from the three counters, decides
 * whether a row can be added and whether a row without a bound bean may start work.
 */
package com.valrovex.business.ui.activity

import android.view.View
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.normal.ToiletBean
import com.valrovex.business.base.bean.normal.UnBindDeviceSeqData
import com.valrovex.business.ui.install.assist.BindDeviceAssist
import com.valrovex.business.ui.install.assist.DeviceInstallCheckBean
import com.valrovex.business.ui.install.view.FallDeviceView

/**
 * 跌倒界面按钮回调
 */
open class FallDeviceViewBackListener(private val activity: DeviceMessageActivity) : FallDeviceView.FallViewActionInter {
    /**
     * These counters feed checkBean, but only their values at the first access of checkBean count,
     * because the lazy map copies them once.
     */
    var fenjiDeviceNumber=0
    var haveButtonDeviceNumber=0
    var haveFallDeviceNumber=0

    val checkBean:DeviceInstallCheckBean by lazy {
        DeviceInstallCheckBean(5, mapOf(
            "跌倒报警器" to haveFallDeviceNumber,
            "求救按钮" to haveButtonDeviceNumber,
            "无线对讲分机" to fenjiDeviceNumber
        ))
    }

    /**
     * 添加一个视图
     */
    override fun addView() {
        val llMainRoad = activity.activityDeviceMessageBinding.llMainRoad
        // A row is added only when BindDeviceAssist reports the fall type as bind-over and
        // checkBean.canAdd is true.
        if (BindDeviceAssist.fallDeviceTypeIsBindOver(llMainRoad) && checkBean.canAdd) {
            // With two or more rows, the second row is made visible instead of building a new one.
            // The first row is assumed to be a FallDeviceView, or the cast throws.
            if (activity.activityDeviceMessageBinding.llMainRoad.childCount>1){
                activity.activityDeviceMessageBinding.llMainRoad.getChildAt(1).visibility=View.VISIBLE
                (activity.activityDeviceMessageBinding.llMainRoad.getChildAt(0) as FallDeviceView).hideAddNewView()
            }else{
                // With one row, its add entry is hidden. With no rows, only the new row is
                // created. Either way, the new row's add entry is hidden too.
                if (activity.activityDeviceMessageBinding.llMainRoad.childCount==1){
                    (activity.activityDeviceMessageBinding.llMainRoad.getChildAt(0) as FallDeviceView).hideAddNewView()
                }
                BindDeviceAssist.createFallDeviceView(activity,llMainRoad,this, activity.getSuitType()).hideAddNewView()
            }
        }
    }

    /**
     * 添加一个绑定
     */
    override fun goToBinding(view: FallDeviceView) {
        val toiletBean = view.toiletBean
        val iterationNumber = view.deviceIterationNumber
        // Stops only for a row that has no toiletBean while checkBean refuses more.
        if (view.toiletBean==null && !checkBean.canAdd){
            return
        }
        activity.fallDeviceView = view
        val bean = DeviceBean()
        bean.mac = toiletBean?.device?.mac
        bean.imei = toiletBean?.device?.imei
        bean.imei = toiletBean?.device?.imei
        // With no toiletBean, every copied field stays null and the position falls back to the
        // washroom label.
        bean.positionDesc = toiletBean?.device?.positionDesc ?: "洗手间"
        bean.deviceIterationNumber = toiletBean?.device?.deviceIterationNumber
        bean.hardwareVersion = toiletBean?.device?.hardwareVersion
        bean.deviceVersionType = "18"
        BindDeviceActivity.actionStart(
            activity,
            5,
            5,
            bean,
            "洗手间",
            deviceIterationNumber = iterationNumber,
            toiletId = toiletBean?.toiletId,
            originalMac = toiletBean?.device?.mac,
            originalImei = toiletBean?.device?.imei,
            originIterationNumber = view.toiletBean?.deviceIterationNumber)
    }

    /**
     * 安装高度设置
     */
    override fun goToInstall(view: FallDeviceView) {
        if (view.toiletBean?.device==null && !checkBean.canAdd){
            return
        }
        activity.fallDeviceView = view
        // Any value other than "2", null included, opens the first-generation height screen.
        if (view.deviceIterationNumber == "2"){
            //第二代
            NBTC2HeightSetUpActivity.startActivity(
                activity,
                view.toiletBean?.toiletId ?: "",
                view.toiletBean?.deviceType?.toString() ?: "",
                view.deviceIterationNumber)
        }else {
            //第一代
            WashroomFallSosDeviceHeightSetUpActivity.startActivity(
                activity,
                activity.fallDeviceView?.toiletBean?.toiletId,
                view.toiletBean?.deviceType?.toString()?:"",
                view.deviceIterationNumber)
        }
    }

    /**
     * 解绑跌倒报警器，先弹出确认提示
     */
    override fun unInstall(deviceBean: ToiletBean.DeviceBean?) {
        val bean = DeviceBean()
        bean.mac = deviceBean?.mac
        bean.imei = deviceBean?.imei
        // The type is sent as the decimal text of the BUTTON constant's ordinal.
        val deviceType: String = UnBindDeviceSeqData.DeviceType.BUTTON.ordinal.toString()
        activity.unBindTip("解绑后跌倒报警器将不能实现跌倒报警，确定解绑吗？",deviceType,bean)
    }

}
