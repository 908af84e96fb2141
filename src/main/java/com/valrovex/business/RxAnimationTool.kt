/*
 * Runs an endless scan effect on a view: the width grows from 0 to full size from the left edge,
 * at linear speed over 1.5 seconds, then shrinks back the same way.
 */
package com.valrovex.business

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation

/**
 * 扫描动画
 */
object RxAnimationTool {

    /**
     * 扫描线从左向右展开再收回，往复不止
     */
    @JvmStatic
    fun ScaleLeftRight(view: View) {
        val animation = ScaleAnimation(
            0f, 1f, 1f, 1f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 1500
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }
}
