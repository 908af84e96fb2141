/*
 * Checks following a care object that another account entered, from FollowOldActivity. The care
 * object is found by scanning its QR code, by the camera and OCR reading an ID card, or by a typed
 * ID number, and the tests also cover what happens when a number matches two care objects or none.
 * Each test seeds care objects with FollowRun.elder, walks the screens and then reads, through
 * followsOf, the careRelation rows that account acc13800000001 gained. setUp pauses the
 * Choreographer so frames run only when the test moves the clock. tearDown clears the camera and
 * OCR system properties and resets the install and the databases.
 */
package com.valrovex.business.ui.activity

import android.Manifest
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.activity.OldManGuideActivity
import com.valrovex.scancode.ui.BaseScanCodeActivity
import com.valrovex.support.AppRun
import com.valrovex.support.FollowRun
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import com.valrovex.support.userClick

/** Following an elder that someone else entered: by the elder's QR code, by an ID card, by an ID number. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowOldActivityTest {

    /**
     * Touches AppRun.backend once per class, before any setUp calls load on it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var me: JsonObject

    @Before
    fun setUp() {
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
        me = FollowRun.loggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // frames come as the test moves the clock: the scanners' endless scan-line animations then end their turns
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        System.clearProperty("camera.picture")
        // ocr.text is cleared along with camera.picture because both are JVM-wide.
        System.clearProperty("ocr.text")
        AppRun.freshInstall()
        SharedRun.freshDatabases()
    }

    /**
     * The tests pass acc13800000001, the account they expect to be logged in.
     */
    private fun followsOf(accountId: String) = AppRun.backend.table("careRelation")
        .map { it.asJsonObject }.filter { it["accountId"].asString == accountId }

    @Test
    fun theGuideLeadsToFollowingTheElderWhoseQrCodeTheCameraSees() {
        // e1 is followed by accOther only, so at first the logged-in account has no relation to
        // it.
        FollowRun.elder("e1", "王秀英", "11010519491231002X", followerId = "accOther")
        FollowRun.cameraSees(FollowRun.elderQrCode("王秀英", "e1"))

        ARouter.getInstance().build("/nyhaadr/addElder").navigation()
        val guide = FollowRun.started(app, OldManGuideActivity::class.java)
        AppRun.settle()
        // Choosing ll_follow and then btn_next takes the guide to FollowOldActivity.
        guide.findViewById<android.view.View>(R.id.ll_follow).userClick()
        guide.findViewById<android.view.View>(R.id.btn_next).userClick()
        val follow = FollowRun.started(app, FollowOldActivity::class.java)
        AppRun.settle()

        FollowRun.click("扫一扫", follow)
        // startedScreen hands back a controller rather than the activity, so the test can later
        // drive the scanner's pause, stop and destroy itself.
        val scanner = FollowRun.startedScreen(app, BaseScanCodeActivity::class.java)
        val elderName = follow.findViewById<EditText>(R.id.etInputElderName)
        assertTrue("the scan gave no elder", AppRun.waitFor { elderName.text.toString() == "王秀英" })
        assertTrue(AppRun.waitFor { scanner.get().isFinishing })
        // Android ends the finished scanner; the user scans again: the scanner's second use
        scanner.pause().stop().destroy()
        FollowRun.click("扫一扫", follow)
        // A second scanner must still read the code and finish after the first one was destroyed.
        val again = FollowRun.started(app, BaseScanCodeActivity::class.java)
        assertTrue(AppRun.waitFor { again.isFinishing })

        follow.findViewById<EditText>(R.id.etRelation).setText("儿子")
        AppRun.settle()
        FollowRun.click("保存", follow)
        assertTrue(AppRun.waitFor { follow.isFinishing })
        // Following writes exactly one relation row, and that row holds the relation typed in.
        val follows = followsOf("acc13800000001")
        assertEquals(listOf("e1"), follows.map { it["careObjectId"].asString })
        assertEquals("儿子", follows[0]["relationDesc"].asString)
    }

    @Test
    fun theScannerLeavesNoThreadBehindOnceItIsGone() {
        FollowRun.elder("e1", "王秀英", "11010519491231002X", followerId = "accOther")
        FollowRun.cameraSees(FollowRun.qrCode("no elder's code"))

        ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
        val follow = FollowRun.started(app, FollowOldActivity::class.java)
        AppRun.settle()
        // A snapshot of the live threads is taken before the scanner opens, so only threads that
        // appear afterwards are counted.
        val before = Thread.getAllStackTraces().keys
        FollowRun.click("扫一扫", follow)
        val scanner = FollowRun.startedScreen(app, BaseScanCodeActivity::class.java)
        // a code that is no elder's is read, refused, and the scan goes on
        assertTrue(AppRun.waitFor { ShadowToast.getTextOfLatestToast() == "请扫描正确的二维码" })
        // Switching the camera to a valid code lets the scan that is still running finish.
        FollowRun.cameraSees(FollowRun.elderQrCode("王秀英", "e1"))
        assertTrue(AppRun.waitFor { scanner.get().isFinishing })
        scanner.pause().stop().destroy()

        // the scanner's executors (threads named pool-N-thread-M) end with it
        val left = { (Thread.getAllStackTraces().keys - before).filter { it.isAlive && it.name.matches(Regex("pool-\\d+-thread-\\d+")) } }
        // Waits up to 5 for those threads to end.
        assertTrue("threads left: ${left().map { it.name }}", AppRun.waitFor(5) { left().isEmpty() })
    }

    @Test
    fun anIdCardTheCameraReadsFindsTheElderByItsNumber() {
        FollowRun.elder("e2", "赵淑芬", "320102195508150049", followerId = "accOther")
        FollowRun.cameraSees(FollowRun.idCard())
        // The two OCR lines give the name and the ID number that the result screen shows.
        FollowRun.ocrReads("姓名赵淑芬", "公民身份号码320102195508150049")

        ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
        val follow = FollowRun.started(app, FollowOldActivity::class.java)
        AppRun.settle()
        FollowRun.click("输入长者身份证号", follow)
        FollowRun.click("扫描身份证", follow)
        val scan = FollowRun.started(app, ScanIdentityActivity::class.java)
        // The ID-card screen opens the result screen by itself, without another tap.
        val result = FollowRun.started(app, ScanResultActivity::class.java)
        assertTrue(AppRun.screenTexts().contains("赵淑芬\n320102195508150049"))
        AppRun.settle()
        FollowRun.click("确认", result)
        // Results go back up the chain by hand: first from the result screen to the scan screen,
        // which finishes, then from the scan screen to the follow screen.
        shadowOf(scan).receiveResult(result.intent, shadowOf(result).resultCode, shadowOf(result).resultIntent)
        assertTrue(scan.isFinishing)
        shadowOf(follow).receiveResult(scan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

        // The ID field is filled from the card, and the name is then looked up from that number.
        assertEquals("320102195508150049", follow.findViewById<EditText>(R.id.etInputId).text.toString())
        val elderName = follow.findViewById<EditText>(R.id.etInputElderName)
        assertTrue(AppRun.waitFor { elderName.text.toString() == "赵淑芬" })
        follow.findViewById<EditText>(R.id.etRelation).setText("女儿")
        FollowRun.click("保存", follow)
        assertTrue(AppRun.waitFor { follow.isFinishing })
        assertEquals(listOf("e2"), followsOf("acc13800000001").map { it["careObjectId"].asString })
    }

    @Test
    fun aNumberThatTwoElderlyPeopleShareLetsTheUserPickOne() {
        // The two care objects share a name and an ID number and differ only in their
        // organisation.
        FollowRun.elder("e3", "孙桂英", "440304196201016676").apply {
            addProperty("orgName", "阳光养老院")
            addProperty("orgType", 2)
        }
        FollowRun.elder("e4", "孙桂英", "440304196201016676").apply {
            addProperty("orgName", "和平社区")
            addProperty("orgType", 3)
        }

        ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
        val follow = FollowRun.started(app, FollowOldActivity::class.java)
        AppRun.settle()
        FollowRun.click("输入长者身份证号", follow)
        follow.findViewById<EditText>(R.id.etInputId).setText("440304196201016676")
        // Typing a number that matches two care objects opens a chooser instead of filling the
        // form.
        val chooser = FollowRun.started(app, FollowChooseElderActivity::class.java)
        AppRun.settle()
        // The row marked "（社区）" is e4, as the final check expects.
        FollowRun.click("长者姓名：孙桂英 （社区）", chooser)
        FollowRun.click("确定", chooser)
        shadowOf(follow).receiveResult(chooser.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)

        follow.findViewById<EditText>(R.id.etRelation).setText("侄子")
        FollowRun.click("保存", follow)
        assertTrue(AppRun.waitFor { follow.isFinishing })
        assertEquals(listOf("e4"), followsOf("acc13800000001").map { it["careObjectId"].asString })
    }

    @Test
    fun aSecondNumberThatFindsNoElderLeavesNoElderOfTheFirstToFollow() {
        FollowRun.elder("e5", "周玉兰", "440304196201016676")

        ARouter.getInstance().build("/nyhaadr/FOLLO_OLD_ACTIVITY").navigation()
        val follow = FollowRun.started(app, FollowOldActivity::class.java)
        AppRun.settle()
        FollowRun.click("输入长者身份证号", follow)
        val elderName = follow.findViewById<EditText>(R.id.etInputElderName)
        follow.findViewById<EditText>(R.id.etInputId).setText("440304196201016676")
        // The first number finds e5 and fills in its name.
        assertTrue(AppRun.waitFor { elderName.text.toString() == "周玉兰" })
        // the user types another number instead, one that no one has entered
        follow.findViewById<EditText>(R.id.etInputId).setText("320102195508150049")
        // The second number matches no one, so the app offers to enter it.
        assertTrue(AppRun.waitFor { AppRun.screenTexts().any { it.startsWith("当前长者身份证未录入系统") } })
        // Choosing "暂不录入" (not now) has to clear what the first number filled in.
        FollowRun.click("暂不录入")
        follow.findViewById<EditText>(R.id.etRelation).setText("儿子")
        AppRun.settle()
        FollowRun.click("保存", follow)
        // This waits the full limit of 3 and expects that no relation row ever appears.
        assertFalse(AppRun.waitFor(3) { followsOf("acc13800000001").isNotEmpty() })
        assertEquals("", elderName.text.toString())
    }

    @Test
    fun noToLeavingAPrefilledFormKeepsTheUserOnIt() {
        FollowRun.elder("e6", "周玉兰", "440304196201016676")
        // The form is prefilled from JSON in the dataListPa extra instead of by typing.
        val prefill = """{"identity":"440304196201016676","name":"周玉兰","phoneNum":"13900000002","careObjectId":"e6"}"""
        val intent = android.content.Intent(app, FollowOldActivity::class.java).putExtra("dataListPa", prefill)
        val follow = Robolectric.buildActivity(FollowOldActivity::class.java, intent).setup().get()
        AppRun.settle()
        follow.onBackPressed()
        // Going back from a filled form asks to confirm leaving without saving. Answering "否" (no)
        // keeps the screen open.
        assertTrue(AppRun.waitFor { "当前信息未保存，是否确定退出？" in AppRun.screenTexts() })
        FollowRun.click("否")
        assertFalse(follow.isFinishing)
    }
}
