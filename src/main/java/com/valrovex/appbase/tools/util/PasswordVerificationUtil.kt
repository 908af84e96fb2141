/*
 * Checks a password against length, forbidden substrings, an allowed-character whitelist and a
 * character-class count. It returns 0 when every rule passes, or a positive code for the first
 * rule broken. passwordIsLegitimate runs all four checks in that order and stops at the first
 * failure. The other three functions each run one of those checks alone, with the same patterns
 * and codes.
 */
package com.valrovex.appbase.tools.util

import java.util.regex.Pattern

object PasswordVerificationUtil {

    private const val ERROR_LENGTH = 1
    private const val ERROR_HAVE_PROHIBIT = 2
    private const val ERROR_HAVE_PROHIBIT_WORD = 3
    private const val ERROR_TO_SIMPLE = 4
    const val RIGHT_PASSWORD = 0

    /**
     * The order sets which code comes back: a 20-character password that also contains a
     * prohibited word returns ERROR_LENGTH (1), not 2.
     */
    fun passwordIsLegitimate(password: String, vararg prohibit: String): Int {
        // 密码长度为 8 - 16 位;  禁止包含 prohibit 中的非空字符串; 密码规则为 数字、大写字母、小写字母、符号必须至少选三种, 禁止存在 空格
        if (password.length > 16 || password.length < 8) return ERROR_LENGTH
        for (s in prohibit) {
            // Empty prohibited strings are skipped, because every string contains the empty string
            // and would otherwise reject all input.
            if (s.isNotEmpty() && password.contains(s)) return ERROR_HAVE_PROHIBIT
        }
        // Whole-string whitelist of digits, ASCII letters and the listed symbols; a space or any
        // non-ASCII character makes matches() fail, so "Abc 12345" returns 3.
        val massPattern = Pattern.compile("[\\da-zA-Z(~!@#\$%^&*\\)_+\\[\\]{}|\\\\;:'\",./<>?]*")
        if (!massPattern.matcher(password).matches()) return ERROR_HAVE_PROHIBIT_WORD
        // 统计出现的字符类型数量, 至少需要三种
        var count = 0
        if (Pattern.compile("\\d").matcher(password).find()) {
            count++
        }
        if (Pattern.compile("[A-Z]").matcher(password).find()) {
            count++
        }
        if (Pattern.compile("[a-z]").matcher(password).find()) {
            count++
        }
        if (Pattern.compile("[(~!@#\$%^&*\\)_+\\[\\]{}|\\\\;:'\",./<>?]").matcher(password).find()) {
            count++
        }
        // Example: "abc12345" has digits and lower case only, so count is 2 and the result is 4;
        // "Abc12345" adds upper case, so count is 3 and the result is 0.
        return if (count < 3) {
            ERROR_TO_SIMPLE
        } else {
            RIGHT_PASSWORD
        }
    }

    fun passwordLengthCheck(password: String): Int {
        return if (password.length > 16 || password.length < 8) ERROR_LENGTH else RIGHT_PASSWORD
    }

    fun passwordHaveThreeType(password: String): Int {
        var count = 0
        if (Pattern.compile("\\d").matcher(password).find()) {
            count++
        }
        if (Pattern.compile("[A-Z]").matcher(password).find()) {
            count++
        }
        if (Pattern.compile("[a-z]").matcher(password).find()) {
            count++
        }
        if (Pattern.compile("[(~!@#\$%^&*\\)_+\\[\\]{}|\\\\;:'\",./<>?]").matcher(password).find()) {
            count++
        }
        return if (count < 3) {
            ERROR_TO_SIMPLE
        } else {
            RIGHT_PASSWORD
        }
    }

    fun passwordHaveSpecialWord(password: String): Int {
        val massPattern = Pattern.compile("[\\da-zA-Z(~!@#\$%^&*\\)_+\\[\\]{}|\\\\;:'\",./<>?]*")
        return if (massPattern.matcher(password).matches()) RIGHT_PASSWORD else ERROR_HAVE_PROHIBIT_WORD
    }
}
