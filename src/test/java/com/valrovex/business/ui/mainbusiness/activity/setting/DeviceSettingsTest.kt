/*
 * Drives an elder's device settings screens under Robolectric against the stub backend. Each test
 * seeds backend tables such as deviceConfig flags, setting rows and dict entries, then opens a
 * screen through SettingRun or MyElderSettingActivity. It changes values as a user would, then
 * checks the saved backend row and what a reopened screen reads back. setUp registers elder co1
 * for the logged-in account, and tearDown wipes the install and databases and reloads the stub
 * data, so one test's rows never reach the next. The private helpers share the steps several tests
 * repeat: opening a settings page, finding the saved row, opening the badge work modes and
 * committing past the warning.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.databinding.ItemDefineWordClickLayoutBinding
import com.valrovex.business.ui.mainbusiness.activity.my.MyElderSettingActivity
import com.valrovex.business.ui.mainbusiness.fragment.ElderGuardSettingFragment
import com.valrovex.business.ui.mainbusiness.fragment.ElderHomeDeviceSettingFragment
import com.valrovex.business.ui.mainbusiness.fragment.ElderWearSettingFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceWorkModeBean
import com.google.gson.JsonParser
import com.valrovex.business.ui.adapter.TextChooseAdapter
import com.valrovex.business.ui.mainbusiness.activity.my.CallAlarmKeywordChooseActivity
import com.valrovex.business.ui.mainbusiness.activity.my.FallSosVoiceNotifyChooseActivity
import com.valrovex.business.wheel.WWheelView
import android.os.Looper
import android.provider.Settings
import com.valrovex.business.ui.mainbusiness.activity.setting.defineSosWord.DefineSosWordActivity
import com.valrovex.support.BleRun
import com.valrovex.support.InstallRun
import com.valrovex.support.LoginRun
import java.time.Duration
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.valrovex.support.userClick
import com.suke.widget.SwitchButton

/** An elder's device settings from Mine → settings. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {

    /**
     * Reads AppRun.backend once before any test, so its first access happens before setUp loads
     * the stub data.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    /**
     * A getter, so each use returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
        // Every test works on elder co1, registered here for the logged-in account.
        MainRun.elder(MainRun.loggedIn(), "co1", "王芳")
    }

    @After
    fun tearDown() {
        // Wipes app state and databases and reloads the stub data, because tests add rows to
        // deviceConfig, deviceSetting, defineRemind and other tables.
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    /** MyElderSettingActivity with the page [itemType] of each elder, as its startActivity opens it. */
    private fun settingsPage(itemType: String, careObjectId: String): Activity {
        // the elders it shows are the ones the main screen stored
        if (SputilForNyrc.getOldManMessage().isEmpty()) {
            // The main screen is opened only when no elder list is stored yet. The wait then
            // requires a non-empty list, and check throws if it never fills.
            MainRun.open(app, "/nyhaadr/mainActivity")
            check(AppRun.waitFor { SputilForNyrc.getOldManMessage().isNotEmpty() })
        }
        // setup() takes the activity through create, start and resume; the activity itself is
        // returned, not its controller, so it cannot be recreated.
        return Robolectric.buildActivity(MyElderSettingActivity::class.java, Intent(app, MyElderSettingActivity::class.java)
            .putExtra("itemType", itemType).putExtra("careObjectId", careObjectId)).setup().get()
    }

    /**
     * Finds the first deviceSetting row for co1 with that setting name. first throws if nothing
     * was saved, and callers read fields with asString, so numbers compare as text such as "0".
     */
    private fun saved(setting: String) = AppRun.backend.table("deviceSetting").map { it.asJsonObject }
        .first { it["setting"].asString == setting && it["careObjectId"].asString == "co1" }

    @Test
    fun mattressHeartRangeIsReadChangedSavedAndReadBack() {
        // The deviceConfig row for co1 is seeded before the settings page opens, so the page's
        // request finds it.
        AppRun.backend.table("deviceConfig").add(record("careObjectId" to "co1", "mattressType" to 101, "mattressHeartRateConfigShow" to 1))
        val settings = SettingRun.elderSettings(app, R.id.llHomeDeviceSetting)
        val heart = SettingRun.open(app, settings, R.id.llHeartWrong) as MattressSettingHeartActivity
        // the layout's own figures are the defaults too: the stored setting has come when its mode is checked
        assertTrue(AppRun.waitFor { heart.binding.imgRadioButton.isChecked })
        // Both figures read 50 and 120, the defaults as well as the layout's own values; that is
        // why the wait above keys on the checked mode and not on these texts.
        assertEquals(listOf("50", "120"), listOf(heart.binding.minTv, heart.binding.maxTv).map { it.text.toString() })
        // the own range: a minimum above the maximum is refused
        heart.binding.noLightCard.userClick()
        // 130 is above the maximum of 120, so the pick is refused and the minimum stays at 50.
        heart.binding.minTv.userClick()
        SettingRun.pick("130")
        assertEquals("50", heart.binding.minTv.text.toString())
        // A minimum of 60 is below 120 and is taken.
        heart.binding.minTv.userClick()
        SettingRun.pick("60")
        heart.binding.sureBtn.userClick()
        // The screen finishes only after the save, so the deviceSetting row can be read once it is
        // finishing.
        assertTrue(AppRun.waitFor { heart.isFinishing })
        val stored = saved("device/mattress/heart")
        // The own range is saved as 60 to 120 with isDefault "0", which marks it as not the
        // default rule.
        assertEquals(listOf("60", "120", "0"), listOf("lowestHeartRate", "highestHeartRate", "isDefault").map { stored[it].asString })

        val again = SettingRun.open(app, settings, R.id.llHeartWrong) as MattressSettingHeartActivity
        // On reopening, the stored minimum replaces the layout's 50, and the second radio (the own
        // rule) is checked.
        assertTrue(AppRun.waitFor { again.binding.minTv.text.toString() == "60" })
        assertTrue(again.binding.imgRadioButtonTwo.isChecked)
    }

    @Test
    fun mattressBreathPauseSwitchAndRuleAreSavedAndReadBack() {
        // Seeded with the breath-pause show flag before the page opens.
        AppRun.backend.table("deviceConfig").add(record("careObjectId" to "co1", "mattressType" to 101, "mattressBreathPauseAlarmConfigShow" to 1))
        val settings = SettingRun.elderSettings(app, R.id.llHomeDeviceSetting)
        val pause = SettingRun.open(app, settings, R.id.llBreathBreak) as MattressSettingStopActivity
        // the defaults: on, by the default rule
        assertTrue(AppRun.waitFor { pause.binding.checkOption.isChecked })
        assertTrue(pause.binding.imgRadioButton.isChecked)
        // Switches to the own rule, then turns the alarm off; the settle lets the switch change be
        // processed before saving.
        pause.binding.noLightCard.userClick()
        pause.binding.checkOption.userClick()
        AppRun.settle()
        pause.binding.sureBtn.userClick()
        assertTrue(AppRun.waitFor { pause.isFinishing })
        // Both fields are saved as "0": the alarm off and the rule no longer the default.
        assertEquals(listOf("0", "0"), listOf("isOpen", "isDefault").map { saved("device/mattress/breath/pause")[it].asString })

        val again = SettingRun.open(app, settings, R.id.llBreathBreak) as MattressSettingStopActivity
        // On reopening, the own-rule radio is checked and the switch reads off.
        assertTrue(AppRun.waitFor { again.binding.imgRadioButtonTwo.isChecked })
        assertFalse(again.binding.checkOption.isChecked)
    }

    @Test
    fun frequentMovementShowsItsDefaultInMinutes() {
        // Seeded with the frequent-movement show flag before the page opens.
        AppRun.backend.table("deviceConfig").add(record("careObjectId" to "co1", "mattressType" to 101, "mattressBodyfrequentReminderConfigShow" to 1))
        val settings = SettingRun.elderSettings(app, R.id.llHomeDeviceSetting)
        val move = SettingRun.open(app, settings, R.id.llAlwaysMove) as MattressSettingAlwayMoveActivity
        // the stored setting has come when its mode is checked
        assertTrue(AppRun.waitFor { move.binding.imgRadioButton.isChecked })
        // The default of 10 minutes shows both in the picker and inside the rule text.
        assertEquals("10分钟", move.binding.minTv.text.toString())
        assertEquals("长者在床持续10分钟频繁体动，将自动提醒", move.binding.defaultRangeTv.text.toString())
    }

    /** A badge (work modes shown, iteration 2) in normal mode: the wear settings and, opened from them, the work-mode screen with the stored mode checked. */
    private fun openBadgeModes(): Pair<android.app.Activity, DeviceModeChangeActivity> {
        // workModeShow turns the work-mode row on. The device d1 is type 0 with iteration "2", the
        // badge case the mode tests rely on.
        AppRun.backend.table("deviceConfig").add(record("careObjectId" to "co1", "workModeShow" to 1))
        AppRun.backend.table("elderDevice").add(record("careObjectId" to "co1", "deviceId" to "d1", "deviceType" to 0,
            "deviceIterationNumber" to "2", "heartTime" to 120))
        val settings = SettingRun.elderSettings(app, R.id.llWearDeviceSetting)
        val mode = SettingRun.open(app, settings, R.id.ll_device_work_mode_settting) as DeviceModeChangeActivity
        // The normal mode is checked once the stored mode has loaded, so callers start from a
        // known state.
        assertTrue(AppRun.waitFor { mode.binding.normalView.isCheck() })
        // The settings page is returned too, so a caller can reopen the mode screen from the same
        // page.
        return settings to mode
    }

    /** Commits the picked mode, confirms the warning and waits for the screen to close. */
    private fun commitAfterTheWarning(mode: DeviceModeChangeActivity) {
        // Committing a new mode shows a warning dialog first; nothing is saved until its confirm
        // text is clicked.
        mode.binding.btnCommit.userClick()
        assertTrue(AppRun.waitFor { "确定" in AppRun.screenTexts() })
        // The search covers only the last window from AppRun.windows(), where the warning is
        // expected, so a view with the same text elsewhere is not clicked.
        AppRun.find(AppRun.windows().last()) { it is TextView && it.text.toString() == "确定" }!!.userClick()
        assertTrue(AppRun.waitFor { mode.isFinishing })
    }

    @Test
    fun badgeWorkModeIsChangedAfterTheWarningAndReadBack() {
        val (settings, mode) = openBadgeModes()
        // Picking long standby unchecks normal, which the next assertion checks.
        mode.binding.longTimeView.getRadio().userClick()
        assertFalse(mode.binding.normalView.isCheck())
        commitAfterTheWarning(mode)
        // The long standby is saved as workMode "4".
        assertEquals("4", saved("deviceMode")["workMode"].asString)

        val again = SettingRun.open(app, settings, R.id.ll_device_work_mode_settting) as DeviceModeChangeActivity
        // The reopened screen must show long standby checked and normal unchecked, read back from
        // the saved row.
        assertTrue(AppRun.waitFor { again.binding.longTimeView.isCheck() && !again.binding.normalView.isCheck() })
    }

    /** A badge whose list has three work modes offers the third, the extra-long standby, too: picked and saved as mode 2. */
    @Test
    fun badgeExtraLongStandbyIsOfferedAndSaved() {
        val (_, mode) = openBadgeModes()
        // The third radio exists for iteration "2", and choosing it is saved as workMode "2".
        mode.binding.longlongTimeView.getRadio().userClick()
        commitAfterTheWarning(mode)
        assertEquals("2", saved("deviceMode")["workMode"].asString)
    }

    /** The mode an alarm message names is shown from the device's own list of modes (/nyhaadr/modeChange). */
    @Test
    fun modeDetailShowsTheNamedModeOfTheDevicesList() {
        // Navigates the route for device type 0 with the given iteration and mode, then reads the
        // mode text of the DeviceModeChangeDetailActivity that started.
        fun detail(iteration: String, mode: String) = ARouter.getInstance().build("/nyhaadr/modeChange").withInt("deviceType", 0)
            .withString("iteration", iteration).withString("deviceMode", mode).navigation()
            .let { (MainRun.startNext(app) as DeviceModeChangeDetailActivity).binding.normalView.binding.tvDeviceMode.text.toString() }
        // The list for type 0 with false holds three modes, and their descriptions must match the
        // detail screen for modes "1", "4" and "2" in that order.
        val modes = DeviceWorkModeBean.getWorkList(0, false)
        assertEquals(modes.map { it.workModeDes }, listOf("1", "4", "2").map { detail("2", it) })
        // the badge with calls (iteration 3) has two modes: it has no extra-long standby
        assertEquals(2, DeviceWorkModeBean.getWorkList(0, true).size)
        // Asking iteration "3" for mode "2", a mode its list lacks, gives the error toast awaited
        // next instead of a mode.
        detail("3", "2")
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "参数异常" })
    }
    /** An elder's own reminders: added with repeat days, clashing times refused, switched off, deleted, read back. */
    @Test
    fun definedRemindersAreAddedSwitchedDeletedAndReadBack() {
        // Reminder t1 at 08:30, repeating on days "1,3", switched on.
        AppRun.backend.table("defineRemind").add(record("taskId" to "t1", "careObjectId" to "co1", "content" to "散步",
            "hourNum" to 8, "minuteNum" to 30, "taskDate" to "1,3", "isOpen" to 1))
        // The list screen needs the elder id passed in as paramsKeyCareObjectId.
        fun open() = Robolectric.buildActivity(DefineReminderActivity::class.java, Intent(app, DefineReminderActivity::class.java)
            .putExtra("paramsKeyCareObjectId", "co1")).setup().get()
        // Binds each attached child of the list, so rows can be read and clicked through their
        // generated fields.
        fun rows(list: DefineReminderActivity) = (0 until list.binding.rvData.childCount)
            .map { ItemDefineWordClickLayoutBinding.bind(list.binding.rvData.getChildAt(it)) }
        // Each row reads as time, content, repeat days and switch state, joined by spaces.
        fun shown(list: DefineReminderActivity) = rows(list).map { "${it.timeTv.text} ${it.defineWordTv.text} ${it.tvXq.text} ${it.checkOption.isChecked}" }
        // Forces a measure and a layout at 1080×1920 before counting, so childCount reflects the
        // rows the adapter has bound.
        fun layout(rv: RecyclerView) = rv.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val list = open()
        assertTrue(AppRun.waitFor { layout(list.binding.rvData).childCount == 1 })
        // taskDate "1,3" is shown as two weekday names.
        assertEquals(listOf("08:30 散步 周一、周三 true"), shown(list))

        AppRun.settle()
        list.binding.addMediccationRemind.userClick()
        // The add screen's intent is peeked before startNext consumes it, because its result is
        // delivered back to the list with this intent later.
        val addIntent = shadowOf(app).peekNextStartedActivity()
        val add = MainRun.startNext(app) as DefineReminderAddActivity
        add.binding.etInput.setText("吃药")
        // Wheel items 7 and 30 land on the existing reminder's 08:30, as the clash toast below
        // shows.
        add.binding.wvData1.setCurrentItem(7)
        add.binding.wvData2.setCurrentItem(30)
        // the repeat days come from their own screen: all seven read as every day
        add.binding.editChoose.userClick()
        val days = MainRun.startNext(app) as TimeRepeatChooseActivity
        listOf(days.binding.xq1, days.binding.xq2, days.binding.xq3, days.binding.xq4, days.binding.xq5, days.binding.xq6, days.binding.xq7)
            .forEach { it.userClick() }
        days.binding.sureBtn.userClick()
        // The days screen's result is handed to the add screen by hand, since the test delivers
        // results between activities itself.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(days).resultIntent)
        // All seven days selected read as one label instead of seven names.
        assertEquals("每天", add.binding.editChoose.text.toString())
        // 08:30 on a Monday is taken already
        add.binding.sureBtn.userClick()
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "已有相同时间的提醒设置，请勿重复设置" })
        // Moving the minute wheel to its first item takes the time off 08:30, so the save goes
        // through.
        add.binding.wvData2.setCurrentItem(0)
        AppRun.settle()
        add.binding.sureBtn.userClick()
        assertTrue(AppRun.waitFor { add.isFinishing })
        // The add screen's result goes back to the list under the intent peeked earlier; the list
        // then reloads with two rows.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertTrue(AppRun.waitFor { layout(list.binding.rvData).childCount == 2 })
        // The new reminder is row 1 of the table, saved with all seven days in order.
        assertEquals("1,2,3,4,5,6,7", AppRun.backend.table("defineRemind")[1].asJsonObject["taskDate"].asString)

        // Row 0 is t1; its switch is saved as isOpen "0".
        rows(list)[0].checkOption.userClick()
        assertTrue(AppRun.waitFor { AppRun.backend.table("defineRemind")[0].asJsonObject["isOpen"].asString == "0" })
        AppRun.settle()
        // Deleting row 1, the new reminder, leaves only t1 in the table.
        rows(list)[1].deleteBtn.userClick()
        assertTrue(AppRun.waitFor { layout(list.binding.rvData).childCount == 1 })
        assertEquals(listOf("t1"), AppRun.backend.table("defineRemind").map { it.asJsonObject["taskId"].asString })

        val again = open()
        assertTrue(AppRun.waitFor { layout(again.binding.rvData).childCount == 1 })
        // A freshly opened list reads t1 back with its switch off.
        assertEquals(listOf("08:30 散步 周一、周三 false"), shown(again))
    }

    /** The bed pad's leave-bed timeout (home devices → 离床超时设置): it opens on its default rule, in minutes, the time range highlighted. */
    @Test
    fun leaveBedTimeoutOpensOnItsDefaultRuleWithTheTimeRangeHighlighted() {
        // Seeded with the leave-bed show flag before the page opens.
        AppRun.backend.table("deviceConfig").add(record("careObjectId" to "co1", "mattressType" to 101, "mattressObedAlnomalAlarmConfigShow" to 1))
        val settings = SettingRun.elderSettings(app, R.id.llHomeDeviceSetting)
        val leave = SettingRun.open(app, settings, R.id.leaveBedOutTimeSetting) as MattressSettingLeaveOutTimeActivity
        // The wait needs both the normal card shown and the default rule checked, which means the
        // stored setting has loaded.
        assertTrue(AppRun.waitFor { leave.binding.normalCard.isShown && leave.binding.imgRadioButton.isChecked })
        assertEquals("30分钟", leave.binding.chooseTime.text.toString())
        // The cast fails the test if the rule text is a plain string without spans.
        val rule = leave.binding.defaultRangeTv.text as Spanned
        assertTrue(rule.toString(), rule.startsWith("长者在 22:00-06:00 离床超过 30分钟"))
        val spans = rule.getSpans(0, rule.length, ForegroundColorSpan::class.java)
        // Every foreground span uses the one highlight colour, and one of them covers exactly the
        // time range.
        assertTrue(spans.all { it.foregroundColor == Color.parseColor("#09A0E9") })
        val lit = spans.map { rule.subSequence(rule.getSpanStart(it), rule.getSpanEnd(it)).toString() }
        assertTrue(lit.toString(), "22:00-06:00" in lit)
    }

    /** An elder's door password (settings page "55"): a blank one refused, a new one saved with its authorisation and read back. */
    @Test
    fun doorPasswordIsSavedAndReadBack() {
        // A stored password "1357" with authorize 1, which shows as the radio checked.
        AppRun.backend.table("deviceSetting").add(record("setting" to "device/doorPassword", "careObjectId" to "co1",
            "password" to "1357", "authorize" to 1))
        fun open() = settingsPage("55", "co1")
        // Searches the whole decor view by id and casts unchecked, returning null when the id is
        // absent.
        fun <T : View> view(screen: Activity, id: Int) = AppRun.find(screen.window.decorView) { it.id == id } as T?
        val screen = open()
        assertTrue(AppRun.waitFor { view<EditText>(screen, R.id.etPassword)?.text.toString() == "1357" })
        val radio = view<RadioButton>(screen, R.id.radioChoose)!!
        assertTrue(radio.isChecked)
        AppRun.settle()
        // A single space counts as blank and is refused with the toast awaited below.
        view<EditText>(screen, R.id.etPassword)!!.setText(" ")
        view<View>(screen, R.id.btnSave)!!.userClick()
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "请输入密码" })
        view<EditText>(screen, R.id.etPassword)!!.setText("2468")
        // Clicking the radio clears it, so the save stores authorize "0".
        radio.userClick()
        assertFalse(radio.isChecked)
        AppRun.settle()
        view<View>(screen, R.id.btnSave)!!.userClick()
        assertTrue(AppRun.waitFor { screen.isFinishing })
        // The save writes the new password and the cleared authorisation.
        assertEquals(listOf("2468", "0"), listOf("password", "authorize").map { saved("device/doorPassword")[it].asString })

        val again = open()
        // The reopened page shows the saved password and an unchecked radio.
        assertTrue(AppRun.waitFor { view<EditText>(again, R.id.etPassword)?.text.toString() == "2468" })
        assertFalse(view<RadioButton>(again, R.id.radioChoose)!!.isChecked)
    }

    /** The guardian centre's alarm settings (MySettingActivity's alarm row): an elder without paid centre service sees the expiry note. */
    @Test
    fun centreAlarmSettingsOfAnElderWithoutPaidServiceShowTheExpiryNote() {
        // An alarm setting for mode 10 and the dict entry naming time type 1, which the settings
        // page reads.
        AppRun.backend.table("alarmModeSet").add(record("careObjectId" to "co1", "alarmMode" to 10, "timeType" to 1, "isOpen" to 1, "isShow" to "1"))
        AppRun.backend.table("dict").add(record("type" to "alarm_time_type", "key" to 1, "value" to """{"defineType": 1, "desc": "全天"}"""))
        SettingRun.elderSettings(app, R.id.ll_alarm_setting)
        assertTrue(AppRun.waitFor { "长者守护中心服务已到期，请先充值后再设置！" in AppRun.screenTexts() })
        // No save button text appears with the expiry note, so the settings cannot be saved.
        assertFalse("保存" in AppRun.screenTexts())
    }

    /** The guardian centre's alarm settings of an elder with paid service: the SOS alarm switched off is saved. */
    @Test
    fun centreSosAlarmSwitchedOffIsSaved() {
        // centerExpireTime is set 86400 s (one day) ahead of now, so co1 counts as having paid
        // service.
        AppRun.backend.table("careObject").map { it.asJsonObject }.first { it["careObjectId"].asString == "co1" }
            .addProperty("centerExpireTime", System.currentTimeMillis() / 1000 + 86400)
        // The setting for alarm mode 30, switched on; the save is later checked on this row.
        AppRun.backend.table("alarmModeSet").add(record("careObjectId" to "co1", "alarmMode" to 30, "timeType" to 1, "isOpen" to 1, "isShow" to "1"))
        AppRun.backend.table("dict").add(record("type" to "alarm_time_type", "key" to 1, "value" to """{"defineType": 1, "desc": "全天"}"""))
        val screen = settingsPage("11", "co1")
        fun view(id: Int) = AppRun.find(screen.window.decorView) { it.id == id }
        assertTrue(AppRun.waitFor { view(R.id.policeSetViewSos)?.isShown == true })
        AppRun.settle()
        // The search for the switch is limited to the SOS row, so an id that other alarm rows may
        // share still finds the SOS one.
        AppRun.find(view(R.id.policeSetViewSos)!!) { it.id == R.id.police_item_open }!!.userClick()
        view(R.id.btnSave)!!.userClick()
        assertTrue(AppRun.waitFor { "确定" in AppRun.screenTexts() })
        // The save goes through a confirm dialog, clicked in the last window.
        AppRun.find(AppRun.windows().last()) { it is TextView && it.text.toString() == "确定" }!!.userClick()
        assertTrue(AppRun.waitFor { screen.isFinishing })
        // The mode-30 row is saved with isOpen 0.
        assertEquals(0, AppRun.backend.table("alarmModeSet").map { it.asJsonObject }.first { it["alarmMode"].asInt == 30 }["isOpen"].asInt)
    }

    /** The centre, wear and home-device settings pages come back when their screen is recreated, as on turning the phone. */
    @Test
    fun elderSettingsPagesComeBackWhenTheScreenIsRecreated() {
        // Called only for its side effect: it stores the elder list through the main screen if
        // none exists yet.
        settingsPage("22", "co1")
        val pages = mapOf("11" to ElderGuardSettingFragment::class.java, "22" to ElderWearSettingFragment::class.java,
            "33" to ElderHomeDeviceSettingFragment::class.java)
        for ((itemType, page) in pages) {
            val screen = Robolectric.buildActivity(MyElderSettingActivity::class.java, Intent(app, MyElderSettingActivity::class.java)
                .putExtra("itemType", itemType).putExtra("careObjectId", "co1")).setup()
            assertTrue(AppRun.waitFor { screen.get().supportFragmentManager.fragments.any(page::isInstance) })
            // recreate destroys the activity and builds a new one; screen.get() then returns the
            // new instance, which must hold the same page again.
            screen.recreate()
            assertTrue(AppRun.waitFor { screen.get().supportFragmentManager.fragments.any(page::isInstance) })
        }
    }

    /** An elder's own SOS word (home devices → 自定义SOS): the life detector found over BLE is told to take a new word. */
    @Test
    fun ownSosWordIsStartedOnTheDetectorFoundNearby() {
        // Seeded with the custom-shout show flag before the page opens.
        AppRun.backend.table("deviceConfig").add(record("careObjectId" to "co1", "shoutCustomAlarmConfigShow" to 1))
        BleRun.on()
        // Location mode is set to high accuracy so the screen finds location on before its BLE
        // search.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        // a T6 detector: acknowledges each packet, and answers the SOS-word command (type 0x80, 000003050101) as done
        fun packet(frame: ByteArray) = ("@+NB-T6=" + frame.joinToString("") { "%02X".format(it) } + ";").toByteArray()
        // The detector advertises a UART service with RX and TX characteristics; its handler
        // answers each write with packets on TX.
        val detector = BleRun.Device("C0:11:22:33:44:66", "NB-T61", InstallRun.buttonAdv("NB-T61", "490154203237518", type = 0x33),
            rssi = -20, services = listOf(BleRun.service(InstallRun.UART, InstallRun.RX, InstallRun.TX))) { _, bytes ->
            val text = String(bytes)
            // Only writes starting with the command prefix are parsed: the hex after its eight
            // characters, without the ";", becomes bytes; any other write gives null.
            val frame = if (text.startsWith("#+NB-T6=")) text.substring(8).removeSuffix(";").chunked(2).map { it.toInt(16).toByte() }.toByteArray() else null
            when {
                // No reply to an unparsed write or one whose first byte is -2. A 0x80 command gets
                // the acknowledgement plus a second packet; any other command gets only the
                // acknowledgement, which echoes its first two bytes.
                frame == null || frame[0] == (-2).toByte() -> emptyList()
                frame[0] == 0x80.toByte() -> listOf(InstallRun.TX to packet(byteArrayOf(0, frame[1], 1, 1, 4, frame[0], frame[1], 0, 0)),
                    InstallRun.TX to packet(byteArrayOf(2, 1, 1, 1, 7, 1, 0, 0, 3, 4, 1, 1)))
                else -> listOf(InstallRun.TX to packet(byteArrayOf(0, frame[1], 1, 1, 4, frame[0], frame[1], 0, 0)))
            }
        }
        BleRun.advertise(detector)
        val settings = SettingRun.elderSettings(app, R.id.llHomeDeviceSetting)
        val sos = SettingRun.open(app, settings, R.id.llDefineSos) as DefineSosWordActivity
        // The detector type offered by default, with its switch link.
        assertEquals("活动探测求救器（NB-T6/NB-T7） 切换 >", sos.findViewById<TextView>(R.id.changeChooseDevice).text.toString())
        val start = sos.findViewById<TextView>(R.id.btn_start)
        start.userClick()
        // the search runs its ten seconds, then offers the detector found
        assertTrue(AppRun.waitFor { BleRun.tick(); sos.findViewById<RecyclerView>(R.id.device_recycler).adapter!!.itemCount == 1 })
        // Idling ten seconds lets the search end, after which the button text changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("开始设置", start.text.toString())
        AppRun.settle()
        start.userClick()
        // The whole exchange with the detector must finish and close the screen within
        // waitFor(30).
        assertTrue(AppRun.waitFor(30) { sos.isFinishing })
        assertTrue(detector.written.any { String(it.second).startsWith("#+NB-T6=80") && String(it.second).endsWith("000003050101;") })
    }

    /** The family's common devices (settings page "44"): a life detector's call-alarm keywords and count, saved and read back. */
    @Test
    fun callAlarmKeywordsOfTheFamilysDetectorAreSavedAndReadBack() {
        // pageType 12 under callLifeDetector, the call-alarm keyword page the row below opens.
        AppRun.backend.table("fixedDeviceConfig").add(JsonParser.parseString(
            """{"accountId": "acc13800000001", "callLifeDetector": {"callAlarmConfig": {"pageType": 12}}}"""))
        // The family's page is not tied to an elder, so the elder id is empty.
        val devices = settingsPage("44", "")
        fun keywords(): Pair<CallAlarmKeywordChooseActivity, TextChooseAdapter> {
            val screen = SettingRun.open(app, devices, R.id.ll_life_detector_phone_call_alarm) as CallAlarmKeywordChooseActivity
            val list = screen.binding.rv.adapter as TextChooseAdapter
            // The eight keywords arrive from the backend after the screen opens.
            assertTrue(AppRun.waitFor { list.data.size == 8 })
            return screen to list
        }
        // the footer of the list (call count and sensitivity), whether scrolled into view or not
        fun footer(list: TextChooseAdapter, id: Int) = list.footerLayout!!.findViewById<View>(id)
        val (screen, list) = keywords()
        // With no fallAlarmDetector entry in the seeded config, the fall SOS row is hidden.
        assertFalse(devices.findViewById<View>(R.id.ll_fall_sos).isShown)
        // the keywords in their order of display, the two the defaults turn on chosen
        assertEquals(listOf("救命救命", "救救我救救我", "报警报警", "管家管家"), list.data.take(4).map { it.getCallKeywordDesc() })
        // Two keywords are on by default, seen by their showType "87" and "80".
        assertEquals(listOf("87", "80"), list.data.filter { it.isOpen() }.map { it.showType })
        assertEquals("2次", (footer(list, R.id.tv_choose_times) as TextView).text.toString())
        // The default-times marker shows while the count is the default.
        assertEquals(View.VISIBLE, footer(list, R.id.cv_default_times).visibility)

        // A lambda, so the row is looked up again on each call and a rebound view is not reused.
        val row = { AppRun.find(screen.window.decorView) { it is TextView && it.text.toString() == "管家管家" } }
        assertTrue(AppRun.waitFor { row() != null })
        // Climbs from the keyword's text to its row view and clicks it, turning that keyword on;
        // its showType "86" appears after saving.
        screen.binding.rv.findContainingItemView(row()!!)!!.userClick()
        // the footer comes into view as a user scrolls down to it
        screen.binding.rv.scrollToPosition(list.itemCount - 1)
        AppRun.settle()
        footer(list, R.id.ll_choose_times).userClick()
        (AppRun.find(AppRun.windows().last()) { it is WWheelView } as WWheelView).gotoPosition(2)
        // tv_right in the wheel's window confirms the choice.
        AppRun.find(AppRun.windows().last()) { it.id == R.id.tv_right }!!.userClick()
        assertEquals("3次", (footer(list, R.id.tv_choose_times) as TextView).text.toString())
        screen.binding.btnSubmit.userClick()
        assertTrue(AppRun.waitFor { screen.isFinishing })

        val list2 = keywords().second
        // The three chosen keywords and the count 3 come back, and the default-times marker is
        // gone now that the count is not the default.
        assertEquals(listOf("87", "80", "86"), list2.data.filter { it.isOpen() }.map { it.showType })
        assertEquals("3次", (footer(list2, R.id.tv_choose_times) as TextView).text.toString())
        assertEquals(View.GONE, footer(list2, R.id.cv_default_times).visibility)
    }


    /** The detector's call-count wheel opens with the current count, 2次, in its middle, where the wheel reads the choice. */
    @Test
    fun theCallCountWheelOpensWithTheCurrentCountInItsMiddle() {
        AppRun.backend.table("fixedDeviceConfig").add(JsonParser.parseString(
            """{"accountId": "acc13800000001", "callLifeDetector": {"callAlarmConfig": {"pageType": 12}}}"""))
        // The keyword screen is opened straight from a fresh family settings page.
        val screen = SettingRun.open(app, settingsPage("44", ""), R.id.ll_life_detector_phone_call_alarm) as CallAlarmKeywordChooseActivity
        val list = screen.binding.rv.adapter as TextChooseAdapter
        assertTrue(AppRun.waitFor { list.data.size == 8 })
        // Scrolls to the last item so the footer holding the count row is attached before it is
        // clicked.
        screen.binding.rv.scrollToPosition(list.itemCount - 1)
        AppRun.settle()
        list.footerLayout!!.findViewById<View>(R.id.ll_choose_times).userClick()
        AppRun.settle()
        val wheel = AppRun.find(AppRun.windows().last()) { it is WWheelView } as WWheelView
        // The snap view of a LinearSnapHelper is the child nearest the layout's centre, which is
        // the wheel's middle item.
        val middle = androidx.recyclerview.widget.LinearSnapHelper().findSnapView(wheel.layoutManager)!!
        assertEquals("2次", middle.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    /** The family's fall alarm (settings page "44"): its voice notices for a fall and for a long stay, switched, saved and read back. */
    @Test
    fun fallAlarmVoiceNoticesAreSwitchedSavedAndReadBack() {
        // pageType 13 under fallAlarmDetector, the voice-notice page of the fall alarm.
        AppRun.backend.table("fixedDeviceConfig").add(JsonParser.parseString(
            """{"accountId": "acc13800000001", "fallAlarmDetector": {"callAlarmConfig": {"pageType": 13}}}"""))
        // the voice page (78) of the start data: the notice on a fall (243) on, the one on a long stay (244) off
        val devices = settingsPage("44", "")
        fun open() = SettingRun.open(app, devices, R.id.ll_fall_sos_call_voice_notify) as FallSosVoiceNotifyChooseActivity
        val screen = open()
        // The fall switch turns on when the stored notices load, so the wait marks the loaded
        // state.
        assertTrue(AppRun.waitFor { screen.binding.switchFallChoose.isChecked })
        assertFalse(screen.binding.switchStayChoose.isChecked)
        // Sets the switches directly rather than by click, then settles before submitting.
        screen.binding.switchFallChoose.isChecked = false
        screen.binding.switchStayChoose.isChecked = true
        AppRun.settle()
        screen.binding.btnSubmit.userClick()
        assertTrue(AppRun.waitFor { screen.isFinishing })

        val again = open()
        // The reopened screen reads both switches back reversed.
        assertTrue(AppRun.waitFor { again.binding.switchStayChoose.isChecked })
        assertFalse(again.binding.switchFallChoose.isChecked)
    }

    /** The voice notices' screen names its two switches: the fall notice (243, on in the start data) and the long stay's (244, off). */
    @Test
    fun fallAlarmVoiceNoticesAreNamedBesideTheirSwitches() {
        AppRun.backend.table("fixedDeviceConfig").add(JsonParser.parseString(
            """{"accountId": "acc13800000001", "fallAlarmDetector": {"callAlarmConfig": {"pageType": 13}}}"""))
        val screen = SettingRun.open(app, settingsPage("44", ""), R.id.ll_fall_sos_call_voice_notify) as FallSosVoiceNotifyChooseActivity
        // Waiting on the fall switch means the stored notices have loaded before the labels are
        // checked.
        assertTrue(AppRun.waitFor { screen.binding.switchFallChoose.isChecked })
        fun switchBeside(label: String): SwitchButton {
            // Searches the parent of the view LoginRun.text gives for the label and returns the
            // first SwitchButton inside it.
            return AppRun.find(LoginRun.text(screen, label).parent as View) { it is SwitchButton } as SwitchButton
        }
        assertTrue(switchBeside("跌倒语音提醒").isChecked)
        assertFalse(switchBeside("滞留语音提醒").isChecked)
    }
}
