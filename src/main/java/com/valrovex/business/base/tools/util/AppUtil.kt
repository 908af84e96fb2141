/*
 * Maps the channel code in BaseApplication.CHANNEL_NAME to the app name shown to users.
 */
package com.valrovex.business.base.tools.util

import com.valrovex.appbase.basebase.BaseApplication

object AppUtil {
    /**
     * 通过渠道返回名字
     */
    fun getAppName(): String {
        // Matching is exact and case-sensitive, and any unlisted channel gets the default name.
        return when (BaseApplication.CHANNEL_NAME) {
            "zw" -> "星河养老App"
            "bl" -> "青松养老App"
            "sg" -> "远山养老App"
            "zl" -> "子女App"
            "wg" -> "晨光养老App"
            "zja" -> "明月助老App"
            "ec" -> "碧水康养App"
            "llk" -> "养老监护App"
            else -> "示例养老App"
        }
    }

}
