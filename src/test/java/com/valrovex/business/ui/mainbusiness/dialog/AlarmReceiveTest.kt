/*
 * Drives the app under Robolectric to check how an alarm for a followed elder reaches the user and
 * is handled. Each test logs in and links the account to elder co1. It then delivers an alarm
 * either over the push channel, once a registration shows up there, or as a tapped JPush
 * notification, and waits for the alarm dialog's handle button. The first test walks the dispose
 * flow through the confirm dialog and the result dialog and checks the two records the backend
 * gains. The last test checks that notices arriving later stay hidden while the alarm shows.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import android.view.View
import android.widget.TextView
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.support.AlarmRun
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import com.valrovex.support.userClick

/** Receiving an alarm and handling it. */
// the JDK's TLS for the websocket (Conscrypt under the JDK's TLS classes fails their start)
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class AlarmReceiveTest {

    companion object {
        /**
         * Reading AppRun.backend and AlarmRun.push only evaluates the two properties, so whatever
         * their getters or initialisers set up happens once, before any test of the class runs.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
            AlarmRun.push
        }
    }

    /**
     * A getter, so each use asks Robolectric for the application of the test now running rather
     * than keeping one across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AlarmRun.start(app)

    @After
    fun tearDown() = AlarmRun.end()

    /**
     * Searches the windows from the topmost down, so a dialog's label wins over the same text
     * behind it; firstNotNullOf throws when no window shows the text. It then clicks the nearest
     * ancestor that has a click listener, or the TextView itself when no ancestor has one.
     */
    private fun click(text: String) {
        val view = AppRun.windows().asReversed().firstNotNullOf { w -> AppRun.find(w) { it is TextView && it.text == text } }
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view).userClick()
    }

    @Test
    fun anAlarmPushedOverTheWebsocketPopsUpAndIsDisposedOf() {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        val main = MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
        val token = account["token"].asString
        // The push is only sent once the app has registered with the push stub; a push sent before
        // that would reach no one.
        assertTrue(AppRun.waitFor { AlarmRun.push.registeredCount() > 0 })

        AlarmRun.push.push(token, AlarmRun.raise("a1", "co1", "王芳", "SOS报警"))
        // More than one window means a dialog lies over the main screen, and that topmost window
        // must show the handle-it-myself button.
        assertTrue(AppRun.waitFor { AppRun.windows().size > 1 && AppRun.windows().last().findViewById<View>(R.id.ll_slef_deal_with)?.isShown == true })
        // an elder's alarm, not the user's own device: no 我没事 / 需要帮助 to answer for the elder
        assertFalse(listOf(R.id.ll_self_btn_no, R.id.ll_self_btn_yes).any { AppRun.windows().last().findViewById<View>(it).isShown })
        AppRun.windows().last().findViewById<View>(R.id.ll_slef_deal_with).userClick()
        assertTrue(AppRun.waitFor { "我确定处理" in AppRun.screenTexts() })
        click("我确定处理")

        // The confirm step writes the first dispose record, and its accountId must be the
        // logged-in account's.
        assertTrue(AppRun.waitFor { AppRun.backend.table("alarmDispose").size() == 1 })
        assertEquals(account["accountId"], AppRun.backend.table("alarmDispose")[0].asJsonObject["accountId"])
        // the result dialog follows; the handler's result is kept as the alarm's next dispose record
        assertTrue(AppRun.waitFor { "我在现场，正在联系医院！" in AppRun.screenTexts() })
        click("我在现场，正在联系医院！")
        // commit returns the commit button of the topmost window that shows one, and null once
        // none shows; the wait below uses that null to tell that the result dialog closed.
        val commit = { AppRun.windows().asReversed().firstNotNullOfOrNull { it.findViewById<View>(R.id.tv_process_commit)?.takeIf(View::isShown) } }
        // Settles before the lookup so the dialog opened by the previous click is in place when
        // commit() is called with !!.
        AppRun.settle()
        commit()!!.userClick()
        assertTrue(AppRun.waitFor { AppRun.backend.table("alarmDispose").size() == 2 && commit() == null })
        // The second record nests the chosen result under alarmDispose; this choice must come out
        // as disposeType "6" with the chosen text as disposeContent.
        val result = AppRun.backend.table("alarmDispose")[1].asJsonObject["alarmDispose"].asJsonObject
        assertEquals(listOf("6", "我在现场，正在联系医院！"), listOf("disposeType", "disposeContent").map { result[it].asString })
        // the family is told; the alarm tab's list shows it handled
        main.findViewById<View>(R.id.ll_alarm_disponse).userClick()
        // The message argument prints the screen texts if the wait fails.
        assertTrue(AppRun.screenTexts().toString(), AppRun.waitFor { "李明 已处理" in AppRun.screenTexts() })
    }

    @Test
    fun tappingAJPushNotificationOpensTheMainScreenWithTheAlarm() {
        MainRun.elder(MainRun.loggedIn(), "co1", "王芳")
        // The flag is stored before the tap, so the main screen opens with it already set to true.
        UserUtils.putStatue("isFristopen_oldManGuide", true)
        AlarmRun.jpushTapped(app, AlarmRun.raise("a2", "co1", "王芳", "跌倒报警"))
        AppRun.settle()
        // startNext takes the activity the tap started, which must be the main screen.
        assertTrue(MainRun.startNext(app) is MainActivity)
        assertTrue(AppRun.waitFor { AppRun.windows().last().findViewById<View>(R.id.ll_slef_deal_with)?.isShown == true })
        assertTrue("跌倒报警" in AppRun.screenTexts())
    }

    /** An alarm that comes with its location detail but without its time still pops up. */
    @Test
    fun anAlarmWithoutItsTimePopsUp() {
        MainRun.elder(MainRun.loggedIn(), "co1", "王芳")
        UserUtils.putStatue("isFristopen_oldManGuide", true)
        val message = AlarmRun.raise("a3", "co1", "王芳", "跌倒报警")
        // The row that raise added to the alarm table is edited: alarmTime is emptied and
        // gpsIsDetail set to "1". It is then written back as the message's data string, so the app
        // parses the edited row.
        val alarm = AppRun.backend.table("alarm").last().asJsonObject
        alarm.addProperty("alarmTime", "")
        alarm.addProperty("gpsIsDetail", "1")
        message.addProperty("data", alarm.toString())
        AlarmRun.jpushTapped(app, message)
        AppRun.settle()
        assertTrue(MainRun.startNext(app) is MainActivity)
        assertTrue(AppRun.waitFor { AppRun.windows().last().findViewById<View>(R.id.ll_slef_deal_with)?.isShown == true })
        assertTrue("跌倒报警" in AppRun.screenTexts())
    }

    /** Notices that come while an alarm shows wait behind it: none shows over the alarm. */
    @Test
    fun noticesThatComeDuringAnAlarmWaitBehindIt() {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        MainRun.open(app, "/nyhaadr/mainActivity")
        val token = account["token"].asString
        assertTrue(AppRun.waitFor { AlarmRun.push.registeredCount() > 0 })
        AlarmRun.push.push(token, AlarmRun.raise("a1", "co1", "王芳", "SOS报警"))
        assertTrue(AppRun.waitFor { AppRun.windows().last().findViewById<View>(R.id.ll_slef_deal_with)?.isShown == true })
        // Two msgType 66 notices with distinct record ids for the same elder, both with isRepeat
        // "0".
        for (recordId in listOf("b1", "b2")) {
            AlarmRun.push.push(token, com.google.gson.JsonObject().apply {
                addProperty("msgType", "66"); addProperty("recordId", recordId); addProperty("careObjectId", "co1")
                addProperty("isRepeat", "0"); addProperty("data", """{"title":"血压提醒","content":"请为王芳测量血压"}""")
            })
        }
        // The wait must run out without the notice text ever appearing, and the alarm's button
        // must still be on top afterwards.
        assertFalse(AppRun.waitFor(5) { "请为王芳测量血压" in AppRun.screenTexts() })
        assertTrue(AppRun.windows().last().findViewById<View>(R.id.ll_slef_deal_with)?.isShown == true)
    }
}
