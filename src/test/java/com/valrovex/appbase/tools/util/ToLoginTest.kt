package com.valrovex.appbase.tools.util

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Status 402 (the server no longer holds the login) and what the app does then (ToLogin): here
 * through the main screen's elder-list call, the first call a logged-in start makes.
 */
@RunWith(RobolectricTestRunner::class)
class ToLoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val data = Paths.get(AppRun.root.path, "stubs/backend/data.json")

    @Before
    fun setUp() {
        AppRun.backend.load(data)
        AppRun.seedRoutes(app)
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        AppRun.backend.load(data)
    }

    @Test
    fun aLoginTheServerNoLongerHoldsLeadsBackToTheLoginScreen() {
        val account = MainRun.loggedIn()
        // the server ends the session: the token the app keeps is unknown to it now
        AppRun.backend.table("account").remove(account)

        // as the Application does once the user has agreed to the privacy policy
        ARouter.init(app)
        val main = MainRun.open(app, "/nyhaadr/mainActivity")
        var login: Intent? = null
        assertTrue(AppRun.waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == "com.valrovex.loginmodule.activity.LoginAndRegisterActivity" }
                ?.also { login = it } != null
        })
        assertTrue(main.isFinishing)
        // the next start of the app goes to the login screen too
        assertFalse(UserUtils.getKeyStatue("LOGIN_SUCCESS"))

        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(login!!.component!!.className) as Class<android.app.Activity>, login).setup()
        assertTrue(AppRun.waitFor(2) { ShadowToast.getTextOfLatestToast() == "登录信息已过期，请重新登录！" })
    }
}
