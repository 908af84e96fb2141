/*
 * Drives the account-and-password login screen and its SMS and WeChat alternatives, behind a
 * privacy-agreement checkbox. The checkbox can only become checked through the policy screen's
 * result, and every login route first sends the user there while it is unchecked. A password login
 * posts the trimmed fields through LoginViewModel. A WeChat login starts in the view model, and
 * its auth code comes back as an EventBus event. Both success paths store the user info, then
 * route by the string from jumpToDiffActivity and finish the activity. A lazily built PopupWindow
 * lists saved accounts to fill or delete, and its open state is mirrored in
 * loginViewModel.popuWindowIsShow.
 */
package com.valrovex.loginmodule.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.EventBusWeLoginBean
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.greendao.GreenDaoInit
import com.valrovex.appbase.greendao.model.UserAccountBean
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.IntentUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.loginmodule.R
import com.valrovex.loginmodule.activity.NotCheckedPolicyActivity
import com.valrovex.loginmodule.activity.ShortMesLoginActivity
import com.valrovex.loginmodule.activity.WeLoginActivity
import com.valrovex.loginmodule.adapter.UserAccountAdapter
import com.valrovex.loginmodule.databinding.LoginFragBinding
import com.valrovex.loginmodule.viewModel.LoginViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginFragment : Fragment() {

    lateinit var binding: LoginFragBinding
    val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Launcher for the SMS-login and WeChat-binding screens; its callback is empty, so nothing
     * from their result reaches this fragment.
     */
    val LoginResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Receives the policy screen's result: RESULT_OK checks the agreement box and result code 1
     * unchecks it. Any other code, such as RESULT_CANCELED (0), leaves the box as it was.
     */
    val lauch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                binding.haveRead.isChecked = true
            } else if (it.resultCode == 1) {
                binding.haveRead.isChecked = false
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = LoginFragBinding.inflate(layoutInflater).apply {
        // Assigned before any listener runs, since every handler and the popup reach the views
        // through this field.
        binding = this
        // EventBus throws if a subscriber registers twice; the view can be recreated while the
        // fragment lives, and registration is paired with the unregister in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this@LoginFragment)) {
            EventBus.getDefault().register(this@LoginFragment)
        }
        tvShortMessageLogin.clickWithTrigger {
            if (!haveRead.isChecked) {
                lauch.launch(NotCheckedPolicyActivity.startActivityForLogin(requireActivity()))
                return@clickWithTrigger
            }
            LoginResult.launch(ShortMesLoginActivity.startActivity(requireContext()))
        }

        tvWechatLogin.clickWithTrigger {
            if (!haveRead.isChecked) {
                lauch.launch(NotCheckedPolicyActivity.startActivityForLogin(requireActivity()))
                return@clickWithTrigger
            }
            loginViewModel.wechatLogin()
        }
    }.root

    //设置一个弹出框
    val popupWindow: PopupWindow by lazy {
        // Built on first access, so the saved-account list is loaded only once. Its width copies
        // the account frame's width at that moment, which needs the layout to be measured already.
        val window = PopupWindow(requireActivity())
        window.apply {
            accountList.addAll(loginViewModel.getAllLoginUser())
            // The first callback fills the fields from a picked account, copying the password only
            // if it was remembered. The second deletes the account from the GreenDao table and the
            // shared accountList.
            val adapter = UserAccountAdapter(accountList, requireActivity(), {
                binding.edAccountnumber.setText(it.userAccount)
                if (it.isRememberPassword) {
                    binding.pass.setText(it.userPassword)
                }
                this.dismiss()
                binding.edAccountnumber.clearFocus()
                binding.pass.clearFocus()
            }, {
                val userAccountDao =
                    GreenDaoInit.getSingleton().loginSession.userAccountBeanDao
                userAccountDao.delete(it)
                // Clears both fields only when the deleted account is the one currently typed in.
                if (it.userAccount == binding.edAccountnumber.text.toString()) {
                    binding.edAccountnumber.setText("")
                    binding.pass.setText("")
                }
                accountList.remove(it)

                // Once the last account is removed there is nothing left to show, so the expand
                // icon and divider are restored and the popup closes.
                if (accountList.size == 0) {
                    binding.imgLoadAccount.setImageResource(R.mipmap.img_login_expand)
                    binding.viewPhone.visibility = View.VISIBLE
                    this.dismiss()
                }
            })
            // Creates listView, which must exist before it becomes the content view on the next
            // line.
            initListView(adapter)
            contentView = listView
            width = binding.frameCountNumber.width
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            // Focusable, so a touch outside only closes the popup: a tap on the icon then closes it
            // instead of closing it and opening it again.
            isFocusable = true
            //设置PopuWindow退出监听
            setOnDismissListener {
                // Runs for every way the popup closes (outside touch, pick, delete, icon tap). It
                // calls changePopuWindow only while popuWindowIsShow is true, the same call the
                // icon handler makes after showing the popup.
                binding.imgLoadAccount.setImageResource(R.mipmap.img_login_expand)
                binding.viewPhone.visibility = View.VISIBLE
                if (loginViewModel.popuWindowIsShow) {
                    loginViewModel.changePopuWindow()
                }
            }
        }
    }
    lateinit var listView: ListView
    /**
     * Shared with UserAccountAdapter, so deletions here change the list the adapter reads.
     */
    private val accountList = ArrayList<UserAccountBean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefills the fields with the name and password the view model returns for the stored
        // user.
        initUserData()


        binding.showPassword.setOnClickListener {
            // Infix `or` binds tighter than `!=`, so this compares inputType with the combined
            // visible-password flags.
            if (binding.pass.inputType != InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                binding.pass.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.showPassword.setImageResource(R.mipmap.img_show_password)
            } else {
                binding.pass.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.showPassword.setImageResource(R.mipmap.img_not_show_password)
            }
            // Changing inputType resets the cursor, so it is moved back to the end of the text.
            binding.pass.setSelection(binding.pass.text.toString().length)
        }

        //跳转忘记密码界面
        binding.tvForgetPassword.clickWithTrigger {
            ARouter.getInstance().build("/nyhaadr/changePassword")
                .navigation()

        }

        binding.tvJumpToBrowser.clickWithTrigger {
            IntentUtils.playOnlineVideo(requireActivity(), BaseApi.INTRODUCTION_VIDEO_URL)
        }
        //隐私政策提示文字
        val clickableHtml = "您已阅读并同意《用户协议》和《隐私政策》"
        val spannedText = SpannableString(clickableHtml)
        // Bolds the two bracketed titles. Each span runs from its 《 to just past its 》: 7 to 13
        // covers positions 7–12, and 14 to 20 covers 14–19.
        spannedText.setSpan(
            StyleSpan(Typeface.BOLD),
            7,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannedText.setSpan(
            StyleSpan(Typeface.BOLD),
            14,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvLookPolick.text = spannedText
        binding.tvLookPolick.clickWithTrigger {
            lauch.launch(NotCheckedPolicyActivity.startActivityForLogin(requireActivity()))
        }
        //隐私政策相关结束
        //进行登錄相关处理
        binding.btnLogin.clickWithTrigger {
            // Checks run in order: credentials are validated first and their error is toasted,
            // then the agreement is checked, and only then does the request start.
            if (!loginViewModel.userNameAndPasswordIsLegal(
                    getMobileNumber(),
                    getPassWord()
                )
            ) {
                ToastUtil.show(
                    loginViewModel.userAndPasswordWrongTip(
                        getMobileNumber(),
                        getPassWord()
                    )
                )
                return@clickWithTrigger
            }
            if (!binding.haveRead.isChecked) {
                lauch.launch(NotCheckedPolicyActivity.startActivityForLogin(requireActivity()))
                return@clickWithTrigger
            }
            startLogin()
        }
        binding.haveRead.setOnClickListener {
            // A CheckBox toggles itself before its click listener runs. Tapping an unchecked box
            // therefore checks it, this resets it to unchecked and opens the policy screen.
            // Tapping a checked box just unchecks it.
            if (binding.haveRead.isChecked) {
                binding.haveRead.isChecked = false
                lauch.launch(NotCheckedPolicyActivity.startActivityForLogin(requireActivity()))
            }
        }

        binding.imgLoadAccount.setOnClickListener {
            // 访问弹出框以触发初始化，从而填充账号列表
            popupWindow.isShowing
            // With no saved accounts the popup never opens and popuWindowIsShow stays false.
            if (!loginViewModel.popuWindowIsShow) {
                if (accountList.isEmpty()) {
                    return@setOnClickListener
                }
                binding.imgLoadAccount.setImageResource(R.mipmap.img_login_exit)
                binding.viewPhone.visibility = View.GONE
                // Drops the list 1 pixel below the account frame, and the divider under the
                // account field is hidden while it is open.
                popupWindow.showAsDropDown(binding.frameCountNumber, 0, 1)
                loginViewModel.changePopuWindow()
            } else {
                // Dismissing fires the dismiss listener, which also clears popuWindowIsShow.
                popupWindow.dismiss()
                binding.imgLoadAccount.setImageResource(R.mipmap.img_login_expand)
            }
        }
    }

    //开始登陆
    private fun startLogin() {
        DialogLoadingUtils.showLoading(requireContext(), "请稍后")
        // The returned flow is observed through LiveData bound to the view lifecycle, so no result
        // is delivered after the view is destroyed. A null value is treated as a network failure.
        loginViewModel.startLogin(getMobileNumber(), getPassWord()).asLiveData()
            .observe(viewLifecycleOwner) {
                DialogLoadingUtils.cancel()
                if (it == null) {
                    ToastUtil.shortShow("网络异常")
                    return@observe
                }
                when (it.status) {
                    NetWorkConfig.CODE_200 -> {
                        loginViewModel.initUserInfo(it, getMobileNumber(), getPassWord())
                        // Only these three route strings navigate; any other value leaves the user
                        // on this screen.
                        when (loginViewModel.jumpToDiffActivity()) {
                            "ToUserNeedKnownActivity" -> {
                                ARouter.getInstance().build("/login/needKnow")
                                    .withBoolean("isFromLogin", true)
                                    .navigation()
                                requireActivity().finish()
                            }
                            "ToMainActivity" -> {
                                ARouter.getInstance().build("/nyhaadr/mainActivity").navigation()
                                requireActivity().finish()
                            }
                            "ToFollowActivity" -> {
                                ARouter.getInstance().build("/nyhaadr/addElder")
                                    .navigation()
                                requireActivity().finish()
                            }
                        }
                    }
                    // Both statuses open the change-password dialog; the status picks its text.
                    NetWorkConfig.CODE_405, NetWorkConfig.CODE_404 -> {
                        passwordNeedChange(it.status)
                    }
                    NetWorkConfig.CODE_402 -> ToLogin.toLogin()
                    else -> ToastUtil.show(it.msg)

                }
            }
    }

    fun getMobileNumber() = binding.edAccountnumber.text.toString().trim()
    /**
     * Unlike trim(), this strips only characters up to the space code, i.e. spaces and control
     * characters, from both ends.
     */
    fun getPassWord() = binding.pass.text.toString().trim { it <= ' ' }

    @Subscribe
    fun receiveEventBus(bean: EventBusWeLoginBean) {
        val code = bean.code
        if (code.isNullOrBlank()) {
            return
        }
        DialogLoadingUtils.showLoading(requireContext(), "登录中")
        loginViewModel.wechatStartLoginWithCode(code).asLiveData().observe(viewLifecycleOwner) {
            DialogLoadingUtils.cancel()
            when (it?.status) {
                // Status 406 opens the WeChat binding screen, passing the server message to it.
                NetWorkConfig.CODE_406 -> {
                    LoginResult.launch(
                        WeLoginActivity.startActivity(requireContext(), it?.msg)
                    )
                }

                NetWorkConfig.CODE_200 -> {
                    // The phone number from the response is stored as the account, together with
                    // whatever is in the password field.
                    val phoneNum = it!!.body.userInfo.phoneNum
                    loginViewModel.initUserInfo(it, phoneNum, getPassWord())
                    when (loginViewModel.jumpToDiffActivity()) {
                        "ToUserNeedKnownActivity" -> {
                            ARouter.getInstance().build("/login/needKnow")
                                .withBoolean("isFromLogin", true)
                                .navigation()
                            requireActivity().finish()
                        }
                        "ToMainActivity" -> {
                            ARouter.getInstance().build("/nyhaadr/mainActivity").navigation()
                            requireActivity().finish()
                        }
                        "ToFollowActivity" -> {
                            ARouter.getInstance().build("/nyhaadr/addElder")
                                .navigation()
                            requireActivity().finish()
                        }
                    }
                }
                else -> {
                    // A null result or any unmatched status lands here, and its message is
                    // toasted.
                    ToastUtil.show(it?.msg)
                }

            }
        }
    }

    private fun initListView(adapter: UserAccountAdapter) {
        listView = ListView(requireActivity())
        listView.apply {
            setBackgroundResource(R.drawable.bg_border_stroke_line)
            // Removes the row dividers and hides the scrollbar, leaving the border drawable as the
            // list's frame.
            divider = null
            isVerticalScrollBarEnabled = false
            setAdapter(adapter)
        }
    }

    private fun initUserData() {
        binding.edAccountnumber.setText(loginViewModel.getUserName())
        binding.pass.setText(loginViewModel.getUserPassword())
    }

    /**
     * requireContext() and requireActivity() both read the hosting activity through this override.
     */
    override fun getContext(): Context? = activity

    //如果密码为默认密码则需要修改密码，如果组合密码不不符合要求必修改密码
    private fun passwordNeedChange(status: String) {
        // startLogin passes only 404 and 405 here. 405 gets the default-password text; every other
        // status gets the same non-compliant-password text.
        val tips = if (status == NetWorkConfig.CODE_404) {
            "您的登录密码不符合网络安全规定，请立即修改!"
        } else if (status == NetWorkConfig.CODE_405) {
            "您的登录密码为系统默认密码，请立即修改!"
        } else if (status == NetWorkConfig.CODE_406) {
            "您的登录密码不符合网络安全规定，请立即修改!"
        } else {
            "您的登录密码不符合网络安全规定，请立即修改!"
        }

        // Cancel only closes the dialog. The other button opens the same change-password route as
        // the forgot-password link.
        BaseDialog.Builder(requireActivity())
            .setTitle("提示")
            .setContentOne(tips)
            .setNegativeButton("取消") { dig ->
                dig.cancel()
            }
            .setPositiveButton("修改密码") { dig, _ ->
                dig.dismiss()
                ARouter.getInstance().build("/nyhaadr/changePassword")
                    .navigation()
            }.create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the guarded registration in onCreateView, so a recreated view registers again
        // cleanly.
        EventBus.getDefault().unregister(this)
    }
}
