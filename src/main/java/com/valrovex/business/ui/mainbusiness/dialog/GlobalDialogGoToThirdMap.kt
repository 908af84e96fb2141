/*
 * Shows a full-width, bottom-anchored sheet that sends the user to an external map app to navigate
 * to the coordinate given by lag and lon. onCreate builds the window and then, for each of three
 * navigation apps, checks whether it is installed. An installed app's button opens navigation to
 * destination. A missing app's button is greyed out and opens its store page instead. Every button
 * dismisses the sheet after acting. The back key is swallowed, so the sheet closes only through a
 * button or an outside touch.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.MapNaviUtils
import com.valrovex.business.databinding.ItemGoToThirdMapBinding

class GlobalDialogGoToThirdMap(val mContext: Context, val lag: Double, val lon: Double,private val destination: String = "长者位置") : Dialog(mContext), View.OnClickListener {

    lateinit var binding: ItemGoToThirdMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ItemGoToThirdMapBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws an exception when
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        init()
        // The grey text is only a visual hint: the button still responds, but it leads to
        // gotoDownLoad with that app's package name instead of navigation.
        if (!MapNaviUtils.isBaiduMapInstalled()){
            context.resources.getColor(R.color.darker_gray).apply {
                binding.goToBDMap.setTextColor(this)
            }
            binding.goToBDMap.clickWithTrigger {
                gotoDownLoad("com.baidu.BaiduMap")
                // Dismisses even when no app store exists and only the toast is shown.
                dismiss()
            }
        }
        else{
            binding.goToBDMap.clickWithTrigger {
                // The origin is passed as 0.0, 0.0 with a fixed start label; only the destination
                // coordinates and name come from the constructor.
                MapNaviUtils.openBaiDuNavi(mContext, 0.0, 0.0, "我的位置", lag, lon,destination)
                dismiss()
            }
        }

       if (!MapNaviUtils.isGdMapInstalled()){
            context.resources.getColor(R.color.darker_gray).apply {
                binding.goToGDMap.setTextColor(this)
            }
            binding.goToGDMap.clickWithTrigger {
                gotoDownLoad("com.autonavi.minimap")
                dismiss()
            }
       }
       else{
            binding.goToGDMap.clickWithTrigger {
                MapNaviUtils.openGaoDeNavi(mContext, 0.0, 0.0, "我的位置", lag, lon,destination)
                dismiss()
            }
       }
       if (!MapNaviUtils.isQQMapInstalled()){

            context.resources.getColor(R.color.darker_gray).apply {
                binding.goToQQMap.setTextColor(this)
            }
            binding.goToQQMap.clickWithTrigger {
                gotoDownLoad("com.tencent.map")
                dismiss()
            }
       }
       else{
            binding.goToQQMap.clickWithTrigger {
                MapNaviUtils.openTencentMap(mContext, 0.0, 0.0, "我的位置",lag, lon,destination)
                dismiss()
            }
       }


        binding.tvCancle.clickWithTrigger {  dismiss() }
    }


    private fun gotoDownLoad(packetName: String) {
        val uri: Uri = Uri.parse("market://details?id=${packetName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK allows the launch to succeed even when the dialog's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (BaseApplication.context.packageManager.resolveActivity(intent, 0) == null) {
            ToastUtil.shortShow("您的手机上没有安装应用市场程序")
        } else {
            context.startActivity(intent)
        }
    }

    private fun init() {
        initDialog()
        initView()
    }

    private fun initDialog() {
        val window = window
        window?.apply {
            // Stretches the window to the full screen width in pixels.
            attributes.width = mContext.resources.displayMetrics.widthPixels
            setGravity(Gravity.BOTTOM)
            // Color 0 is fully transparent, so only the inflated layout's own background is
            // visible.
            setBackgroundDrawable(ColorDrawable(0))
        }
        // With the back key blocked below, touching outside is the only way to close the sheet
        // other than its buttons.
        setCanceledOnTouchOutside(true)
        // Swallow the back key so it does not close the dialog
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else false
        }
    }

    private fun initView() {
    }

    override fun onClick(v: View) {}

}
