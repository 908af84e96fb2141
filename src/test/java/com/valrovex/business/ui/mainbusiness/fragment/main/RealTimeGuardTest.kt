package com.valrovex.business.ui.mainbusiness.fragment.main

import android.view.View
import android.widget.TextView
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.business.ui.mainbusiness.activity.message.MapRealViewActivity
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import com.valrovex.support.MapRun
import com.valrovex.support.SharedRun
import java.nio.file.Paths
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.valrovex.support.userClick

/** The real-time guard tab: locate an elder, the guard record, marking read. */
@RunWith(RobolectricTestRunner::class)
class RealTimeGuardTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
        MapRun.elderWithDevice(MainRun.loggedIn(), "co1", "王芳")
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    private fun openGuardTab() {
        main = MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
        check(AppRun.waitFor { SputilForNyrc.getOldManMessage().size == 1 })
        main.findViewById<View>(R.id.ll_realtime_guide).userClick()
        AppRun.waitFor(2) { false }
    }

    /** A record of the elder co1 in the backend's guard record, with the [data] its type carries. */
    private fun guardRecord(messageType: Int, recordType: Int, createTime: Long, data: com.google.gson.JsonObject) {
        AppRun.backend.table("guardRecord").add(com.google.gson.JsonObject().apply {
            addProperty("careObjectId", "co1"); addProperty("messageType", messageType); addProperty("recordType", recordType)
            addProperty("createTime", createTime); add("data", data)
        })
    }

    private fun tap(text: String) {
        val view = AppRun.windows().reversed().firstNotNullOfOrNull { w -> AppRun.find(w) { it is TextView && it.text.toString() == text } }
        checkNotNull(view) { "no $text in ${AppRun.screenTexts()}" }.userClick()
    }

    /** From the guard tab: find the elder now, and the position the watch then reports on the map. */
    @Test
    fun locateAnElderNow() {
        // yesterday's find, with the position the watch reported then
        AppRun.backend.table("trackOpen").add(com.google.gson.JsonObject().apply {
            addProperty("trackId", "t0"); addProperty("careObjectId", "co1"); addProperty("accountId", "acc13800000001")
            addProperty("handleName", "李明"); addProperty("createTime", System.currentTimeMillis() / 1000 - 86400)
        })
        MapRun.report("co1", 39.90, 116.40, "北京市东城区东华门街道", ago = 86000)
        openGuardTab()
        AppRun.find(main.window.decorView) { it.id == R.id.img_select_finder }!!.userClick()
        assertTrue(AppRun.waitFor(5) { "确定" in AppRun.screenTexts() })
        tap("确定")
        assertTrue(AppRun.waitFor(3) { "确定查找" in AppRun.screenTexts() })
        tap("确定查找")
        assertTrue(AppRun.waitFor { org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(2, AppRun.backend.table("trackOpen").size())
        val real = MainRun.startNext(app) as MapRealViewActivity
        // a moment later the watch reports where the elder is now; the server's push asks the page to reload
        AppRun.waitFor(2) { false }
        MapRun.report("co1", 31.2304, 121.4737, "上海市黄浦区人民广场")
        EventBus.getDefault().postSticky(EventBusDataNeedUpdate("co1", 9))
        assertTrue(AppRun.waitFor(10) { MapRun.markers(real.binding.mapView.map).isNotEmpty() })
        val marker = MapRun.markers(real.binding.mapView.map).first()
        // the watch's WGS-84 fix is drawn shifted to the map's GCJ-02, at the camera's centre
        assertEquals(31.2284, marker.position.latitude, 0.001)
        assertEquals(121.4781, marker.position.longitude, 0.001)
        assertEquals(marker.position, real.binding.mapView.map.cameraPosition.target)
        assertTrue(real.binding.positionContent.text.startsWith("上海市黄浦区人民广场"))
    }
    /** The guard record shows the day's find with the positions reported since; a position opens the track map. */
    @Test
    fun trackAndLifeRecord() {
        AppRun.backend.table("trackOpen").add(com.google.gson.JsonObject().apply {
            addProperty("trackId", "t1"); addProperty("careObjectId", "co1"); addProperty("accountId", "acc13800000001")
            addProperty("handleName", "李明"); addProperty("createTime", System.currentTimeMillis() / 1000 - 600)
        })
        MapRun.report("co1", 31.2304, 121.4737, "上海市黄浦区人民广场", ago = 300)
        openGuardTab()
        assertTrue("${AppRun.screenTexts()}", AppRun.waitFor(5) { "李明在 “查找长者”" in AppRun.screenTexts() })
        // the position the watch reported during the find, its link opens the track map
        val position = AppRun.find(main.window.decorView) { it.id == R.id.positon_content } as TextView
        assertTrue(position.text.startsWith("上海市黄浦区人民广场"))
        // this watch reports no heart rate (heartRateIsShow 0): its row shows no heart-rate label
        assertTrue("${AppRun.screenTexts()}", "心率：" !in AppRun.screenTexts())
        AppRun.settle()
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        (position.text as android.text.Spanned).getSpans(0, position.text.length, android.text.style.ClickableSpan::class.java)
            .single().onClick(position)
        val track = MainRun.startNext(app) as com.valrovex.business.ui.mainbusiness.activity.message.MapTrackViewActivity
        val map = track.findViewById<com.amap.api.maps.TextureMapView>(R.id.mapView).map
        assertTrue(AppRun.waitFor(5) { MapRun.markers(map).isNotEmpty() })
        assertEquals(31.2304, MapRun.markers(map).first().position.latitude, 0.01)
        assertEquals(121.4737, MapRun.markers(map).first().position.longitude, 0.01)
    }

    /** A leave-and-return record in the guard record tells its two halves apart: the elder left home, then came back. */
    @Test
    fun aLeaveAndReturnRecordSaysWhenTheElderLeftAndCameBackHome() {
        val now = System.currentTimeMillis() / 1000
        val content = com.google.gson.JsonObject().apply {
            addProperty("careObjectId", "co1"); addProperty("careObjectName", "王芳")
            addProperty("outOrgType", 1); addProperty("outHomeTime", now - 3600)
            addProperty("goOrgType", 1); addProperty("goHomeTime", now - 600); addProperty("durationTime", 3000)
        }
        guardRecord(1, 4, now - 600, com.google.gson.JsonObject().apply {
            addProperty("interactiveUnReadCount", 0)
            add("deviceTrackList", com.google.gson.JsonArray().apply {
                add(com.google.gson.JsonObject().apply { addProperty("createTime", now - 600); addProperty("content", content.toString()) })
            })
        })
        openGuardTab()
        assertTrue("${AppRun.screenTexts()}", AppRun.waitFor(5) { AppRun.screenTexts().any { it.startsWith("本次离家时长") } })
        val texts = AppRun.screenTexts()
        assertTrue("$texts", "离家" in texts && "回家" in texts)
    }

    /** Records that come with an empty track list leave the guard record drawn, each row with its own title. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    fun recordsWithAnEmptyTrackListLeaveTheGuardRecordDrawn() {
        val now = System.currentTimeMillis() / 1000
        // left home, left and came back, needs blood-pressure calibration, vital signs: none with a track entry
        for (recordType in listOf(3, 4, 7, 8)) guardRecord(1, recordType, now - 60 - recordType, com.google.gson.JsonObject().apply {
            addProperty("interactiveUnReadCount", 0); add("deviceTrackList", com.google.gson.JsonArray())
        })
        openGuardTab()
        assertTrue("${AppRun.screenTexts()}", AppRun.waitFor(5) { AppRun.screenTexts().containsAll(listOf("回家", "血压校准", "生理数据")) })
        assertEquals("${AppRun.screenTexts()}", 2, AppRun.screenTexts().count { it == "离家" })
    }

    /** The elder's push reloads the guard record even when a push of another kind follows it at once. */
    @Test
    fun theEldersPushReloadsTheGuardRecordThoughAnotherKindFollows() {
        openGuardTab()
        guardRecord(1, 7, System.currentTimeMillis() / 1000 - 60, com.google.gson.JsonObject().apply {
            addProperty("interactiveUnReadCount", 0); add("deviceTrackList", com.google.gson.JsonArray())
        })
        EventBus.getDefault().post(EventBusDataNeedUpdate("co1", 9))
        EventBus.getDefault().post(EventBusDataNeedUpdate("co1", 8))
        assertTrue("${AppRun.screenTexts()}", AppRun.waitFor(5) { "血压校准" in AppRun.screenTexts() })
    }

    /** A vital-signs record with both blood-sugar readings, after a meal and fasting, shows both. */
    @Test
    fun aVitalSignsRecordShowsBothBloodSugarReadings() {
        val now = System.currentTimeMillis() / 1000
        val readings = com.google.gson.JsonObject().apply { addProperty("postprandialBloodGlucose", "7.8"); addProperty("fastingBloodGlucose", "5.6") }
        guardRecord(1, 8, now - 60, com.google.gson.JsonObject().apply {
            addProperty("interactiveUnReadCount", 0)
            add("deviceTrackList", com.google.gson.JsonArray().apply {
                add(com.google.gson.JsonObject().apply { addProperty("createTime", now - 60); addProperty("content", readings.toString()) })
            })
        })
        openGuardTab()
        assertTrue("${AppRun.screenTexts()}", AppRun.waitFor(5) { AppRun.screenTexts().any { "血糖：" in it } })
        val sugar = AppRun.screenTexts().first { "血糖：" in it }
        assertTrue(sugar, "餐后血糖：7.8mmol/L" in sugar && "空腹血糖：5.6mmol/L" in sugar)
    }

    /** A fall alarm in the guard record says where the elder, wearing the watch, was at the alarm. */
    @Test
    fun aFallAlarmRowShowsTheEldersStatus() {
        val now = System.currentTimeMillis() / 1000
        val alarm = com.google.gson.JsonObject().apply {
            addProperty("alarmId", "a1"); addProperty("careObjectId", "co1"); addProperty("alarmDesc", "跌倒报警")
            addProperty("deviceType", 0); addProperty("deviceTypeDesc", "监护手表"); addProperty("deviceIterationNumber", "1")
            addProperty("deviceStatus", 1); addProperty("deviceStatusIsShow", 1)
            addProperty("positionStatus", """[{"positionStatus":1,"duration":7200}]""")
        }
        guardRecord(2, 2, now - 60, com.google.gson.JsonObject().apply {
            addProperty("recordId", "r1"); addProperty("recordTime", now - 60); addProperty("content", alarm.toString())
        })
        openGuardTab()
        assertTrue("${AppRun.screenTexts()}", AppRun.waitFor(5) { "跌倒报警" in AppRun.screenTexts() })
        // the watch is worn (deviceStatus 1), so the status line tells its position status: at home for 2 hours
        val texts = AppRun.screenTexts()
        assertEquals("$texts", "长者在家 2小时了", texts[texts.indexOf("状态：") + 1])
    }
}
