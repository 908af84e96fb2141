/*
 * Limits text-field input to non-negative decimal text with at most pointLength fraction digits
 * and a value no greater than maxValue. filter builds the text that the edit would produce, runs a
 * chain of checks on the inserted piece and on that result, and returns "" to reject the insertion
 * or null to accept the edit unchanged.
 */
package com.valrovex.business

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import java.math.BigDecimal
import java.util.regex.Pattern

class NumberDecimalInputFilter
/**
 * 继承InputFilter，重写filter 方法，利用正则表达式来过滤输入框的内容<br></br>
 * @param pointLength 设置可以输入的小数点的位数
 */
(//输入框的小数点 后的位数 0==不能有小数
    private var pointLength: Int = 0, //输入的大小
    private var maxValue: BigDecimal = BigDecimal.valueOf(Integer.MAX_VALUE.toLong())
) : InputFilter {
    private var mPattern: Pattern? = null

    init {
        mPattern = Pattern.compile("([0-9]|\\.)*")
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        val dValue = source?.toString() ?: ""
        val dValue1 = dest?.toString() ?: ""

        // value1 is the text the edit would produce. For example, dest "12.3" with dstart = dend =
        // 4 and source "4" gives "12.34".
        val value1 = dValue1.substring(0, dstart) + dValue.substring(start, end) + dValue1.substring(dend)
        // A deletion has an empty source, and returning "" still lets it proceed, so deletions
        // skip every check below.
        if (TextUtils.isEmpty(dValue)) {
            return ""
        }

        if (source == null) {
            return null
        }

        // The pattern matches the inserted text only and lets digits and dots appear in any order,
        // so the checks below cover dot count and placement.
        val matcher = mPattern!!.matcher(source)
        //dest为目标，是输入框已有的字符串
        //source为接下来要输入的字符串
        if (!matcher.matches()) {
            return ""
        }
        //判断是不是不能输入小数点
        if (source.contains(".") && pointLength == 0) {
            return ""
        }

        //已有小数点时不能再输入小数点
        if (dValue1.contains(".")) {
            if (POINTER == dValue) {
                return ""
            }
        }
        // A lone "." as the whole text is rejected, but ".5" passes through to the BigDecimal
        // check.
        if (value1 == POINTER) {
            return ""
        }
        //判断小数点后的位数
        if (value1.contains(".")) {
            val index = value1.indexOf(".")
            // With pointLength 2, "1.234" has its dot at index 1 and 5 - 1 - 1 = 3 fraction
            // digits, so the edit is rejected.
            if (index >= 0 && value1.length - index - 1 > pointLength) {
                return ""
            }
        }

        //值的大小
        try {
            // Text that does not parse is rejected.
            val sumText = BigDecimal(value1)
            Log.e("NumberInputFilter", "sumText:$sumText")
            Log.e("NumberInputFilter", "maxValue:$maxValue")
            // compareTo returns 1 only when the value exceeds maxValue, so a value equal to
            // maxValue is accepted.
            if (sumText.compareTo(maxValue) == 1) {
                Log.e("NumberInputFilter", "sumText > maxValue")
                return ""
            } else {
                Log.e("NumberInputFilter", "sumText <= maxValue")
            }
        } catch (e: Exception) {
            return ""
        }

        return null
    }

    companion object {
        private const val POINTER = "."
        private const val ZERO = "0"
    }
}
