/*
 * Keeps at most one spare WebView. prepare builds it when the thread's queue goes idle; obtain
 * hands it out retargeted to the caller's context and queues the next spare; destroy frees
 * whatever is cached.
 */
package com.valrovex.appbase.tools.util

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import com.tencent.smtt.sdk.WebView

/**
 * WebView 预加载：应用启动后空闲时先建好一个 WebView，打开网页时直接取用，减少首次打开的等待
 */
object WebViewManager {

    private val cache = ArrayList<WebView>(1)

    /**
     * Wrapping the context lets its base context be swapped later, when a view built on the
     * application context goes to a screen.
     */
    private fun create(context: Context): WebView = WebView(MutableContextWrapper(context))

    /**
     * 主线程空闲时预先创建一个 WebView（已有缓存时不再创建）
     */
    fun prepare(context: Context) {
        val appContext = context.applicationContext
        // Returning false removes the idle handler after one run, and the empty check keeps
        // repeated prepare calls to a single cached view.
        Looper.myQueue().addIdleHandler {
            if (cache.isEmpty()) {
                cache.add(create(appContext))
            }
            false
        }
    }

    /**
     * 取一个 WebView 给 context 使用：优先取预加载的那个并把它的 context 换成当前页面，然后再预加载下一个
     */
    fun obtain(context: Context): WebView {
        if (cache.isEmpty()) {
            return create(context)
        }
        val webView = cache.removeAt(0)
        (webView.context as? MutableContextWrapper)?.baseContext = context
        prepare(context)
        return webView
    }

    /**
     * 释放预加载的 WebView
     */
    fun destroy() {
        cache.forEach { it.destroy() }
        cache.clear()
    }
}
