/*
 * Hosts a fixed web page in a WebView taken from WebViewManager and placed in a container from the
 * layout, with WebViewHelper handling loading, page progress and fullscreen video. Page callbacks
 * show and hide a progress bar. Video callbacks move the player view into an overlay container and
 * switch between landscape fullscreen and portrait. Activity lifecycle calls are passed on to the
 * helper, and the back key steps back through page history before it closes the screen.
 */
package com.valrovex.business.ui.mainbusiness.activity.my

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.WebViewHelper
import com.valrovex.appbase.tools.util.WebViewManager
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.OpenAppletsUtils
import com.tencent.smtt.sdk.WebView

class HealthWebViewActivity : BaseActivity() {

    lateinit var webView: WebView
    private var webviewContainer: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var fullVideo: FrameLayout? = null
    /**
     * Assigned only at the end of initWebView; onResume, onPause, onDestroy and onKeyDown all use
     * it, so init must finish in onCreate first.
     */
    private lateinit var _webViewHelper: WebViewHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        init()
    }

    private fun init() {
        // Must run before initWebView, which reads progressBar and webviewContainer with !! and
        // would throw if they were still null.
        initView()
        initWebView()

    }

    override fun initActivity() {

    }

    private fun initWebView() {
        progressBar!!.visibility = View.VISIBLE
        webView = WebViewManager.obtain(this)
        // -1 for both sizes is MATCH_PARENT, so the WebView fills the container.
        webviewContainer!!.addView(webView, ViewGroup.LayoutParams(-1, -1))
        val webViewHelper = WebViewHelper(webView)
        webViewHelper.setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar!!.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar!!.visibility = View.GONE
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.progress  = newProgress
            }

        })
        webViewHelper.setOnViderListener(object : WebViewHelper.OnVideoListener {
            // The view from the helper goes into the flVideoContainer overlay, which is raised
            // above the page before the screen turns to landscape.
            override fun enterFullScreen(view: View?) {
                fullVideo?.visibility = View.VISIBLE
                fullVideo?.addView(view)
                fullVideo?.bringToFront()
                //为全屏播放设置横屏属性
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                //全屏代码
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }

            override fun exitFullScreen() {
                // Undoes each step of enterFullScreen: it empties and hides the overlay, sets
                // portrait and clears the fullscreen flag.
                fullVideo?.removeAllViews()
                fullVideo?.visibility = View.GONE

                //设置竖屏属性
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                //清除全屏代码
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        })
        webViewHelper.loadUrl("https://h5.portal.example/health_h5/index.html#/");
        _webViewHelper = webViewHelper;
    }

    override fun getlayoutId() = R.layout.activity_health_web_view;

    private fun initView(){
        webviewContainer = findViewById(R.id.webviewContainer)
        fullVideo = findViewById(R.id.flVideoContainer);
        progressBar = findViewById(R.id.processBar)
        // The same share row is looked up again below to attach its click handler, so hiding it
        // here also removes that handler's effect.
        findViewById<LinearLayout>(R.id.ll_wechat_share).apply {
            // Share is hidden outside the Valrovex app, so the click handler below only takes effect
            // inside it.
            if(!BaseApplication.IS_VALROVEX_APP){
                visibility = View.GONE;
            }
        }
        findViewById<ImageView>(R.id.img_back).clickWithTrigger { finish() };
        findViewById<LinearLayout>(R.id.ll_wechat_share).clickWithTrigger {
            OpenAppletsUtils.getSingleton().shareApplets();
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // The two flags conflict, so each branch clears one before adding the other; while
        // FORCE_NOT_FULLSCREEN is set the status bar stays visible even with FULLSCREEN.
        when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                //显示状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE ->{
                //隐藏状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        // The helper is resumed before the base class, and in onPause it is paused before the base
        // class.
        _webViewHelper.onResume()
        super.onResume()
    }
    override fun onDestroy() {
        // The WebView is released through the helper before the activity itself is torn down.
        _webViewHelper.onDestroyView()
        super.onDestroy()
    }
    override fun onPause() {
        _webViewHelper.onPause()
        super.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed only when the page has history; otherwise the default handling runs.
        // The check goes through the helper, but the WebView is called directly because it is the
        // same view the helper wraps.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            if(_webViewHelper.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
