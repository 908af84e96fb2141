/*
 * Shows a bottom-anchored, full-width dialog with a text, an image and two cards. The cancel card
 * only dismisses, while the phone card runs the caller's action with this dialog and then
 * dismisses. On construction it observes the host activity's lifecycle, so the host's destruction
 * dismisses it. Back presses and outside touches are swallowed, so only the cards or the host's
 * destruction close it.
 */
package com.valrovex.business.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.databinding.DialogPhoneDeviceLayoutBinding
import com.valrovex.business.viewmodel.AlarmDialogDealViewModel

class PhoneDeviceClickDialog(
    val mContext: FragmentActivity,
    val showText: String,
    val imageSource: Int,
    val action: (PhoneDeviceClickDialog) -> Unit
) : Dialog(mContext), LifecycleObserver {

    private val dialogViewModel by (mContext as ComponentActivity).viewModels<AlarmDialogDealViewModel>()

    lateinit var binding: DialogPhoneDeviceLayoutBinding

    init {
        // Setting the owner is required, because show() below refuses to display while
        // ownerActivity is null.
        if (mContext is Activity) {
            ownerActivity = mContext
        }
        if (mContext is ComponentActivity) {
            (mContext as ComponentActivity).lifecycle.addObserver(this)
        }
    }

    /**
     * Dismissing on destroy keeps the dialog window from outliving its activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        if (isShowing) dismiss()
    }

    override fun show() {
        // Skips showing once the activity is finishing, when a window can no longer be added to
        // it.
        if (this.ownerActivity != null && !ownerActivity!!.isFinishing) {
            super.show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, and binding must be
        // assigned before initView and initClick read it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPhoneDeviceLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialog()
        initView()
        initClick()
    }

    private fun initView() {
        binding.tvCallDevice.text = showText
        binding.imageDevice.setImageResource(imageSource)
    }

    private fun initClick() {
        binding.cardCancel.clickWithTrigger {
            dismiss()
        }
        binding.cardPhone.clickWithTrigger {
            action.invoke(this)
            dismiss()
        }
    }

    //对话框弹窗初始设置
    private fun initDialog() {
        val window = this.window
        if (window != null) {
            window.attributes.width = mContext.resources.displayMetrics.widthPixels
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setCanceledOnTouchOutside(false)

        this.setOnKeyListener { dialog, keyCode, event ->
            //屏蔽返回按钮的时间
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
