/*
 * Shows the result of a find-device request for one cared-for person on an AMap map, combining a
 * 180-second polling countdown with pushed results. onCreate reads the target id and device type
 * from the Intent, sets up the map and header, and starts initTime, which queries the view model
 * at fixed ticks. An EventBus event for the same person and device type ends the wait the same
 * way. Both paths stop the timer, switch panels with layoutShow and pass a DeviceTrackBean to
 * showDetailContent, which fills the text rows and, through drawElderHeadImage, places a marker
 * whose bubble is the shared infoWindow view.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.google.gson.reflect.TypeToken
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.loadUrl
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.BandStatusEnum
import com.valrovex.business.base.bean.eventbusbean.EventBusFindDevice
import com.valrovex.business.base.bean.reqbean.PositionStatus
import com.valrovex.business.base.tool.utils.BitmapUtils
import com.valrovex.business.base.tool.utils.GpsCoordinateUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.tool.utils.PositionDesDeal
import com.valrovex.business.base.tool.utils.SplicingCharacterUtils
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.base.view.PosNumView
import com.valrovex.business.databinding.ActivityMapRealViewBinding
import com.valrovex.business.module.jpush.jpushbean.JpushFindDeviceBean
import com.valrovex.business.viewmodel.FindDeviceViewModel
import com.valrovex.thirdparty.amap.utils.AMapMarkerUtils
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapRealViewForFindDeviceActivity : BaseActivity() {

    /**
     * Read from the "paramsCareobjectId" extra; used to load the person's data and to drop
     * EventBus events meant for someone else.
     */
    var mCareObjectId: String? = null
    private var arouteType: String? = null
    private var infoWindow: View? = null//自定义信息窗口

    private var marker: Marker? = null
    lateinit var binding: ActivityMapRealViewBinding
    /**
     * Read from "paramsDeviceType", -1 when absent. It selects the timeout message and the
     * not-worn text template, and it filters pushed events.
     */
    var deviceType: Int = -1
    /**
     * Holds the interval subscription so the result handlers, the tick-180 branch and onDestroy
     * can dispose it; disposing stops both the countdown and any further queries.
     */
    var subscribe: Disposable? = null//轮询计时

    private val viewModel: FindDeviceViewModel by viewModels()
    private var oldmanMessageBean: OldManMessageReqData.BodyBean.DataBean? = null
    /**
     * When non-null it is shown on the timeout panel; when null, layoutShow(309) hides the
     * previous-position label and its text.
     */
    private var mPrePosition: String? = null//保存位置信息
    /**
     * getInfoWindow and drawElderHeadImage both lazily inflate the same infoWindow view, so
     * whichever runs first creates it and the other reuses it. drawElderHeadImage fills that view
     * before calling showInfoWindow, so the adapter hands back already populated content;
     * returning null from getInfoContents leaves the whole window to getInfoWindow.
     */
    private val infoWindowAdapter = object : AMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View? {
            //基本信息
            if (infoWindow == null) {
                infoWindow = LayoutInflater.from(this@MapRealViewForFindDeviceActivity)
                    .inflate(R.layout.layout_pos_num_more, null)
            }
            return infoWindow
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }

    }


    override fun getlayoutId(): Int = R.layout.activity_map_real_view

    override fun onCreate(savedInstanceState: Bundle?) {
        mCareObjectId = intent.getStringExtra("paramsCareobjectId")
        arouteType = intent.getStringExtra("paramsArouteType")
        deviceType = intent.getIntExtra("paramsDeviceType", -1)

        binding = ActivityMapRealViewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(context, R.color.bottomblue)
        )
        // init registers the info window adapter before any result can draw a marker;
        // layoutShow(896) sets the initial searching state with the result and timeout panels
        // hidden.
        init()
        initTime()
        layoutShow(896)
        // The camera moves only when both the paramsLat and paramsLng extras exist, centring at
        // zoom 17 on that position before any result arrives.
        intent.getStringExtra("paramsLat")?.let { lat ->
            intent.getStringExtra("paramsLng")?.let { lng ->
                binding.mapView.map.moveCamera(
                    AMapMarkerUtils.getInstance().getMapStatues(
                        lat.toDouble(),
                        lng.toDouble(),
                        17f
                    )
                )
            }

        }
        // Hands the saved state to the MapView so it can restore its own state.
        binding.mapView.onCreate(savedInstanceState)
        SpUtils.getPreferencesEdit()
            .putBoolean("mapTipFirstShow", false)

        //点击图标显示说明弹窗
        binding.trackViewHead.findViewById<ImageView>(R.id.img_gps).clickWithTrigger {

            binding.trackViewHead.showDialog(this@MapRealViewForFindDeviceActivity, it.id)
        }
        binding.trackViewHead.findViewById<ImageView>(R.id.img_rough).clickWithTrigger {

            binding.trackViewHead.showDialog(this@MapRealViewForFindDeviceActivity, it.id)
        }
        binding.trackViewHead.findViewById<ImageView>(R.id.img_one).clickWithTrigger {

            binding.trackViewHead.showDialog(this@MapRealViewForFindDeviceActivity, it.id)
        }
        //默认图标模式
        binding.trackViewHead.showIconByType(0)
        //头像
        oldmanMessageBean = OldManUtils.getOldManMessageBean(mCareObjectId)
        // Gender 1 gets one default avatar placeholder and any other value, including a missing
        // bean, gets the other; the image URL is the photo path appended to
        // BaseApi.IMAGE_MAIN_API.
        if (oldmanMessageBean?.gender == 1) {
            Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API + oldmanMessageBean?.photo)
                .placeholder(com.valrovex.nbterminal.R.mipmap.img_oldman_image_default)
                .into(binding.userimage)
        } else {
            Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API + oldmanMessageBean?.photo)
                .placeholder(com.valrovex.nbterminal.R.mipmap.img_oldwoman_image_default)
                .into(binding.userimage)
        }
    }

    /**
     * Both overloads forward the bundle to the MapView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * The MapView resumes before the base class and, in onPause, pauses before it.
     */
    override fun onResume() {
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    /**
     * 每1秒执行一次，3分钟完成
     * 第7,22,52,112,175秒各查询一次结果
     * 3分钟未查找到结果时提示超时
     */
    private fun initTime() {
        // The interval starts with no delay and take(181) limits it to ticks 0 through 180, so the
        // tick-180 branch below is the last one unless a result disposes earlier. Emissions are
        // observed on the main thread because the handler touches views.
        subscribe = Observable.interval(0L, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).take(181)
            .subscribe { time: Long ->
                if (time <= 0) {
                    binding.llLookingFor.visibility = View.INVISIBLE
                } else {
                    binding.lookingForText.text = String.format("%02d", time)
                    binding.llLookingFor.visibility = View.VISIBLE
                }

                // Each of these five ticks calls getOpenResultById with the "recordId" extra and
                // registers its own observer on the returned LiveData.
                if (time == 175L || time == 7L || time == 22L || time == 52L || time == 112L) {
                    val recordId = intent.getStringExtra("recordId")
                    viewModel.getOpenResultById(recordId).observe(this@MapRealViewForFindDeviceActivity)
                    {

                        // Only a 200 status with a non-null body disposes the timer; a 200 without
                        // a body, a 203 or any other status leaves the countdown running, so later
                        // ticks query again.
                        when (it?.status) {
                            NetWorkConfig.CODE_200 -> {
                                it?.let {
                                    it.body?.let {
                                        subscribe?.dispose()
                                        // recordType 11 switches to the timeout panel with no map
                                        // update; any other type switches to the result panel and
                                        // draws the position.
                                        if (it.recordType == 11) {// 已处理
                                            layoutShow(309)
                                        } else {
                                            layoutShow(919)
                                            if (!it.lat.isNullOrEmpty() && !it.lng.isNullOrEmpty()) {
                                                // Coordinates are converted by transportGps
                                                // according to coordsys and written back into the
                                                // bean as strings, with coordinate[0] as latitude
                                                // and coordinate[1] as longitude, so
                                                // showDetailContent and the marker use the converted
                                                // pair.
                                                val coordinate = GpsCoordinateUtils.transportGps(
                                                    it.coordsys,
                                                    it.lat?.toDouble() ?: 0.0,
                                                    it.lng?.toDouble() ?: 0.0
                                                )
                                                it.lat = coordinate[0].toString()
                                                it.lng = coordinate[1].toString()
                                            }
                                            showDetailContent(it)
                                        }
                                    }
                                }
                            }

                            // The user is sent to login; the timer is not disposed on this branch.
                            NetWorkConfig.CODE_402 -> {
                                //token失效 需要重新登录
                                ToLogin.toLogin()
                            }

                            NetWorkConfig.CODE_203 -> {
                                //设备不支持暂不需要处理
                            }

                            else -> {
                                it?.let {
                                    // Any other status shows the server's msg as a toast when one
                                    // is present.
                                    it.msg?.let { ToastUtil.shortShow(it) }
                                }
                            }
                        }

                    }
                }

                // Reaching tick 180 without an accepted result shows the timeout panel and
                // disposes the subscription.
                if (time >= 180L) {
                    layoutShow(309)
                    subscribe?.dispose()
                }
            }
    }

    /**
     * Turns off zoom buttons and compass, registers the shared info window adapter and shifts the
     * map logo's bottom margin.
     */
    private fun init() {
        initTitleBar()
        binding.mapView.map.uiSettings.isZoomControlsEnabled = false
        binding.mapView.map.uiSettings.isCompassEnabled = false
        //比例尺
        binding.mapView.map.uiSettings.isScaleControlsEnabled = false
        binding.mapView.map.setInfoWindowAdapter(infoWindowAdapter)
        binding.mapView.map.uiSettings.setLogoBottomMargin(-50)
    }

    /**
     * Switches between three panel states, and any other code leaves the views unchanged. 309
     * hides the result panel, shows the timeout panel and removes the counter. 896 is the initial
     * searching state, and 919 shows the result panel and removes the counter.
     */
    private fun layoutShow(type: Int) {
        when (type) {
            309 -> {
                binding.rePositionAndDevice.visibility = View.INVISIBLE
                binding.lookingTimeOut.visibility = View.VISIBLE
                // Only device types 0, 1 and 15 get a device-specific message; other types keep
                // fixContent's existing text.
                when (deviceType) {
                    0 -> binding.fixContent.text = "监护手表当前未连接网络，请稍后重试!"
                    1 -> binding.fixContent.text = "求救定位器当前未连接网络，请稍后重试!"
                    15 -> binding.fixContent.text = "接警器当前未连接网络，请稍后重试!"

                }
                binding.llLookingFor.visibility = View.GONE
                if (mPrePosition != null) {
                    binding.prePostionDes.text = mPrePosition
                } else {
                    binding.textPre3.visibility = View.GONE
                    binding.prePostionDes.visibility = View.GONE
                }
            }

            896 -> {
                binding.rePositionAndDevice.visibility = View.INVISIBLE
                binding.lookingTimeOut.visibility = View.GONE
                binding.lookingForTextPre.text = "正在定位查找："
            }
            919 -> {
                binding.rePositionAndDevice.visibility = View.VISIBLE
                binding.lookingTimeOut.visibility = View.GONE
                binding.llLookingFor.visibility = View.GONE
                binding.lookingForTextPre.text = "正在定位查找："
            }
            else -> {

            }

        }
    }

    /**
     * 接收EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(event: EventBusFindDevice) {
        // Events are ignored unless both careObjectId and deviceTrack.deviceType match this
        // screen's values. A match stops polling and shows the pushed bean; unlike the polling
        // path, its lat and lng are used as pushed, with no transportGps step.
        event.jpushFindDeviceBean?.let {
            if (it.careObjectId != mCareObjectId)
                return
            it.deviceTrack?.let { bean ->
                if (bean.deviceType != deviceType) {
                    return
                }
                subscribe?.dispose()
                layoutShow(919)
                bean?.let { itR -> showDetailContent(itR) }
            }
        }
    }

    /**
     * 显示推送的内容
     */
    private fun showDetailContent(bean: JpushFindDeviceBean.DeviceTrackBean): Boolean {
        // PositionDesDeal builds the position text from gpsIsDetail, validity (isIntact == 1) and
        // positionDesc, with an empty string used when positionDesc is null.
        val content = PositionDesDeal(
            bean.gpsIsDetail, bean.isIntact == 1,
            true, bean.positionDesc ?: ""
        ).setNotShowFamilyDevice(true)
            .setShowClickMap(false).setIsElder(false).position
        //添加到第三方应用工作
        if (!bean.lat.isNullOrEmpty() && !bean.lng.isNullOrEmpty()) {
            // With both coordinates present, ViewUtils.addToThirdApp writes the text into
            // positionContent together with the coordinates; without them the plain text is set
            // directly.
            val positionIsGps = ViewUtils.positionIsGps(bean.gpsIsDetail)
            ViewUtils.addToThirdApp(
                this,
                positionIsGps,
                binding.positionContent,
                content,
                bean.lat?.toDouble() ?: 0.0, bean.lng?.toDouble() ?: 0.0
            )
        } else {
            binding.positionContent.text = content
        }
        // positionStatus JSON is parsed into a List<PositionStatus> with fromJsonWithDefaultValue
        // and combined with status, type, iteration number and power into the device description
        // line.
        binding.deviceMes.text =
            SplicingCharacterUtils.getDeviceDesString(
                bean.deviceStatus,
                bean.deviceType,
                bean.deviceIterationNumber,
                bean.power, true,
                GsonUtil().fromJsonWithDefaultValue<List<PositionStatus>>(
                    bean.positionStatus,
                    object : TypeToken<List<PositionStatus>>() {}.type
                ),
                bean.deviceStatusIsShow == 1, false
            )
        //心率、血压、血氧：按各自的显示标志取文本（同 TrackPresenter），无文本时标签和值都隐藏
        val heartRate = bean.heartRate?.toIntOrNull() ?: 0
        // A heart rate that is null or not an integer becomes 0; isMotion is true only for the
        // exact string "1".
        val isMotion = bean.isExerciseMeasure == "1"
        // For example, heartRateIsShow 2 yields "", so showWithLabel hides both textPre6 and
        // heartRateContent. The blood oxygen flag passed along is true for any value other than 0
        // and 2.
        showWithLabel(binding.textPre6, binding.heartRateContent,
            if (bean.heartRateIsShow == 1 || bean.heartRateIsShow == 3) SplicingCharacterUtils.getHeartContentText(
                heartRate, bean.heartRateIsShow, bean.bloodOxygen,
                bean.bloodOxygenIsShow != 0 && bean.bloodOxygenIsShow != 2, isMotion, bean.isIntact, true
            ) else "")
        // Blood pressure text is built for any bloodPressureIsShow other than 0.
        showWithLabel(binding.textPre4, binding.bloodPressureContent,
            if (bean.bloodPressureIsShow != 0) SplicingCharacterUtils.getHeartPressureString(
                null, isMotion, heartRate, bean.systolicPressure, bean.diastolicPressure, bean.isIntact, true,
                bean.sphygmomanometerStatus, bean.bloodOxygen, bean.bloodOxygenIsShow, mCareObjectId,
                bean.bloodPressureIsShow, 0, null, bean.deviceType, bean.deviceIterationNumber
            ) else "")
        // Blood oxygen text uses the same 1-or-3 rule as heart rate.
        showWithLabel(binding.textPre5, binding.bloodOxygenContent,
            if (bean.bloodOxygenIsShow == 1 || bean.bloodOxygenIsShow == 3) SplicingCharacterUtils.getElderOxygenString(
                null, isMotion, heartRate, bean.bloodOxygen, bean.isIntact, true, bean.bloodOxygenIsShow, 0,
                null, bean.deviceType, bean.deviceIterationNumber
            ) else "")
        // All previous overlays are removed before the new position is drawn, so repeated results
        // never stack markers.
        binding.mapView.map.clear()
        if (!bean.lat.isNullOrEmpty() && !bean.lng.isNullOrEmpty()) {
            // While the position text contains the gps_updating string, only the camera moves, and
            // the method returns true without drawing a marker or hiding the counter.
            if (content.contains(getString(R.string.gps_updating))) {//位置更新中
                try {
                    binding.mapView.map.moveCamera(
                        AMapMarkerUtils.getInstance()
                            .getMapStatues(bean.lat!!.toDouble(), bean.lng!!.toDouble(), 17f)
                    )
                } catch (e: Exception) {
                    Logger.d(
                        "显示头像异常${e.message}"
                    )
                }
                return true
            }
            // The marker is drawn only when Textlegitimate accepts both coordinate strings; an
            // exception while drawing is logged and the rest of the method still runs.
            try {
                if (Textlegitimate.isLegitimate(bean.lat)
                    && Textlegitimate.isLegitimate(bean.lng)
                ) {

                    drawElderHeadImage(
                        bean.lat!!.toDouble(),
                        bean.lng!!.toDouble(),
                        ViewUtils.positionIsGps(bean.gpsIsDetail),
                        bean
                    )
                }
            } catch (e: Exception) {
                Logger.d("绘制老人头像异常")
            }
            //判断是否有效，无效则不需要隐藏查找中的提示框
            if (bean.isIntact == 1) {//有效
                binding.llLookingFor.visibility = View.GONE
            }
        } else {
            // Returns true when either coordinate is missing: the text rows are filled and the map
            // is cleared, but nothing is drawn.
            return true
        }
        // Returns false after a marker attempt with valid coordinates.
        return false
    }


    /**
     * 有值时显示标签及其值，无值时两者都隐藏
     */
    private fun showWithLabel(label: View, content: TextView, value: String) {
        // An empty value hides both views; the text is still assigned, so an earlier value never
        // lingers in a hidden view.
        label.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        content.visibility = label.visibility
        content.text = value
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        binding.titlebar.setTitleSize(17f)
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        val oldName = intent.getStringExtra("paramsCareobjectName")
        // The title is set only when arouteType is "2"; any other value keeps the bar's default
        // title.
        if (arouteType == "2")
            binding.titlebar.setTitle("我的" + "-" + "帮助中心-查找设备-$oldName" + "长者...")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        // The back icon just finishes the activity; onDestroy then disposes the timer.
        binding.titlebar.setLeftClickListener {
            finish()
        }
    }


    /**
     * 画老人头像
     */
    private fun drawElderHeadImage(
        lag: Double,
        lgt: Double,
        isGps: Boolean,
        bean: JpushFindDeviceBean.DeviceTrackBean
    ) {
        // Centres at zoom 17 and renders PosNumView into a square bitmap of dp_17 plus 3 pixels
        // per side, anchored at its centre so the point sits in the middle of the bitmap.
        binding.mapView.map.moveCamera(AMapMarkerUtils.getInstance().getMapStatues(lag, lgt, 17f))
        val positionNumView = PosNumView(this, "-100", isGps)
        //地图显示头像
        val markOption = AMapMarkerUtils.getInstance().getMarkOption(
            lag,
            lgt,
            BitmapUtils.createBitmap(
                positionNumView,
                resources.getDimension(R.dimen.dp_17).toInt() + 3,
                resources.getDimension(R.dimen.dp_17).toInt() + 3
            )
        )
        markOption.anchor(0.5f, 0.5f)
        // The previous marker is destroyed before adding, so the field only ever refers to the one
        // on the map.
        marker?.destroy()
        marker = binding.mapView.map.addMarker(markOption)


        val deviceStatus = bean.deviceStatus
        val gsonUtil = GsonUtil()
        val status: List<PositionStatus> =
            gsonUtil.fromJsonWithDefaultValue(
                bean.positionStatus,
                object : TypeToken<List<PositionStatus>>() {}.type,
            )
        // Bubble text. When deviceStatusIsShow is 1, a worn device uses getOlderStatus, a charging
        // one "充电中", and anything else a not-worn template with a duration. For other flag values,
        // only charging versus getOlderStatus is decided.
        val str = if (bean.deviceStatusIsShow == 1) {
            if (deviceStatus == BandStatusEnum.BandStatusEnumWear.getDeviceStatueType()) {

                SplicingCharacterUtils.getOlderStatus(
                    status, deviceType, bean.deviceIterationNumber
                )

            } else if (deviceStatus == BandStatusEnum.BandStatueEnumCharging.getDeviceStatueType()
            ) {

                "充电中"

            } else {
                // The template is picked by the activity's deviceType field. Other types get "",
                // and formatting "" yields "", so the description and temp2 end up hidden; a null
                // deviceStatusDuration is passed to DayUtil.swithSecond as 0.0.
                val format1Stirng =
                    if (deviceType == DeviceNewEnum.DeviceNewEnum0.positionDeviceType) {

                        "长者未佩戴监护手表%s了"

                    } else if (deviceType == DeviceNewEnum.DeviceNewEnum1.positionDeviceType) {

                        "长者未佩戴求救定位器%s了"

                    } else ""
                String.format(
                    format1Stirng, DayUtil.swithSecond(
                        BaseApplication.getContext(),
                        bean.deviceStatusDuration?.toDouble() ?: 0.0
                    )
                )


            }
        } else {

            if (deviceStatus == BandStatusEnum.BandStatueEnumCharging.getDeviceStatueType()
            ) {
                "充电中"

            } else {

                SplicingCharacterUtils.getOlderStatus(
                    status, deviceType, bean.deviceIterationNumber
                )
            }
        }

        //地图显示气泡
        if (infoWindow == null) {

            infoWindow = LayoutInflater.from(this)
                .inflate(R.layout.layout_pos_num_more, null)
        }
        // These views are looked up on the shared infoWindow; the non-null assertion relies on the
        // lazy inflate just above.
        val userImage: ImageView = infoWindow!!.findViewById(R.id.userimage)
        val temp: ImageView = infoWindow!!.findViewById(R.id.temp2)
        val notwatchImage: ImageView = infoWindow!!.findViewById(R.id.not_watch_imageView)
        val postionDesc: TextView = infoWindow!!.findViewById(R.id.postion_des)
        // The description text and temp2 icon are visible only when str is non-empty.
        if (str.isNotEmpty()) {
            postionDesc.visibility = View.VISIBLE
            temp.visibility = View.VISIBLE

        } else {
            postionDesc.visibility = View.GONE
            temp.visibility = View.GONE

        }
        postionDesc.text = str

        // The avatar view is always hidden in the bubble, and the device icon is shown instead.
        userImage.visibility = View.GONE
        notwatchImage.visibility = View.VISIBLE
        //根据设备类型显示对应图标
        val deviceType = bean.deviceType
        if (deviceType == DeviceNewEnum.DeviceNewEnum0.positionDeviceType) {
            notwatchImage.setImageResource(R.mipmap.img_older_watch_not_wear)

        } else if (deviceType == DeviceNewEnum.DeviceNewEnum1.positionDeviceType) {
            // For DeviceNewEnum1 devices, iteration "0", "100" and any other value each pick a
            // different icon; type 15 has its own icon, and other types keep the layout's image.
            if (bean.deviceIterationNumber == "0") {
                notwatchImage.setImageResource(R.mipmap.img_older_pointer_not_wear)

            } else {
                if (bean.deviceIterationNumber == "100") {
                    notwatchImage.setImageResource(R.mipmap.img_little_position1)
                } else
                    notwatchImage.setImageResource(R.mipmap.img_device_card)
            }
        } else if (deviceType == 15) {//告警器未佩戴
            notwatchImage.setImageResource(R.mipmap.img_older_alram_not_wear)

        }

        // The header icon mode follows positionIsGps and replaces the default mode 0 set in
        // onCreate.
        if (isGps) {
            binding.trackViewHead.showIconByType(968)
        } else {
            binding.trackViewHead.showIconByType(804)
        }
        // showInfoWindow makes the adapter return the infoWindow just filled above.
        if (marker != null)
            marker?.showInfoWindow()

    }

    /**
     * The timer is disposed before the MapView is destroyed, so no further tick runs its view
     * updates.
     */
    override fun onDestroy() {
        subscribe?.dispose()
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun initActivity() {


    }

    /**
     * jumpToMapRealViewFindDevice writes the extras that onCreate, initTitleBar and initTime read
     * back under the same keys. When not given, deviceType is looked up from careObjectId through
     * OldManUtils.
     */
    companion object {
        /**
         * deviceType 监护设备类型，默认按长者ID获取
         */
        @JvmStatic
        fun jumpToMapRealViewFindDevice(
            context: Context?, careObjectId: String, careObjectName: String?, arouteType: String,
            lat: String?, lng: String?, recordId: String?,
            deviceType: Int = OldManUtils.getDeviceTypeByCareobjectId(careObjectId)
        ) {


            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen; a null context
            // only shows a toast, and nothing is started.
            if (context != null) {
                val intent = Intent(context, MapRealViewForFindDeviceActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("paramsCareobjectName", careObjectName)
                intent.putExtra("paramsCareobjectId", careObjectId)
                intent.putExtra("paramsArouteType", arouteType)
                intent.putExtra("paramsDeviceType", deviceType)
                intent.putExtra("paramsLat", lat)
                intent.putExtra("paramsLng", lng)
                intent.putExtra("recordId", recordId)
                context.startActivity(intent)

            } else
                ToastUtil.shortShow("请重新点击")
        }

    }
}
