/*
 * Hosts the login and registration fragments in a tabbed ViewPager, or skips them when the view
 * model reports a logged-in user. A logged-in user goes to the main screen if the usage notice was
 * accepted, or otherwise to the notice screen with isFromLogin set to true, and this activity
 * finishes either way. In the other case the tabs are built, the activity registers with the
 * default EventBus and posts EventBusBase(21). It then listens for sticky toast events and for the
 * login-finish pair 235/236, which CommonProblemActivity posts once the notice is confirmed. The
 * view model's finishOrToast decides whether a back press closes the screen.
 */
package com.valrovex.loginmodule.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.baseui.activity.BaseActivityAPP
import com.valrovex.appbase.bean.EventBustToast
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.bean.normal.EventBusFinishBean
import com.valrovex.appbase.tools.util.TabUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.loginmodule.R
import com.valrovex.business.ui.mainbusiness.adapter.TablayoutAdapterCall
import com.valrovex.loginmodule.databinding.ActivityLoginAndRegisterBinding
import com.valrovex.loginmodule.fragment.LoginFragment
import com.valrovex.loginmodule.fragment.RegistFragment
import com.valrovex.loginmodule.viewModel.LoginAndRegisterViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//登录和注册的 activity
@Route(path = "/login/LoginAndRegisterActivity")
class LoginAndRegisterActivity : BaseActivityAPP() {
    /**
     * These request and result codes together identify the "login finished" event, and
     * receiveEvent finishes only when both match.
     */
    companion object {
        const val EventBusRequestRequestLogin = 235
        const val EventBusRequestResultLogin = 236
    }

    lateinit var binding: ActivityLoginAndRegisterBinding
    val viewModel: LoginAndRegisterViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginAndRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (viewModel.userIsLogin()) {
            //已同意使用须知则进入主页
            if (UserUtils.getKeyStatue("isCheckUsageNotice")) {
                ARouter.getInstance().build("/nyhaadr/mainActivity").navigation()
            }
            //未同意则进入使用须知界面
            else {
                ARouter.getInstance().build("/login/needKnow")
                    .withBoolean("isFromLogin", true).navigation()
            }
            finish()
        } else {
            initView()
            // EventBus refuses to register the same subscriber twice, so the check keeps a
            // repeated registration from failing.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            EventBus.getDefault()
                .post(EventBusBase(21))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * @param toast 需要toast显示的信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveToastEventBus(toast: EventBustToast) {
        // Removing the sticky event keeps the same toast from being delivered again to a later
        // registration.
        EventBus.getDefault().removeStickyEvent(toast)
        ToastUtil.show(toast.mes)
    }

    private fun initView() {
        val fragmentList = mutableListOf<Fragment>()
        val titleList = mutableListOf<String>()
        val composeLoginFragment = LoginFragment()
        val registFragment = RegistFragment()
        fragmentList.add(composeLoginFragment)
        fragmentList.add(registFragment)
        titleList.add(getString(R.string.login))
        titleList.add(getString(R.string.regist))
        val adapter = TablayoutAdapterCall(
            supportFragmentManager, fragmentList, titleList
        )
        binding.viewpager.adapter = adapter
        binding.tlTab.setupWithViewPager(binding.viewpager)

        // The call is posted so the indicator is adjusted after the tab layout has been laid out
        // and its tab views measured.
        binding.tlTab.post { TabUtils.setIndicator(binding.tlTab, 60, 60) }
    }

    override fun onBackPressed() {
        // When finishOrToast returns false, a hint toast is shown instead of closing, so leaving
        // depends on the view model's answer for this press.
        if (viewModel.finishOrToast()) finish()
        else {
            ToastUtil.show(getString(R.string.ziaanyicifnahuijiantuichu))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventBusFinishBean: EventBusFinishBean) {
        if (eventBusFinishBean.requestCode == EventBusRequestRequestLogin && eventBusFinishBean.resultCode == EventBusRequestResultLogin) {
            finish()
        }
    }
}
