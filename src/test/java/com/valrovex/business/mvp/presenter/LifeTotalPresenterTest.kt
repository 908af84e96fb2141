package com.valrovex.business.mvp.presenter

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData
import com.valrovex.support.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A day's life-statistics details, as the guard record and the reports show them under a statistic. */
@RunWith(RobolectricTestRunner::class)
class LifeTotalPresenterTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val details = LinearLayout(activity).also { activity.setContentView(it) }
    private val time = 1_700_000_000L

    private fun day(json: String) = listOf(Gson().fromJson(json, LifeStatisticsReqData.BodyBean::class.java))

    @Test
    fun aDayWithTemperatureAndBreathShowsBoth() {
        LifeTotalPresenter().setDetailData(day("""{"bodyTemperature":{"maxBodyTemperature":"36.8","minBodyTemperature":"36.5",
            "bodyTemperatureRecordList":[{"bodyTemperature":"36.5","recordTime":"$time","isAutomatic":1}]},
            "breatheRate":{"breatheRateRecordList":[{"breatheRate":16,"recordTime":$time}]}}"""), 8, activity, details, 0)
        val texts = AppRun.texts(details)
        assertTrue("$texts", texts.any { it.startsWith("最高体温：36.8℃") })
        assertTrue("$texts", texts.any { it.startsWith("最高呼吸") })
    }

    @Test
    fun theOutOfHomeDetailsShownAgainAreNotRepeated() {
        val out = day("""{"outRoomRecordList":[{"startTime":$time,"endTime":${time + 3600},"durationTime":3600,"showType":1}]}""")
        LifeTotalPresenter().setDetailData(out, 4, activity, details, 0)
        LifeTotalPresenter().setDetailData(out, 4, activity, details, 0)
        assertEquals(1, AppRun.texts(details).count { it.startsWith("离家总时长") })
    }
}
