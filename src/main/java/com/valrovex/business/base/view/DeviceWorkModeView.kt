/*
 * Shows one selectable work-mode option: a description block filled from a DeviceWorkModeBean, a
 * radio button whose state callers set and read, and an optional default label. The layout is
 * inflated and attached to this view during construction, so every method can use binding at once.
 */
package com.valrovex.business.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.valrovex.business.base.bean.normal.DeviceWorkModeBean
import com.valrovex.business.databinding.DeviceWorkModeChangeViewBinding

/*
*@Description
*设备工作模式改变
*/
class DeviceWorkModeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    val binding: DeviceWorkModeChangeViewBinding = DeviceWorkModeChangeViewBinding.inflate(LayoutInflater.from(context),this,true)
    fun setDefaultIsShow(isShow:Boolean){
        if (isShow) binding.tvDefault.visibility = View.VISIBLE  else  binding.tvDefault.visibility = View.GONE
    }
    fun getRadio(): RadioButton {
        return binding.chooseRadio
    }
    /**
     * Status 0 unchecks the radio, -1 hides it without changing its checked state, and any other
     * value, for example 1 or 2, checks it.
     */
    fun setChooseStatus(status:Int){
        when(status){
            0->{binding.chooseRadio.isChecked = false}
           -1->{binding.chooseRadio.visibility = View.GONE}
            else->{binding.chooseRadio.isChecked = true}
        }
    }

    fun isCheck():Boolean{
        return binding.chooseRadio.isChecked
    }
    fun setViewContent(bean:DeviceWorkModeBean){
        binding.tvDeviceMode.text = bean.workModeDes
        binding.tvOne.text = bean.handSosDes
        binding.tvTwo.text = bean.autoSos
        binding.tvThree.text = bean.statistics
        binding.tvFour.text = bean.findElder
        binding.tvFive.text = bean.heartTime
        binding.tvSix.text = bean.workTime
    }

}
