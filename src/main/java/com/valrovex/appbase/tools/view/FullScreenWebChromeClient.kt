package com.valrovex.appbase.tools.view

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Chrome client for the app's plain WebViews: while a page shows a full-screen view (a video),
 * the page is hidden and that view is shown over the window; when the page leaves full screen the
 * view is taken down, the page shown again and the page's callback told.
 */
class FullScreenWebChromeClient(private val window: Window?, private val page: View) : WebChromeClient() {
    private var customView: View? = null
    private var callback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        page.visibility = View.GONE
        customView = view
        (window?.decorView as? FrameLayout)?.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        this.callback = callback
        super.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        (window?.decorView as? FrameLayout)?.removeView(customView)
        customView = null
        page.visibility = View.VISIBLE
        callback?.onCustomViewHidden()
        callback = null
        super.onHideCustomView()
    }
}
