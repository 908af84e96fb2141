/*
 * Builds per-day movement tracks for one care object and caches them. getPositionsByDate returns a
 * cold flow. A cached day is emitted directly. Otherwise the day string is parsed with dft, the
 * repository is queried with careObjectId, and the raw points are densified twice: first by time
 * gap, then up to about twenty points. The result is split into map coordinates and point records.
 * Successful results are kept in positionMaps under the date string, so careObjectId must be set
 * before the first request, and days built earlier stay cached if it changes.
 */
package com.valrovex.business.viewmodel

import androidx.lifecycle.ViewModel

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.MapElderTrackInfo
import com.valrovex.business.respository.MapElderPositionRepository

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import kotlin.math.roundToInt

class MapTrackDynamicViewModel : ViewModel() {

    /**
     * Sent to the repository on every uncached request; the empty default is sent as is if it is
     * never assigned.
     */
    var careObjectId: String = ""


    /**
     * @param date 日期
     * @param amapList 地图坐标
     * @param infoList 坐标信息
     */
    class MapElderTrackPair(
        val date: String,
        val amapList: List<LatLng>? = null,
        val infoList: List<MapElderTrackInfo>? = null
    )

    /**
     * Holds built tracks under the exact date string passed in; only successful results are
     * stored, so a failed day is requested again on the next call.
     */
    val positionMaps = HashMap<String, MapElderTrackPair>()


    /**
     * Parses the requested day string in getPositionsByDate; the other two formats are not used by
     * the code here.
     */
    var dft = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    var dateShowFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    var dft3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /**
     * Midnight 29 days before today; together with endDate this spans 30 calendar days including
     * today.
     */
    val startDate: Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -29)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Last millisecond of today, so any time today falls on or before it.
     */
    val endDate: Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }


    /**
     * Created on first use; anchor 0.5, 0.9 places the coordinate at the icon's horizontal center,
     * 90% of the way down.
     */
    val startMarker by lazy {
        MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_position_start))
            .anchor(0.5f, 0.9f)
    }

    /**
     * Anchored at a quarter of the icon's width and 85% of its height.
     */
    val endMarker by lazy {
        MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_position_end))
            .anchor(0.25f, 0.85f)
    }

    /**
     * Compares only the year, month and day-of-month fields, each read in its own calendar's time
     * zone, so hours are ignored.
     */
    fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(
            Calendar.MONTH
        ) && calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE)
    }


    /**
     * Emits exactly one Result each time it is collected, either the cached pair, a newly built
     * pair, or a failure.
     */
    fun getPositionsByDate(dateStr: String): Flow<Result<MapElderTrackPair>> = flow<Result<MapElderTrackPair>> {
        if (positionMaps.containsKey(dateStr)) {
            positionMaps[dateStr]?.let {
                emit(Result.success(it))
            }
        } else {
            dft.parse(dateStr)?.let {
                // A null response fails the status check below and emits a failure with a null
                // message.
                MapElderPositionRepository().requestMovePositionByDate(careObjectId, it).run {
                    // Both 200 and 203 count as success; the body's data with null entries removed
                    // becomes the raw point list, or an empty list if data is missing.
                    if (this?.status == NetWorkConfig.CODE_200 || this?.status == NetWorkConfig.CODE_203) {
                        val infoOriList: MutableList<MapElderTrackInfo> =
                            this?.body?.data?.filterNotNull()?.toMutableList() ?: mutableListOf()
                        val listInfo = mutableListOf<MapElderTrackInfo>()

                        // Time span per inserted point: the gap between consecutive recordTime
                        // values divided by this gives fillNum.
                        val minSpace = 600f

                        //如果只有1个点位，那么再添加一个点位以绘制marker和地图
                        if (infoOriList.size == 1) {
                            // With the duplicate, the loop below runs once and the track has both
                            // a start and an end point.
                            infoOriList.add(infoOriList.first())
                        }
                        //infoOriList的扩充：按照记录时间间隔插入点位
                        for (i in 0 until infoOriList.size - 1) {
                            // Every raw point must have a recordTime; a null one throws and ends
                            // the flow with that exception.
                            val recordTime = infoOriList[i].recordTime!!
                            val recordTimeNext = infoOriList[i + 1].recordTime!!
                            // Example: a gap of 1800 gives 3, and a gap of 200 gives 0 because
                            // 0.33 rounds down.
                            val fillNum =
                                ((recordTimeNext - recordTime) / minSpace).roundToInt() // 四舍五入取整
                            if (i == 0) {
                                listInfo.add(infoOriList[i])
                            }

                            // Stationary segment: fillNum minus one copies of the position are
                            // inserted, e.g. fillNum 3 adds 2 copies, and fillNum 0 or 1 adds
                            // none.
                            if (infoOriList[i].lat == infoOriList[i + 1].lat && infoOriList[i].lng == infoOriList[i + 1].lng) {
                                if (fillNum > 1) {
                                    for (j in 1 until fillNum) {
                                        listInfo.add(
                                            MapElderTrackInfo(
                                                lat = "${infoOriList[i].lat}",
                                                lng = "${infoOriList[i].lng}"
                                            )
                                        )
                                    }
                                }
                            } else {
                                // Moving segment with a long gap: points at j/fillNum of the way
                                // are inserted for j from 1 to fillNum - 1, e.g. fillNum 5 adds 4
                                // points at 20%, 40%, 60% and 80%. A missing coordinate counts as
                                // 0.0.
                                if (fillNum > 3) {
                                    val latInterval =
                                        ((infoOriList[i + 1].lat?.toDouble()
                                            ?: 0.0) - (infoOriList[i].lat?.toDouble()
                                            ?: 0.0)) / fillNum
                                    val lngInterval =
                                        ((infoOriList[i + 1].lng?.toDouble()
                                            ?: 0.0) - (infoOriList[i].lng?.toDouble()
                                            ?: 0.0)) / fillNum
                                    for (j in 1 until fillNum) {
                                        listInfo.add(
                                            MapElderTrackInfo(
                                                lat = "${(infoOriList[i].lat?.toDouble() ?: 0.0) + j * latInterval}",
                                                lng = "${(infoOriList[i].lng?.toDouble() ?: 0.0) + j * lngInterval}"
                                            )
                                        )
                                    }
                                } else {
                                    // A shorter moving gap always gets exactly three points, at
                                    // 25%, 50% and 75% of the way.
                                    val latInterval =
                                        ((infoOriList[i + 1].lat?.toDouble()
                                            ?: 0.0) - (infoOriList[i].lat?.toDouble()
                                            ?: 0.0)) / 4
                                    val lngInterval =
                                        ((infoOriList[i + 1].lng?.toDouble()
                                            ?: 0.0) - (infoOriList[i].lng?.toDouble()
                                            ?: 0.0)) / 4
                                    for (j in 1..3) {
                                        listInfo.add(
                                            MapElderTrackInfo(
                                                lat = "${(infoOriList[i].lat?.toDouble() ?: 0.0) + j * latInterval}",
                                                lng = "${(infoOriList[i].lng?.toDouble() ?: 0.0) + j * lngInterval}"
                                            )
                                        )
                                    }
                                }
                            }
                            // Each segment ends with its real end point, so every raw point
                            // appears in order in listInfo.
                            listInfo.add(infoOriList[i + 1])
                        }

                        val linestringOptions = mutableListOf<MapElderTrackInfo>()
                        val positions = mutableListOf<LatLng>()
                        //listInfo的扩充：按照指定数量插入点位 用以绘制轨迹移动marker点和地图绘制
                        val lineNum = 20
                        //infoOriList 非空，且填入的坐标点个数小于lineNum，则进行填充
                        if (infoOriList.isNotEmpty() && listInfo.size < lineNum) {
                            //计算需要填充的点位个数
                            var infoFillNum =
                                lineNum / listInfo.size + (if (lineNum % listInfo.size > 0) 1 else 0) - 1
                            // infoFillNum is ceil(20 / size) - 1, e.g. 6 points give 20/6 = 3,
                            // plus 1 for the remainder, minus 1 = 3. The isNotEmpty check means
                            // listInfo has at least two points here, so size is never zero.
                            if (infoFillNum > 0) {
                                val listInfoTemp = mutableListOf<MapElderTrackInfo>()
                                listInfoTemp.addAll(listInfo)
                                listInfo.clear()
                                // Each segment is split into infoFillNum + 1 steps, and points at
                                // offsets j/(infoFillNum + 1) for j from 1 to infoFillNum are added before
                                // the segment's end point. With 6 points and 3 per segment, the
                                // list grows to 1 + 5 × 4 = 21.
                                for (i in 0 until listInfoTemp.size - 1) {
                                    if (i == 0) {
                                        listInfo.add(listInfoTemp[i])
                                    }
                                    val latInterval =
                                        ((listInfoTemp[i + 1].lat?.toDouble()
                                            ?: 0.0) - (listInfoTemp[i].lat?.toDouble()
                                            ?: 0.0)) / (infoFillNum + 1)
                                    val lngInterval =
                                        ((listInfoTemp[i + 1].lng?.toDouble()
                                            ?: 0.0) - (listInfoTemp[i].lng?.toDouble()
                                            ?: 0.0)) / (infoFillNum + 1)
                                    for (j in 1..infoFillNum) {
                                        listInfo.add(
                                            MapElderTrackInfo(
                                                lat = "${(listInfoTemp[i].lat?.toDouble() ?: 0.0) + j * latInterval}",
                                                lng = "${(listInfoTemp[i].lng?.toDouble() ?: 0.0) + j * lngInterval}"
                                            )
                                        )
                                    }
                                    listInfo.add(listInfoTemp[i + 1])
                                }
                            }
                        }

                        // Points whose lat or lng does not parse as a double are dropped from both
                        // lists together, so amapList and infoList stay index-aligned.
                        listInfo.forEach {
                            //将InfoList数据坐标点转换为LatLng对象
                            val lat = it.lat?.toDoubleOrNull()
                            val lng = it.lng?.toDoubleOrNull()
                            if (lat != null && lng != null) {
                                //用以绘制地图上的点点
                                linestringOptions.add(it)
                                //用以绘制轨迹上移动变化的点点
                                positions.add(LatLng(lat, lng))
                            }
                        }
                        val pair = MapElderTrackPair(
                            dateStr,
                            positions,
                            linestringOptions
                        )
                        // Only this success path writes to the cache.
                        positionMaps[dateStr] = pair
                        emit(
                            Result.success(
                                pair
                            )
                        )
                    } else {
                        // Any other status emits a failure carrying the server message, and
                        // nothing is cached.
                        emit(
                            Result.failure(
                                Exception(
                                    this?.msg
                                )
                            )
                        )
                    }
                }
            } ?: emit(Result.failure(Exception("时间格式不正确")))
        }
    }


}
