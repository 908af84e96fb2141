/*
 * Covers a first WeChat login that binds a phone, then a repeat login that skips binding. setUp
 * registers the WeChat package in Robolectric's package manager. weChatLogin ticks the agreement,
 * taps the WeChat button and expects WXEntryActivity to open already finishing. The test then
 * fills WeLoginActivity with a phone and the SMS code found on AppRun.backend. After binding, the
 * thirdBind table must hold the new account's id. A second WeChat login, started after
 * ToLogin.toLogin, must reach CommonProblemActivity with the same phone stored.
 */
package com.valrovex.loginmodule

import android.content.pm.PackageInfo
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.loginmodule.activity.CommonProblemActivity
import com.valrovex.loginmodule.activity.WeLoginActivity
import com.valrovex.loginmodule.databinding.WeLoginLayoutBinding
import com.valrovex.nbha.wxapi.WXEntryActivity
import com.valrovex.support.AppRun
import com.valrovex.support.LoginRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Logging in with WeChat (through the WeChat stand-in, with WeChat installed), binding a
 * phone the first time, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    @Before
    fun setUp() {
        AppRun.backend.load(java.nio.file.Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        // A package with this name is enough for the app to see WeChat as installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    @After
    fun tearDown() = LoginRun.stop()

    /** Taps "微信登录" on the login screen with the agreement ticked; WeChat answers the app. */
    private fun weChatLogin(login: android.app.Activity) {
        val form = LoginRun.loginForm(login)
        LoginRun.agree(login, form.haveRead)
        LoginRun.tap(form.tvWechatLogin)
        val entry = LoginRun.next()
        assertTrue(entry is WXEntryActivity)
        // The entry activity must already be finishing; callers then read the next started
        // activity, which is where the login flow goes on.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun aNewWeChatUserBindsAPhoneAndIsThenKnown() {
        val phone = "13900000002"
        weChatLogin(LoginRun.start())
        val bind = LoginRun.next()
        assertTrue(bind is WeLoginActivity)
        val screen = WeLoginLayoutBinding.bind(LoginRun.content(bind))
        LoginRun.type(screen.edAccountnumber, phone)
        LoginRun.tap(screen.getsmscode)
        // The code request runs asynchronously, so the test polls until a code for this phone
        // appears before reading it.
        assertTrue(AppRun.waitFor { LoginRun.smsCode(phone, 52) != null })
        LoginRun.type(screen.smscode, LoginRun.smsCode(phone, 52)!!["authCode"].asString)
        LoginRun.tap(screen.btnLogin)
        assertTrue(LoginRun.next() is CommonProblemActivity)
        val account = LoginRun.account(phone)!!
        // Only the first thirdBind row is compared, which relies on this bind being the only one
        // recorded since the data was reloaded in setUp.
        assertEquals(account["accountId"], AppRun.backend.table("thirdBind")[0].asJsonObject["accountId"])
        assertTrue(UserUtils.isWechatBind())

        // the next WeChat login goes straight in
        ToLogin.toLogin(false)
        // The login screen reopened by ToLogin.toLogin is taken as the next started activity and
        // used for the second login.
        weChatLogin(LoginRun.next())
        assertTrue(LoginRun.next() is CommonProblemActivity)
        assertEquals(phone, UserUtils.getUserPhone())
    }
}
