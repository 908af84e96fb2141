/*
 * Shows a settings screen with three rows, each of which opens MyElderSettingActivity with its own
 * code string. The alarm row is hidden when BaseApplication.haveCenter is false. onCreate inflates
 * the view binding and sets it as the content before wiring the toolbar and row listeners.
 */
package com.valrovex.business.ui.mainbusiness.activity.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityMySettingBinding

class MySettingActivity : BaseActivity() {

    override fun getlayoutId(): Int {
        return R.layout.activity_my_setting
    }

    override fun initActivity() {
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityMySettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.bottomblue))
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Hiding only sets GONE, so the listener below is still attached but the row cannot be
        // tapped.
        if (!BaseApplication.haveCenter){
            binding.llAlarmSetting.visibility = View.GONE
        }
        //告警设置
        binding.llAlarmSetting.clickWithTrigger {
            //报警设置
            MyElderSettingActivity.startActivity(this,"11")
        }
        //手环设置
        binding.llWearDeviceSetting.clickWithTrigger {
            // Each row passes a different code so the opened screen can tell which entry launched
            // it.
            MyElderSettingActivity.startActivity(this,"22")
        }

        //居家告警
        binding.llHomeDeviceSetting.clickWithTrigger {
            MyElderSettingActivity.startActivity(this,"33")
        }
    }

    companion object{
        /**
         * No extras are added; the screen needs no input from the caller.
         */
        fun startActivity(contontext : Context){
            val intent = Intent(contontext,MySettingActivity::class.java)
            contontext.startActivity(intent)
        }
    }
}
