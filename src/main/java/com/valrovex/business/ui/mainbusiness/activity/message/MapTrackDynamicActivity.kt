/*
 * Shows one elder's location track for a single chosen day on an AMap map and plays it back by
 * moving an avatar marker along the recorded points. Each day's data comes from the view model as
 * a flow. refreshMap draws the start and end markers, the polyline and the moving marker. Playback
 * then runs in short two-point segments: the move listener advances the seek bar, and the seek bar
 * listener loads the next segment and starts it. The fields mEndIndex, currentMoveStatus,
 * playStatus and currentSpeed are shared by the map, the play button, the speed label and the date
 * arrows.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.MapElderTrackInfo
import com.valrovex.business.base.tool.utils.PicassoUtil
import com.valrovex.business.databinding.ActivityMapTrackDynamicBinding
import com.valrovex.business.databinding.LayoutPosElderAvatarBinding
import com.valrovex.business.viewmodel.MapTrackDynamicViewModel
import com.valrovex.business.viewmodel.MapTrackDynamicViewModel.MapElderTrackPair
import com.valrovex.thirdparty.amap.utils.MarkerProxy
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Playback state lives in mutable fields rather than the view model. The move listeners, the seek
 * bar listener and the click handlers all read and write the same currentMoveStatus, mEndIndex and
 * smoothOverlay.
 */
class MapTrackDynamicActivity : BaseActivity() {
    private lateinit var mBinding: ActivityMapTrackDynamicBinding
    val viewModel: MapTrackDynamicViewModel by viewModels()
    /**
     * Number of points each playback segment advances. nextStepIndex adds it, so with 1 every
     * segment spans exactly two consecutive points.
     */
    private var mStep = 1
    /**
     * Exclusive end index into trackInfo.amapList of the segment currently loaded into the
     * overlay. When it equals the list size, the last segment has been played.
     */
    private var mEndIndex = 1
    private var currentIndex=0 // 当前位置的角标
    /**
     * Created anew in refreshMap for every loaded day and destroyed in resetMapInfo, so it is null
     * before the first load.
     */
    var smoothOverlay: MovingPointOverlay? = null
    /**
     * Holds the loaded day's data. amapList (map points) and infoList (time and address) are
     * indexed in parallel by the playback code.
     */
    var trackInfo: MapElderTrackPair? = null
    val MAX_SPEED=4 // 最大速度
    val MIN_SPEED=1 // 最小速度
    var currentPlyLine: Polyline? = null
    var currentMoveStatus = MoveMarkState.START_STATE
    /**
     * Milliseconds one segment takes at speed 1; it is divided by the current speed, so speed 4
     * gives 25 ms per segment.
     */
    var playtimeOneSpace=100
    /**
     * True while the marker is moving. The observer in initObserve turns this into the stop or
     * play icon and label.
     */
    val playStatus = MutableLiveData(false)
    /**
     * Cycles 1, 2, 4 through nextSpeed. It is read as a divisor every time a segment duration is
     * set.
     */
    val currentSpeed = MutableLiveData<Int?>(1)
    /**
     * Updated only after a day's data has arrived, so it always names the day currently drawn on
     * the map.
     */
    val calendarChoose = MutableLiveData(Calendar.getInstance())
    companion object {
        //长者id
        val KEY_CAREOBJECTID = "careObjectId"
        //长者头像
        val KEY_ELDER_AVATAR = "avatar"
        //性别
        val KEY_ELDER_GENDER = "gender"


        // With an empty id it only shows a toast and starts nothing. initView additionally
        // finishes the activity if the extra is null or empty.
        fun startActivity(
            context: Context,
            careObjectId: String,
            avatar: String,
            gender: String?
        ) {
            if (careObjectId.isEmpty()) {
                ToastUtil.shortShow("长者id不能为空")
                return
            }
            val intent = Intent(context, MapTrackDynamicActivity::class.java).apply {
                putExtra(KEY_CAREOBJECTID, careObjectId)
                putExtra(KEY_ELDER_AVATAR, avatar)
                putExtra(KEY_ELDER_GENDER, gender)
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
            // Android.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this@MapTrackDynamicActivity,
            ContextCompat.getColor(context, R.color.bottomblue)
        )
        mBinding = ActivityMapTrackDynamicBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        SpUtils.preferencesEdit.putBoolean("mapTipFirstShow", false)
        // MapView must receive onCreate before initView touches its map, because initAMap and
        // refreshMap all use mapView.map.
        mBinding.mapView.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val careObjectId = intent.getStringExtra(KEY_CAREOBJECTID)
        if (careObjectId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.careObjectId = careObjectId
        val gender = intent.getStringExtra(KEY_ELDER_GENDER)
        val avatarPath = intent.getStringExtra(KEY_ELDER_AVATAR)
        // Loads the photo into the offscreen avatar layout, whose view bf later turns into the
        // moving marker's bitmap. gender falls back to 0 when it is missing or not a number.
        PicassoUtil.setDefaulAvatar(
            this@MapTrackDynamicActivity,
            BaseApi.IMAGE_MAIN_API + avatarPath, avatar.userimage, gender?.toIntOrNull() ?: 0
        )
        avatar.headBack.setColorFilter(Color.WHITE)
        // The tip bar stays hidden once the close button has stored MAP_TRACK_TIP as true.
        mBinding.llTip.visibility =
            if (SputilForNyrc.getBoolean("MAP_TRACK_TIP")) View.GONE else View.VISIBLE
        initToolBar()
        initAMap()
        initEvent()
        initObserve()
        // The first load is always today's date.
        showMapBuyDate(Calendar.getInstance())
    }

    /**
     * Fetches and draws the track for the given day. The calendar value is posted only after
     * refreshMap succeeds, so if the flow throws, the previous day stays selected and the error is
     * only printed.
     */
    private fun showMapBuyDate(choose: Calendar) {
        lifecycleScope.launch {
            viewModel.getPositionsByDate(viewModel.dft.format(choose.time))
                .onStart {
                    showLoadingStart()
                }.onCompletion {
                    DialogLoadingUtils.cancel()
                }.catch {
                    showErrorToast(it)
                }.collectLatest {
                    onMapTrackResult(it, choose)
                }
        }
    }

    private fun initObserve(){
        playStatus.observe(this){
            if(it){
                mBinding.ivStatus.setImageResource(R.mipmap.icon_map_dynamic_stop)
                mBinding.tvStatus.text="停止"
            }else{
                mBinding.ivStatus.setImageResource(R.mipmap.icon_map_dynamic_start)
                mBinding.tvStatus.text="播放"
            }
        }
        currentSpeed.observe(this){
            mBinding.tvSpeed.text="速度\uFF38$it"
        }
        // Greys out the left arrow when the shown day is the view model's startDate and the right
        // arrow when it is endDate, then shows the day in dateShowFormat. Any exception is
        // swallowed.
        calendarChoose.observe(this){
            try {
                if (it == null) return@observe
                if (viewModel.isSameDay(it, viewModel.startDate)) {
                    mBinding.ivCalenderLeft
                        .setColorFilter(resources.getColor(R.color.lightgray))
                } else {
                    mBinding.ivCalenderLeft
                        .setColorFilter(resources.getColor(R.color.black))
                }
                if (viewModel.isSameDay(it, viewModel.endDate)) {
                    mBinding.ivCalenderRight
                        .setColorFilter(resources.getColor(R.color.lightgray))
                } else {
                    mBinding.ivCalenderRight
                        .setColorFilter(resources.getColor(R.color.black))
                }
                mBinding.tvCalender.text = viewModel.dateShowFormat.format(it.time)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Hides the zoom, scale and compass controls and shifts the logo 170 px right.
     */
    private fun initAMap(){
        mBinding.mapView.map.apply {
            uiSettings.setLogoLeftMargin(170)
            uiSettings.isZoomControlsEnabled=false
            uiSettings.isScaleControlsEnabled=false
            uiSettings.isCompassEnabled=false
            // Every camera change resets the moving marker's rotation to 0, so the avatar stays
            // upright while the user pans or zooms.
            addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(p0: CameraPosition?) {
                    if(smoothOverlay!=null){
                        smoothOverlay!!.setRotate(0f)
                    }
                }

                override fun onCameraChangeFinish(p0: CameraPosition?) {

                }
            })

        }
    }

    private fun initEvent(){
        mBinding.ivTipClose.clickWithTrigger {
            mBinding.llTip.visibility=View.GONE
            SputilForNyrc.putBoolean("MAP_TRACK_TIP",true)

        }
        mBinding.tvCalender.clickWithTrigger{
            movePause()
            showCalendarChooseDialog()
        }
        // Steps back one day unless the shown day is already before or on startDate. Days are
        // compared through the dft string so that the time of day is ignored.
        mBinding.ivCalenderLeft.clickWithTrigger{
            val current = calendarChoose.value ?: return@clickWithTrigger
            if (current < viewModel.startDate) {
                return@clickWithTrigger // 超出可选范围
            }
            if (viewModel.dft.format(current.time) == viewModel.dft.format(viewModel.startDate.time)) {
                return@clickWithTrigger // 已经是第一天
            }
            // A clone is changed so that calendarChoose's value is left untouched until the new
            // day has actually loaded.
            val calender: Calendar = current.clone() as Calendar
            calender.add(Calendar.DAY_OF_YEAR, -1)
            chooseCalendar(calender)
        }
        // Mirror of the left arrow: it steps forward one day unless the shown day is already past
        // or on endDate. Exceptions are swallowed.
        mBinding.ivCalenderRight.clickWithTrigger{
            try {
                val current = calendarChoose.value ?: return@clickWithTrigger
                if (current > viewModel.endDate) {
                    return@clickWithTrigger // 超出可选范围
                }
                if (viewModel.dft.format(current.time) == viewModel.dft.format(viewModel.endDate.time)) {
                    return@clickWithTrigger // 已经是最后一天
                }
                val calender: Calendar = current.clone() as Calendar
                calender.add(Calendar.DAY_OF_YEAR, 1)
                chooseCalendar(calender)
            } catch (e: Exception) {

            }
        }
        mBinding.ivStatus.clickWithTrigger{
            Log.e("currentMoveStatus",currentMoveStatus.toString())
            // Play-button state machine: START and STOP restart from the first point, MOVE pauses
            // the overlay, and PAUSE resumes the current segment where it stopped.
            when (currentMoveStatus) {
                MoveMarkState.START_STATE -> {
                    replay()
                }
                MoveMarkState.MOVE_STATE -> {
                    smoothOverlay?.apply {
                        stopMove()
                        currentMoveStatus = MoveMarkState.PAUSE_STATE
                        playStatus.value = false
                    }
                }
                MoveMarkState.PAUSE_STATE -> {
                    smoothOverlay?.apply {
                        startSmoothMove()
                        currentMoveStatus = MoveMarkState.MOVE_STATE
                        playStatus.value = true
                    }
                }
                MoveMarkState.STOP_STATE -> {
                    replay()
                }
                else -> {}
            }
        }
        // Only changes the speed value; the new divisor takes effect when the next segment's
        // duration is set in the seek bar listener or replay.
        mBinding.tvSpeed.clickWithTrigger{
            val intValue = currentSpeed.value ?: 1
            currentSpeed.value =  nextSpeed(intValue)
            mBinding.mSeekBar.setProgress(mBinding.mSeekBar.progress)
        }
    }
    /**
     * Restarts playback from the first segment, points 0 and 1. With no points it only shows the
     * empty time and address texts.
     */
    private fun replay() {
        smoothOverlay?.apply {
            val amapList = trackInfo?.amapList
            if (amapList.isNullOrEmpty()) {
                showPositionInfo(null)
                return
            }
            setTotalDuration(this, playtimeOneSpace/(currentSpeed.value ?: 0))
            // Progress 0 is ignored by initSeekBar's listener, so this reset does not itself load
            // a segment. The first move callback then raises progress to 1, which loads points 1
            // and 2.
            mBinding.mSeekBar.setProgress(0)
            // Index 2 equals nextStepIndex(1) with mStep 1, the same first-segment end that
            // resetMapInfo sets. A day with one point ends the segment at 1.
            mEndIndex = minOf(2, amapList.size)
            setPosition(amapList[0])
            setPoints(amapList.subList(0, mEndIndex).toMutableList())
            resetIndex()
            currentMoveStatus = MoveMarkState.MOVE_STATE
            playStatus.value = true
            startSmoothMove()
        }
    }

    /**
     * Whole-track variant of replay: all points are set at once, and the duration comes from the
     * day's time span instead of a per-segment constant.
     */
    private fun replayWholeTrack(){
        smoothOverlay?.apply {
            val amapList = trackInfo?.amapList
            if (amapList.isNullOrEmpty()) {
                showPositionInfo(null)
                return
            }
            // For example, a span of 3 hours gives 3000 ms; at speed 2 that becomes 1500 ms for
            // the whole track.
            val totalMoveTime = getTotalMoveTime(trackInfo?.infoList)
            setTotalDuration(this, totalMoveTime/(currentSpeed.value ?: 0))
            currentIndex=0
            setPosition(amapList[0])
            setPoints(amapList)
            showPositionInfo(trackInfo?.infoList?.get(0))
            resetIndex()
            currentMoveStatus = MoveMarkState.MOVE_STATE
            showPositionInfo(trackInfo?.infoList?.getOrNull(0))
            playStatus.value = true
            startSmoothMove()
        }
    }
    /**
     * Turns the time span between the first and last recordTime into a playback length in
     * milliseconds. The span is divided by 7200 and rounded up, with a floor of 2. A span of 10000
     * s gives 1 plus a remainder, so 2, so 2000 ms. A span of 20000 s gives 2 plus a remainder, so
     * 3000 ms. An empty list or a missing time gives 0.
     */
    private fun getTotalMoveTime(infoList: List<MapElderTrackInfo>?): Int {
        if(infoList.isNullOrEmpty()){
            return 0
        }
        val leftTime=infoList.get(0).recordTime?:return 0
        val rightTime=infoList.get(infoList.size-1).recordTime?:return 0
        val chaTime=rightTime-leftTime
        // 每 7200 秒的轨迹折算为 1 秒的播放时长，最少 2 秒
        if (chaTime / 7200 < 0L) return 0
        var mill=chaTime / 7200 +
                if (chaTime % 7200 > 0) 1 else 0
        if(mill<2L) mill=2
        return mill.toInt()*1000
    }

    /**
     * Whole-track variant of refreshMap. It draws the same markers and line but hands every point
     * to one overlay, and the move listener follows the overlay's own index instead of loading
     * segments.
     */
    private fun refreshMapWholeTrack(data: MapElderTrackPair) {
        moveFinish()
        trackInfo = data
        Log.e("refreshMap:","${trackInfo?.date} ${trackInfo?.amapList.toString()}")
        val map = mBinding.mapView.map
        map.clear()
        map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {
                if(smoothOverlay!=null){
                    smoothOverlay!!.setRotate(0f)
                }
            }

            override fun onCameraChangeFinish(p0: CameraPosition?) {

            }
        })
        // The old overlay is destroyed after map.clear() so that its animation no longer drives
        // the removed marker.
        smoothOverlay?.destroy()
        mEndIndex = nextStepIndex(1)
        val amapList = trackInfo?.amapList
        if(!amapList.isNullOrEmpty()){
            val bounds = LatLngBounds.builder()
            for (i in amapList) {
                bounds.include(i)
            }
            map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds.build(),
                    150
                )
            )
            val start = amapList[0]
            val end = amapList.get(amapList.size-1)
            map.addMarker(
                viewModel.endMarker
                    .position(end)
            )
            map.addMarker(
                viewModel.startMarker
                    .position(start)
            )
            currentPlyLine =
                map.addPolyline(
                    PolylineOptions()
                        .addAll(amapList)
                        .width(
                            resources.getDimension(R.dimen.dp_4)
                        )
                        .color(Color.parseColor("#0BA1E9"))
                )
            // The flat marker uses the avatar bitmap bf. The anchor sits horizontally centred near
            // the bitmap's bottom edge, so that point of the image rests on the track point.
            val marker = map.addMarker(
                MarkerOptions()
                    .setFlat(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(bf))
                    .anchor(0.5f, 0.935f)
                    .position(amapList[0])
            )
            showPositionInfo(trackInfo?.infoList?.getOrNull(0))
            currentMoveStatus=MoveMarkState.START_STATE
            val proxy=MarkerProxy(map,marker)
            val movingPointOverlay=MovingPointOverlay(map,proxy)
            smoothOverlay = movingPointOverlay
            currentIndex=0
            // Falls back to speed 1 when the speed is null, so the division here cannot be by
            // zero.
            setTotalDuration(movingPointOverlay, getTotalMoveTime(trackInfo?.infoList) / (currentSpeed.value ?: 1))
            movingPointOverlay.setPoints(amapList)
            movingPointOverlay.setPosition(amapList[0])
            movingPointOverlay.resetIndex()
            // The callback is marshalled to the UI thread with runOnUiThread before any view is
            // touched.
            movingPointOverlay.setMoveListener { distanceLeft ->
                val index = smoothOverlay?.getIndex()
                runOnUiThread(Runnable {
                    val pointIndex: Int
                    // When the overlay reports no valid index, the index is estimated by counting
                    // callbacks from currentIndex.
                    if (index != null && index >= 0) {
                        pointIndex = index
                        currentIndex = pointIndex
                    } else {
                        pointIndex = currentIndex
                        currentIndex = pointIndex + 1
                    }
                    showPositionInfo(trackInfo?.infoList?.get(pointIndex))
                    // At zero remaining distance the seek bar is pinned to its end, playback is
                    // marked STOP, and the camera is fitted to the whole track again.
                    if (distanceLeft == 0.0) {
                        //如果播放完需要，会复位到开头，为了界面的合理性，就不复位了，直接停留在最后
                        // 到终点时，需要控制播放按钮
                        mBinding.mSeekBar.setProgress(mBinding.mSeekBar.max)
                        moveFinish()
                        mBinding.mapView.map.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds.build(),
                                150
                            )
                        )
                    } else {
                        mBinding.mSeekBar.setProgress(pointIndex)
                        movingPointOverlay.getPosition()
                    }
                })
            }
        } else {
            showPositionInfo(null)
        }
        initSeekBarWholeTrack()
    }

    /**
     * Per-segment playback setup for a newly loaded day. It clears the old drawing, draws the
     * start and end markers, the polyline and the avatar marker, and then loads only the first
     * segment, points 0 and 1. After that it is driven by initSeekBar. With an empty point list
     * nothing is drawn, and the seek bar is still reset.
     */
    internal fun refreshMap(data: MapElderTrackPair?) {
        moveFinish()
        trackInfo = data
        Log.e("refreshMap:","${trackInfo?.date} ${trackInfo?.amapList.toString()}")
        // trackInfo is assigned first so that resetMapInfo shows the new day's first point, not
        // the previous day's.
        resetMapInfo()
        val map = mBinding.mapView.map
        val amapList = trackInfo?.amapList
        if(!amapList.isNullOrEmpty()){
            // Fits the camera to every point with 150 px padding.
            val bounds = LatLngBounds.builder()
            for (i in amapList) {
                bounds.include(i)
            }
            map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds.build(),
                    150
                )
            )
            val start = amapList[0]
            val end = amapList.get(amapList.size-1)
            map.addMarker(
                viewModel.endMarker
                    .position(end)
            )
            map.addMarker(
                viewModel.startMarker
                    .position(start)
            )
            currentPlyLine =
                map.addPolyline(
                    PolylineOptions()
                        .addAll(amapList)
                        .width(
                            resources.getDimension(R.dimen.dp_4)
                        )
                        .color(Color.parseColor("#0BA1E9"))
                )
            val marker = map.addMarker(
                MarkerOptions()
                    .setFlat(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(bf))
                    .anchor(0.5f, 0.935f)
                    .position(amapList[0])
            )
            // START_STATE makes the first play press call replay, which restarts from point 0.
            currentMoveStatus=MoveMarkState.START_STATE
            val proxy=MarkerProxy(map,marker)
            val movingPointOverlay=MovingPointOverlay(map,proxy)
            smoothOverlay = movingPointOverlay
            // Falls back to speed 1 when the speed is null, so the division here cannot be by
            // zero.
            setTotalDuration(movingPointOverlay, playtimeOneSpace / (currentSpeed.value ?: 1))
            // Example: with mEndIndex 2 this subList holds points 0 and 1, and its copy becomes
            // the overlay's first segment.
            movingPointOverlay.setPoints(amapList.subList(0, minOf(mEndIndex, amapList.size)).toMutableList())
            movingPointOverlay.setPosition(amapList[0])
            mBinding.mSeekBar.setProgress(0)
            movingPointOverlay.resetIndex()
            // Shows the info of the current segment's end point, mEndIndex - 1, on every callback,
            // and then pushes the seek bar on by one. That progress change loads and starts the
            // next segment.
            movingPointOverlay.setMoveListener { distanceLeft ->
                runOnUiThread(Runnable {
                    showPositionInfo(trackInfo?.infoList?.get(mEndIndex - 1))
                    // Playback ends when the remaining distance is 0 and the segment's end is the
                    // last point. For 5 points that happens when mEndIndex is 5.
                    if (distanceLeft == 0.0) {
                        // 已走到整条轨迹的终点时结束播放
                        val sizeTmp=trackInfo?.amapList?.size ?: -1
                        if(sizeTmp==mEndIndex){
                            moveFinish()
                        }
                    }
                    mBinding.mSeekBar.setProgress(mBinding.mSeekBar.progress+1)
                })
            }
        }
        // Must run after trackInfo is set, because it sizes the seek bar from the new point list.
        initSeekBar()
    }

    /**
     * 重置地图信息
     */
    private fun resetMapInfo() {
        // Clears every marker and line from the previous day before anything new is drawn.
        mBinding.mapView.map.clear()
        smoothOverlay?.destroy()
        smoothOverlay = null
        // With mStep 1 this is 2, the exclusive end of the first segment.
        mEndIndex = nextStepIndex(1)
        showPositionInfo(trackInfo?.infoList?.getOrNull(0))
    }

    /**
     * 显示位置信息
     */
    private fun showPositionInfo(data: MapElderTrackInfo?) {
        // A null entry shows "无" for both fields. A missing time or address leaves that text as it
        // was. recordTime is in seconds and is scaled to milliseconds for Date. Exceptions are
        // swallowed.
        try {
            if (data == null) {
                mBinding.tvPositionTime.text = "时间：无"
                mBinding.tvPositionAddress.text = "地址：无"
            } else {
                data.recordTime?.let {
                    mBinding.tvPositionTime.text =
                        "时间：${viewModel.dft3.format(Date(it * 1000))}"
                }
                data.positionDesc?.let {
                    mBinding.tvPositionAddress.text =
                        "地址：${it}"
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Seek bar setup for the whole-track mode: progress is only set from refreshMapWholeTrack's move
     * listener, so the change callbacks do nothing.
     */
    private fun initSeekBarWholeTrack(){
        val mSeekBar = mBinding.mSeekBar
        val amapList = trackInfo?.amapList ?: return
        mSeekBar.setMax(amapList.size - 1)
        mSeekBar.setProgress(0)
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }
    /**
     * One progress step per point, so max is size - 1. The listener below is the engine of segment
     * playback: each progress value p, from the move listener or from a drag, plays the segment
     * from point p to point p + 1.
     */
    private fun initSeekBar() {
        val mSeekBar = mBinding.mSeekBar
        val amapList = trackInfo?.amapList ?: return
        mSeekBar.setMax(amapList.size - 1)
        mSeekBar.setProgress(0)
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                val currentPosition = progress
                // Progress 0 is skipped, so resetting the seek bar in replay or refreshMap does
                // not start a segment.
                if (currentPosition==0) {
                    return
                }
                val amapList = trackInfo?.amapList
                if (amapList.isNullOrEmpty()) {
                    return
                }
                // 判断之前处于播放结束的状态
                if (mEndIndex==amapList.size) {
                    moveFinish()// 将控制置为结束状态
                    return
                }
                // 恢复小车移动
                currentMoveStatus = MoveMarkState.MOVE_STATE
                // Example with 5 points: progress 3 gives mEndIndex 5 and plays points 3 and 4.
                // Progress 4 would give 6, which the range check below turns into moveFinish
                // instead of an out-of-range subList.
                mEndIndex = nextStepIndex(currentPosition+1) // endIndex加 1 步
                // 判断是否超出范围
                if (mEndIndex>(trackInfo?.amapList?.size?:0)) {
                    moveFinish()
                    return
                }
                // resetIndex is called before the new points are set, so the overlay starts the
                // segment from its first point. The duration is set again each time, so a speed
                // change applies from the next segment on.
                smoothOverlay?.apply {
                    resetIndex()
                    setPoints(amapList.subList(currentPosition, mEndIndex).toMutableList())
                    // 兼容性：反射修改默认
                    setTotalDuration(this, playtimeOneSpace / (currentSpeed.value ?: 1))
                    startSmoothMove()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * 显示日历选择框
     */
    private fun showCalendarChooseDialog() {
        // The picker only shows year, month and day, and its range is limited to the view model's
        // startDate and endDate. A picked date loads through chooseCalendar, and exceptions are
        // swallowed.
        var startDate = viewModel.startDate
        var endDate = viewModel.endDate
        val pvTime = TimePickerBuilder(context
        ) { date, v ->
            try {
                val choose = Calendar.getInstance()
                choose.setTime(date)
                chooseCalendar(choose)
            } catch (e: Exception) {

            }
        }.isDialog(true)
            .setDate(calendarChoose.value)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setTitleText("选择时间")
            .setGravity(Gravity.CENTER)
            .setRangDate(startDate, endDate)
            .setLineSpacingMultiplier(3f)
            .setItemVisibleCount(5)
            .setTitleBgColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            .setTitleColor(
                ContextCompat.getColor(
                    context,
                    R.color.lightblack
                )
            )
            .setCancelColor(Color.parseColor("#999999"))
            .build()
        //调整dialog宽度为全屏
        val pickerDialog = pvTime.getDialogContainerLayout()
        // The picker container and the dialog window are made full width and pinned to the bottom,
        // with a bottom slide animation.
        val pickerDialogParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        pickerDialogParams.leftMargin = 0
        pickerDialogParams.rightMargin = 0
        pickerDialog.layoutParams = pickerDialogParams
        val window = pvTime.dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
            window.setWindowAnimations(R.style.Animation_Bottom_Dialog)
        }
        pvTime.show()
    }

    /**
     * Pauses any running playback before the new day loads; refreshMap then sets the STOP and
     * START states.
     */
    private fun chooseCalendar(choose: Calendar) {
        movePause()
        showMapBuyDate(choose)
    }

    /**
     * 修改默认的播放时长
     */
    private fun setTotalDuration(smoothOverlay:MovingPointOverlay,mill: Int) {
        // Writes the private duration field of MovingPointOverlay through reflection, so that the
        // next startSmoothMove runs in mill milliseconds. If the library has no field of that
        // name, getDeclaredField throws NoSuchFieldException.
        val d = MovingPointOverlay::class.java.getDeclaredField("duration")
        d.setAccessible(true)
        d[smoothOverlay] = mill
    }

    /**
     * Gives the exclusive end index of a segment starting at start: start + mStep.
     */
    private fun nextStepIndex(start: Int): Int {
        return start + mStep
    }

    private fun moveBegin() {
        currentMoveStatus=MoveMarkState.MOVE_STATE
        playStatus.setValue(true)
    }
    /**
     * Only acts when an overlay exists, so with no track loaded the state and the play button are
     * left unchanged.
     */
    private fun movePause() {
        smoothOverlay?.apply {
            stopMove()
            currentMoveStatus= MoveMarkState.PAUSE_STATE
            playStatus.value=false
        }
    }
    /**
     * Unlike movePause, it sets STOP even without an overlay, so the next play press calls replay
     * from the start.
     */
    private fun moveFinish(){
        currentMoveStatus= MoveMarkState.STOP_STATE
        smoothOverlay?.stopMove()
        playStatus.value=false
    }
    private fun initToolBar() {
        mBinding.titleBar.apply{
            setTitleSize(17f)
            setBackgroundColor(resources.getColor(R.color.bottomblue))
            setTitle("查看轨迹")
            setTitleColor(Color.WHITE)
            setLeftImageResource(R.mipmap.back)
            setLeftClickListener { finish() }
        }
    }

    /**
     * The numbers are plain constructor parameters and are not stored, so only the enum constants
     * themselves are compared.
     */
    enum class MoveMarkState(value: Int) {
        START_STATE(0),
        MOVE_STATE(1),
        PAUSE_STATE(2),
        STOP_STATE(3)
    }
    override fun initActivity() {
    }

    override fun onStart() {
        super.onStart()
        mBinding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    /**
     * Recycles the marker bitmap. Since bf is lazy, this first access creates it if no track was
     * ever drawn.
     */
    override fun onDestroy() {
        super.onDestroy()
        smoothOverlay?.destroy()
        mBinding.mapView.onDestroy()
        bf.recycle()
    }

    /**
     * Any value other than 1 or 2, including 4, wraps back to 1.
     */
    private fun nextSpeed(speed:Int):Int{
        return when(speed){
            1->2
            2->4
            else->1
        }
    }
    /**
     * Renders the offscreen avatar layout to a bitmap on first use. It is shared by every avatar
     * marker drawn in this activity.
     */
    val bf : Bitmap by lazy {
        BitmapDescriptorFactory.fromView(avatar.root).bitmap
    }
    val  avatar : LayoutPosElderAvatarBinding by lazy{
        LayoutPosElderAvatarBinding.inflate(layoutInflater)
    }
}
