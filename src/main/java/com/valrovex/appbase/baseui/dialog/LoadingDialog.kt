/*
 * A modal loading dialog sized and labelled from its Builder, which is the only way to construct
 * it. The dialog keeps the builder and reads its fields in onCreate, which runs on the first show.
 * Changes made to the builder after create() but before show() still take effect.
 */
package com.valrovex.appbase.baseui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Window
import android.widget.TextView
import com.valrovex.configuration.R

/**
 * 加载中弹窗：转圈加底部文字，不能点外部或返回键关闭，由调用方 cancel
 */
class LoadingDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appbase_dialog_loading)
        // The builder defaults this to an empty string, so the label is blank unless setBootomDesc
        // was called.
        findViewById<TextView>(R.id.appbase_loading_desc).text = builder.bottomDesc
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val metrics = context.resources.displayMetrics
            val params = window.attributes
            // Dp becomes pixels by density, e.g. the default 120 dp at density 3.0 gives 360 px.
            // toInt truncates.
            params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.widthDp, metrics).toInt()
            params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.heightDp, metrics).toInt()
            window.attributes = params
        }
        // With both off, neither the back key nor a touch outside dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Defaults are 120 by 112 dp with empty text, and each setter returns the builder for
     * chaining.
     */
    class Builder(private val context: Context) {
        internal var widthDp = 120f
        internal var heightDp = 112f
        internal var bottomDesc: String = ""

        /**
         * 弹窗大小（dp）
         */
        fun setDialogSize(widthDp: Float, heightDp: Float): Builder {
            this.widthDp = widthDp
            this.heightDp = heightDp
            return this
        }

        /**
         * 转圈下方的文字
         */
        fun setBootomDesc(desc: String?): Builder {
            bottomDesc = desc ?: ""
            return this
        }

        fun create(): LoadingDialog = LoadingDialog(context, this)
    }
}
