/*
 * Logs in with an SMS code read from the backend's stored record for PHONE, looked up with 52 as
 * the second argument. smsScreen goes from the login screen to the SMS screen and waits until that
 * record exists. Each test then types a code and checks where the login leads.
 */
package com.valrovex.loginmodule

import android.app.Activity
import com.valrovex.loginmodule.activity.CommonProblemActivity
import com.valrovex.loginmodule.activity.ShortMesLoginActivity
import com.valrovex.loginmodule.databinding.ShortMesageLoginLayoutBinding
import com.valrovex.support.AppRun
import com.valrovex.support.LoginRun
import com.valrovex.support.LoginRun.PHONE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging in with an SMS code (ShortMesLoginActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShortMesLoginActivityTest {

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

    /** From the login screen (agreement ticked) to the SMS screen, with a code asked for PHONE. */
    private fun smsScreen(): Pair<Activity, ShortMesageLoginLayoutBinding> {
        val login = LoginRun.start()
        val form = LoginRun.loginForm(login)
        LoginRun.agree(login, form.haveRead)
        LoginRun.tap(form.tvShortMessageLogin)
        val sms = LoginRun.next()
        assertTrue(sms is ShortMesLoginActivity)
        // The SMS screen's layout is bound from its content view so its fields can be typed into.
        val screen = ShortMesageLoginLayoutBinding.bind(LoginRun.content(sms))
        LoginRun.type(screen.edAccountnumber, PHONE)
        LoginRun.tap(screen.getsmscode)
        assertTrue(AppRun.waitFor { LoginRun.smsCode(PHONE, 52) != null })
        return sms to screen
    }

    @Test
    fun theCodeSentToThePhoneLogsIn() {
        val (sms, screen) = smsScreen()
        // Waits for the code button's text to begin with the given prefix, instead of asserting it
        // at once.
        assertTrue(AppRun.waitFor { screen.getsmscode.text.startsWith("剩余") })
        LoginRun.type(screen.smscode, LoginRun.smsCode(PHONE, 52)!!["authCode"].asString)
        LoginRun.tap(screen.btnLogin)
        assertTrue(LoginRun.next() is CommonProblemActivity)
        // On success the SMS screen returns RESULT_OK to its caller and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(sms).resultCode)
        assertTrue(sms.isFinishing)
    }

    @Test
    fun refusesAWrongAndAnExpiredCode() {
        val (sms, screen) = smsScreen()
        val code = LoginRun.smsCode(PHONE, 52)!!
        val right = code["authCode"].asString
        // Picks a code that is certain to differ from the right one: if the right code is 000000
        // the test types 000001, otherwise it types 000000.
        LoginRun.type(screen.smscode, if (right == "000000") "000001" else "000000")
        LoginRun.tap(screen.btnLogin)
        assertEquals("验证码错误", LoginRun.toast())

        // The stored record is changed in place to expire 1 ms ago, so the right code now fails on
        // expiry instead.
        code.addProperty("expireTime", System.currentTimeMillis() - 1)
        LoginRun.type(screen.smscode, right)
        LoginRun.tap(screen.btnLogin)
        assertEquals("验证码已过期", LoginRun.toast())
        // Neither refusal may start another screen or close the SMS one.
        assertNull(LoginRun.started())
        assertTrue(!sms.isFinishing)
    }
}
