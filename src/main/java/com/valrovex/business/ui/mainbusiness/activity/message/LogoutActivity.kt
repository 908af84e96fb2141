/*
 * Runs the account-cancellation entry screen: the toolbar arrow closes it, a link opens the
 * cancellation notice, and the next-step button continues to the confirmation screen only while
 * the agreement box is checked. Setup runs onCreate, then init, then initView and initClick, and
 * every handler works through the view binding inflated at the start of onCreate.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityLogoutBinding

class LogoutActivity : BaseActivity() {

    private lateinit var activityLogoutBinding: ActivityLogoutBinding
    companion object {
        /**
         * With a null context nothing starts, because startActivity is reached through a safe
         * call.
         */
        fun actionStart(context: Activity?) {
            val intent = Intent(context, LogoutActivity::class.java)
            context?.startActivity(intent)
        }
    }
    override fun getlayoutId(): Int {
        return R.layout.activity_logout
    }

    override fun initActivity() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created first, so the lateinit field is set before any later step reads
        // it.
        activityLogoutBinding= ActivityLogoutBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        setContentView(activityLogoutBinding.root)
        init()
    }

    private fun init() {
        initView()
        initClick()
    }


    private fun initClick() {
        activityLogoutBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Checking the box only changes the next-step button's background; the real gate is the
        // isChecked test in its click handler.
        activityLogoutBinding.checkAgree.setOnCheckedChangeListener { compoundButton, checked ->
            if(checked){
                activityLogoutBinding.tvNextStep.setBackgroundResource(R.drawable.button_enable)
                activityLogoutBinding.tvNextStep.isEnabled = true
            }else{
                activityLogoutBinding.tvNextStep.setBackgroundResource(R.drawable.button_unable)
                activityLogoutBinding.tvNextStep.isEnabled = true
            }
        }
        activityLogoutBinding.tvLogoutAgreement.clickWithTrigger {
            LogoutNoticeActivity.actionStart(this)
        }
        // An unchecked box shows a toast and stays here; a checked box opens the confirmation
        // screen and finishes this one, so going back skips this screen.
        activityLogoutBinding.tvNextStep.clickWithTrigger {
            if(!activityLogoutBinding.checkAgree.isChecked){
                ToastUtil.shortShow("尚未同意“晨光颐年注销须知”")
            }else{
                LogoutConfirmActivity.actionStart(this)
                finish()
            }
        }
    }

    private fun initView() {
        activityLogoutBinding.tvCenterTitle.text="我的-帮助中心-注销账号"
    }
}
