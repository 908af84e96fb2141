package com.valrovex.appbase.tools.util

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.EventBustToast
import org.greenrobot.eventbus.EventBus

/**
 * 回到登录页 / 长者引导页
 */
object ToLogin {

    /**
     * 登录失效（status 402）或用户主动退出时回到登录页：关闭其他页面、清除登录状态，再打开登录页
     *
     * @param loginInvalid 为 true 时（登录失效）在登录页提示重新登录
     */
    fun toLogin(loginInvalid: Boolean = true) {
        if (loginInvalid) {
            EventBus.getDefault().postSticky(EventBustToast("登录信息已过期，请重新登录！"))
        }
        BaseApplication.finishAllActivity()
        UserUtils.putStatue("LOGIN_SUCCESS", false)
        // No activity context is passed to navigation(), so the login screen needs NEW_TASK.
        ARouter.getInstance().build("/login/LoginAndRegisterActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }

    /**
     * 账号下没有长者（status 203）：关闭其他页面，打开添加长者的引导页
     */
    fun oldmanDataEmpty() {
        BaseApplication.finishAllActivity()
        ARouter.getInstance().build("/nyhaadr/addElder")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }
}
