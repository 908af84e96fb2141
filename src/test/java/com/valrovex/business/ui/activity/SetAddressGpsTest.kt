/*
 * Robolectric test of the screen that sets the family's GPS position. It searches for a seeded
 * place, picks the single result, confirms, and checks the latitude and longitude written to the
 * familyAddress row. The class runs in native graphics mode. tearDown also clears the seeded
 * places.
 */
package com.valrovex.business.ui.activity

import android.view.View
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import com.valrovex.support.MapRun
import com.valrovex.support.MineRun
import com.valrovex.support.SharedRun
import com.valrovex.support.userClick
import java.nio.file.Paths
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
import org.robolectric.annotation.GraphicsMode

/** The family's GPS position, set from an address the user searches for and picks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SetAddressGpsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Read once per class, ahead of any setUp.
            AppRun.backend
        }
    }

    @Before
    fun setUp() {
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        MapRun.clearPlaces()
        AppRun.freshInstall()
        SharedRun.freshDatabases()
    }

    @Test
    fun theFamilyPositionIsTheSearchResultTheUserPicks() {
        val account = MainRun.loggedIn()
        // A saved address with an earlier position, longitude 116.4 and latitude 39.9, which the
        // picked result must replace.
        MineRun.record("familyAddress", "accountId" to account["accountId"].asString, "regionId" to "11|1101",
            "regionDesc" to "北京市市辖区", "orgAddress" to "建国路1号", "longitude" to "116.4", "latitude" to "39.9")
        // The only place the search can return; its latitude is 39.909 and its longitude is
        // 116.459.
        MapRun.place("国贸大厦", "朝阳区", "建国门外大街1号", 39.909, 116.459)
        val screen = Robolectric.buildActivity(SetAddressGpsActivity::class.java).setup().get()
        AppRun.settle()

        screen.binding.searchBar.userClick()
        screen.binding.etSearchContent.setText("国贸")
        val results = screen.binding.rvSearchResult
        // One seeded place gives exactly one result row.
        assertTrue(AppRun.waitFor { results.childCount == 1 })
        AppRun.settle()
        results.getChildAt(0).userClick()
        // Picking a result hides the results panel before the confirm.
        assertEquals(View.GONE, screen.binding.llSearchResult.visibility)
        MineRun.onTop("确定").userClick()

        assertTrue(AppRun.waitFor { screen.isFinishing })
        // The values come back in the order the columns are named: latitude first, then longitude.
        assertEquals(listOf("39.909", "116.459"), MineRun.values("familyAddress", "latitude", "longitude"))
    }
}
