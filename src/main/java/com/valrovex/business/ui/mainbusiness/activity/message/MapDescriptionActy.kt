/*
 * Shows a title bar for a screen that explains content shown on the map. The title is built from
 * the "title" intent extra plus a fixed suffix, and the left icon closes the screen.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.widget.TitleBar
import com.valrovex.business.R

/**
 * 展示在地图的详解
 */
class MapDescriptionActy : BaseActivity() {
    lateinit var titleBar: TitleBar

    override fun getlayoutId(): Int {
        return R.layout.activity_map_description
    }

    override fun initActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // run only scopes the call, and this is still the activity, which is used as the
        // status-bar target.
        run {
            StatusBarCompat.setStatusBarColor(
                this,
                ContextCompat.getColor(
                    getContext(),
                    com.valrovex.configuration.R.color.bottomblue
                )
            ) // 单独达到状态栏颜色
        }
        initView()
    }

    fun initView() {
        // initView must run after super.onCreate, because this lookup expects the titlebar view to
        // be in the current content view, and the cast fails otherwise.
        titleBar = findViewById<View>(R.id.titlebar) as TitleBar
        titleBar.setLeftTextSize(resources.getDimension(R.dimen.sp_15))
        titleBar.setBackgroundColor(
            ContextCompat.getColor(
                getContext(),
                R.color.bottomblue
            )
        )
        // A missing extra is concatenated as the text null, which gives "null-说明".
        titleBar.setTitle(intent.getStringExtra("title") + "-说明")
        titleBar.setTitleColor(Color.WHITE)
        titleBar.setLeftImageResource(R.mipmap.back)
        titleBar.setLeftClickListener { finish() }
    }
}
