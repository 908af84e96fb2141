package com.valrovex.business.base.tool.utils

import com.valrovex.appbase.bean.config.SharePrefenceConfig
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData.BodyBean.DataBean
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.base.bean.eventbusbean.EventBusUnreadChanged
import com.valrovex.support.AppRun
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The unread badges: per elder in the stored elder list (type 8 alarm records, 9 guard records) and summed for the main tabs. */
@RunWith(RobolectricTestRunner::class)
class CalculatedUnreadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val heard = mutableListOf<String>()

    @Subscribe
    fun hear(event: EventBusUnreadChanged) {
        heard += "${event.type} ${event.position} ${event.unReadCount} ${event.careObjectId}"
    }

    @Before
    fun setUp() {
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        AppRun.freshInstall()
    }

    /** The elder list as the main screen stores it after fetching it at [fetchedAt]. */
    private fun storeElders(fetchedAt: Long, vararg ids: String) {
        SputilForNyrc.putOldManMessage(SharePrefenceConfig.ELDERLY_DATA_NORMAl, ids.map { id ->
            DataBean().apply {
                careObjectId = id
                localUnReadTime = fetchedAt
            }
        })
    }

    private fun stored(id: String) = SputilForNyrc.getOldManMessage().first { it.careObjectId == id }

    @Test
    fun pushesCountUpReadingCountsDownAndTheTabsHearTheSums() {
        val context = RuntimeEnvironment.getApplication()
        storeElders(System.currentTimeMillis(), "c1", "c2")
        // two guard messages for c2 and an alarm for c1 arrive (push dispatch passes -1)
        CalculatedUnread.updateUnreadByCareobjectId(context, "c2", -1, 9)
        CalculatedUnread.updateUnreadByCareobjectId(context, "c2", -1, 9)
        CalculatedUnread.updateUnreadByCareobjectId(context, "c1", -1, 8)
        assertEquals(listOf(
            "9 1 1 c2", "8 -1 0 null", "9 -1 1 null",
            "9 1 2 c2", "8 -1 0 null", "9 -1 2 null",
            "8 0 1 c1", "8 -1 1 null", "9 -1 2 null"), heard)

        heard.clear()
        // a row marked read takes its count off, never below 0
        CalculatedUnread.updateUnreadByCareobjectId("c2", 9, 5)
        assertEquals(listOf("9 1 0 c2", "8 -1 1 null", "9 -1 0 null"), heard)
        assertEquals(0, stored("c2").trackUnReadCount)
        assertEquals(1, stored("c1").unReadCount)
    }

    @Test
    fun aCountAskedForBeforeTheElderListWasFetchedDoesNotOverwriteIt() {
        val context = RuntimeEnvironment.getApplication()
        val fetchedAt = System.currentTimeMillis()
        storeElders(fetchedAt, "c1")

        CalculatedUnread.updateUnreadByCareobjectId(context, "c1", 4, 9, fetchedAt - 1000)
        assertEquals(0, stored("c1").trackUnReadCount)
        assertEquals(emptyList<String>(), heard)

        CalculatedUnread.updateUnreadByCareobjectId(context, "c1", 4, 9, fetchedAt + 1000)
        assertEquals(4, stored("c1").trackUnReadCount)
        assertEquals(listOf("9 0 4 c1", "8 -1 0 null", "9 -1 4 null"), heard)
    }
}
