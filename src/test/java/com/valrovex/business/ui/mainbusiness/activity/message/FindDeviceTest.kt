/*
 * Walks the find-device flow under Robolectric against the stub backend. The backend first gets an
 * elder with a device and a first reported position. The main screen then opens, and once it has
 * stored its elder list, Mine → settings → help leads to the device list, its row and the find
 * button. A TestScheduler, set as the RxJava computation scheduler before the map screen is taken,
 * lets the test step the page's polling clock. A second report is posted and the clock is
 * advanced, so the poll reads it. The assertions check the camera on the old position, then the
 * marker, address panel and searching text for the new one.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.R
import com.valrovex.support.AppRun
import com.valrovex.support.MainRun
import com.valrovex.support.MapRun
import com.valrovex.support.MineRun
import com.valrovex.support.SharedRun
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valrovex.support.userClick

/** Find a device from the help centre: the device list, opening its find mode, its new position on the map. */
@RunWith(RobolectricTestRunner::class)
class FindDeviceTest {

    /**
     * Reads AppRun.backend once before any test, so whatever its first access sets up is in place
     * before setUp loads data into it.
     */
    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun backend() {
            AppRun.backend
        }
    }

    /**
     * A getter, so each use asks Robolectric for the application of the running test instead of
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts from the same stub tables loaded from the data file.
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
        AppRun.agree(app)
    }

    @After
    fun tearDown() {
        // Drops the computation-scheduler handler the test installs, so later tests do not run on
        // a TestScheduler that nobody advances.
        RxJavaPlugins.reset()
        // Clears app state and databases, then reloads the stub data, so tables this test changed
        // (findOpen, the reports) do not reach the next test.
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(Paths.get(AppRun.root.path, "stubs/backend/data.json"))
    }

    @Test
    fun theFoundWatchShowsWhereItIsNow() {
        // The elder and device are registered for the logged-in account, and a first position is
        // reported with ago = 600 so it is an older report.
        MapRun.elderWithDevice(MainRun.loggedIn(), "co1", "王芳")
        MapRun.report("co1", 39.90, 116.40, "北京市东城区东华门街道", ago = 600)
        val main = MainRun.open(app, "/nyhaadr/mainActivity")
        // The main screen stores its elder list asynchronously. Navigation waits until it holds
        // exactly the one elder, and check throws if the wait fails.
        check(AppRun.waitFor { com.valrovex.appbase.tools.util.SputilForNyrc.getOldManMessage().size == 1 })
        main.findViewById<View>(R.id.ll_mine).userClick()
        assertTrue(AppRun.waitFor { main.findViewById<View>(R.id.setting)?.isShown == true })
        main.findViewById<View>(R.id.setting).userClick()
        AppRun.settle()
        AppRun.workManager()
        // startNext takes the next activity the app started; the !! fails the test if nothing was
        // started.
        val help = MainRun.startNext(app)!!
        help.findViewById<View>(R.id.ll_find_device).userClick()
        val list = MainRun.startNext(app) as FindDeviceListActivity
        val rows = list.findViewById<RecyclerView>(R.id.rv_data)
        assertTrue(AppRun.waitFor { rows.childCount == 1 })
        // Idling the main looper a second lets the bound row, and after the click the selection,
        // be processed before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rows.getChildAt(0).findViewById<View>(R.id.ll_parent).userClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.binding.btnFindDevice.userClick()
        AppRun.settle()
        // Dismisses the dialog that follows the find button by clicking its confirm text.
        MineRun.onTop("我知道了").userClick()

        // the page polls on its own clock: the first check comes 7 s after opening
        val clock = TestScheduler()
        // Installed before the map screen is created, so the page's polling interval runs on this
        // clock and fires only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        assertTrue(AppRun.waitFor { shadowOf(app).peekNextStartedActivity() != null })
        // Exactly one find request reached the backend's findOpen table.
        assertEquals(1, AppRun.backend.table("findOpen").size())
        val map = MainRun.startNext(app) as MapRealViewForFindDeviceActivity
        // opened on the last position it reported, shifted to the map's GCJ-02
        assertEquals(39.9014, map.binding.mapView.map.cameraPosition.target.latitude, 0.001)
        // No marker yet: at this point only the camera reflects the old position.
        assertTrue(MapRun.markers(map.binding.mapView.map).isEmpty())

        // the watch answers the find from the square
        MapRun.report("co1", 31.2304, 121.4737, "上海市黄浦区人民广场")
        // Advancing the virtual clock by 7 s fires the first poll, which reads the report just
        // posted.
        clock.advanceTimeBy(7, TimeUnit.SECONDS)
        // Each retry idles the main looper 500 ms, so the poll's result can reach the map before
        // the markers are read again.
        assertTrue(AppRun.waitFor(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            MapRun.markers(map.binding.mapView.map).isNotEmpty()
        })
        val marker = MapRun.markers(map.binding.mapView.map).single()
        // The report was 31.2304, 121.4737 but the marker sits at 31.2284, 121.4781, farther off
        // than the 0.001 tolerance, so the marker must carry the converted position and not the
        // raw one.
        assertEquals(31.2284, marker.position.latitude, 0.001)
        assertEquals(121.4781, marker.position.longitude, 0.001)
        assertTrue(map.binding.positionContent.text.startsWith("上海市黄浦区人民广场"))
        assertEquals(View.VISIBLE, map.binding.rePositionAndDevice.visibility)
        // each value follows the word that names it
        val panel = AppRun.texts(map.binding.rePositionAndDevice)
        assertEquals("位置：", panel[0])
        assertTrue(panel[1].startsWith("上海市黄浦区人民广场"))
        assertEquals("设备：", panel[2])
        // found: the searching text is gone
        assertFalse(map.binding.lookingForText.isShown)
    }
}
