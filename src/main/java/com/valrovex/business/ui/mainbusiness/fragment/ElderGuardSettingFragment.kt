/*
 * Shows and saves the guardian center's alarm-handling settings for one care object, loading them
 * from the server and writing each switch and time choice back. onActivityCreated wires the item
 * listeners, titles the wearable section by deviceType and starts queryPoliceSetting. That query
 * maps each returned alarmMode to one PoliceCenterDealItemView and reveals the matching card. It
 * keeps a snapshot of the loaded values for later comparison. The save button gathers every item
 * view's policeBean, compares them with that snapshot and asks for confirmation before calling
 * saveSet when they differ. LoadSir swaps the content area between success, empty and
 * network-error pages based on the query result and the service expiry time.
 */
package com.valrovex.business.ui.mainbusiness.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.DeviceSetTimeReqData
import com.valrovex.business.base.bean.reqbean.EnumBean
import com.valrovex.business.base.bean.reqbean.PoliceDealTimeBean
import com.valrovex.business.base.bean.reqbean.QueryPoliceSetReqData
import com.valrovex.business.base.bean.reqbean.RequestPoliceSetData
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.view.PoliceCenterDealItemView
import com.valrovex.business.databinding.FragmentElderCenterSettingLayoutBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.viewmodel.PoliceSettingViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 长者守护中心处警设置页面
 */
class ElderGuardSettingFragment : Fragment() {
    /**
     * Scoped to this fragment, so the query, time-list and save calls all share one view model
     * instance and its policeTimeList.
     */
    val policeSettingViewModel by viewModels<PoliceSettingViewModel>()
    /**
     * Assigned in onCreateView; every later method reads views through it, so none of them may run
     * before the view is created.
     */
    lateinit var binding: FragmentElderCenterSettingLayoutBinding
    /**
     * Read from the arguments on every access; a missing argument or missing Bundle yields an
     * empty id, which is still sent to the server as is.
     */
    val careObjectId: String get() = arguments?.getString("careObjectId", "") ?: ""
    var deviceName: String = ""
    /**
     * Bundle.getInt returns 0 for a missing key, and a null Bundle also falls back to 0, so an
     * absent argument behaves like device type 0.
     */
    val deviceType: Int get() = arguments?.getInt("deviceType") ?: 0

    /**
     * Wraps llContent so the content area can be switched between the real settings, the empty
     * page and the network-error page.
     */
    lateinit var loadService: LoadService<Any>
    /**
     * Snapshot of the settings as loaded, one entry per returned item including hidden ones; it
     * stays null until a query succeeds with status 200.
     */
    private var queryListSetting: List<RequestPoliceSetData>? = null
    var alertDialog: AlertDialog? = null

    var bean: DeviceSetTimeReqData.BodyBean.DataBean? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated detached from the container, because LoadSir wraps the content and the wrapper,
        // not binding.root, is returned below.
        binding = FragmentElderCenterSettingLayoutBinding.inflate(inflater, container, false)
        binding.deviceBean = DeviceNameConstant
        //注册切换页面
        loadService = LoadSir.getDefault().register(binding.llContent)
        // The network-error page's refresh button reruns the whole query with the current
        // careObjectId, re-applying every item and card from the new response.
        loadService.setCallBack(NetWorkCallback::class.java) { _, view ->
            view.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                queryPoliceSetting(careObjectId)
            }
        }
        // The recover time is compared in seconds. For example, a recover time of 1,700,000,000
        // against a current 1,700,000,500 seconds counts as expired, so the empty page gets the
        // expiry message.
        if (OldManUtils.getGuardianCenterRecoverTime(careObjectId) < System.currentTimeMillis() / 1000) {
            //服务到期后空页面显示到期提示
            loadService.setCallBack(EmptyCallback::class.java) { _, view ->
                view.findViewById<TextView>(R.id.show_text).text = "长者守护中心服务已到期，请先充值后再设置！"
            }
        }
        // The LoadSir wrapper becomes the fragment's view, so later showSuccess and showCallback
        // calls change what the user sees.
        return loadService.loadLayout
    }

    /**
     * 查询报警设置
     */
    fun queryPoliceSetting(careobjectId: String) {
        // The loading dialog is dismissed on every path below: after any status is handled, or in
        // the catch block.
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        lifecycleScope.launch {
            try {
                // Suspends until the view model returns; any exception from the call or from the
                // handling below lands in the catch and shows the network-error page.
                val data = policeSettingViewModel.queryPoliceSet(careobjectId)
                // A null response falls to the else branch, where data!! throws, so it ends in the
                // catch and shows the network-error page rather than a toast.
                when (data?.status) {
                    NetWorkConfig.CODE_200 -> {
                        // Success is shown first; the empty check after the loop may still replace
                        // it with the empty page.
                        loadService.showSuccess()
                        //调用返回成功
                        val body = data!!.body!!
                        // Only alarmMode, timeType and isOpen are kept, in the same shape the item
                        // views report, so savePoliceSet can compare the two lists entry by entry.
                        queryListSetting = body.map {
                            RequestPoliceSetData(it.alarmMode, it.timeType, it.isOpen)
                        }
                        // isHasNum counts items the server marks visible across every handled
                        // mode; zero of them means the empty page.
                        var isHasNum = 0
                        // Counted for modes 17 to 26, 28 to 30, 34 and 35 only, and only when
                        // visible; any non-zero count reveals the wearable-device card.
                        var nfcItemNum = 0//穿戴设备的条目数
                        for (item in body) {
                            // Each mode fills exactly one item view; a mode without a branch is
                            // skipped entirely, neither shown nor counted, though it stays in
                            // queryListSetting.
                            when (item.alarmMode) {
                                10 -> {
                                    setItemViewData(item, binding.fallSos)
                                    // A card is only ever made visible here and, except for the
                                    // smoke, gas and door cards, never hidden again. A card shown
                                    // by an earlier refresh stays shown, and one with no visible
                                    // item keeps its layout visibility.
                                    if (item.isShowBoolean){
                                        binding.cardFallDevice.visibility=View.VISIBLE
                                        isHasNum++
                                    }

                                }
                                11 -> {
                                    setItemViewData(item, binding.bedHeartSos)
                                    if (item.isShowBoolean) {
                                        binding.cardBedView.visibility=View.VISIBLE
                                        isHasNum++
                                    }
                                }
                                12 -> {
                                    setItemViewData(item, binding.bedBreathSos)
                                    if (item.isShowBoolean) {
                                        isHasNum++
                                    }
                                }
                                13 -> {
                                    setItemViewData(item, binding.leaveBedSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }
                                }
                                14 -> {
                                    setItemViewData(item, binding.fallLongTimeStay)
                                    if (item.isShowBoolean) {
                                        isHasNum++
                                    }
                                }
                                15 -> {
                                    setItemViewData(item, binding.roomAlarm)
                                    if (item.isShowBoolean){
                                        binding.probeCard.visibility=View.VISIBLE
                                        isHasNum++
                                    }

                                }

                                16 -> {
                                    setItemViewData(item, binding.probeNoLifeSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }

                                }

                                17 -> {
                                    setItemViewData(item, binding.llHeartAbnormal)
                                    if (item.isShowBoolean) {
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }

                                18 -> {
                                    setItemViewData(item, binding.llHeartAbnormalBand)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }

                                19 -> {
                                    setItemViewData(item, binding.policeSetViewLong)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }
                                }
                                20 -> {
                                    setItemViewData(item, binding.policeSetViewLongBand)
                                    if (item.isShowBoolean) {
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }

                                21 -> {
                                    setItemViewData(item, binding.policeSetViewBed)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }
                                22 -> {
                                    setItemViewData(item, binding.policeSetViewBedBand)
                                    if (item.isShowBoolean) {
                                        isHasNum++
                                        nfcItemNum++
                                    }
                                }
                                23 -> {
                                    setItemViewData(item, binding.washRoomAlarm)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }
                                24 -> {
                                    setItemViewData(item, binding.washRoomAlarmBand)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }
                                25 -> {
                                    setItemViewData(item, binding.longTimeWashRoomAlarm)
                                    if (item.isShowBoolean) {
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }
                                26 -> {
                                    setItemViewData(item, binding.longTimeWashRoomAlarmBand)
                                    if (item.isShowBoolean) {
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }
                                27 -> {
                                    setItemViewData(item, binding.bedBreathStopSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }

                                }

                                28 -> {
                                    setItemViewData(item, binding.policeSetViewHand)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }
                                }
                                29 -> {
                                    setItemViewData(item, binding.policeSetViewHandBand)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }
                                30 -> {
                                    setItemViewData(item, binding.policeSetViewSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }
                                31 -> {
                                    //求助按钮
                                    setItemViewData(item, binding.policeSetViewButton)
                                    if (item.isShowBoolean){
                                       binding.cardButton.visibility=View.VISIBLE
                                        isHasNum++
                                    }

                                }
                                32 -> {
                                    setItemViewData(item, binding.probeNoLifeHandSos)
                                    if (item.isShowBoolean) {
                                        binding.probeLifeCard.visibility=View.VISIBLE
                                        isHasNum++
                                    }

                                }
                                33 -> {
                                    setItemViewData(item, binding.fallHandSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }

                                }
                                34 -> {
                                    setItemViewData(item, binding.fallSosMove)
                                    if (item.isShowBoolean) {
                                        // Runs after onActivityCreated has set the wearable title
                                        // by deviceType, so when mode 34 is visible this text
                                        // replaces that title.
                                        binding.tvWearDeviceTitle.text="守护中心是否参与求救定位器（跌倒监测）的报警"
                                        isHasNum++
                                        nfcItemNum++
                                    }


                                }
                                35 -> {
                                    setItemViewData(item, binding.policeSetViewFall)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                        nfcItemNum++
                                    }

                                }
                                36 -> {
                                    //水浸报警
                                    setItemViewData(item, binding.floodingSos)
                                    if (item.isShowBoolean){
                                        binding.floodingCard.visibility=View.VISIBLE
                                        isHasNum++
                                    }

                                }
                                37 -> {
                                    //床心跳
                                    setItemViewData(item, binding.bedTapeHeartSos)
                                    if (item.isShowBoolean) {
                                        binding.cardBedTapeView.visibility=View.VISIBLE
                                        isHasNum++
                                    }
                                }
                                38 -> {
                                    // 床垫呼吸
                                    setItemViewData(item, binding.bedTapeBreathSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }

                                }
                                39 -> {
                                    //床垫呼吸暂停
                                    setItemViewData(item, binding.bedTapeBreathStopSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }

                                }
                                40 -> {
                                    //离床
                                    setItemViewData(item, binding.leaveBedTapeSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }


                                }
                                41 -> {
                                    //求助无线对讲
                                    setItemViewData(item, binding.wirelessIntercomSos)
                                    if (item.isShowBoolean){
                                        binding.cardWirelessIntercom.visibility=View.VISIBLE
                                        isHasNum++
                                    }

                                }
                                42 -> {
                                    //助老手机的求助
                                    setItemViewData(item, binding.lifePhoneSos)
                                    if (item.isShowBoolean) {
                                        binding.cardLifePhone.visibility = View.VISIBLE
                                        isHasNum++
                                    }
                                }
                                43 -> {
                                    //助老手机的求助无生命体征
                                    setItemViewData(item, binding.lifePhoneNoLifeSos)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }

                                }
                                44->{
                                    //电子围栏报警
                                    setItemViewData(item, binding.policeFenceMapIn)
                                    if (item.isShowBoolean){
                                        binding.cardFenceMap.visibility=View.VISIBLE
                                        isHasNum++
                                    }
                                }
                                45->{
                                    //电子围栏出去
                                    setItemViewData(item, binding.policeFenceMapOut)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }
                                }
                                46 -> {
                                    //烟雾探测仪
                                    setItemViewData(item, binding.smokeSosView)
                                    if (item.isShowBoolean) {
                                        binding.cardSmokeDevice.visibility=View.VISIBLE
                                        isHasNum++
                                    }else{
                                        // Unlike most cards, the smoke, gas and door cards are
                                        // hidden explicitly when their item is not shown, so a
                                        // refresh can hide them again.
                                        binding.cardSmokeDevice.visibility=View.GONE
                                    }
                                }
                                47 -> {
                                    //燃气探测仪
                                    setItemViewData(item, binding.gasSosView)
                                    if (item.isShowBoolean) {
                                        binding.cardGasDevice.visibility=View.VISIBLE
                                        isHasNum++
                                    }else{
                                        binding.cardGasDevice.visibility=View.GONE
                                    }

                                }
                                48 -> {
                                    setItemViewData(item, binding.notOpenDoorView)
                                    if (item.isShowBoolean) {
                                        binding.cardDoorDevice.visibility=View.VISIBLE
                                        isHasNum++
                                    }else{
                                        binding.cardDoorDevice.visibility=View.GONE
                                    }
                                }
                                49 -> {
                                    setItemViewData(item, binding.notCloseDoorView)
                                    if (item.isShowBoolean){
                                        isHasNum++
                                    }

                                }

                                50 -> {
                                    //智能拐杖的报警
                                    setItemViewData(item, binding.policeCrutchSetViewHand)
                                    if (item.isShowBoolean) {
                                        binding.cardCrutchDevice.visibility=View.VISIBLE
                                        // The crutch card title is set here from the response
                                        // rather than from deviceType.
                                        binding.tvCrutchDeviceTitle.text="守护中心是否参与智能拐杖的报警"
                                        isHasNum++
                                    }
                                }

                            }
                        }
                        // Expiry is checked again after the response, so an expired service shows
                        // the empty page even when items are visible. A response with every item
                        // hidden shows it too, for example isHasNum 0 with a valid service.
                        if (isHasNum == 0 || (OldManUtils.getGuardianCenterRecoverTime(careObjectId) < System.currentTimeMillis() / 1000)) {
                            //没有可显示的报警条目或服务已到期时显示空页面
                            loadService.showCallback(EmptyCallback::class.java)
                        }
                        // Only ever set to visible; with nfcItemNum 0 the card keeps whatever
                        // visibility it already had.
                        if (nfcItemNum>0){
                            binding.cardWearDevice.visibility=View.VISIBLE
                        }
                    }
                    // Status 402 sends the user to login; the content page is neither switched nor
                    // filled.
                    NetWorkConfig.CODE_402 -> {
                        ToLogin.toLogin()
                    }
                    else -> {
                        // Any other status only shows the server message; the current page state
                        // is left unchanged.
                        ToastUtil.shortShow(data!!.msg)
                    }
                }
                DialogLoadingUtils.cancel()
            } catch (e: Exception) {
                DialogLoadingUtils.cancel()
                loadService.showCallback(NetWorkCallback::class.java)
            }
        }
    }

    /**
     * Runs after onCreateView, so binding is ready. Listeners are attached before the query
     * starts, so every item view already has its callback when the data arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClickEvent()
        // Only hides the view for now; when the response includes mode 17 as visible,
        // setItemViewData sets it visible again.
        if (deviceType != 0) {
            binding.llHeartAbnormal.visibility = View.GONE
        }
        // Device types other than 0, 1 and 3 leave the title as defined in the layout.
        when(deviceType){
            0->{
                binding.tvWearDeviceTitle.text="守护中心是否参与监护手表的报警"
            }
            1->{
                binding.tvWearDeviceTitle.text="守护中心是否参与求救定位器的报警"
            }
            3->{
                binding.tvWearDeviceTitle.text="守护中心是否参与定位手环的报警"
            }
        }
        queryPoliceSetting(careObjectId)
        // Saving reads the item views' current policeBean values, not the loaded snapshot.
        binding.btnSave.clickWithTrigger {
            savePoliceSet(careObjectId)
        }
    }

    /**
     * 设置指定的item类型
     */
    private fun setItemViewData(
        bean: QueryPoliceSetReqData.BodyBean,
        lineLayout: PoliceCenterDealItemView,
        list: List<EnumBean.BodyBean.DataBean> = policeSettingViewModel.policeTimeList
    ) {
        // Picks the first time-list entry whose key equals the item's timeType. The list is read
        // from the view model at call time, so an empty list yields no match.
        val find = list.filter { it.key == bean.timeType }.firstOrNull()
        // The matched entry's value is JSON for PoliceDealTimeBean. With no match, null is passed
        // and the result is whatever fromJsonWithDefaultValue returns for it.
        val mode = GsonUtil().fromJsonWithDefaultValue(find?.value, PoliceDealTimeBean::class.java)
        // defineType always comes from the item's own timeType, even when the parsed JSON carried
        // another value or none was found.
        mode.defineType = bean.timeType
        // Only isOpen == 1 counts as on; 0 or any other value shows the switch off.
        val isChecked = bean.isOpen == 1
        lineLayout.setCurrentChoose(isChecked, mode)
        // Visibility follows the server's show flag on every call, overriding any earlier local
        // hide of the same view.
        if (bean.isShowBoolean) {
            //显示条目，否则隐藏
            lineLayout.visibility = View.VISIBLE
        } else {
            lineLayout.visibility = View.GONE
        }
    }

    /**
     * One shared listener serves every item view. Its time-selection hook does nothing here, and
     * its time-list request runs through the view model.
     */
    private fun initClickEvent() {
        val listen = object : PoliceCenterDealItemView.CenterClickListen {
            override fun itemTimeSelected() {
            }

            // The Deferred is started in the fragment's lifecycleScope, so a pending time-list
            // request is cancelled when the fragment is destroyed.
            override suspend fun queryTimeList(): Deferred<MutableList<EnumBean.BodyBean.DataBean>> {
                return lifecycleScope.async {
                    return@async policeSettingViewModel.queryPoliceTime().toMutableList()
                }
            }
        }
        binding.policeSetViewHand.setCallBackListen(listen)
        binding.policeSetViewHandBand.setCallBackListen(listen)
        binding.smokeSosView.setCallBackListen(listen)
        binding.gasSosView.setCallBackListen(listen)
        binding.notOpenDoorView.setCallBackListen(listen)
        binding.notCloseDoorView.setCallBackListen(listen)
        binding.policeSetViewFall.setCallBackListen(listen)
        binding.policeSetViewSos.setCallBackListen(listen)
        binding.fallSosMove.setCallBackListen(listen)
        binding.llHeartAbnormal.setCallBackListen(listen)
        binding.llHeartAbnormalBand.setCallBackListen(listen)
        binding.policeSetViewLong.setCallBackListen(listen)
        binding.policeSetViewLongBand.setCallBackListen(listen)
        binding.policeSetViewBed.setCallBackListen(listen)
        binding.policeSetViewBedBand.setCallBackListen(listen)
        binding.washRoomAlarm.setCallBackListen(listen)
        binding.longTimeWashRoomAlarmBand.setCallBackListen(listen)
        binding.longTimeWashRoomAlarm.setCallBackListen(listen)
        binding.washRoomAlarmBand.setCallBackListen(listen)
        binding.lifePhoneSos.setCallBackListen(listen)
        binding.lifePhoneNoLifeSos.setCallBackListen(listen)
        binding.policeCrutchSetViewHand.setCallBackListen(listen)
        binding.policeFenceMapIn.setCallBackListen(listen)
        binding.policeFenceMapOut.setCallBackListen(listen)
        binding.bedHeartSos.setCallBackListen(listen)
        binding.bedBreathSos.setCallBackListen(listen)
        binding.bedBreathStopSos.setCallBackListen(listen)
        binding.leaveBedSos.setCallBackListen(listen)
        binding.wirelessIntercomSos.setCallBackListen(listen)
        binding.bedTapeHeartSos.setCallBackListen(listen)
        binding.bedTapeBreathSos.setCallBackListen(listen)
        binding.bedTapeBreathStopSos.setCallBackListen(listen)
        binding.leaveBedTapeSos.setCallBackListen(listen)
        binding.policeSetViewButton.setCallBackListen(listen)
        binding.fallHandSos.setCallBackListen(listen)
        binding.fallSos.setCallBackListen(listen)
        binding.fallLongTimeStay.setCallBackListen(listen)
        binding.probeNoLifeHandSos.setCallBackListen(listen)
        binding.probeNoLifeSos.setCallBackListen(listen)
        binding.roomAlarm.setCallBackListen(listen)
        //水浸报警
        binding.floodingSos.setCallBackListen(listen)
    }

    //保存报警设置
    private fun savePoliceSet(careobjectId: String) {
        // One policeBean is read from each item view, including views hidden because the server
        // did not mark them visible.
        val postList: List<RequestPoliceSetData> = listOf(
            binding.policeSetViewHand.policeBean,
            binding.smokeSosView.policeBean,
            binding.gasSosView.policeBean,
            binding.notOpenDoorView.policeBean,
            binding.notCloseDoorView.policeBean,
            binding.policeSetViewHandBand.policeBean,
            binding.policeSetViewFall.policeBean,
            binding.policeSetViewSos.policeBean,
            binding.fallSosMove.policeBean,
            binding.llHeartAbnormal.policeBean,
            binding.llHeartAbnormalBand.policeBean,
            binding.policeSetViewLong.policeBean,
            binding.policeSetViewLongBand.policeBean,
            binding.policeSetViewBed.policeBean,
            binding.policeSetViewBedBand.policeBean,
            binding.lifePhoneSos.policeBean,//助老手机的求助
            binding.lifePhoneNoLifeSos.policeBean,//助老手机的求助无生命体征
            binding.washRoomAlarm.policeBean,
            binding.washRoomAlarmBand.policeBean,
            binding.longTimeWashRoomAlarm.policeBean,
            binding.longTimeWashRoomAlarmBand.policeBean,
            binding.bedHeartSos.policeBean,
            binding.bedBreathSos.policeBean,
            binding.bedBreathStopSos.policeBean,
            binding.leaveBedSos.policeBean,
            //求助按钮
            binding.policeSetViewButton.policeBean,
            binding.fallHandSos.policeBean,
            binding.fallSos.policeBean,
            binding.fallLongTimeStay.policeBean,
            binding.probeNoLifeHandSos.policeBean,
            binding.probeNoLifeSos.policeBean,
            binding.roomAlarm.policeBean,
            //水浸报警
            binding.floodingSos.policeBean,
            binding.bedTapeHeartSos.policeBean,
            binding.bedTapeBreathSos.policeBean,
            binding.bedTapeBreathStopSos.policeBean,
            binding.leaveBedTapeSos.policeBean,
            //无线对讲
            binding.wirelessIntercomSos.policeBean,
            //智能拐杖
            binding.policeCrutchSetViewHand.policeBean,
            //电子围栏
            binding.policeFenceMapIn.policeBean,
            binding.policeFenceMapOut.policeBean
        )
        // The comparison is true only when every posted entry equals some loaded entry under
        // RequestPoliceSetData's equals. A null snapshot, such as after a failed query, never
        // matches, so the confirmation dialog appears. For example, toggling one switch changes
        // its isOpen, so that entry is no longer found.
        if (this.queryListSetting?.containsAll(postList) == true) {
            //说明没有更改
            saveSet(postList, careobjectId)
        } else {
            //更改了设置，弹窗确认后再保存
            BaseDialog.Builder(requireActivity())
                .setTitle("提示")
                .setContentOne("您修改了守护中心 处警设置，保存后会立即生效，确定是否保存？")
                .setContentOneGravity(Gravity.LEFT)
                .setNegativeButton("取消") { dialog ->
                    //取消
                    dialog.dismiss()
                }
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    // Saving happens only after confirmation; the negative button just closes the
                    // dialog and sends nothing.
                    saveSet(postList, careobjectId)
                }.create().show()

        }
    }

    /**
     * Sends the full list for the care object. On success the host activity is closed, so this
     * fragment does not stay on screen after saving.
     */
    private fun saveSet(postList: List<RequestPoliceSetData>, careobjectId: String) {
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        lifecycleScope.launch {
            try {
                val save = policeSettingViewModel.savePoliceSet(careobjectId, postList)
                // The loading dialog is closed before the status is handled, so the later toast or
                // activity finish happens without it.
                DialogLoadingUtils.cancel()
                when (save?.status) {
                    NetWorkConfig.CODE_200 -> {
                        //调用返回成功
                        ToastUtil.shortShow(save?.msg)
                        // The whole host activity finishes, not just this fragment.
                        requireActivity().finish()
                    }
                    NetWorkConfig.CODE_402 -> {
                        // Status 402 leads to login; the settings stay as edited and are not sent
                        // again.
                        ToLogin.toLogin()
                    }
                    else -> {
                        // Other statuses only show the server message, so the user can retry with
                        // the same edits.
                        ToastUtil.shortShow(save?.msg)
                    }
                }
            } catch (e: Exception) {
                // A failed save dismisses the dialog and shows a message. The page stays
                // open.
                DialogLoadingUtils.cancel()
                ToastUtil.shortShow("保存失败，请稍后重试")
            }
        }
    }

    /**
     * Closes any loading dialog left open by a query or save still running when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        DialogLoadingUtils.cancel()
    }

    companion object {
        /**
         * The argument keys must match the ones read by careObjectId and deviceType; a fragment
         * created without this factory falls back to an empty id and type 0.
         */
        fun getInstance(careObjectId: String, deviceType: Int) =
            ElderGuardSettingFragment().also {
                it.arguments = Bundle().apply {
                    putString("careObjectId", careObjectId)
                    putInt("deviceType", deviceType)
                }
            }
    }
}
