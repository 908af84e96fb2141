/*
 * Registers a new phone number with a code fetched from the backend, then logs out and logs in
 * with the new account. The code is read from the stored SMS record for the phone, with 1 as the
 * second argument, not from the screen.
 */
package com.valrovex.loginmodule

import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.loginmodule.activity.CommonProblemActivity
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

/** Registering with an SMS code (RegistFragment), then logging in with the new account. */
@RunWith(RobolectricTestRunner::class)
class RegistFragmentTest {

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
    }

    @After
    fun tearDown() = LoginRun.stop()

    @Test
    fun aRegisteredUserCanThenLogIn() {
        val phone = "13900000003"
        val password = "Reg12345"
        val login = LoginRun.start()
        val form = LoginRun.registForm(login)
        LoginRun.type(form.edAccountnumber, phone)
        LoginRun.type(form.pass, password)
        // The same password goes into both fields so the pair matches.
        LoginRun.type(form.pass2, password)
        LoginRun.tap(form.getsmscode)
        assertEquals("获取验证码成功", LoginRun.toast())
        // The code typed is the authCode of the backend's stored record for this phone, so it is
        // the one the backend expects.
        LoginRun.type(form.smscode, LoginRun.smsCode(phone, 1)!!["authCode"].asString)
        LoginRun.agree(login, form.haveRead)
        LoginRun.tap(form.regist)
        assertTrue(LoginRun.next() is CommonProblemActivity)
        assertTrue(LoginRun.account(phone) != null)

        // After logging out, the same phone and password must lead to the usage notice again,
        // which shows the new credentials work.
        ToLogin.toLogin(false)
        val again = LoginRun.next()
        val loginForm = LoginRun.loginForm(again)
        LoginRun.type(loginForm.edAccountnumber, phone)
        LoginRun.type(loginForm.pass, password)
        LoginRun.agree(again, loginForm.haveRead)
        LoginRun.tap(loginForm.btnLogin)
        assertTrue(LoginRun.next() is CommonProblemActivity)
    }
}
