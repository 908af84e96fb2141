/*
 * Lets the signed-in user replace their phone number. The new number is checked locally, an SMS
 * code is requested, the code is verified, the user confirms in a dialog, and then the change is
 * submitted and the user is sent back to login. The activity is the view for two presenters and
 * hands them the typed number, the code and a fixed SMS type through its getter overrides. The
 * callbacks tomcStart, toSuccess and updataSuccess each start the next step. A countdown timer
 * shares the isMcRuning and isgettedSmsCode flags with the two click handlers.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.myprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityUpdateUserPhoneBinding
import com.valrovex.business.mvp.contract.FindPassContract
import com.valrovex.business.mvp.contract.UserContract
import com.valrovex.business.mvp.presenter.FindPassPresenter
import com.valrovex.business.mvp.presenter.UserPresenter

class UpdateUserPhone : BaseActivity(), UserContract.ViewUpdateNameorPhone, UserContract.ViewUpdatePhone,
    FindPassContract.View {
    private var userPresenter: UserPresenter? = null
    lateinit var binding: ActivityUpdateUserPhoneBinding
    private var findPassPresenter: FindPassPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))
        // initView reads the lateinit binding, so initActivity must already have inflated it by
        // this point; otherwise the first access throws UninitializedPropertyAccessException.
        initView()
    }

    override fun initActivity() {
        binding = ActivityUpdateUserPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initView() {
        userPresenter = UserPresenter(this, this)
        findPassPresenter = FindPassPresenter(this)
        initClickAndData()
        initTitleBar()
    }

    /**
     * The %s is filled with the stored user's current phone number in initClickAndData.
     */
    private var currentPhoneTip = "当前手机号: %s"

    private fun initClickAndData() {
        binding.tvCurrentPhone.text =
            String.format(
                currentPhoneTip,
                SputilForNyrc.getUser().body.userInfo.phoneNum
            )
        // Send-code checks run in order: the trimmed number must pass Textlegitimate, be exactly
        // 11 characters and start with '1'. For example, "2123456789" fails the length check, and
        // "21234567890" fails the leading-digit check.
        binding.tvGetSmscode.clickWithTrigger {
            if (Textlegitimate.isLegitimate(binding.edNewPhone.text.toString().trim())) {
                val toString = binding.edNewPhone.text.toString().trim()
                if (toString.length != 11) {
                    showToast("手机号码长度有误")
                    return@clickWithTrigger
                }
                if (binding.edNewPhone.text.toString().trim()[0] != '1') {
                    showToast("手机号码不合法")
                    return@clickWithTrigger
                }
                // A running countdown means a code was requested recently
                if (!isMcRuning) {
                    // While a countdown runs, a tap does nothing and shows no message; tomcStart
                    // starts the countdown once the request is accepted.
                    userPresenter!!.getSmsCode()

                }
            } else {
                showToast("手机号码不能为空")
            }
        }

        // Submit needs an 11-character number, a non-empty code and an earlier code request; only
        // then is the code sent for verification.
        binding.btnCommit.clickWithTrigger {
            if (Textlegitimate.isLegitimate(binding.edNewPhone.text.toString().trim())) {
                val toString = binding.edNewPhone.text.toString().trim()
                if (toString.length != 11) {
                    showToast("手机号码不能为空")
                    return@clickWithTrigger
                }
                if (!Textlegitimate.isLegitimate(binding.edSmscode.text.toString().trim())){
                    showToast("请输入短信验证码")
                    return@clickWithTrigger
                }
                // isgettedSmsCode is set only in tomcStart and never cleared, so it stays true for
                // the rest of this activity's life.
                if (!isgettedSmsCode) {
                    showToast("请先获取验证码")
                    return@clickWithTrigger
                }
                // A passing check comes back through toSuccess, which asks for confirmation before
                // anything is changed.
                findPassPresenter!!.authCodeIsOkPublic()
            } else {
                showToast("手机号码不能为空")
            }
        }


    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    private fun initTitleBar() {
        binding.titleBar.apply {
            setLeftTextSize(this@UpdateUserPhone.resources.getDimension(com.valrovex.business.R.dimen.sp_15))
            setBackgroundColor(ContextCompat.getColor(this@UpdateUserPhone.context, R.color.bottomblue))
            setTitle(
                "我的-" + getString(R.string.modify_person_info) + "-更换本人手机号"
            )
            setTitleColor(-0x1)
            setLeftImageResource(R.mipmap.img_back)
            setLeftClickListener { finish() }
        }
    }

    override fun getlayoutId(): Int {
        return com.valrovex.business.R.layout.activity_update_user_phone
    }

    override fun getPhone(): String = binding.edNewPhone.text.toString().trim()

    override fun getUserName(): String = binding.edNewPhone.text.toString().trim()

    /**
     * Fixed SMS type value handed to the presenter that requests the code.
     */
    override fun getSmsType(): String = "2"

    override fun getAuthCode(): String = binding.edSmscode.text.toString().trim()

    override fun newPass(): String? = null

    /**
     * Cancel only closes the dialog. The phone update is sent only from the confirm button.
     */
    override fun toSuccess() {
        BaseDialog.Builder(this)
            .setTitle("提示")
            .setContentOne("若修改手机号码，改家庭通话设备的白名单号码会同时发生变更，需运营商审核通过后，方可继续拨打通话设备，是否确定修改?")
            .setContentOneGravity(Gravity.START)
            .setNegativeButton("取消") { di ->
                di.dismiss()
            }
            .setPositiveButton("确定") { di, _ ->
                di.dismiss()
                userPresenter!!.updatePhoneNumber()
            }
            .create().show()
    }

    override fun tomcStart() {
        isgettedSmsCode = true
        // 150,000 ms in 1,000 ms steps gives a countdown of about 150 seconds; isMcRuning blocks
        // new requests until onFinish.
        mc = MyCountDownTimer(1000L * 150, 1000L)
        mc!!.start()
        isMcRuning = true
    }

    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the button text, unlocks the number field and clears isMcRuning so another code
         * can be requested.
         */
        override fun onFinish() {
            binding.tvGetSmscode.text = getString(R.string.huoquyanzhengma)
            binding.edNewPhone.apply {
                isEnabled = true

            }
            isMcRuning = false

        }

        override fun onTick(millisUntilFinished: Long) {
            (binding.edNewPhone).apply {
                // Keeps the number locked while the countdown runs, so the code is submitted with
                // the number it was sent to.
                isEnabled = false

            }
            // Integer division truncates, so 42,300 ms left shows as 42 between the two resource
            // strings.
            binding.tvGetSmscode.text = getString(R.string.shengyu) + millisUntilFinished / 1000 + resources.getString(R.string.second)

        }
    }

    /**
     * These fields sit below their first use, but Kotlin runs property initializers during
     * construction, before onCreate, so the click handlers see them set.
     */
    private var isMcRuning = false
    /**
     * 验证码
     */
    private var isgettedSmsCode = false
    private var mc: MyCountDownTimer? = null

    override fun getContext(): Context = this

    override fun showLoading(
        context: Context,
        message: String,
        isVertical: Boolean,
        canCleable: Boolean
    ) {
        DialogLoadingUtils.showLoading(this, message)
    }

    override fun hideLoading() = DialogLoadingUtils.cancel()

    /**
     * Does nothing when called; the activity stays open until login navigation clears the task.
     */
    override fun finishActivity() {

    }

    override fun getActivity(): Activity = this
    override fun getPhoneNumber(): String = binding.edNewPhone.text.toString().trim()

    override fun updataSuccess() {
        ToastUtil.shortShow("更改成功，请重新登录")
        // Clearing the stored login flag forces the user to sign in again with the new number.
        UserUtils.putStatue("LOGIN_SUCCESS", false)
        // NEW_TASK with CLEAR_TASK opens login on top of a cleared back stack instead of returning
        // here.
        ARouter.getInstance().build("/login/LoginAndRegisterActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
    }

    override fun getName(): String? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so that no later tick or finish touches the views of a destroyed
        // activity.
        mc?.cancel()
    }



}
