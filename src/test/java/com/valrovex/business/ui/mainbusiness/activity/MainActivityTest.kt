package com.valrovex.business.ui.mainbusiness.activity

import android.widget.TextView
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.normal.EventBusNotifaction
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.ui.mainbusiness.service.SipServices
import com.valrovex.loginmodule.activity.CommonProblemActivity
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import com.valrovex.support.SharedRun
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valrovex.support.userClick

/** The main screen and its startup sync against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    private fun record(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else if (v is Boolean) addProperty(k, v) else addProperty(k, v.toString()) }
    }

    @Test
    fun startupSyncStoresTheEldersAndShowsWhatTheBackendHolds() {
        val account = MainRun.loggedIn()
        account.add("sip", JsonObject().apply {
            add("sipAccountInfo", record("sipIp" to "127.0.0.1", "sipPort" to "5060", "sipAccount" to "8001", "sipPassword" to "pw"))
        })
        // the backend answers the elder the user only follows first; the app puts those the user administers first
        MainRun.elder(account, "co2", "张伟", admin = false)
        MainRun.elder(account, "co1", "王芳")
        val replies = AppRun.backend.table("feedbackReply")
        replies.add(record("accountId" to account["accountId"].asString, "read" to false))
        replies.add(record("accountId" to account["accountId"].asString, "read" to false))
        replies.add(record("accountId" to account["accountId"].asString, "read" to true))
        AppRun.backend.table("publishRecord").add(record("recordId" to "p1", "title" to "系统维护", "msgType" to 45, "createTime" to 1700000000,
            "data" to "{\"msgType\":45,\"title\":\"系统维护\",\"content\":\"今晚十点停机维护\"}"))
        AppRun.backend.table("initConfig").add(record("type" to "reportShowConfig", "junZhengServerAddress" to "push.example"))

        // the app's start for a logged-in user: the login screen hands over to the main screen
        MainRun.open(app, "/login/LoginAndRegisterActivity")
        val main = MainRun.startNext(app) as MainActivity

        assertTrue(AppRun.waitFor { SputilForNyrc.getOldManMessage().size == 2 })
        val elders = SputilForNyrc.getOldManMessage()
        assertEquals(listOf("王芳", "张伟"), elders.map { it.name })
        assertEquals(listOf(true, false), elders.map { it.admin })
        // the unread replies on the mine tab, the newest notice as a dialog
        assertTrue(AppRun.waitFor { main.binding.bottomView.subscripView4.number == 2 })
        assertTrue(AppRun.waitFor { AppRun.screenTexts().contains("今晚十点停机维护") })
        AppRun.windows().last().let { AppRun.find(it) { v -> v is TextView && v.text == "知道了" }!!.userClick() }
        assertTrue(AppRun.waitFor { "今晚十点停机维护" !in AppRun.screenTexts() })
        // the account's SIP account kept for the call services, which the screen starts
        assertTrue(AppRun.waitFor { SpUtils.getPreferences().getString("sipAccountBean", "")!!.contains("8001") })
        // the base configuration kept
        assertTrue(AppRun.waitFor { SputilForNyrc.getString("tencentConfig").orEmpty().contains("push.example") })
        assertEquals(SipServices::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("报警处理", main.binding.tvMainTitle.text.toString())
    }

    /** A notice pushed while no screen is open shows on the screen that opens next. */
    @Test
    fun aNoticePushedWhileNoScreenIsOpenShowsOnTheNextScreen() {
        MainRun.elder(MainRun.loggedIn(), "co1", "王芳")
        // the last screen open (the usage notice) has closed when the notice comes
        Robolectric.buildActivity(CommonProblemActivity::class.java).setup().pause().stop().destroy()
        EventBus.getDefault().postSticky(EventBusNotifaction("{\"title\":\"血压提醒\",\"content\":\"王芳已三天未测血压\"}", "66", "co1"))
        MainRun.open(app, "/nyhaadr/mainActivity")
        assertTrue(AppRun.waitFor(5) { "王芳已三天未测血压" in AppRun.screenTexts() })
    }

    @Test
    fun backTwiceWithinThreeSecondsLeaves() {
        MainRun.elder(MainRun.loggedIn(), "co1", "王芳")
        val main = MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
        main.onBackPressed()
        assertTrue(!main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
