/*
 * Shows and edits the geofence of one care object, identified by the "careObjectId" intent extra.
 * The view model loads the saved settings, and they fill the radius seek bar, the enter/leave
 * check boxes, the delay field and the enable switch. The map camera is placed at the saved fence
 * centre, at the family location, or at the device location when neither is usable. An overlay
 * circle is redrawn whenever the radius or the map scale changes, and keyword search uses AMap
 * input tips to move the map. On Save, the current map centre is sent as the fence centre together
 * with the form values.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.LngLatBean
import com.valrovex.business.base.bean.reqbean.FenceSettingQueryBean
import com.valrovex.business.databinding.ActivityFencemapSettingBinding
import com.valrovex.business.ui.adapter.AddressSearchAdapter
import com.valrovex.business.viewmodel.FenceMapViewModel
import com.valrovex.thirdparty.amap.utils.AMapLocationUtil
import com.valrovex.thirdparty.amap.utils.AMapMarkerUtils

/**
 * Registers itself as the Inputtips listener for every search it starts, so all tip results come
 * back through onGetInputtips on this activity.
 */
class FenceMapActivity :BaseActivity(),Inputtips.InputtipsListener{

    /**
     * Assigned in initActivity and read by every other method, so initActivity must have run
     * before any of them, or lateinit access throws.
     */
    lateinit var binding : ActivityFencemapSettingBinding
    private val viewModel: FenceMapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        )
        // Keeps the enter delay at or below 90 by dropping the last typed character. For example,
        // typing "9" then "1" gives "91", which is over 90 and is cut back to "9"; typing "100"
        // goes "10" to "100" and back to "10".
        binding.etGoInFence.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val temp=s.toString();
                    if(temp.isNotBlank() && temp.toInt()>90){
                        ToastUtil.show("最大时间为90")
                        s.delete(temp.length-1,temp.length)

                    }
                }
            }
        })
        // Same 90 cap as the enter field, applied to the leave delay.
        binding.etGoOutFence.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    var temp=s.toString();
                    if(temp.isNotBlank() && temp.toInt()>90){
                        ToastUtil.show("最大时间为90")
                        s.delete(temp.length-1,temp.length)

                    }
                }
            }
        })
        // A missing extra is sent as an empty id rather than null.
        val careobjectId=intent.getStringExtra("careObjectId")
        // Runs once per value the query emits; a null value leaves every control at its layout
        // default. A body without fenceDistance sets the radius to 200.
        viewModel.queryFenceSetting(careobjectId?:"").observe(this){
            if(it != null){
                binding.circleRadius.progress=it.body?.fenceDistance ?: 200
                // fenceType 1 selects "leave" and any other value selects "enter". The saved delay
                // is written only into the field of the selected direction.
                if (it.body?.fenceType==1){
                    binding.goOutFenceCheck.isChecked=true
                    binding.goInFenceCheck.isChecked=false
                    binding.etGoOutFence.setText(it.body?.delayTime.toString())
                }else{
                    binding.goOutFenceCheck.isChecked=false
                    binding.goInFenceCheck.isChecked=true
                    binding.etGoInFence.setText(it.body?.delayTime.toString())
                }
                binding.fenceSwitch.isChecked = it.body?.isEnable == 1
                // once the camera has been placed, the device location no longer moves it
                var isMoved=false
                // Refusing the permission does nothing, so the camera stays wherever the saved
                // points below put it. Agreeing starts a location request whose callback may move
                // the camera.
                AcpUtil.requestLocation(this, "App需要访问您的位置信息，以便在地图上显示您的当前位置",
                    object :
                        AcpUtil.AcpClick {
                        override fun agree() {
                            AMapLocationUtil.getInstance(this@FenceMapActivity, object :
                                AMapLocationUtil.LocationResultListen {
                                override fun resultTypeDesc(
                                    addressDesc: String?,
                                    country: String?,
                                    province: String?,
                                    city: String?,
                                    district: String?,
                                    street: String?,
                                    latitude: Double,
                                    longitude: Double,
                                    errorCode: Int
                                ) {
                                    // The saved-point branches below also set isMoved, so a
                                    // location fix that arrives after either of them has moved the
                                    // camera is ignored.
                                    if(!isMoved){
                                        isMoved=true
                                        binding.mapview.map?.moveCamera(
                                            AMapMarkerUtils.getInstance().getMapStatues(
                                                latitude,
                                                longitude,
                                                viewModel.getZoomLevel(binding.circleRadius.progress)
                                            )
                                        )
                                    }
                                }

                            }).start()
                        }

                        override fun refused() {
                        }

                    })

                // The family coordinates arrive as strings. The camera moves and the marker is
                // added only when both strings are non-blank and both parse to values above 0; a
                // latitude of "0" skips this whole branch.
                if(!it.body?.localFamilyLat.isNullOrBlank() && !it.body?.localFamilyLgt.isNullOrBlank()){
                    var fenceLat=it.body?.localFamilyLat!!.toDouble()
                    var fencelgt=it.body?.localFamilyLgt!!.toDouble()
                    if(fenceLat>0 && fencelgt >0){
                        isMoved=true
                        binding.mapview.map?.moveCamera(
                            AMapMarkerUtils.getInstance().getMapStatues(
                                fenceLat,
                                fencelgt,
                                viewModel.getZoomLevel(binding.circleRadius.progress)
                            )
                        )
                        // An anchor of (0.5, 0.8) puts the point at the horizontal middle of the
                        // icon, 80% of the way down, on the coordinate.
                        var markoption=AMapMarkerUtils.getInstance().getMarkOption(fenceLat,fencelgt,R.mipmap.img_family_location).anchor(0.5f,0.8f)
                        binding.mapview?.map?.addMarker(markoption)
                    }
                }

                // A fenceContent that fails to parse is swallowed, which leaves the camera where
                // the earlier steps put it. A parsed centre is used only when both lat and lng are
                // non-zero.
                try {
                    // a saved fence centre takes precedence over the family location
                    if(!it.body?.fenceContent.isNullOrBlank()){
                        val fenceLatlng=
                            GsonUtil().fromJsonWithDefaultValue(it.body?.fenceContent,LngLatBean::class.java)
                        if(fenceLatlng.lat != 0.0  && fenceLatlng.lng != 0.0){
                            isMoved=true
                            binding.mapview.map.moveCamera(
                                AMapMarkerUtils.getInstance().getMapStatues(
                                    fenceLatlng.lat,
                                    fenceLatlng.lng,
                                    viewModel.getZoomLevel(binding.circleRadius.progress)
                                )
                            )
                        }
                    }
                }catch (ex:Exception){

                }
            }
        }
        initTitleBar()
        initmapview()
        // Tips without a point are filtered out in onGetInputtips, and this handler also ignores
        // them. Because the list is visible when an item is clicked, backAction collapses the
        // search instead of finishing. Setting the item name afterwards fires the search watcher
        // again, but the list stays hidden until the field regains focus. The camera keeps its
        // current zoom.
        val adapter = AddressSearchAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val item=adapter.getItem(position)
            if(item.point != null){
                val lat=item.point.latitude
                val lgt=item.point.longitude
                backAction()
                binding.etSearchContent.setText(item.name)
                binding.mapview?.map?.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder().zoom(
                            binding.mapview.map.cameraPosition.zoom)
                            .target(LatLng(item.point.latitude,item.point.longitude)).build()))
            }
        }
        binding.rvSearchResult.adapter=adapter
        binding.mapview.onCreate(savedInstanceState)
        // The circle gets the radius in metres plus the same radius in pixels: metres divided by
        // scalePerPixel (metres per pixel). For example, 1000 m at 5 m/px gives 200 px.
        binding.fenceCircle.setRadius(binding.circleRadius.progress,(binding.circleRadius.progress/ binding.mapview.map.scalePerPixel).toInt())
        initClickListener()
        // Zooming changes scalePerPixel, so the pixel radius is recomputed on every camera change,
        // not only when the camera finishes moving.
        binding.mapview.map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {
                binding.fenceCircle.setRadius(binding.circleRadius.progress,(binding.circleRadius.progress/ binding.mapview.map.scalePerPixel).toInt())
            }
            override fun onCameraChangeFinish(p0: CameraPosition?) {
            }

        });
    }

    private fun initClickListener(){
        // Only a change to checked acts, and it clears the other box, so at most one direction is
        // checked at a time.
        binding.goOutFenceCheck.setOnCheckedChangeListener { compoundButton, b ->
            if(b){
                binding.goOutFenceCheck.isChecked=true
                binding.goInFenceCheck.isChecked=false
            }
        }
        binding.goInFenceCheck.setOnCheckedChangeListener { compoundButton, b ->
            if(b){
                binding.goOutFenceCheck.isChecked=false
                binding.goInFenceCheck.isChecked=true
            }
        }

        // Steps the radius down by 98 with a floor of 200. For example, 250 − 98 = 152, which is
        // raised to 200.
        binding.imageReduceProgress.setOnClickListener {
            binding.circleRadius.progress=binding.circleRadius.progress-98
            if(binding.circleRadius.progress<200) binding.circleRadius.progress=200
        }

        // Steps the radius up by 98 with a ceiling of 10000. For example, 9950 + 98 = 10048, which
        // is lowered to 10000.
        binding.imageAddProgress.setOnClickListener {
            binding.circleRadius.progress=binding.circleRadius.progress+98
            if(binding.circleRadius.progress>10000) binding.circleRadius.progress=10000
        }

        binding.circleRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {

                // Uses the new progress p1 for the pixel size, at the map's current scale.
                binding.fenceCircle.setRadius(binding.circleRadius.progress,(p1/ binding.mapview.map.scalePerPixel).toInt())
            }
            override fun onStartTrackingTouch(p0: SeekBar?) {
            }
            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

        })

        binding.ivDelete.setOnClickListener {
            binding.etSearchContent.setText("")
        }
        // The result list is shown only while the search field has focus.
        binding.etSearchContent.setOnFocusChangeListener{view,b->
            if(b){
                binding.rvSearchResult.visibility=View.VISIBLE
            }else{
                binding.rvSearchResult.visibility=View.GONE
            }
        }

        binding.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-empty text starts an asynchronous tips query, biased to the view model's lat/lgt
            // only when both are non-zero. Empty text hides the delete icon and clears the list.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString().isNotEmpty()){
                    binding.ivDelete.visibility= View.VISIBLE
                    val query= InputtipsQuery(s.toString(), "")
                    if(viewModel.lat != 0.0 && viewModel.lgt != 0.0 ){
                        query.location= LatLonPoint(viewModel.lat,viewModel.lgt)
                    }
                    val inputtips= Inputtips(this@FenceMapActivity, query)
                    inputtips.setInputtipsListener(this@FenceMapActivity)
                    inputtips.requestInputtipsAsyn()
                }else{
                    binding.ivDelete.visibility= View.GONE
                    binding.rvSearchResult.adapter?.apply { (this as AddressSearchAdapter).setList(null) }

                }
            }

        })

        // Validates only the field of the checked direction; a blank value or one over 90 shows a
        // toast and aborts. When neither box is checked, the enter field is used.
        binding.btnSave.clickWithTrigger {
            var delayTime=0
            if(binding.goOutFenceCheck.isChecked){
                var etstr=binding.etGoOutFence.text.toString()
                if(etstr.isBlank()){
                    ToastUtil.shortShow("请输入离开围栏设置值")
                    return@clickWithTrigger
                }else if(etstr.toInt()>90){
                    ToastUtil.shortShow("请输入离开围栏设置值不能大于90")
                    return@clickWithTrigger
                }
                delayTime=etstr.toInt()
            }else{
                var etstr=binding.etGoInFence.text.toString()
                if(etstr.isBlank()){
                    ToastUtil.shortShow("请输入进入围栏设置值")
                    return@clickWithTrigger
                }else if(etstr.toInt()>90){
                    ToastUtil.shortShow("请输入进入围栏设置值不能大于90")
                    return@clickWithTrigger
                }
                delayTime=etstr.toInt()
            }
            var reqbean=FenceSettingQueryBean.BodyBean()
            reqbean.fenceDistance=binding.circleRadius.progress
            // Writes 1 for leave and 2 for enter, matching how the load step reads fenceType.
            reqbean.fenceType=if(binding.goOutFenceCheck.isChecked) 1 else 2
            reqbean.coordsys=2
            reqbean.delayTime=delayTime
            reqbean.isEnable=if(binding.fenceSwitch.isChecked) 1 else 0
            // the fence centre is the current map centre
            val pt=binding.mapview.map.cameraPosition.target
            reqbean.fenceContent= Gson().toJson(LngLatBean((pt.latitude),(pt.longitude)))
            reqbean.careObjectId=intent.getStringExtra("careObjectId")
            // Any emitted result closes the screen and shows the success toast.
            viewModel.saveQueryFenceSetting(reqbean).observe(this){
                finish()
                ToastUtil.shortShow("设置成功")
            }
        }
    }

    /**
     * Inflates and attaches the layout before the map is touched. The compass enabled here is
     * turned off again later by initmapview.
     */
    override fun initActivity() {
        binding = ActivityFencemapSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar()
        binding.mapview.map.uiSettings.let {
            it.isZoomControlsEnabled = true
            it.isCompassEnabled = true
        }
    }

    /**
     * Routed through backAction, so a first back press collapses an open search instead of
     * leaving.
     */
    override fun onBackPressed() {
        backAction()
    }

    /**
     * Finishes only when the result list is hidden. Otherwise it hides the keyboard and the list,
     * empties the search text and drops focus, so a second back press is needed to leave.
     */
    private fun backAction(){
        if(binding.rvSearchResult.visibility == View.GONE){
            finish()
        }else{
            DeviceUtils.hideSoftKeyboard(this)
            binding.rvSearchResult.visibility=View.GONE
            binding.etSearchContent.setText("")
            binding.etSearchContent.clearFocus()
        }

    }

    /**
     * Code 1000 fills the list with only the tips that carry a point; any other code clears the
     * list.
     */
    override fun onGetInputtips(results: MutableList<Tip>?, code: Int) {
        if(code == 1000){
            binding.rvSearchResult.adapter?.apply { (this as AddressSearchAdapter).setList(results?.filter { it.point != null }) }
        }else{
            (binding.rvSearchResult.adapter as AddressSearchAdapter).setList(null)
        }
    }

    /**
     * The map view gets the activity's lifecycle callbacks so it can start, pause and release its
     * rendering with the screen.
     */
    override fun onResume() {
        binding.mapview.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapview.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mapview.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapview.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        binding.mapview.onSaveInstanceState(outState);
    }

    /**
     * Runs after initActivity in onCreate, so the settings here override the earlier ones, for
     * example the compass.
     */
    private fun initmapview(){
        binding.mapview.map.uiSettings.logoBottomMargin=-50
        binding.mapview.map.uiSettings.isZoomControlsEnabled = true
        binding.mapview.map.uiSettings.zoomPosition=1
        binding.mapview.map.uiSettings.isCompassEnabled=false
        binding.mapview.map.uiSettings.isScaleControlsEnabled=true
        binding.mapview.map.uiSettings.isMyLocationButtonEnabled=false
        val listener= object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(p0: CameraPosition?) {
                val lngLat=p0?.target
                val lngLatitude=lngLat?.longitude
                val lngLatlat=lngLat?.latitude
            }
            override fun onCameraChange(p0: CameraPosition?) {

            }

        };
        binding.mapview.map.setOnCameraChangeListener(listener)

    }

    override fun getlayoutId(): Int {
        return R.layout.activity_fencemap_setting
    }


    /**
     * The title bar's back icon goes through backAction, the same path as the system back key.
     */
    private fun initTitleBar(){
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.basecolor))
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setTitle("电子围栏设置")
        binding.titleBar.setLeftImageResource(R.mipmap.img_back)

        binding.titleBar.setLeftClickListener{
            backAction()
        }
    }

    companion object{
        /**
         * Passes the care object id as the "careObjectId" extra; the empty default makes the load
         * query use an empty id.
         */
        fun startFenceActivity(context: Context,careObjectId:String=""){
            val intent=Intent(context,FenceMapActivity::class.java)
            intent.putExtra("careObjectId",careObjectId)
            context.startActivity(intent)
        }
    }

}
