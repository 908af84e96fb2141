/*
 * Drives the registration screen: it checks the phone number, password, confirmation and SMS code
 * as they are typed, requests an SMS code, then submits the registration and routes to the next
 * screen. Text watchers on the four input fields recompute, each on its own, whether the register
 * button is enabled. A successful SMS request starts a countdown that moves isMcRuning from
 * mcNotClick to mcGetting and then to mcGetted. The register click needs that state to have left
 * mcNotClick. Agreement to the policy can only be set by the result of the policy activity, which
 * lauch receives.
 */
package com.valrovex.loginmodule.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.config.SmsCodeConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.IntentUtils
import com.valrovex.appbase.tools.util.PasswordVerificationUtil
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.loginmodule.R
import com.valrovex.loginmodule.activity.NotCheckedPolicyActivity
import com.valrovex.loginmodule.databinding.RegistFragBinding
import com.valrovex.loginmodule.viewModel.LoginViewModel
import com.valrovex.loginmodule.viewModel.RegisterViewModel

/**
 * @description: 注册页面
 */
class RegistFragment : Fragment() {

    /**
     * Countdown for the SMS button label. It is replaced on each successful SMS request and
     * cancelled in onDestroy.
     */
    private var mc: MyCountDownTimer? = null
    /**
     * Tracks the SMS-code flow as one of the companion constants. It gates both button handlers
     * and is updated by tomcStart and MyCountDownTimer.onFinish.
     */
    private var isMcRuning = mcNotClick
    private var alertDialog: AlertDialog? = null

    /**
     * States for isMcRuning: mcNotClick means no code was ever obtained, mcGetting means the
     * countdown is running, and mcGetted means the countdown has finished.
     */
    companion object {
        const val mcNotClick = 0
        const val mcGetting = 1
        const val mcGetted = 2
    }

    // 协议页面返回后同步勾选状态
    val lauch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // RESULT_OK (-1) checks the agreement box and result code 1 unchecks it. Any other code,
        // such as RESULT_CANCELED (0), leaves it as it was.
        if (it.resultCode == Activity.RESULT_OK) {
            binding.haveRead.isChecked = true
        } else if (it.resultCode == 1) {
            binding.haveRead.isChecked = false
        }
    }
    /**
     * Set in onCreateView. Listeners and the timer read it later, so it must not be touched before
     * the view exists.
     */
    lateinit var binding: RegistFragBinding
    /**
     * Both view models are scoped to this fragment. RegisterViewModel makes the network calls, and
     * LoginViewModel stores the user and picks the next route.
     */
    val registerViewModel by viewModels<RegisterViewModel>()
    val loginViewModel by viewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with the fragment's own layoutInflater and not attached to the container.
        binding = RegistFragBinding.inflate(layoutInflater)

        // Toggles the first password field's input type between 145 and 129 and swaps the icon to
        // match. Any type other than 145, including the one the layout starts with, is treated as
        // the hidden state, so the first tap sets 145.
        binding.showPassword.setOnClickListener {
            val inputType = binding.pass.inputType
            if (inputType != 145) {
                binding.pass.inputType = 145
                binding.showPassword.setImageResource(R.mipmap.img_show_password)
            } else {
                binding.pass.inputType = 129
                binding.showPassword.setImageResource(R.mipmap.img_not_show_password)
            }
            // Changing inputType can move the cursor, so it is put back at the end of the text.
            binding.pass.setSelection(binding.pass.text.toString().length)
        }

        // Same toggle as above, applied to the confirmation field.
        binding.showPassword2.setOnClickListener {
            val inputType = binding.pass2.inputType
            if (inputType != 145) {
                binding.pass2.inputType = 145
                binding.showPassword2.setImageResource(R.mipmap.img_show_password)
            } else {
                binding.pass2.inputType = 129
                binding.showPassword2.setImageResource(R.mipmap.img_not_show_password)
            }
            binding.pass2.setSelection(binding.pass2.text.toString().length)
        }

        binding.delPone.setOnClickListener {
            binding.edAccountnumber.setText("")
        }

        // 设置新密码输入栏失去焦点监听器
        binding.pass.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Losing focus hides the tip unless it shows the special-character message, which
                // stays until pass is edited clean. The mismatch message set by the register click
                // is therefore hidden as soon as a field loses focus.
                if (binding.tvErrorTip.text.toString() != "不能包含中文或特殊字符") {
                    binding.llWrongTips.visibility = View.INVISIBLE
                }
            }
        }
        // 设置确认密码失去焦点监听器
        binding.pass2.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (binding.tvErrorTip.text.toString() != "不能包含中文或特殊字符") {
                    binding.llWrongTips.visibility = View.INVISIBLE
                }
            }
        }

        // 设置确认密码输入框被输入监听
        binding.pass2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enables registration only when both passwords pass passwordIsLegitimate (result 0)
            // and the SMS code and phone fields each hold at least 2 characters. The passwords are
            // not compared here; that happens on click.
            override fun afterTextChanged(s: Editable) {
                if (PasswordVerificationUtil.passwordIsLegitimate(binding.pass2.text.toString()) == 0 &&
                    PasswordVerificationUtil.passwordIsLegitimate(binding.pass.text.toString()) == 0 &&
                    binding.smscode.text.length > 1 &&
                    binding.edAccountnumber.text.length > 1) {
                    binding.regist.setBackgroundResource(R.drawable.button_enable)
                    binding.regist.isClickable = true
                } else {
                    binding.regist.setBackgroundResource(R.drawable.button_un_enable)
                    binding.regist.isClickable = false
                }
            }
        })

        // 设置新密码输入框被输入监听
        binding.pass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs three separate checks on the new password. Each check returns 0 on success, and
            // each one updates its own hint icon.
            override fun afterTextChanged(s: Editable) {
                // 密码长度验证
                val passwordLengthCheckCode = PasswordVerificationUtil.passwordLengthCheck(s.toString())
                if (passwordLengthCheckCode == 0) {
                    binding.imagePasswordRightLength.setImageResource(R.mipmap.img_tip_right_condition)
                } else {
                    binding.imagePasswordRightLength.setImageResource(R.mipmap.img_tip_unable_condition)
                }
                // 密码三种字符类型验证
                val passwordHaveThreeTypeCheck = PasswordVerificationUtil.passwordHaveThreeType(s.toString())
                if (passwordHaveThreeTypeCheck == 0) {
                    binding.imagePasswordThreeType.setImageResource(R.mipmap.img_tip_right_condition)
                } else {
                    binding.imagePasswordThreeType.setImageResource(R.mipmap.img_tip_unable_condition)
                }
                // 密码特殊字符验证
                val passwordHaveSpecialWordCheckCode = PasswordVerificationUtil.passwordHaveSpecialWord(s.toString())
                // A non-zero special-character result shows the error tip with that message. A
                // clean result hides the tip, even if it was showing another message.
                if (passwordHaveSpecialWordCheckCode != 0) {
                    binding.llWrongTips.visibility = View.VISIBLE
                    binding.tvErrorTip.text = "不能包含中文或特殊字符"
                } else {
                    binding.llWrongTips.visibility = View.INVISIBLE
                }
                // 获取验证码按钮是否显示为可点击状态
                if (passwordLengthCheckCode == 0 && passwordHaveThreeTypeCheck == 0 && passwordHaveSpecialWordCheckCode == 0) {
                    // The colour only signals readiness. The getsmscode click handler repeats its
                    // own validation whatever colour the button has.
                    binding.getsmscode.setTextColor(Color.parseColor("#03a0ea"))
                } else {
                    binding.getsmscode.setTextColor(Color.parseColor("#ffb8b8b8"))
                }
                // 注册按钮是否可用
                if (passwordLengthCheckCode == 0 &&
                    passwordHaveThreeTypeCheck == 0 &&
                    passwordHaveSpecialWordCheckCode == 0 &&
                    PasswordVerificationUtil.passwordIsLegitimate(binding.pass2.text.toString()) == 0 &&
                    binding.smscode.text.length > 1 &&
                    binding.edAccountnumber.text.length > 1) {
                    // Reached only when pass meets all three checks and the other three fields
                    // meet the same conditions that the pass2 watcher uses.
                    binding.regist.setBackgroundResource(R.drawable.button_enable)
                    binding.regist.isClickable = true
                } else {
                    binding.regist.setBackgroundResource(R.drawable.button_un_enable)
                    binding.regist.isClickable = false
                }
            }
        })

        // 设置验证码输入框被输入监听
        binding.smscode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Looks at the confirmation field only and calls passwordIsLegitimate with a second
            // argument of "". Here any non-empty code counts, while the password watchers ask for
            // at least 2 characters, so the enabled state depends on which field was edited last.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty() && binding.pass2.text.isNotEmpty() && binding.edAccountnumber.text.isNotEmpty()) {
                    if (PasswordVerificationUtil.passwordIsLegitimate(binding.pass2.text.toString(), "") == 0) {
                        binding.regist.setBackgroundResource(R.drawable.button_enable)
                        binding.regist.isClickable = true
                    } else {
                        binding.regist.setBackgroundResource(R.drawable.button_un_enable)
                        binding.regist.isClickable = false
                    }
                } else {
                    binding.regist.setBackgroundResource(R.drawable.button_un_enable)
                    binding.regist.isClickable = false
                }
            }
        })

        // 设置注册手机号输入栏失去焦点监听器
        binding.edAccountnumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (binding.tvErrorTip.text.toString() != "不能包含中文或特殊字符") {
                    binding.llWrongTips.visibility = View.INVISIBLE
                }
            }
        }

        // 设置注册手机号输入框被输入监听
        binding.edAccountnumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {

                // The clear button is shown only while there is text to clear.
                if (s.isNotEmpty()) {
                    binding.delPone.visibility = View.VISIBLE
                } else {
                    binding.delPone.visibility = View.GONE
                }

                // Same rule as the SMS watcher, with the phone field as the edited one.
                if (s.toString().isNotEmpty() && binding.pass2.text.isNotEmpty() && binding.smscode.text.isNotEmpty()) {
                    if (PasswordVerificationUtil.passwordIsLegitimate(binding.pass2.text.toString(), "") == 0) {
                        binding.regist.setBackgroundResource(R.drawable.button_enable)
                        binding.regist.isClickable = true
                    } else {
                        binding.regist.setBackgroundResource(R.drawable.button_un_enable)
                        binding.regist.isClickable = false
                    }
                } else {
                    binding.regist.setBackgroundResource(R.drawable.button_un_enable)
                    binding.regist.isClickable = false
                }
            }
        })

        // 查看用户协议与隐私政策
        binding.tvLookPolick.clickWithTrigger {
            // Policy viewing goes through lauch so that its result can update the agreement box.
            lauch.launch(NotCheckedPolicyActivity.startActivityForLogin(requireActivity()))
        }

        // 获取验证码
        binding.getsmscode.clickWithTrigger {
            // The checks run in a fixed order: phone present, exactly 11 characters after trim,
            // first character '1', both passwords equal, then pass2 legitimate. The first failure
            // shows a toast and stops the click.
            if (binding.edAccountnumber.text.isEmpty()) {
                ToastUtil.shortShow("请输入手机号")
                return@clickWithTrigger
            }
            // 手机号码长度验证
            if (binding.edAccountnumber.text.trim().length != 11) {
                ToastUtil.shortShow("手机号码长度有误")
                return@clickWithTrigger
            }
            // 首位号是否为1
            if (binding.edAccountnumber.text.trim()[0] != '1') {
                ToastUtil.shortShow("手机号码不合法")
                return@clickWithTrigger
            }

            // 密码一致性验证
            if (binding.pass2.text.toString() != binding.pass.text.toString()) {
                ToastUtil.shortShow("确认密码与新密码不一致")
                return@clickWithTrigger
            }

            // 密码规则验证
            if (PasswordVerificationUtil.passwordIsLegitimate(binding.pass2.text.toString(), "") != 0) {
                ToastUtil.shortShow("密码由8-16位数字、大小写字母或符号组成")
                return@clickWithTrigger
            }

            // 短信发送后倒计时中不得重复点击
            if (isMcRuning == mcGetting) {
                // A click during the countdown is ignored silently. This only takes effect after
                // the checks above have passed, so invalid input still produces toasts.
                return@clickWithTrigger
            }

            // 可以走获取验证码请求逻辑了
            DialogLoadingUtils.showLoading(requireContext(), "请稍后")
            // The observer is tied to viewLifecycleOwner and is added fresh on each click. Every
            // emission closes the loading dialog.
            registerViewModel.getSmsCode(getMobileNumber(), SmsCodeConfig.TYPE_REGISTER, binding.pass2.text.toString()).asLiveData().observe(viewLifecycleOwner) {
                DialogLoadingUtils.cancel()
                when {
                    it == null -> ToastUtil.shortShow("网络异常")
                    // A 402 status goes to ToLogin.toLogin(). Only a 200 status starts the
                    // countdown, so a failed request leaves isMcRuning unchanged.
                    it.status == NetWorkConfig.CODE_402 -> ToLogin.toLogin()
                    it.status == NetWorkConfig.CODE_200 -> {
                        ToastUtil.shortShow("获取验证码成功")
                        // Starts the countdown and sets isMcRuning to mcGetting.
                        tomcStart()
                    }
                    else -> ToastUtil.shortShow(it.msg)
                }
            }
        }

        // 注册
        binding.regist.clickWithTrigger {
            binding.pass2.clearFocus()
            binding.pass2.clearFocus()
            if (getMobileNumber().isEmpty() || binding.smscode.text.isEmpty() || binding.pass2.text.isEmpty()) {
                ToastUtil.shortShow("请将信息输入完整")
                return@clickWithTrigger
            }
            // Registration needs at least one successful SMS request. mcGetted also passes, so the
            // user can register after the countdown ends.
            if (isMcRuning == mcNotClick) {
                ToastUtil.shortShow("请点击获取验证码")
                return@clickWithTrigger
            }
            // The mismatch is shown in the inline tip, not as a toast. The tip is hidden again
            // when a field loses focus, or replaced the next time pass is edited.
            if (binding.pass2.text.toString() != binding.pass.text.toString()) {
                binding.llWrongTips.visibility = View.VISIBLE
                binding.tvErrorTip.text = "确认密码与新密码不一致"
                return@clickWithTrigger
            }
            // An unchecked agreement opens the policy screen instead of registering. The user must
            // tap register again after the box is checked.
            if (!binding.haveRead.isChecked) {
                lauch.launch(NotCheckedPolicyActivity.startActivityForLogin(requireActivity()))
                return@clickWithTrigger
            }
            regist()
        }

        val guanilei = SpannableString("您已阅读并同意《用户协议》和《隐私政策》")
        // Bolds both bracketed titles. In the 20-character text, indices 7 to 12 are the first
        // title and 14 to 19 the second, and the span end indices 13 and 20 are exclusive.
        guanilei.setSpan(StyleSpan(Typeface.BOLD), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        guanilei.setSpan(StyleSpan(Typeface.BOLD), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvLookPolick.text = guanilei

        binding.jumpToBrowser.clickWithTrigger {
            // 欢迎介绍视频
            IntentUtils.playOnlineVideo(activity, BaseApi.INTRODUCTION_VIDEO_URL)
        }

        // A tap that checks the box is undone at once and opens the policy screen. The box becomes
        // checked only through a RESULT_OK result, while a tap that unchecks it simply stays
        // unchecked.
        binding.haveRead.setOnClickListener {
            if (binding.haveRead.isChecked) {
                binding.haveRead.isChecked = false
                lauch.launch(NotCheckedPolicyActivity.startActivityForLogin(requireActivity()))
            }
        }


        return binding.root
    }

    /**
     * Strips characters with code at or below a space from both ends. Example: " 13800000000\n"
     * becomes "13800000000". Empty or all-blank input returns "", because the indices cross and
     * subSequence gets an empty range.
     */
    fun getMobileNumber(): String {
        var edAccountnumberText = binding.edAccountnumber.text.toString()
        var isLeader = false
        var leaderIndex = 0
        var trailerIndex = edAccountnumberText.length - 1

        // Phase one moves leaderIndex past leading blanks. Once a non-blank is found, isLeader
        // switches to phase two, which moves trailerIndex back until it also sees a non-blank.
        while (leaderIndex <= trailerIndex) {
            val char = if (isLeader) {
                edAccountnumberText[trailerIndex]
            } else edAccountnumberText[leaderIndex]
            // Control characters count as blank because their codes are below that of a space.
            val isBlank = char.code <= ' '.code

            if (!isLeader) {
                if (isBlank) leaderIndex++
                else isLeader = true
            } else {
                if (isBlank) trailerIndex--
                else break
            }
        }

        // trailerIndex is inclusive, so 1 is added to get subSequence's exclusive end.
        edAccountnumberText = edAccountnumberText.subSequence(leaderIndex, trailerIndex + 1)
            .toString()

        return edAccountnumberText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (alertDialog != null) {
            DialogLoadingUtils.cancel()
        }
    }

    private fun regist() {
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        // Sends the trimmed phone number, the new password and the SMS code. The observer follows
        // viewLifecycleOwner, so it stops when the view is destroyed.
        registerViewModel.register(getMobileNumber(), binding.pass.text.toString(), binding.smscode.text.toString()).asLiveData().observe(viewLifecycleOwner) {
            DialogLoadingUtils.cancel()
            if (it == null) {
                ToastUtil.shortShow("网络异常")
            } else if (it.status == NetWorkConfig.CODE_200) {
                loginViewModel.initUserInfo(it, getMobileNumber(), binding.pass.text.toString())
                // The route name comes from the user data stored by the line above, so
                // initUserInfo must run first. A name that matches none of the branches leaves the
                // user on this screen.
                when (loginViewModel.jumpToDiffActivity()) {
                    "ToFollowActivity" -> {
                        ARouter.getInstance().build("/nyhaadr/addElder").navigation()
                        requireActivity().finish()
                    }
                    "ToMainActivity" -> {
                        ARouter.getInstance().build("/nyhaadr/mainActivity").navigation()
                        requireActivity().finish()
                    }
                    "ToUserNeedKnownActivity" -> {
                        // This is the only route that leaves the hosting activity open.
                        ARouter.getInstance().build("/login/needKnow")
                            .withBoolean("isFromLogin", true).navigation()
                    }
                }
            } else {
                ToastUtil.shortShow(it.msg)
            }
        }
    }

    private fun tomcStart() {
        // 150500 ms with 1000 ms ticks. The first tick shows about 150 seconds, because onTick
        // divides with whole numbers.
        mc = MyCountDownTimer(150500L, 1000L)
        mc?.start()
        isMcRuning = mcGetting
    }

    /**
     * An inner class, so its callbacks write to this fragment's binding and isMcRuning.
     */
    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            binding.getsmscode.text = "重新获取验证码"
            isMcRuning = mcGetted
        }

        override fun onTick(millisUntilFinished: Long) {
            // Example: at 45900 ms left, 45900 / 1000 gives 45 and the label reads 45 seconds.
            binding.getsmscode.text = "剩余" + millisUntilFinished / 1000 + "秒"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks and onFinish from running against this fragment after it
        // is destroyed.
        mc?.cancel()
        if (alertDialog != null) {
            if (alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
        }
    }
}
