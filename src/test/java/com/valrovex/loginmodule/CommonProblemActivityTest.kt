package com.valrovex.loginmodule

import android.app.Activity
import com.google.gson.JsonObject
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.business.ui.mainbusiness.activity.OldManGuideActivity
import com.valrovex.loginmodule.activity.CommonProblemActivity
import com.valrovex.support.AppRun
import com.valrovex.support.LoginRun
import com.valrovex.support.LoginRun.PASSWORD
import com.valrovex.support.LoginRun.PHONE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The usage notice after the first login, then on to adding an elder or to the main screen,
 * as LoginViewModel decides from the account's elders.
 */
@RunWith(RobolectricTestRunner::class)
class CommonProblemActivityTest {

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

    /** Logs in with the data file's account on this login screen. */
    private fun logIn(login: Activity) {
        val form = LoginRun.loginForm(login)
        LoginRun.type(form.edAccountnumber, PHONE)
        LoginRun.type(form.pass, PASSWORD)
        LoginRun.agree(login, form.haveRead)
        LoginRun.tap(form.btnLogin)
    }

    @Test
    fun acceptingTheNoticeLeadsToAddingAnElderAndLaterLoginsToTheMainScreen() {
        val login = LoginRun.start()
        logIn(login)
        val notice = LoginRun.next() as CommonProblemActivity
        assertFalse(notice.binding.btnConfirmLogin.isEnabled)
        LoginRun.tap(notice.binding.checkboxRed)
        assertTrue(notice.binding.btnConfirmLogin.isEnabled)
        LoginRun.tap(notice.binding.btnConfirmLogin)
        // no elder followed yet: add one; the login screen below closes too
        assertTrue(LoginRun.next() is OldManGuideActivity)
        assertTrue(notice.isFinishing)
        assertTrue(login.isFinishing)

        // once the account follows an elder, the next login skips the notice for the main screen
        AppRun.backend.table("careRelation").add(JsonObject().apply {
            addProperty("accountId", "10001")
            addProperty("careObjectId", "c1")
        })
        ToLogin.toLogin(false)
        logIn(LoginRun.next())
        assertEquals(MainActivity::class.java.name, LoginRun.nextIntent().component!!.className)
    }
}
