/*
 * Shows one toilet fall-alarm device as a row. It inflates its layout, sets default labels and
 * sends every button click to the FallViewActionInter given through setCallBack. Clicks made
 * before setCallBack do nothing, because the callback is still null. setDeviceMes stores the
 * ToiletBean first and then fills in the MAC, version and name. It stores the bean first because
 * haveBind reads it to decide whether the unbind button shows.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.base.bean.normal.ToiletBean
import com.valrovex.business.databinding.ItemDeviceFallViewBinding

/**
 * 自定义View，适用于遍历新的设备之后进行刷新以及事件的响应分发
 */
class FallDeviceView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {
    var binding: ItemDeviceFallViewBinding
    private var fallViewActionInter: FallViewActionInter? = null
    var deviceIterationNumber: String = "0"
    var toiletBean: ToiletBean? = null


    init {
        // The binding is inflated with attachToParent true, so the row's layout becomes a child of
        // this LinearLayout.
        binding =
            ItemDeviceFallViewBinding.inflate(LayoutInflater.from(context),
                this@FallDeviceView,
                true)
        deviceIterationNumber = "0"
        // These default labels stay until setDeviceMes replaces the device name with the one built
        // from positionDesc.
        binding.tvAddTab.text = "添加洗手间 跌倒报警器"
        binding.tvDeviceName.text = "洗手间 跌倒报警器"

        // The text tab and the image at imageAddView both call addView, and hideAddNewView hides
        // both of them together with line4.
        binding.tvAddTab.clickWithTrigger {
            //添加一个新的设备视图
            fallViewActionInter?.addView()
        }
        binding.tvGoToInstall.clickWithTrigger {
            //添加设备
            fallViewActionInter?.goToInstall(this)
        }
        binding.tvBindStatue.clickWithTrigger {
            //绑定设备
            fallViewActionInter?.goToBinding(this)

        }
        binding.imageAddView.clickWithTrigger {
            fallViewActionInter?.addView()
        }
        binding.tvUnbind.clickWithTrigger {
            // This passes null when setDeviceMes has not been called yet or the bean has no
            // device.
            fallViewActionInter?.unInstall(toiletBean?.device)
        }
    }

    /**
     * 设置要回调给activity
     */
    fun setCallBack(fallInter: FallViewActionInter) {
        fallViewActionInter = fallInter
    }

    /**
     * 设置设备图标
     */
    fun setDeviceImage(deviceResource: Int) {
        binding.imgDeviceIcon.setImageResource(deviceResource)
    }

    /**
     * 设置设备信息
     */
    fun setDeviceMes(deviceMes: ToiletBean) {
        toiletBean = deviceMes

        // A missing device or MAC leaves the text after the label empty instead of showing "null".
        binding.tvMac.text = "MAC:  ${deviceMes.device?.mac ?: ""}"
        binding.tvVersion.text = "版本号:  ${deviceMes.device?.hardwareVersion ?: ""}"
        binding.tvDeviceName.text = "${deviceMes.device?.positionDesc ?: "洗手间"} 跌倒报警器"
        //已经绑定的跌倒报警器展示解绑按钮
        if (BaseApplication.IS_VALROVEX_APP || BaseApplication.HAVE_DEVICE_BINDING) {
            if (this.haveBind()) binding.tvUnbind.visibility =
                View.VISIBLE else binding.tvUnbind.visibility = View.GONE
        } else {
            binding.tvUnbind.visibility = View.GONE
        }

    }

    /**
     * 隐藏添加新设备的入口
     */
    fun hideAddNewView() {
        binding.imageAddView.visibility = View.GONE
        binding.tvAddTab.visibility = View.GONE
        binding.line4.visibility = View.GONE
    }

    /**
     * 跌倒报警器是否已经有了mac地址，代表已绑定
     */
    fun haveBind(): Boolean {
        // This is true only when a device exists and its mac is neither null nor empty.
        return !this.toiletBean?.device?.mac.isNullOrEmpty()
    }

    interface FallViewActionInter {
        fun addView()
        fun goToInstall(view: FallDeviceView)
        fun goToBinding(view: FallDeviceView)
        fun unInstall(deviceBean: ToiletBean.DeviceBean?)
    }
}
