package com.valrovex.business.base.tool.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardAdapter
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import com.valrovex.support.SharedRun
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the map screens rest on: which position source counts as a fix, how a position is described, marking an interaction read. */
@RunWith(RobolectricTestRunner::class)
class PositionRulesTest {

    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    @Test
    fun theSourceDecidesWhetherTheMapOpensAndHowThePositionReads() {
        // GPS (1), Wi-Fi (2), an entered address (4) and beacons (5) are fixes; rough (0) and base station (3) are not
        assertEquals(listOf(true, true, true, true), listOf(1, 2, 4, 5).map { ViewUtils.positionIsGps(it) })
        assertEquals(listOf(false, false), listOf(0, 3).map { ViewUtils.positionIsGps(it) })
        assertTrue(ViewUtils.mapClickAble("31.23", "121.47", 1))
        assertFalse(ViewUtils.mapClickAble("31.23", "121.47", 0))
        assertFalse(ViewUtils.mapClickAble("", "121.47", 1))

        assertEquals("人民广场  查看地图 >>", PositionDesDeal(1, true, false, "人民广场").position)
        assertEquals("人民广场附近", PositionDesDeal(0, true, false, "人民广场").setShowClickMap(false).position)
        assertEquals("人民广场（位置更新中）", PositionDesDeal(1, false, true, "人民广场").setShowClickMap(false).position)
        assertEquals("人民广场（位置信息不完整）", PositionDesDeal(1, false, false, "人民广场").setShowClickMap(false).position)
        assertEquals("家（家庭设备上报）", PositionDesDeal(4, true, false, "家").setShowClickMap(false).position)
        assertEquals("家", PositionDesDeal(4, true, false, "家").setShowClickMap(false).setNotShowFamilyDevice(true).position)
        assertEquals("长者位置未知", PositionDesDeal(1, true, false, " ").setShowClickMap(false).position)
        assertEquals("设备位置未知", PositionDesDeal(1, true, false, "").setShowClickMap(false).setIsElder(false).position)
    }

    @Test
    fun readingAFindsInteractionsClearsItsCountAndTellsTheServer() {
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(RuntimeEnvironment.getApplication())
        MainRun.elder(MainRun.loggedIn(), "co1", "王芳")
        // a family member's message on the find t1, not read by this account yet
        val message = JsonObject().apply {
            addProperty("interactiveId", "i1"); addProperty("trackId", "t1"); addProperty("careObjectId", "co1")
            addProperty("recordType", 1); addProperty("recordContent", "我去看看"); add("readBy", JsonArray().apply { add("acc2") })
        }
        AppRun.backend.table("trackInteractive").add(message)
        val row = Gson().fromJson(
            """{"messageType":1,"recordType":1,"createTime":1,"data":"{\"trackId\":\"t1\",\"interactiveUnReadCount\":1}"}""",
            GuardResBean.BodyBean.ListBean::class.java
        )
        val adapter = GuardAdapter(RuntimeEnvironment.getApplication(), listOf(row), "王芳", "co1", false)
        adapter.markClickDeal(0)
        assertTrue(row.data.contains("\"interactiveUnReadCount\":0"))
        assertTrue(AppRun.waitFor(5) { message.getAsJsonArray("readBy").size() == 2 })
        assertEquals("acc13800000001", message.getAsJsonArray("readBy")[1].asString)
    }
}
