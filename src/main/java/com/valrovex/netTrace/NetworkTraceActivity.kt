/*
 * Shows the network diagnosis screen. onCreate tints the status bar, inflates the view binding and
 * sets it as content, then styles the title bar and makes the detail button open
 * NetworkTraceDetailActivity.
 */
package com.valrovex.netTrace

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.netTrace.databinding.ActivityNetworkTraceBinding

/**
 * 网络诊断
 */
@Route(path = "/network/networkTrace")
class NetworkTraceActivity : BaseActivity() {

    lateinit var binding: ActivityNetworkTraceBinding
    override fun initActivity() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(context, R.color.bottomblue)
        )
        // The binding is lateinit, so it must be assigned here before initTitleBar or the click
        // listener read it; reading it earlier throws UninitializedPropertyAccessException.
        binding = ActivityNetworkTraceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()

        binding.btnDetailMes.clickWithTrigger {
            NetworkTraceDetailActivity.startActivity(this);
        }


    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titlebar.setTitle("网络诊断")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        // The back image only finishes this activity, which returns to whichever screen opened it.
        binding.titlebar.setLeftClickListener { finish() }
        binding.titlebar.setActionTextColor(Color.WHITE)
    }
}
