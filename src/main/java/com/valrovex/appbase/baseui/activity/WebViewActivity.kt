/*
 * Shows one of two web documents in a WebView, chosen by an int extra. actionStart puts the extra
 * on the intent. onCreate inflates the binding and sets it as content, then init sets the title,
 * loads the address and only then applies the WebView settings. The back key steps through the
 * WebView history before the activity closes.
 */
package com.valrovex.appbase.baseui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.view.FullScreenWebChromeClient
import com.valrovex.configuration.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivityAPP() {
    /**
     * Stays null until onCreate inflates it. Every access uses safe calls, so a null binding turns
     * each step into a no-op rather than a crash.
     */
    private var activityWebViewBinding: ActivityWebViewBinding? = null

    companion object {
        const val ACTION_TYPE_USERAGREEMENT = 1
        const val ACTION_TYPE_PRICACY_POLICYDIALOG = 2
        private const val ACTION_TYPE = "actionType"

        /**
         * actionType should be one of the two constants above. Any other value gives an empty
         * path, so the bare base address loads with no title set.
         */
        fun actionStart(context: Context, actionType: Int) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(ACTION_TYPE, actionType)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityWebViewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(activityWebViewBinding?.root)
        init()
    }

    private fun init() {
        activityWebViewBinding?.toolbar?.setNavigationOnClickListener {
            finish()
        }
        // For the privacy page, the current time in milliseconds is appended as a query. Each
        // opening therefore requests a different address, so a copy cached under an earlier
        // address is not matched.
        val stringUrl = when (actionType) {
            ACTION_TYPE_USERAGREEMENT -> {
                activityWebViewBinding?.tvCenterTitle?.text = "示例应用用户协议"
                "app/userAgreement.html"
            }
            ACTION_TYPE_PRICACY_POLICYDIALOG -> {
                activityWebViewBinding?.tvCenterTitle?.text = "示例应用隐私政策"
                "app/privacyPolicy.html?" + System.currentTimeMillis()
            }
            else -> ""
        }
        // Loading starts here, before initWebView runs, so the first request is made before the
        // settings below are applied.
        activityWebViewBinding?.webview?.loadUrl(BaseApi.MAIN_RESOURCE_API + stringUrl)
        this.initWebView()
    }

    /**
     * When the extra is missing, this falls back to the user agreement.
     */
    private val actionType: Int
        get() = intent.getIntExtra(ACTION_TYPE, ACTION_TYPE_USERAGREEMENT)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activityWebViewBinding?.webview?.canGoBack() == true) {
                // When the entry one step back has the same address as this page, both are
                // stepped over at once. The key is consumed while history remains; the activity
                // finishes only when there is none.
                var backUrl = activityWebViewBinding?.webview?.url.toString()
                val history = activityWebViewBinding?.webview?.copyBackForwardList()
                val index = history?.currentIndex ?: 0
                // Example: the current index is 3 and the entry at 2 has the same address as the
                // current page. goBackOrForward(-2) then lands on entry 1. The check index >= 2
                // ensures both steps back exist.
                if (index >= 2 && history?.getItemAtIndex(index - 1)?.url == backUrl) {
                    activityWebViewBinding?.webview?.goBackOrForward(-2)
                } else {
                    activityWebViewBinding?.webview?.goBack()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initWebView() {
        // Network images stay blocked until onPageFinished clears this flag again.
        activityWebViewBinding?.webview?.settings?.blockNetworkImage = true
        activityWebViewBinding?.webview?.settings?.setSupportZoom(true)
        activityWebViewBinding?.webview?.settings?.builtInZoomControls = true
        activityWebViewBinding?.webview?.settings?.javaScriptEnabled = true
        activityWebViewBinding?.webview?.settings?.domStorageEnabled = true
        activityWebViewBinding?.webview?.settings?.allowFileAccess = true
        activityWebViewBinding?.webview?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        activityWebViewBinding?.webview?.settings?.databaseEnabled = true
        FileUtil.getAppPath()
        activityWebViewBinding?.webview?.settings?.allowFileAccess = true
        activityWebViewBinding?.webview?.settings?.textZoom = 100
        activityWebViewBinding?.webview?.settings?.setSupportZoom(true)
        activityWebViewBinding?.webview?.settings?.builtInZoomControls = true
        activityWebViewBinding?.webview?.settings?.displayZoomControls = false
        activityWebViewBinding?.webview?.settings?.loadWithOverviewMode = true
        activityWebViewBinding?.webview?.settings?.useWideViewPort = true
        // Every navigation is loaded into this same WebView. Returning true tells WebView the URL
        // has been handled, so it does not load it a second time.
        activityWebViewBinding?.webview?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                activityWebViewBinding?.webview?.getSettings()?.blockNetworkImage = false
            }
        }
        // The chrome client receives the activity window along with the WebView itself.
        activityWebViewBinding?.webview?.let { it.webChromeClient = FullScreenWebChromeClient(window, it) }
    }
}
