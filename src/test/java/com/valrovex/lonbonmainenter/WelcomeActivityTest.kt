/*
 * Tests the start sequence from WelcomeActivity: the policy dialog, the version check against
 * AppRun.backend, the guide pages and the hand-off to login, plus reloading certificate resources
 * over EventBus. Each test launches WelcomeActivity and lets queued work run for two seconds. It
 * then clicks dialog text through clickInDialog and polls for the next started activity or for
 * screen text. setUp reloads backend data and seeds routes. tearDown resets to a fresh install and
 * reloads the data, because tests add or remove rows in backend tables.
 */
package com.valrovex.lonbonmainenter

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.valrovex.appbase.bean.jpush.EventBusDownLoadSource
import com.valrovex.support.AppRun
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.valrovex.support.userClick

/** The start: privacy policy, version check against the backend stand-in, then guide and login. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    /**
     * A getter instead of a stored value, so each access returns the application of the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppRun.backend.load(java.nio.file.Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.seedRoutes(app)
    }

    @After
    fun tearDown() {
        // Resetting app state before the reload lets the next test start from cleared storage and
        // the original backend rows, undoing the version row and certificate changes made here.
        AppRun.freshInstall()
        AppRun.backend.load(java.nio.file.Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    private fun launchWelcome(): Activity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The condition is always false, so this only waits out its two-second limit and lets the
        // welcome screen's delayed work run before anything is looked up.
        AppRun.waitFor(2) { false }
        return welcome
    }

    /** Clicks the view with this text in the top dialog. */
    private fun clickInDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // Searches the dialog's whole view tree for a TextView whose text matches exactly; the
        // assert message names the missing text, so a failure shows which button was absent.
        val view = AppRun.find(dialog.window!!.decorView) { it is TextView && it.text.toString() == text }
        assertTrue("no \"$text\" in the dialog", view != null)
        view!!.userClick()
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun agreeingChecksTheVersionAndLeadsThroughTheGuideToLogin() {
        val welcome = launchWelcome()
        assertTrue(AppRun.screenTexts().contains("同意"))
        clickInDialog("同意")
        var next: Intent? = null
        // The also block stores the intent into next inside the polled lambda, so it can be
        // inspected after waitFor returns.
        assertTrue(AppRun.waitFor { shadowOf(welcome).nextStartedActivity?.also { next = it } != null })
        assertEquals(WelcomeGuideActivity::class.java.name, next!!.component!!.className)

        val guide = Robolectric.buildActivity(WelcomeGuideActivity::class.java, next).setup().get()
        val pager = guide.findViewById<ViewPager>(R.id.vp_guide)
        // Moves to the last page, where the view tagged enter is then looked up; settle lets the
        // pager finish moving before that search.
        pager.currentItem = pager.adapter!!.count - 1
        AppRun.settle()
        AppRun.find(guide.window.decorView) { it.tag == "enter" }!!.userClick()
        var login: Intent? = null
        assertTrue(AppRun.waitFor { nextStarted()?.also { login = it } != null })
        // The login activity is compared by class name as a string instead of by a class
        // reference.
        assertEquals("com.valrovex.loginmodule.activity.LoginAndRegisterActivity", login!!.component!!.className)
    }

    @Test
    fun aNewerVersionOnTheBackendShowsTheUpdateDialog() {
        // Added before launch, so the version check that follows agreeing finds this row; the test
        // then expects its versionName and versionUpdate text on screen.
        AppRun.backend.table("version").add(JsonObject().apply {
            addProperty("type", "1")
            addProperty("versionCode", "10600")
            addProperty("versionName", "1.6.0")
            addProperty("versionUpdate", "新版本说明")
            addProperty("isUrgency", 0)
        })
        launchWelcome()
        clickInDialog("同意")
        assertTrue(AppRun.waitFor { AppRun.screenTexts().any { it.contains("1.6.0") } })
        assertTrue(AppRun.screenTexts().contains("新版本说明"))
    }

    @Test
    fun refusingThePolicyAsksWhetherToLeave() {
        val welcome = launchWelcome()
        clickInDialog("不同意")
        assertTrue(AppRun.waitFor { AppRun.screenTexts().contains("退出app") })
        clickInDialog("退出app")
        assertTrue(welcome.isFinishing)
    }

    /** A certificate reload that finds no certificate on the backend leaves the next reload free to fetch it. */
    @Test
    fun aCertificateReloadThatFindsNoneDoesNotStopTheNext() {
        AppRun.agree(app)
        val certificates = AppRun.backend.table("resource")
        val kept = certificates.deepCopy()
        // Removing rows from the front empties the table in place, so the array the backend holds
        // is changed. kept is a deep copy, so adding it back later restores the original rows.
        while (certificates.size() > 0) certificates.remove(0)
        EventBus.getDefault().post(EventBusDownLoadSource())
        // Waits out two seconds so the first reload, which finds no certificate, is done before
        // the rows return.
        AppRun.waitFor(2) { false }
        certificates.addAll(kept)
        EventBus.getDefault().post(EventBusDownLoadSource())
        // Passes once the second post has led to fileName being saved in the certificateResource
        // MMKV store with the value compared here.
        assertTrue(AppRun.waitFor { MMKV.mmkvWithID("certificateResource").getString("fileName", "") == "1" })
    }
}
