package com.valrovex.business.ui.mainbusiness.activity.my.helpcenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.QueryWifiSetBean
import com.valrovex.business.databinding.ActivitySettingFamilyWifiBinding
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.ui.mainbusiness.adapter.HomeWifiListAdapter
import com.valrovex.business.viewmodel.SettingFamilyWifiViewModel
import com.orhanobut.logger.Logger

/**
 *@Describe: 常用网络设置
 */
class SettingFamilyWifiActivity : BaseActivity() {
    /**
     * Entry point for opening this screen from any Context; it passes no extras, so the screen
     * starts by loading the saved network from the server.
     */
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingFamilyWifiActivity::class.java))
        }
    }
    /**
     * The view binding is created in initActivity before the receiver is registered, so the scan
     * receiver and the list callback can rely on it being set.
     */
    lateinit var inflate: ActivitySettingFamilyWifiBinding
    /**
     * The status page wraps contentView and switches between the success, network-error and empty
     * layouts.
     */
    lateinit var loadService: LoadService<Any>
    private val wifiViewModel: SettingFamilyWifiViewModel by viewModels()

    /**
     *  当前设置的wifi(选择的wifi优先,不然的话就是已经设置的wifi)
     */
    private var haveChooseWifiMac: QueryWifiSetBean.BodyBean? = null
    /**
     * Holds the network the server reports as saved; it stays null until a query returns a
     * non-blank wifiMac, and the receiver filters this BSSID out of the scan list.
     */
    private var serviceChooseWifi: QueryWifiSetBean.BodyBean? = null

    /**
     * The adapter holds this same list, so the receiver clears and refills it in place and then
     * calls notifyDataSetChanged instead of passing a new list.
     */
    val scanWifiList: MutableList<ScanResult> = mutableListOf()

    /**
     * Tapping a scanned row builds a new BodyBean from that ScanResult, using BSSID as wifiMac and
     * SSID as wifiName, and makes it the pending choice in place of the saved network.
     */
    val wifiAdapter: HomeWifiListAdapter = HomeWifiListAdapter(scanWifiList) {
        val bean = QueryWifiSetBean.BodyBean()
        bean.wifiMac = it.BSSID
        bean.wifiName = it.SSID
        haveChooseWifiMac = bean
        //取消已设置wifi的选中图标
        inflate.tvSettedWifi.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(R.mipmap.img_wif_familly), null, null, null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
    }

    /**
     * Runs the whole setup: binding, status page, receiver, list and first query; wifiManager is
     * assigned first because the scan and the receiver both read it.
     */
    override fun initActivity() {
        //以applicationContext获取WifiManager
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        inflate = ActivitySettingFamilyWifiBinding.inflate(layoutInflater)
        setContentView(inflate.root)
        loadService = LoadSir.getDefault().register(inflate.contentView)

        //设置loadsir的网络异常状态页,用于网络错误可以重试
        loadService.setCallBack(NetWorkCallback::class.java) { _, view ->
            view.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                //重新查询已设置的wifi
                queryWifiSetting(inflate)
            }
        }
        //设置标题栏返回按钮点击监听
        inflate.toolbar.setNavigationOnClickListener {
            finish()
        }
        //动态注册广播接收wifi扫描结果的消息
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // The matching unregisterReceiver call is in onDestroy, so the receiver lives for the
        // whole life of the activity.
        registerReceiver(wifiScanReceiver, intentFilter)
        inflate.aroundWifiRecyclerView.layoutManager = LinearLayoutManager(this)
        inflate.aroundWifiRecyclerView.adapter = wifiAdapter


        // The first query also starts the first scan, because startWifiScan is called from its
        // observer.
        queryWifiSetting(inflate)
        //设置wifi选择点击监听
        inflate.tvSettedWifi.setOnClickListener {
            //点击的时候图标被选择
            inflate.tvSettedWifi.setCompoundDrawablesWithIntrinsicBounds(
                    context.getDrawable(R.mipmap.img_wif_familly), null, context.getDrawable(R.mipmap.img_wif_familly_choose), null
            )
            // Reselecting the saved row makes the server record the pending choice again, and the
            // list selection is then cleared so only one choice shows.
            haveChooseWifiMac = serviceChooseWifi
            //清除列表中的选中项
            wifiAdapter.choosePosition = -1
            wifiAdapter.notifyDataSetChanged()
        }

        inflate.btnSubmit.clickWithTrigger {
            // Submit requires a pending choice, either a tapped scan row or the saved row; without
            // one it only shows a toast.
            if (haveChooseWifiMac == null) {
                ToastUtil.show("请选择需要设置的wifi")
            }else{
                DialogLoadingUtils.showLoading(this, "请稍后")
                // The observer is bound to this activity's lifecycle; 402 sends the user to login,
                // 200 closes the screen, and any other status shows the error page.
                wifiViewModel.setFamilyWifi(haveChooseWifiMac!!).observe(this) {
                    DialogLoadingUtils.cancel()
                    when (it?.status) {
                        NetWorkConfig.CODE_402-> {
                            ToLogin.toLogin()
                        }
                        NetWorkConfig.CODE_200 -> {
                            ToastUtil.show("设置成功")
                            finish()
                        }
                        else -> {
                            // The error page's refresh button re-runs queryWifiSetting, not the
                            // submit, so the user must press submit again.
                            loadService.showCallback(NetWorkCallback::class.java)
                            ToastUtil.shortShow(it?.msg)
                        }
                    }
                }
            }
        }
    }

    private fun queryWifiSetting(inflate: ActivitySettingFamilyWifiBinding) {
        DialogLoadingUtils.showLoading(this, "请稍后")
        wifiViewModel.querySetedWifi().observe(this) {
            DialogLoadingUtils.cancel()
            // A scan is requested on every query response, whatever its status, including 402 and
            // errors, so each retry also rescans.
            startWifiScan()
            when (it?.status) {
                NetWorkConfig.CODE_402-> {
                    ToLogin.toLogin()
                }
                // CODE_203 is handled the same way as success here.
                NetWorkConfig.CODE_203, NetWorkConfig.CODE_200 -> {
                    loadService.showSuccess()
                    // A blank or missing wifiMac means no network is saved, so the saved row is
                    // hidden and serviceChooseWifi keeps its earlier value.
                    if (it?.body?.wifiMac.isNullOrBlank()) {
                        inflate.groupHaveSetting.visibility = View.GONE
                    } else {
                        inflate.groupHaveSetting.visibility = View.VISIBLE
                        inflate.tvSettedWifi.text = it?.body?.wifiName ?: ""
                        serviceChooseWifi = it?.body
                    }
                }
                else -> {
                    loadService.showCallback(NetWorkCallback::class.java)
                    ToastUtil.shortShow(it?.msg)
                }
            }
        }
    }

    override fun getlayoutId(): Int {
        return R.layout.activity_setting_family_wifi
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(wifiScanReceiver)
    }

    lateinit var wifiManager: WifiManager
    /**
     * The scan starts only if location permission is granted; if it is refused, nothing happens
     * and the list stays empty.
     */
    private fun startWifiScan() {
        //申请定位权限后开始扫描周边wifi
        AcpUtil.requestLocation(this,
                "App需要请求位置信息权限，以便实现获取周边wifi信息",
                object : AcpUtil.AcpClick {
                    override fun agree() {
                        DialogLoadingUtils.showLoadingWithTime(this@SettingFamilyWifiActivity, "请稍后",2)
                        Logger.d(wifiManager.startScan().toString())
                    }

                    override fun refused() {
                    }
                }
        )
    }

    /**
     * wifi的广播接收器
     */
    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            // The system sets EXTRA_RESULTS_UPDATED to false when the scan did not produce fresh
            // results; in that case the list is left as it was and only its section is hidden.
            val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            Logger.d("获取wifi信息" + success.toString())
            if (success) {
                inflate.groupWifi.visibility = View.VISIBLE
                scanWifiList.clear()
                // Sorting runs before distinctBy, so the strongest access point of each SSID is
                // kept; for example, "Home" at -40 and at -70 keeps the -40 entry. The saved-BSSID
                // filter runs after that, so if the -40 entry is the saved one, no "Home" row
                // shows.
                val scanResults = wifiManager.scanResults
                //排除相同名称的wifi
                //按wifi信号强度递减排序
                //排除掉信号的名字是空的名字的wifi
                //排除掉已经设置的wifi
                scanResults.sortedByDescending { it.level }
                        .distinctBy { it.SSID }
                        .filter { it.BSSID != serviceChooseWifi?.wifiMac && it.SSID.isNotEmpty()
                        }.run {
                            //添加listbean
                            scanWifiList.addAll(this)
                            // The adapter is refreshed only here and when the saved row is tapped.
                            wifiAdapter.notifyDataSetChanged()
                        }
            } else {
                inflate.groupWifi.visibility = View.GONE
            }

            //如果扫描不到结果集,则设置站位图
            if (scanWifiList.isEmpty() && inflate.groupHaveSetting.visibility == View.GONE) {
                // The empty page shows only when the list is empty and no saved network is
                // displayed; after a failed scan, any earlier list contents still count.
                loadService.showCallback(EmptyCallback::class.java)
            }
        }
    }
}
