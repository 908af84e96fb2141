/*
 * Lets a user set a new password with an SMS code. The phone number and two copies of the new
 * password are checked on the device, then a code is requested through ChangePasswordViewModel.
 * After that, the phone number, the encrypted new password and the code are sent through the same
 * view model. smscodeStatus links the two buttons: the request button sets it to 1, a finished
 * countdown or a failed reply moves it to 2, and the submit button refuses to run while it is
 * still 0. Text watchers on the four inputs decide whether the submit button is clickable, and the
 * watchers and focus listeners share llWrongTips and tvErrorTip for error text.
 */
package com.valrovex.business.ui.mainbusiness.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.config.SmsCodeConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.tools.encryption.EncryptionResultFactory
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.PasswordVerificationUtil
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityXiugaimimaBinding
import com.valrovex.business.viewmodel.ChangePasswordViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 修改密码 和 忘记密码界面
 */
@Route(path = "/nyhaadr/changePassword")
class UpdatePassActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is attached. The timer callbacks and every listener
     * read it, so no code may touch it earlier.
     */
    lateinit var binding: ActivityXiugaimimaBinding

    //按钮状态（0 默认 1 倒计时中 2 可获取新的验证码）
    private var smscodeStatus = 0
    /**
     * Scoped to this activity by the viewModels delegate, so the same instance lives through
     * configuration changes.
     */
    val updateViewModel: ChangePasswordViewModel by viewModels()

    /**
     * 获取验证码倒计时
     */
    private val smsCountDownTimer: CountDownTimer = object : CountDownTimer(
        150000L,
        1000L
    ) {
        // Called about once a second for 150 seconds. For example, 149600 ms left shows 149,
        // because integer division drops the remainder. The phone field stays disabled so the
        // number cannot change while a code is pending.
        override fun onTick(millisUntilFinished: Long) {
            binding.edAccountnumber.isEnabled = false
            binding.getsmscode.text =
                "剩余" + millisUntilFinished / 1000 + resources.getString(R.string.second)
        }

        // Re-enables the phone field and sets the status to 2. The request button's guard only
        // blocks status 1, so setting 2 is what lets a new code be requested.
        override fun onFinish() {
            binding.getsmscode.text = "获取验证码"
            binding.edAccountnumber.isEnabled = true
            smscodeStatus = 2
        }
    }


    /**
     * Supplies the layout id to BaseActivity. The view tree actually shown comes from the binding
     * inflated in onCreate.
     */
    override fun getlayoutId(): Int {
        return R.layout.activity_xiugaimima
    }


    override fun getContext(): Context {
        return this
    }

    /**
     * Routes BaseActivity toasts through ToastUtil, using this activity as the context.
     */
    override fun showToast(message: String) {
        ToastUtil.shortShow(message, this)
    }


    /**
     * Success path of the password change. It clears the locally stored "USER_PASS" value, closes
     * this screen and posts an EventBusBase carrying 2145 to any subscribers.
     */
    fun toSuccess() {
        SputilForNyrc.putString("USER_PASS", "")
        finish()
        EventBus.getDefault().post(EventBusBase(2145))
    }


    /**
     * The setup order matters. The binding is inflated first, because every listener below
     * captures it. setContentView then attaches its root, and the phone field is pre-filled from
     * UserUtils before the validations run.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            resources.getColor(R.color.bottomblue)
        )
        binding = ActivityXiugaimimaBinding.inflate(
            layoutInflater
        )
        //set imageView click listener for show or hide new password
        binding.showPassword.setOnClickListener {
            // Each tap switches newpass1 between the two input types, and the icon changes to
            // match the new state.
            if (binding.newpass1.inputType != 0x00000091) {
                binding.newpass1.inputType = 0x00000091
                binding.showPassword.setImageResource(R.mipmap.img_show_password)
            } else {
                binding.newpass1.inputType = 0x00000081
                binding.showPassword.setImageResource(R.mipmap.img_not_show_password)
            }
            // Changing inputType can move the cursor, so it is put back at the end of the current
            // text.
            binding.newpass1.setSelection(binding.newpass1.text.toString().length)
        }
        //set imageView click listener for show or hide confirm new password
        binding.showPassword2.setOnClickListener {
            // Works the same way as the newpass1 toggle, but for the confirmation field and its
            // own icon.
            if (binding.newpass2.inputType != 0x00000091) {
                binding.newpass2.inputType = 0x00000091
                binding.showPassword2.setImageResource(R.mipmap.img_show_password)
            } else {
                binding.newpass2.inputType = 0x00000081
                binding.showPassword2.setImageResource(R.mipmap.img_not_show_password)
            }
            binding.newpass2.setSelection(binding.newpass2.text.toString().length)
        }
        setContentView(binding.root)
        binding.delPone.setOnClickListener { binding.edAccountnumber.setText("") }


        //手机号反显
        binding.edAccountnumber.setText(UserUtils.getUserPhone())
        //title bar实现
        initTitlebar()
        //获取验证码
        binding.getsmscode.clickWithTrigger {
            // Status 1 means a request or a countdown is in progress, so repeated taps are ignored
            // until the reply or onFinish sets status 2.
            if (smscodeStatus == 1) {
                return@clickWithTrigger
            }
            // The empty check uses the raw text, but the length and first-digit checks use the
            // trimmed text. For example, "  " passes the empty check and then fails with the
            // length message. Indexing [0] is only reached once the length is exactly 11.
            if (binding.edAccountnumber.text.isEmpty()) {
                ToastUtil.shortShow("请输入手机号码")
            } else if (binding.edAccountnumber.text.trim().length != 11) {
                ToastUtil.shortShow("手机号码长度有误")
            } else if (binding.edAccountnumber.text.trim()[0] != '1') {
                ToastUtil.shortShow("手机号码不合法")
            } else if (binding.newpass1.text.toString() !=
                binding.newpass2.text.toString()
            ) {
                ToastUtil.shortShow("确认密码与新密码不一致")
            } else if (PasswordVerificationUtil.passwordIsLegitimate(
                    binding.newpass2.text.toString(), ""
                ) != 0
            ) {
                // The password is validated before a code is sent, because the view model also
                // receives newpass2 along with the phone number and type.
                ToastUtil.shortShow("密码由8-16位数字、大小写字母或符号组成")
            } else {
                // Status is set to 1 before the asynchronous call so that taps during the request
                // are dropped.
                smscodeStatus = 1
                DialogLoadingUtils.showLoading(this, "请稍后")
                // The Flow is turned into LiveData and observed with this activity as the
                // lifecycle owner. Each accepted tap therefore adds a fresh observer for that
                // request.
                val getSmsCodeResult = updateViewModel.getSmsCode(
                    binding.edAccountnumber.text.toString(),
                    SmsCodeConfig.TYPE_UPDATE_PASS,
                    binding.newpass2.text.toString()
                ).asLiveData()
                getSmsCodeResult.observe(this) { t ->

                    DialogLoadingUtils.cancel()
                    // A null result puts the status back to 2 so the user can tap again.
                    if (t == null) {
                        smscodeStatus = 2
                        return@observe
                    }
                    when (t.status) {
                        NetWorkConfig.CODE_402 -> {
                            // A 402 reply sends the user to login, and smscodeStatus is left
                            // unchanged.
                            ToLogin.toLogin()
                        }
                        NetWorkConfig.CODE_200 -> {
                            ToastUtil.shortShow("获取验证码成功")
                            // Only a 200 reply starts the countdown. The status stays 1 until
                            // onFinish sets 2.
                            smsCountDownTimer.start()
                        }
                        else -> {
                            smscodeStatus = 2
                            ToastUtil.shortShow(t.msg)
                        }
                    }
                }
            }
        }

        // Submit handler. It repeats the phone checks, then requires that a code was requested at
        // least once (status not 0) and that a code was typed.
        binding.queding.clickWithTrigger {
            if (binding.edAccountnumber.text.toString().isEmpty()) {
                ToastUtil.shortShow("请输入手机号")
            } else if (binding.edAccountnumber.text.trim().length != 11) {
                ToastUtil.shortShow("手机号码长度有误")
            } else if (binding.edAccountnumber.text.trim()[0] != '1') {
                ToastUtil.shortShow("手机号码不合法")
            } else if (smscodeStatus == 0) {
                ToastUtil.shortShow("请点击获取验证码")
            } else if (binding.smscode.text.toString().isEmpty()) {
                ToastUtil.shortShow("请输入验证码")
            } else {
                // Clearing focus first matters. It fires the focus-loss listeners below, which
                // hide llWrongTips unless the special-character warning is shown. If the mismatch
                // tip were shown first, that hiding could remove it straight away.
                binding.newpass1.clearFocus()
                binding.newpass2.clearFocus()
                if (binding.newpass1.text.toString() != binding.newpass2.text.toString()) {
                    binding.llWrongTips.visibility = View.VISIBLE
                    binding.tvErrorTip.text = "确认密码与新密码不一致"
                } else {
                    DialogLoadingUtils.showLoading(this, "请稍后")
                    val userphone = binding.edAccountnumber.text.toString()
                    // Only newpass1 is encrypted and sent. It equals newpass2 at this point,
                    // because the else branch is reached only when both texts match.
                    val newpassword = EncryptionResultFactory.getEncryptionResult(binding.newpass1.text.toString())
                    val smscode = binding.smscode.text.toString()

                    updateViewModel.changePassword(
                        userphone,
                        newpassword,
                        smscode
                    ).asLiveData().observe(
                        this
                    ) { t ->
                        if (t == null) {
                            // Each branch except the 200 one cancels the loading dialog itself;
                            // the 200 branch hands off to toSuccess.
                            DialogLoadingUtils.cancel()
                            return@observe
                        }
                        when (t.status) {
                            NetWorkConfig.CODE_402 -> {
                                ToLogin.toLogin()
                                DialogLoadingUtils.cancel()
                            }
                            NetWorkConfig.CODE_200 -> {
                                toSuccess()
                            }
                            else -> {
                                DialogLoadingUtils.cancel()
                                ToastUtil.shortShow(t.msg)
                            }
                        }
                    }
                }
            }
        }

        //验证码输入设置
        binding.smscode.setOnFocusChangeListener { _, b: Boolean ->
            if (!b) {
                // On focus loss the tip is hidden unless it holds the special-character warning.
                // That warning stays visible until newpass1 no longer triggers it.
                if (binding.tvErrorTip.text.toString() != "不能包含中文或特殊字符") {
                    binding.llWrongTips.visibility = View.GONE
                }
            }
        }
        binding.smscode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Submit is enabled only when the code, newpass2 and phone are non-empty and
                // newpass1 passes passwordIsLegitimate. Any failed part disables the button and
                // applies the disabled background.
                if (editable.toString().isNotEmpty() && binding.newpass2.text.isNotEmpty() && binding.edAccountnumber.text.isNotEmpty()
                    && PasswordVerificationUtil.passwordIsLegitimate(
                        binding.newpass1.text.toString(),
                        ""
                    ) == 0
                ) {
                    binding.queding.setBackgroundResource(R.drawable.button_enable)
                    // Uses isClickable rather than isEnabled, so the button's enabled state and
                    // this flag are separate.
                    binding.queding.isClickable = true
                } else {
                    binding.queding.setBackgroundResource(R.drawable.button_un_enable)
                    binding.queding.isClickable = false
                }
            }
        })
        //手机号码输入设置
        binding.edAccountnumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (binding.tvErrorTip.text.toString() != "不能包含中文或特殊字符") {
                    binding.llWrongTips.visibility = View.GONE
                }
                if (binding.edAccountnumber.text.toString().isNotEmpty()) {
                    binding.delPone.visibility = View.VISIBLE
                }
            } else {
                binding.delPone.visibility = View.GONE
            }
        }
        binding.edAccountnumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Shows the delete button whenever there is text, even while the field has focus.
                if (binding.edAccountnumber.text.toString().isNotEmpty()) {
                    binding.delPone.visibility = View.VISIBLE
                } else {
                    binding.delPone.visibility = View.GONE
                }
                // This is the same submit rule as the code watcher, with the roles swapped: the
                // phone text is taken from the edit and the code from its field.
                if (s.toString().isNotEmpty() && binding.newpass2.text.isNotEmpty() && binding.smscode.text.isNotEmpty()
                    && PasswordVerificationUtil.passwordIsLegitimate(
                        binding.newpass1.text.toString(),
                        ""
                    ) == 0
                ) {
                    binding.queding.setBackgroundResource(R.drawable.button_enable)
                    binding.queding.isClickable = true
                } else {
                    binding.queding.setBackgroundResource(R.drawable.button_un_enable)
                    binding.queding.isClickable = false
                }
            }
        })
        //密码输入设置
        binding.newpass1.onFocusChangeListener = View.OnFocusChangeListener { _, b -> if (!b) if (binding.tvErrorTip.text.toString() != "不能包含中文或特殊字符") binding.llWrongTips.visibility = View.GONE }
        binding.newpass1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // The three checks each return 0 on success. Their results drive the length icon,
                // the character-type icon, the warning tip, the colour of the request button and
                // the submit button state.
                val passwordlengthCode =
                    PasswordVerificationUtil.passwordLengthCheck(editable.toString())
                if (passwordlengthCode == 0) {
                    binding.imagePasswordRightLength.setImageResource(R.mipmap.img_tip_right_condition)
                } else {
                    binding.imagePasswordRightLength.setImageResource(R.mipmap.img_tip_unable_condition)
                }
                val passworldthreetypeCode =
                    PasswordVerificationUtil.passwordHaveThreeType(editable.toString())
                if (passworldthreetypeCode == 0) {
                    binding.imagePasswordThreeType.setImageResource(R.mipmap.img_tip_right_condition)
                } else {
                    binding.imagePasswordThreeType.setImageResource(R.mipmap.img_tip_unable_condition)
                }
                val passwordhavespecialwordCode =
                    PasswordVerificationUtil.passwordHaveSpecialWord(editable.toString())
                // Any non-zero result shows the special-character warning. A result of 0 hides
                // llWrongTips whatever it was showing, including a mismatch tip.
                if (passwordhavespecialwordCode != 0) {
                    binding.llWrongTips.visibility = View.VISIBLE
                    binding.tvErrorTip.text = "不能包含中文或特殊字符"
                } else {
                    binding.llWrongTips.visibility = View.GONE
                }
                if (passwordlengthCode != 0 || passworldthreetypeCode != 0 || passwordhavespecialwordCode != 0) {
                    // The first colour is used when any of the three checks fails, and the second
                    // only when all of them pass.
                    binding.getsmscode.setTextColor(Color.parseColor("#ffb8b8b8"))
                } else {
                    binding.getsmscode.setTextColor(Color.parseColor("#03a0ea"))
                }
                // Submit becomes clickable only when all three checks on newpass1 pass, newpass2
                // passes passwordIsLegitimate, and the phone and code are non-empty.
                if (passwordlengthCode == 0 && passworldthreetypeCode == 0 && passwordhavespecialwordCode == 0 && PasswordVerificationUtil.passwordIsLegitimate(
                        binding.newpass2.text.toString()
                    ) == 0
                ) {
                    if (binding.edAccountnumber.text.isNotEmpty() && binding.smscode.text.isNotEmpty()) {
                        binding.queding.setBackgroundResource(R.drawable.button_enable)
                        binding.queding.isClickable = true
                    } else {
                        binding.queding.setBackgroundResource(R.drawable.button_un_enable)
                        binding.queding.isClickable = false
                    }
                } else {
                    binding.queding.setBackgroundResource(R.drawable.button_un_enable)
                    binding.queding.isClickable = false
                }
            }
        })
        binding.newpass2.onFocusChangeListener = View.OnFocusChangeListener { _, b -> if (!b) if (binding.tvErrorTip.text.toString() != "不能包含中文或特殊字符") binding.llWrongTips.visibility = View.GONE }
        binding.newpass2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Here both passwords must pass passwordIsLegitimate and the phone and code must
                // be non-empty. Equality of the two passwords is not checked here; the request and
                // submit handlers check it.
                if (PasswordVerificationUtil.passwordIsLegitimate(binding.newpass2.text.toString()) == 0 && PasswordVerificationUtil.passwordIsLegitimate(
                        binding.newpass1.text.toString()
                    ) == 0
                ) {
                    if (binding.edAccountnumber.text.length > 0 && binding.smscode.text.length > 0) {
                        binding.queding.setBackgroundResource(R.drawable.button_enable)
                        binding.queding.isClickable = true
                    } else {
                        binding.queding.setBackgroundResource(R.drawable.button_un_enable)
                        binding.queding.isClickable = false
                    }
                } else {
                    binding.queding.setBackgroundResource(R.drawable.button_un_enable)
                    binding.queding.isClickable = false
                }
            }
        })
    }


    /**
     * The title depends on the "isFromLogin" extra. The first title is used only when the extra is
     * 1, so a missing extra (read as 0) gives the "忘记密码" title.
     */
    private fun initTitlebar() {
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        if (intent.getIntExtra("isFromLogin", 0) == 1) {
            binding.titlebar.setTitle("我的-帮助中心-修改密码")
        } else {
            binding.titlebar.setTitle("忘记密码")
        }
        // The title colour is set to the given int value.
        binding.titlebar.setTitleColor(-0x1)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        binding.titlebar.setLeftClickListener { finish() }
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching the binding after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        smsCountDownTimer.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns this activity typed as Activity.
     */
    val activity: Activity
        get() = this

    override fun initActivity() {
    }
}
