/*
 * Wraps one WebView. The constructor turns on script, DOM storage, file access and wide-viewport
 * settings, then installs a page client and a chrome client. Those clients forward page start,
 * finish and progress, full-screen video and file-choose requests to whichever listeners are set
 * when each callback fires, so listeners can be set or swapped after construction. The owning
 * screen passes its resume, pause and teardown through to the WebView.
 */
package com.valrovex.appbase.tools.util

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 给 WebView 设置常用配置，并把页面加载进度、全屏视频、选择文件转给页面的监听
 */
class WebViewHelper(private val webView: WebView) {

    /**
     * Page start and finish come from the page client; progress comes from the chrome client.
     */
    interface OnPageChangedListener {
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

        fun onPageFinished(view: WebView?, url: String?)

        fun onProgressChanged(view: WebView?, newProgress: Int)
    }

    interface OnVideoListener {
        /**
         * 网页视频进入全屏，view 是要显示的视频画面
         */
        fun enterFullScreen(view: View?)

        fun exitFullScreen()
    }

    interface OnFileChooseListener {
        /**
         * 网页请求选择文件，选好后调用 back.onReceiveValue，取消时传 null
         */
        fun onFileChoose(back: ValueCallback<Array<Uri>>?)
    }

    private var onPageChangedListener: OnPageChangedListener? = null
    private var onVideoListener: OnVideoListener? = null
    private var onFileChooseListener: OnFileChooseListener? = null
    /**
     * Kept from onShowCustomView so that leaving full screen can tell the WebView its view is
     * gone.
     */
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    init {
        val settings = webView.settings
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setAllowFileAccess(true)
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setCacheMode(WebSettings.LOAD_DEFAULT)
        settings.setMediaPlaybackRequiresUserGesture(false)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onPageChangedListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onPageChangedListener?.onPageFinished(view, url)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                onPageChangedListener?.onProgressChanged(view, newProgress)
            }

            // Only the listener displays the video; with no video listener the callback is still
            // stored, but nothing is shown.
            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                customViewCallback = callback
                onVideoListener?.enterFullScreen(view)
            }

            // The listener leaves full screen first; then the stored callback is told and cleared,
            // so a second hide does not notify it again.
            override fun onHideCustomView() {
                onVideoListener?.exitFullScreen()
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }

            override fun onShowFileChooser(
                view: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true claims the request, and the listener must then answer through the
                // callback. With no listener, false is returned and the callback is left
                // untouched.
                val listener = onFileChooseListener ?: return false
                listener.onFileChoose(filePathCallback)
                return true
            }
        }
    }

    fun setOnPageChangedListener(listener: OnPageChangedListener?) {
        onPageChangedListener = listener
    }

    fun setOnViderListener(listener: OnVideoListener?) {
        onVideoListener = listener
    }

    fun setOnFileChoseListener(listener: OnFileChooseListener?) {
        onFileChooseListener = listener
    }

    /**
     * A null url loads an empty string instead.
     */
    fun loadUrl(url: String?) {
        webView.loadUrl(url ?: "")
    }

    fun loadUrl(url: String?, header: Map<String, String>) {
        webView.loadUrl(url ?: "", header)
    }

    fun canGoBack(): Boolean = webView.canGoBack()

    fun onResume() {
        webView.onResume()
    }

    fun onPause() {
        webView.onPause()
    }

    /**
     * 页面销毁时释放 WebView
     */
    fun onDestroyView() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        // After the view is detached from its parent, loading stops and the chrome client is
        // cleared, so late progress, video or chooser callbacks no longer reach the listeners
        // before destroy frees the view.
        webView.stopLoading()
        webView.webChromeClient = null
        webView.destroy()
    }
}
