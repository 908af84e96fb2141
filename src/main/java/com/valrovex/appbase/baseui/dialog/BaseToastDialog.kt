/*
 * Shows a toast-style dialog with an optional title, a progress area and an optional per-second
 * countdown that closes the dialog when it runs out. The Builder writes title, time, listener and
 * orientation into one private instance before it is shown. show() first runs super.show(), which
 * calls onCreate on the first show to inflate and find the views, and then the private show
 * applies the stored settings to those views. The listener is told of each tick and of the final
 * timeout, and the host activity's ON_DESTROY stops the timer and closes the dialog.
 */
package com.valrovex.appbase.baseui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valrovex.configuration.R

import com.orhanobut.logger.Logger

/**
 * toastType is passed back unchanged in timeOut, and the value 2 also selects the fixed-width
 * layout in onCreate.
 */
class BaseToastDialog private constructor(private val mContext: Context, internal val toastType: Int) :
    Dialog(mContext),
    LifecycleObserver {
    private var llAll: LinearLayout? = null
    private var llProcess: LinearLayout? = null
    internal var tvSecond: TextView? = null
    private var tvTitle: TextView? = null
    internal var baseToastListern: com.valrovex.appbase.baseui.dialog.BaseToastDialog.BaseToastListern? =
        null
    private var title: String? = null
    /**
     * Passed straight to CountDownTimer as the total time, so it is in milliseconds; 0 means no
     * countdown.
     */
    private var periodTime = 0L
    /**
     * 0 lays llAll out horizontally, and any other value, including this default of 1, lays it out
     * vertically.
     */
    private var llOrientation = 1
    private var countDownTimer: CountDownTimer? = null

    init {
        if (mContext is Activity) {
            ownerActivity = mContext
        }
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_base_toast)
        initView()
        val window: Window? = window
        // The window exists once setContentView has run, so the non-null assertion holds here.
        val params = window!!.attributes
        // The dialog takes 80% of the screen width, so a 1080 px wide screen gives 864 px.
        params.width =
            (mContext.resources.displayMetrics.widthPixels * 0.8).toInt()
        // Type 2 instead gives the inner layout a fixed width and padding from dimension resources
        // and centres its content.
        if (toastType == 2) {
            val layoutParams = llAll!!.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = mContext.resources.getDimension(R.dimen.dp_320).toInt()
            llAll!!.layoutParams = layoutParams
            llAll!!.setPadding(
                mContext.resources.getDimension(R.dimen.dp_40).toInt(),
                mContext.resources.getDimension(R.dimen.dp_10).toInt(),
                mContext.resources.getDimension(R.dimen.dp_40).toInt(),
                mContext.resources.getDimension(R.dimen.dp_10).toInt()
            )
            llAll!!.gravity = Gravity.CENTER

        }

        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With touches outside ignored and the back key consumed, only the timer or a call from
        // code can close the dialog.
        setCanceledOnTouchOutside(false)
        // Consume the back key so the toast cannot be dismissed with it
        setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvSecond = findViewById(R.id.tvSecond)
        llProcess = findViewById(R.id.ll_progeress)
        llAll = findViewById(R.id.llAll)
    }

    /**
     * The views must exist before the settings are applied, so super.show() has to run first.
     */
    override fun show() {
        super.show()
        show(this)
    }

    /**
     * Stopping the timer here keeps onFinish from calling timeOut and dismiss after the dialog has
     * been cancelled.
     */
    override fun cancel() {
        countDownTimer?.cancel()
        super.cancel()
    }

    fun startCountDownTimer(time: Long) {
        // Any running timer is stopped first, so calling this again restarts the count and two
        // timers never run together.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(time, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4999 ms left shows "4s".
                tvSecond?.text = "${millisUntilFinished / 1000}s"
                baseToastListern?.timeSecond()
            }

            override fun onFinish() {
                // With no listener set, the dialog still closes when the time runs out.
                baseToastListern?.timeOut(toastType)
                Logger.d("onFinish: 我回调了$toastType")
                // dismiss runs after timeOut, so the listener sees the dialog still open.
                dismiss()
            }

        }.start()
    }

    private fun show(baseDialog: BaseToastDialog) {
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(title)) {
            tvTitle!!.visibility = View.GONE
        } else {
            tvTitle!!.text = title
        }
        // With no time set, the seconds text is hidden and only the progress area shows. Otherwise
        // the countdown starts, and its onTick fills tvSecond.
        when (periodTime) {
            (0L) -> {
                llProcess!!.visibility = View.VISIBLE
                tvSecond!!.visibility = View.GONE
            }
            else -> {
                startCountDownTimer(periodTime)
                llProcess!!.visibility = View.VISIBLE
            }
        }
        when (llOrientation) {
            (0) -> {
                llAll!!.orientation = LinearLayout.HORIZONTAL
            }
            else -> {
                llAll!!.orientation = LinearLayout.VERTICAL
            }
        }
    }

    class Builder(context: Context, toastType: Int) {
        /**
         * Each setter writes into this one instance, so create() returns the dialog the builder
         * has been changing all along.
         */
        var baseDialog: BaseToastDialog = BaseToastDialog(context, toastType)
        fun setTitle(title: String?): Builder {
            baseDialog.title = title
            return this
        }

        fun setSecond(second: Long): Builder {
            baseDialog.periodTime = second
            return this
        }

        fun setListern(baseToastListern: BaseToastListern?): Builder {
            baseDialog.baseToastListern = baseToastListern
            return this
        }

        fun setLlAllOrientation(orientation: Int): Builder {
            baseDialog.llOrientation = orientation
            return this
        }

        fun create(): BaseToastDialog {
            return baseDialog
        }
    }


    /**
     * Stops the timer and closes the dialog when the host activity is destroyed, so nothing stays
     * attached to a finished window.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        countDownTimer?.cancel()
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * timeSecond is called on every tick, and timeOut is called once with the toast type when the
     * time runs out.
     */
    interface BaseToastListern {
        fun timeOut(toastType: Int)
        fun timeSecond()
    }
}
