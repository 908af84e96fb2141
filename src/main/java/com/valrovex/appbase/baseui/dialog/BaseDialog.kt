/*
 * Builds and shows a configurable confirmation dialog with a title, two text blocks, an optional
 * extra styled text block and up to two buttons. The nested Builder writes settings straight into
 * the private fields of one dialog instance. Nothing reads those fields until onCreate, which
 * inflates the layout, binds views in initView and then applies every setting once in
 * initViewData. Empty texts hide their views, and sentinel values (-1 for gravity and margins, 0
 * for style, width and background) keep the layout default. The dialog observes the owning
 * activity's lifecycle so it is dismissed on destroy, and it only shows while that activity is not
 * finishing.
 */
package com.valrovex.appbase.baseui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.appbase.baseui.activity.InteractionWebViewActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.dialogpriority.BasePriorityDialog
import com.valrovex.appbase.tools.view.LinkMovementClickMethod
import com.valrovex.appbase.tools.view.OnTvGlobalLayoutListener
import com.valrovex.appbase.tools.widget.getSpannable
import com.valrovex.configuration.R

/**
 * The private constructor means instances come only from Builder. Being a LifecycleObserver lets
 * onDestory run when the owning activity is destroyed.
 */
class BaseDialog private constructor(private val mContext: Context) : BasePriorityDialog(mContext),
    LifecycleObserver {
    private var tvTitle: TextView? = null
    private var title: String? = null
    private var tvContentOne: TextView? = null
    private var contentOne: String? = null
    /**
     * Used only when contentOne is null or blank, because a non-blank string always takes priority
     * in initViewData.
     */
    private var contentOneSpan: Spannable? = null
    private var tVContentTwo: TextView? = null
    private var contentTwo: String? = null
    private var btnCancle: TextView? = null
    private var btnConfirm: TextView? = null
    private var cancleText: String? = null
    private var confirmText: String? = null
    private var onClickListern: DialogInterface.OnClickListener? = null
    private var mOnCancelListener: DialogInterface.OnCancelListener? = null
    private var contentOneCenterShow = false//内容一是否水平居中
    /**
     * Handed to OnTvGlobalLayoutListener for tvContentOne, but only when contentOne is also
     * non-empty.
     */
    private var contentOneSuspension: String? = null
    private var contentOneSpeacial: Boolean = false//内容一是否是特殊字符串
    /**
     * Width in pixels; 0 keeps the width from the layout.
     */
    private var btnCancelWidth = 0
    private var btnCancelBackgroundResource = 0//底部按钮左边按钮背景

    private var contentTwoSuspension: String? = null

    /**
     * ownerActivity is set only for an Activity context, and show() returns without showing when
     * it is null. A dialog built from a non-Activity context therefore never appears.
     */
    init {
        if (mContext is Activity) {
            ownerActivity = mContext
        }
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(this)
        }
    }

    /**
     * When true, both content views get Typeface.MONOSPACE before any other styling is applied.
     */
    private var monospaceFont = false//内容是否为等宽字体

    private var spannableBuilder: SpannableStringBuilder? = null//附加内容
    /**
     * Text size in sp. The value 0 keeps the layout size, and it is read in initView, so it must
     * be set before the first show.
     */
    private var spannableBuilderSize = 0f//内容size
    private var tvSpannableStringBuilder: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_base_dialog)
        initView()
        initViewData()
        val window = window!!
        val lp = window.attributes
        val metrics = mContext.resources.displayMetrics
        // The window takes 85% of the screen width and 60% of its height. For example, a 1080 x
        // 2340 px screen gives 918 x 1404 px.
        lp.width = (metrics.widthPixels * 0.85).toInt()
        lp.height = (metrics.heightPixels * 0.6).toInt()
        window.attributes = lp
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(ColorDrawable(0))
        setCanceledOnTouchOutside(false)//设置点击屏幕Dialog不消失
        // Returning true for KEYCODE_BACK consumes the back key. Every other key returns false and
        // is handled normally.
        setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }//设置返回键不消失
    }

    override fun getPriority(): Int {
        return DIALOG_PRIORITY_NORAML
    }

    private fun initView() {
        // The casts are to nullable TextView, but initViewData uses !! on these views, so the
        // layout must contain each of these ids.
        tvTitle = findViewById<View>(R.id.tv_title) as TextView?
        tvContentOne = findViewById<View>(R.id.tv_content) as TextView?
        tVContentTwo = findViewById<View>(R.id.tv_content_two) as TextView?
        btnCancle = findViewById<View>(R.id.btn_cancle) as TextView?
        btnConfirm = findViewById<View>(R.id.btn_confirm) as TextView?
        tvSpannableStringBuilder = findViewById(R.id.tv_spannaable)
        if (spannableBuilderSize != 0f && tvSpannableStringBuilder != null) {
            tvSpannableStringBuilder!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, spannableBuilderSize)
        }
    }

    /**
     * Skips showing when there is no owner activity or it is finishing, which avoids adding a
     * window for an activity that is going away.
     */
    override fun show() {
        val activity = ownerActivity
        if (activity != null && !activity.isFinishing) {
            super.show()
        }
    }

    /**
     * These hold color resource ids, not color values; they are resolved through
     * resources.getColor when applied.
     */
    private var titleColor: Int = R.color.black

    private var contentOneColor = R.color.black_one
    private var contentTwoColor = R.color.cycle_image_bg
    /**
     * Runs once from onCreate, so Builder changes made after the dialog has been created never
     * reach the views.
     */
    private fun initViewData() {
        if (TextUtils.isEmpty(title)) {
            tvTitle!!.visibility = View.GONE
        } else {
            tvTitle!!.text = title
            // getColor throws if the id is not a color resource. The exception is swallowed, and
            // the title keeps its layout color.
            try {
                tvTitle?.setTextColor(mContext.resources.getColor(titleColor))
            } catch (ignored: Exception) {
            }
        }
        if (monospaceFont) {//设置等宽字体
            tvContentOne!!.typeface = Typeface.MONOSPACE
            tVContentTwo!!.typeface = Typeface.MONOSPACE
        }
        // The view is hidden only when both the string and the span are missing. A blank but
        // non-empty string such as "  " with no span keeps the view visible and sets its text to
        // the null span.
        if (TextUtils.isEmpty(contentOne) && contentOneSpan == null) {
            tvContentOne!!.visibility = View.GONE
        } else {
            if (contentOne.isNullOrBlank()) {
                tvContentOne!!.text = contentOneSpan
            } else if (contentOneSpeacial) {
                var spannable: SpannableStringBuilder? = null
                if (contentOne != null) {
                    // The special path requires the context to be a FragmentActivity; any other
                    // context makes this cast throw ClassCastException.
                    val activity = mContext as FragmentActivity
                    spannable = getSpannable(
                        contentOne!!, activity,
                        InteractionWebViewActivity::class.java
                    )
                }
                tvContentOne!!.text = spannable
                // LinkMovementClickMethod makes spans in the text clickable, and the transparent
                // highlight stops the pressed span from being tinted.
                tvContentOne!!.movementMethod = LinkMovementClickMethod.getInstance()
                tvContentOne!!.highlightColor = Color.TRANSPARENT
            } else {
                try {
                    tvContentOne!!.text = contentOne
                    tvContentOne!!.setTextColor(mContext.resources.getColor(contentOneColor))
                } catch (ignored: Exception) {
                }
            }
        }
        // TextUtils.isEmpty treats both a null builder and a zero-length builder as empty and
        // hides the extra view.
        if (TextUtils.isEmpty(spannableBuilder)) {
            tvSpannableStringBuilder?.visibility = View.GONE
        } else {
            tvSpannableStringBuilder?.visibility = View.VISIBLE
            tvSpannableStringBuilder?.text = spannableBuilder
            tvSpannableStringBuilder?.movementMethod = LinkMovementMethod.getInstance()
            tvSpannableStringBuilder?.highlightColor = Color.TRANSPARENT
            // Whenever the extra text is present, tvContentOne also gets clickable-span handling,
            // even if contentOne went through the plain path.
            tvContentOne!!.movementMethod = LinkMovementClickMethod.getInstance()
            tvContentOne!!.highlightColor = Color.TRANSPARENT
        }
        // -1 means no gravity was requested, so the layout gravity stays.
        if (tvContentGravity != -1) {
            tvContentOne!!.gravity = tvContentGravity
        }
        if (tvContentTwoGravity != -1) {
            tVContentTwo!!.gravity = tvContentTwoGravity
        }
        // 0 equals Typeface.NORMAL and is treated as unset. Otherwise the style is applied to the
        // current typeface family, including MONOSPACE if it was set above.
        if (contentTextStyle != 0) {
            tvContentOne!!.setTypeface(null, contentTextStyle);
        }
        if (TextUtils.isEmpty(contentTwo)) {
            tVContentTwo!!.visibility = View.GONE
        } else {
            tVContentTwo!!.text = contentTwo
            try {
                tVContentTwo!!.setTextColor(mContext.resources.getColor(contentTwoColor))
            } catch (ex: Exception) {
            }
        }
        // The listener is attached only when both the text and its suspension string are
        // non-empty.
        if (!TextUtils.isEmpty(contentTwoSuspension) && !TextUtils.isEmpty(contentTwo)) {
            tVContentTwo!!.viewTreeObserver
                .addOnGlobalLayoutListener(
                    OnTvGlobalLayoutListener(
                        tVContentTwo!!,
                        contentTwoSuspension!!
                    )
                )
        }
        if (!TextUtils.isEmpty(contentOneSuspension) && !TextUtils.isEmpty(contentOne)) {
            tvContentOne!!.viewTreeObserver
                .addOnGlobalLayoutListener(
                    OnTvGlobalLayoutListener(
                        tvContentOne!!,
                        contentOneSuspension!!
                    )
                )
        }
        // Each button is hidden when its text is empty, even if a listener was supplied.
        if (TextUtils.isEmpty(cancleText)) {
            btnCancle!!.visibility = View.GONE
        } else {
            btnCancle!!.text = cancleText
        }
        if (TextUtils.isEmpty(confirmText)) {
            btnConfirm!!.visibility = View.GONE
        } else {
            btnConfirm!!.text = confirmText
        }
        // Applies fixed 45dp side margins. The explicit margins below run afterwards, so they win
        // when both are configured.
        if (contentOneCenterShow) {
            val contentOneLayoutParams =
                tvContentOne!!.layoutParams as LinearLayout.LayoutParams
            contentOneLayoutParams.leftMargin =
                mContext.resources.getDimension(R.dimen.dp_45).toInt()
            contentOneLayoutParams.rightMargin =
                mContext.resources.getDimension(R.dimen.dp_45).toInt()
            tvContentOne!!.layoutParams = contentOneLayoutParams
        }

        // Both sides must be set; a left margin without a right one, or the reverse, is ignored.
        // Values are in pixels.
        if (textOneMarginLeft != -1 && textOneMarginRight != -1) {
            val contentLayoutParams = tvContentOne!!.layoutParams as LinearLayout.LayoutParams
            contentLayoutParams.leftMargin = textOneMarginLeft
            contentLayoutParams.rightMargin = textOneMarginRight
            tvContentOne!!.layoutParams = contentLayoutParams
        }
        if (textTwoMarginLeft != -1 && textTwoMarginRight != -1) {
            val contenTwotLayoutParams =
                tVContentTwo!!.layoutParams as LinearLayout.LayoutParams
            contenTwotLayoutParams.leftMargin = textTwoMarginLeft
            contenTwotLayoutParams.rightMargin = textTwoMarginRight
            tVContentTwo!!.layoutParams = contenTwotLayoutParams
        }
        // Neither click handler dismisses the dialog; closing it is left to the supplied listener.
        btnCancle!!.clickWithTrigger {
            mOnCancelListener?.onCancel(this@BaseDialog)
        }
        btnConfirm!!.clickWithTrigger {
            // The confirm listener always receives BUTTON_POSITIVE as its which argument.
            onClickListern?.onClick(this@BaseDialog, DialogInterface.BUTTON_POSITIVE)
        }
        if (btnCancelWidth != 0) {
            // This replaces the button's layout params outright: the width is in pixels, -1 is
            // MATCH_PARENT height, and any weight or margins from the layout are dropped.
            btnCancle!!.layoutParams = LinearLayout.LayoutParams(btnCancelWidth, -1)
        }
        if (btnCancelBackgroundResource != 0) {
            btnCancle!!.setBackgroundResource(btnCancelBackgroundResource)
        }
    }


    /**
     * Creates the dialog eagerly in init and mutates it directly, so every setter affects the same
     * instance that create() returns.
     */
    class Builder(context: Context) {
        var baseDialog: BaseDialog
        fun setTitle(title: String?): Builder {
            baseDialog.title = title
            return this
        }

        fun setMonospaceFont(monospaceFont: Boolean): Builder {
            baseDialog.monospaceFont = monospaceFont
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            baseDialog.titleColor = titleColor
            return this
        }

        fun setContentOne(contentOne: String?): Builder {
            baseDialog.contentOne = contentOne
            return this
        }

        /**
         * The Spannable overload fills a separate field; a non-blank string set through the other
         * overloads still takes precedence.
         */
        fun setContentOne(contentOne: Spannable?): Builder {
            baseDialog.contentOneSpan = contentOne
            return this
        }

        fun setSpannableBuilder(spannableStringBuilder: SpannableStringBuilder): Builder {
            baseDialog.spannableBuilder = spannableStringBuilder
            return this
        }

        fun setSpannableBuilderSize(size: Float): Builder {
            baseDialog.spannableBuilderSize = size
            return this
        }

        /**
         * When isSpeacial is true, the text is turned into a clickable span through getSpannable
         * using InteractionWebViewActivity.
         */
        fun setContentOne(contentOne: String?, isSpeacial: Boolean): Builder {
            baseDialog.contentOne = contentOne
            baseDialog.contentOneSpeacial = isSpeacial
            return this
        }

        fun setTextOneMarginLeft(left: Int): Builder {
            baseDialog.textOneMarginLeft = left
            return this
        }

        fun setTextOneMarginRight(right: Int): Builder {
            baseDialog.textOneMarginRight = right
            return this
        }

        fun setTextTwoMarginLeft(left: Int): Builder {
            baseDialog.textTwoMarginLeft = left
            return this
        }

        fun setTextTwoMarginRight(right: Int): Builder {
            baseDialog.textTwoMarginRight = right
            return this
        }

        fun setContentOneColor(contentOneColor: Int): Builder {
            baseDialog.contentOneColor = contentOneColor
            return this
        }

        fun setContentOneGravity(gravity: Int): Builder {
            baseDialog.tvContentGravity = gravity
            return this
        }

        fun setContentTwoGravity(gravity: Int): Builder {
            baseDialog.tvContentTwoGravity = gravity
            return this
        }
      fun setContentOneTextStyle(style: Int): Builder {
        baseDialog.contentTextStyle = style
        return this
      }

        fun setNegativeButtonWidth(width: Int): Builder {
            baseDialog.btnCancelWidth = width
            return this
        }

        fun setCancelBackgroundResource(btnCancelBackgroundResource: Int): Builder {
            baseDialog.btnCancelBackgroundResource = btnCancelBackgroundResource
            return this
        }

        fun setContentTwoFirstRowSuspension(suspension: String?): Builder {
            baseDialog.contentTwoSuspension = suspension
            return this
        }

        fun setContentOneFirstRowSuspension(suspension: String?): Builder {
            baseDialog.contentOneSuspension = suspension
            return this
        }

        fun setContentTwo(contentTwo: String?): Builder {
            baseDialog.contentTwo = contentTwo
            return this
        }

        fun setContentTwoColor(contentTwoColor: Int): Builder {
            baseDialog.contentTwoColor = contentTwoColor
            return this
        }

        /**
         * The confirm button appears only when btnText is non-empty.
         */
        fun setPositiveButton(
            btnText: String?,
            onClickListener: DialogInterface.OnClickListener?
        ): Builder {
            baseDialog.confirmText = btnText
            baseDialog.onClickListern = onClickListener
            return this
        }

        /**
         * The negative button reports through OnCancelListener.onCancel rather than an
         * OnClickListener.
         */
        fun setNegativeButton(
            btnText: String?,
            onCancleListern: DialogInterface.OnCancelListener?
        ): Builder {
            baseDialog.cancleText = btnText
            baseDialog.mOnCancelListener = onCancleListern
            return this
        }

        fun setTextOneShowCenter(showCenter: Boolean): Builder {
            baseDialog.contentOneCenterShow = showCenter
            return this
        }

        /**
         * Returns the same instance on every call; calling create twice does not produce two
         * dialogs.
         */
        fun create(): BaseDialog {
            return baseDialog
        }

        init {
            baseDialog = BaseDialog(context)
        }
    }

    /**
     * Sentinels checked in initViewData: 0 for text style and -1 for gravity and margins mean not
     * set.
     */
    private var contentTextStyle = 0
    private var tvContentGravity = -1
    private var tvContentTwoGravity = -1
    private var textOneMarginLeft = -1//设置contentOne左侧margin
    private var textOneMarginRight = -1//设置contentOne右侧margin
    private var textTwoMarginLeft = -1//设置contentTwo左侧margin
    private var textTwoMarginRight = -1//设置contentTwo右侧margin

    /**
     * Called when the observed activity reaches ON_DESTROY. It is registered in init only for an
     * androidx.core ComponentActivity context.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        // Dismissing only when showing avoids calling dismiss on a dialog that never appeared or
        // was already closed.
        if (isShowing) {
            dismiss()
        }
    }
}
