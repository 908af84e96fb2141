/*
 * Vendor checks that compare Build.BRAND or Build.MANUFACTURER against fixed names, counting Redmi
 * as Xiaomi and Honor as Huawei.
 */
package com.valrovex.appbase.tools.util

import android.os.Build
import kotlin.jvm.JvmStatic

/**
 * 按手机厂商区分保活/通知的处理
 */
object KeepAliveUtil {

    @JvmStatic
    fun isXiaomi(): Boolean = isBrand("xiaomi") || isBrand("redmi")

    @JvmStatic
    fun isHuawei(): Boolean = isBrand("huawei") || isBrand("honor")

    @JvmStatic
    fun isSamsung(): Boolean = isBrand("samsung")

    private fun isBrand(name: String): Boolean {
        // Whole-string, case-insensitive match: "HUAWEI" matches but "huawei-x" does not; a null
        // field counts as no match.
        return Build.BRAND?.equals(name, ignoreCase = true) == true ||
                Build.MANUFACTURER?.equals(name, ignoreCase = true) == true
    }
}
