/*
 * Shows a bundled HTML notice in a WebView under a toolbar whose navigation button closes the
 * screen. onCreate inflates the view binding, sets the status bar color and the content view, and
 * then calls init. init wires the toolbar, configures the WebView and loads the asset page.
 * initWebView runs before loadUrl so that its settings and clients apply to the first load, and
 * network images stay blocked until the WebViewClient reports that the page has finished.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.view.FullScreenWebChromeClient
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityLogoutNoticeBinding

class LogoutNoticeActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras, since nothing is read from the intent.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, LogoutNoticeActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var activityLogoutNoticeBinding: ActivityLogoutNoticeBinding

    override fun getlayoutId(): Int {
        return R.layout.activity_logout_notice
    }

    override fun initActivity() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned first because setContentView and init both read it.
        activityLogoutNoticeBinding =
            ActivityLogoutNoticeBinding.inflate(
                layoutInflater
            )
        super.onCreate(savedInstanceState)

        StatusBarCompat.setStatusBarColor(
            this,
            resources.getColor(R.color.bottomblue)
        )
        setContentView(activityLogoutNoticeBinding.root)
        init()
    }

    private fun init() {
        activityLogoutNoticeBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // 配置WebView
        initWebView()
        // 设置WebView源
        activityLogoutNoticeBinding.webview.loadUrl("file:///android_asset/web/html/logout_notice.html")

    }

    private fun initWebView() {
        // 页面加载完成前不加载网络图片
        activityLogoutNoticeBinding. webview.settings.blockNetworkImage = true
        activityLogoutNoticeBinding.webview.settings.javaScriptEnabled = true
        activityLogoutNoticeBinding.webview.settings.domStorageEnabled = true
        activityLogoutNoticeBinding.webview.settings.allowFileAccess = true
        activityLogoutNoticeBinding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        activityLogoutNoticeBinding.webview.settings.databaseEnabled = true
        FileUtil.getAppPath()
        activityLogoutNoticeBinding.webview.settings.allowFileAccess = true
        // Sets text scaling to 100 percent.
        activityLogoutNoticeBinding.webview.settings.textZoom = 100

        activityLogoutNoticeBinding.webview.webViewClient = object : WebViewClient() {
            // Returning true after loading the URL here keeps every link navigation inside this
            // WebView instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                activityLogoutNoticeBinding.webview.settings.blockNetworkImage = false
            }
        }
        activityLogoutNoticeBinding.webview.webChromeClient = FullScreenWebChromeClient(window, activityLogoutNoticeBinding.webview)
    }

}
