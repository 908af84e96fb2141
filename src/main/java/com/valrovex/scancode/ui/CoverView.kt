/*
 * Abstract LinearLayout for the scan overlay: subclasses supply cutView, startScan and scanStop;
 * the activity calls scanStop.
 */
package com.valrovex.scancode.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/**
 * 扫码界面覆盖层基类
 */
abstract class CoverView(context: Context) : LinearLayout(context) {

    abstract val cutView: View

    abstract fun startScan()

    abstract fun scanStop()
}
