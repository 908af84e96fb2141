@file:JvmName("NameUtilKt")

package com.valrovex.appbase.tools.util

/**
 * Names starting with "来邦" stay whole; all others are cut to six characters.
 */
fun String.toNameShort(): String {
    if (this.startsWith("来邦")) {
        return this
    }
    return NameUtil.showAbbreviationsName(this)
}

/**
 * Same as String.toNameShort(), written as a plain call: toNameShort(name).
 */
@JvmName("toNameShortOf")
fun toNameShort(name: String): String = name.toNameShort()
