/*
 * Small helpers for inflating item views and converting dp and sp values to pixels, using the
 * system display metrics.
 */
package com.valrovex.appbase.tools.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * attachToRoot is false, so the parent's layout params are applied but the caller must add the
 * view.
 */
fun ViewGroup.inflate(@LayoutRes id: Int): View =
    LayoutInflater.from(context).inflate(id, this, false)


/**
 * dp转px
 */
fun Int.toDp(): Float =
    this * Resources.getSystem().displayMetrics.density

/**
 * sp转px
 */
fun Int.toSp(): Float =
    this * Resources
        .getSystem()
        .displayMetrics
        .scaledDensity
