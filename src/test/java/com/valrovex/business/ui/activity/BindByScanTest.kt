package com.valrovex.business.ui.activity

import android.Manifest
import com.google.gson.JsonObject
import com.valrovex.business.R
import com.valrovex.business.ui.activity.binddevice.BindImeiDeviceActivity
import com.valrovex.scancode.ui.BaseScanCodeActivity
import com.valrovex.support.AppRun
import com.valrovex.support.FollowRun
import com.valrovex.support.Install2Run
import com.valrovex.support.MainRun
import com.valrovex.support.SharedRun
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import com.valrovex.support.userClick

/** Binding the family's devices by the code on their label, and setting up the washroom fall radar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BindByScanTest {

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
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        System.clearProperty("camera.picture")
        AppRun.freshInstall()
        SharedRun.freshDatabases()
    }

    @Test
    fun aDoorSensorIsBoundByTheImeiOnItsLabel() {
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        FollowRun.cameraSees(FollowRun.qrCode("8612345678")) // first a code that is no IMEI

        // the install wizard's device step: 添加设备
        val choose = Robolectric.buildActivity(ChooseDeviceBindActivity::class.java).setup().get()
        AppRun.settle()
        Install2Run.clickRow(choose.findViewById(R.id.typeRecycler), "其他设备")
        Install2Run.clickRow(choose.findViewById(R.id.deviceRecycler), "智能门磁")
        val message = FollowRun.started(app, DeviceMessageActivity::class.java)
        AppRun.settle()
        // the door sensor's card, not bound yet: 去绑定
        val card = message.activityDeviceMessageBinding.llMainRoad
        assertTrue(AppRun.waitFor { AppRun.find(card) { it is android.widget.TextView && it.text.toString() == "去绑定" } != null })
        card.findViewById<android.view.View>(R.id.ll_goto_bind).userClick()
        val bind = FollowRun.started(app, BindImeiDeviceActivity::class.java)
        bind.binding.edAddress.setText("入户大门")
        AppRun.settle()
        bind.binding.tvScan.userClick()
        val scanner = FollowRun.started(app, BaseScanCodeActivity::class.java)
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "请扫描正确的设备" })
        FollowRun.cameraSees(FollowRun.qrCode("861234567890123"))
        assertTrue("no confirmation: ${AppRun.screenTexts()}", AppRun.waitFor { AppRun.screenTexts().contains("是否确定绑定智能门磁") })
        FollowRun.click("确定")
        assertTrue(AppRun.waitFor { bind.isFinishing })
        assertTrue(scanner.isFinishing)

        val device = AppRun.backend.table("device").single().asJsonObject
        assertEquals(listOf("acc13800000001", "7", "861234567890123", "入户大门"),
            listOf("accountId", "deviceType", "imei", "positionDesc").map { device[it].asString })
    }

    @Test
    fun aDoorSensorWhoseImeiIsTypedIsNotBoundWithoutItsInstallPosition() {
        MainRun.loggedIn()
        val bind = Robolectric.buildActivity(BindImeiDeviceActivity::class.java, android.content.Intent(app, BindImeiDeviceActivity::class.java)
            .putExtra(BindImeiDeviceActivity.LOCATION_TYPE, 7)).setup().get()
        bind.binding.tvImei.setText("861234567890123")
        AppRun.settle()
        bind.binding.btnSave.userClick()
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "请输入安装位置" })
        AppRun.settle()
        assertEquals(0, AppRun.backend.table("device").size())
        assertTrue(!bind.isFinishing)
    }

    @Test
    fun theCeilingFallRadarIsSetUpForTheWashroomItWatches() {
        val account = MainRun.loggedIn()
        AppRun.backend.table("toilet").add(JsonObject().apply {
            addProperty("toiletId", "t1"); add("accountId", account["accountId"])
            addProperty("deviceType", 5); addProperty("deviceIterationNumber", "2")
        })
        AppRun.backend.table("device").add(JsonObject().apply {
            add("accountId", account["accountId"]); addProperty("deviceType", "5"); addProperty("mac", "C0:11:22:33:44:77")
            addProperty("deviceIterationNumber", "2"); addProperty("positionDesc", "洗手间"); addProperty("toiletId", "t1")
        })

        val choose = Robolectric.buildActivity(ChooseDeviceBindActivity::class.java).setup().get()
        AppRun.settle()
        Install2Run.clickRow(choose.findViewById(R.id.typeRecycler), "洗手间设备")
        Install2Run.clickRow(choose.findViewById(R.id.deviceRecycler), "跌倒报警器", nth = 2)
        val message = FollowRun.started(app, DeviceMessageActivity::class.java)
        AppRun.settle()
        val cards = message.activityDeviceMessageBinding.llMainRoad
        assertTrue(AppRun.waitFor { AppRun.find(cards) { it is android.widget.TextView && it.text.toString().contains("C0:11:22:33:44:77") } != null })
        (cards.getChildAt(0) as com.valrovex.business.ui.install.view.FallDeviceView).binding.tvGoToInstall.userClick()
        val setUp = FollowRun.started(app, NBTC2HeightSetUpActivity::class.java)
        assertTrue(AppRun.waitFor { setUp.viewModel.setupInfo.value != null })
        AppRun.settle()
        setUp.binding.btnFinish.userClick()
        assertTrue(AppRun.waitFor { setUp.isFinishing })

        // the defaults of a radar never set up: 2.3 m, mounted in the ceiling, the toilet left out around the radar
        val toilet = AppRun.backend.table("toilet").single().asJsonObject
        assertEquals(listOf("23", "1", "40", "40"), listOf("hight", "installType", "toiletLength", "toiletWidth").map { toilet[it].asString })
        assertEquals(1, toilet["shieldAreaList"].asJsonArray.size())
    }

    @Test
    fun theAdvancedSettingLinkOpensNothingWhileNoSetUpIsLoaded() {
        MainRun.loggedIn()
        // a radar of another iteration: its set-up is never loaded
        val intent = android.content.Intent(app, NBTC2HeightSetUpActivity::class.java)
            .putExtra("toiletId", "t1").putExtra("deviceType", "5").putExtra("deviceIterationNumber", "1")
        val setUp = Robolectric.buildActivity(NBTC2HeightSetUpActivity::class.java, intent).setup().get()
        AppRun.settle()
        val link = setUp.binding.tvTitleFour
        (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java)
            .single().onClick(link)
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "未获取安装数据" })
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
