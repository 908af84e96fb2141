/*
 * Checks the notification record list reached from Mine → settings → help. Each test fills the
 * stub backend's notificationRecord table with numbered records of chosen types and rising
 * createTime, opens the list and reads its texts. The first test covers paging and the type title
 * over the newest record. The second scrolls until rows that showed records of one type are reused
 * for records of a type with no title. AlarmRun.start and AlarmRun.end frame each test.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.helpcenter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valrovex.business.R
import com.valrovex.support.AlarmRun
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import com.valrovex.support.MineRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.valrovex.support.userClick

/** The account's notification records, page by page. */
@RunWith(RobolectricTestRunner::class)
class NoticatinRecordActivityTest {

    /**
     * Reads AppRun.backend once before any test, so its first access happens before AlarmRun.start
     * runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Backend and app state for each test are whatever AlarmRun.start leaves; AlarmRun.end undoes
     * it afterwards.
     */
    @Before
    fun setUp() = AlarmRun.start(app)

    @After
    fun tearDown() = AlarmRun.end()

    @Test
    fun theRecordsShowPageByPageWithTheirTitles() {
        val main = MineRun.mineTab()
        // The current time in seconds, the same unit as the createTime values written below.
        val now = System.currentTimeMillis() / 1000
        // createTime = now - 31 + i, so record 1 is 30 before now and record 31 is at now and
        // sorts first. Only record 31 has type 46; the other 30 have type 47.
        for (i in 1..31) AppRun.backend.table("notificationRecord").add(JsonObject().apply {
            addProperty("accountId", "acc13800000001")
            addProperty("title", "王芳长者的服务费请您代付款${i}元")
            addProperty("recordType", if (i == 31) 46 else 47)
            addProperty("createTime", now - 31 + i)
        })
        main.findViewById<View>(R.id.setting).userClick()
        AppRun.settle()
        val help = MainRun.startNext(app)!!
        // The settings row must lead to HelpMessageActivity before its record row is clicked.
        assertTrue(help is HelpMessageActivity)
        help.findViewById<View>(R.id.ll_notifacation_record).userClick()
        val records = MainRun.startNext(app)!!
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        // the newest first, the type's title over it, the sum apart in red
        assertTrue(AppRun.waitFor { "请求代缴通知" in AppRun.texts(records.window.decorView) })
        // The texts of the list serve as the failure message, so a mismatch shows what the rows
        // held.
        assertTrue(AppRun.texts(list).toString(), "王芳长者的服务费\n请您代付款31元" in AppRun.texts(list))
        // 31 records come in two pages of 30
        assertTrue(AppRun.waitFor { list.adapter!!.itemCount == 31 })
    }

    @Test
    fun aRecordOfAnUnlistedTypeShowsNoTitleOfAnotherRecord() {
        val main = MineRun.mineTab()
        val now = System.currentTimeMillis() / 1000
        // the newest ten are payments, the twenty before them of a type that has no title
        for (i in 1..30) AppRun.backend.table("notificationRecord").add(JsonObject().apply {
            addProperty("accountId", "acc13800000001")
            // Records 21 to 30, the newest, are type 47; records 1 to 20 are type 30, with their
            // own titles.
            addProperty("title", if (i > 20) "王芳长者的服务费已代缴${i}元" else "王芳长者的手表已关机${i}")
            addProperty("recordType", if (i > 20) 47 else 30)
            addProperty("createTime", now - 30 + i)
        })
        main.findViewById<View>(R.id.setting).userClick()
        AppRun.settle()
        MainRun.startNext(app)!!.findViewById<View>(R.id.ll_notifacation_record).userClick()
        val records = MainRun.startNext(app)!!
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        // All 30 records fit one page; the wait also needs the type-47 title among the visible
        // texts.
        assertTrue(AppRun.waitFor { list.adapter!!.itemCount == 30 && "代缴支付成功通知" in AppRun.texts(list) })
        // the user scrolls down: the rows coming in reuse those that showed the payments
        assertTrue(AppRun.waitFor {
            // Each retry scrolls a third of the list's height until the oldest record, i = 1, is
            // bound.
            list.scrollBy(0, list.height / 3)
            "王芳长者的手表已关机1" in AppRun.texts(list)
        })
        // Now that only type-30 records are in view, no reused row may still carry the payment
        // title it showed before.
        assertTrue(AppRun.texts(list).toString(), "代缴支付成功通知" !in AppRun.texts(list))
    }
}
