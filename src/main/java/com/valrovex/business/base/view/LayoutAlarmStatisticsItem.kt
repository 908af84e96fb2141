/*
 * Displays one alarm statistics line made of an icon, a prefix label and a content text. Initial
 * values come from XML attributes under the LayoutLifeStatisticsItem styleable, and the setters
 * replace each part afterwards.
 */
package com.valrovex.business.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.valrovex.business.R
import com.valrovex.business.databinding.LayoutAlarmStatisticsItemBinding

class LayoutAlarmStatisticsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {
    val binding: LayoutAlarmStatisticsItemBinding =
        LayoutAlarmStatisticsItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Without attributes the icon falls back to img_sos_fall_alarm and the content color to
        // #333333; the array is recycled before any value is applied, so after that only the
        // copied locals are used.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutLifeStatisticsItem)
        val iconSrc = typedArray.getResourceId(
            R.styleable.LayoutLifeStatisticsItem_itemIconSrc,
            R.mipmap.img_sos_fall_alarm
        )
        val preContentText =
            typedArray.getString(R.styleable.LayoutLifeStatisticsItem_preContentText)
        val contentText = typedArray.getString(R.styleable.LayoutLifeStatisticsItem_contentText)
        val contentTextColor = typedArray.getColor(
            R.styleable.LayoutLifeStatisticsItem_contentTextColor,
            Color.parseColor("#333333")
        )

        typedArray.recycle()

        binding.icon.setImageResource(iconSrc)
        binding.contentPre.text = preContentText
        // The content text is only overwritten when the attribute is present, so otherwise the
        // layout's own text stays, while the prefix is always set, even to null.
        contentText?.let { binding.content.text = contentText }
        binding.content.setTextColor(contentTextColor)
    }
    fun setItemSrc(resourceId: Int) {
        // Any exception thrown while setting the image is caught and ignored, so this setter never
        // throws to the caller.
        try {
            binding.icon.setImageResource(resourceId)
        } catch (e: Exception) {

        }

    }

    fun setItemTitle(preContentText: String) {
        // Appends a full-width colon, so "Falls" becomes "Falls："; setContentPreText sets the text
        // exactly as given.
        binding.contentPre.text = "$preContentText："
    }

    /**
     * 设置icon图标
     */
    fun setIcon(@DrawableRes iconSrc: Int) {
        binding.icon.setImageResource(iconSrc)
    }
    /**
     * 设置说明
     */
    fun setContentText(content: String) {
        binding.content.text = content
    }
    /**
     * 设置说明
     */
    fun setContentPreText(content: String) {
        binding.contentPre.text = content
    }
    /**
     * 设置说明颜色
     */
    fun setContentTextColor(@ColorInt contentTextColor: Int) {
        this.binding.content.setTextColor(contentTextColor)
    }
}
