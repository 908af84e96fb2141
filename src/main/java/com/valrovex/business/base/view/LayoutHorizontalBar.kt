/*
 * Draws a horizontal bar with a tip label on one of two mirrored sides: the left when isConverse
 * is true and the right otherwise. The side, label and color come from XML attributes at creation.
 * After that, setTipText, setBackground and setBarWidth each act only on the side chosen by the
 * current isConverse. A side switch with setIsConverse therefore has to come before them, because
 * values already set on the other side are not carried over.
 */
package com.valrovex.business.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valrovex.business.R
import com.valrovex.business.databinding.LayoutHorizonBarBinding

/*
* @Description
* 横向进度条
*/
class LayoutHorizontalBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {
    val binding: LayoutHorizonBarBinding =
        LayoutHorizonBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Decides which side's views the setters change; init and setIsConverse keep it matched to the
     * visible side.
     */
    private var isConverse = false
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutHorizontalBar)
        val isConverse = typedArray.getBoolean(R.styleable.LayoutHorizontalBar_isConverse, false)
        this.isConverse = isConverse
        val tipText = typedArray.getString(R.styleable.LayoutHorizontalBar_tipText)
        val background = typedArray.getColor(R.styleable.LayoutHorizontalBar_backgroundColor,Color.parseColor("#72DE8E"))
        typedArray.recycle()
        if (isConverse) {
            binding.llLeft.visibility = View.VISIBLE
            binding.llRight.visibility = View.GONE
            binding.tvLeftTip.text = tipText
            // mutate() gives this view its own drawable state, so the color change does not spread
            // to other views sharing the same background; the cast requires the bar background to
            // be a GradientDrawable.
            val drawable = binding.horizontalLeftView.background.mutate() as GradientDrawable
            drawable.setColor(background)
        } else {
            binding.llRight.visibility = View.VISIBLE
            binding.llLeft.visibility = View.GONE
            binding.tvRightTip.text = tipText
            val drawable = binding.horizontalRightView.background.mutate() as GradientDrawable
            drawable.setColor(background)
        }

    }
    fun setTipText(tipText:String){
        if (isConverse) binding.tvLeftTip.text = tipText else   binding.tvRightTip.text = tipText
    }
    fun setIsConverse(isConverse:Boolean){
        if (isConverse) {
            binding.llLeft.visibility = View.VISIBLE
            binding.llRight.visibility = View.GONE
        } else {
            binding.llRight.visibility = View.VISIBLE
            binding.llLeft.visibility = View.GONE
        }
        this.isConverse = isConverse
    }
    fun setBackground(color: Int){
        if (isConverse) {
            val drawable = binding.horizontalLeftView.background.mutate() as GradientDrawable
            drawable.setColor(color)
        } else {
            val drawable = binding.horizontalRightView.background.mutate() as GradientDrawable
            drawable.setColor(color)
        }
    }
    fun setBarWidth(width:Float){
        if (isConverse) {
            val layoutParams =  binding.llHorizontalLeftView.layoutParams
            // The float width is truncated toward zero, so 120.7 becomes 120, and assigning
            // layoutParams back makes the view lay out again with the new width.
            layoutParams.width = width.toInt()
            binding.llHorizontalLeftView.layoutParams = layoutParams
        } else {
            val layoutParams =  binding.llHorizontalRightView.layoutParams
            layoutParams.width = width.toInt()
            binding.llHorizontalRightView.layoutParams = layoutParams
        }
    }
}
