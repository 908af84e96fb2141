/*
 * Checks the alarm tab of the main screen for one followed elder, co1. Records seeded into the
 * stub backend's alarmRecord table must each show as a row by recordType, and rows must open the
 * health report, the work order, the image viewer and the interaction dialog. The helpers run in
 * order: record seeds rows before or after the screen opens, openMain logs in and opens the main
 * screen, and alarmList switches to the tab and waits for a RecyclerView holding enough items.
 * rowTexts and openRow then scroll that list item by item, since a RecyclerView binds only rows
 * near its visible range. Posting EventBusDataNeedUpdate for co1 makes the list load again, which
 * several tests use to see later backend changes.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valrovex.appbase.greendao.GreenDaoInit
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.support.AlarmRun
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valrovex.support.userClick
import com.valrovex.support.userLongClick

/** The alarm tab's list per elder, a row per record type, and what its rows open: the health report and the door work order. */
@RunWith(RobolectricTestRunner::class)
class AlarmListTest {

    companion object {
        /**
         * Only reads AppRun.backend, so its set-up runs once before the class's tests.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    /**
     * A getter, so each test gets the application Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AlarmRun.start(app)

    @After
    fun tearDown() = AlarmRun.end()

    /**
     * Adds one unread record for co1 whose recordTime is in seconds, ago seconds before now. For
     * example, ago 60 gives now − 60, so a larger ago sorts further back. content is stored as a
     * string property, so JSON bodies reach the app as text to parse.
     */
    private fun record(id: String, type: Int, ago: Long, content: String) {
        AppRun.backend.table("alarmRecord").add(JsonObject().apply {
            addProperty("recordId", id)
            addProperty("careObjectId", "co1")
            addProperty("recordType", type)
            addProperty("recordTime", System.currentTimeMillis() / 1000 - ago)
            addProperty("content", content)
            addProperty("unReadCount", 1)
        })
    }

    /** Scrolls the list through every row, collecting the texts shown. */
    private fun rowTexts(list: RecyclerView): Set<String> {
        // A set, so a text seen at several scroll positions counts once; the settle after each
        // scroll puts the newly bound rows in the view tree before their texts are read.
        val seen = mutableSetOf<String>()
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            AppRun.settle()
            seen += AppRun.texts(list)
        }
        return seen
    }

    /** The main screen of a user who follows 王芳 (co1). */
    private fun openMain(): MainActivity {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        return MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
    }

    /** Opens the alarm tab of [main] and waits until its list holds at least [rows] rows. */
    private fun alarmList(main: MainActivity, rows: Int): RecyclerView {
        main.findViewById<View>(R.id.ll_alarm_disponse).userClick()
        lateinit var list: RecyclerView
        // Searches the whole decor view for the first RecyclerView whose adapter holds at least
        // rows items, so a shorter list keeps the wait going. The lateinit is assigned inside the
        // predicate and is only read after the wait has succeeded.
        assertTrue(AppRun.waitFor {
            (AppRun.find(main.window.decorView) { it is RecyclerView && (it.adapter?.itemCount ?: 0) >= rows } as RecyclerView?)
                ?.also { list = it } != null
        })
        return list
    }

    /**
     * Scrolls item by item until a TextView with exactly the given text is bound, then climbs to
     * its row, the ancestor whose parent is the list. clickable picks what gets clicked from the
     * hit and the row. Throws AssertionError when no item shows the text.
     */
    private fun openRow(list: RecyclerView, text: String, clickable: (hit: View, row: View) -> View) {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            AppRun.settle()
            val hit = AppRun.find(list) { it is TextView && it.text == text } ?: continue
            clickable(hit, generateSequence(hit) { it.parent as? View }.first { it.parent == list }).userClick()
            return
        }
        throw AssertionError("no row shows $text")
    }

    @Test
    fun eachRecordTypeHasItsRowAndTheRowsOpenTheReportAndTheWorkOrder() {
        // Seconds, like recordTime; the sleep start and the health readings below are offsets from
        // it.
        val now = System.currentTimeMillis() / 1000
        // This index name and unit come back in the report as the name followed by the unit in
        // parentheses, which is what the last check of this part looks for.
        AppRun.backend.table("healthParameter").add(JsonParser.parseString("""{"indexType":"heartRate","indexName":"心率","unit":"次/分钟"}"""))
        AppRun.backend.table("workOrder").add(JsonParser.parseString(
            """{"workOrderId":"w1","careObjectId":"co1","careObjectName":"王芳","serveType":1,"name":"赵敏","age":80,"orderStatus":2}"""))
        record("r69", 69, 60, """{"careObjectName":"王芳","alarmDesc":"设备故障","deviceTypeDesc":"跌倒报警器"}""")
        record("r35", 35, 120, """{"careObjectName":"王芳","sleepQuality":1,"startTime":${now - 30000}}""")
        record("r90", 90, 180, """{"title":"上门服务已完成","orderDesc":"助浴服务","workOrderId":"w1"}""")
        record("r24", 24, 240, """{"careObjectName":"王芳","info":{"healthInfo":{"healthType":{"indexType":"heartRate"},
            "healthDate":[{"registerTime":${now - 86400},"heartRate":"80"},{"registerTime":${now - 60},"heartRate":"100"}]}},
            "detail":{"healthInfo":{"analysis":"近一周偏高"}}}""")
        // This record's content is a JSON array holding one object, not an object like the others.
        record("r21", 21, 300, JsonArray().apply { add(JsonParser.parseString("""{"careObjectName":"王芳"}""")) }.toString())
        record("r16", 16, 360, """{"careObjectName":"王芳","positionDesc":"卫生间"}""")
        record("r1001", 1001, 420, "{}")

        val main = openMain()
        // a record cached four months ago, beyond the three months the cache keeps
        val dao = GreenDaoInit.getSingleton().daoSession.alarmDetailDataBeanDao
        // now − 120 × 86400 is 120 days back, beyond the three months the cache keeps. It is
        // inserted after the screen opened but before the tab loads.
        dao.insert(AlarmDetailDataBean().apply { careObjectId = "co1"; recordId = "old"; recordType = 69; recordTime = now - 120 * 86400L })
        // Seven records were seeded, but the wait only needs six items before scanning every item
        // the adapter reports.
        val list = alarmList(main, 6)
        val texts = rowTexts(list)
        for (row in listOf("设备故障", "王芳长者 睡眠报告", "上门服务已完成", "王芳长者 健康报告", "王芳长者 当天活动统计报告", "卫生间", "数据异常")) {
            assertTrue("$row in $texts", row in texts)
        }
        // the greenDAO cache holds what the list showed; the next load (a new record of the elder) drops the old one
        org.greenrobot.eventbus.EventBus.getDefault().post(com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate("co1", 8))
        val cached = { dao.loadAll().map { it.recordId }.toSet() }
        // The cache must end up holding exactly the seven seeded record ids: "old" gone and none
        // of the new ones missing.
        assertTrue(cached().toString(), AppRun.waitFor { cached() == setOf("r69", "r35", "r90", "r24", "r21", "r16", "r1001") })

        // the health report's health item opens the report with the archive's index names
        openRow(list, "健康信息：") { hit, _ -> hit }
        val report = MainRun.startNext(app)!!
        val health = report.findViewById<RecyclerView>(R.id.rv_health)
        assertTrue(AppRun.waitFor { health.adapter?.itemCount == 2 })
        // The unchecked cast lets the test create and bind a holder for item 1 directly, without
        // scrolling the report's list.
        @Suppress("UNCHECKED_CAST") val rows = health.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = rows.createViewHolder(health, rows.getItemViewType(1)).also { rows.bindViewHolder(it, 1) }
        // Walks the bound item view level by level, each level being the children of the one
        // before and stopping at an empty level, and collects the text of every TextView.
        val names = generateSequence(listOf(row.itemView)) { vs -> vs.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().mapNotNull { (it as? TextView)?.text?.toString() }.toList()
        assertTrue(names.toString(), "心率(次/分钟)" in names)

        // the work order's row opens the work order
        report.finish()
        // Here the click goes to the row's re_layout_track_list child rather than to the matched
        // text.
        openRow(list, "上门服务已完成") { _, row -> row.findViewById(R.id.re_layout_track_list) }
        val order = MainRun.startNext(app)!!
        assertTrue(AppRun.waitFor { "上门服务" in AppRun.texts(order.window.decorView) })
    }

    /** The elder's new record shows even when another elder's push follows the elder's at once. */
    @Test
    fun theEldersNewRecordShowsThoughAnotherEldersPushFollows() {
        record("r90", 90, 60, """{"title":"上门服务已完成","orderDesc":"助浴服务","workOrderId":"w1"}""")
        val list = alarmList(openMain(), 1)
        // r16 is added after the list first loaded. The co2 update is posted right after co1's,
        // and co1's new row must still appear.
        record("r16", 16, 30, """{"careObjectName":"王芳","positionDesc":"卫生间"}""")
        org.greenrobot.eventbus.EventBus.getDefault().post(com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate("co1", 8))
        org.greenrobot.eventbus.EventBus.getDefault().post(com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate("co2", 8))
        assertTrue(AppRun.waitFor { "卫生间" in AppRun.texts(list) })
    }

    @Test
    fun aWatchsWhiteListNoticeNamesTheElderAndANamelessReportShowsNoNull() {
        // The expected text is matched with endsWith, since the row text carries more before that
        // phrase.
        record("r20", 20, 60, """{"careObjectId":"co1","deviceType":0,"name":"李华","deviceDesc":"监护手表","positionDesc":"客厅"}""")
        // r17 carries no careObjectName, so its row title starts at "长者", with no name and no
        // "null" in front.
        record("r17", 17, 120, """{"deviceIterationNumber":"0"}""")
        val main = openMain()
        val list = alarmList(main, 2)
        val texts = rowTexts(list)
        assertTrue(texts.toString(), texts.any { it.endsWith("守护人 李华已能正常拨打 王芳的监护手表，请知晓！") })
        assertTrue(texts.toString(), "长者 心率呼吸监护垫智能分析报告" in texts)
    }

    @Test
    fun theImageViewerOpensOverAnImageListWithAnEmptyEntry() {
        record("r90", 90, 60, """{"title":"上门服务已完成","orderDesc":"助浴服务","workOrderId":"w1"}""")
        val now = System.currentTimeMillis() / 1000
        // disposeContent is a string holding a JSON array of two image entries, the first with an
        // empty recordContent.
        AppRun.backend.table("alarmRecord").last().asJsonObject.addProperty("disposeContent", """[
            {"id":"i1","recordType":1,"recordContent":"","recordContactName":"李明","createTime":$now},
            {"id":"i2","recordType":1,"recordContent":"a.jpg","recordContactName":"李明","createTime":$now}]""")
        val main = openMain()
        main.findViewById<View>(R.id.ll_alarm_disponse).userClick()
        lateinit var images: RecyclerView
        // The interaction list must reach two children, one per entry, the empty entry included.
        assertTrue(AppRun.waitFor {
            (AppRun.find(main.window.decorView) { it.id == R.id.interaction && (it as RecyclerView).childCount == 2 } as RecyclerView?)
                ?.also { images = it } != null
        })
        AppRun.settle()
        // Clicks the image of the second child, the entry with a file; the viewer's pager must
        // then hold two pages.
        images.getChildAt(1).findViewById<View>(R.id.image).userClick()
        val viewer = MainRun.startNext(app)!!
        val pager = viewer.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)
        assertTrue(AppRun.waitFor { pager.childCount == 2 })
    }

    @Test
    fun aRowTakesAnAtMentionAndItsWriterWithdrawsIt() {
        record("r90", 90, 60, """{"title":"上门服务已完成","orderDesc":"助浴服务","workOrderId":"w1"}""")
        val main = openMain()
        val list = alarmList(main, 1)
        // Opens the row's interaction dialog through its ll_interactive child.
        openRow(list, "上门服务已完成") { _, row -> row.findViewById(R.id.ll_interactive) }
        val edit = AppRun.windows().last().findViewById<android.widget.EditText>(R.id.ed_process_result)
        // "@" opens the family to choose from; the one chosen is written after it
        edit.append("@")
        AppRun.settle()
        val people = MainRun.startNext(app)!!
        val names = people.findViewById<android.widget.ListView>(R.id.listview)
        assertTrue(AppRun.waitFor { (names.adapter?.count ?: 0) > 0 })
        shadowOf(names).performItemClick(0)
        assertTrue(edit.text.toString(), edit.text.toString() == "@李明 ")
        edit.append("请去看看")
        AppRun.windows().last().findViewById<View>(R.id.tv_process_commit).userClick()
        // Reads disposeContent of the first alarmRecord row, or "" while it is absent, so the
        // waits below can poll before anything is written.
        val sent = { AppRun.backend.table("alarmRecord")[0].asJsonObject["disposeContent"]?.asString ?: "" }
        assertTrue(AppRun.waitFor { "@李明 请去看看" in sent() })

        // the row shows it once the list reloads (as on the elder's next record); its writer withdraws it with a long press
        org.greenrobot.eventbus.EventBus.getDefault().post(com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate("co1", 8))
        lateinit var said: View
        assertTrue(AppRun.waitFor { AppRun.find(list) { it is TextView && it.text.contains("请去看看") }?.also { said = it } != null })
        // The long press opens a menu whose second item withdraws the entry; the stored content
        // must then carry "status":1.
        said.userLongClick()
        AppRun.windows().last().findViewById<View>(R.id.tv_menu_two).userClick()
        assertTrue(AppRun.waitFor { "\"status\":1" in sent() })
    }
}
