/*
 * Recolors parts of a TextView's text. Each method copies text into a SpannableStringBuilder,
 * attaches ForegroundColorSpans over regex matches or over an explicit index range, and sets the
 * result back on the view.
 */
package com.valrovex.appbase.tools.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {
    public static final int GPS_NOT_HOME_LOCATION = 4;

    /**
     * The pattern matches runs of digits plus an optional following full-width comma. For example,
     * "3，5" yields "3，" over indices 0 to 2 and "5" over 2 to 3. getText().toString() drops any
     * spans the view already had.
     */
    public static void numberTextHighLight(TextView textView, int useColor) {
        //正则匹配规则
        String regex = "\\d+，?";
        String textViewText = textView.getText().toString();
        SpannableStringBuilder useStyle = new SpannableStringBuilder(textViewText);
        //获取Pattern对象
        Pattern pattern = Pattern.compile(regex);
        //获取Matcher对象
        Matcher matcher = pattern.matcher(textViewText);
        while (matcher.find()) {
            //创建ForegroundColorSpan对象
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(useColor);
            //需要显示的字符串内容
            String content = matcher.group();
            //字段开始位置
            int start = matcher.start();
            //字段结束位置
            int end = start + content.length();
            //将需要高亮字段和ForegroundColorSpan对象绑定
            useStyle.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        //textView显示高亮文字
        textView.setText(useStyle);
    }

    /**
     * Same loop with a caller-supplied pattern, compiled on every call; an invalid pattern throws
     * PatternSyntaxException.
     */
    public static void textHighLight(TextView textView, String regex, int useColor) {
        String textViewText = textView.getText().toString();
        SpannableStringBuilder useStyle = new SpannableStringBuilder(textViewText);
        //获取Pattern对象
        Pattern pattern = Pattern.compile(regex);
        //获取Matcher对象
        Matcher matcher = pattern.matcher(textViewText);
        while (matcher.find()) {
            //创建ForegroundColorSpan对象
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(useColor);
            //需要显示的字符串内容
            String content = matcher.group();
            //字段开始位置
            int start = matcher.start();
            //字段结束位置
            int end = start + content.length();
            //将需要高亮字段和ForegroundColorSpan对象绑定
            useStyle.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        //textView显示高亮文字
        textView.setText(useStyle);
    }

    /**
     * @param textView
     * @param text      使用ForegroundColorSpan的段落
     * @param colorHex  16进制颜色码
     * @param pointFrom 变色开始位置
     * @param pointTo   变色结束位置
     */
    public static void drawDiffColorText(TextView textView, String text,
                                         String colorHex, int pointFrom,
                                         int pointTo) {

        // Uses the given text rather than the view's current text. The range is end-exclusive:
        // "abcdefg" with 2 and 5 colors "cde". Indices outside 0..length, or pointFrom greater
        // than pointTo, make setSpan throw. Color.parseColor accepts forms such as #RRGGBB and
        // #AARRGGBB and throws IllegalArgumentException otherwise.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor(colorHex));
        builder.setSpan(redSpan, pointFrom, pointTo, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }
}
