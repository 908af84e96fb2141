/*
 * Shortens display names: null, empty or the literal text "null" becomes empty, and longer names
 * keep six characters plus "...".
 */
package com.valrovex.appbase.tools.util

object NameUtil {

    fun showAbbreviationsName(fullName: String?): String {
        if (fullName.isNullOrEmpty() || fullName == "null") {
            return ""
        }
        if (fullName.length <= 6) {
            return fullName
        }
        val substring = fullName.substring(0, 6)
        return "$substring..."
    }
}
