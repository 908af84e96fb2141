/*
 * Drives the forgotten-password flow end to end: the login screen's link opens UpdatePassActivity,
 * askCodeOnFilledForm fills the phone and both password fields and requests an SMS code, and each
 * test then submits a code read back from AppRun.backend through LoginRun. The first test checks
 * the new password by logging in with it. The second taps the code button again before submitting
 * and still expects the earlier code to be accepted.
 */
package com.valrovex.loginmodule

import androidx.fragment.app.FragmentActivity
import com.valrovex.business.ui.mainbusiness.activity.UpdatePassActivity
import com.valrovex.loginmodule.activity.CommonProblemActivity
import com.valrovex.support.AppRun
import com.valrovex.support.LoginRun
import com.valrovex.support.LoginRun.PHONE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A forgotten password (/nyhaadr/changePassword) set anew with an SMS code, then used to log in. */
@RunWith(RobolectricTestRunner::class)
class UpdatePassActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Only reads AppRun.backend, so whatever its first access sets up happens once, before
            // any test in the class.
            AppRun.backend
        }
    }

    @Before
    fun setUp() {
        // Reloading the data file before every test keeps codes and accounts written by an earlier
        // test out of the next one.
        AppRun.backend.load(java.nio.file.Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    @After
    fun tearDown() = LoginRun.stop()

    @Test
    fun aNewPasswordSetWithAnSmsCodeLogsIn() {
        val password = "New12345!"
        val login = LoginRun.start()
        val change = askCodeOnFilledForm(login, password)
        val form = change.binding
        // The code is read from the backend record for PHONE instead of typed as a constant, so
        // the test submits whatever the app's request produced.
        LoginRun.type(form.smscode, LoginRun.smsCode(PHONE, 3)!!["authCode"].asString)
        LoginRun.tap(form.queding)
        // The change screen finishing is the sign that the code was accepted; waitFor polls until
        // then.
        assertTrue(AppRun.waitFor { change.isFinishing })

        val loginForm = LoginRun.loginForm(login)
        LoginRun.type(loginForm.edAccountnumber, PHONE)
        LoginRun.type(loginForm.pass, password)
        LoginRun.agree(login, loginForm.haveRead)
        LoginRun.tap(loginForm.btnLogin)
        assertTrue(LoginRun.next() is CommonProblemActivity)
    }

    @Test
    fun aSecondTapDuringTheCountdownKeepsTheCodeAlreadySent() {
        val change = askCodeOnFilledForm(LoginRun.start(), "New12345!")
        val form = change.binding
        val code = LoginRun.smsCode(PHONE, 3)!!["authCode"].asString
        // A second request during the countdown; the code read above is still the one submitted,
        // so success shows the first code stayed valid.
        LoginRun.tap(form.getsmscode)
        LoginRun.type(form.smscode, code)
        LoginRun.tap(form.queding)
        assertTrue(AppRun.waitFor { change.isFinishing })
    }

    /** From the login screen's forgotten-password link: fills the change form and asks for a code. */
    private fun askCodeOnFilledForm(login: FragmentActivity, password: String): UpdatePassActivity {
        LoginRun.tap(LoginRun.loginForm(login).tvForgetPassword)
        val change = LoginRun.next() as UpdatePassActivity
        LoginRun.text(change, "忘记密码")
        val form = change.binding
        LoginRun.type(form.edAccountnumber, PHONE)
        LoginRun.type(form.newpass1, password)
        LoginRun.type(form.newpass2, password)
        LoginRun.tap(form.getsmscode)
        assertEquals("获取验证码成功", LoginRun.toast())
        return change
    }
}
