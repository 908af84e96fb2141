/*
 * Base activity that keeps itself in the application-wide activity stack for its whole lifetime.
 * On creation it lays content under a colored status bar and ties font scaling to the display
 * density.
 */
package com.valrovex.appbase.baseui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.valrovex.appbase.basebase.BaseApplication

abstract class BaseActivityAPP : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy; if either step is dropped, the stack keeps
        // finished activities or misses live ones.
        BaseApplication.activityStack.add(this)
        setFullScreen()
        notResizeFont()
    }

    override fun onDestroy() {
        BaseApplication.activityStack.remove(this)
        super.onDestroy()
    }


    private fun notResizeFont() {
        // 字体不随系统字体大小缩放
        resources.displayMetrics.apply {
            // Making scaledDensity equal to density makes sp units size exactly like dp.
            scaledDensity = density
        }
    }

    private fun setFullScreen() {
        val window = this.window
        // 取消状态栏和导航栏的半透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 内容延伸到状态栏下方
        window.decorView.systemUiVisibility =View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.parseColor("#03a0ea")
    }
}
