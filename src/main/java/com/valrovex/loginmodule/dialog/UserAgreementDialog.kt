/*
 * Shows a modal, untitled dialog with a WebView that loads the user agreement page from
 * BaseApi.MAIN_RESOURCE_API, and reports the choice to an optional SelectListener through agree or
 * refuse. The constructor registers the dialog as a lifecycle observer when the context is a
 * ComponentActivity, so the host's ON_DESTROY dismisses it if it is still showing. onCreate
 * inflates the binding, sizes the window, and then wires the buttons and the WebView. binding is
 * lateinit and is only usable from onCreate onward.
 */
package com.valrovex.loginmodule.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.view.FullScreenWebChromeClient
import com.valrovex.loginmodule.databinding.ItemUserAgreementBinding

/**
 * description: 用户协议和隐私政策
 */
class UserAgreementDialog(
    val mContext: Context,
    var mTimeDownLoad: Int,
    mSelectListener: SelectListener?
) :
    Dialog(mContext), LifecycleObserver {
    /**
     * When this is null, neither button calls anything or dismisses the dialog.
     */
    val mSelectListener: SelectListener?
    private var scrollEnd = false
    lateinit var binding: ItemUserAgreementBinding

    interface SelectListener {
        fun agree()
        fun refuse()
    }

    /**
     * ownerActivity is set only for an Activity context, and the observer is added only for an
     * androidx.core ComponentActivity. Any other context gets no automatic dismissal on destroy.
     */
    init {
        if (mContext is Activity) {
            ownerActivity = mContext
        }

        this.mSelectListener = mSelectListener
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ItemUserAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialogView()
        binding.webScrollView.setOnTouchListener { _, _ ->
            scrollEnd = binding.webScrollView.getChildAt(0).measuredHeight <= binding.webScrollView.scrollY + binding.webScrollView.height
            false
        }
        // Runs after setContentView because the click listeners and WebView setup read views from
        // binding.
        init()
    }

    private fun initDialogView() {
        window!!.let {
            val params = it.attributes
            // The width is 80% of the screen width, for example 1080 px gives 864 px. The height
            // is left as the window already has it.
            params.width = (mContext.resources.displayMetrics.widthPixels * 0.8).toInt()
            it.attributes = params
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows
            // behind the content.
            it.setBackgroundDrawable(ColorDrawable(0))
            setCanceledOnTouchOutside(false)
        }
        // Returning true for the back key consumes it so back never closes the dialog, while other
        // keys pass through. With touch-outside cancel disabled, only the two buttons can close
        // it.
        setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun init() {
        initClickListener()
        initWebView()
    }


    private fun initWebView() {
        binding.webview.settings.apply {
            // Network images stay blocked until onPageFinished turns them back on.
            blockNetworkImage = true
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
            allowFileAccess = true
            textZoom = 100
        }

        binding.webview.loadUrl(BaseApi.MAIN_RESOURCE_API + "app/" + "userAgreement.html")

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Every link is loaded in this same WebView instead of being handed to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Turns images back on once the page has loaded, so they load after the text.
                binding.webview.settings.blockNetworkImage = false
            }

        }

        binding.webview.webChromeClient = FullScreenWebChromeClient(window, binding.webview)
    }

    private fun initClickListener() {
        binding.tvAgree.clickWithTrigger {
            if (mSelectListener != null) {
                mSelectListener.agree()
                dismiss()
            }
        }

        binding.tvRefuse.clickWithTrigger {
            if (mSelectListener != null) {
                mSelectListener.refuse()
                dismiss()
            }
        }
    }


    /**
     * Dismisses a dialog that is still showing when the host activity is destroyed, so the dialog
     * window does not outlive its activity.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        if (this.isShowing) {
            this.dismiss()
        }
    }
}
