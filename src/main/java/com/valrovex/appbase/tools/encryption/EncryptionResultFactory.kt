/*
 * Turns a password into the hex MD5 string that is sent in its place, using Md5Util's hex
 * formatting.
 */
package com.valrovex.appbase.tools.encryption

import java.security.MessageDigest
import kotlin.jvm.JvmStatic

/**
 * 密码在发给服务器前统一经这里加密（注册、登录、校验、修改/找回密码用同一结果）
 */
object EncryptionResultFactory {

    /**
     * @return 密码 UTF-8 字节的 MD5，32 位小写十六进制
     */
    @JvmStatic
    fun getEncryptionResult(password: String): String {
        // Fixing the charset to UTF-8 keeps the digest independent of the device's default
        // charset.
        val digest = MessageDigest.getInstance("MD5").digest(password.toByteArray(Charsets.UTF_8))
        return Md5Util.toHex(digest)
    }
}
