/*
 * Hex text for byte arrays, where null input gives an empty string.
 */
package com.valrovex.appbase.tools.util

object HexUtils {

    /**
     * 字节数组转十六进制字符串（大写、无分隔），如 {0x56, 0x78} 得到 "5678"
     */
    fun byte2hex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xff maps negative bytes to 0..255, so -1 prints FF rather than
            // FFFFFFFF.
            sb.append(String.format("%02X", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
