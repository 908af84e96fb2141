/*
 * Static wrappers over android.util.Log for Java and Kotlin callers; the beta flag is checked on
 * each Debug call.
 */
package com.valrovex.appbase.tools.util

import android.util.Log
import com.valrovex.appbase.basebase.BaseApplication
import kotlin.jvm.JvmStatic

/**
 * 调试日志，只在测试版（IS_BETA）输出 Debug 级别
 */
object LogUtil {

    @JvmStatic
    fun Debug(tag: String, msg: String) {
        if (BaseApplication.IS_BETA) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun Erroe(tag: String, msg: String) {
        // Unlike Debug, this has no flag check, so errors are logged whatever IS_BETA holds.
        Log.e(tag, msg)
    }
}
