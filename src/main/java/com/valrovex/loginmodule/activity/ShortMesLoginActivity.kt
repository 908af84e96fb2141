/*
 * Runs a login screen that signs a user in with a phone number and an SMS code. Tapping the code
 * button checks the number, asks MessageViewModel for a code and, on success, starts that model's
 * countdown. The timeLast observer then drives the button label. Tapping login checks the input,
 * calls messageLogin, has LoginViewModel store the user and pick a destination, then routes there
 * and finishes.
 */
package com.valrovex.loginmodule.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.baseui.activity.BaseActivityAPP
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.loginmodule.R
import com.valrovex.loginmodule.databinding.ShortMesageLoginLayoutBinding
import com.valrovex.loginmodule.viewModel.LoginViewModel
import com.valrovex.loginmodule.viewModel.MessageViewModel

/**
 * <pre>
 *     desc   : 短信登录页面
 * </pre>
 */
class ShortMesLoginActivity : BaseActivityAPP() {

    /**
     * Holds the SMS state that both click handlers read: the code-requested flag, the timeLast
     * countdown and the login and send-code calls.
     */
    val viewModel:MessageViewModel by viewModels()
    /**
     * Stores the user info after a successful login and decides which screen to open next.
     */
    val loginViewModel:LoginViewModel by viewModels()


    companion object{

        /**
         * 创建打开短信登录页面的 Intent
         */
        fun startActivity(context: Context): Intent {
            // Only builds the Intent. The caller must start it, and can read the RESULT_OK set
            // after a successful login.
            return Intent(context, ShortMesLoginActivity::class.java)

        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vBinding = ShortMesageLoginLayoutBinding.inflate(
            layoutInflater
        )
        setContentView(vBinding.root)

        vBinding.titlebar.setBackgroundColor(
            ContextCompat.getColor(this,R.color.bottomblue)
        )
        vBinding.titlebar.setTitle("短信登录")
        vBinding.titlebar.setTitleColor(Color.WHITE)
        vBinding.titlebar.setLeftImageResource(R.mipmap.img_back)
        vBinding.titlebar.setLeftClickListener {
            finish()
        }


        //点击登录
        vBinding.btnLogin.clickWithTrigger {
            // Checks run in order (number empty, number not exactly 11 characters, no code
            // requested yet, code empty). The first failed check shows a toast and nothing is
            // sent.
            if (vBinding.edAccountnumber.text.isEmpty()) {
                ToastUtil.show("请输入手机号")
            } else if (!(vBinding.edAccountnumber.text.length == 11)) {
                ToastUtil.show("手机号码长度有误")
            } else if (!viewModel.getGetMesCode()) {
                ToastUtil.show("请先获取验证码")
            } else if (vBinding.smscode.text.toString().isEmpty()) {
                ToastUtil.show("请输入验证码")
            } else {
                DialogLoadingUtils.showLoading(this, "登录中")

                // Each valid tap builds a new flow and a new observer, both tied to this
                // activity's lifecycle.
                val loginData = viewModel.messageLogin(
                    vBinding.edAccountnumber.text.toString(),
                    vBinding.smscode.text.toString()
                ).asLiveData()
                loginData.observe(this) {
                    // The dialog closes before the status is checked, so it closes on success and
                    // on failure.
                    DialogLoadingUtils.cancel()
                    if (it?.status == NetWorkConfig.CODE_200) {
                        // The !! cannot fail here, because a null result would not have passed the
                        // status check above. The third argument is an empty string.
                        loginViewModel.initUserInfo(it!!, vBinding.edAccountnumber.text.toString(), "")
                        // The result is set before navigating, so the caller sees RESULT_OK on
                        // every success route.
                        setResult(RESULT_OK)
                        // 跳转下一个页面
                        when (loginViewModel.jumpToDiffActivity()) {
                            "ToFollowActivity" ->{
                                ARouter.getInstance().build("/nyhaadr/addElder").navigation()
                                finish()
                            }
                            "ToMainActivity" ->{
                                // Only the route to the main screen writes false to the
                                // LOGIN_SUCCESS flag.
                                UserUtils.putStatue("LOGIN_SUCCESS",false)
                                ARouter.getInstance().build("/nyhaadr/mainActivity").navigation()
                                finish()
                            }
                            "ToUserNeedKnownActivity" ->{
                                ARouter.getInstance().build("/login/needKnow").withBoolean("isFromLogin",true).navigation()
                                finish()
                            }
                        }
                    } else {
                        ToastUtil.show(it?.msg)
                    }
                }
            }
        }

        //手机号数字输入监听
        vBinding.edAccountnumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only the text colour changes, to hint that exactly 11 characters are entered.
                // The click handler still checks the length itself.
                if(s.toString().length==11){
                    vBinding.getsmscode.setTextColor(Color.parseColor("#03a0ea"))
                }else{
                    vBinding.getsmscode.setTextColor(Color.parseColor("#ffb8b8b8"))
                }
            }

        })


        //点击获取验证码
        vBinding.getsmscode.clickWithTrigger {
            // While the countdown is above zero, taps are ignored with no message.
            if (viewModel.timeLast.value!! > 0) {
                return@clickWithTrigger
            } else if (vBinding.edAccountnumber.text.isEmpty()) {
                ToastUtil.show("请输入手机号")
            } else if (!(vBinding.edAccountnumber.text.length == 11)) {
                ToastUtil.show("手机号码长度有误")
            } else {
                DialogLoadingUtils.showLoading(this, "请稍后")

                val smsCodeData =
                    viewModel.getSmsCode(vBinding.edAccountnumber.text.toString(), 52)
                        .asLiveData()
                smsCodeData.observe(this) {
                    if (it?.status == NetWorkConfig.CODE_200) {
                        //验证码发送成功，开始倒计时
                        viewModel.startCutDown()
                    } else {
                        ToastUtil.show(it?.msg)
                    }
                    // The dialog closes after either branch has run.
                    DialogLoadingUtils.cancel()
                }
            }
        }

        // The label shows the remaining seconds. At zero, the wording depends on whether the phone
        // field is empty at that moment.
        viewModel.timeLast.observe(this) {
            if (it > 0) {
                vBinding.getsmscode.text = "剩余${it}秒"
            } else {
                vBinding.getsmscode.text =
                    if (vBinding.edAccountnumber.text.isEmpty()) "获取验证码" else "重新获取验证码"
            }
        }

    }

}
