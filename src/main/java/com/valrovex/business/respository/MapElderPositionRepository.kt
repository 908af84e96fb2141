/*
 * Fetches one care object's movement track for a whole calendar day. The repository builds its
 * Retrofit service once, at construction. Each call turns the given date into a start and an end
 * epoch-second bound for that local day. If the service was never built, it shows a network toast
 * and returns null.
 */
package com.valrovex.business.respository

import com.valrovex.appbase.bean.reqbean.BaseDataT
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.api.MapElderPositionApi
import com.valrovex.business.base.bean.normal.MapElderTrackInfo
import java.util.Calendar
import java.util.Date

class MapElderPositionRepository {

    private val netWork = RetrofitServiceBuilder.Builder(MapElderPositionApi::class.java).create().createService<MapElderPositionApi>()

    /**
     * The time of day in the input is ignored; a 15:30 date gives that day's local midnight as the
     * start and a bound 86399 seconds later as the end.
     */
    suspend fun requestMovePositionByDate(careObjectId: String?, date: Date?): BaseReqDataT<BaseDataT<MapElderTrackInfo>>? {
        val startCalendar = Calendar.getInstance()
        startCalendar.time = date
        val endCalendar = Calendar.getInstance()
        endCalendar.time = date
        startCalendar[Calendar.HOUR_OF_DAY] = 0
        startCalendar[Calendar.MINUTE] = 0
        startCalendar[Calendar.SECOND] = 0
        startCalendar[Calendar.MILLISECOND] = 0
        // The end milliseconds are left as they are, because the division by 1000 below drops them
        // anyway.
        endCalendar[Calendar.HOUR_OF_DAY] = 23
        endCalendar[Calendar.MINUTE] = 59
        endCalendar[Calendar.SECOND] = 59

        // 查询当天 00:00:00 到 23:59:59 的轨迹，时间以秒为单位
        return if(netWork != null) netWork.movePositionByDate(careObjectId, startCalendar.time.time / 1000, endCalendar.time.time / 1000)
            else kotlin.run {
                // A null return, after the disconnected toast, is the only failure signal the
                // caller gets here.
                ToastUtil.netWorkDisConnected()
                null
        }

    }

}
