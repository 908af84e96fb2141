/*
 * Robolectric test of the guide for an account with no elders. The main screen is expected to hand
 * over to OldManGuideActivity, whose next button starts disabled. After one of two options is
 * picked, next starts either the add-terminal screen or the follow-an-elder screen. nextStarted
 * reads the class name of the activity Robolectric recorded as started, or null if there is none.
 */
package com.valrovex.business.ui.mainbusiness.activity

import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import com.valrovex.support.SharedRun
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valrovex.support.userClick

/** The first-time guide of an account without elders. */
@RunWith(RobolectricTestRunner::class)
class OldManGuideActivityTest {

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
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun anAccountWithoutEldersIsGuidedToInstallADeviceOrFollowAnElder() {
        // Logged in with no elder seeded, so the elder list comes back empty.
        MainRun.loggedIn()
        MainRun.open(app, "/nyhaadr/mainActivity")
        // the elder list comes back empty: the main screen hands over to the guide
        var guide: OldManGuideActivity? = null
        // Polls startNext until the started activity is the guide, and keeps it in guide.
        assertTrue(AppRun.waitFor { (MainRun.startNext(app) as? OldManGuideActivity)?.also { guide = it } != null })
        val binding = guide!!.binding
        // Nothing is picked yet, so next is disabled.
        assertTrue(!binding.btnNext.isEnabled)
        // a click counts only once the clock is past the views' 500 ms click guard
        AppRun.settle()

        binding.llInstall.userClick()
        // With llInstall picked, next starts AddTerminalActivity.
        binding.btnNext.userClick()
        assertEquals("com.valrovex.business.ui.mainbusiness.activity.my.AddTerminalActivity", nextStarted())

        // Settles again so the second pair of clicks also gets past the click guard.
        AppRun.settle()
        binding.llFollow.userClick()
        binding.btnNext.userClick()
        assertEquals("com.valrovex.business.ui.activity.FollowOldActivity", nextStarted())
    }
}
