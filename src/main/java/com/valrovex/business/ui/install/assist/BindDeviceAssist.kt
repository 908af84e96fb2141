/*
 * Builds and fills the device-binding cards of an install screen inside LinearLayouts that the
 * caller owns. The rest functions clear a container and add one empty card chosen by a suit type
 * code. The set functions then reuse that first child for the first server record and append new
 * cards for the rest, so rest must run before set on the same container. Elder cards come from
 * three private factories, and household cards come from createDeviceNormalView or
 * createFallDeviceView. setNumber keeps only the last normal card showing its add tab and install
 * hints, and the two BindOver checks scan the containers to block progress while a card is
 * unbound.
 */
package com.valrovex.business.ui.install.assist

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.reqbean.FamilyDeviceReqBean
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.ui.install.view.DeviceCardClickListen
import com.valrovex.business.ui.install.view.DeviceNormalView
import com.valrovex.business.ui.install.view.ElderBedTapeCardTab
import com.valrovex.business.ui.install.view.ElderDeviceCardTab
import com.valrovex.business.ui.install.view.ElderMattressCardTab
import com.valrovex.business.ui.install.view.FallDeviceView

/**
 * Holds no state of its own: every function works only on the views and listeners passed in, so
 * calls share nothing except the container contents.
 */
object BindDeviceAssist {

    /**
     * 检测是否有未绑定的家庭信息
     */
    fun isBindOver(llParent: LinearLayout?): Boolean {
        // A null parent gives a child count of zero, so the loop is skipped and the check passes;
        // children of any other type, fall cards included, are ignored here.
        for (i in 0 until (llParent?.childCount?:0)) {
            if (llParent?.getChildAt(i) is DeviceNormalView) {
                val view = llParent.getChildAt(i) as DeviceNormalView
                if (!view.getBeenBind()) {
                    // Only the first unbound card raises the toast, because the scan returns at
                    // that card.
                    ToastUtil.shortShow("请先完成上面的绑定")
                    return false
                }
            }
        }
        return true
    }

    //检测可见的摔倒设备是否都已绑定
    fun fallDeviceTypeIsBindOver(llParent: LinearLayout): Boolean {
        val childCount = llParent.childCount
        for (i in 0 until childCount) {
            val child = llParent.getChildAt(i)
            // Cards hidden with GONE, such as a second fall card that setFamilyDeviceMessage hides
            // because its mac is empty, do not have to be bound.
            if (child.visibility == View.GONE) {
                continue
            }
            if (child is FallDeviceView) {
                if (!child.haveBind()) {
                    ToastUtil.shortShow("请先完成上面的绑定")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Resets the elder container to exactly one empty card for the suit type; setElderMessage
     * relies on that card sitting at index 0.
     */
    fun restElderMessage(
        llElder: LinearLayout,
        mSuitType: Int,
        clickListen: ElderDeviceCardTab.ElderDeviceCardClickListen,
        context: Activity
    ) {
        llElder.removeAllViews()

        // Suit types 20 and 21 get mattress cards and 64 gets a bed tape card, each with its own
        // fixed name; any other value falls through to the generic elder card, which receives the
        // suit type itself.
        when (mSuitType) {
            20 -> {
                createElderMattressTab(
                    llElder, clickListen, context, "心率呼吸监护垫（WIFI版）",
                    20
                )
            }
            21 -> {
                createElderMattressTab(
                    llElder, clickListen, context, "心率呼吸监护垫（4G版）",
                    21
                )
            }

            64 -> {
                createElderBedTapeTab(
                    llElder, clickListen, context, "心率呼吸监护带（WIFI版）",
                    64
                )
            }
            else -> {
                createElderTab(llElder, mSuitType, clickListen, context)
            }
        }
    }

    fun setElderMessage(
        data: List<FamilyMessageReqBean.CareObjectListBean>,
        llElder: LinearLayout,
        mSuitType: Int,
        clickListen: ElderDeviceCardTab.ElderDeviceCardClickListen,
        context: Activity
    ) {
        // The branch must match the one restElderMessage took for the same suit type, because
        // child 0 is cast to that branch's card class and any other class at index 0 makes the
        // cast throw.
        when (mSuitType) {
            20 -> {
                for ((index, item) in data.withIndex()) {
                    // Example: three care objects fill the existing card with item 0 and append
                    // two new cards for items 1 and 2, in list order. An empty list leaves the
                    // single empty card untouched.
                    val view: ElderMattressCardTab = if (index == 0) {
                        llElder.getChildAt(index) as ElderMattressCardTab
                    } else {
                        createElderMattressTab(
                            llElder, clickListen, context,
                            "心率呼吸监护垫（WIFI版）",
                            20
                        )
                    }
                    view.setData(item)
                }
            }
            21 -> {
                for ((index, item) in data.withIndex()) {
                    val view: ElderMattressCardTab = if (index == 0) {
                        llElder.getChildAt(index) as ElderMattressCardTab
                    } else {
                        createElderMattressTab(
                            llElder, clickListen, context,
                            "心率呼吸监护垫（4G版）",
                            21
                        )
                    }
                    view.setData(item)
                }
            }
            64 -> {
                for ((index, item) in data.withIndex()) {
                    val view: ElderBedTapeCardTab = if (index == 0) {
                        llElder.getChildAt(index) as ElderBedTapeCardTab
                    } else {
                        createElderBedTapeTab(
                            llElder, clickListen, context,
                            "心率呼吸监护带（WIFI版）",
                            64
                        )
                    }
                    view.setData(item)
                }
            }
            else -> {
                for ((index, item) in data.withIndex()) {
                    val view: ElderDeviceCardTab = if (index == 0) {
                        llElder.getChildAt(index) as ElderDeviceCardTab
                    } else {
                        // Extra generic cards get the same suit type as the first card, so every
                        // card in the list is set up alike.
                        createElderTab(llElder, mSuitType, clickListen, context)
                    }
                    view.setData(item)
                }
            }
        }
    }

    fun restFamilyDevice(
        llDoorBeacon: LinearLayout,
        deviceCardClickListen: DeviceCardClickListen,
        fallBackListener: FallDeviceView.FallViewActionInter,
        context: Context,
        netScrollView: NestedScrollView?,
        mSuitType: Int
    ) {
        // Clearing makes the new card child 0, which is the slot setFamilyDeviceMessage fills with
        // the first record.
        llDoorBeacon.removeAllViews()
        when (mSuitType) {
            // Types 5 and 999 use a fall card instead of a normal card; for 999,
            // createFallDeviceView also sets the roof image and iteration number.
            5, 999 -> {
                createFallDeviceView(context, llDoorBeacon, fallBackListener, mSuitType)
            }
            else -> {
                val view: DeviceNormalView = createDeviceNormalView(
                    context, deviceCardClickListen, llDoorBeacon,
                    netScrollView, false, mSuitType
                )
                view.showHowInstall(false)
                // The card title only groups by room, so several codes share one title; for
                // example 2, 299, 41 and 55 all map to the same bedroom title, and unknown codes
                // get the fallback title.
                when (mSuitType) {
                    2,
                    299 -> {
                        view.cardTitle = "长者卧室设备"
                    }
                    40 -> {
                        view.cardTitle = "洗手间设备"
                    }
                    41 -> {
                        view.cardTitle = "长者卧室设备"
                    }
                    56 -> {
                        view.cardTitle = "洗手间设备"
                    }
                    57 -> {
                        view.cardTitle = "其他设备"
                    }
                    4, 8 -> {
                        view.cardTitle = "其他设备"
                    }
                    62, 63 -> {
                        view.cardTitle = "其他设备"
                    }



                    23, 44, 61 -> {
                        view.cardTitle = "客厅设备"
                    }
                    55 -> {
                        view.cardTitle = "长者卧室设备"
                    }

                    else -> {
                        view.cardTitle = "其他设备"
                    }
                }
            }
        }
    }

    /**
     * 创建床位信息
     */
    private fun createElderTab(
        llElder: LinearLayout,
        mSuitType: Int,
        clickListen: ElderDeviceCardTab.ElderDeviceCardClickListen,
        context: Context
    ): ElderDeviceCardTab {
        val view = ElderDeviceCardTab(context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each card spans the
        // container and sizes to its content.
        view.layoutParams =
            LinearLayout.LayoutParams(-1, -2)
        view.setSuitType(mSuitType)
        view.setElderDeviceCardClickListen(clickListen)
        // The card is appended at the end, so the order of calls decides the order of the list.
        llElder.addView(view)
        return view
    }

    /**
     * 创建床垫的信息
     */
    private fun createElderMattressTab(
        llElder: LinearLayout,
        clickListen: ElderDeviceCardTab.ElderDeviceCardClickListen,
        context: Activity,
        mattressName: String,
        mattressType: Int
    ): ElderMattressCardTab {
        val view = ElderMattressCardTab(context)
        view.layoutParams =
            LinearLayout.LayoutParams(-1, -2)
        view.setElderDeviceCardClickListen(clickListen)
        view.setMattressName(mattressName)
        view.setMattressSuitType(mattressType)
        llElder.addView(view)
        return view
    }

    /**
     * 创建床带的信息
     */
    private fun createElderBedTapeTab(
        llElder: LinearLayout,
        clickListen: ElderDeviceCardTab.ElderDeviceCardClickListen,
        context: Context,
        mattressName: String,
        mattressType: Int
    ): ElderBedTapeCardTab {
        val view = ElderBedTapeCardTab(context)
        view.layoutParams =
            LinearLayout.LayoutParams(-1, -2)
        view.setElderDeviceCardClickListen(clickListen)
        view.setMattressName(mattressName)
        view.setMattressSuitType(mattressType)
        llElder.addView(view)
        return view
    }

    /**
     * Callers can leave out focus and the force values through default parameters; when fouced is
     * true, a non-null scrollView must be supplied.
     */
    fun createDeviceNormalView(
        context: Context,
        deviceCardClickListen: DeviceCardClickListen,
        linearLayout: LinearLayout?,
        scrollView: NestedScrollView?,
        fouced: Boolean = false,
        locationType: Int,
        forceDeviceType:Int?=null,
        forceDeviceIterationNumber:String?=null,
    ): DeviceNormalView {
        val view = DeviceNormalView(context)
        view.layoutParams =
            LinearLayout.LayoutParams(-1, -2)
        view.addressType = locationType
        view.clickListen = deviceCardClickListen
        // Each location code sets the card's title, position text and device type; setDeviceType
        // takes a type code and, for some codes, an iteration string. Codes 2, 299 and 61 share
        // type 51 and differ only by iteration: "3", the forced value or "7", and "0". Unknown
        // codes leave all three unset.
        when (locationType) {
            2,->{

                view.deviceTitle = "床头 活动探测求救器"
                view.positionDesc = "床头"
                view.setDeviceType(51,"3")
            }
            41,->{
                view.deviceTitle = "床头 求救按钮"
                view.positionDesc = "床头"
                view.setDeviceType(49)
            }
            299->{
                view.deviceTitle = "床头 活动探测对讲器"
                view.positionDesc = "床头"
                // When no forced iteration is given, 299 falls back to "7".
                view.setDeviceType(51,forceDeviceIterationNumber?:"7")
            }
            40,-> {
                view.deviceTitle = "洗手间 求救按钮"
                view.positionDesc = "洗手间"
                view.setDeviceType(49)
            }
            23,-> {
                view.deviceTitle = "客厅 定位信标"
                view.positionDesc = "客厅"
                view.setDeviceType(50)
            }
            44,-> {
                view.deviceTitle = "客厅 求救按钮"
                view.positionDesc = "客厅"
                view.setDeviceType(49)
            }
            4,->{
                view.deviceTitle = "其他 水浸探测器"
                view.positionDesc = "其他"
                view.setDeviceType(50,"3")
            }


            // 55, 56 and 57 share device type 54; the bedside title is set first and then replaced
            // for 56 and 57.
            57,
            56,
            55,->{
                view.deviceTitle = "床头 无线对讲分机"
                view.positionDesc = "床头"
                if(locationType==56){
                    view.deviceTitle = "洗手间 无线对讲分机"
                    view.positionDesc = "洗手间"
                }else if(locationType==57){
                    view.deviceTitle = "其他 无线对讲分机"
                    view.positionDesc = "其他"
                }
                //对讲分机
                view.setDeviceType(54)
            }
            7, -> {
                view.deviceTitle = "其他 智能门磁"
                view.positionDesc = "其他"
                view.setDeviceType(7)
            }
            8, -> {
                view.deviceTitle = "其他 水浸探测器"
                view.positionDesc = "其他"
                view.setDeviceType(8)
            }
            61,->{
                view.deviceTitle = "主通道 活动探测器"
                view.positionDesc = "主通道"
                view.setDeviceType(51,"0")
            }
            91,->{
                view.deviceTitle = "其他 燃气探测器"
                view.positionDesc = "其他"
                view.setDeviceType(91)
            }
            90,->{
                view.deviceTitle = "其他 烟雾探测器"
                view.positionDesc = "其他"
                view.setDeviceType(90)
            }
            5, -> {
                view.deviceTitle = "洗手间 跌倒报警器"
                view.positionDesc = "洗手间"

                view.setDeviceType(5)
            }
            62, -> {
                view.deviceTitle = "其他 求救按钮"
                view.positionDesc = "其他"
                view.setDeviceType(49)
            }
            63, -> {
                view.deviceTitle = "其他 定位信标"
                view.positionDesc = "其他"
                view.setDeviceType(50)
            }
            else->{

            }
        }
        // A null container still returns a fully configured card that is simply not attached.
        if (linearLayout != null) {
            linearLayout.addView(view)
        }
        // requestChildFocus scrolls the new card into view, and clearFocus then drops the focus so
        // no child keeps it.
        if (fouced) {
            scrollView!!.requestChildFocus(linearLayout, view)
            scrollView.clearFocus()
        }
        // Runs after addView so the new card is the last child and becomes the only one with the
        // add tab and install hint.
        setNumber(locationType, linearLayout)
        return view
    }

    /**
     * 创建家居设备
     */
    fun createFallDeviceView(
        context: Context,
        linearLayout: LinearLayout,
        backListener: FallDeviceView.FallViewActionInter,
        suitType: Int
    ): FallDeviceView {
        val fallView = FallDeviceView(context)
        fallView.setCallBack(backListener)
        // The card is appended without explicit layout params, unlike the normal cards, so the
        // container's defaults apply.
        linearLayout.addView(fallView)
        // Only 999 changes the image and iteration number; type 5 keeps the view's own defaults.
        if (suitType == 999) {
            fallView.setDeviceImage(R.mipmap.install_img_deivce_fall_roof)
            //这种屋顶的摔倒器迭代版本是2
            fallView.deviceIterationNumber = "2"
        }
        return fallView
    }

    /**
     * Walks every child and handles only DeviceNormalView cards. The last child index decides
     * which card shows the add tab and install description, and every earlier card has its install
     * description reset. Example: with three normal cards, indexes 0 and 1 lose the add tab and
     * index 2 keeps it. If the last child is not a DeviceNormalView, no card shows the add tab.
     */
    private fun setNumber(locationType: Int, linearLayout: LinearLayout?) {
        if (linearLayout != null) {
            for (i in 0 until linearLayout.childCount) {
                val view = linearLayout.getChildAt(i)
                if (view is DeviceNormalView) {
                    view.setIsShowAddTab(i == linearLayout.childCount - 1)
                    view.setIsShowInstallDesc(i == linearLayout.childCount - 1)
                    if (i != linearLayout.childCount - 1) {
                        view.resetInstallDesc()
                    }
                    if (i == linearLayout.childCount - 1) {
                        view.showHowInstall(false)
                    }
                }
            }
        }
    }

    /**
     * 设置家居
     */
    fun setFamilyDeviceMessage(
        familyDeviceReqBean: FamilyDeviceReqBean?,
        llDoorBeacon: LinearLayout,
        deviceCardClickListen: DeviceCardClickListen,
        fallDeviceBack: FallDeviceView.FallViewActionInter,
        context: Context,
        netScrollView: NestedScrollView?,
        suitType: Int
    ) {
        // Each suit type picks one list from the request bean, usually filtered by the deviceType
        // string, and hands it to setDeviceItemMes; the fall types fill FallDeviceView cards
        // instead. A null bean or list leaves the empty card from restFamilyDevice as it is.
        when (suitType) {
            23, -> {
                setDeviceItemMes(
                    familyDeviceReqBean?.beaconList?.filter {
                        it.deviceType == suitType.toString()
                    } , llDoorBeacon, context,
                    deviceCardClickListen,
                    netScrollView, "定位信标"

                )
            }

            //活动探测求救器
            2,->{

                // Type 2 keeps only records whose iteration is neither "6" nor "7"; those two
                // iterations belong to 299 below, so one record never lands in both groups.
                setDeviceItemMes(familyDeviceReqBean?.beaconList?.filter {
                           it.deviceType == suitType.toString() && it.deviceIterationNumber !="6"&&it.deviceIterationNumber !="7"
                       }, llDoorBeacon, context, deviceCardClickListen,
                       netScrollView, "活动探测求救器")
            }

            299,->{//活动探测对讲器（床头）
               setDeviceItemMes(familyDeviceReqBean?.beaconList?.filter {
                           // 299 filters on deviceType "2" with iteration 6 or 7, the same split
                           // that setDeviceItemMes uses when it remaps codes.
                           it.deviceType == "2"&& (it.deviceIterationNumber =="6"||it.deviceIterationNumber =="7")
                       }, llDoorBeacon, context, deviceCardClickListen,
                       netScrollView, "活动探测对讲器")
            }
            999->{
                // Sorting by device type in descending order puts null device types last, since
                // Kotlin orders null below any value.
                val toiletList = familyDeviceReqBean?.toiletList?.sortedByDescending {
                    it.device?.deviceType
                }
                    // index counts only accepted records, so skipped records do not shift which
                    // card is reused or which record counts as the second one.
                    var index=0
                toiletList?.forEach { item ->
                   var view:FallDeviceView?=null
                  // Only records with no iteration or with iteration "2" are shown for 999; the
                  // type 5 branch accepts null or "0" instead.
                  if(item.device?.deviceIterationNumber==null||item.device?.deviceIterationNumber=="2"){
                      if(index==0){
                          view = llDoorBeacon.getChildAt(0) as FallDeviceView
                      }else{
                          view = createFallDeviceView(context, llDoorBeacon, fallDeviceBack, suitType)
                      }
                      view.setDeviceMes(item)
                      // Only the second accepted record, at index 1, hides its own add button. If
                      // it has no mac, its whole card is hidden; otherwise the first card's add
                      // button is hidden too. Example: record A (bound) and record B (empty mac)
                      // give card 0 for A with its add button and a GONE card for B; a third
                      // record gets a plain new card.
                      if (index==1){
                          view.hideAddNewView()
                          if(item.device?.mac.isNullOrEmpty()){
                              view.visibility=View.GONE
                          }else{
                              //隐藏第一个的新增按钮
                              (llDoorBeacon.getChildAt(0) as FallDeviceView).hideAddNewView()
                          }
                      }
                      index++
                  }
                }
            }


            5->{//洗手间-摔倒报警器
                val toiletList = familyDeviceReqBean?.toiletList?.sortedByDescending {
                    it.device?.deviceType
                }
                    var index=0
                toiletList?.forEach { item ->
                   var view:FallDeviceView?=null
                  // Follows the same flow as the 999 branch; only the iteration filter differs.
                  if(item.device?.deviceIterationNumber==null||item.device?.deviceIterationNumber=="0"){
                        if(index==0){//第一个，直接赋值view
                            view = llDoorBeacon.getChildAt(0) as FallDeviceView
                        }else{//其他的，新建后addView
                            view = createFallDeviceView(context, llDoorBeacon, fallDeviceBack, suitType)
                        }
                    view.setDeviceMes(item)
                    if (index==1){
                        view.hideAddNewView()
                        if(item.device?.mac.isNullOrEmpty()){
                            view.visibility=View.GONE
                        }else{
                            //隐藏第一个的新增按钮
                            (llDoorBeacon.getChildAt(0) as FallDeviceView).hideAddNewView()
                        }
                    }
                    index++
                  }
                }
            }

            //水浸探测器
            4,->{
                setDeviceItemMes(familyDeviceReqBean?.beaconList?.filter {
                    it.deviceType == suitType.toString()
                },
                    llDoorBeacon, context, deviceCardClickListen,
                    netScrollView, "水浸探测器"
                )
            }
            //水浸探测器
            8, -> {
                setDeviceItemMes(familyDeviceReqBean?.beaconList?.filter {
                           it.deviceType == suitType.toString()
                       }, llDoorBeacon, context, deviceCardClickListen,
                       netScrollView, "水浸探测器")
            }

            90,-> {
                // Smoke, gas and door sensor lists are used whole, with no deviceType filter.
                setDeviceItemMes(
                    familyDeviceReqBean?.smogDetectorList, llDoorBeacon, context,
                    deviceCardClickListen,
                    netScrollView, "烟雾探测器"
                )
            }
            91,-> {
                setDeviceItemMes(
                    familyDeviceReqBean?.gasDetectorList, llDoorBeacon, context,
                    deviceCardClickListen,
                    netScrollView, "燃气探测器"
                )
            }

            //智能门磁
            7, -> {
                setDeviceItemMes(
                    familyDeviceReqBean?.gateMagnetList, llDoorBeacon, context,
                    deviceCardClickListen,
                    netScrollView, "智能门磁"
                )
            }
            61, -> {
                setDeviceItemMes(familyDeviceReqBean?.beaconList?.filter {
                    it.deviceType == suitType.toString()
                }, llDoorBeacon, context, deviceCardClickListen,
                    netScrollView, "活动探测器")
            }
            63, -> {
                setDeviceItemMes(
                    familyDeviceReqBean?.beaconList?.filter {
                        it.deviceType == suitType.toString()
                    }, llDoorBeacon, context, deviceCardClickListen,
                    netScrollView, "定位信标"
                )
            }
            62, -> {//求救器
                setDeviceItemMes(
                    familyDeviceReqBean?.alarmButtonList?.filter {
                        it.deviceType == suitType.toString()
                    },
                    llDoorBeacon, context, deviceCardClickListen,
                    netScrollView, "求救按钮"
                )
            }



            //无线对讲分机
            55 -> {
                // 55, 56 and 57 each filter alarmButtonList by their own code, so each location
                // shows only its own intercom records.
                setDeviceItemMes(
                    familyDeviceReqBean?.alarmButtonList?.filter {
                        it.deviceType == "55"
                    },
                    llDoorBeacon, context, deviceCardClickListen,
                    netScrollView, "无线对讲分机"
                )
            }
            56 -> {
                setDeviceItemMes(
                    familyDeviceReqBean?.alarmButtonList?.filter {
                        it.deviceType == "56"
                    },
                    llDoorBeacon, context, deviceCardClickListen,
                    netScrollView, "无线对讲分机"
                )
            }
            57 -> {
                setDeviceItemMes(
                    familyDeviceReqBean?.alarmButtonList?.filter {
                        it.deviceType == "57"
                    },
                    llDoorBeacon, context, deviceCardClickListen,
                    netScrollView, "无线对讲分机"
                )
            }
            //求救按钮
            else -> {
                // Any other suit type, including 40, 41 and 44, takes the alarm button records
                // whose deviceType equals the suit type.
                setDeviceItemMes(
                    familyDeviceReqBean?.alarmButtonList?.filter {
                        it.deviceType == suitType.toString()
                    },
                    llDoorBeacon, context, deviceCardClickListen,
                    netScrollView, "求救按钮"
                )
            }
        }
    }

    /**
     * 设定设备内容 数量
     */
    private fun setDeviceItemMes(
        humitureSensorList: List<DeviceBean>?, llDoorBeacon: LinearLayout?,
        context: Context,
        deviceCardClickListen: DeviceCardClickListen,
        netScrollView: NestedScrollView?,
        deviceName: String
    ) {
        // The first record fills child 0, so the container must already hold a DeviceNormalView
        // from restFamilyDevice; each later record appends a new card through
        // createDeviceNormalView. A null list does nothing.
        humitureSensorList?.forEachIndexed { index, it ->
            var view: DeviceNormalView? = null
            // A missing deviceType counts as 0, which matches no location branch, so an appended
            // card for it gets no preset title or type.
            var it_deviceType=(it.deviceType?: "0").toInt()
            // Type 2 with iteration 6 or 7 is remapped to 299, so an appended card gets the
            // intercom settings instead of the type 51 "3" ones.
            if(it_deviceType==2&&(it.deviceIterationNumber=="6"||it.deviceIterationNumber=="7")){
                it_deviceType= 299
            }
            if (index == 0) {
                view = llDoorBeacon?.getChildAt(0) as DeviceNormalView
            } else {
                view = createDeviceNormalView(
                    context, deviceCardClickListen,
                    llDoorBeacon, netScrollView, false, it_deviceType
                )
            }

            view.setDeviceMessage(it)
            // The title from createDeviceNormalView is replaced with the record's position text
            // plus the group name the caller passed, for example "客厅" and "定位信标" give "客厅 定位信标".
            view.deviceTitle = "${it.positionDesc} $deviceName"
            // Runs again for each record so the add tab stays on the newest last card; this also
            // covers the reused first card when the list holds only one record.
            setNumber(it_deviceType, llDoorBeacon)
        }
    }
}
