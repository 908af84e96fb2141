/*
 * Renders one detail row: a numbered badge, a main detail text that can be partly colored red, and
 * a second auto-description text. The two-argument constructor looks up the views once and keeps
 * them in nullable fields, and each setter dereferences them with !!. setDetailColor with an Int
 * reads back the text currently shown, so setDetail has to be called first, and a later setDetail
 * call drops any red spans.
 */
package com.valrovex.business.base.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.valrovex.business.R

class HeartDetailView : LinearLayout {
    var heartdetailview: TextView? = null
    var hollowNumView: HollowNumView? = null
    var heartdetailviewAuto:TextView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.item_heartdetailview, this)
        heartdetailview = findViewById(R.id.heartdetailview)
        hollowNumView = findViewById(R.id.hollowNumView)
        heartdetailviewAuto = findViewById(R.id.heartdetailviewAuto)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setDetail(detail: String) {
        heartdetailview!!.text = detail
    }

    /**
     * Numbers above 99, such as 100, get the smaller sp_9 dimension so they fit the badge, while 0
     * to 99 use sp_13.
     */
    fun setSerialNumber(number: Int) {
        if (number > 99) {
            hollowNumView!!.setTextSize(resources.getDimension(R.dimen.sp_9))
        } else {
            hollowNumView!!.setTextSize(resources.getDimension(R.dimen.sp_13))
        }
        hollowNumView!!.setText("" + number)
    }

    /**
     * 设置-详情为告警或正常
     *
     * @param colortype 0 时间之后的内容红色；3 最后一段文字红色；4 时间之后的第一段文字红色；其余正常颜色
     */
    fun setDetailColor(colortype: Int) {
        // The base color is reset first, so text outside a red span, and the whole text in the
        // else branch, shows in the normal color.
        heartdetailview!!.setTextColor(Color.parseColor("#333333"))
        when (colortype) {
            0 -> {
                val content0 = heartdetailview!!.getText().toString()
                val spannableString0: Spannable = SpannableStringBuilder(content0)
                if (content0.isEmpty()) {
                } else {
                    // Matches everything after the first HH:mm time and one whitespace, so for
                    // "08:30 fall detected" the span covers "fall detected". Trimming only removes
                    // trailing characters, so the indices still fit the untrimmed builder. Text
                    // without a time gives no match and no span.
                    val res0 = Regex("(?<=\\d{2}:\\d{2}\\s).*").find(content0.trimEnd())
                    // The pattern has no capture groups, so groups holds only the whole match and
                    // one span is set; the end is last + 1 because setSpan takes an exclusive end.
                    res0?.groups?.forEach {
                        spannableString0.setSpan(
                            ForegroundColorSpan(Color.RED),
                            it?.range?.first ?: 0, (it?.range?.last ?: 0) + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                heartdetailview!!.text = spannableString0
            }

            3 -> {
                val content = heartdetailview!!.getText().toString()
                val spannableString: Spannable = SpannableStringBuilder(content)
                if (content.isEmpty()) {
                } else {
                    // Selects the last run of non-whitespace characters, e.g. "120" in "heart rate
                    // 120"; trimming first stops trailing spaces from producing an empty match at
                    // the end.
                    val res1 = Regex("\\S*$").find(content.trimEnd())
                    res1?.groups?.forEach {
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.RED),
                            it?.range?.first ?: 0, (it?.range?.last ?: 0) + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                heartdetailview!!.text = spannableString
            }

            4 -> {
                val content4 = heartdetailview!!.getText().toString()
                val spannableString4: Spannable = SpannableStringBuilder(content4)
                if (content4.isEmpty()) {
                } else {
                    // Works like mode 0 but stops at the next whitespace, so in "08:30 fall
                    // detected" only "fall" turns red.
                    val res = Regex("(?<=\\d{2}:\\d{2}\\s)\\S*").find(content4.trimEnd())

                    res?.groups?.forEach {
                        spannableString4.setSpan(
                            ForegroundColorSpan(Color.RED),
                            it?.range?.first ?: 0, (it?.range?.last ?: 0) + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                heartdetailview!!.text = spannableString4
            }

            else -> {
                heartdetailview!!.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    fun setAutoText(autoDesc:String){
        heartdetailviewAuto!!.text = autoDesc
    }

    /**
     * 设置-详情为告警或正常
     *
     * @param colorString #FF0000 红色  #333333正常
     */
    fun setDetailColor(colorString: String) {
        heartdetailview!!.setTextColor(Color.parseColor(colorString))
    }

    fun setDetailTextSize(textSize: Float) {
        heartdetailview!!.setTextSize(textSize)
    }
}
