/*
 * A LinearLayout that inflates a device binding card showing one device's title, picture, bind
 * status, identifier, firmware version and upgrade prompt. setmSuitType takes an integer device
 * code and fills the title, picture, top title, identifier label and a firmware update type
 * string. setTvMessage then uses the presence of an identifier to drive untieCanClick and
 * setRightText. The unbind text, scan area and upgrade prompt report taps through
 * UnBindClickListen, passing the stored code, and for upgrades also the update type. The handlers
 * read both values when tapped, so until setmSuitType runs they pass -1 and "".
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.view.toDp
import com.valrovex.business.R
import com.valrovex.business.databinding.ConnectCodeBandtabBinding

@Suppress("DEPRECATION")
class ConnectCodeTab @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Assigned once in init; every setter below writes into views reached through it.
     */
    private val binding: ConnectCodeBandtabBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this LinearLayout rather
        // than a separate tree.
        binding = ConnectCodeBandtabBinding.inflate(inflater, this, true)
        // The lambda reads mSuitType and unBindClickListen when the tap happens, not when it is
        // registered; with no listener set, the safe call makes the tap do nothing.
        binding.tvUntieWatch.clickWithTrigger { //解除绑定
            unBindClickListen?.unbindClick(mSuitType)
        }
        binding.llScanParent.clickWithTrigger {
            unBindClickListen?.scanDevice(mSuitType)
        }
    }

    /**
     * Declared after init, so this null initializer runs after the click handlers are registered;
     * a listener can only be attached after construction.
     */
    private var unBindClickListen: UnBindClickListen? = null
    fun setUnBindClickListen(onUnBindClickListen: UnBindClickListen?) {
        this.unBindClickListen = onUnBindClickListen
    }

    /**
     * 解绑是否能够灰色
     */
    fun untieCanClick(canClick: Boolean) {
        // The unbind text shows only when canClick is true and at least one of the two app-wide
        // flags is set; with canClick true but both flags false it is still hidden and disabled.
        if (canClick && (BaseApplication.IS_VALROVEX_APP || BaseApplication.HAVE_DEVICE_BINDING)) {
            binding.tvUntieWatch.visibility = VISIBLE
            binding.tvUntieWatch.isEnabled = true
            binding.tvUntieWatch.setTextColor(context.resources.getColor(R.color.bottomblue))
        } else {
            binding.tvUntieWatch.visibility = GONE
            binding.tvUntieWatch.isEnabled = false
            binding.tvUntieWatch.setTextColor(context.resources.getColor(R.color.gray))
        }
    }

    /**
     * 设备类型，决定标题、图片和固件升级类型
     */
    private var mSuitType = -1
    /**
     * Starts as "" and is changed only by cases that assign it; codes such as -10, -8, 9 leave it
     * alone, so calling setmSuitType(-1) and then setmSuitType(-10) keeps "6".
     */
    private var updateDeviceType = ""
    fun setmSuitType(mSuitType: Int) {
        this.mSuitType = mSuitType
        // An unknown code falls to else and changes no view, but mSuitType is still stored and
        // later passed to the callbacks.
        when (mSuitType) {
            -1 -> { //表示监护手表
                binding.tvTitleDesc.text = "监护手表"
                binding.image.setImageResource(R.mipmap.img_oldmantab_watch)
                updateDeviceType = "6"
            }
            -10 -> { //表示智能拐
                binding.tvTitleDesc.text = "智能拐杖"
                binding.image.setImageResource(R.mipmap.img_valrovex_little_crutches)
                binding.llVersion.visibility = GONE
            }
            -4 -> { //表示定位器
                binding.tvTitleDesc.text = "求救定位器"
                binding.image.setImageResource(R.mipmap.img_oldmantab_helplocator)
                updateDeviceType = "10"
            }
            -11 -> { //表示定位器
                binding.tvTitleDesc.text = "求救定位器"
                binding.image.setImageResource(R.mipmap.img_little_position1)
                updateDeviceType = ""//不参与 固件升级
            }
            -5 -> { //表示定位卡
                binding.tvTitleDesc.text = "求救定位器"
                binding.image.setImageResource(R.mipmap.img_little_position_card)
                updateDeviceType = "10"
            }
            -6 -> { //通讯版定位卡
                binding.tvTitleDesc.text = "求救定位器（通话版）"
                binding.image.setImageResource(R.mipmap.img_little_position_card)
                updateDeviceType = "10"
            }
            -8 -> { //欧姆龙血压计
                binding.tvTitleDesc.text = "欧姆龙血压计"
                binding.image.setImageResource(R.mipmap.img_oml_sphyg)
                binding.llVersion.visibility = GONE
            }
            -9 -> { //接警器
                binding.tvTitleDesc.text = "接警器"
                binding.image.setImageResource(R.mipmap.img_guard_care)
                updateDeviceType = "15"
                // Only this case makes the version row visible; the other cases hide it or leave
                // it as it was.
                binding.llVersion.visibility = VISIBLE
            }
            -12 -> {
                // Concatenating with "" produces the String that text receives from the shared
                // constant.
                binding.tvTitleDesc.text = "" + DeviceNameConstant.lbBloodPressSecondName
                binding.image.setImageResource(R.mipmap.img_sphyg_momanometer_second)
                binding.llVersion.visibility = GONE
            }
            -2 -> {
                //定位手环
                binding.tvTitleDesc.text = "定位手环"
                binding.image.setImageResource(R.mipmap.img_oldmantab_bandwatch)
                updateDeviceType = "17"
            }
            -7 -> { //来邦血压计
                binding.tvTitleDesc.text = "" + DeviceNameConstant.lbBloodPressName
                binding.image.setImageResource(R.mipmap.img_sphyg_momanometer)
                binding.llVersion.visibility = GONE
            }
            -3 -> { //监护手表（通话版）
                binding.tvTitleDesc.text = "监护手表(通话版)"
                binding.image.setImageResource(R.mipmap.img_little_phone_watch)
                updateDeviceType = "6"
            }
            9 -> {
                //使用血糖仪样式
                binding.tvTitleDesc.text = "血糖仪"
                // Only this case sets padding, and no other case resets it, so the 15 converted by
                // toDp stays on the title after a later code change.
                binding.tvTitleDesc.setPadding(0, 15.toDp().toInt(), 0, 0)
                binding.image.setImageResource(R.mipmap.img_sugar_device)
                binding.llVersion.visibility = GONE
            }
            20 -> {
                binding.tvTitleDesc.text = "心率呼吸监护垫（WIFI版）"
                updateDeviceType = "19"
                binding.image.setImageResource(R.mipmap.img_little_mattress)
                binding.llVersion.visibility = GONE
            }
            64 -> {
                binding.tvTitleDesc.text = "心率呼吸监护带（WIFI版）"
                updateDeviceType = "19"
                binding.image.setImageResource(R.mipmap.img_device_bind_bed_tape)
                binding.llVersion.visibility = GONE
            }
            21 -> {
                binding.tvTitleDesc.text = "心率呼吸监护垫（4G版）"
                updateDeviceType = "19"
                binding.image.setImageResource(R.mipmap.img_little_mattress)
                binding.llVersion.visibility = GONE
            }
            else -> {}
        }

        //设置顶部绑定标题
        when (mSuitType) {
            -1 -> { //表示监护手表
                binding.tvTopTitle.text = "监护手表绑定:"
            }
            -2 -> {
                //定位手环
                binding.tvTopTitle.text = "定位手环绑定:"
            }
            -3 -> { //监护手表（通话版）
                binding.tvTopTitle.text = "监护手表(通话版)绑定:"
            }
            -4 -> { //表示定位器
                binding.tvTopTitle.text = "求救定位器绑定:"
            }
            -5 -> { //表示定位卡
                binding.tvTopTitle.text = "求救定位器绑定:"
            }
            -6 -> { //通讯版定位卡
                binding.tvTopTitle.text = "求救定位器绑定:"
            }
            -7 -> { //来邦血压计
                binding.tvTopTitle.text = "来邦血压计 绑定:"
            }
            -8 -> { //欧姆龙血压计
                binding.tvTopTitle.text = "欧姆龙血压计绑定:"
            }
            -9 -> { //接警器
                binding.tvTopTitle.text = "接警器绑定:"
            }
            -10 -> {//智能拐
                binding.tvTopTitle.text = "智能拐杖绑定:"
                // The identifier label is set here only for -10 and -11; other codes keep the
                // layout's label, and setTvMessage rewrites it for -10, 20 and 21.
                binding.tvMacPre.text = "设备ID:    "
            }
            -11 -> {//求救定位器
                binding.tvTopTitle.text = "求救定位器绑定:"
                binding.tvMacPre.text = "IMEI:    "
            }
            -12 -> {
                binding.tvTopTitle.text = "来邦血压计 绑定:"
            }

            9 -> binding.tvTopTitle.text = "血糖仪绑定:"
            //心率呼吸监护垫4G 和 wifi 版本
            20, 21 -> binding.tvTopTitle.text = "心率呼吸监护垫绑定:"
            64 -> { //心率呼吸带
                binding.tvTopTitle.text = "心率呼吸监护带绑定:"
            }
            else -> {}
        }
    }

    //隐藏绑定状态文本
    fun hideWhetherBindDevice() {
        // Hides the status text that setRightText writes, without changing its content.
        binding.macText.visibility = GONE
    }

    fun hideEnter() {
        binding.enter.visibility = GONE
    }


    /**
     * A non-empty identifier shows it, enables unbinding and sets the status to bound; null or ""
     * clears it and asks to bind. For example ("", "1.0") hides unbind, shows "去绑定" and version
     * "1.0".
     */
    fun setTvMessage(bandMac: String?, bandVersion: String?) {
        if (!TextUtils.isEmpty(bandMac)) {
            binding.tvBandMac.text = bandMac
            untieCanClick(true)
            setRightText("已绑定")
        } else {
            untieCanClick(false)
            binding.tvBandMac.text = ""
            setRightText("去绑定")
        }

        if (!TextUtils.isEmpty(bandVersion)) {
            binding.tvBandVersion.text = bandVersion
        } else {
            binding.tvBandVersion.text = ""
        }

        // This override depends on the stored code, so setmSuitType must run before this method
        // for the label to match the device.
        when(mSuitType){
            20, 21 -> {
                binding.tvMacPre.text = "ID:    "
            }
            -10 -> {//智能拐
                binding.tvMacPre.text = "设备ID:    "
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    fun setRightText(macText: String) {
        // The local copy is never reassigned; it only shadows the parameter.
        var macText = macText
        // An empty string skips the colour change but still clears the text.
        if (!TextUtils.isEmpty(macText)) {
            //trim 处理
            if ((macText.trim { it <= ' ' } != "已绑定")) {
                if (macText.trim { it <= ' ' } != "已扫描") { if (macText.trim { it <= ' ' } != "已对码") {
                    binding.macText.setTextColor(context.resources.getColor(R.color.lightblack))
                } else {
                    binding.macText.setTextColor(context.resources.getColor(R.color.textGray))
                }
                } else {
                    binding.macText.setTextColor(context.resources.getColor(R.color.textGray))
                }
            } else {
                binding.macText.setTextColor(context.resources.getColor(R.color.textGray))
            }
        }
        // The untrimmed string is shown, so surrounding spaces stay visible.
        binding.macText.text = macText
    }

    /**
     * 是否是最新的一个版本的描述 (0表示有新版本，需要升级，并展示升级按钮)  (1表示已是最新版本) 其他值表示不展示
     */
    fun showIsTheLeasetVersionDesc(isLatestVersion: String?) {
        // Null or empty hides the prompt, just like any value other than "0" or "1".
        if (!TextUtils.isEmpty(isLatestVersion)) {
            binding.tvTheLatestVersionDesc.visibility = VISIBLE
            if (isLatestVersion == "0") {
                binding.tvTheLatestVersionDesc.text = "去升级 >>"
                binding.tvTheLatestVersionDesc.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.bottomblue
                    )
                )

                // updateDeviceType and mSuitType are read at tap time, so a card set to -4 sends
                // "10" with -4 to deviceUpdate.
                binding.tvTheLatestVersionDesc.clickWithTrigger {
                    //升级固件
                    unBindClickListen!!.deviceUpdate(updateDeviceType, mSuitType)
                }
            } else if (isLatestVersion == "1") {
                binding.tvTheLatestVersionDesc.text = "(已是最新版本)"
                binding.tvTheLatestVersionDesc.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.cycle_image_bg
                    )
                )
            } else {
                // Any other value hides the view; a later "0" or "1" shows it again.
                binding.tvTheLatestVersionDesc.visibility = GONE
            }
        } else {
            binding.tvTheLatestVersionDesc.visibility = GONE
        }
    }


    /**
     * Every callback gets the stored device code; deviceUpdate also gets the firmware update type
     * string chosen by setmSuitType.
     */
    interface UnBindClickListen {
        fun unbindClick(suitType: Int)
        fun deviceUpdate(updateDeviceType: String, suitType: Int)

        //进入扫描页面
        fun scanDevice(suitType: Int)
    }
}
