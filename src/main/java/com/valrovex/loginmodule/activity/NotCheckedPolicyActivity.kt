/*
 * Shows the user agreement and privacy policy choice and returns the decision to the launcher as
 * the activity result: RESULT_OK for agree and 1 for disagree. Two links open WebLoadActivity for
 * the agreement or policy page through an activity-result launcher. If that page returns RESULT_OK
 * or 1, the same code is passed straight back and this screen closes. startActivityForLogin only
 * builds the intent, and the caller launches it and reads the result.
 */
package com.valrovex.loginmodule.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.activity.WebLoadActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.loginmodule.R
import com.valrovex.loginmodule.databinding.ActivityNotAgreePolicyBinding

class NotCheckedPolicyActivity : BaseActivity() {
    companion object {
        fun startActivityForLogin(context: Context): Intent {
            return Intent(context, NotCheckedPolicyActivity::class.java)
        }
    }

    lateinit var binding: ActivityNotAgreePolicyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this, ContextCompat.getColor(
                context, R.color.bottomblue
            )
        )
        binding = ActivityNotAgreePolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        binding.personDialog.clickWithTrigger {
            launcher.launch(
                WebLoadActivity.getActivityIntent(
                    this, BaseApi.USERAGRERMENT, "用户协议"
                )
            )
        }
        binding.policydialog.clickWithTrigger {
            launcher.launch(
                WebLoadActivity.getActivityIntent(
                    this, BaseApi.POLICY, "隐私政策"
                )
            )
        }
        binding.btagree.clickWithTrigger {
            setResult(RESULT_OK)
            finish()
        }
        binding.btDisagree.clickWithTrigger {
            // 1 marks disagreement. RESULT_OK is -1 and RESULT_CANCELED is 0, so 1 collides with
            // neither, and leaving through the back arrow yields RESULT_CANCELED instead.
            setResult(1)
            finish()
        }
    }

    /**
     * The launcher is registered in a property initializer, so it is set up during construction,
     * before the activity starts, as registerForActivityResult requires. Any result code other
     * than RESULT_OK or 1 from the web page leaves this screen open.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else if (result.resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    override fun getContext(): Context {
        return this
    }
    override fun initActivity() {
    }

    override fun showLoading(
        context: Context, message: String, isVertical: Boolean, canCleable: Boolean
    ) {
    }

    override fun hideLoading() {
    }

    override fun showToast(message: String) {
    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(context, R.color.bottomblue))
        binding.titlebar.setTitle("用户协议及隐私政策")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        binding.titlebar.setLeftClickListener { finish() }
    }
}
