/*
 * Shows a live map screen that tracks one care object during a timed search. A one-second ticker
 * is started in onCreate and restarted by each sticky EventBusRealTime event. The ticker drives
 * the progress text, posts EventBusDataNeedUpdate requests when TimeUtils.updateTime says so, and
 * after downLoadTIme seconds switches the layout to the timeout card. Incoming events are filtered
 * by care object id and by the first opener name, then routed by workMode to layoutShow and to one
 * of two timer branches. The AMap MapView is kept in step by forwarding each activity lifecycle
 * callback to it.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.normal.EventBusDataNeedUpdate
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.loadUrl
import com.valrovex.business.R
import com.valrovex.business.base.bean.eventbusbean.EventBusRealTime
import com.valrovex.business.base.tool.utils.BitmapUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.tool.utils.TimeUtils
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.base.view.PosNumView
import com.valrovex.business.databinding.ActivityMapRealViewBinding
import com.valrovex.thirdparty.amap.utils.AMapMarkerUtils
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapRealViewActivity : BaseActivity() {

    /**
     * Single inflated layout_pos_num_more view shared by infoWindowAdapter and drawElderHeadImage;
     * whoever runs first inflates it, and the adapter then returns the same view that
     * drawElderHeadImage filled in.
     */
    private var infoWindow: View? = null
    /**
     * Set once the 180-second limit is reached in any timer and never reset, so the overtime
     * update post and the switch to the timeout layout happen at most once per screen.
     */
    private var isOverTimeFind: Boolean = false;
    /**
     * Latched from the first event whose opener name is not blank; later events with a different
     * opener name are ignored.
     */
    private var mOpenName: String? = null
    lateinit var binding: ActivityMapRealViewBinding
    var mCareObjectId: String? = null
    private var arouteType: String? = null
    /**
     * Handle of the one countdown ticker that is active at a time; every restart disposes the
     * previous one first so two tickers never write to the same views.
     */
    var subscribe: Disposable? = null;
    var deviceType = -1
    /**
     * Marker currently drawn for the elder; it is destroyed before a new one is added, so at most
     * one is kept through this field.
     */
    private var marker: Marker? = null
    /**
     * Previous location text from a 896 event, shown by layoutShow(309) on the timeout card when
     * it is not null.
     */
    private var mPrePosition: String? = null
    /**
     * Starts at 896 so the startup ticker in initTime shows its countdown; a 919 event switches
     * it, which makes that gate in initTime hide the bar.
     */
    private var currentMode = 896
    private var oldmanMessageBean: OldManMessageReqData.BodyBean.DataBean? = null
    /**
     * Text colours captured in onCreate before any value is painted red, so a later normal reading
     * can restore the layout's own colour.
     */
    private var heartRateDefaultColor: ColorStateList? = null
    private var bloodOxygenDefaultColor: ColorStateList? = null

    companion object {
        //用来  递减  实时监控三分钟  需要减去  下载这里计算出来的时间
        const val downLoadTIme = 180L

        /**
         * Extras written here are read back in onCreate and initTime under the same keys.
         * deviceType defaults to the value OldManUtils derives from careObjectId when the caller
         * omits it.
         */
        @JvmStatic
        fun jumpToMapRealView(
            context: Context?,
            careObjectId: String,
            oldName: String?,//必须传递老人姓名
            arouteType: String,//类型 1 查找老人
            deviceType: Int = OldManUtils.getDeviceTypeByCareobjectId(careObjectId),//设备类型
            startTime:Long = 0//下载经纬度的时间
        ) {
            if (context != null) {
                val intent = Intent(context, MapRealViewActivity::class.java)
                // Needed so the activity can be started from a non-Activity context such as an
                // application or service context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("paramsCareobjectName", oldName)
                intent.putExtra("paramsCareobjectId", careObjectId)
                intent.putExtra("paramsArouteType", arouteType)
                intent.putExtra("paramsDeviceType", deviceType)
                // Seconds already spent downloading; initTime adds this to every tick so the
                // countdown resumes rather than starting from zero.
                intent.putExtra("timeDownLoad", startTime)
                context.startActivity(intent)
            } else {
                // With a null context nothing is started and the user is only asked to tap again.
                ToastUtil.shortShow("请重新点击")
            }
        }
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_map_real_view
    }

    override fun initActivity() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate so fields such as arouteType are already set for
        // anything the base class triggers.
        mCareObjectId = intent.getStringExtra("paramsCareobjectId")
        arouteType = intent.getStringExtra("paramsArouteType")
        deviceType = intent.getIntExtra("paramsDeviceType",-1)
        binding = ActivityMapRealViewBinding.inflate(layoutInflater)
        // Read before any setTextColor call, so these hold the colours defined in the layout.
        heartRateDefaultColor = binding.heartRateContent.textColors
        bloodOxygenDefaultColor = binding.bloodOxygenContent.textColors
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Status bar matches the title bar colour set in initTitleBar.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))
        init()
        // Starts the startup countdown; a sticky EventBusRealTime delivered later disposes this
        // ticker and replaces it.
        initTime()
        // AMap MapView requires its own onCreate with the saved state before it can render; the
        // other lifecycle methods below forward in the same way.
        binding.mapView.onCreate(savedInstanceState)
        SpUtils.preferencesEdit.putBoolean("mapTipFirstShow", false)
        val gps = binding.trackViewHead.findViewById<ImageView>(R.id.img_gps)
        // The three header icons all open the same dialog, distinguished only by the clicked view
        // id.
        gps.clickWithTrigger {
            binding.trackViewHead.showDialog(this, it.id)
        }
        val rough = binding.trackViewHead.findViewById<ImageView>(R.id.img_rough)
        rough.clickWithTrigger {
            binding.trackViewHead.showDialog(this, it.id)
        }
        val one = binding.trackViewHead.findViewById<ImageView>(R.id.img_one)
        one.clickWithTrigger {
            binding.trackViewHead.showDialog(this, it.id)
        }
        // Header icon starts in its default state; drawElderHeadImage and the 896 timeout path
        // later switch it to 968 or 804 according to GPS.
        binding.trackViewHead.showIconByType(0)
        oldmanMessageBean = OldManUtils.getOldManMessageBean(mCareObjectId)
        // gender 1 selects the male placeholder image and any other value, including a missing
        // bean, selects the female one; the photo path is appended to the image base URL.
        if (oldmanMessageBean?.gender == 1) {
            Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API + oldmanMessageBean?.photo)
                .placeholder(com.valrovex.nbterminal.R.mipmap.img_oldman_image_default).into(binding.userimage)
        } else {
            Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API + oldmanMessageBean?.photo)
                .placeholder(com.valrovex.nbterminal.R.mipmap.img_oldwoman_image_default).into(binding.userimage)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Both overloads forward so the map state is saved whichever one the framework calls.
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onResume() {
        // The map is resumed before super and paused before super, keeping its rendering in step
        // with the activity.
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    private fun initTime(){
        // Disposes any earlier ticker so a repeated call never runs two countdowns.
        subscribe?.dispose()
        // Ticks once a second starting immediately, capped at downLoadTIme + 1 (181) ticks, so
        // with startTime 0 the count still reaches 180. The displayed count is the tick plus the
        // seconds already spent downloading: with startTime 30, it shows 30 first and reaches 180
        // at tick 150.
        subscribe =  Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .take(downLoadTIme + 1)
            .subscribe { t: Long ->
                val allTime = t + intent.getLongExtra("timeDownLoad",0)
                // With startTime 0 the first tick gives allTime 0, so the bar stays hidden until
                // the second tick shows 01. Once currentMode is no longer 896 the bar is hidden on
                // every tick.
                if(allTime > 0 && currentMode == 896) {
                    binding.lookingForText.text = "%02d".format(allTime)
                    binding.llLookingFor.visibility = View.VISIBLE
                }else{
                    binding.llLookingFor.visibility = View.GONE
                }
                // TimeUtils.updateTime decides from the elapsed seconds whether a refresh request
                // is due; requests are only posted for arouteType "1".
                val updateTime = TimeUtils.updateTime(allTime)
                if(updateTime && arouteType == "1"){
                    EventBus.getDefault().postSticky(EventBusDataNeedUpdate(mCareObjectId,9))
                }
                // Reached at the tick where allTime hits 180; with startTime 30 that is tick 150.
                // The flag keeps the post and layout switch from repeating even if another timer
                // reaches the limit later.
                if(allTime >= downLoadTIme && !isOverTimeFind){
                    isOverTimeFind = true
                    if(arouteType == "1"){
                        EventBus.getDefault().postSticky(EventBusDataNeedUpdate(mCareObjectId,9))
                    }
                    // Shows the timeout card, then disposes the ticker so no further ticks arrive.
                    layoutShow(309)
                    subscribe?.dispose()
                }
            }
    }

    private fun init() {
        initTitleBar()
        // Turns off the zoom, compass and scale controls and installs the custom info window
        // adapter before any marker can be shown.
        binding.mapView.map.uiSettings.isZoomControlsEnabled = false
        binding.mapView.map.uiSettings.isCompassEnabled = false
        binding.mapView.map.uiSettings.isScaleControlsEnabled = false
        binding.mapView.map.setInfoWindowAdapter(infoWindowAdapter)
        binding.mapView.map.uiSettings.setLogoBottomMargin(-50)
    }


    /**
     * getInfoWindow returns the whole window view, so getInfoContents returning null is not
     * consulted. The view's content is set in drawElderHeadImage before showInfoWindow is called.
     */
    private val infoWindowAdapter: AMap.InfoWindowAdapter = object : AMap.InfoWindowAdapter {
        // 定制信息窗口的样式
        override fun getInfoWindow(marker: Marker): View? {
            if(infoWindow == null){
                infoWindow = LayoutInflater.from(this@MapRealViewActivity).inflate(R.layout.layout_pos_num_more, null)
            }
            return infoWindow
        }

        // 定制信息窗口内容的样式
        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }
    /**
     *
     * @param workMode定位的模式
     *
     */
    private fun layoutShow(workMode : Int){
        // Switches the bottom panels by work mode; values other than 896, 309 and 919 leave the
        // layout unchanged.
        when(workMode){
            896 -> {
                // INVISIBLE rather than GONE keeps the panel's space so the layout does not shift
                // between modes.
                binding.rePositionAndDevice.visibility = View.INVISIBLE
                binding.lookingTimeOut.visibility = View.GONE
                binding.lookingForTextPre.text = "正在定位查找："
            }
            309 -> {
                binding.rePositionAndDevice.visibility = View.INVISIBLE
                binding.lookingTimeOut.visibility = View.VISIBLE
                // The message is chosen from the device type OldManUtils gives for the care
                // object; a type other than 0, 1 or 3 leaves whatever text fixContent already
                // held.
                when(OldManUtils.getDeviceTypeByCareobjectId(mCareObjectId)){
                    1 ->{
                        binding.fixContent.text =
                            "求救定位器当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                    }
                    0 ->{
                        binding.fixContent.text =
                            "监护手表当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                    }
                    3 ->{
                        binding.fixContent.text =
                            "定位手环当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                    }
                }
                binding.llLookingFor.visibility = View.GONE
                // Without a stored previous position, both the label and its value are hidden
                // instead of showing an empty line.
                if(mPrePosition!=null){
                    binding.prePostionDes.text = mPrePosition
                }else{
                    binding.textPre3.visibility = View.GONE
                    binding.prePostionDes.visibility = View.GONE
                }
            }
            919 -> {
                binding.rePositionAndDevice.visibility = View.VISIBLE
                binding.lookingTimeOut.visibility = View.GONE
                // openStatus is set from the event just before this call; only the default value 1
                // keeps the countdown bar in its current state.
                if(openStatus != 1){
                    binding.llLookingFor.visibility = View.GONE
                }
                binding.lookingForTextPre.text = "正在定位查找："
            }
        }
    }

    private fun initTitleBar() {
        binding.titlebar.setTitleSize(17F)
        binding.titlebar.setBackgroundColor(
            resources.getColor(
                R.color.bottomblue
            )
        )
        //必须传递老人姓名
        val extra = intent.getStringExtra("paramsCareobjectName")
        // The title is only set for arouteType "1"; any other type keeps the title bar's own
        // title. The extra name is inserted as given, including when it is null.
        if(arouteType == "1")
            binding.titlebar.setTitle("实时监护-查找${extra}长者")
        // -0x1 is 0xFFFFFFFF in ARGB, which is opaque white.
        binding.titlebar.setTitleColor(-0x1)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        binding.titlebar.setLeftClickListener(
            View.OnClickListener { finish() }
        )
    }

    /**
     * Sticky delivery means the last EventBusRealTime posted before this screen registered is
     * delivered as soon as it registers, so the screen can open mid-session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveEventBus(realTime: EventBusRealTime?) {
        //当前界面是否需要使用EventBus接收
        if(arouteType == "1" && realTime != null){
            // Kotlin's nullable equals treats two nulls as equal, so a null id on both sides is
            // not filtered out.
            if(!mCareObjectId.equals(realTime.realTimeDetail.getCareObjectId())){//不是同一个关注对象
                return
            }
            //首次记录开启者名称，名称不一致则忽略
            if(mOpenName.isNullOrBlank()){
                mOpenName = realTime.realTimeDetail.getOpenName()
            }
            if(!mOpenName.equals(realTime.realTimeDetail.getOpenName())){
                return
            }
            // Seconds since the session was opened, assuming getOpenTime is in epoch seconds; e.g.
            // now 1000 and open time 970 give 30. A future open time is clamped to 0.
            var allTime = System.currentTimeMillis()/1000 - realTime.realTimeDetail.getOpenTime()
            allTime = if(allTime > 0 )allTime else 0
            openStatus = realTime.realTimeDetail.getOpenStatus()
            // The layout is switched before the branch below runs, so even the early return for
            // allTime 0 leaves the new panels showing.
            layoutShow(realTime.workMode)
            when(realTime.workMode){
                919 -> {
                    // The old ticker is stopped first. When allTime is 0, the method returns
                    // before any detail is shown and without a new ticker, and currentMode stays
                    // unchanged.
                    subscribe?.dispose()
                    if(allTime == 0L) return
                    currentMode = 919
                    // Counts up from the elapsed time: with allTime 30 it shows 30, 31, … and at
                    // tick 150 reaches 180, posts the update once, hides the bar and disposes
                    // itself.
                    subscribe =  Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(downLoadTIme)
                        .subscribe { t: Long ->
                            val aAllTime = t + allTime
                            binding.lookingForText.text = "%02d".format(aAllTime)
                            val updateTime = TimeUtils.updateTime(aAllTime)
                            if(updateTime){
                                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(mCareObjectId,9))
                            }
                            if(aAllTime >= downLoadTIme && !isOverTimeFind){
                                isOverTimeFind = true
                                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(mCareObjectId,9))
                                binding.llLookingFor.visibility = View.GONE
                                subscribe?.dispose()
                            }
                        }

                    //当有前置定位时候，展示前置位置
                    if(Textlegitimate.isLegitimate(realTime.realTimeDetail.getPreLag()) && Textlegitimate.isALegitimateName(realTime.realTimeDetail.getPreLgt())){
                        // Centres the camera on the previous fix at zoom 17 first. The live fix
                        // below moves it again when it is present.
                        binding.mapView.map.moveCamera(
                            AMapMarkerUtils.getInstance().getMapStatues(realTime.realTimeDetail.getPreLag()?.toDouble() ?: 0.0,
                                realTime.realTimeDetail.getPreLgt()?.toDouble() ?: 0.0,
                                17f,))
                    }
                    //只要这个心率不为空，且不是gone，就显示
                    if (!TextUtils.isEmpty(realTime.realTimeDetail.getHeartHeat()) &&
                        realTime.realTimeDetail.getHeartHeat() != "gone"
                    ) {
                        // Any non-empty value other than the marker string "gone" is shown; a
                        // heart rate flag of 3 paints it red, and any other value restores the
                        // captured layout colour.
                        binding.textPre6.visibility = View.VISIBLE
                        binding.heartRateContent.visibility = View.VISIBLE
                        binding.heartRateContent.text = realTime.realTimeDetail.getHeartHeat()
                        if (realTime.realTimeDetail.getHeartRateIsShow() == 3) {
                            binding.heartRateContent.setTextColor(Color.parseColor("#ff0000"))
                        } else {
                            heartRateDefaultColor?.let { binding.heartRateContent.setTextColor(it) }
                        }
                    } else {
                        binding.textPre6.visibility = View.GONE
                        binding.heartRateContent.visibility = View.GONE
                    }
                    //只要这个血压不为空，且不是gone，就显示
                    if (!TextUtils.isEmpty(realTime.realTimeDetail.getBloodPress()) && realTime.realTimeDetail.getBloodPress() != "gone") {
                        //血压设备
                        Logger.d("--显示")
                        binding.textPre4.visibility = View.VISIBLE
                        binding.bloodPressureContent.visibility = View.VISIBLE
                        binding.bloodPressureContent.text = realTime.realTimeDetail.getBloodPress()
                        // ViewUtils attaches the blood pressure tap handling to this view, using
                        // the care object id, the display flag and the device type from the event.
                        ViewUtils().bloodPressDeviceClickEvent(
                            this as FragmentActivity,binding.bloodPressureContent,
                            mCareObjectId,realTime.realTimeDetail.getBloodPressureIsShow(),realTime.realTimeDetail.getDeviceType()
                        )
                    } else {
                        Logger.d(realTime.realTimeDetail.getBloodPress() +"-")
                        binding.textPre4.visibility = View.GONE
                        binding.bloodPressureContent.visibility = View.GONE
                    }
                    //只要这个血氧不为空，且不是gone，就显示
                    if (!TextUtils.isEmpty(realTime.realTimeDetail.getBloodOxygen()) && realTime.realTimeDetail.getBloodOxygen() != "gone") {
                        // Same rule as heart rate: flag 3 turns the value red, and any other flag
                        // restores the default colour captured in onCreate.
                        binding.textPre5.visibility = View.VISIBLE
                        binding.bloodOxygenContent.visibility = View.VISIBLE
                        binding.bloodOxygenContent.text = realTime.realTimeDetail.getBloodOxygen()
                        if (realTime.realTimeDetail.getBloodOxygenIsShow() == 3) {
                            binding.bloodOxygenContent.setTextColor(Color.parseColor("#ff0000"))
                        } else {
                            bloodOxygenDefaultColor?.let { binding.bloodOxygenContent.setTextColor(it) }
                        }
                    } else {
                        binding.textPre5.visibility = View.GONE
                        binding.bloodOxygenContent.visibility = View.GONE
                    }

                    if (Textlegitimate.isALegitimateName(realTime.realTimeDetail.getLag()) && Textlegitimate.isALegitimateName(realTime.realTimeDetail.getLgt())) {
                        try {
                            ViewUtils.addToThirdApp(this, realTime.realTimeDetail.isGps(),binding.positionContent,realTime.realTimeDetail.getPositonContent(),
                                realTime.realTimeDetail.getLag()?.toDouble() ?: 0.0, realTime.realTimeDetail.getLgt()?.toDouble() ?: 0.0)
                        } catch (e: java.lang.Exception) {
                            Logger.d("添加到这里去转化异常")
                        }
                    } else {
                        binding.positionContent.text = realTime.realTimeDetail.getPositonContent()
                    }
                    //设备类型
                    binding.deviceMes.text = realTime.realTimeDetail.getDeviceContent()
                    //清除定位
                    binding.mapView.map.clear()

                    if(realTime.realTimeDetail.getLag().isNullOrEmpty() || realTime.realTimeDetail.getLgt().isNullOrEmpty()){
                        return
                    }

                    //GPS更新中时只移动镜头
                    val gpsUpdating = realTime.realTimeDetail.getPositonContent()?.contains(
                        getString(R.string.gps_updating)
                    )
                    // While the position text contains the GPS updating string, the camera is only
                    // moved to the fix, no marker is drawn, and the isComplete check is skipped by
                    // the return.
                    if (gpsUpdating == true) {
                        try {
                            binding.mapView.map.moveCamera(
                                AMapMarkerUtils.getInstance().getMapStatues(realTime.realTimeDetail.getLag()?.toDouble() ?: 0.0,
                                    realTime.realTimeDetail.getLgt()?.toDouble() ?: 0.0,
                                    17f,))
                        } catch (e: java.lang.Exception) {
                            Logger.d("聚焦异常")
                        }
                        return
                    }
                    try {
                        // The head photo is shown when isWatchWear is 1, or when wear is not shown
                        // and isWatchWear is not 3. For example, isShowWear false and isWatchWear
                        // 2 give the photo, while isShowWear true and isWatchWear 2 give the
                        // not-worn device icon.
                        if((Textlegitimate.isLegitimate(realTime.realTimeDetail.getLag()) && Textlegitimate.isLegitimate(realTime.realTimeDetail.getLgt()))){
                            //此处是绘制用户头像位置
                            drawElderHeadImage(realTime.realTimeDetail.getLag()?.toDouble() ?: 0.0,
                                realTime.realTimeDetail.getLgt()?.toDouble() ?: 0.0,realTime.realTimeDetail.isGps(),
                                realTime.realTimeDetail.isWatchWear() == 1 || (!realTime.realTimeDetail.isShowWear() && realTime.realTimeDetail.isWatchWear() != 3),realTime)
                        }
                    }catch (e:Exception){
                        Logger.d("绘制老人头像异常")
                    }
                    //如果已经完成远距离定位  那么直接隐藏时间进度条
                    if(realTime.realTimeDetail.isComplete()){
                        // A completed locate hides the countdown even while the ticker keeps
                        // running.
                        binding.llLookingFor.visibility = View.GONE
                    }
                }
                896 -> {
                    // currentMode is set before the ticker starts so the 896 gate used in initTime
                    // matches this branch.
                    currentMode = 896
                    subscribe?.dispose()
                    binding.mapView.map.clear()
                    subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(downLoadTIme)
                        .subscribe { t: Long ->
                            //已开启时长减一秒后计时
                            var aAllTime = t + allTime - 1
                            if(aAllTime <= 0){
                                binding.llLookingFor.visibility = View.GONE
                            }else{
                                binding.lookingForText.text = "%02d".format(aAllTime)
                                binding.llLookingFor.visibility = View.VISIBLE
                            }
                            val updateTime = TimeUtils.updateTime(aAllTime)
                            if(updateTime){
                                EventBus.getDefault().postSticky(EventBusDataNeedUpdate(mCareObjectId,9))
                            }
                            // Unlike the 919 branch, the flag only guards the update post; the
                            // message, layout and marker steps below run whenever the limit is
                            // reached, after which the ticker is disposed.
                            if(aAllTime >= downLoadTIme ){
                                if(!isOverTimeFind){
                                    isOverTimeFind = true
                                    EventBus.getDefault().postSticky(EventBusDataNeedUpdate(mCareObjectId,9))
                                }
                                // This message is set first; layoutShow(309) right after replaces
                                // it when OldManUtils reports type 0, 1 or 3 for the care object.
                                when(realTime.realTimeDetail.getDeviceType()){
                                    1 ->{
                                        binding.fixContent.text =
                                            "求救定位器当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                                    }
                                    0 ->{
                                        binding.fixContent.text =
                                            "监护手表当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                                    }
                                    else ->{
                                        binding.fixContent.text =
                                            "定位手环当前未连接网络，可能在高铁、地铁、地下室、飞机上等，系统会持续查找长者，直至成功！"
                                    }
                                }
                                layoutShow(309)
                                // The last known fix is drawn with the head photo forced on, and
                                // the header icon follows the previous fix's GPS flag.
                                if(Textlegitimate.isLegitimate(realTime.realTimeDetail.getPreLag()) && Textlegitimate.isLegitimate(realTime.realTimeDetail.getPreLgt())){
                                    drawElderHeadImage(
                                        realTime.realTimeDetail.getPreLag()?.toDouble() ?: 0.0,
                                        realTime.realTimeDetail.getPreLgt()?.toDouble() ?: 0.0,
                                        ViewUtils.positionIsGps(realTime.realTimeDetail.getPreIsGps()),true,realTime
                                    )
                                }
                                if(ViewUtils.positionIsGps(realTime.realTimeDetail.getPreIsGps())){
                                    binding.trackViewHead.showIconByType(968)
                                }else{
                                    binding.trackViewHead.showIconByType(804)
                                }
                                subscribe?.dispose()
                            }
                        }
                    //当有前置定位时候，展示前置位置
                    if(Textlegitimate.isLegitimate(realTime.realTimeDetail.getPreLag()) && Textlegitimate.isALegitimateName(realTime.realTimeDetail.getPreLgt())){
                        binding.mapView.map.moveCamera(
                            AMapMarkerUtils.getInstance().getMapStatues(realTime.realTimeDetail.getPreLag()?.toDouble() ?: 0.0,
                                realTime.realTimeDetail.getPreLgt()?.toDouble() ?: 0.0,
                                17f,))
                    }
                    // Stored for layoutShow(309), which reads it when the timeout card is shown.
                    if(Textlegitimate.isLegitimate(realTime.realTimeDetail.getPreLocation())){
                        mPrePosition = realTime.realTimeDetail.getPreLocation()
                    }
                }
            }
        }
    }

    /**
     * Defaults to 1 so the countdown bar is not hidden by layoutShow(919) until an event reports a
     * different open status.
     */
    var openStatus = 1;


    private fun drawElderHeadImage(
        lag: Double,
        lgt: Double,
        isGps: Boolean,
        showHead:Boolean,
        realTime: EventBusRealTime
    ){
        // Centres at zoom 17 on the point being drawn before the marker is added.
        binding.mapView.map.moveCamera(
            AMapMarkerUtils.getInstance().getMapStatues(lag,lgt, 17f,)
        )
        // The marker icon is rendered from a PosNumView into a bitmap sized dp_17 plus 3 pixels on
        // each side, and anchored at its centre so it sits on the coordinate.
        val posNumView = PosNumView(this@MapRealViewActivity, "-100", isGps)
        val markOption = AMapMarkerUtils.getInstance().getMarkOption(lag,lgt,
            BitmapUtils.createBitmap(posNumView, resources.getDimension(R.dimen.dp_17).toInt() + 3, resources.getDimension(R.dimen.dp_17).toInt() + 3)
        )
        markOption.anchor(0.5f, 0.5f)
        // Destroying the previous marker keeps only one elder marker drawn through this method.
        marker?.destroy()
        marker = binding.mapView.map.addMarker(markOption)
        // Inflated here if the adapter has not yet done so, because the views must be filled
        // before showInfoWindow asks the adapter for them.
        if(infoWindow == null){
            infoWindow = LayoutInflater.from(this@MapRealViewActivity).inflate(R.layout.layout_pos_num_more, null)
        }
        infoWindow!!.apply {
            val headImage = findViewById<ImageView>(R.id.userimage)
            val not_watch_imageView = findViewById<ImageView>(R.id.not_watch_imageView)
            val temp2 = findViewById<ImageView>(R.id.temp2)
            val postion_des = findViewById<TextView>(R.id.postion_des)
            val olderStatusContent = realTime.realTimeDetail.getOlderStatusContent()
            // The status line and its companion image are hidden together when there is no status
            // text.
            if(olderStatusContent.isNullOrEmpty()){
                postion_des.visibility = View.GONE
                temp2.visibility = View.GONE
            }else{
                postion_des.visibility = View.VISIBLE
                temp2.visibility = View.VISIBLE
                postion_des.text = realTime.realTimeDetail.getOlderStatusContent()
            }

            if(showHead){
                headImage.visibility = View.VISIBLE
                not_watch_imageView.visibility = View.GONE
                if(oldmanMessageBean?.gender == 1){
                    Picasso.get().loadUrl(
                        BaseApi.IMAGE_MAIN_API + oldmanMessageBean?.photo
                    ).placeholder(com.valrovex.nbterminal.R.mipmap.img_oldman_image_default).into(headImage)
                }else{
                    Picasso.get().loadUrl(
                        BaseApi.IMAGE_MAIN_API + oldmanMessageBean?.photo
                    ).placeholder(com.valrovex.nbterminal.R.mipmap.img_oldwoman_image_default).into(headImage)
                }
            }else{
                headImage.visibility = View.GONE
                not_watch_imageView.visibility = View.VISIBLE
                // For device type 1, iteration "0" uses the pointer icon and any other value uses
                // the card icon; every type other than 0 and 1 uses the wristband icon.
                when(realTime.realTimeDetail.getDeviceType()){
                    //定位手表
                    0 ->{
                        not_watch_imageView.setImageResource(R.mipmap.img_older_watch_not_wear)
                    }
                    //求救器
                    1 ->{
                        if("0" == realTime.realTimeDetail.getDeviceIterationNumber()){
                            not_watch_imageView.setImageResource(R.mipmap.img_older_pointer_not_wear)
                        }else{
                            not_watch_imageView.setImageResource(R.mipmap.img_device_card)
                        }
                    }
                    //定位+手环
                    else ->{
                        not_watch_imageView.setImageResource(R.mipmap.img_older_wristband_not_wear)
                    }
                }
            }
        }
        if(isGps){
            binding.trackViewHead.showIconByType(968)
        }else{
            binding.trackViewHead.showIconByType(804)
        }
        // Shows the info window for the new marker; the adapter returns the infoWindow view filled
        // in above.
        marker?.showInfoWindow()
    }

    override fun onDestroy() {
        // The ticker is disposed before the map is destroyed so no tick writes to views or the map
        // after teardown.
        subscribe?.dispose()
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
