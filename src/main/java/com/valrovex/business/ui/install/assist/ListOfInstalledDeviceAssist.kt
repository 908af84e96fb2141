/*
 * Fills the install screen's layouts with cards, one elder card per care object that has at least
 * one device, and one device card per bound home device. setFamilyDeviceMessage splits the device
 * lists by deviceType and sends each group to setNormalView. Each group gets its own target
 * layout, location code, label, update type and card title. The location codes match those that
 * DeviceInstallCheckBean turns into names and rooms.
 */
package com.valrovex.business.ui.install.assist

import android.content.Context
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.reqbean.FamilyDeviceReqBean
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.ui.install.view.DeviceCardClickListen
import com.valrovex.business.ui.install.view.ElderDeviceCardTab

object ListOfInstalledDeviceAssist {

    /**
     * 还原所有老人卡片
     * */
    fun restElderMessage(llElder: LinearLayout) {
        // Clears the elder container. setElderMessage only appends cards, so without this call,
        // cards from an earlier fill stay in the container.
        llElder.removeAllViews()
    }

    /**
     * Returns true when no care object has any of the eight device fields set, meaning nothing was
     * added to llElder.
     */
    fun setElderMessage(
        data: List<FamilyMessageReqBean.CareObjectListBean>,
        llElder: LinearLayout,
        clickListen: ElderDeviceCardTab.ElderDeviceCardClickListen,
        context: Context
    ): Boolean {
        // Care objects with every device field null are dropped, so they get no card.
        val snap = data.filter {
            it.band != null || it.positioner != null || it.bracelet != null
                    || it.sphygmomanometer != null || it.receiveAlarmDevice != null
                    || it.mattress != null || it.bloodGlucoseMeter != null
                    || it.crutch != null
        }

        val noDataMessage = snap.isEmpty()
        for (i in snap.indices) {
            val tab = createElderTab(
                llElder,
                snap[i].band,
                snap[i].bracelet,
                snap[i].positioner,
                snap[i].sphygmomanometer,
                snap[i].receiveAlarmDevice,
                snap[i].bloodGlucoseMeter,
                snap[i].mattress,
                snap[i].crutch,
                clickListen,
                context
            )
            // Data is set after createElderTab has already added the tab to llElder, so the tab is
            // filled in while it is already in the layout.
            tab.setData(snap[i], true)
            tab.hideImageEnter()

        }
        return noDataMessage
    }

    //创建老人卡片
    private fun createElderTab(
        llElder: LinearLayout,
        watchDevice: DeviceBean?,
        bandDevcie: DeviceBean?,
        sosBtn: DeviceBean?,
        sphygBean: DeviceBean?,
        receiverAlarmBean: DeviceBean?,
        sugar: FamilyMessageReqBean.CareObjectListBean.BloodGlucoseMeter?,
        //床垫
        bedShowBean: FamilyMessageReqBean.CareObjectListBean.MattressBean?,
        //拐杖
        crutchBean: FamilyMessageReqBean.CareObjectListBean.CrutchBean?,
        clickListern: ElderDeviceCardTab.ElderDeviceCardClickListen,
        context: Context
    ): ElderDeviceCardTab {
        // The tab fills the container's width and wraps its content height. It is added to llElder
        // before it is returned, so each call adds exactly one child.
        val tab = ElderDeviceCardTab(context)
        tab.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tab.setIsThereDevice(
            watchDevice,
            bandDevcie,
            sosBtn,
            sphygBean, receiverAlarmBean, sugar, bedShowBean, crutchBean
        )
        tab.showAllDevice(true)
        tab.setElderDeviceCardClickListen(clickListern)
        llElder.addView(tab)
        return tab
    }

    /**
     * Does nothing on a null bean, and each null list is skipped. The target layouts are never
     * cleared here, so a second call adds the cards again. A device whose deviceType matches none
     * of the filters below gets no card.
     */
    fun setFamilyDeviceMessage(
        familyDeviceReqBean: FamilyDeviceReqBean?,
        llDoorBeacon: LinearLayout?,
        llMainRoad: LinearLayout?,
        llWashButton: LinearLayout?,
        llBedRoom: LinearLayout?,
        llFallDevice: LinearLayout?,
        llOthersBeacon: LinearLayout?,
        llOthersFloodDetector: LinearLayout?,
        llOtherButton: LinearLayout?,
        llTem: LinearLayout?,
        llSmoke: LinearLayout?,
        llGas: LinearLayout?,
        llGate: LinearLayout?,
        deviceCardClickListen: DeviceCardClickListen,
        context: Context,
        netScrollView: NestedScrollView?
    ) {
        if (familyDeviceReqBean == null) return

        familyDeviceReqBean.smogDetectorList?.let {
            setNormalView(
                it, context, deviceCardClickListen, llSmoke,
                netScrollView, 90, "烟雾探测器", "90", "其他设备"
            )
        }
        familyDeviceReqBean.gasDetectorList?.let {
            setNormalView(
                it, context, deviceCardClickListen, llGas, netScrollView,
                91, "燃气探测器", "91", "其他设备"
            )
        }
        familyDeviceReqBean.gateMagnetList?.let {
            setNormalView(
                it, context, deviceCardClickListen, llGate, netScrollView,
                7, "智能门磁", "7", "其他设备"
            )
        }
        familyDeviceReqBean.humitureSensorList?.let {
            setNormalView(
                it, context, deviceCardClickListen, llTem,
                netScrollView, 68, "温湿度显示器", "9", "其他设备"
            )
        }


        familyDeviceReqBean.beaconList?.let {
            // Beacons of type "2" split by deviceIterationNumber. Iterations "6" and "7" get
            // location code 299 (the intercom variant), and all other iterations get code 2. Both
            // groups go to the bedroom layout.
            it.filter { it.deviceType == "2" && it.deviceIterationNumber != "6" && it.deviceIterationNumber != "7"}.let {
                setNormalView(
                    it, context, deviceCardClickListen, llBedRoom,
                    netScrollView, 2, "活动探测求救器", "3", "长者卧室设备"
                )
            }
            it.filter { it.deviceType == "2" && (it.deviceIterationNumber == "6" || it.deviceIterationNumber == "7")}.let {
                setNormalView(
                    it, context, deviceCardClickListen, llBedRoom,
                    netScrollView, 299, "活动探测对讲器", "3", "长者卧室设备"
                )
            }
            // Types "23" and "63" get the same label and update type, but they go to different
            // layouts and card titles.
            it.filter { it.deviceType == "23" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llDoorBeacon, netScrollView,
                    23, "定位信标", "1", "客厅设备"
                )
            }
            it.filter { it.deviceType == "61" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llMainRoad, netScrollView,
                    61, "活动探测器", "3", "客厅设备"
                )
            }
            it.filter { it.deviceType == "63" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llOthersBeacon, netScrollView,
                    63, "定位信标", "1", "其他设备"
                )
            }

            // Types "4" and "8" share one layout and label and differ only in the location code
            // passed on.
            it.filter { it.deviceType == "4" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llOthersFloodDetector, netScrollView,
                    4, "水浸探测器", "1", "其他设备"
                )
            }

            it.filter { it.deviceType == "8" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llOthersFloodDetector, netScrollView,
                    8, "水浸探测器", "1", "其他设备"
                )
            }
        }
        // Alarm buttons are routed by deviceType to a room layout. Types 41 and 55 go to the
        // bedroom, 40 and 56 to the washroom, 57 and 62 to the other-devices layout, 5 to the fall
        // layout and 44 to the door-beacon layout.
        familyDeviceReqBean.alarmButtonList?.let {
            it.filter { it.deviceType == "41" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llBedRoom, netScrollView,
                    41, "求救按钮", "2", "长者卧室设备"
                )
            }
            it.filter { it.deviceType == "40" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llWashButton, netScrollView,
                    40, "求救按钮", "2", "洗手间设备"
                )
            }
            it.filter { it.deviceType == "55" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llBedRoom, netScrollView,
                    55, "无线对讲分机", "54", "长者卧室设备"
                )
            }
            it.filter { it.deviceType == "56" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llWashButton, netScrollView,
                    56, "无线对讲分机", "54", "洗手间设备"
                )
            }
            it.filter { it.deviceType == "57" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llOtherButton, netScrollView,
                    57, "无线对讲分机", "54", "其他设备"
                )
            }
            it.filter { it.deviceType == "5" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llFallDevice, netScrollView,
                    5, "跌倒报警器", "18", "洗手间设备"
                )
            }

            it.filter { it.deviceType == "44" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llDoorBeacon, netScrollView,
                    44, "求救按钮", "2", "客厅设备"
                )
            }
            it.filter { it.deviceType == "62" }.let {
                setNormalView(
                    it, context, deviceCardClickListen, llOtherButton, netScrollView,
                    62, "求救按钮", "2", "其他设备"
                )
            }
        }
    }

    /**
     * An empty list creates no cards. Otherwise each device gets one card built by
     * BindDeviceAssist, which is given the layout, the scroll view, false and the location code.
     */
    private fun setNormalView(
        othersBeacon: List<DeviceBean>,
        context: Context,
        deviceCardClickListen: DeviceCardClickListen,
        llOthersBeacon: LinearLayout?,
        netScrollView: NestedScrollView?,
        locationType:Int,
        positionDes:String,
        deviceUpdateType:String,
        cardTitle:String
    ) {
        for (i in othersBeacon.indices) {
            val deviceNormalView = BindDeviceAssist.createDeviceNormalView(
                context, deviceCardClickListen, llOthersBeacon, netScrollView,
                false, locationType
            )
            deviceNormalView.hideSomeView()
            // Falls back to 其他 when positionDesc is null, so a null desc with positionDes "烟雾探测器"
            // gives "其他 烟雾探测器".
            deviceNormalView.deviceTitle = "${othersBeacon[i].positionDesc ?: "其他"} $positionDes"
            deviceNormalView.setDeviceMessage(othersBeacon[i])
            deviceNormalView.showIsTheLeasetVersionDesc(othersBeacon[i].isLatestVersion)
            // The update type string is passed through as given and can differ from the location
            // code; for example the humidity sensor uses 68 with "9".
            deviceNormalView.setUpdateDeviceType(deviceUpdateType)
            deviceNormalView.cardTitle = cardTitle
        }
    }

}
