/*
 * Drives an SMS-code login screen: the user types an 11-digit phone number, requests a code, then
 * submits the number and code together with the "ticket" extra. MessageViewModel sends the SMS and
 * login requests, runs the countdown in timeLast, and records whether a code was requested.
 * LoginViewModel stores the returned user info and picks the next screen. Login is refused until a
 * code has been requested. Each request's result comes back as a flow turned into LiveData and
 * observed with this activity as lifecycle owner.
 */
package com.valrovex.loginmodule.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.baseui.activity.BaseActivityAPP
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.loginmodule.databinding.WeLoginLayoutBinding
import com.valrovex.loginmodule.viewModel.LoginViewModel
import com.valrovex.loginmodule.viewModel.MessageViewModel

class WeLoginActivity : BaseActivityAPP() {
    val viewModel: MessageViewModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()

    companion object {
        // Only builds the Intent; the caller must start it. The ticket may be null, and it is read
        // back from the extras when login is submitted.
        fun startActivity(context: Context, ticket: String?):Intent {
            val intent = Intent(context, WeLoginActivity::class.java)
            intent.putExtra("ticket", ticket)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WeLoginLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)



        //取消
        binding.tvCancel.clickWithTrigger {
            finish()
        }

        //登录
        binding.btnLogin.clickWithTrigger {
            // The checks run in order: empty number, wrong length (a 10-digit number fails here),
            // no code requested, empty code. Each failure shows a toast and returns before the
            // loading dialog appears.
            if (binding.edAccountnumber.text.isEmpty()) {
                ToastUtil.show("请输入手机号")
                return@clickWithTrigger
            }
            if (binding.edAccountnumber.text.length != 11) {
                ToastUtil.show("手机号码长度有误")
                return@clickWithTrigger
            }
            if (!viewModel.getGetMesCode()) {
                ToastUtil.show("请先获取验证码")
                return@clickWithTrigger
            }
            if (binding.smscode.text.toString().isEmpty()){
                ToastUtil.show("请输入验证码")
                return@clickWithTrigger
            }
            DialogLoadingUtils.showLoading(this, "登录中")
            viewModel.weLogin(
                binding.edAccountnumber.text.toString(),
                binding.smscode.text.toString(),
                intent.getStringExtra("ticket")
            ).asLiveData().observe(this@WeLoginActivity) {
                // The dialog is dismissed before the result is checked, so it closes on success
                // and on failure alike. A null result fails the status check and goes to the else
                // branch.
                DialogLoadingUtils.cancel()
                if (it?.status == NetWorkConfig.CODE_200) {
                    //初始化用户信息
                    loginViewModel.initUserInfo(it, binding.edAccountnumber.text.toString(), "")
                    // The result is set before navigating, so a caller waiting for a result sees
                    // success even though this screen finishes right after.
                    setResult(RESULT_OK)
                    // If jumpToDiffActivity returns anything other than these three strings,
                    // nothing navigates and this screen stays open.
                    when (loginViewModel.jumpToDiffActivity()) {
                       "ToMainActivity"->{
                            ARouter.getInstance().build("/nyhaadr/mainActivity").navigation()
                            finish()
                        }
                        "ToFollowActivity"->{
                            ARouter.getInstance().build("/nyhaadr/addElder").navigation()
                            finish()
                        }

                        "ToUserNeedKnownActivity"->{
                            ARouter.getInstance().build("/login/needKnow")
                                .withBoolean("isFromLogin",true)
                                .navigation()
                            finish()

                        }
                    }
                } else {
                    ToastUtil.show(it?.msg)
                }
            }
        }

        binding.edAccountnumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only an exact length of 11 changes the colour. It does not block taps, so the
                // click handler checks the length again.
                if (s.toString().length == 11) {
                    binding.getsmscode.setTextColor(Color.parseColor("#03a0ea"))
                } else {
                    binding.getsmscode.setTextColor(Color.parseColor("#ffb8b8b8"))

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        });



        //获取验证码
        binding.getsmscode.clickWithTrigger {
            // A positive remaining count means a countdown is still running, so taps are ignored
            // until it reaches zero.
            if (viewModel.timeLast.value!! > 0) {
                return@clickWithTrigger
            }
            if (binding.edAccountnumber.text.isEmpty()) {
                ToastUtil.show("请输入手机号")
                return@clickWithTrigger
            }
            if (binding.edAccountnumber.text.length != 11) {
                ToastUtil.show("手机号码长度有误")
                return@clickWithTrigger
            }
            DialogLoadingUtils.showLoading(this@WeLoginActivity, "请稍后")
            viewModel.getSmsCode(binding.edAccountnumber.text.toString(), 52).asLiveData()
                .observe(this@WeLoginActivity) {
                    if (it?.status == NetWorkConfig.CODE_200) {
                        // The countdown starts only after a successful send; its ticks update the
                        // button label through the timeLast observer below.
                        viewModel.startCutDown()
                    } else if (it?.status == NetWorkConfig.CODE_201) {
                        ToastUtil.show(it.msg)
                        finish()
                    } else {
                        ToastUtil.show(it?.msg)
                    }
                    DialogLoadingUtils.cancel()
                }
        }

        //倒计时文字变化
        viewModel.timeLast.observe(this) {
            if (it > 0) {
                binding.getsmscode.text = "剩余${it}秒"
            } else {
                if (binding.edAccountnumber.text.isNotEmpty()) {
                    binding.getsmscode.text = "重新获取验证码"
                } else {
                    binding.getsmscode.text = "获取验证码"
                }
            }

        }
    }
}
