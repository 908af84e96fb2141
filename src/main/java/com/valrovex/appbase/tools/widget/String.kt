/*
 * Finds phone numbers and web links in a string and turns them into tappable, coloured spans.
 * getSpeacial runs three regexes and records each hit with its start offset and a type: 0 for a
 * number, 1 for a link. getSpannable puts a ClickableSpan and a ForegroundColorSpan over each hit.
 * Tapping a number dials it, but only when a SIM card is present. Tapping a link opens the given
 * activity with the link in a CLICK_URL extra. isData filters out numeric runs that are really
 * yyyy-MM-dd dates.
 */
package com.valrovex.appbase.tools.widget

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.normal.MatcherBean
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.configuration.R
import com.orhanobut.logger.Logger

import java.text.SimpleDateFormat
import java.util.regex.Pattern

/**
 * 获取手机和网址等特殊内容
 */
private fun String.getSpeacial(): MutableList<MatcherBean>? {
    val beans = mutableListOf<MatcherBean>()
    // Mobile pattern: 11 digits with one of the listed prefixes; the lookarounds reject hits
    // inside a longer digit run.
    val phoneRegex = "(?<!\\d)(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}(?!\\d)"
    // Landline pattern: a digit followed by 4–12 digits or hyphens (5–13 characters in all).
    val telphon = "(?<!\\d)\\d[0-9\\-]{4,12}(?!\\d)"
    val links = "([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)?([wW]{3}.|[wW][aA][pP]).[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]"
    //使用Pattern和Matcher的方式
    val phonepattern = Pattern.compile(phoneRegex)
    val telephonePattern = Pattern.compile(telphon)
    val linksPattern = Pattern.compile(links)
    val phoneMatcher = phonepattern.matcher(this)
    val telephoneMatcher = telephonePattern.matcher(this)
    val linkMatcher = linksPattern.matcher(this)
    while (telephoneMatcher.find()) {
        // For example, "2020-01-05" matches the landline pattern but parses as a date, so it is
        // skipped.
        if (!telephoneMatcher.group().isData()) {
            Logger.d("${telephoneMatcher.group()}不是时间")
            beans.add(MatcherBean(telephoneMatcher.group(), telephoneMatcher.start(), 0))
        }
    }

    while (phoneMatcher.find()) {
        Logger.d(phoneMatcher.group())
        if (!phoneMatcher.group().isData()) {
            beans.add(MatcherBean(phoneMatcher.group(), phoneMatcher.start(), 0))
        }
    }

    while (linkMatcher.find()) {
        beans.add(MatcherBean(linkMatcher.group(), linkMatcher.start(), 1))
    }
    // Returns null instead of an empty list when nothing matches.
    if (beans.size > 0)
        return beans
    else return null
}

/**
 * Same as String.getSpannable, written as a plain call: getSpannable(text, context, activity).
 */
@JvmName("getSpannableOf")
fun getSpannable(text: String, context: FragmentActivity, activity: Class<*>?): SpannableStringBuilder =
    text.getSpannable(context, activity)

/**
 * 给要显示的字符串添加电话号码的可点击style(默认字符串文字及网址文字)
 * @receiver String
 * @param context Activity(实现可点击样式需要)
 * @param activity Class<*>?(如果你存放话题字段的界面)
 * @return SpannableStringBuilder
 */
fun String.getSpannable(context: FragmentActivity, activity: Class<*>?): SpannableStringBuilder {
    var spanbuilder = SpannableStringBuilder(this)
    if (this.getSpeacial()?.size == 0) {
        return spanbuilder
    }
    // getSpeacial is run again here; a null result skips the loop, and the builder comes back
    // without spans.
    this.getSpeacial()?.withIndex()?.forEach { item ->
        spanbuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { //动作
                // Type 0 marks a number and type 1 a link, as set in getSpeacial.
                if (item.value.dataType == 0) {
                    if (!CallPhoneUtils.ishasSimCard(context)) {
                        ToastUtil.shortShow("请插入SIM卡")
                        return
                    }
                    CallPhoneUtils.diallPhone(context, item.value.data)
                } else if (item.value.dataType == 1) {
                    // With no target activity, a tap on a link does nothing.
                    if (activity != null) {
                        val intent = Intent(BaseApplication.getContext(), activity)
                        val bundle = Bundle()
                        bundle.putString("CLICK_URL", item.value.data)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }

            // super is not called, so the default link colour and underline are not applied; the
            // ForegroundColorSpan below sets the colour instead.
            override fun updateDrawState(ds: TextPaint) { //样式
                ds.isUnderlineText = false
            }
        }, item.value.position, item.value.position + item.value.data.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//SPAN_EXCLUSIVE_EXCLUSIVE:hint是不会截取spanable样式的
        spanbuilder.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.bottomblue)),
            item.value.position,
            item.value.position + item.value.data.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE//hint会截取spannable样式
        )

    }
    return spanbuilder
}

/**
 * Returns true only for a non-empty string that strictly parses as yyyy-MM-dd.
 */
fun String.isData(): Boolean {
    var convertSuccess = true
    // 指定日期格式为四位年-两位月份-两位日期，注意yyyy-MM-dd区分大小写；
    if (this.isEmpty()) {
        return false
    }
    val format = SimpleDateFormat("yyyy-MM-dd")
    try {
        // 设置lenient为false.
        // 否则SimpleDateFormat会比较宽松地验证日期，比如2007-02-29会被接受，并转换成2007-03-01
        format.isLenient = false
        format.parse(this)
    } catch (e: Exception) {
        // 如果throw java.text.ParseException或者NullPointerException，就说明格式不对
        convertSuccess = false
    }
    return convertSuccess
}
