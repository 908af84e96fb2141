/*
 * Shows a screen built from its view binding, with the status bar and title bar in the same blue
 * and a back icon that closes it. Other screens open it through the companion's start method.
 */
package com.valrovex.business.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.business.R
import com.valrovex.business.databinding.HowScanActivityBinding

class HowScanActivity : BaseActivity(){


    /**
     * Left empty, because all setup is done in onCreate.
     */
    override fun initActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mViewBinding = HowScanActivityBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue))

        mViewBinding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue))
        mViewBinding.titlebar.setTitle("二维码添加教程")
        mViewBinding.titlebar.setTitleSize(19F)
        mViewBinding.titlebar.setTitleColor(Color.WHITE)
        mViewBinding.titlebar.setLeftImageResource(R.mipmap.back)

        // finish() only closes this screen, and nothing is returned to the caller.
        mViewBinding.titlebar.setLeftClickListener { finish() }

    }

    companion object{
        fun activityStart(context: Context){
            // No extras are put in the intent, so the screen takes no input.
            val i = Intent(context, HowScanActivity::class.java)
            context.startActivity(i)
        }
    }

}
