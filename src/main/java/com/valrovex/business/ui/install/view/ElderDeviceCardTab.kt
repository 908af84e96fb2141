/*
 * Renders a card for one elder in care as a LinearLayout: avatar and name, then rows for the
 * wearable (watch, band or SOS locator), mattress, crutch, blood-pressure meter, signal receiver
 * and glucose meter. Callers first choose which rows are visible with setIsThereDevice or
 * setSuitType. Both route through radioChanged, which records the chosen suit type in mSuitType.
 * The elder record is then passed to setData. Because mSuitType is a single shared field, the last
 * radioChanged call decides whether the wearable and blood-pressure rows get their MAC text,
 * unless showAllDevice(true) was set. Row clicks reach handlers built in initClick, which check
 * the stored beans and forward scan, unbind and update requests to the caller's
 * ElderDeviceCardClickListen.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqBean
import com.valrovex.business.base.tool.utils.PicassoUtil
import com.valrovex.business.databinding.ItemElderDeviceCardBinding

/**
 * 设备卡片（头像、姓名、设备mac...）
 */
class ElderDeviceCardTab(context: Context, attrs: AttributeSet?):LinearLayout(context, attrs){

    /**
     * Receives every scan, unbind and update request from the rows; it is lateinit, so any row
     * click before setElderDeviceCardClickListen runs throws UninitializedPropertyAccessException.
     */
    lateinit var clickListen: ElderDeviceCardClickListen

    /**
     * Starts at -1 and is overwritten by every radioChanged call; setBandMessage and
     * setLbSphygMessage compare against it to decide whether to write their row.
     */
    private var mSuitType = -1 //卡片最前面选中的单选按钮对应的状态
    /**
     * Kept even when its row is not written, because the click handlers, getWearDeviceType,
     * getWearDeviceMac and canBindOmlSphyg all read it.
     */
    private var watchBean: DeviceBean? = null //关联的长者当前设备
    private var elderSphyg: DeviceBean? = null //关联的长者血压计当前绑定的设备
    private var recriverAlarmBean: DeviceBean? = null //关联的长者接收器当前绑定的设备
    /**
     * Only ever set to true, in setLbSphygMessage; nothing in this class sets it back to false, so
     * it keeps its value across later setData calls.
     */
    private var isThereAnOmronSphyg = false //关联的长者是否存在欧姆龙血压计的设备
    private var surgar: FamilyMessageReqBean.CareObjectListBean.BloodGlucoseMeter? = null //关联的长者血糖仪当前绑定的设备
    private var bedDevice: FamilyMessageReqBean.CareObjectListBean.MattressBean? = null

    private var elderBean: FamilyMessageReqBean.CareObjectListBean? = null //当前是那个老人
    private var isShowAllDevice = false //是否显示所有设备的配置

    private var itemDeviceBedViewBinding: ItemElderDeviceCardBinding

    init {
        // Inflating with attachToRoot true makes this LinearLayout the parent of the card layout,
        // so the binding's views are already children when resetView and initClick run.
        itemDeviceBedViewBinding = ItemElderDeviceCardBinding.inflate(LayoutInflater.from(context),this,true)
        // Groups start hidden; only setIsThereDevice or setSuitType make them visible again.
        resetView()
        initClick()
    }

    /**
     * 设置数据
     * showUpdateTip 是否显示设备版本更新提示
     */
    fun setData(data: FamilyMessageReqBean.CareObjectListBean, showUpdateTip: Boolean = false){
        // Elder details are written first; setDeviceData then fills the device rows.
        setElderData(data)
        setDeviceData(data, showUpdateTip)
    }

    /**
     * Picks the wearable by deviceType and fills its row first; the other device kinds follow. The
     * bracelet and positioner branches end with ?: return, so when that bean is null, the
     * mattress, crutch, blood-pressure, receiver and glucose rows are not filled either. A null
     * band does not stop the method.
     */
    private fun setDeviceData(
        data: FamilyMessageReqBean.CareObjectListBean,
        showDeviceUpdateBtn: Boolean = false
    ) {
        // deviceType is a String, so each enum's positionDeviceType is converted with toString
        // before comparison.
        when (data.deviceType) {
            DeviceNewEnum.DeviceNewEnum0.positionDeviceType.toString() -> {
                data.band?.let {
                    // A band with iteration "3" moves the selection to -3 when nothing
                    // wearable-specific is selected yet (-1) or -3 is already chosen. Example:
                    // with mSuitType -1 and iteration "3", radioChanged(-3) runs, and
                    // setBandMessage(-3) then matches mSuitType and writes the row.
                    if (mSuitType == -1 && data.band?.deviceIterationNumber == "3") {
                        radioChanged(-3)
                    } else if (mSuitType == -3) radioChanged(-3)
                    // Iterations other than "3" are labelled suit type -1. With mSuitType -1 the
                    // row is written; with mSuitType -2 and showAllDevice off, only watchBean is
                    // stored.
                    if(data.band?.deviceIterationNumber == "3"){
                        setBandMessage(data.band, -3, "监护手表(通话版)", showDeviceUpdateBtn)
                    } else setBandMessage(
                        data.band,
                        -1,
                        "监护手表",
                        showDeviceUpdateBtn
                    )
                }
            }
            DeviceNewEnum.DeviceNewEnum3.positionDeviceType.toString() -> {
                data.bracelet?.let {
                    setBandMessage(data.bracelet, -2, "定位手环", showDeviceUpdateBtn)
                } ?: return
            }
            else -> {
                data.positioner?.let {
                    when (data.positioner?.deviceIterationNumber) {
                        "3" -> {
                            // A positioner at iteration "3" moves a -5 selection to -6 and keeps
                            // -6 if it is already chosen; any other selection is left unchanged.
                            if (mSuitType == -5 && data.positioner?.deviceIterationNumber == "3") {
                                radioChanged(-6)
                            } else if (mSuitType == -6) radioChanged(-6)
                            setBandMessage(
                                data.positioner,
                                -6,
                                "求救定位器",
                                showDeviceUpdateBtn
                            )
                        }
                        "2" -> setBandMessage(
                            data.positioner,
                            -5,
                            "求救定位器",
                            showDeviceUpdateBtn
                        )
                        "100" -> {
                            // For iteration "100" the selection is only reapplied if it is already
                            // -11. The update badge is always suppressed by passing false.
                            if (mSuitType == -11 && data.positioner?.deviceIterationNumber =="100") radioChanged(-11)
                            setBandMessage(data.positioner, -11, "求救定位器", false)
                        }
                        else -> setBandMessage(
                            data.positioner,
                            -4,
                            "求救定位器",
                            showDeviceUpdateBtn
                        )
                    }
                } ?: return
            }
        }
        // These rows are written whatever mSuitType holds, since their helpers do not compare suit
        // types.
        data.mattress?.let {
            setBedMessInfo(data.mattress)
        }
        data.crutch?.let {
            itemDeviceBedViewBinding.tabCrutches.setTvMessage(it.crutchId, null)
        }
        data.sphygmomanometer?.let {
            // Only meters with a non-null mac are shown. Types "14", "18" and "16" map to suit
            // types -7, -12 and -8; any other type is skipped here.
            if(data.sphygmomanometer?.mac != null){
                when (it.type) {
                    "14" -> setLbSphygMessage(data.sphygmomanometer, -7, DeviceNameConstant.lbBloodPressName)
                    "18" -> setLbSphygMessage(data.sphygmomanometer, -12, DeviceNameConstant.lbBloodPressName)
                    "16" -> setLbSphygMessage(data.sphygmomanometer, -8, "欧姆龙血压计")
                }
            }
        }
        // The receiver row is skipped when its mac is null.
        data.receiveAlarmDevice?.let{
            if(it.mac !=null){
                setReceiveAlarmMessage(data.receiveAlarmDevice, showDeviceUpdateBtn)
            }
        }

        data.bloodGlucoseMeter?.let{
            setSugar(it)
        }
    }

    /**
     * 设置手表的设备mac以及版本信息
     */
    private fun setBandMessage(watchBean: DeviceBean?, suitType: Int, suitTypeName: String? = null, showDeviceUpdateBtn: Boolean = false) {
        // The suit type and its label are written into the bean itself; the watch click handler
        // later reads them to compare suit types and to word the replace dialog.
        watchBean?.localSuitType = suitType
        watchBean?.localSuitTypeName = suitTypeName ?:""
        this.watchBean = watchBean
        // Exits after storing the bean when this bean's suit type is not the selected one, so the
        // watch row keeps its earlier text. showAllDevice(true) bypasses this check.
        if (mSuitType != suitType && !isShowAllDevice) return
        itemDeviceBedViewBinding.connectWatch.setTvMessage(watchBean?.mac,watchBean?.hardwareVersion,)
        // The update-version badge is only touched when the caller asked for update tips.
        if(showDeviceUpdateBtn) itemDeviceBedViewBinding.connectWatch.showIsTheLeasetVersionDesc(watchBean?.isLatestVersion)
    }

    /**
     * 床位部分的mac展示
     */
    private fun setBedMessInfo(band: FamilyMessageReqBean.CareObjectListBean.MattressBean?) {
        // The bean is stored so the row can be filled, but the mattress click handlers do not read
        // bedDevice.
        bedDevice = band
        itemDeviceBedViewBinding.tabMattesss.setTvMessage(band?.mac,band?.hardwareVersion,)
    }

    /**
     * 设置血压计的mac展示
     */
    private fun setLbSphygMessage(lbSphyg: DeviceBean?, suitType: Int, suitTypeName: String? = null) {
        lbSphyg?.localSuitType = suitType
        lbSphyg?.localSuitTypeName = suitTypeName ?:""
        elderSphyg = lbSphyg
        // Only an Omron-type meter (-8) with a non-blank mac raises the Omron flag that is
        // forwarded with every scan request.
        if(!lbSphyg?.mac.isNullOrBlank() && -8 == suitType) {
            isThereAnOmronSphyg = true
        }
        // Same selection gate as setBandMessage: elderSphyg is stored either way, but the row text
        // only changes when -7, -12 or -8 is the selected suit type or all devices are shown.
        if (lbSphyg?.localSuitType != mSuitType && !isShowAllDevice) return
        itemDeviceBedViewBinding.connectSphyg.setTvMessage(lbSphyg?.mac,null)
    }

    /**
     * 设置信号接收器的mac展示
     */
    private fun setReceiveAlarmMessage(receiverBean: DeviceBean?, showDeviceUpdateBtn: Boolean = false){
        // No suit type gate here: the receiver row is always written, and the badge appears only
        // when update tips were requested.
        recriverAlarmBean = receiverBean
        itemDeviceBedViewBinding.connectRecevierAlarm.setTvMessage(recriverAlarmBean?.mac,recriverAlarmBean?.hardwareVersion)
        if(showDeviceUpdateBtn) itemDeviceBedViewBinding.connectRecevierAlarm.showIsTheLeasetVersionDesc(receiverBean?.isLatestVersion)
    }

    /**
     * 设置血糖仪的mac展示
     */
    private fun setSugar(psugar: FamilyMessageReqBean.CareObjectListBean.BloodGlucoseMeter){
        surgar = psugar
        // An empty string is passed in place of a hardware version.
        itemDeviceBedViewBinding.connectSugar.setTvMessage(surgar?.mac, "")
    }

    /**
     * 设置用户信息，（用户头像、姓名）
     */
    private fun setElderData(data: FamilyMessageReqBean.CareObjectListBean) {
        elderBean = data
        // Avatar loading is delegated with the gender passed along with the photo.
        PicassoUtil.setDefaulAvatar(context, data.photo, itemDeviceBedViewBinding.imgElderPhoto, data.gender)
        itemDeviceBedViewBinding.tvElderName.text = data.name + "长者"
    }

    /**
     * Code-only constructor: it delegates with no attributes, so the same init block runs.
     */
    constructor(context: Context):this(context, null)

    /**
     * 是否不区分选中类型，显示所有设备的信息
     */
    fun showAllDevice(showAll:Boolean){
        // Only affects the next setData call; rows already written are not redrawn.
        this.isShowAllDevice = showAll
    }

    /**
     * 隐藏各设备的箭头以及血压计、血糖仪的选择区域
     */
    fun hideImageEnter(){
        // Hides the arrow on every device row and both picker areas; nothing in this class shows
        // them again.
        itemDeviceBedViewBinding.connectWatch.hideEnter()
        itemDeviceBedViewBinding.connectSphyg.hideEnter()
        itemDeviceBedViewBinding.tabCrutches.hideEnter()
        itemDeviceBedViewBinding.connectSugar.hideEnter()
        itemDeviceBedViewBinding.tabMattesss.hideEnter()
        itemDeviceBedViewBinding.connectRecevierAlarm.hideEnter()

        itemDeviceBedViewBinding.llSphyPick.visibility = View.GONE
        itemDeviceBedViewBinding.llSugarPick.visibility = View.GONE
    }

    //关联的人设备更新的点击监听
    fun setElderDeviceCardClickListen(
        elderDeviceCardClickListen: ElderDeviceCardClickListen
    ){
        this.clickListen = elderDeviceCardClickListen
    }

    //初始化所有卡片为隐藏状态
    private fun resetView(){
        // Hides every device group; the avatar, name and the rows inside each group are left as
        // they are.
        itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.GONE
        itemDeviceBedViewBinding.llConnectReceiverAlarm.visibility = View.GONE
        itemDeviceBedViewBinding.llMattress.visibility = View.GONE
        itemDeviceBedViewBinding.llCrutches.visibility = View.GONE
        itemDeviceBedViewBinding.llSphy.visibility = View.GONE
        itemDeviceBedViewBinding.llSugar.visibility = View.GONE
    }

    /**
     * 替代的dialog
     */
    private fun showInsteadDialog(contengOne : String, suitType: Int, elderBean: FamilyMessageReqBean.CareObjectListBean?){
        // Used when a row already holds a different bound device. Only the confirm button forwards
        // the scan, carrying the requested suitType and the current wearable's type and mac.
        BaseDialog.Builder(context)
            .setTitle("提示")
            .setContentOne(contengOne)
            .setContentOneGravity(Gravity.CENTER)
            .setPositiveButton("确定"){ dialog, which ->
                dialog.dismiss()
                clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
            }.setNegativeButton("取消") { dialog ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * 初始化所有卡片的点击事件
     */
    private fun initClick(){

        //床位的点击事情
        itemDeviceBedViewBinding.tabMattesss.setUnBindClickListen(object : ConnectCodeTab.UnBindClickListen{
            override fun unbindClick(suitType: Int) {
                // Mattress unbinds send no device bean; the suit type comes from the row itself.
                clickListen.unbindClick(deviceType = suitType, mac = null, elderBean    , isThereAnOmronSphyg)
            }

            override fun scanDevice(suitType: Int) {
            }

            override fun deviceUpdate(updateDeviceType: String, suitType: Int) {
            }

        })

        //血糖的点击事件
        itemDeviceBedViewBinding.connectSugar.setUnBindClickListen(object : ConnectCodeTab.UnBindClickListen{
            override fun unbindClick(suitType: Int) {
                // Glucose unbinds send no device bean and rely on the interface default of false
                // for the Omron flag.
                clickListen.unbindClick(deviceType = suitType, mac = null, elderBean)
            }

            override fun scanDevice(suitType: Int) {
                //当前绑定的是迭代版本为3的定位手环时提示暂不支持绑定，其他的直接扫码绑定
                if (watchBean?.localSuitType == -2 && watchBean?.deviceIterationNumber == "3") {
                    ToastUtil.shortShow("当前绑定的定位手环暂不支持血糖仪绑定")
                    return
                }
                // Glucose scans go straight to the listener, with no replace dialog even if a
                // meter is already bound.
                clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
            }

            override fun deviceUpdate(updateDeviceType: String, suitType: Int) {

            }
        })

        //三个互斥设备的点击事件
        itemDeviceBedViewBinding.connectWatch.setUnBindClickListen(object : ConnectCodeTab.UnBindClickListen{
            // Scanning a wearable works like this: the same suit type as the stored bean goes
            // straight to scanning; a different suit type while a mac is bound asks for
            // confirmation before replacing; no bean or an empty mac scans directly. For example,
            // with a stored -1 watch and a request for -2, the dialog names the watch label stored
            // by setBandMessage.
            override fun scanDevice(suitType: Int) {
                if(watchBean != null && watchBean?.localSuitType == suitType){
                    clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
                } else if(watchBean != null && watchBean?.mac?.isNotEmpty() == true){
                    if((watchBean?.localSuitType ?: 0) * suitType == 3 && (watchBean?.localSuitType ?: 0) == 30){
                        clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
                    } else {
                        showInsteadDialog("将取代${watchBean?.localSuitTypeName}，确定吗？", suitType, elderBean)
                    }
                } else {
                    clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
                }
            }
            override fun unbindClick(suitType: Int) {
                // The stored wearable bean is passed in the mac parameter, so the listener gets
                // the whole bean, not just its address.
                clickListen.unbindClick(deviceType = suitType, mac = watchBean, elderBean, isThereAnOmronSphyg)
            }

            override fun deviceUpdate(updateDeviceType: String, suitType: Int) {
                // Each wearable suit type maps to a type code and, for calling-capable variants,
                // the iteration "3". Example: -6 sends ("10", "3"), while -1 sends "6" with the
                // default iteration "0". Suit type -11 and any unlisted value send nothing.
                when(suitType){
                    -1 -> { //监护手表
                        clickListen.deviceUpdate("6")
                    }
                    -3 -> { // 监护手表(通话版)
                        clickListen.deviceUpdate("6", "3")
                    }
                    -2 -> {//定位手环
                        clickListen.deviceUpdate("17")
                    }
                    -4 -> {//求救定位器
                        clickListen.deviceUpdate("10")
                    }
                    -5,
                    -6 -> {
                        //求救定位器、求救定位器（通话版）
                        clickListen.deviceUpdate("10", "3")
                    }
                    else -> {

                    }
                }

            }
        })

        //拐杖的点击事件
        itemDeviceBedViewBinding.tabCrutches.setUnBindClickListen(object : ConnectCodeTab.UnBindClickListen{
            override fun unbindClick(suitType: Int) {
                // Crutch unbinds, like glucose, send no device bean.
                clickListen.unbindClick(deviceType = suitType, mac = null, elderBean)
            }

            override fun scanDevice(suitType: Int) {
                // Crutch scans go straight through with the current wearable's type and mac.
                clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
            }

            override fun deviceUpdate(updateDeviceType: String, suitType: Int) {
            }
        })

        //血压等点击事件
        itemDeviceBedViewBinding.connectSphyg.setUnBindClickListen(object : ConnectCodeTab.UnBindClickListen {
            override fun unbindClick(suitType: Int) {
                // The stored meter bean goes in the mac position, whatever type the row now shows.
                clickListen.unbindClick(suitType, elderSphyg, elderBean)
            }

            override fun scanDevice(suitType: Int) {
                // When the stored meter already has the requested suit type, the replace dialog is
                // skipped. When another meter with a non-empty mac is stored, the dialog appears
                // and the type checks below do not run.
                if (elderSphyg?.localSuitType == suitType) {}
                else if (!elderSphyg?.mac.isNullOrEmpty()) {
                    showInsteadDialog("将取代${elderSphyg?.localSuitTypeName}，确定吗？", suitType, elderBean)
                    return
                }

                // Each meter type has its own rule: -8 needs canBindOmlSphyg to pass; -7 and -12
                // are refused only for an iteration-3 band (suit type -2). Any other suitType does
                // nothing.
                if (suitType == -8 && canBindOmlSphyg()) {
                    clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
                } else if (suitType == -7) {
                    if (watchBean?.localSuitType == -2 && watchBean?.deviceIterationNumber == "3") {
                        ToastUtil.shortShow("当前绑定的定位手环暂不支持${DeviceNameConstant.lbBloodPressName}绑定")
                        return
                    }
                    clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
                } else if (suitType == -12) {
                    if (watchBean?.localSuitType == -2 && watchBean?.deviceIterationNumber == "3") {
                        ToastUtil.shortShow("当前绑定的定位手环暂不支持${DeviceNameConstant.lbBloodPressName}绑定")
                        return
                    }
                    clickListen.scanDevice(suitType, getWearDeviceType(), getWearDeviceMac(), elderBean, isThereAnOmronSphyg)
                }
            }

            override fun deviceUpdate(updateDeviceType: String, suitType: Int) {
            }
        })

        //信号接收器的点击事件
        itemDeviceBedViewBinding.connectRecevierAlarm.setUnBindClickListen(object :ConnectCodeTab.UnBindClickListen{
            override fun unbindClick(suitType: Int) {
                // The receiver row has unbind and update actions only; its scanDevice handler is
                // empty.
                clickListen.unbindClick(suitType, recriverAlarmBean, elderBean)
            }

            override fun scanDevice(suitType: Int) {

            }

            override fun deviceUpdate(updateDeviceType: String, suitType: Int) {
                // The receiver update always sends "15", ignoring the row's suit type and the
                // updateDeviceType it reports.
                clickListen.deviceUpdate("15")

            }
        })
    }

    private fun getWearDeviceType(): Int {
        // Falls back to -1 when no wearable bean is stored, so scan requests always carry a
        // numeric wearable type.
        return watchBean?.localSuitType ?: -1
    }

    private fun getWearDeviceMac(): String? {
        // Null when no wearable bean is stored or it has no mac.
        return watchBean?.mac
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. First, a wearable
     * with a non-blank mac must exist. Then a -1 watch at iteration "-1" is refused, and so is a
     * -2 band at iteration "3". For example, a stored -2 band at iteration "2" passes all three
     * checks.
     */
    private fun canBindOmlSphyg(): Boolean {
        if (watchBean?.mac.isNullOrBlank()) {
            ToastUtil.shortShow("请先为长者绑定穿戴设备，如：监护手表/定位手环/求救定位器")
            return false
        }

        if (watchBean?.localSuitType == -1) {
            if (watchBean?.deviceIterationNumber == "-1") {
                ToastUtil.shortShow("当前绑定的1代监护手表不支持欧姆龙血压计绑定")
                return false
            }
        }

        if (watchBean?.localSuitType == -2) {
            if (watchBean?.deviceIterationNumber == "3") {
                ToastUtil.shortShow("当前绑定的定位手环暂不支持欧姆龙血压计绑定")
                return false
            }
        }

        return true
    }

    /*单选*/
    private fun radioChanged(suitType: Int){
        // The shared selection is updated before the switch, so values not listed below (for
        // example 0) change only mSuitType and touch no view.
        mSuitType = suitType
        when(suitType){
            -3-> {
                itemDeviceBedViewBinding.connectWatch.setmSuitType(suitType)
                itemDeviceBedViewBinding.tvWearDeviceName.text = "监护手表(通话版)"
            }
            -1 -> {
                itemDeviceBedViewBinding.connectWatch.setmSuitType(suitType)
                itemDeviceBedViewBinding.tvWearDeviceName.text = "监护手表"
            }
            -2 -> {//定位手环
                itemDeviceBedViewBinding.connectWatch.setmSuitType(suitType)
                itemDeviceBedViewBinding.tvWearDeviceName.text = "定位手环"
            }
            -4 -> {
                itemDeviceBedViewBinding.connectWatch.setmSuitType(suitType)
                itemDeviceBedViewBinding.tvWearDeviceName.text = "求救定位器"
            }
            -11 ->{
                itemDeviceBedViewBinding.connectWatch.setmSuitType(suitType)
                itemDeviceBedViewBinding.tvWearDeviceName.text = "求救定位器"
            }
            -5 ->{
                itemDeviceBedViewBinding.connectWatch.setmSuitType(suitType)
                itemDeviceBedViewBinding.tvWearDeviceName.text = "求救定位器"
            }
            -6 ->{
                itemDeviceBedViewBinding.connectWatch.setmSuitType(suitType)
                itemDeviceBedViewBinding.tvWearDeviceName.text = "求救定位器（通话版）"
            }

            //床位
            21,
            20,
            64->{
                // All three mattress suit types are passed through to the mattress row unchanged.
                itemDeviceBedViewBinding.tabMattesss.setmSuitType(suitType)
            }

            //拐杖
            -10 ->{
                itemDeviceBedViewBinding.tabCrutches.setmSuitType(suitType)
            }

            //血压计
            -7->{
                itemDeviceBedViewBinding.tvSphyName.text = DeviceNameConstant.lbBloodPressName
                itemDeviceBedViewBinding.connectSphyg.setmSuitType(suitType)
            }
            -12->{
                // Suit type -12 uses the second meter name, while -7 uses the first.
                itemDeviceBedViewBinding.tvSphyName.text = DeviceNameConstant.lbBloodPressSecondName
                itemDeviceBedViewBinding.connectSphyg.setmSuitType(suitType)
            }
            -8->{ //欧姆龙血压计
                itemDeviceBedViewBinding.tvSphyName.text = "欧姆龙血压计"
                itemDeviceBedViewBinding.connectSphyg.setmSuitType(suitType)
            }

            9->{//血糖绑定

                itemDeviceBedViewBinding.tvSugarName.text = "血糖仪"
                // The glucose row takes suit type 9.
                itemDeviceBedViewBinding.connectSugar.setmSuitType(suitType)
            }
        }
    }

    /**
     * 隐藏可绑定的设备上右侧显示绑定与扫码
     */
    private fun hideWhetherBindDevice(){
        // Hides the bind and scan controls on every row and also the wearable enter arrow; nothing
        // in this class shows them again.
        itemDeviceBedViewBinding.connectRecevierAlarm.hideWhetherBindDevice()
        itemDeviceBedViewBinding.tabCrutches.hideWhetherBindDevice()
        itemDeviceBedViewBinding.tabMattesss.hideWhetherBindDevice()
        itemDeviceBedViewBinding.connectWatch.hideWhetherBindDevice()
        itemDeviceBedViewBinding.imgEnterWearDevice.visibility = View.GONE
        itemDeviceBedViewBinding.connectSphyg.hideWhetherBindDevice()
        itemDeviceBedViewBinding.connectSugar.hideWhetherBindDevice()
    }

    /**
     * 设备绑定后，根据SuitType判断哪个选中
     */
    fun setIsThereDevice(
        watchBean: DeviceBean?,
        bandBean: DeviceBean?,
        sosBean: DeviceBean?,
        sphygBean: DeviceBean?,
        rerceiverAlarm: DeviceBean?,
        sugar: FamilyMessageReqBean.CareObjectListBean.BloodGlucoseMeter?,
        bedBean: FamilyMessageReqBean.CareObjectListBean.MattressBean?,
        crutchBean: FamilyMessageReqBean.CareObjectListBean.CrutchBean?,
    ){
        // Each present bean calls radioChanged, and later calls overwrite mSuitType. So when a
        // watch, a meter and glucose are all given, the selection ends at 9, and setData will then
        // skip the watch and meter row text unless showAllDevice(true) is set. Only the groups for
        // non-null beans are made visible; the others keep their current visibility because
        // resetView is not called here.
        hideWhetherBindDevice()
        watchBean?.let {
            // Iteration "3" picks -3; any other iteration picks -1.
            if(watchBean.deviceIterationNumber == "3") {
                radioChanged(-3)
            } else radioChanged(-1)
            itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
        }
        // A locator overrides a watch's selection: "2", "3" and "100" give -5, -6 and -11, and
        // anything else gives -4.
        sosBean?.let {
            when(sosBean.deviceIterationNumber) {
                "2" -> radioChanged(-5)
                "3" -> radioChanged(-6)
                "100" -> radioChanged(-11)
                else -> radioChanged(-4)
            }
            itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
        }
        crutchBean?.let {
            radioChanged(-10)
            itemDeviceBedViewBinding.llCrutches.visibility = View.VISIBLE
        }

        // A band is checked after the watch and locator, so it wins the wearable selection when
        // several are given.
        bandBean?.let {
            radioChanged(-2)
            itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
        }

        bedBean?.let {
            // Mattress types 104 and 103 map to 21 and 64; any other type, including a missing
            // one, maps to 20.
            if(bedBean.deviceType == 104){
                radioChanged(21)
            } else if(bedBean.deviceType == 103){
                radioChanged(64)
            }else radioChanged(20)
            itemDeviceBedViewBinding.llMattress.visibility = View.VISIBLE
        }

        // Types "14" and "18" select -7 and -12; every other type falls to the Omron branch (-8).
        // This differs from setDeviceData, which shows only "14", "18" and "16".
        sphygBean?.let {
            itemDeviceBedViewBinding.llSphy.visibility = View.VISIBLE
            if(sphygBean.type == "14") {
                radioChanged(-7)
                itemDeviceBedViewBinding.tvSphyName.text = DeviceNameConstant.lbBloodPressName
            }
            else if(sphygBean.type == "18") {
                radioChanged(-12)
                itemDeviceBedViewBinding.tvSphyName.text = DeviceNameConstant.lbBloodPressSecondName
            }
            else{
                radioChanged(-8)
                itemDeviceBedViewBinding.tvSphyName.text = "欧姆龙血压计"
            }
        }
        // 接收器
        rerceiverAlarm?.let {
            // The receiver only gets its group made visible; it has no radioChanged suit type.
            itemDeviceBedViewBinding.llConnectReceiverAlarm.visibility = View.VISIBLE
        }

        // Glucose is handled last, so a present meter always ends with mSuitType at 9.
        sugar?.let {
            radioChanged(9)
            itemDeviceBedViewBinding.llSugar.visibility = View.VISIBLE
        }

    }

    /**
     * 只有在选中的时候使用，设置当前自动选择suitType
     */
    fun setSuitType(suitType: Int){
        // Hides every group first, then shows only the one that owns suitType. Mattress suit types
        // (20, 21, 64) and unknown values leave the whole card hidden while mSuitType stays
        // unchanged.
        resetView()
        when(suitType){
            //拐杖
            -10 ->{ //拐杖
                radioChanged(suitType)
                itemDeviceBedViewBinding.llCrutches.visibility = View.VISIBLE
            }

            //血压计
            -7->{
                radioChanged(suitType)
                itemDeviceBedViewBinding.llSphy.visibility = View.VISIBLE
            }
            -12->{
                radioChanged(suitType)
                itemDeviceBedViewBinding.llSphy.visibility = View.VISIBLE
            }
            -8->{//欧姆龙血压计
                radioChanged(suitType)
                itemDeviceBedViewBinding.llSphy.visibility = View.VISIBLE
            }
            9->{ //血糖绑定
                radioChanged(suitType)
                itemDeviceBedViewBinding.llSugar.visibility = View.VISIBLE
            }

            -3-> {
                itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
                radioChanged(suitType)
            }
            -1 -> {
                itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
                radioChanged(suitType)
            }
            -2 -> {//定位手环
                radioChanged(suitType)
                itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
            }
            -4 -> {//求救定位器
                radioChanged(suitType)
                itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
            }
            -11 ->{
                radioChanged(suitType)
                itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
            }
            -5,//求救定位器
            -6-> {//求救定位器（通话版）
                itemDeviceBedViewBinding.llWatchOrSosBtn.visibility = View.VISIBLE
                radioChanged(suitType)
            }
        }
    }

    /**
     * Implemented by the screen that hosts the card. The defaults mean deviceUpdate without an
     * iteration sends "0", and unbindClick without the flag sends false for the Omron meter.
     */
    interface ElderDeviceCardClickListen{

        //更新设备
        fun deviceUpdate(deviceType:String, deviceIterationNumber: String = "0") //传入了版本号

        //绑定扫码
        fun scanDevice(suitType: Int, wearDeviceType: Int, wearDeviceMac: String?, elderBean:FamilyMessageReqBean.CareObjectListBean?, isThereAnOmronSphyg: Boolean)

        //解绑
        fun unbindClick(deviceType: Int, mac: DeviceBean?, elderBean:FamilyMessageReqBean.CareObjectListBean?, isThereAnOmronSphyg: Boolean = false)

    }


}
