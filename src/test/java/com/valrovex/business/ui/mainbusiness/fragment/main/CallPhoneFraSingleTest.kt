/*
 * Exercises the guard circle tab of the main screen for one elder, co1. The stub backend is seeded
 * with two call devices, a camera and a SIP account for that elder. setUp reloads the backend data
 * file, grants call, camera and audio permissions, logs in, adds those records and opens the main
 * screen on the guard tab. tearDown clears BaseApplication's two static call flags, resets app
 * state and databases and reloads the backend, so a test does not see another test's changes.
 * Tests reach screens by tapping and taking the started activity with MainRun.startNext, then
 * check the backend tables the app writes, the started intents or the toasts shown.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import com.valrovex.business.ui.mainbusiness.activity.AddWhiteListActivity
import com.valrovex.business.ui.mainbusiness.activity.PhoneDeviceSettingActivity
import com.valrovex.business.ui.mainbusiness.activity.my.InteractiveTerminalActivity
import tv.danmaku.ijk.media.exo.demo.player.VideoActivity
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.business.R
import com.valrovex.nbterminal.call.CallActivity
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.support.AppRun
import com.valrovex.support.CallRun
import com.valrovex.support.CallRun.record
import com.valrovex.support.FollowRun
import com.valrovex.support.LoginRun
import com.valrovex.support.MainRun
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** The guard circle tab's calls: a device of the elder and the white list it checks. */
@RunWith(RobolectricTestRunner::class)
class CallPhoneFraSingleTest {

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
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Also loaded in tearDown, so each test starts from the file's data even after an earlier
        // test edited tables.
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
        // Granted up front, so the app's checks of these permissions pass without any request
        // shown.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳").apply {
            addProperty("identity", "110101195001011234")
            add("sipAccountList", com.google.gson.JsonArray().apply { add(record("sipAccount" to "8002", "sipIp" to "127.0.0.1", "sipPort" to "5060")) })
        }
        // hd is empty and only sd is set, so the player can only pick the SD channel, which the
        // camera tests see as "标清画质".
        AppRun.backend.table("videoDevice").add(record("careObjectId" to "co1", "deviceName" to "客厅", "deviceStatus" to 1, "isAllow" to 1).apply {
            add("videoChannels", record("hd" to "", "sd" to "rtmp://cam.example/live/sd"))
        })
        // d1 is the watch, with an iot id and isAdmin 1. d2, type 1 with orgType 1, is the device
        // whose tap in the white-list test gives the installer message.
        AppRun.backend.table("callDevice").add(record("careObjectId" to "co1", "deviceId" to "d1", "iotDeviceId" to "iot1",
            "msisdn" to "13900000009", "deviceType" to 0, "deviceDesc" to "监护手表", "isAdmin" to 1))
        AppRun.backend.table("callDevice").add(record("careObjectId" to "co1", "deviceId" to "d2", "msisdn" to "13900000008",
            "deviceType" to 1, "orgType" to 1))
        main = MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
        CallRun.guardTab(main, "拨打长者 监护手表")
    }

    @After
    fun tearDown() {
        // Static flags outlive the activity, so without this reset the next test would start as if
        // mid-call or registered.
        BaseApplication.IS_CALLING = false
        BaseApplication.SIP_IS_REGISTER = false
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    /**
     * Empties whiteList one row at a time from the front, then adds a single entry for d1's number
     * and the logged-in account. Status 3 lets the call through, and status 1 gives the
     * not-yet-in-effect toast, as the tests assert.
     */
    private fun white(status: Int) = AppRun.backend.table("whiteList").apply {
        while (size() > 0) remove(0)
        add(record("msisdn" to "13900000009", "accountId" to "acc13800000001", "status" to status, "isCustomer" to 0))
    }

    @Test
    fun aDeviceOnWhoseWhiteListTheUserIsIsDialledAndTold() {
        white(3)
        // Tapping the watch's call text shows a card, and tapping the card's phone part dials.
        LoginRun.tap(CallRun.text("拨打长者 监护手表"))
        assertTrue(AppRun.waitFor { CallRun.view { it.id == R.id.cardPhone } != null })
        LoginRun.tap(CallRun.id(R.id.cardPhone))
        var call: Intent? = null
        // Takes started intents one per poll until one is ACTION_CALL and keeps it; the dialled
        // URI must be the device's number with the +86 prefix.
        assertTrue(AppRun.waitFor { shadowOf(app).nextStartedActivity?.also { call = it }?.action == Intent.ACTION_CALL })
        assertEquals("tel:+8613900000009", call!!.data.toString())
        // Dialling also adds a callCommand row keyed by the device's iot id ("iot1"), not by its
        // deviceId.
        assertTrue(AppRun.waitFor { AppRun.backend.table("callCommand").any { it.asJsonObject["deviceId"].asString == "iot1" } })
    }

    // a tall screen: the guard circle page (a skeleton layout) does not scroll; its lists show only what fits
    @Config(qualifiers = "w360dp-h1600dp")
    @Test
    fun aDeviceIsNotDialledUntilTheUsersWhiteListEntryIsInEffect() {
        val device = CallRun.text("拨打长者 监护手表")
        LoginRun.tap(device)
        // The file's data holds no entry for this device, so the first tap is refused with the
        // not-on-list toast.
        assertEquals("您不在长者监护手表的通话白名单内，请您联系运营单位添加！", LoginRun.toast())
        // an installer's own device names its installer
        LoginRun.tap(CallRun.text("拨打长者 求救定位器"))
        assertEquals("请联系设备安装人李明设置通话白名单", LoginRun.toast())
        white(1)
        LoginRun.tap(CallRun.text("拨打长者 监护手表"))
        assertEquals("您在设备中的通话白名单还未生效，请等待生效后再试", LoginRun.toast())
        // None of the three refused taps started an activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theWhiteListOfADeviceGainsAFollowerOfTheElder() {
        white(3)
        AppRun.backend.table("account").add(record("accountId" to "acc2", "phoneNum" to "13800000002", "displayName" to "李华", "token" to "t2"))
        AppRun.backend.table("careRelation").add(record("relationId" to "rel2", "accountId" to "acc2", "careObjectId" to "co1", "relationDesc" to "女儿", "admin" to false))
        LoginRun.tap(CallRun.id(R.id.tvSettting))
        val settings = MainRun.startNext(app) as PhoneDeviceSettingActivity
        // Waits until the logged-in account is listed and the add-member group shows.
        assertTrue(AppRun.waitFor { "13800000001" in AppRun.screenTexts() && settings.binding.groupAddNewMember.visibility == View.VISIBLE })
        LoginRun.tap(settings.binding.imageAdd)
        // Peeked before startNext takes it, so the request can be used for the hand-made result
        // delivery below, since the two activities' result is passed back with receiveResult here.
        val request = shadowOf(app).peekNextStartedActivity()
        val add = MainRun.startNext(app) as AddWhiteListActivity
        // the elder's followers not yet on the list
        assertTrue(AppRun.waitFor { "13800000002" in AppRun.screenTexts() })
        // The account already on the list is not offered again.
        assertTrue("13800000001" !in AppRun.texts(add.window.decorView))
        LoginRun.tap(add.findViewById(R.id.butSave))
        shadowOf(settings).receiveResult(request, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        LoginRun.tap(settings.binding.btnSave)
        LoginRun.tap(CallRun.text("确定"))
        assertTrue(AppRun.waitFor { settings.isFinishing })
        val list = AppRun.backend.table("whiteList").map { it.asJsonObject }
        // After saving, the existing entry keeps status 3 and the new follower follows it with
        // status 1.
        assertEquals(listOf("acc13800000001" to 3, "acc2" to 1), list.map { it["accountId"].asString to it["status"].asInt })
    }

    @Test
    fun theInteractiveTerminalShowsTheHistoryOldestFirstAndSendsText() {
        val now = System.currentTimeMillis() / 1000
        val shares = AppRun.backend.table("shareRecord")
        // Three messages at 1, 2 and 10 days back; sendTime is seconds as a string.
        for ((text, ago) in listOf("昨天的话" to 86400L, "前天的话" to 2 * 86400L, "十天前" to 10 * 86400L)) {
            shares.add(record("identity" to "110101195001011234", "shareId" to text, "sendTime" to (now - ago).toString(), "infoDesc" to text,
                "status" to "1", "isText" to "1", "relativePhone" to "13800000001"))
        }
        LoginRun.tap(CallRun.id(R.id.ll_send))
        val terminal = MainRun.startNext(app) as InteractiveTerminalActivity
        // nothing today: the last seven days, oldest first
        assertTrue(AppRun.waitFor { terminal.listmess.size == 2 })
        assertEquals(listOf("前天的话", "昨天的话"), terminal.listmess.map { it.infoDesc })
        terminal.findViewById<EditText>(R.id.content).setText("吃药了吗")
        LoginRun.tap(terminal.findViewById(R.id.send))
        // After sending, listmess holds just the new message, and the row the backend gained
        // carries the logged-in user's number as relativePhone.
        assertTrue(AppRun.waitFor { terminal.listmess.map { it.infoDesc } == listOf("吃药了吗") })
        assertEquals("13800000001", shares.last().asJsonObject["relativePhone"].asString)
    }

    /** A voice message whose stream fails while it plays shows stopped again, so it can be played anew. */
    @Test
    fun aVoiceMessageThatFailsWhilePlayingShowsStoppedAgain() {
        AppRun.backend.table("shareRecord").add(record("identity" to "110101195001011234", "shareId" to "v1",
            "sendTime" to (System.currentTimeMillis() / 1000 - 3600).toString(), "status" to "1", "isText" to "0", "fileType" to "2",
            "relativePhone" to "13800000001").apply { add("fileList", com.google.gson.JsonArray().apply { add(record("fileUrl" to "v1.aac", "duration" to "5")) }) })
        // the clip starts, and its stream fails 0.1 s in
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0).apply { scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO) } }
        LoginRun.tap(CallRun.id(R.id.ll_send))
        val terminal = MainRun.startNext(app) as InteractiveTerminalActivity
        val list = terminal.findViewById<RecyclerView>(R.id.listview)
        // Each poll measures and lays the list out by hand so its rows bind and the voice item
        // becomes findable.
        assertTrue(AppRun.waitFor { list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewById<View>(R.id.ll_voic) != null })
        LoginRun.tap(list.findViewById(R.id.ll_voic))
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "播放错误,请检查网络连接或资源文件" })
        // The animation view's background must again come from the start-voice image, its stopped
        // look.
        assertEquals(R.mipmap.img_start_voice, shadowOf(list.findViewById<View>(R.id.id_record_anim).background).createdFromResId)
    }

    // a tall screen: the guard circle page (a skeleton layout) does not scroll; its lists show only what fits
    @Config(qualifiers = "w360dp-h1600dp")
    @Test
    fun aCameraOfTheElderPlaysItsStream() {
        LoginRun.tap(CallRun.text("查看 客厅 摄像头画面"))
        LoginRun.tap(CallRun.id(R.id.cardPhone))
        assertTrue(AppRun.waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val video = MainRun.startNext(app) as VideoActivity
        // no HD stream: the SD one plays
        assertTrue(AppRun.waitFor { video.binding.videoView.isPlaying() })
        assertEquals(View.GONE, video.binding.progressBar.visibility)
        assertEquals("标清画质", video.binding.tvCurrentText.text.toString())
        // The toolbar title is the camera's device name followed by the view text.
        assertEquals("客厅 摄像头画面", video.binding.mToolbar.title.toString())
    }

    /** Leaving the app while a camera plays and coming back plays its stream again. */
    @Config(qualifiers = "w360dp-h1600dp")
    @Test
    fun aCameraPlaysAgainWhenTheUserComesBack() {
        LoginRun.tap(CallRun.text("查看 客厅 摄像头画面"))
        LoginRun.tap(CallRun.id(R.id.cardPhone))
        // Kept as a controller so the test can drive the video screen's lifecycle by hand.
        val screen = FollowRun.startedScreen(app, VideoActivity::class.java)
        val video = screen.get()
        assertTrue(AppRun.waitFor { video.binding.videoView.isPlaying() })
        // pause then stop sends the screen to the background and must halt playback; restart then
        // resume brings it back, and the SD stream must play again.
        screen.pause().stop()
        assertFalse(video.binding.videoView.isPlaying())
        screen.restart().resume()
        assertTrue(AppRun.waitFor { video.binding.videoView.isPlaying() })
        assertEquals("标清画质", video.binding.tvCurrentText.text.toString())
    }

    @Config(qualifiers = "w360dp-h1600dp")
    @Test
    fun aGuardianIsNotDialledWithoutASimCard() {
        AppRun.backend.table("account").add(record("accountId" to "acc2", "phoneNum" to "13800000002", "displayName" to "李华", "token" to "t2"))
        AppRun.backend.table("careRelation").add(record("relationId" to "rel2", "accountId" to "acc2", "careObjectId" to "co1", "relationDesc" to "女儿", "admin" to false))
        // This event makes the guard tab reload its phone list, which then shows the newly added
        // follower.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.valrovex.appbase.bean.normal.EventBusUpdatePhoneList())
        assertTrue(AppRun.waitFor { "拨打李华" in AppRun.screenTexts() })
        val phone = app.getSystemService(android.telephony.TelephonyManager::class.java)
        // The SIM is set absent only after the list shows, just before the tap.
        shadowOf(phone).setSimState(android.telephony.TelephonyManager.SIM_STATE_ABSENT)
        // Climbs from the follower's text to its row, the ancestor whose parent is a RecyclerView,
        // to reach that row's call button.
        val row = generateSequence(CallRun.text("拨打李华")) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }
        LoginRun.tap(row.findViewById(R.id.callEmergency))
        assertEquals("请插入SIM卡", LoginRun.toast())
        // The short wait must end without any ACTION_CALL intent having started.
        assertTrue(!AppRun.waitFor(2) { shadowOf(app).nextStartedActivity?.action == Intent.ACTION_CALL })
    }

    @Test
    fun theTerminalIsCalledByVideoOrVoiceAsChosenAndOneCallAtATime() {
        // the SIP account registered (as the SIP stack reports it)
        BaseApplication.SIP_IS_REGISTER = true
        // For each choice in turn, IS_CALLING is cleared first so the call started in the previous
        // round does not block the next one.
        for ((choice, video) in listOf(R.id.video to true, R.id.voice to false)) {
            BaseApplication.IS_CALLING = false
            LoginRun.tap(CallRun.id(R.id.zhongduan))
            assertTrue(AppRun.waitFor { CallRun.view { it.id == choice } != null })
            LoginRun.tap(CallRun.id(choice))
            val call = shadowOf(app).nextStartedActivity
            assertEquals(CallActivity::class.java.name, call.component!!.className)
            // The default passed is the opposite of the expected value, so a missing isVideo extra
            // fails the check.
            assertEquals(video, call.getBooleanExtra("isVideo", !video))
            assertEquals("8002@127.0.0.1;transport=TCP", call.getStringExtra("sipMessage"))
            assertTrue(BaseApplication.IS_CALLING)
        }
        // while a call is on, no second one
        LoginRun.tap(CallRun.id(R.id.zhongduan))
        assertEquals("正在通话中", LoginRun.toast())
        BaseApplication.IS_CALLING = false
        LoginRun.tap(CallRun.id(R.id.zhongduan))
        assertTrue(AppRun.waitFor { CallRun.view { it.id == R.id.dismiss } != null })
        // With the flag cleared, dismissing the chooser starts nothing and leaves IS_CALLING
        // false.
        LoginRun.tap(CallRun.id(R.id.dismiss))
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(!BaseApplication.IS_CALLING)
    }
}
