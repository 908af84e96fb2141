/*
 * Narrows each tab of a TabLayout by giving it dp margins inside the strip that holds the tabs, so
 * the selected-tab indicator, drawn across a tab's width, becomes narrower too.
 */
package com.valrovex.appbase.tools.util

import android.util.TypedValue
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

object TabUtils {

    /**
     * 给每个 tab 左右留出边距（dp），指示条随 tab 宽度变窄
     */
    fun setIndicator(tabs: TabLayout, leftDip: Int, rightDip: Int) {
        // The strip is taken as the TabLayout's first child; if that child is not a LinearLayout,
        // nothing changes.
        val tabStrip = tabs.getChildAt(0) as? LinearLayout ?: return
        val metrics = tabs.resources.displayMetrics
        val left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip.toFloat(), metrics).toInt()
        val right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip.toFloat(), metrics).toInt()
        for (i in 0 until tabStrip.childCount) {
            val child = tabStrip.getChildAt(i)
            child.setPadding(0, 0, 0, 0)
            // Width 0 with weight 1 splits the strip evenly, and the margins then come off each
            // share: 10 dp at density 2 gives 20 px on that side of every tab.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            params.leftMargin = left
            params.rightMargin = right
            child.layoutParams = params
            child.invalidate()
        }
    }
}
