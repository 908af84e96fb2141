/*
 * Shows a web page, taken from the "url" intent extra, in a WebView obtained from WebViewManager,
 * with a toolbar titled from "videoTitle" and a progress bar. onCreate runs initView to find the
 * views, then initWebView to add the WebView and wire a WebViewHelper. The helper's page callbacks
 * drive the progress bar, and its video callbacks move a full-screen view into a separate frame
 * while hiding the toolbar. Lifecycle events and the back key are passed to the helper, so the
 * helper must be built in onCreate before any of them arrive.
 */
package com.valrovex.business.ui.mainbusiness.activity.my

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.util.WebViewHelper
import com.valrovex.appbase.tools.util.WebViewManager
import com.valrovex.business.R
import com.tencent.smtt.sdk.WebView

class VideoWebViewActivity : BaseActivity() {
    override fun getlayoutId(): Int {
        return R.layout.activity_video_web_view
    }

    private var webviewContainer: LinearLayout? = null

    lateinit var webView: WebView
    private lateinit var _webViewHelper: WebViewHelper

    private var fullVideo: FrameLayout? = null

    private var progressBar: ProgressBar? = null

    /**
     * init runs here so that the lateinit _webViewHelper is assigned before onResume reads it,
     * which would otherwise throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        init()
    }

    override fun initActivity() {

    }

    /**
     * initView must run first because initWebView dereferences progressBar and webviewContainer
     * with !!, which throws while they are still null.
     */
    private fun init() {
        initView()

        initWebView()
    }


    private fun initWebView() {
        // The bar is shown before loading starts, so it is visible during the first load until
        // onPageFinished hides it.
        progressBar!!.visibility = View.VISIBLE
        webView = WebViewManager.obtain(this)
        webviewContainer!!.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        _webViewHelper = WebViewHelper(webView).apply {//设置监听
            setOnPageChangedListener(object : WebViewHelper.OnPageChangedListener {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    progressBar!!.visibility = View.VISIBLE

                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    progressBar!!.visibility = View.GONE
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // The value is passed through without scaling; for example, newProgress 40
                    // sets progress to 40.
                    progressBar?.progress = newProgress
                }
            })
            setOnViderListener(object : WebViewHelper.OnVideoListener {
                // The given view is added to fullVideo and raised above the page, and the toolbar
                // and status bar are hidden; exitFullScreen undoes each of these steps.
                override fun enterFullScreen(view: View?) {
                    fullVideo?.visibility = View.VISIBLE
                    fullVideo?.addView(view)
                    fullVideo?.bringToFront()
                    mToolbar?.visibility = View.GONE
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }

                override fun exitFullScreen() {
                    // Clearing the frame drops the view added in enterFullScreen, so the hidden
                    // frame is left empty.
                    fullVideo?.removeAllViews()
                    fullVideo?.visibility = View.GONE
                    mToolbar?.visibility = View.VISIBLE
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            })
            // Loading starts only after both listeners are set, so callbacks from the first page
            // reach them.
            loadUrl(intent.getStringExtra("url"))
        }
    }

    private fun initView() {
        //WebView容器，必须添加
        webviewContainer = findViewById(R.id.webviewContainer)
        //全屏视频填充的容器
        fullVideo = findViewById(R.id.flVideoContainer)
        progressBar = findViewById(R.id.processBar)

        mToolbar=findViewById(R.id.mToolbar)
        mToolbar?.title = intent.getStringExtra("videoTitle")
        mToolbar?.setTitleMarginStart(0)
        mToolbar?.setNavigationIcon(R.mipmap.img_back)
        mToolbar?.setNavigationOnClickListener {
            // The navigation icon closes the activity at once, unlike the back key, which first
            // steps back through web history.
            finish()
        }

    }

    var mToolbar: Toolbar? = null


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape, the window switches from forced non-fullscreen to fullscreen, and portrait
        // reverses this; other orientations leave the flags unchanged.
        when(newConfig.orientation){

            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }

            else -> {}
        }



    }

    override fun onResume() {
        // The helper is notified before the superclass call, in the same order as onPause and
        // onDestroy.
        _webViewHelper.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        _webViewHelper.onDestroyView()
        super.onDestroy()
    }

    override fun onPause() {
        _webViewHelper.onPause()
        super.onPause()
    }
    /**
     * Back steps through web history while the helper reports there is a page to return to. For
     * example, after following one link, the first Back returns to the start page and the second
     * falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (_webViewHelper.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


}
