package com.valrovex.business.base.tool.utils

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.support.AlarmRun
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import com.valrovex.support.userClick

/** What each pushed message type turns into: its dialog, and the elder's unread counts. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class DispatchMessageUtilTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
            AlarmRun.push
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AlarmRun.start(app)

    @After
    fun tearDown() = AlarmRun.end()

    private fun message(type: String, recordId: String, data: String, repeat: String = "0") = JsonObject().apply {
        addProperty("msgType", type)
        addProperty("recordId", recordId)
        addProperty("careObjectId", "co1")
        addProperty("isRepeat", repeat)
        addProperty("data", data)
    }

    private fun unread() = SputilForNyrc.getOldManMessage().first { it.careObjectId == "co1" }.let { it.unReadCount to it.trackUnReadCount }

    @Test
    fun eachTypeGetsItsDialogAndCountsUnreadOnce() {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
        val token = account["token"].asString
        assertTrue(AppRun.waitFor { AlarmRun.push.registeredCount() > 0 })
        val before = unread()

        // a device fault counts one unread record; its repeat counts nothing
        val fault = """{"careObjectId":"co1","careObjectName":"王芳","alarmDesc":"设备故障"}"""
        AlarmRun.push.push(token, message("69", "f1", fault))
        AlarmRun.push.push(token, message("69", "f1", fault, repeat = "1"))
        assertTrue(AppRun.waitFor { unread().first == before.first + 1 })
        AppRun.settle()
        assertEquals(before.first + 1, unread().first)

        // door reminders: 28 closed too long, 68 open too long, each its own dialog; "I know" confirms it
        val door = """{"careObjectId":"co1","careObjectName":"王芳","title":"门磁提醒","openCloseTime":"08:00","durationTime":"2小时","msgType":%s}"""
        AlarmRun.push.push(token, message("28", "d1", door.format(28)))
        val closed = "王芳长者 08:00关门，已持续2小时未开门，请守护人多多关注"
        assertTrue(AppRun.waitFor { closed in AppRun.screenTexts() })
        val ok = AppRun.windows().asReversed().firstNotNullOf { w -> AppRun.find(w) { it is TextView && it.text == "我知道了" } }
        (generateSequence(ok) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: ok).userClick()
        assertTrue(AppRun.waitFor { AppRun.backend.table("alarmConfirm").any { it.toString().contains("d1") } })
        AlarmRun.push.push(token, message("68", "d2", door.format(68)))
        assertTrue(AppRun.waitFor { "王芳长者 08:00开门，已持续2小时未关门，请守护人多多关注" in AppRun.screenTexts() })

        // an alarm counts one unread guard record
        AlarmRun.push.push(token, AlarmRun.raise("a9", "co1", "王芳", "SOS报警"))
        assertTrue(AppRun.waitFor { unread().second == before.second + 1 })
    }
}
