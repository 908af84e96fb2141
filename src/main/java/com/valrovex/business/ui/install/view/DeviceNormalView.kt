/*
 * Shows one device card inside a LinearLayout: it inflates its layout binding, reads XML
 * attributes for type, install position, titles and iteration number, and fills the icon,
 * add-button text, MAC/IMEI label, version and bind state from them. Callers then push data
 * through setDeviceMessage, which stores the DeviceBean and re-runs the mac, version, bind and
 * type steps in that order. Small setters toggle single views. Taps on the unbind, enter, add,
 * install-guide and upgrade views go to the DeviceCardClickListen held in clickListen, which is
 * read at tap time. Private fields such as deviceType, deviceIterationNumber and deviceBean are
 * shared by these methods, so later calls overwrite what earlier ones showed.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.business.databinding.ItemDeviceNormalViewBinding

/**
 * @describe 设备信息卡片
 *
 */
class DeviceNormalView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var isShowAddTab = false//是否显示添加按钮
    /**
     * Holds -1 until the deviceType attribute or setDeviceType supplies a value. initView uses -1
     * to skip the type setup, and setAddTabTitle maps it to empty text.
     */
    private var deviceType: Int = defaultVlues //设备类型
    private var deviceMac: String? = null //设备mac地址
    private var deviceVersion: String? = null //设备版本号
    private var hasBeenBind: Boolean = false //是否已经绑定状态
    private var isShowInstallDesc = false //是否显示安装说明
    /**
     * Chooses the install guide image in showHowInstall and is passed to the unbind, enter and add
     * callbacks. Unlike deviceType, it has no setter side effects.
     */
    var addressType: Int = defaultVlues //安装位置类型
    /**
     * The setter writes straight into binding, so binding must already be assigned when this is
     * set; init assigns binding first for that reason.
     */
    var cardTitle: String? = null //卡片标题
        set(cardTitle) {
            field = cardTitle
            binding.tvCardTitle.text = cardTitle
        }
    var deviceTitle: String? = null//设备标题
        set(deviceTitle) {
            field = deviceTitle
            binding.tvDeviceName.text = deviceTitle
        }
    var positionDesc: String? = null //安装位置备注（设备的安装位置）

    //经纬度
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var deviceBean: DeviceBean? = null
    private var deviceCardClickListen: DeviceCardClickListen? = null
    /**
     * Written by the XML attribute, by setDeviceType and by setDeviceVersion, so after
     * setDeviceMessage it holds the bean's iteration number. It is read when images and add text
     * are chosen and when the enter, add and upgrade callbacks are sent.
     */
    var deviceIterationNumber: String? = null

    //主机号
    private var hostNumber: String? = null

    /**
     * Must be set through setUpdateDeviceType before the upgrade link is tapped, because the tap
     * handler reads it and a lateinit read before assignment throws.
     */
    private lateinit var updateDeviceType:String

    companion object {
        /**
         * Sentinel that marks an integer attribute as not given, for both deviceType and
         * addressType.
         */
        private const val defaultVlues = -1
    }

    /**
     * Assigned first in init because the cardTitle and deviceTitle setters, run later in init,
     * write into it.
     */
    var binding: ItemDeviceNormalViewBinding

    init {
        // Inflates the item layout and attaches it to this LinearLayout, so the card's children
        // become this view's children.
        binding = ItemDeviceNormalViewBinding.inflate(LayoutInflater.from(context),this,true)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val array = context.obtainStyledAttributes(attrs, R.styleable.deviceCardView)
        isShowAddTab = array.getBoolean(R.styleable.deviceCardView_isshowAddTab, false)
        // Missing attributes fall back to -1, which makes initView skip setDeviceType or
        // setIsShowAddTab for that value.
        deviceType = array.getInt(R.styleable.deviceCardView_deviceType, defaultVlues)
        addressType = array.getInt(R.styleable.deviceCardView_addressType, defaultVlues)
        cardTitle = array.getString(R.styleable.deviceCardView_cardTitle)
        deviceTitle = array.getString(R.styleable.deviceCardView_deviceTitle)
        deviceIterationNumber = array.getString(R.styleable.deviceCardView_deviceInteration)
        // Runs after every attribute has been read, so initView sees the final deviceType,
        // addressType and iteration number. The typed array is recycled only after that point.
        initView()
        initCick()
        // Hides the guide image at start, so the first tap on the install text takes the expand
        // branch of showHowInstall.
        resetInstallDesc()
        array.recycle()
    }

    private fun initCick() {
        //点击介绍
        binding.tvInstallDesc.clickWithTrigger {
            // Passes the current state, so each tap flips it: expanded collapses and collapsed
            // expands.
            showHowInstall(isShowInstallDesc)
        }
    }

    /**
     * The argument is the state before the toggle, not the target state. true hides the image and
     * clears the flag; false shows an image picked by addressType and sets the flag.
     */
    fun showHowInstall(isShowInstallDesc: Boolean){
        if (isShowInstallDesc) {
            binding.tvInstallDesc.text = "展开查看安装示意图"
            resetInstallDesc()
            this.isShowInstallDesc = false
        } else {
            // The image becomes visible before the when runs, so an addressType with no branch
            // shows whatever image was set last, or the layout default.
            binding.imgHowToInstall.visibility = View.VISIBLE
            binding.tvInstallDesc.text = "收起安装示意图"
            when (addressType) {
                2, 299 -> {//活动探测器
                    // Example: addressType 2 with iteration "6" shows the six image, "7" shows the
                    // seven image, and null or any other value shows the base image.
                    if (deviceIterationNumber == "6"){
                        binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_life_device_six)
                    }else if (deviceIterationNumber == "7"){
                        binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_life_device_seven)
                    } else{
                        binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_life_device)
                    }
                }
                23 -> {//房间信标
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_room_beacon)
                }
                44 -> {
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_room_button)
                }
                101 -> {
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_mattress)
                }
                4 -> {//水位报警器
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_water_alarm)
                }
                5 -> {//跌倒按钮
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_fall_button)
                }
                7 -> {//门磁
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_intall_magent)
                }
                8 -> {//水浸探测器
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_install_flood)
                }
                40 -> {//卫生间按钮
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_to_device_toilet)
                }
                41 -> {//床边按钮
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_bed_button)
                }
                90 -> {//烟雾
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_install_smoke)
                }
                91 -> {//燃气探测器
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_install_gas)
                }
                55 -> {//床头
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_bed_fj)
                }
                56 -> {//浴缸
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_wash_fj)
                }
                57 -> {//其他位置
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_other_fj)
                }
                61 -> {
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_probe)
                }
                62 -> {//其他按钮
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_other_button)
                }
                63 -> {//定位信标
                    binding.imgHowToInstall.setImageResource(R.mipmap.img_how_device_other_beacon)
                }
            }
            this.isShowInstallDesc = true
        }
    }

    /**
     * 还原安装示意图
     */
    public fun resetInstallDesc(){
        binding.imgHowToInstall.visibility = View.GONE
    }

    /**
     * Stores both values and then changes only the MAC label and version row for the listed types.
     * Other types leave those views as they were, so a switch away from 7, 8, 90, 91 or 9999 does
     * not restore the label or the version row.
     */
    fun setDeviceType(deviceType: Int, deviceIterationNumber: String?=null) {
        this.deviceType = deviceType
        this.deviceIterationNumber = deviceIterationNumber
        when (deviceType) {
            7, 8, 90, 91 -> {//门磁 水浸 烟雾 燃气
                binding.tvMacTip.text = "IMEI:"
                binding.llVersionParent.visibility = View.GONE
            }

            9999 -> {//心率呼吸监护垫
                binding.tvMacTip.text = "ID:"
                binding.llVersionParent.visibility = View.GONE
            }

        }
        // Runs after the fields are stored, because setAddTabTitle reads
        // this.deviceIterationNumber instead of taking it as a parameter.
        setDeviceImage(deviceType, deviceIterationNumber)
        setAddTabTitle()
    }

    /**
     * 根据类型以及设备详细信息的加载图片
     */
    private fun setDeviceImage(deviceType: Int,deviceInterationNumber: String?) {
        // A type with no branch leaves the previous icon in place.
        when (deviceType) {

            5 -> {//跌倒报警器
                //迭代号为0时显示非屋顶的图片
                if (deviceInterationNumber == "0"){
                    binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_fall)
                }else{
                    binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_fall_roof)
                }
            }
            9999 -> {//床垫
                binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_mattress)
            }

            7 -> {//智能门磁
                binding.imgDeviceIcon.setImageResource(R.mipmap.img_device_magnet_little)
            }

            8 -> {//防水水浸
                binding.imgDeviceIcon.setImageResource(R.mipmap.img_device_flood2)
            }

            90 -> {//烟雾
                binding.imgDeviceIcon.setImageResource(R.mipmap.img_device_smoke2)
            }

            91 -> {//燃气
                binding.imgDeviceIcon.setImageResource(R.mipmap.img_device_gas2)
            }

            53 -> {//温湿度显示器
                binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_temandhumidity)
            }

            54 -> {//无线对讲分机
                // Type 54 reuses the type 5 non-roof icon.
                binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_fall)
            }

            49 -> {//求救按钮
                //判断迭代号来加载图片
                if (deviceInterationNumber == "101"){
                    binding.imgDeviceIcon.setImageResource(R.mipmap.device_nb5h)
                }else{
                    binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_button)
                }
            }


            50 -> {//定位信标
                //迭代号为3时为水浸探测器
                if (deviceInterationNumber == "3"){
                    binding.imgDeviceIcon.setImageResource(R.mipmap.img_device_flooddetector)
                }else{
                    binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_beacon)
                }
            }

            51 -> {//活动探测器
                // Example: "5" maps to the three image, "7" to the t7 image, and null to the base
                // icon.
                when(deviceInterationNumber){
                    "3","5" -> {
                        binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_pro_button_three)
                    }
                    "6" -> {
                        binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_pro_button_four)
                    }
                    "7" -> {
                        binding.imgDeviceIcon.setImageResource(R.mipmap.img_life_probe_phone_device_t7)
                    }
                    else -> {
                        binding.imgDeviceIcon.setImageResource(R.mipmap.install_img_deivce_pro)
                    }

                }

            }
        }
    }

    private fun initView() {
        // Only configures type and add-button visibility when the matching attribute was given.
        // Otherwise the add button keeps its layout visibility.
        if (deviceType != defaultVlues) setDeviceType(deviceType,deviceIterationNumber)
        if (addressType != defaultVlues) setIsShowAddTab(isShowAddTab)
        // Every card starts in the unbound state until setDeviceMessage marks it bound.
        setBindStatue(false)
        binding.tvCardTitle.text = cardTitle
        binding.tvDeviceName.text = deviceTitle
        //去解绑
        binding.tvUnbind.clickWithTrigger { deviceCardClickListen
            ?.unBindDevice(deviceType, addressType, deviceBean) }
        binding.llGotoBind.clickWithTrigger {
            // A null positionDesc is passed on as empty text.
            deviceCardClickListen?.enterDevice(deviceType, addressType,deviceIterationNumber, positionDesc ?: "", deviceBean)
        }
        binding.llAddBtn.clickWithTrigger {
            deviceCardClickListen?.addDevice(addressType,deviceIterationNumber)
        }
    }

    /**
     * Only changes the visibility of the toggle text; hideSomeView can hide it again afterwards.
     */
    fun setIsShowInstallDesc(isShowInstallDesc: Boolean) {
        if (isShowInstallDesc) {
            binding.tvInstallDesc.visibility = View.VISIBLE
        } else {
            binding.tvInstallDesc.visibility = View.GONE
        }
    }

    fun setIsShowAddTab(isShowAddTab: Boolean) {
        if (isShowAddTab) {
            binding.llAddBtn.visibility = View.VISIBLE
        } else {
            binding.llAddBtn.visibility = View.GONE
        }
    }

    /**
     * 根据设备类型设置添加按钮的文字
     */
    private fun setAddTabTitle() {
        // Uses the stored deviceType and deviceIterationNumber. Any type without a branch,
        // including -1, gets empty text.
        binding.tvAddTab.text = when (deviceType) {
            5 -> {
                "添加跌倒报警器"
            }
            9999 -> {
                "添加心率呼吸监护垫"
            }
            7 -> {
                "添加智能门磁"
            }

            8 -> {
                "添加水浸探测器"
            }

            90 -> {
                "添加烟雾探测器"
            }

            91 -> {
                "添加燃气探测器"
            }


            50 -> {
                // Example: type 50 with iteration "3" gets the flood detector text; null or any
                // other value gets the beacon text.
                if (deviceIterationNumber == "3"){//水浸
                    "添加水浸探测器"
                }else {
                    "添加定位信标"
                }
            }


            49 -> {//求救按钮
                "添加求救按钮"
            }
            54 -> {
                "添加无线对讲分机"
            }
            53 -> {
                "添加温湿度显示器"
            }
            51 -> {

                //判断迭代号来显示文字
               when(deviceIterationNumber){
                   "3","5" ->{
                       "添加活动探测求救器"
                   }
                   "6","7" ->{
                       "添加活动探测对讲器"
                   }
                   else ->{
                       "添加活动探测器"
                   }
               }
            }
            else -> ""
        }
    }

    /**
     * 设置回调
     */
    var clickListen: DeviceCardClickListen?
        get() = deviceCardClickListen
        set(deviceCardClickListen) {
            // Replaces the listener that every click handler reads at tap time; null silences
            // them.
            this.deviceCardClickListen = deviceCardClickListen
        }

    /**
     * 设置经纬度
     */
    private fun setGpsMessage(longitude: String?, latitude: String?) {
        try {
            // A null input stores null. A parse failure throws before latitude is assigned, so
            // latitude keeps its old value and the exception is dropped.
            this.longitude = longitude?.toDouble()
            this.latitude = latitude?.toDouble()
        } catch (e: Exception) {
        }
    }


    /**
     * Nothing in this view sets these five views back to visible except the individual setters and
     * showHowInstall, so callers must re-show them one by one.
     */
    fun hideSomeView() {
        binding.imgEnter.visibility = GONE
        binding.tvBindStatue.visibility = GONE
        binding.imgHowToInstall.visibility = GONE
        binding.llAddBtn.visibility = GONE
        binding.tvInstallDesc.visibility = GONE
    }

    fun setUpdateDeviceType(updateDeviceType: String) {
        this.updateDeviceType = updateDeviceType
    }

    /**
     * 是否是最新版本
     */
    fun showIsTheLeasetVersionDesc(isLatestVersion: String?) {
        // Null or empty input hides the version hint, as does any value other than "0" or "1".
        if (!TextUtils.isEmpty(isLatestVersion)){
            if (isLatestVersion == "0"){//不是最新版本
                // The view is shown here and hidden again below for the 101-iteration types.
                binding.tvTheLatestVersionDesc.text = "去升级 >>"
                binding.tvTheLatestVersionDesc.visibility = View.VISIBLE
                binding.tvTheLatestVersionDesc.setTextColor(ContextCompat.getColor(context, R.color.bottomblue))
                // The handler reads updateDeviceType and deviceIterationNumber when tapped, not
                // when it is registered.
                binding.tvTheLatestVersionDesc.clickWithTrigger {
                    deviceCardClickListen?.deviceUpgrade(updateDeviceType,deviceIterationNumber)
                }
                //类型为40/41/42/44且迭代号为101时不显示升级入口
                val deviceType = deviceBean?.deviceType?.toInt()
                if (deviceType == 40 || deviceType == 41
                    || deviceType == 42 || deviceType == 44) {
                    if (deviceBean?.deviceIterationNumber == "101"){
                        binding.tvTheLatestVersionDesc.visibility = View.GONE

                    }
                }

            }else if (isLatestVersion == "1"){
                binding.tvTheLatestVersionDesc.text = "(已是最新版本)"
                binding.tvTheLatestVersionDesc.visibility = View.VISIBLE
                binding.tvTheLatestVersionDesc.setTextColor(ContextCompat.getColor(context, R.color.install_mac_color))
            }else{
                binding.tvTheLatestVersionDesc.visibility = View.GONE
            }
        }else{
            binding.tvTheLatestVersionDesc.visibility = View.GONE
        }
    }

    /**
     * 设置整个设备详情的显示信息
     */
     fun setDeviceMessage(deviceBean: DeviceBean?) {
        // The bean is stored first because setDeviceMac and showIsTheLeasetVersionDesc read
        // deviceBean instead of taking it as a parameter.
        this.deviceBean = deviceBean
        setDeviceMac(deviceBean?.mac)
        // This also overwrites deviceIterationNumber with the bean's value. That value then
        // reaches the callbacks and the setDeviceType call below.
        setDeviceVersion(deviceBean?.hardwareVersion,deviceBean?.deviceIterationNumber)
        setGpsMessage(deviceBean?.longitude, deviceBean?.latitude)
        // A null bean still marks the card as bound.
        setBindStatue(true)
        hostNumber = deviceBean?.mainFrameNum
        // Re-runs the type setup with the existing deviceType field but the bean's iteration
        // number, so the icon and add text follow the bean. For 7, 8, 90 and 91 the MAC label is
        // set to the IMEI text after setDeviceMac ran.
        setDeviceType(deviceType,deviceBean?.deviceIterationNumber)
    }

    /**
     * Reflects the last setBindStatue call: false from initView and true after setDeviceMessage.
     */
    fun getBeenBind(): Boolean {
        return hasBeenBind
    }

    /**
     * 设置绑定状态
     */
    private fun setBindStatue(hasBeenBind: Boolean = false) {
        // When bound, types 90 and 91 get the same text as the other types; only the unbound text
        // differs for them.
        this.hasBeenBind = hasBeenBind
        if (hasBeenBind) {
            if (deviceType == 90 ||
                deviceType == 91){
                binding.tvBindStatue.text = "已绑定"
            }else{
                binding.tvBindStatue.text = "已绑定"
            }

            binding.tvBindStatue.setTextColor(resources.getColor(R.color.install_mac_color))
            binding.tvUnbind.visibility = View.VISIBLE
            //隐藏解绑按钮
            if (!BaseApplication.IS_VALROVEX_APP&&!BaseApplication.HAVE_DEVICE_BINDING){
                binding.tvUnbind.visibility = View.GONE
            }
        } else {
            if (deviceType == 90 ||
                deviceType == 91){
                binding.tvBindStatue.text = "扫一扫"
            }else{
                binding.tvBindStatue.text = "去绑定"
            }
            binding.tvBindStatue.setTextColor(resources.getColor(R.color.lightblack))
            binding.tvUnbind.visibility = View.GONE
        }
    }

    /**
     * 设置设备mac
     */
    private fun setDeviceMac(deviceMac: String?) {
        this.deviceMac = deviceMac
        binding.tvMac.text = deviceMac
        //类型为40/41/42/44且迭代号为101时显示IMEI
        val deviceType = deviceBean?.deviceType?.toInt()
        if (deviceType == 40 || deviceType == 41
            || deviceType == 42 || deviceType == 44) {
            if (deviceBean?.deviceIterationNumber == "101"){
                binding.tvMac.text = deviceBean?.imei
                binding.tvMacTip.text = "IMEI:"
            }
        }
        //燃气探测器 烟雾探测器 水浸探测器 门磁
        if (this.deviceType == 91 || this.deviceType == 90
            ||this.deviceType == 8 || this.deviceType == 7
        ){
            // For these types the MAC text is replaced by the bean's IMEI even if the IMEI is
            // null, which clears the text.
            binding.tvMac.text = deviceBean?.imei
        }

        //如果获取的版本号为空则不显示
        if (deviceBean?.hardwareVersion.isNullOrBlank()){
            // No code in this view makes the version row visible again, so once it is hidden here
            // it stays hidden for this card.
            binding.llVersionParent.visibility = View.GONE
        }

    }

    /**
     * 版本设置
     */
    private fun setDeviceVersion(deviceVersion: String?,deviceInteration: String?) {
        // Also rewrites deviceIterationNumber, which setDeviceMessage depends on before it calls
        // setDeviceType.
        this.deviceVersion = deviceVersion
        this.deviceIterationNumber = deviceInteration
        binding.tvVersion.text = deviceVersion
    }

}
