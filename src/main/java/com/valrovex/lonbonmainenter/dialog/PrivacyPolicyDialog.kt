/*
 * Shows a modal consent dialog, 80% of the screen width, whose text links open the user agreement
 * and privacy policy pages. Back presses are swallowed and outside touches are ignored, so it
 * closes through its two buttons. Each button dismisses the dialog and then calls the matching
 * ClickListern method, and agreeing first writes showUserAgreement as true. When built with a
 * ComponentActivity, it observes that activity's lifecycle and dismisses itself on destroy.
 */
package com.valrovex.lonbonmainenter.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.WebLoadActivity
import com.valrovex.appbase.baseui.activity.WebViewActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.lonbonmainenter.databinding.DialogPrivacyPolicyBinding

class PrivacyPolicyDialog(context: Context,clickListern:ClickListern) :Dialog(context),
    LifecycleObserver {
    var clickListern:ClickListern=clickListern
    lateinit var binding: DialogPrivacyPolicyBinding
    init {
        if (context is Activity){
            setOwnerActivity(context)
        }
        if (context is ComponentActivity){
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DialogPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            val layoutParams=it.getAttributes()
            layoutParams.width=(context.resources.displayMetrics.widthPixels*0.8).toInt()
            it.attributes = layoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));//设置window背景
            setCanceledOnTouchOutside(false)
            // 屏蔽返回键
            setOnKeyListener { dialog, keyCode, event ->
                keyCode== KeyEvent.KEYCODE_BACK
            }
        }
        init()
        initClick()
    }
    private fun init(){
        val mes= String.format("您可通过阅读完整的%s和%s来了解详细信息。","《示例平台用户协议》", "《示例平台隐私政策》")
        val spannable=SpannableStringBuilder(mes)
        val colorSpan= ForegroundColorSpan(Color.parseColor("#09A0E9"))
        // A separate span object is needed because setting the same span object again only moves
        // it to the new range.
        val colorSpan2= ForegroundColorSpan(Color.parseColor("#09A0E9"))
        // The text after the second closing bracket is eight characters long, so this is the
        // exclusive end just past that bracket; editing the trailing text shifts this range.
        val index = mes.length - 8
        // The first range runs from the first opening bracket through its closing bracket, with
        // plus one so the closing bracket is included.
        spannable.setSpan(colorSpan, mes.indexOf("《",0),mes.indexOf("》")+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(colorSpan2, mes.indexOf("《",mes.indexOf("》")+1), index, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.actionStart(context, 1)
            }

            // Not calling super leaves out both the underline and the default link colour, so the
            // blue foreground span stays visible.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebLoadActivity.startActivity(context, BaseApi.POLICY, "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannable.setSpan(clickableSpan1, mes.indexOf("《",0),mes.indexOf("》")+1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(clickableSpan2, mes.indexOf("《",mes.indexOf("》")+1), index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what routes taps to the clickable spans, and the transparent
        // highlight hides the tap flash.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        binding.tvAgreement.text = spannable
    }
    private fun initClick(){
        binding.tvExit.clickWithTrigger {
            dismiss()
            clickListern.exit()
        }
        binding.tvAgree.clickWithTrigger {
            SpUtils.preferencesEdit.putBoolean("showUserAgreement",true)
            dismiss()
            clickListern.agree()
        }
    }
    /**
     * Dismissing the dialog while the owner activity is being destroyed avoids leaking the dialog
     * window.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        if (isShowing) {
            dismiss()
        }
    }
    interface ClickListern{
        fun exit()
        fun agree()
    }
}
