/*
 * Shows a full-width bottom dialog with two mutually exclusive check boxes and reports the choice
 * through sureAction. The choose argument picks the initial box: 1 checks the first and any other
 * value checks the second. Tapping Sure closes the dialog and passes 1 if the first box is
 * checked, otherwise 2. The back key is swallowed, so the dialog closes only through the buttons
 * or a touch outside it.
 */
package com.valrovex.business.ui.install.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import androidx.core.app.ComponentActivity
import androidx.lifecycle.LifecycleObserver

import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.databinding.DialogMattressBottomLayoutBinding

class MattressDialogBottom(val mContext: Context, val choose: Int, val sureAction: (Int) -> Unit) :
    Dialog(mContext), LifecycleObserver {

    init {
        if (mContext is Activity) ownerActivity = mContext
        // The dialog registers itself as an observer of the host's lifecycle only when the context
        // is a ComponentActivity.
        if (mContext is ComponentActivity) mContext.lifecycle.addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because the window feature cannot be requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogMattressBottomLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvCancel.clickWithTrigger { cancel() }
        binding.tvSure.clickWithTrigger {
            cancel()
            // If the user unchecks the first box and leaves both unchecked, this branch is false
            // and sureAction gets 2.
            if (binding.checkOne.isChecked) {
                sureAction(1)
            } else {
                sureAction(2)
            }
        }
        initDialog()

        // Each listener reacts only when its box becomes checked, so unchecking a box leaves the
        // other one alone.
        binding.checkOne.setOnCheckedChangeListener { _, b ->
            if (b) binding.checkTwo.isChecked = false
        }
        binding.checkTwo.setOnCheckedChangeListener { _, b ->
            if (b) binding.checkOne.isChecked = false
        }

        binding.tvOneBoard.setOnClickListener { binding.checkOne.isChecked = true }
        binding.oneBoard.setOnClickListener { binding.checkOne.isChecked = true }
        binding.tvTwoBoard.setOnClickListener { binding.checkTwo.isChecked = true }
        binding.twoBoard.setOnClickListener { binding.checkTwo.isChecked = true }
        // This runs after the listeners are attached, so the initial check already follows the
        // rule that only one box can be checked.
        if (choose == 1) binding.checkOne.isChecked = true else binding.checkTwo.isChecked = true
    }

    private fun initDialog() {

        //获取Window
        val window = window!!
        //获取布局参数
        val attributes = window.attributes
        //获取屏幕分辨率
        val metrics = mContext.resources.displayMetrics
        //设置宽度  适应屏幕分辨率宽度
        var w = metrics.widthPixels
        // The width equals the screen width in pixels, so on a 1080-pixel-wide screen the dialog
        // is 1080 px wide.
        attributes.width = w
        //应用布局
        window.attributes = attributes
        //设置window对齐方式
        window.setGravity(Gravity.BOTTOM)
        //设置背景(透明)
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        //设置点击Dialog外部是否取消Dialog
        setCanceledOnTouchOutside(true)
        // The listener returns true for both key-down and key-up of BACK, so back never dismisses
        // the dialog. Other keys return false and keep their default handling.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

    }

}
