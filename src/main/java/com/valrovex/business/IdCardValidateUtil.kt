/*
 * Checks whether an identity number is a valid 18-digit mainland number or matches the Macao
 * pattern, and isRight accepts either kind after trimming (null gives false). The mainland check
 * runs in a fixed order: the format regex, the province prefix, the birth date in characters 7 to
 * 14 through isBirthday, and then the weighted check digit.
 */
package com.valrovex.business

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 身份证号校验：大陆18位居民身份证（地区、出生日期、校验码），以及澳门身份证
 */
object IdCardValidateUtil {

    /** 省级行政区代码（身份证号前两位） */
    private val PROVINCE_CODES = setOf(
        "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
        "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
        "71", "81", "82", "91"
    )

    /** 前17位的加权因子 */
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    /** 加权和模11后对应的校验码 */
    private const val CHECK_CODES = "10X98765432"

    /** 澳门身份证：1、5或7开头，7位数字，校验位可带括号，如 1234567(8) */
    private val MACAO = Regex("^[157][0-9]{6}\\(?[0-9A-Z]\\)?$")

    /**
     * 是否为可查询的证件号：合法的大陆18位身份证号或澳门身份证号
     */
    fun isRight(idCard: String?): Boolean {
        val id = idCard?.trim() ?: return false
        return validateIdCard18(id) || validateMacaoCard(id)
    }

    /**
     * 是否为澳门身份证号
     */
    fun validateMacaoCard(idCard: String?): Boolean {
        val id = idCard?.trim() ?: return false
        return MACAO.matches(id)
    }

    private fun validateIdCard18(id: String): Boolean {
        // The format test comes first, so the substring calls and the digit arithmetic below only
        // see 17 digits plus a digit or X.
        if (!Regex("^[0-9]{17}[0-9Xx]$").matches(id)) return false
        if (id.substring(0, 2) !in PROVINCE_CODES) return false
        if (!isBirthday(id.substring(6, 14))) return false
        var sum = 0
        for (i in 0 until 17) {
            sum += (id[i] - '0') * WEIGHTS[i]
        }
        // The weighted sum of the first 17 digits, taken modulo 11, indexes CHECK_CODES. A sum of
        // 200 gives 200 % 11 = 2, which is 'X'; uppercaseChar lets a lowercase x match.
        return CHECK_CODES[sum % 11] == id[17].uppercaseChar()
    }

    /** yyyyMMdd 为1900年以来、不晚于今天的真实日期 */
    private fun isBirthday(text: String): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling them
        // into the next month.
        format.isLenient = false
        val date = try {
            format.parse(text)
        } catch (e: ParseException) {
            return false
        } ?: return false
        return text.substring(0, 4).toInt() >= 1900 && !date.after(Date())
    }
}
