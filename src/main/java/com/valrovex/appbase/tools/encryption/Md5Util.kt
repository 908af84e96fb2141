/*
 * MD5 helpers that produce lowercase hex strings, either for a file's contents or, through toHex,
 * for any digest.
 */
package com.valrovex.appbase.tools.encryption

import java.io.File
import java.security.MessageDigest
import kotlin.jvm.JvmStatic

object Md5Util {

    /**
     * 文件的 MD5，32 位小写十六进制，用于和服务器给的 mdKey 比较；文件不存在时返回 ""
     */
    @JvmStatic
    fun MD5File(file: File): String {
        // isFile is false for a missing path and for a directory alike, so both return "".
        if (!file.isFile) return ""
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val len = input.read(buffer)
                if (len == -1) break
                digest.update(buffer, 0, len)
            }
        }
        return toHex(digest.digest())
    }

    internal fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // The mask turns a negative byte such as -1 into 255, giving "ff". Each byte always
            // yields exactly two characters.
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
