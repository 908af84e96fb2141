/*
 * Shows a local HTML notice about cancelling the account in a WebView, and lets the user agree or
 * refuse. The confirm button is enabled only while the agreement checkbox is checked. Confirming
 * asks LogoutViewModel to log out and watches the LiveData it returns. On status 200 the activity
 * closes every activity, sets the stored LOGIN_SUCCESS flag to false and routes to the login
 * screen. Any other status only shows the returned message.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.SpUtilApp
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.view.FullScreenWebChromeClient
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityLogoutConfirmBinding
import com.valrovex.business.viewmodel.LogoutViewModel

class LogoutConfirmActivity : BaseActivity() {

    private val logoutViewModel: LogoutViewModel by viewModels()
    private lateinit var activityLogoutConfirmBinding: ActivityLogoutConfirmBinding
    override fun getlayoutId(): Int {
        return R.layout.activity_logout_confirm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate and set as the content view after it, and
        // init runs last because every listener it attaches reaches its views through this
        // binding.
        activityLogoutConfirmBinding = ActivityLogoutConfirmBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        setContentView(activityLogoutConfirmBinding.getRoot())
        init()
    }

    override fun initActivity() {

    }

    private fun init() {
        activityLogoutConfirmBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Settings and clients are applied before loadUrl so that they cover the first page load,
        // including the image block that onPageFinished later lifts.
        initWebView()
        // 读取本地文件
        activityLogoutConfirmBinding.webview.loadUrl("file:///android_asset/web/html/logout_confirm.html")
        // The confirm button's enabled state and background follow the checkbox on every change,
        // so logout can only be started while the box is checked.
        activityLogoutConfirmBinding.checkAgree.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    activityLogoutConfirmBinding.tvConfirm.setBackgroundResource(R.drawable.button_enable)
                    activityLogoutConfirmBinding.tvConfirm.isEnabled = true
                } else {
                    activityLogoutConfirmBinding.tvConfirm.setBackgroundResource(R.drawable.button_unable)
                    activityLogoutConfirmBinding.tvConfirm.isEnabled = false
                }
            }
        })
        activityLogoutConfirmBinding.tvLogoutAgreement.clickWithTrigger {  //注销须知
            LogoutNoticeActivity.actionStart(this)
        }
        activityLogoutConfirmBinding.tvConfirm.clickWithTrigger {  //同意
            logout()
        }
        activityLogoutConfirmBinding.tvRefuse.clickWithTrigger {  //不同意
            finish()
        }
    }

    private fun logout() {
        // The dialog is cancelled first thing in the observer, whatever the result, so it closes
        // on success, on an error status and on a null result alike.
        DialogLoadingUtils.showLoading(this, "请稍后")
        logoutViewModel.logout().observe(this){
            DialogLoadingUtils.cancel()
            // A null result shows nothing, and the user stays on this screen.
            if (it != null) {
                if (it.status == NetWorkConfig.CODE_200) {
                    ToastUtil.shortShow(it.msg)
                    // Every activity is finished and the login flag is cleared before navigating.
                    // Because navigation() is called without a context, FLAG_ACTIVITY_NEW_TASK
                    // lets the login screen start after all activities are gone.
                    BaseApplication.finishAllActivity()
                    SpUtilApp.putBoolean(BaseApplication.getContext(), "LOGIN_SUCCESS", false)
                    ARouter.getInstance().build("/login/LoginAndRegisterActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                } else {
                    ToastUtil.shortShow(it.msg)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Network images stay blocked until onPageFinished unblocks them, so the page text can
        // render before the images load.
        activityLogoutConfirmBinding.webview.settings.blockNetworkImage = true;
        activityLogoutConfirmBinding.webview.settings.javaScriptEnabled = true
        activityLogoutConfirmBinding.webview.settings.domStorageEnabled = true
        activityLogoutConfirmBinding.webview.settings.allowFileAccess = true
        activityLogoutConfirmBinding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        activityLogoutConfirmBinding.webview.settings.databaseEnabled = true
        FileUtil.getAppPath()
        activityLogoutConfirmBinding.webview.settings.allowFileAccess = true
        activityLogoutConfirmBinding.webview.settings.textZoom = 100
        /**设置H5界面*/
        activityLogoutConfirmBinding.webview.setWebViewClient(object : WebViewClient() {
            // Each requested URL is loaded again in this same WebView, and returning true marks
            // the request as handled here instead of passing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, str: String): Boolean {
                view.loadUrl(str)
                return true
            }

            override fun onPageFinished(webView: WebView, str: String) {
                super.onPageFinished(webView, str)
                activityLogoutConfirmBinding.webview.settings.blockNetworkImage = false;
            }
        })
        // FullScreenWebChromeClient is given the window and the WebView, which it needs to handle
        // full-screen content.
        activityLogoutConfirmBinding.webview.setWebChromeClient(FullScreenWebChromeClient(window, activityLogoutConfirmBinding.webview))
    }
    companion object {
        /**
         * Starts this screen with a plain intent that carries no extras, since everything it shows
         * comes from the bundled HTML and the user's choices.
         */
        fun actionStart(
            context: Context){
            val intent = Intent(context, LogoutConfirmActivity::class.java)
            context.startActivity(intent)
        }
    }
}
