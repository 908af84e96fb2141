/*
 * Lets the user choose a home GPS position by panning an AMap map, and saves the map's centre as
 * that position. On start it asks the view model for the saved position; if none is stored it
 * falls back to the device location. A camera listener keeps the latitude and longitude fields
 * equal to the current map centre, and the title bar's confirm action sends those fields through
 * the view model. A search panel requests input tips as the user types, and picking a tip moves
 * the map there. Back first closes the search panel and only then the screen, and the MapView
 * receives the host's lifecycle calls.
 */
package com.valrovex.business.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.widget.TitleBar
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivitySetAddressGpsBinding
import com.valrovex.business.ui.adapter.AddressSearchAdapter
import com.valrovex.business.viewmodel.SetAddressGpsViewModel
import com.valrovex.thirdparty.amap.utils.AMapLocationUtil
import com.valrovex.thirdparty.amap.utils.AMapMarkerUtils
import com.orhanobut.logger.Logger

/**
 * 定位设置
 */
class SetAddressGpsActivity : BaseActivity(), Inputtips.InputtipsListener {
    companion object {
        private const val TAG = "SetAddressGpsActivity"

        const val REQUEST_CODE_SEARCH = 111

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SetAddressGpsActivity::class.java))
        }
    }

    lateinit var binding: ActivitySetAddressGpsBinding

    /**
     * Latitude and longitude of the current map centre, written only by the camera listener. A
     * value of 0.0 counts as no position: search biasing skips it, and the confirm action sends it
     * as is.
     */
    private var latitude = 0.0
    private var longitude = 0.0


    val viewModel by viewModels<SetAddressGpsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.bottomblue)
        )
        binding = ActivitySetAddressGpsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        binding.mapview.onCreate(savedInstanceState)
        // The loading dialog stays up until getFamilyGps emits; the observer cancels it before
        // deciding where to centre the map.
        DialogLoadingUtils.showLoading(this, "请稍后")
        //获取家庭GPS位置
        viewModel.getFamilyGps().observe(this) {
            DialogLoadingUtils.cancel()
            // If either stored coordinate is null or empty, the stored value is ignored and the
            // device location is requested instead.
            if (it.first.isNullOrEmpty() || it.second.isNullOrEmpty()) {
                //为空
                //获取定位信息
                getLocation()
            } else {
                //不为空
                var lat = 0.0
                var lng = 0.0
                // If parsing fails, the coordinates not yet parsed stay 0.0. For example, with a
                // valid latitude and the longitude "x", lng stays 0.0, so updateMap skips the move
                // and the map stays where it is.
                try {
                    lat = it.first?.toDouble() ?: 0.0
                    lng = it.second?.toDouble() ?: 0.0
                } catch (e: java.lang.Exception) {
                }
                updateMap(lat, lng)
            }
        }
    }

    override fun initActivity() {
    }

    /**
     * Builds the views, title bar, map listener and result adapter before onCreate observes the
     * view model.
     */
    private fun init() {
        initView()
        initTitlebar()
        initMapView()

        initAdapter()
    }

    /**
     * 初始化地址搜索结果的适配器
     */
    private fun initAdapter() {
        val addressSearchAdapter = AddressSearchAdapter()
        // Only tips with a point do anything. The panel is visible at this moment, so backAction
        // hides it instead of finishing the screen. The tip name becomes the search bar hint, and
        // the camera moves to the tip at zoom 19.
        addressSearchAdapter.setOnItemClickListener { _, _, position ->
            val tip = addressSearchAdapter.getItem(position)
            tip.point?.let {
                tip.point.latitude
                tip.point.longitude
                backAction()
                binding.tvSearchBar.setHint(tip.name)
                binding.mapview.map?.moveCamera(
                    AMapMarkerUtils.getInstance().getMapStatues(
                        tip.point.latitude, tip.point.longitude, 19f
                    )
                )
            }

        }
        binding.rvSearchResult.adapter = addressSearchAdapter

    }

    private fun initTitlebar() {
        binding.titlebar.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.bottomblue
            )
        )
        //设置标题字体大小
        binding.titlebar.setTitleSize(19f)
        //    设置标题字体颜色
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.back)
        binding.titlebar.setTitle("家庭位置GPS定位")
        binding.titlebar.setActionTextColor(Color.WHITE)
        binding.titlebar.setLeftClickListener {
            backAction()
        }
        //添加文本Action
        binding.titlebar.addAction(object : TitleBar.TextAction("确定") {
            // Each tap calls changePosition with the fields as strings. If the camera has never
            // reported a centre, this sends "0.0", "0.0". Status 200 shows a toast and closes the
            // screen, 402 routes to login, and any other status shows the server message.
            override fun performAction(view: View) {
                DialogLoadingUtils.showLoading(this@SetAddressGpsActivity, "请稍后")
                viewModel.changePosition(latitude.toString(), longitude.toString()).observe(this@SetAddressGpsActivity) {
                    DialogLoadingUtils.cancel()
                    when (it?.status) {
                        NetWorkConfig.CODE_200 -> {
                            ToastUtil.show("设置成功")
                            finish()
                        }
                        NetWorkConfig.CODE_402 -> {
                            ToLogin.toLogin(true)
                        }
                        else -> {
                            ToastUtil.show(it?.msg)
                        }
                    }
                }

            }
        })
    }


    /**
     * Back works in two stages: while the search panel is showing, it hides the keyboard and the
     * panel; once the panel is gone, it finishes the activity.
     */
    private fun backAction() {
        if (binding.llSearchResult.visibility == View.GONE) {
            finish()
        } else {
            DeviceUtils.hideSoftKeyboard(this)
            binding.llSearchResult.visibility = View.GONE
        }
    }

    private fun initMapView() {
        // Hides the zoom controls, compass and my-location button, and moves the logo margin, so
        // the map shows only the centre the user pans to.
        binding.mapview.map?.uiSettings?.setLogoBottomMargin(-50)
        binding.mapview.map?.uiSettings?.isZoomControlsEnabled = false
        binding.mapview.map?.uiSettings?.isCompassEnabled = false//指南针
        binding.mapview.map?.uiSettings?.isMyLocationButtonEnabled = false//定位按钮

        // Both callbacks copy the camera target into the fields, so they follow the map during a
        // drag and end at the final centre. A null position or target leaves the previous values.
        val listener = object : AMap.OnCameraChangeListener {
            override fun onCameraChange(p0: CameraPosition?) {
                p0?.target?.let {
                    longitude = it.longitude
                    latitude = it.latitude
                }
                Logger.d("$TAG  onCameraChange: $longitude-$latitude")
            }

            override fun onCameraChangeFinish(p0: CameraPosition?) {
                p0?.target?.let {
                    longitude = it.longitude
                    latitude = it.latitude
                }
                Logger.d("$TAG  onCameraChangeFinish: $longitude-$latitude")
            }
        }
        binding.mapview.map?.setOnCameraChangeListener(listener)

    }

    private fun initView() {
        //查询
        //设置灰色
        binding.ivQuery.setColorFilter(Color.parseColor("#ffcacaca"))
        // The focus work is posted so it runs after the panel is made visible; it then puts the
        // cursor at the end of any existing text and opens the keyboard.
        binding.searchBar.clickWithTrigger {
            binding.llSearchResult.visibility = View.VISIBLE
            binding.etSearchContent.post {
                binding.etSearchContent.requestFocus()
                binding.etSearchContent.setSelection(binding.etSearchContent.text.toString().length)
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.etSearchContent, 0)

            }
        }

        binding.llLocationAgain.clickWithTrigger {
            when {
                // If location services are on, locate right away. Otherwise a dialog offers the
                // system location settings, started with request code 101 and handled in
                // onActivityResult.
                DeviceUtils.isLocationEnabled(this) -> {
                    getLocation()
                }
                else -> {
                    BaseDialog.Builder(this)
                        .setTitle(getString(R.string.device_prompt))
                        .setContentOne("该功能需要开启定位服务")
                        .setContentOneGravity(Gravity.CENTER)
                        .setNegativeButton("取消") { dialog -> dialog.dismiss() }
                        .setPositiveButton("开启") { dialog, _ ->
                            dialog.dismiss()
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, 101)
                        }.create().show()
                }
            }
        }

        //输入时获取搜索提示
        binding.etSearchContent.addTextChangedListener(object : TextWatcher {
            // Every non-empty change sends a new async tips query with an empty second argument.
            // The query is biased to the map centre only when both fields are non-zero.
            override fun afterTextChanged(p0: Editable?) {
                if (p0?.toString()?.length ?: 0 > 0) {
                    binding.ivDelete.visibility = View.VISIBLE
                    val query = InputtipsQuery(p0.toString(), "")
                    if (latitude != 0.0 && longitude != 0.0) {
                        query.location = LatLonPoint(latitude, longitude)
                    }
                    val inputTips = Inputtips(applicationContext, query)
                    // The keyword is captured so that late answers are dropped. For example, if
                    // the user types "ab" then "abc" and the "ab" answer arrives afterwards, the
                    // text no longer equals "ab", so it is ignored.
                    val keyword = p0.toString()
                    inputTips.setInputtipsListener { tips, code ->
                        if (binding.etSearchContent.text.toString() == keyword) {
                            this@SetAddressGpsActivity.onGetInputtips(tips, code)
                        }
                    }
                    inputTips.requestInputtipsAsyn()
                } else {
                    // Clearing the text hides the delete icon and empties the result list.
                    binding.ivDelete.visibility = View.GONE
                    (binding.rvSearchResult.adapter as AddressSearchAdapter?)?.setList(null)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        // The search key only closes the keyboard, because results already come from text changes.
        // Returning true consumes the action; other actions fall through.
        binding.etSearchContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                DeviceUtils.hideSoftKeyboard(this)

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false

        }
        binding.ivDelete.clickWithTrigger {
            binding.etSearchContent.setText("")
        }

    }

    /***
     * 获取定位信息
     */
    private fun getLocation() {
        // Asks for location permission with a rationale. If granted, it starts AMapLocationUtil
        // and centres the map on the reported coordinates without checking errorCode. If refused,
        // updateMap(0.0, 0.0) leaves the map unchanged.
        AcpUtil.requestLocation(this, "App需要访问您的位置信息，以便在地图上定位您的当前位置", object : AcpUtil.AcpClick {
            override fun agree() {
                AMapLocationUtil.getInstance(
                    BaseApplication.getContext(),
                    object : AMapLocationUtil.LocationResultListen {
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
                            updateMap(latitude, longitude)
                        }
                    }
                ).start()
            }

            override fun refused() {
                updateMap(0.0, 0.0)
            }
        })

    }


    override fun getlayoutId(): Int {
        return R.layout.activity_set_address_gps
    }

    /**
     * 修改地图中心位置
     * @param latitude 纬度
     * @param longitude 经度
     */
    internal fun updateMap(latitude: Double, longitude: Double) {
        if (binding.mapview == null) {
            return
        }
        //将地图定位到指定位置
        if (latitude != 0.0 && longitude != 0.0) {
            binding.mapview.map?.moveCamera(
                AMapMarkerUtils.getInstance().getMapStatues(latitude, longitude, 19f)
            )
        }
    }


    /**
     * MapView has to receive the host's resume, pause, destroy and save-state calls to manage its
     * own rendering state.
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

    /**
     * The persistable overload forwards only outState to the map view, the same as the
     * single-argument version.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        binding.mapview.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On return from location settings, it waits 500 ms and then checks again whether
            // location is enabled: if so it locates, otherwise it shows a toast.
            101 -> {
                Handler().postDelayed({
                    if (DeviceUtils.isLocationEnabled(this)) {
                        getLocation()
                    } else {
                        ToastUtil.show("位置服务未开启")
                    }
                }, 500)
            }

        }
    }

    override fun onGetInputtips(query: MutableList<Tip>?, code: Int) {

        // Only code 1000 fills the list, and tips with a null point are filtered out so every row
        // can move the map. A null list or any other code empties the results.
        if (code == 1000) {
            (binding.rvSearchResult.adapter as AddressSearchAdapter?)?.setList(query?.let { query.filter { it.point != null } }
            )
        } else {
            (binding.rvSearchResult.adapter as AddressSearchAdapter?)?.setList(null)
        }

    }

    /**
     * super is not called, so the back key always goes through the two-stage backAction.
     */
    override fun onBackPressed() {
        backAction()
    }

}
