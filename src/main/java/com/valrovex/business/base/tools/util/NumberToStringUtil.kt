/*
 * Number-to-text helpers: Chinese numerals for integers, plus small zero-padded hex formatters.
 */
package com.valrovex.business.base.tools.util

object NumberToStringUtil {
    private val CN_NUM = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private val CN_UNIT = arrayOf(
        "", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"
    )

    /**
     * Builds digit+unit pairs from the lowest digit up, then collapses zeros with regexes, so 105
     * first becomes 一百零十五 and ends as 一百零五; zero or negative input returns an empty string.
     */
    fun int2chineseNum(intNum: Int): String {
        var intNum = intNum
        val buffer = StringBuffer()
        var i = 0
        while (intNum > 0) {
            buffer.insert(0, CN_NUM[intNum % 10] + CN_UNIT[i])
            intNum /= 10
            i++
        }
        var ss = buffer.toString()
        // Runs in this order so that zero runs are merged before the trailing zero is dropped; 10
        // goes 一十零 to 一十, then to 十.
        ss = ss.replace(Regex("零[千百十]"), "零")
        ss = ss.replace(Regex("零+万"), "万")
        ss = ss.replace(Regex("零+亿"), "亿")
        ss = ss.replace(Regex("亿万"), "亿零")
        ss = ss.replace(Regex("零+"), "零")
        ss = ss.replace(Regex("零$"), "")
        ss = when {
            ss.startsWith("一十") -> ss.replaceFirst("一十", "十")
            else -> ss
        }
        return ss
    }

    /**
     * 2位宽度16进制 格式化
     */
    fun twoLengthHexLengthFormat(s: String): String {
        // Left-pads to width 2 and turns the padding spaces into zeros, so "a" gives "0a"; longer
        // input is not cut.
        return String.format("%2s",s).replace(" ","0")
    }



    fun toHex(str: String): String {
        val buffer = StringBuffer()
        for (char in str) {
            // Each char is written as its code point in hex, padded to two digits when below 16.
            buffer.append(format2String(char.toInt()))
        }
        return buffer.toString()
    }

    fun format2String(value: Int): String {
        return if (value < 16) {
            "0" + Integer.toHexString(value)
        } else {
            Integer.toHexString(value)
        }
    }

}
