package com.valrovex.business.ui.mainbusiness.activity.setting

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceWorkModeBean
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import com.valrovex.support.SettingRun
import com.valrovex.support.SettingRun.record
import com.valrovex.support.SharedRun
import java.nio.file.Paths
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
import org.robolectric.shadows.ShadowToast

/** An elder's device settings from Mine → settings (issue 10). */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {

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
        MainRun.elder(MainRun.loggedIn(), "co1", "王芳")
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    private fun saved(setting: String) = AppRun.backend.table("deviceSetting").map { it.asJsonObject }
        .first { it["setting"].asString == setting && it["careObjectId"].asString == "co1" }

    @Test
    fun mattressHeartRangeIsReadChangedSavedAndReadBack() {
        AppRun.backend.table("deviceConfig").add(record("careObjectId" to "co1", "mattressType" to 101, "mattressHeartRateConfigShow" to 1))
        val settings = SettingRun.elderSettings(app, R.id.llHomeDeviceSetting)
        val heart = SettingRun.open(app, settings, R.id.llHeartWrong) as MattressSettingHeartActivity
        assertTrue(AppRun.waitFor { heart.binding.minTv.text.toString() == "50" })
        assertEquals("120", heart.binding.maxTv.text.toString())
        // the own range: a minimum above the maximum is refused
        heart.binding.noLightCard.performClick()
        heart.binding.minTv.performClick()
        SettingRun.pick("130")
        assertEquals("50", heart.binding.minTv.text.toString())
        heart.binding.minTv.performClick()
        SettingRun.pick("60")
        heart.binding.sureBtn.performClick()
        assertTrue(AppRun.waitFor { heart.isFinishing })
        val stored = saved("device/mattress/heart")
        assertEquals(listOf("60", "120", "0"), listOf("lowestHeartRate", "highestHeartRate", "isDefault").map { stored[it].asString })

        val again = SettingRun.open(app, settings, R.id.llHeartWrong) as MattressSettingHeartActivity
        assertTrue(AppRun.waitFor { again.binding.minTv.text.toString() == "60" })
        assertTrue(again.binding.imgRadioButtonTwo.isChecked)
    }

    @Test
    fun badgeWorkModeIsChangedAfterTheWarningAndReadBack() {
        AppRun.backend.table("deviceConfig").add(record("careObjectId" to "co1", "workModeShow" to 1))
        AppRun.backend.table("elderDevice").add(record("careObjectId" to "co1", "deviceId" to "d1", "deviceType" to 0,
            "deviceIterationNumber" to "2", "heartTime" to 120))
        val settings = SettingRun.elderSettings(app, R.id.llWearDeviceSetting)
        val mode = SettingRun.open(app, settings, R.id.ll_device_work_mode_settting) as DeviceModeChangeActivity
        assertTrue(AppRun.waitFor { mode.binding.normalView.isCheck() })
        mode.binding.longTimeView.getRadio().performClick()
        assertFalse(mode.binding.normalView.isCheck())
        mode.binding.btnCommit.performClick()
        assertTrue(AppRun.waitFor { "确定" in AppRun.screenTexts() })
        AppRun.find(AppRun.windows().last()) { it is TextView && it.text.toString() == "确定" }!!.performClick()
        assertTrue(AppRun.waitFor { mode.isFinishing })
        assertEquals("4", saved("deviceMode")["workMode"].asString)

        val again = SettingRun.open(app, settings, R.id.ll_device_work_mode_settting) as DeviceModeChangeActivity
        assertTrue(AppRun.waitFor { again.binding.longTimeView.isCheck() && !again.binding.normalView.isCheck() })
    }

    /** The mode an alarm message names is shown from the device's own list of modes (/nyhaadr/modeChange). */
    @Test
    fun modeDetailShowsTheNamedModeOfTheDevicesList() {
        fun detail(iteration: String, mode: String) = ARouter.getInstance().build("/nyhaadr/modeChange").withInt("deviceType", 0)
            .withString("iteration", iteration).withString("deviceMode", mode).navigation()
            .let { (MainRun.startNext(app) as DeviceModeChangeDetailActivity).binding.normalView.binding.tvDeviceMode.text.toString() }
        val modes = DeviceWorkModeBean.getWorkList(0, false)
        assertEquals(modes.map { it.workModeDes }, listOf("1", "4", "2").map { detail("2", it) })
        // the badge with calls (iteration 3) has two modes: it has no extra-long standby
        assertEquals(2, DeviceWorkModeBean.getWorkList(0, true).size)
        detail("3", "2")
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "参数异常" })
    }
}
