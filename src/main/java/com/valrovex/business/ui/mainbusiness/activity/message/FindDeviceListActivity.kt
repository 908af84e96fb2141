/*
 * Shows the care objects' devices in a selectable list and starts a remote "find device" request
 * for the chosen one. onCreate sets up a LoadSir state wrapper around the list container, then
 * initData loads the list through FindDeviceViewModel. Tapping a row stores that row's deviceType
 * and careObjectId in the activity's fields. The find button reads those fields, and after the
 * user dismisses a hint dialog, statrtFind asks the view model to start finding. On success it
 * opens the real-time map screen at the converted coordinates.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.GpsCoordinateUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ActivityFindDeviceListBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.LoadingCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.adapter.FindDeviceListAdapter
import com.valrovex.business.viewmodel.FindDeviceViewModel
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FindDeviceListActivity : BaseActivity() {
    lateinit var binding: ActivityFindDeviceListBinding

    private val findDeviceViewModel: FindDeviceViewModel by viewModels()
    /**
     * Holds -1 until a row is tapped. statrtFind sends it as a string, so "-1" goes out if nothing
     * was ever selected.
     */
    var deviceType = -1
    /**
     * Stays null until a list row is tapped. The find button checks it and only shows a toast
     * while it is null.
     */
    var careObjectId: String? = null
    /**
     * Switches llContainer between the loading, empty, network-error and success states.
     */
    lateinit var loadSir: LoadService<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFindDeviceListBinding.inflate(layoutInflater)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.valrovex.configuration.R.color.bottomblue))
        setContentView(binding.root)
        // The container must be registered before setCallBack can reach the views of the
        // network-error layout.
        loadSir = LoadSir.getDefault().register(binding.llContainer)
        // Makes the refresh button on the network-error page call initData again, so the list can
        // be retried without leaving the screen.
        loadSir.setCallBack(NetWorkCallback::class.java) { context, view ->
            val tvTip = view.findViewById<Button>(R.id.btn_refresh)
            tvTip.clickWithTrigger { initData() }
        }
        // The loading state stays visible until initData's flow emits or throws, and the resulting
        // branch replaces it.
        loadSir.showCallback(LoadingCallback::class.java)
        init()
    }

    private fun init() {
        initTitleBar()
        initData()
        binding.rvData.layoutManager = LinearLayoutManager(this)
        binding.btnFindDevice.clickWithTrigger {
            // Only a row tap sets this, so a user who never taps a row gets the toast instead of
            // the dialog.
            if (careObjectId != null) {
                BaseDialog.Builder(this).apply {
                    setTitle("提示")
                    setContentOne("找到设备后，请按键或摇臂取消查找！")
                    setPositiveButton("我知道了") { dialog, which ->
                        dialog.dismiss()
                        // The request starts only after the user confirms the hint dialog, and the
                        // dialog is dismissed first.
                        statrtFind()
                    }
                }.create().show()
            } else {
                ToastUtil.shortShow("请先选择长者设备，再进行查找")
            }
        }
    }

    /**
     * 开始查找设备
     */
    private fun statrtFind() {
        // Each path below cancels this loading dialog: the first emission cancels it before any
        // status handling, and the catch block cancels it on an exception.
        DialogLoadingUtils.showLoading(this@FindDeviceListActivity, "请稍后")
        lifecycleScope.launch {
            try {
                findDeviceViewModel.openFind(careObjectId, deviceType.toString())
                    .collectLatest { bean ->
                        DialogLoadingUtils.cancel()
                        bean?.let {
                            when (it.status) {
                                NetWorkConfig.CODE_200 -> {
                                    // A missing body or coordinate leaves both values at 0.0. If
                                    // either string does not parse as a number, the error is only
                                    // logged, and any coordinate not yet parsed stays at 0.0.
                                    var lat = 0.00
                                    var lng = 0.00
                                    try {
                                        lat = it.body?.lat?.toDouble() ?: 0.0
                                        lng = it.body?.lng?.toDouble() ?: 0.0
                                    } catch (e: Exception) {
                                        Logger.e("" + e.message)
                                    }

                                    // A missing coordsys is treated as 2. The two converted values
                                    // at indices 0 and 1 are passed on as strings, in that order.
                                    val latLng = GpsCoordinateUtils.transportGps(
                                        it.body?.coordsys ?: 2,
                                        lat,
                                        lng
                                    )
                                    // The application context is passed instead of the activity,
                                    // together with the name looked up for the selected care
                                    // object and the record id from the response.
                                    MapRealViewForFindDeviceActivity.jumpToMapRealViewFindDevice(
                                        BaseApplication.getContext(),
                                        careObjectId!!,
                                        OldManUtils.getOldManName(careObjectId),
                                        "2",
                                        latLng[0].toString(),
                                        latLng[1].toString(),
                                        it.body?.recordId,
                                        deviceType
                                    )
                                }
                                // Status 201 shows the server message as a toast. Any status not
                                // listed in this when does nothing beyond closing the loading
                                // dialog.
                                NetWorkConfig.CODE_201 -> {
                                    ToastUtil.shortShow(it.msg)
                                }
                                NetWorkConfig.CODE_402 -> {
                                    ToLogin.toLogin()
                                }
                                // Status 205 shows the server message in a left-aligned,
                                // monospace, black-text dialog with a single dismiss button.
                                NetWorkConfig.CODE_205 -> {
                                    BaseDialog.Builder(this@FindDeviceListActivity).apply {
                                        setTitle("提示")
                                        setContentOne(it.msg, true)
                                        setMonospaceFont(true)
                                        setContentOneColor(resources.getColor(R.color.black))
                                        setContentOneGravity(Gravity.LEFT)
                                        setPositiveButton("我知道了") { dialog, which -> dialog.dismiss() }
                                    }.create().prepareShow()
                                }
                            }
                        }
                    }
            } catch (e: Exception) {
                // An exception from the request or from collecting it closes the loading dialog
                // and hands the error to OnError for display.
                DialogLoadingUtils.cancel()
                OnError(e).showOnErrorR()
            }
        }
    }

    /**
     * 加载设备列表
     */
    fun initData() {
        lifecycleScope.launch {
            try {
                // dataIsNotNull records whether any branch handled the response. It stays false
                // when bean is null, or when status is 200 but body or data is null, and the
                // network-error page then replaces the success state set just before.
                findDeviceViewModel.getDeviceList().collectLatest { bean ->
                    var dataIsNotNull = false
                    bean?.let {
                        when (it.status) {
                            NetWorkConfig.CODE_200 -> {
                                loadSir.showSuccess()
                                bean.body?.data?.let { it ->
                                    dataIsNotNull = true
                                    // Builds one false flag per device, so no row starts selected.
                                    // The click lambda reads the tapped position from the same
                                    // list given to the adapter.
                                    val adapter = ArrayList<Boolean>().run {
                                        for (element in it) {
                                            add(false)
                                        }
                                        FindDeviceListAdapter(
                                            this@FindDeviceListActivity,
                                            this,
                                            it
                                        ) { position ->
                                            deviceType = it[position].deviceType
                                            careObjectId = it[position].careObjectId
                                        }
                                    }
                                    // Each load installs a new adapter, but deviceType and
                                    // careObjectId are not reset, so an earlier selection stays in
                                    // the fields after a refresh.
                                    binding.rvData.adapter = adapter
                                }
                            }
                            NetWorkConfig.CODE_402 -> {
                                dataIsNotNull = true
                                ToLogin.toLogin()
                            }
                            // Status 203 shows the empty page. Every other status except 200 and
                            // 402 shows the network-error page and toasts the server message.
                            NetWorkConfig.CODE_203 -> {
                                dataIsNotNull = true
                                loadSir.showCallback(EmptyCallback::class.java)
                            }
                            else -> {
                                dataIsNotNull = true
                                loadSir.showCallback(NetWorkCallback::class.java)
                                ToastUtil.shortShow(bean.msg)
                            }
                        }
                    }
                    if (!dataIsNotNull) {
                        loadSir.showCallback(NetWorkCallback::class.java)
                    }
                }
            } catch (e: Exception) {
                // Any exception shows the retryable network-error page, and OnError then presents
                // the error.
                loadSir.showCallback(NetWorkCallback::class.java)
                OnError(e).showOnErrorR()
            }
        }
    }

    /**
     * Sets up the title bar with the app's blue background, white title text and a back arrow that
     * finishes the activity.
     */
    private fun initTitleBar() {
        binding.titleBar.setLeftTextSize(resources.getDimension(R.dimen.sp_15))
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titleBar.setTitle("我的-帮助中心-查找设备")
        binding.titleBar.setTitleColor(Color.WHITE)
        binding.titleBar.setLeftImageResource(R.mipmap.back)
        binding.titleBar.setLeftClickListener {
            finish()
        }
    }

    /**
     * Supplies this layout id to BaseActivity, although onCreate sets the content from the view
     * binding.
     */
    override fun getlayoutId(): Int {
        return R.layout.activity_find_device_list
    }

    override fun initActivity() {

    }
}
