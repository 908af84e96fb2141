/*
 * Runs SIP intercom calls against ElderTerminalStack with the app's MainActivity, CallActivity and
 * MeetingActivity. registered() accepts the agreement and grants camera and microphone. It logs
 * in, gives the elder terminal account 8002 and stores a SIP account in the user's login data.
 * Then it opens the main screen, creates SipServices and HService from the start requests the app
 * made, and waits for BaseApplication.SIP_IS_REGISTER. Tests then place or receive calls and
 * follow the hang-up text and BaseApplication.IS_CALLING. tearDown destroys the created services
 * and clears those static flags and the terminal's state, because they outlive a test.
 */
package com.valrovex.nbterminal.call

import android.Manifest
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.SipEvent
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.business.ui.mainbusiness.service.SipServices
import com.valrovex.intercom.ElderTerminalStack
import com.valrovex.nbterminal.meet.MeetingActivity
import com.valrovex.nbterminal.service.HService
import com.valrovex.support.AppRun
import com.valrovex.support.CallRun
import com.valrovex.support.CallRun.record
import com.valrovex.support.LoginRun
import com.valrovex.support.MainRun
import com.valrovex.support.SharedRun
import java.nio.file.Paths
import org.junit.After
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import com.valrovex.support.userClick

/** SIP intercom calls with the elder's terminal, on the stand-in of the device's SIP stack. */
@RunWith(RobolectricTestRunner::class)
class SipCallTest {

    companion object {
        // the backend before the Application, which reads its address when it starts
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every service created by service(), so tearDown can destroy each one.
     */
    private val services = mutableListOf<ServiceController<out Service>>()

    /** Creates the service of this type that the app asked to start (the host does that on a device). */
    private fun service(type: Class<out Service>) {
        var intent: Intent? = null
        // Each check takes one intent off Robolectric's started-service queue; intents of other
        // types are consumed and dropped until one of the wanted type heads it, for at most 5
        // seconds.
        assertTrue(AppRun.waitFor(5) { shadowOf(app).nextStartedService?.also { intent = it }?.component?.className == type.name })
        // Only create() is run on the built service; onStartCommand is not called with the
        // captured intent here.
        services += Robolectric.buildService(type, intent).create()
    }

    /** The main screen of a user whose SIP account (as the login answer gives it) has registered; the elder's terminal is 8002. */
    private fun registered(): MainActivity {
        AppRun.agree(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳").add("sipAccountList", JsonArray().apply {
            add(record("sipAccount" to "8002", "sipIp" to "sip.example", "sipPort" to "5060"))
        })
        // The stored user is turned into a Gson tree so a sip object can be added under body
        // without a setter on LoginReqData, then parsed back and saved under userData.
        val user = Gson().toJsonTree(SputilForNyrc.getUser()).asJsonObject
        user["body"].asJsonObject.add("sip", JsonParser.parseString(
            """{"sipAccountInfo":{"sipIp":"sip.example","sipPort":"5060","sipAccount":"9001","sipPassword":"pw"}}"""))
        SputilForNyrc.putUser("userData", Gson().fromJson(user, LoginReqData::class.java))
        val main = MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
        service(SipServices::class.java)
        service(HService::class.java)
        // Registration finishes asynchronously after the services are created, so this waits up to
        // 5 seconds for the static flag.
        assertTrue(AppRun.waitFor(5) { BaseApplication.SIP_IS_REGISTER })
        return main
    }

    @After
    fun tearDown() {
        // the process ends: its services leave the event bus
        services.forEach { it.destroy() }
        // These flags are static on BaseApplication; without the reset, a call or a registration
        // from one test would carry into the next test in the same process.
        BaseApplication.IS_CALLING = false
        BaseApplication.SIP_IS_REGISTER = false
        ElderTerminalStack.reset()
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    @Test
    fun aCallToTheEldersTerminalRingsIsAnsweredAndHangsUp() {
        val main = registered()
        main.findViewById<android.view.View>(R.id.ll_guard_circle).userClick()
        // The failure message includes the screen texts, so a timeout shows what was displayed
        // instead of the terminal entry.
        assertTrue("no terminal entry in ${AppRun.screenTexts()}", AppRun.waitFor { CallRun.view { it.id == R.id.zhongduan && it.isShown } != null })
        LoginRun.tap(CallRun.id(R.id.zhongduan))
        LoginRun.tap(CallRun.id(R.id.voice))
        val call = MainRun.startNext(app) as CallActivity
        // the terminal rings
        assertTrue(AppRun.waitFor(5) { ElderTerminalStack.inCall() })
        val hangup = call.findViewById<TextView>(R.id.hangup_text)
        // Before the terminal answers, the button reads 取消 (cancel). Answering switches it to 挂断
        // (hang up), which is how the test sees that the call connected.
        assertEquals("取消", hangup.text.toString())
        ElderTerminalStack.answer()
        assertTrue(AppRun.waitFor(5) { hangup.text.toString() == "挂断" })
        // Set while connected. The hangup tap below must clear it and also take the terminal out
        // of the call.
        assertTrue(BaseApplication.IS_CALLING)
        LoginRun.tap(call.findViewById(R.id.hangup))
        assertTrue(AppRun.waitFor(5) { !BaseApplication.IS_CALLING })
        assertTrue(!ElderTerminalStack.inCall() && call.isFinishing)
    }

    @Test
    fun anotherAccountsFailureLeavesTheCallOpenAndTheTerminalsHangUpEndsIt() {
        val main = registered()
        main.findViewById<android.view.View>(R.id.ll_guard_circle).userClick()
        assertTrue(AppRun.waitFor { CallRun.view { it.id == R.id.zhongduan && it.isShown } != null })
        LoginRun.tap(CallRun.id(R.id.zhongduan))
        LoginRun.tap(CallRun.id(R.id.voice))
        val call = MainRun.startNext(app) as CallActivity
        assertTrue(AppRun.waitFor(5) { ElderTerminalStack.inCall() })
        ElderTerminalStack.answer()
        val hangup = call.findViewById<TextView>(R.id.hangup_text)
        assertTrue(AppRun.waitFor(5) { hangup.text.toString() == "挂断" })
        // a call to terminal 18002, whose account holds 8002, fails
        EventBus.getDefault().post(SipEvent(147, -1, "18002@sip.example;transport=TCP"))
        AppRun.settle()
        assertFalse(call.isFinishing)
        // The terminal's own hang-up is what must end the call.
        ElderTerminalStack.hangUp()
        assertTrue(AppRun.waitFor(5) { call.isFinishing })
    }

    @Test
    fun leavingAMeetingGivesBackTheRingerAndTheMicrophone() {
        registered()
        val audio = app.getSystemService(AudioManager::class.java)
        val meeting = Robolectric.buildActivity(MeetingActivity::class.java,
            Intent(app, MeetingActivity::class.java).putExtra("room", "8002").putExtra("action", "join")).setup()
        LoginRun.tap(meeting.get().findViewById(com.valrovex.nbterminal.R.id.mute))
        LoginRun.tap(meeting.get().findViewById(com.valrovex.nbterminal.R.id.speak))
        // After the mute and speak taps, the ringer is silent.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.ringerMode)
        // The whole pause, stop and destroy sequence is driven, so whichever lifecycle step gives
        // the audio settings back has run before the checks.
        meeting.pause().stop().destroy()
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)
        assertFalse(audio.isMicrophoneMute)
    }

    @Test
    fun theTerminalsCallRingsUnderTheEldersNameAndEndsWhenTheTerminalHangsUp() {
        registered()
        // Waits until the elder list is stored, so the incoming call from 8002 can be matched to
        // the elder whose name the call screen shows.
        assertTrue(AppRun.waitFor { SputilForNyrc.getOldManMessage().isNotEmpty() })
        ElderTerminalStack.ring("8002")
        // peek leaves the intent queued, so startNext can still take it.
        assertTrue(AppRun.waitFor(5) { shadowOf(app).peekNextStartedActivity() != null })
        val call = MainRun.startNext(app) as CallActivity
        assertTrue(BaseApplication.IS_CALLING)
        assertEquals("王芳", call.findViewById<TextView>(R.id.oldmanname).text.toString())
        val hangup = call.findViewById<TextView>(R.id.hangup_text)
        // For an incoming call, the button reads 拒绝 (reject) until the answer button is tapped.
        assertEquals("拒绝", hangup.text.toString())
        LoginRun.tap(call.findViewById(R.id.answer))
        assertTrue(AppRun.waitFor(5) { hangup.text.toString() == "挂断" })
        ElderTerminalStack.hangUp()
        assertTrue(AppRun.waitFor(5) { !BaseApplication.IS_CALLING && call.isFinishing })
    }
}
