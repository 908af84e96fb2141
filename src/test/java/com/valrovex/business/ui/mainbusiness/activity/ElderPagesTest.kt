/*
 * Robolectric tests of the main screen's tabs, each of which shows one pager page per elder under
 * a tab strip, and of how the chosen elder is kept. setUp logs in, seeds three elders and a
 * service phone number, opens the main screen, and waits until all three elders are stored
 * locally. strip and pager search the current tab's content, so they must be called again after
 * every tab switch. tearDown reloads the data file after resetting state.
 */
package com.valrovex.business.ui.mainbusiness.activity

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.R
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
import com.valrovex.support.userClick

/** The elder pages of the main tabs and picking an elder. */
@RunWith(RobolectricTestRunner::class)
class ElderPagesTest {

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
        val account = MainRun.loggedIn()
        MainRun.elder(account, "co1", "王芳")
        MainRun.elder(account, "co2", "张伟")
        MainRun.elder(account, "co3", "赵敏")
        // Stored as plain digits; the guard circle page is expected to show it grouped as
        // 400-000-1234.
        AppRun.backend.table("csrPhone").add(com.google.gson.JsonObject().apply { addProperty("servicePhone", "4000001234") })
        main = MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
        // check throws IllegalStateException if the three elders never arrive, so no test runs
        // against a half-loaded screen.
        check(AppRun.waitFor { SputilForNyrc.getOldManMessage().size == 3 })
    }

    @After
    fun tearDown() {
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        // Reloading after the reset puts the data file back whatever rows a test added.
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    /** The shown tab page's elder strip and pager. */
    private fun strip() = AppRun.find(main.binding.fragment) { it is TabLayout } as TabLayout
    /**
     * Like strip, searches main.binding.fragment, so the result belongs to whichever tab is shown
     * at the time of the call.
     */
    private fun pager() = AppRun.find(main.binding.fragment) { it is ViewPager2 } as ViewPager2

    /**
     * Taps a bottom-bar item and settles so the tab's page is in place before strip or pager is
     * read.
     */
    private fun tab(bottom: Int) {
        main.findViewById<android.view.View>(bottom).userClick()
        AppRun.settle()
    }

    @Test
    fun eachTabHasAPagePerElderAndTheSearchPicksOne() {
        // The three elder tabs, each expected to show a tab and a page for every elder.
        for (bottom in listOf(R.id.ll_alarm_disponse, R.id.ll_realtime_guide, R.id.ll_guard_circle)) {
            tab(bottom)
            assertTrue(AppRun.waitFor { strip().tabCount == 3 })
            assertEquals(3, pager().adapter!!.itemCount)
        }
        assertTrue(listOf("王芳长者", "张伟长者", "赵敏长者").all { it in AppRun.screenTexts() })
        // the guard circle's page: the elder's guardians and the service centre's number
        assertTrue(AppRun.waitFor { "拨打李明" in AppRun.screenTexts() && "400-000-1234" in AppRun.screenTexts() })

        main.findViewById<android.view.View>(R.id.tv_search_elder).userClick()
        val search = MainRun.startNext(app) as ElderSearchActivity
        // 赵 matches only 赵敏, the third elder.
        search.binding.etSearch.setText("赵")
        val results = search.binding.searchRecycler
        assertTrue(AppRun.waitFor { results.childCount == 1 })
        results.getChildAt(0).userClick()
        assertTrue(search.isFinishing)

        // Picking 赵敏 moves the pager to index 2, and that choice must still hold after switching
        // tabs.
        assertTrue(AppRun.waitFor { pager().currentItem == 2 })
        tab(R.id.ll_alarm_disponse)
        assertEquals(2, pager().currentItem)
        // the mine tab: the user
        tab(R.id.ll_mine)
        assertTrue(AppRun.waitFor { "13800000001" in AppRun.screenTexts() })
    }

    @Test
    fun theElderChosenOnOneTabStaysChosenOnTheOthers() {
        tab(R.id.ll_alarm_disponse)
        assertTrue(AppRun.waitFor { strip().tabCount == 3 })
        // Taps the second elder's tab, which is index 1.
        strip().getTabAt(1)!!.customView!!.userClick()
        assertTrue(AppRun.waitFor { pager().currentItem == 1 })

        // Visits every other tab and then returns to the first; each one must show index 1.
        for (bottom in listOf(R.id.ll_realtime_guide, R.id.ll_guard_circle, R.id.ll_alarm_disponse)) {
            tab(bottom)
            assertTrue(AppRun.waitFor { pager().currentItem == 1 })
        }
    }
}
