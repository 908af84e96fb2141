package com.valrovex.business

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valrovex.business.NBTC2SetUpPositionDiagramView.DiagramBarrier
import com.valrovex.business.NBTC2SetUpPositionDiagramView.DiagramDevice
import com.valrovex.business.NBTC2SetUpPositionDiagramView.DiagramElement
import com.valrovex.business.RoomDeviceSetupInfo.ElementInfo
import com.valrovex.business.RoomDeviceSetupInfo.ElementInfo.ElementPositionInfo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The washroom diagram's geometry: a 4 m × 3 m room, the fall radar (60 cm square, free standing)
 * and the toilet (40 × 60 cm, against the top wall). Positions are kept in tenths (dm) of the room's units.
 */
@RunWith(RobolectricTestRunner::class)
class NBTC2DiagramTest {

    private val device = DiagramDevice().apply { id = "device_fall_sos_tc2_1"; type = "device_fall_sos_tc2"; length = 60f; width = 60f; canDelete = false }
    private val toilet = DiagramBarrier().apply { id = "barrier_toilet_1"; type = "toilet"; length = 40f; width = 60f; canDelete = false; setupMode = 1 }
    private var tapped: DiagramElement? = null
    private var tappedAt: Pair<Float?, Float?>? = null

    private fun room(deviceAngle: Float): NBTC2SetUpPositionDiagramView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = NBTC2SetUpPositionDiagramView(activity)
        android.widget.FrameLayout(activity).addView(view) // a parent, as in its screen
        view.reset(400, 300, listOf(device, toilet))
        view.measure(View.MeasureSpec.makeMeasureSpec(1640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.initPosition(arrayListOf(
            ElementInfo(device.id, device.type, 6f, 6f, 0f, ElementPositionInfo(10f, 6f, deviceAngle, false)),
            ElementInfo(toilet.id, toilet.type, 4f, 6f, 0f, ElementPositionInfo(0f, 0f, 0f, true)),
        ))
        view.setActionCallBack(object : NBTC2SetUpPositionDiagramView.ActionCallback {
            override fun changeElementPosition(element: DiagramElement, oldLeftDis: Float?, oldBottomDis: Float?,
                                               minLeftDis: Float?, maxLeftDis: Float?, minBottomDis: Float?, maxBottomDis: Float?) {
                tapped = element
                tappedAt = oldLeftDis to oldBottomDis
            }
            override fun changeFinish(list: MutableList<NBTC2SetUpPositionDiagramView.RoomElementInfo>) {}
            override fun delete(element: DiagramElement) {}
        })
        return view
    }

    @Test
    fun theRadarsDistancesFromTheWallsFollowItsTurn() {
        // facing up: from its centre to the bottom wall and to the right wall
        room(0f).diagramPositionResult()!!.let {
            assertEquals(1, it.deviceWallType)
            assertEquals(21f, it.deviceWallDistance!!, 0.1f)
            assertEquals(27f, it.deviceVerticalDistance!!, 0.1f)
            assertEquals(40f, it.toiletLength!!, 0.01f)
            assertEquals(30f, it.toiletWidth!!, 0.01f)
        }
        // turned a quarter: to the left wall and to the bottom wall
        room(90f).diagramPositionResult()!!.let {
            assertEquals(2, it.deviceWallType)
            assertEquals(13f, it.deviceWallDistance!!, 0.1f)
            assertEquals(21f, it.deviceVerticalDistance!!, 0.1f)
        }
    }

    @Test
    fun aShallowerRoomPushesTheRadarUpToItsBottomWallNotOverIt() {
        val view = room(0f)
        // the room is made 1 m deep: the radar (60 cm, its top 60 cm from the top wall) no longer fits and is pushed up
        view.reset(400, 100, listOf(device, toilet))
        view.measure(View.MeasureSpec.makeMeasureSpec(1640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // it stands on the bottom wall: its centre 30 cm above it
        assertEquals(3f, view.diagramPositionResult()!!.deviceWallDistance!!, 0.1f)
    }

    @Test
    fun theToiletIsLeftOutOfTheRadarsViewAsAnAreaAroundItsCentre() {
        val result = room(0f).diagramPositionResult()!!
        val area = result.shieldAreaList!!.single()
        // the radar's centre is (13, 9) dm from the top left corner; the toilet (4 × 6) stands at the top wall's left end
        assertEquals(listOf(3, 9, 9, 13), listOf(area.xStart, area.xStop, area.yStart, area.yStop))
    }

    @Test
    fun aTapPicksTheThingUnderTheFingerAndTellsItsDistances() {
        val view = room(0f)
        val ratio = view.getRatio()
        // on the radar's centre: 130 cm from the left wall, 210 cm above the bottom wall
        tap(view, view.roomLeft() + 130 * ratio, view.roomTop() + 90 * ratio)
        assertSame(device, tapped)
        assertEquals(130f, tappedAt!!.first!!, 1f)
        assertEquals(210f, tappedAt!!.second!!, 1f)
        // on the toilet, which stands against the top wall: only its distance along the wall is free
        tapped = null
        tap(view, view.roomLeft() + 20 * ratio, view.roomTop() + 30 * ratio)
        assertSame(toilet, tapped)
        assertEquals(0f, tappedAt!!.first!!, 1f)
        assertNull(tappedAt!!.second)
        // on the empty floor
        tapped = null
        tap(view, view.roomLeft() + 300 * ratio, view.roomTop() + 250 * ratio)
        assertNull(tapped)
    }

    private fun tap(view: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // the single tap is confirmed once no second tap can follow
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
