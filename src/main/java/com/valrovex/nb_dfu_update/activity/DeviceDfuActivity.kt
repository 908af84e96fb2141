/*
 * Runs a firmware upgrade of a Bluetooth device from a base activity whose subclass supplies the
 * layout, credentials and server choice. A click on a BaseDeviceUpdateView child starts the flow,
 * which then runs in order: location and permission checks, scanning and device selection, a
 * version query, download and MD5 check of the package, a battery check, and a GATT probe that
 * records whether the device exposes the Nordic service (channel 1) or the Goodix service (channel
 * 2). After that come picture transfer for picture-capable types, a data-protection save command,
 * the firmware update itself, and a rescan that confirms the device came back after rebooting.
 * State travels between these callbacks through shared mutable fields: the current Signal, the
 * target-package map, file paths, retry counters and several CountDownTimers. Each step therefore
 * assumes the earlier ones have set that state. initParams closes every path and clears
 * IS_UPDATING, which is what allows a new upgrade to start.
 */
package com.valrovex.nb_dfu_update.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.goodix.ble.gr.toolbox.app.libfastdfu.DfuProgressCallback
import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2
import com.goodix.ble.libcomx.ILogger
import com.google.gson.Gson
import com.valrovex.nb_dfu_update.Const
import com.valrovex.nb_dfu_update.R
import com.valrovex.nb_dfu_update.bean.Signal
import com.valrovex.nb_dfu_update.bean.UpdateDefeatedLog
import com.valrovex.nb_dfu_update.config.BleChipChannelConfig
import com.valrovex.nb_dfu_update.config.DeviceTypeConfig
import com.valrovex.nb_dfu_update.config.DeviceTypeEnum
import com.valrovex.nb_dfu_update.config.DfuUpdateConfig
import com.valrovex.nb_dfu_update.config.SpConfig
import com.valrovex.nb_dfu_update.service.DfuService
import com.valrovex.nb_dfu_update.util.BlueToothUtil
import com.valrovex.nb_dfu_update.util.CheckChipUtil
import com.valrovex.nb_dfu_update.util.EventBusFirmwareUpgrade
import com.valrovex.nb_dfu_update.util.GoodixUpdateTool
import com.valrovex.nb_dfu_update.util.LogUtil
import com.valrovex.appbase.tools.encryption.Md5Util
import com.valrovex.nb_dfu_update.util.PermissionxUtil
import com.valrovex.nb_dfu_update.util.SpUtil
import com.valrovex.nb_dfu_update.util.Textlegitimate
import com.valrovex.nb_dfu_update.util.ToolUtil
import com.valrovex.nb_dfu_update.util.UpdateListener
import com.valrovex.nb_dfu_update.util.UpdatePictureTool
import com.valrovex.nb_dfu_update.view.BaseDeviceUpdateView
import com.valrovex.nb_dfu_update.view.DeviceDialog
import com.valrovex.nb_dfu_update.view.HintDialog
import com.valrovex.nb_dfu_update.view.LoadDialog
import com.valrovex.nb_dfu_update.view.NormalDialog
import com.valrovex.nb_dfu_update.view.ScanDevDialog
import com.valrovex.nb_dfu_update.viewModel.DeviceDfuActivityViewModel
import com.pelrerex.sdk.bm8701_2_ble.BM8701Helper
import com.pelrerex.sdk.interfs.IDeviceManager
import com.pelrerex.sdk.interfs.IResultCallback
import com.pelrerex.sdk.manager.CallbackData
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.NumberFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses provide the layout, the parent holding the update views, the credentials and the
 * server selection, and react to success through updateSuccess.
 */
abstract class DeviceDfuActivity : FragmentActivity() {
    internal val TAG = DeviceDfuActivity::class.java.simpleName

    /**
     * 获取activity中使用的布局id
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 获取放置设备升级控件的父布局
     */
    protected abstract fun getDevUpdateParent(): LinearLayout

    /**
     * Selects a pair of server hosts from an int. Only the value 2 picks the first URL of each
     * getter. Any other value, 1 included, falls to the second URL. The companion offers ready
     * instances for 1 and 2.
     */
    class ServiceType {
        var serviceType: Int = 1

        val baseUrl: String
            get() = if (serviceType != 1 && serviceType == 2) "https://prod.service.example/locationCare/"
            else "https://test.service.example/locationCare/"

        val baseDownUrl: String
            get() = if (serviceType != 1 && serviceType == 2) "https://files.service.example/"
            else "https://img.service.example/"

        companion object {
            val SERVICE_TYPE_NBTEST = createServiceType(1)
            val SERVICE_TYPE_NB = createServiceType(2)
            private fun createServiceType(type: Int): ServiceType {
                val serviceType = ServiceType()
                serviceType.serviceType = type
                return serviceType
            }
        }
    }

    /**
     * The flag lives in the process-wide DfuUpdateConfig singleton, so it affects every user of
     * that config. A log file is created only when enabling; passing false does not remove an
     * existing file.
     */
    fun setDebug(debug: Boolean) {
        val instance = DfuUpdateConfig.getInstance()
        instance.isDebug = debug
        if (debug) {
            LogUtil.createLogFile()
        }
    }

    fun setAutoConnect(flag: Boolean) {
        autoConnect = flag
    }

    /**
     * When true, updateErroe uploads the current log file in two cases: after the retry limit is
     * reached, and when the user taps retry in the single-failure dialog.
     */
    fun setAutoUpload(flag: Boolean) {
        autoUpload = flag
    }

    /**
     * 获取Token
     * @return token
     */
    protected abstract val token: String

    /**
     * 获取orgId
     * @return String
     */
    protected abstract val orgId: String?

    /**
     * 获取AccountId
     * @return accountId
     */
    protected abstract val accountId: String

    /**
     * 获取activity使用环境类型
     * @return
     */
    protected abstract val serviceType: ServiceType

    /**
     * 获取自定义路径
     * @return
     */
    protected abstract val customBaseUrl: String?

    /**
     * 获取自定义下载路径
     * @return
     */
    protected abstract val customDownUrl: String?

    abstract fun onTokenInvalid(deviceTag: String?): Boolean

    /**
     * A non-empty customDownUrl overrides the ServiceType host. downloadZipOkhttp prefixes this
     * value to the relative download path taken from the version data.
     */
    private val baseDownUrl: String
        get() {
            val baseDownUrl: String
            if (TextUtils.isEmpty(customDownUrl)) {
                baseDownUrl = serviceType.baseDownUrl
            } else {
                baseDownUrl = customDownUrl ?: ""
            }
            return baseDownUrl
        }

    /**
     * A non-empty customBaseUrl overrides the ServiceType host. The result is passed to every
     * view-model request, including the version query, custom-status check, failure logs and log
     * upload.
     */
    private val baseUrl: String
        get() {
            val baseUrl: String
            if (TextUtils.isEmpty(customBaseUrl)) {
                baseUrl = serviceType.baseUrl
            } else {
                baseUrl = customBaseUrl ?: ""
            }
            return baseUrl
        }

    private var context: Context? = null
    private var myVibrator: Vibrator? = null
    /**
     * scanDevice sets this and only initParams clears it. While it is true, clickUpdate ignores
     * new requests and the back key is swallowed.
     */
    private var IS_UPDATING: Boolean = false

    val isUpdating: Boolean
        get() = IS_UPDATING

    /**
     * Call order matters here. The layout must be set before initEvent walks the children of
     * getDevUpdateParent, and initData must run first because it assigns the lateinit
     * deviceUpdateListener that initEvent hands to every update view. initDfuAndUartListener
     * creates updatePictureTool and registers EventBus before any upgrade can begin.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        // Used only to give haptic feedback when the scan finds a strong enough signal.
        myVibrator = application.getSystemService(VIBRATOR_SERVICE) as Vibrator
        initData()
        initEvent()
        initDfuAndUartListener()
        initGoodixListener()
    }

    /**
     * Set from the device-selection dialog or from a boot-mode match. While it is null,
     * getCurrentSignal reads the stored signal from SpUtil instead.
     */
    private var currentsingal: Signal? = null

    /**
     * The view whose status text and progress bar every step updates. Each `?.` call becomes a
     * no-op while it is null.
     */
    internal var currentDeviceUpdateView: BaseDeviceUpdateView? = null

    internal fun getCurrentSignal(): Signal {
        return currentsingal ?: SpUtil.getSpSignal(this)
    }

    /**
     * Main-thread handler fed by the OkHttp worker thread. DOWNLOAD_ING redraws the progress
     * dialog, and DOWNLOAD_COMPLETE verifies the finished file before the upgrade continues.
     */
    @SuppressLint("HandlerLeak")
    private val updateHandle: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                Const.DOWNLOAD_ING -> {
                    val total = msg.data.getLong("total")
                    val current = msg.data.getLong("current")
                    val textViewWidth = msg.data.getLong("textViewWidth").toInt()

                    this@DeviceDfuActivity.downLoadingFile(total, current, textViewWidth)
                }

                Const.DOWNLOAD_COMPLETE -> {
                    mConfirmUpgradeDialog?.dismiss()
                    val finalDownLoadFile = msg.data.getString("finalDownLoadFile") ?: ""
                    // The file is accepted only if its MD5 equals the value in map. On a mismatch
                    // the flow is reset, so a damaged download never reaches the device.
                    val result = Md5Util.MD5File(File(finalDownLoadFile))
                    if (result == (map[Const.MD5_VALUE])) {
                        mFilePath = finalDownLoadFile
                        // Both paths start out equal. Later steps can repoint mAppFilePath (to the
                        // unzipped app file or to the Goodix soft-bin path), while mFilePath keeps
                        // the original package for unzipping.
                        mAppFilePath = mFilePath
                        beforeConnectForGetChannel(getCurrentSignal().macAddress)
                    } else {
                        initParams()
                        showShortToast("升级包下载失败")
                        currentDeviceUpdateView?.setStatueDescVisibility(false)
                    }
                }

               else -> {}
            }
        }
    }

    internal lateinit var deviceDialogListener: DeviceDialogListern  //设备选择框回调

    private lateinit var deviceUpdateListener: BaseDeviceUpdateView.DeviceUpdateListener


    private var autoUpload: Boolean = false
    internal var autoConnect: Boolean = false
    /**
     * Set per click. This class branches on the values 1, 52, 56, 153, 176 and 192, often together
     * with the signal's generation.
     */
    internal var deviceType: Int = 1//设备类型
    /**
     * Generations accepted by the scanner. It is passed to BlueToothUtil.scan together with
     * deviceType.
     */
    internal var generationList: MutableList<String> = ArrayList()


    /**
     * Both are assigned "" in initData, so reading them before the first download cannot throw.
     */
    private lateinit var mFilePath: String
    private lateinit var mAppFilePath: String

    private var curAppVersion: String? = null
    private var curPicVersion: String? = null

    /**
     * Returns the target version from map, or "" before getMdKeyAndDownloadUrl has filled it.
     */
    fun getSelectLatestVersion(): String { //升级的版本
        return map[Const.VERSION_CODE].orEmpty()
    }

    private var tarAppVersion: String? = null
    private var tarPicVersion: String? = null
    private var curGbkVersion: String? = null
    private var tarGbkVersion: String? = null

    private val viewModel: DeviceDfuActivityViewModel by viewModels()

    /**
     * Shows a blocking dialog and hands it, with every emitted result, to AllVersionResultHandler.
     * collectLatest abandons handling of an older emission if a newer one arrives.
     */
    internal fun getAllVersion(type: Int) {
        val dialog = LoadDialog(this, "正在查询...")
        dialog.show()
        lifecycleScope.launch {
            viewModel.getLeatestVersion(token, baseUrl, type, orgId)
                .collectLatest { AllVersionResultHandler(this@DeviceDfuActivity, dialog).handle(it) }
        }
    }

    private var updatePictureTool: UpdatePictureTool? = null
    /**
     * Gives the Goodix boot-mode scan 10 s to find the device after signature verification
     * succeeds. matchBootResult cancels it; on expiry the attempt counts as a failure and the boot
     * scan is stopped.
     */
    private var mMatchGoodixTimer: CountDownTimer = object :
        CountDownTimer(10000L, 300L) { //匹配Goodix设备倒计时
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            Log.e("dfu_debug", "mMatchGoodixTimeronFinish: ")
            updateErroe()
            BlueToothUtil.blueToothUtils.stopMatchBootScan(this@DeviceDfuActivity)
        }
    }

    /**
     * Set by connectForGetChannel when the chip probe for maxRssiDev has not finished yet.
     * delayToUpdate clears it.
     */
    var updateReady: Boolean = false//升级是否就绪
    var mTimer: CountDownTimer? = null//扫描设备选择弹窗的倒计时
    /**
     * Flat version data keyed by query value + generation + a Const field suffix. An empty map
     * means no package information exists.
     */
    internal var allVersionData: HashMap<String, String> = HashMap()

    var mBluetoothManager: BluetoothManager? = null
    var mBluetoothAdapter: BluetoothAdapter? = null
    var mBlueToothGatt: BluetoothGatt? = null

    /**
     * Address already probed by autoConnect. When connectForGetChannel receives the same address,
     * it skips opening a second GATT connection.
     */
    private var maxRssiDev: String? = null
    var gattCallback: BluetoothGattCallback? = null
    var isConnectFlag: Boolean = false

    private fun initData() {
        // Downloaded packages are stored under the app's external files directory. If that
        // directory is unavailable, the path is empty.
        DfuUpdateConfig.getInstance().filePath = this.getExternalFilesDir("")?.absolutePath ?: ""
        mData1 = ArrayList()
        deviceDialogListener = DeviceDialogListern()
        deviceUpdateListener = DeviceUpdateListener()

        mFilePath = ""
        mAppFilePath = ""
    }

    private fun initEvent() {
        // Only children that are BaseDeviceUpdateView get the listener, so other views in the
        // parent are left alone.
        val childCount = getDevUpdateParent().childCount
        for (i in 0 until childCount) {
            if (getDevUpdateParent().getChildAt(i) is BaseDeviceUpdateView) {
                val view = getDevUpdateParent().getChildAt(i) as BaseDeviceUpdateView
                view.setDeviceUpdateListern(deviceUpdateListener)
            }
        }
        BlueToothUtil.blueToothUtils.setScanListern(object : BlueToothUtil.ScanListern {
            // Picks the first device whose strength parses above 75; a null strength counts as 0.
            // For example, strengths "60" and "80" leave only the "80" device in mData1. With no
            // such device, the full list is kept for the user to choose from.
            override fun scanResult(mData: List<Signal>) {
                // 信号强度大于75的设备直接选中
                val signal = mData.firstOrNull {
                    (it.strength?.let { strength -> Integer.parseInt(strength) } ?: 0) > 75
                }
                if (signal == null) {
                    mData1 = mData
                } else {
                    mData1 = arrayListOf(signal)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        myVibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(10L, 300L), -1))
                    } else {
                        myVibrator?.vibrate(longArrayOf(100L, 10L, 100L, 1000L), -1)
                    }
                    // Cancelling and then calling onFinish directly runs the dialog timer's finish
                    // step at once, instead of waiting out the full scan time.
                    mTimer?.cancel()
                    mTimer?.onFinish()
                }
            }

            // Called when the post-update rescan finds the rebooted device. It ends the match
            // phase by cancelling mMatchTimer and then decides whether pictures still need
            // updating.
            override fun matchResult(signal: Signal) {
                LogUtil.writeLog("匹配设备扫描，扫到信号的次数:" + matchDevCount)
                matchDevCount = 0
                LogUtil.writeLog("匹配设备成功。mac：" + signal.macAddress)
                BlueToothUtil.blueToothUtils.stopMatchScan(this@DeviceDfuActivity)
                mMatchTimer.cancel()
                // The advertised version is split on "-", so a value like "A-B" gives app "A" and
                // picture "B". Without a dash, the picture version becomes "".
                val versionList = signal.updateVersion.split("-")
                curAppVersion = versionList[0]
                curPicVersion = if (versionList.size > 1) versionList[1] else ""
                // Pictures are skipped either when the device is not a picture type (type 1, or
                // type 192 with generation "3") or when its picture version already matches the
                // target. In both cases the upgrade is finished here.
                if ((deviceType != 1 && (deviceType != 192 || "3" != getCurrentSignal().generation))
                    || tarPicVersion == curPicVersion
                ) {
                    runOnUiThread { currentDeviceUpdateView?.setStatueDescVisibility(false) }
                    upgradeComplete()
                } else {
                    runOnUiThread {
                        currentDeviceUpdateView?.setStatueDescVisibility(true)
                        currentDeviceUpdateView?.setStatueDesc("准备升级图片...")
                    }
                    // A device recorded in boot mode advertises under its boot MAC, so the normal
                    // address is derived with switchMac before the picture connection.
                    if (getCurrentSignal().isBoot) {
                        updatePictureTool?.connectDevice(
                            ToolUtil.switchMac(getCurrentSignal().macAddress) ?: "",
                            devType = getCurrentSignal().devType,
                            generation = getCurrentSignal().generation
                        )
                    } else {
                        updatePictureTool?.connectDevice(
                            getCurrentSignal().macAddress,
                            devType = getCurrentSignal().devType,
                            generation = getCurrentSignal().generation
                        )
                    }
                }
            }

            // The Goodix device was found in boot mode. Its channel is forced to 2 and the signal
            // is stored, so the bin transfer and any later retry use this device.
            override fun matchBootResult(signal: Signal) {
                BlueToothUtil.blueToothUtils.stopMatchBootScan(this@DeviceDfuActivity)
                signal.bleChipChannel = 2
                currentsingal = signal
                mMatchGoodixTimer.cancel()
                SpUtil.updateSignal(this@DeviceDfuActivity, signal)
                startGoodixBin()
            }

            override fun matchMac(mac: String) {
                // Counts advertisements seen during the match scan. The count is written to the
                // log and reset when matching ends either way.
                matchDevCount++
            }
        })
    }

    /**
     * Restarts the picture tool so leftover state from an earlier attempt is cleared, then marks
     * the upgrade as running before scanning.
     */
    @SuppressLint("MissingPermission")
    internal fun scanDevice(id: Int) {
        updatePictureTool?.stop()
        updatePictureTool?.init()


        IS_UPDATING = true

        scan()
    }

    @SuppressLint("MissingPermission")
    private fun scan() {
        // If Bluetooth is unsupported, the flow resets. If it is disabled, only an enable request
        // is made here; onActivityResult restarts the dialog and scan for request code 1.
        if (BlueToothUtil.blueToothUtils.isBluetoothValid(this)) {
            val isEnabled = BlueToothUtil.blueToothUtils.isBluetoothEnable(this)
            if (true == isEnabled) {
                stopScanDelay(Const.TIME_SCAN)
                startScan()
            } else {
                BlueToothUtil.blueToothUtils.openBle(this)
            }
        } else {
            showShortToast("mobile is not support Ble")
            initParams()
        }
    }

    /**
     * Replaced as a whole, never edited in place, by scanResult and startScan.
     */
    internal var mData1: List<Signal> = ArrayList()

    //扫描设备
    private fun startScan() {
        // A fresh list is handed to the scanner each time, so devices from an earlier scan are not
        // carried into this one.
        mData1 = ArrayList<Signal>()
        BlueToothUtil.blueToothUtils.scan((mData1 as ArrayList<Signal>), deviceType, generationList)
    }

    /**
     * Handles only "connect_device" results from BM8701Helper. On success it raises the connection
     * priority before starting the bed-pad upgrade; on failure it runs updateErroe on the UI
     * thread.
     */
    private val callback: IResultCallback<Any> = object : IResultCallback<Any> {
        override fun onResultCallback(p0: IDeviceManager?, cd: CallbackData<Any>?) {
            Log.e(TAG, "onResultCallback: " + cd?.callbackType)
            if (cd != null && "connect_device" == cd.callbackType) {
                if (cd.isSuccess) {
                    mHelper?.requestConnectionPriority(getCurrentSignal().macAddress, 1)
                    startToUpdateBedPad()
                } else {
                    runOnUiThread { updateErroe() }
                }
            }
        }
    }

    //弹出扫描设备选择框
    private fun stopScanDelay(time: Int) {
        // The dialog's content is shown only for picture-capable types, using the same type test
        // as initParams. The timer closes the dialog after `time`.
        val dialog = ScanDevDialog(this)
        mTimer = StopScanDelayTimer(dialog, this, time.toLong())
        dialog.isShowContent(
            deviceType == 1
                    || (deviceType == 192 && "3" == getCurrentSignal().generation)
        )
        dialog.show()
        if (mTimer != null) mTimer!!.start()
    }

    /**
     * Each 15 s timeout decrements retryUpdateGoodix and reruns the pre-update check. Starting
     * from 2: the first timeout leaves 1 and retries, the second leaves 0 and retries, the third
     * leaves -1 and fails, which gives three attempts. onSuccess cancels the timer and sets -1.
     */
    var retryBeforeUpdateGoodix: CountDownTimer =
        object : CountDownTimer(15000L, 300L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                retryUpdateGoodix--
                goodixUpdateTool?.stop()
                Log.e(TAG, "goodixUpdateToolOnError: 超时retryUpdateGoodix = $retryUpdateGoodix")
                LogUtil.writeLog("升级前验签超时..." + (2 - retryUpdateGoodix))
                if (retryUpdateGoodix < 0) {
                    updateErroe()
                } else {
                    Log.e(
                        TAG,
                        "正在进行升级前验证。第" + (6 - retryUpdateGoodix) + "次尝试"
                    )
                    goodixUpdateTool?.handleBeforeUpdate(mAppFilePath, getCurrentSignal())
                    start()
                }
            }
        }
    private var retryUpdateGoodix: Int = 2


    /**
     * Incremented by updateErroe on every path except the single-failure dialog. It is reset to 1
     * only when the user cancels the retry-limit dialog.
     */
    private var updateCount: Int = 1//升级次数

    private var lastDev: String? = ""

    private var mConfirmUpgradeDialog: AlertDialog? = null //下载进度弹窗
    private lateinit var mDownloadView: View //展示下载进度的窗口

    private var toast: Toast? = null

    private var isSendPic: Boolean = false
    /**
     * Watchdog for picture transfer. onSendProgress restarts it on each packet, so it fires only
     * after 10 s with no progress.
     */
    private val mBmpTimer: CountDownTimer =
        object : CountDownTimer(10000L, 300L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                runOnUiThread {
                    // Once the tool's timeout remedies are used up, the failure is reported to the
                    // server. Otherwise dataHandle is asked to try again, and the watchdog
                    // restarts on the next progress.
                    if (updatePictureTool?.checkTimeoutRemedyTimesOver() == true) {
                        currentDeviceUpdateView?.setProcessVisibility(false)
                        currentDeviceUpdateView?.setStatueDescVisibility(true)
                        viewModel.upgradeDefeated(Gson().toJson(
                            UpdateDefeatedLog().apply {
                                accountId = this@DeviceDfuActivity.accountId
                                mac = getCurrentSignal().macAddress
                                deviceType = getUpLogDeviceType()
                                imei = getCurrentSignal().imei
                                currentVersion = getCurrentSignal().updateVersion
                                upgradeVersion = "$tarAppVersion-$tarPicVersion"
                                abnormalLog = "图片升级超时"
                                photoDescribe = "图片升级超时"
                            }), token, baseUrl)

                        // Before the app firmware has been written, a picture failure still leads
                        // to the save command and then the firmware step. After it, the upgrade
                        // simply ends.
                        if (!isUpdateApp) {//如果APP未升级完成
                            currentDeviceUpdateView?.setStatueDesc("手表端返回数据超时,即将发送升级前数据保护指令")
                            LogUtil.writeLog("手表端返回数据超时,即将发送升级前数据保护指令")
                            updatePictureTool?.sendSaveCommand()
                        } else {
                            currentDeviceUpdateView?.setStatueDesc("图片升级失败，手表端返回数据超时,升级结束")
                            LogUtil.writeLog("图片升级失败，手表端返回数据超时,重新升级,升级结束")
                            updatePictureTool?.stop()
                            initParams()
                        }
                    } else {
                        LogUtil.writeLog("手表端返回数据超时,即将开始补救策略.")
                        updatePictureTool?.dataHandle(0x00)
                    }
                }
            }

        }

    /**
     * Starts at 5 and is reset to 3 whenever a new device is probed. Each picture error decrements
     * it, and below 0 the picture step is abandoned in favour of the firmware update.
     */
    private var saveConnectTimes: Int = 5
    /**
     * Ensures that only one of mSaveTimer and onSaveSuccess starts the firmware update after the
     * save command.
     */
    private var isHasSave: Boolean = false //判断是否已有数据保护指令回应
    private var TIME_SAVE_RES = 5000L //数据保护指令超时时间
    /**
     * The countdown length is fixed at 5000 ms when this object is built, but onTick compares
     * against the current TIME_SAVE_RES. When onTiming sets 3000 ms, the tick finds 5000 −
     * millisUntilFinished ≥ 3000 once about 2000 ms remain, then cancels and finishes early.
     */
    private val mSaveTimer: CountDownTimer =
        object : CountDownTimer(TIME_SAVE_RES, 300L) {
            private val startRes = TIME_SAVE_RES
            override fun onTick(millisUntilFinished: Long) {
                if (startRes - millisUntilFinished >= TIME_SAVE_RES) {
                    cancel()
                    onFinish()
                }
            }
            override fun onFinish() {
                // Without a save response within the window, the firmware update starts 1 s after
                // stopping the picture tool, just as a successful save would.
                if (!isHasSave) {
                    isHasSave = true
                    runOnUiThread {
                        updatePictureTool?.stop()
                        Handler().postDelayed({ this@DeviceDfuActivity.startToUpdateHardware() }, 1000L)
                    }
                }
            }

        }

    //匹配设备倒计时
    private val mMatchTimer: CountDownTimer =
        object : CountDownTimer(Const.TIME_MATCH_SCAN, 300L) {
            //固件升级匹配设备时长
            override fun onTick(millisUntilFinished: Long) {
                // Runs on each tick. The label shows the remaining seconds mod 30; for example, 25
                // 300 ms shows 25. At 11 s remaining the match scan is stopped once, and at 10 s
                // it is restarted once. Both flags are reset in matchScan.
                runOnUiThread {
                    currentDeviceUpdateView?.setStatueDescVisibility(true)
                    currentDeviceUpdateView?.setStatueDesc("正在重启设备(" + (millisUntilFinished / 1000) % 30 + ")")
                    val countTime = millisUntilFinished / 1000
                    if (countTime == 11L && !this@DeviceDfuActivity.isCloseScan) {
                        LogUtil.writeLog("正在重启设备匹配扫描...正在关闭扫描")
                        BlueToothUtil.blueToothUtils.stopMatchScan(this@DeviceDfuActivity)
                        this@DeviceDfuActivity.isCloseScan = true
                    }
                    if (countTime == 10L && !this@DeviceDfuActivity.isReOpenScan) {
                        this@DeviceDfuActivity.isReOpenScan = true
                        if (getCurrentSignal().isBoot) {
                            LogUtil.writeLog("正在重启设备匹配扫描Boot...正在开启扫描")
                            BlueToothUtil.blueToothUtils.matchScan(
                                ToolUtil.switchMac(getCurrentSignal().macAddress),
                                allVersionData[DeviceTypeEnum.getQryValue(
                                    deviceType
                                )
                                    .toString() + getCurrentSignal().generation + Const.DEVICE_COMPLETE_NAME]
                            )
                        } else {
                            LogUtil.writeLog("正在重启设备匹配扫描...正在开启扫描")
                            BlueToothUtil.blueToothUtils.matchScan(
                                getCurrentSignal().macAddress,
                                allVersionData[DeviceTypeEnum.getQryValue(
                                    deviceType
                                )
                                    .toString() + getCurrentSignal().generation + Const.DEVICE_COMPLETE_NAME]
                            )
                        }
                    }
                }
            }

            // No matching device appeared before the timer expired. The user sees dfu_match_fail,
            // and updateErroe is not called, so no automatic retry follows.
            override fun onFinish() {
                currentDeviceUpdateView?.setStatueDescVisibility(false)

                BlueToothUtil.blueToothUtils.stopMatchScan(this@DeviceDfuActivity)
                this.cancel()
                runOnUiThread {
                    LogUtil.writeLog("匹配设备扫描，扫到信号的次数:" + matchDevCount)
                    matchDevCount = 0
                    updateAbort(getString(R.string.dfu_match_fail), false)
                }
            }
        }


    /**
     * Waits 500 ms after the connect result before upgrading. Results go to
     * BedPadUpdateResultCallback, and the file is the package path chosen in checkZipExit.
     */
    private fun startToUpdateBedPad() {
        lifecycleScope.launch {
            delay(500)
            currentDeviceUpdateView?.apply {
                setStatueDescVisibility(true)
                setStatueDesc("开始升级...")
            }
            LogUtil.writeLog("开始升级...")
            mHelper?.upgradeDevice(
                getCurrentSignal().macAddress,
                0L,
                0L,
                getSelectLatestVersion(),
                File(mAppFilePath),
                BedPadUpdateResultCallback(this@DeviceDfuActivity)
            )
        }


    }

    /**
     * Shared reset for success, failure and cancel paths. The extracted picture folder is deleted
     * only for types that use pictures.
     */
    internal fun initParams() {
        IS_UPDATING = false
        isInBoot =  false
        currentDeviceUpdateView?.setProcessVisibility(false)
        if (deviceType == 1
            || (deviceType == 192 && "3" == getCurrentSignal().generation)
        ) {
            updatePictureTool?.delPicFolder()
        }
    }


    /**
     * Worked example: total 2000 and current 500 give percent 25, shown as "25%". With a 400 px
     * bar and textViewWidth 0, half of the label width is used, so the left padding is 100 minus
     * that half, floored at 0.
     */
    private fun downLoadingFile(total1: Long, current1: Long, textViewWidth1: Int) {
        val total = total1.toInt()
        val current = current1.toInt()

        val downloadViewHolder = mDownloadView.tag as DownloadViewHolder
        if (downloadViewHolder.bar != null) {
            downloadViewHolder.bar!!.max = total
        }

        if (downloadViewHolder.bar != null) {
            downloadViewHolder.bar!!.progress = current
        }

        val percent = (100 * current1 / total1).toInt()

        var textViewWidth = textViewWidth1
        // The download callback always sends 0 here, so the offset becomes half the label's width
        // and the label is centred on the bar position.
        if (textViewWidth == 0) {
            textViewWidth =
                (if (downloadViewHolder.progressText != null) downloadViewHolder.progressText!!.width else 0) / 2
        }

        if (downloadViewHolder.progressText != null) downloadViewHolder.progressText!!.text =
            NumberFormat.getPercentInstance().format(percent / 100.0)

        // 让百分比文字跟随进度条位置左右移动
        val paddingLeft =
            (if (downloadViewHolder.bar != null) downloadViewHolder.bar!!.width else 0) * percent / 100 - textViewWidth
        if (downloadViewHolder.progressText != null) downloadViewHolder.progressText!!.setPadding(
            if (paddingLeft < 0) 0 else paddingLeft,
            (if (downloadViewHolder.progressInfoText != null) downloadViewHolder.progressInfoText!!.paddingTop else 0),
            (if (downloadViewHolder.progressInfoText != null) downloadViewHolder.progressInfoText!!.paddingRight else 0),
            (if (downloadViewHolder.progressInfoText != null) downloadViewHolder.progressInfoText!!.paddingBottom else 0)
        )
    }

    /**
     * Replaces any earlier dialog. The holder is stored in the view's tag because downLoadingFile
     * finds the widgets only through mDownloadView.tag. The dialog must exist before the first
     * DOWNLOAD_ING message, since mDownloadView is lateinit.
     */
    private fun initDialog() {
        if (mConfirmUpgradeDialog != null) {
            mConfirmUpgradeDialog!!.dismiss()
        }
        val builder = AlertDialog.Builder(this@DeviceDfuActivity)
        val downloadViewHolder = DownloadViewHolder()

        val inflater = LayoutInflater.from(this@DeviceDfuActivity)
        mDownloadView = inflater.inflate(R.layout.layout_device_upgrade_download, null)
        builder.setView(mDownloadView)
        downloadViewHolder.bar = mDownloadView.findViewById<ProgressBar?>(R.id.progress_bar)
        downloadViewHolder.progressText = mDownloadView.findViewById<TextView?>(R.id.dialog_download_progress_percent_text)
        downloadViewHolder.progressInfoText =
            mDownloadView.findViewById<TextView?>(R.id.dialog_download_progress_text)

        mDownloadView.tag = downloadViewHolder
        // Not cancelable, so the user cannot dismiss it mid-download. It closes on completion or
        // on a failure callback.
        builder.setCancelable(false)
        mConfirmUpgradeDialog = builder.create()

        if (mConfirmUpgradeDialog != null) {
            mConfirmUpgradeDialog!!.show()
        }
    }

    private fun startToUpdateHardware() {
        LogUtil.writeLog(
            "设备即将进行固件升级." +
                    "mac:" + getCurrentSignal().macAddress +
                    ",isBoot:" + getCurrentSignal().isBoot +
                    ",channel:" + getCurrentSignal().bleChipChannel
        )
        // Channel 1 goes through the Nordic DFU service with a zip. Channel 2 first runs Goodix
        // signature verification. Any other channel value starts nothing.
        if (getCurrentSignal().bleChipChannel == 1) {
            startUpdateZip(getCurrentSignal().macAddress)
        } else if (getCurrentSignal().bleChipChannel == 2) {
            // A fresh budget of three verification attempts for each hardware start (see
            // retryBeforeUpdateGoodix).
            retryUpdateGoodix = 2
            goodixUpdateTool = GoodixUpdateTool(this, object : GoodixUpdateTool.Listener {
                override fun onSuccess(
                    softBinPath: String,
                    isCopyMode: Boolean,
                    copyAddress: Int,
                    desMac: String
                ) {
                    runOnUiThread {
                        // Copy mode and address are stored for startGoodixBin. Setting -1 stops
                        // any timer finish that is already pending from retrying again.
                        goodixCopyMode = isCopyMode
                        goodixCopyAddress = copyAddress
                        retryBeforeUpdateGoodix.cancel()
                        retryUpdateGoodix = -1
                        goodixUpdateTool?.stop()
                        // From here on, the soft-bin path produced by verification is flashed
                        // instead of the downloaded package.
                        mAppFilePath = softBinPath
                        mMatchGoodixTimer.start()
                        LogUtil.writeLog("验签成功，即将准备扫描匹配设备" + desMac + "-" + ToolUtil.mac2Boot(desMac))
                        Log.e(TAG, "onSuccess: 开始扫描设备" + desMac + "-" + ToolUtil.mac2Boot(desMac))
                        BlueToothUtil.blueToothUtils.matchBootScan(desMac, ToolUtil.mac2Boot(desMac))
                    }
                }

                // Only reports the error. The retry timer keeps running and reruns verification
                // when it expires, or fails the upgrade once its attempts are spent.
                override fun onError(errorInfo: String) {
                    LogUtil.writeLog("升级前验签异常：$errorInfo")
                    Log.e(TAG, "goodixUpdateToolOnError: $errorInfo")
                    runOnUiThread { showShortToast(errorInfo) }
                }

                override fun onLog(log: String) {
                    runOnUiThread {
                        LogUtil.writeLog("正在验签：$log")
                        currentDeviceUpdateView?.setStatueDesc(log)
                    }
                }
            })
            Log.e(
                TAG,
                "正在进行升级前验证。第" + (6 - retryUpdateGoodix) + "次尝试"
            )
            // The timer starts before verification, so a verification that never answers still
            // ends in a retry or a failure.
            retryBeforeUpdateGoodix.start()
            goodixUpdateTool?.handleBeforeUpdate(mAppFilePath, getCurrentSignal())
        }
    }

    //正式升级
    private fun startGoodixBin() {
        // Streams mAppFilePath into EasyDfu2 for the device found by matchBootResult. A missing
        // file ends the attempt through updateErroe.
        var inputStream: InputStream? = null
        try {
            val file = File(mAppFilePath)
            inputStream = FileInputStream(file)
            // Copy mode is used only when verification asked for it and the device is not already
            // in boot mode. A boot-mode device always gets the plain startDfu.
            if (!getCurrentSignal().isBoot && goodixCopyMode) {
                LogUtil.writeLog("准备汇顶拷贝升级")
                Log.e(TAG, "准备汇顶拷贝升级: goodixCopyAddress=$goodixCopyAddress")
                currentDeviceUpdateView?.setStatueDesc("准备拷贝升级...")
                goodixDfu?.startDfuInCopyMode(
                    this,
                    getCurrentSignal().bluetoothDevice,
                    inputStream,
                    goodixCopyAddress
                )
            } else {
                Log.e(TAG, "准备汇顶升级: ")
                LogUtil.writeLog("准备汇顶升级")
                currentDeviceUpdateView?.setStatueDesc("准备升级...")
                goodixDfu?.startDfu(
                    this,
                    getCurrentSignal().bluetoothDevice,
                    inputStream
                )
            }

        } catch (e: FileNotFoundException) {
            Log.e("dfu_debug", "FileNotFoundException:" )
            updateErroe()
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * The fields are nullable because findViewById can return null. Every use in downLoadingFile
     * checks them first.
     */
    private class DownloadViewHolder {
        var bar: ProgressBar? = null
        var progressText: TextView? = null
        var progressInfoText: TextView? = null
    }

    private fun startUpdateZip(deviceAddress: String) {
        try {
            currentDeviceUpdateView?.setStatueDescVisibility(true)
            currentDeviceUpdateView?.setProcessVisibility(true)
            currentDeviceUpdateView?.setProcessPresent(0)
            currentDeviceUpdateView?.setStatueDescVisibility(true)
            currentDeviceUpdateView?.setStatueDesc("准备升级应用程序...")

            // Packet-receipt notifications are requested every 12 packets, with a 100 ms delay
            // before each data object. The service runs without a foreground notification.
            val starter = DfuServiceInitiator(deviceAddress)
                .setDeviceName(getCurrentSignal().deviceName)
                .setPrepareDataObjectDelay(100L)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setDisableNotification(true)

            starter.setZip(mAppFilePath)
            starter.setForeground(false)
            // The controller is kept so that updateErroe can abort a transfer that is still
            // running.
            dfuControl = starter.start(this, DfuService::class.java)
        } catch (e: IllegalStateException) {
            updateErroe()
        }
    }


    private var dfuControl: DfuServiceController? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // An OK result for request code 1 starts the same dialog-and-scan as scan(). Any other
        // result for that code ends the flow.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                stopScanDelay(Const.TIME_SCAN)
                startScan()
            } else {
                currentDeviceUpdateView?.setStatueDescVisibility(false)
                initParams()
            }
        }
    }


    /**
     * Created lazily on the first bed-pad upgrade and reused afterwards.
     */
    private var mHelper: BM8701Helper? = null

    private fun updateBedPad() {
        if (mHelper == null) {
            mHelper = BM8701Helper.getInstance(this)
        }
        currentDeviceUpdateView?.apply {
            setStatueDescVisibility(true)
            setStatueDesc("准备连接...")
        }
        // The MTU request for 509 bytes and the connect are both sent without waiting for the MTU
        // result, whose callback only logs. The connect uses a 20000 timeout and reports to
        // callback.
        LogUtil.writeLog("准备连接...")
        //先把mtu调至509
        mHelper?.setMtu(getCurrentSignal().macAddress, 509) { _, cd ->
            Log.e("DeviceDfu", "updateBedPad: setMtu cd:$cd")
            cd.callbackType
        }
        //连接
        mHelper?.connectDevice(
            getCurrentSignal().bedPadName,
            getCurrentSignal().macAddress,
            20000,
            callback
        )
    }

    /**
     * Sticky, on the main thread, so an event posted before registration is still delivered. It
     * delegates to the open handleEventBus so subclasses can change the handling.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEventBus(eventBusFirmwareUpgrade: EventBusFirmwareUpgrade) {
        handleEventBus(eventBusFirmwareUpgrade,currentDeviceUpdateView)
    }


    /**
     * 判断接收广播的电量是否大于最低升级电量
     * @return true:电量大于最低升级电量或不是充电设备,false:电量小于等于最低升级电量
     */
    private fun checkDevPower(): Boolean {
        // Only charge devices are checked. A power reading equal to UPDATE_POWER_MIN already
        // fails.
        if (DeviceTypeEnum.isChargeDevice(deviceType)) {
            if (Integer.valueOf(getCurrentSignal().power) <= Const.UPDATE_POWER_MIN) {
                return false
            }
        }

        return true
    }

    private var goodixDfu: EasyDfu2? = null
    /**
     * Set from verification in startToUpdateHardware and read by startGoodixBin.
     */
    private var goodixCopyMode = false
    private var goodixCopyAddress = 0
    private var goodixUpdateTool: GoodixUpdateTool? = null
    /**
     * Set by event type 3 and cleared by initParams. When set, updateErroe retries the hardware
     * update using the boot address instead of showing a dialog.
     */
    private var isInBoot: Boolean = false
    private fun initGoodixListener() {
        goodixDfu = EasyDfu2()
        // Verbose, debug and info output is dropped; only warnings and errors reach Logcat.
        goodixDfu?.setLogger(object : ILogger {
            override fun v(s: String, s1: String) {

            }

            override fun d(s: String, s1: String) {

            }

            override fun i(s: String, s1: String) {

            }

            override fun w(s: String, s1: String) {
                Log.e(TAG, "w: s=$s;s1=$s1")
            }

            override fun e(s: String, s1: String) {
                Log.e(TAG, "e: s=$s;s1=$s1")
            }

            override fun e(s: String, s1: String, throwable: Throwable) {
                Log.e(
                    TAG,
                    "e-throwable: s=" + s + ";s1=" + s1 + "error=" + throwable.message
                )
            }
        })
        goodixDfu?.setListener(object : DfuProgressCallback {
            override fun onDfuStart() {
                Log.e(TAG, "onDfuStart")
                currentDeviceUpdateView?.apply {
                    setStatueDescVisibility(true)
                    setStatueDesc("开始升级...")
                }
                LogUtil.writeLog("开始升级...")
            }

            override fun onDfuProgress(p0: Int) {
                Log.e(TAG, "onDfuProgress$p0")
                currentDeviceUpdateView?.apply {
                    setProcessVisibility(true)
                    setProcessPresent(p0)
                    setStatueDescVisibility(true)
                    setStatueDesc("设备升级中，请勿进行其他操作")
                }
                LogUtil.writeLog("设备升级中，请勿进行其他操作：$p0%")
            }

            // Marks the app firmware as written and starts the reboot match. Through matchResult,
            // that match may still trigger a picture update.
            override fun onDfuComplete() {
                Log.e(TAG, "onDfuComplete")
                isUpdateApp = true
                currentDeviceUpdateView?.apply {
                    setProcessVisibility(false)
                    setStatueDescVisibility(true)
                    setStatueDesc("正在重启设备")
                }
                matchScan()
            }

            // Shows the failure and hands over to updateErroe, which decides between retrying and
            // giving up.
            override fun onDfuError(s: String?, error: Error?) {
                Log.e(
                    TAG,
                    "onDfuError:s=$s" + "error=" + error?.message
                )
                LogUtil.writeLog("升级失败：p0$s|p1$error")
                currentDeviceUpdateView?.setStatueDesc("升级失败，请重新尝试")
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                updateErroe()
            }

        })
    }

    /**
     * Maps firmware-upgrade event types to status text: 1 connecting, 2 preparing, 3 boot mode, 5
     * disconnected, 6 done, 7 refused, 8 progress, 9 error. Other types are ignored. Only 6, 7 and
     * 9 move the flow forward.
     */
    open fun handleEventBus(eventBusFirmwareUpgrade: EventBusFirmwareUpgrade, currentDeviceUpdateView: BaseDeviceUpdateView?) {
        when (eventBusFirmwareUpgrade.type) {

            1 -> { //连接中
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                currentDeviceUpdateView?.setStatueDesc("正在连接设备...")
                LogUtil.writeLog("正在连接设备")
            }

            2 -> {//准备升级
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                currentDeviceUpdateView?.setStatueDesc("准备升级...")
                LogUtil.writeLog("准备升级...")
            }

            3 -> {//设备进boot
                // Records boot mode so that a later failure retries against the boot address.
                isInBoot=true
                LogUtil.writeLog("开启设备BootLoader模式...")
                currentDeviceUpdateView?.setStatueDesc("开启设备BootLoader模式...")
                currentDeviceUpdateView?.setStatueDescVisibility(true)
            }

            5 -> {//断开连接
                currentDeviceUpdateView?.setProcessVisibility(false)
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                currentDeviceUpdateView?.setStatueDesc("断开连接")
                LogUtil.writeLog("断开连接")
            }

            6 -> {//自动匹配类型的设备升级完成
                // Same role as onDfuComplete for updates that go through this event path.
                isUpdateApp = true
                currentDeviceUpdateView?.setProcessVisibility(false)
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                currentDeviceUpdateView?.setStatueDesc("正在重启设备")
                matchScan()
            }

            7 -> {
                currentDeviceUpdateView?.setStatueDesc("服务拒绝升级，请重试")
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                LogUtil.writeLog("服务拒绝升级，请重试...")
                updateErroe()
            }

            8 -> {//设备升级中
                currentDeviceUpdateView?.setProcessVisibility(true)
                currentDeviceUpdateView?.setProcessPresent(eventBusFirmwareUpgrade.percent)
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                currentDeviceUpdateView?.setStatueDesc("设备升级中，请勿进行其他操作")
                LogUtil.writeLog("设备升级中，请勿进行其他操作：" + eventBusFirmwareUpgrade.percent + "%")
            }

            9 -> {
                // Error 0x1006 is shown with the dfu_not_support text as an abort, with no retry.
                // Any other error goes to updateErroe.
                if (eventBusFirmwareUpgrade.error == 0x1006) {
                    val string = getString(R.string.dfu_not_support)
                    updateAbort(string, true)
                    LogUtil.writeLog(getString(R.string.dfu_not_support))
                    return
                }
                LogUtil.writeLog("升级失败：error" + eventBusFirmwareUpgrade.error + "|errorType" + eventBusFirmwareUpgrade.errorType + "|msg" + eventBusFirmwareUpgrade.message)
                Log.d(
                    "asFas法的人v",
                    eventBusFirmwareUpgrade.type.toString() + "-" + eventBusFirmwareUpgrade.message
                )
                currentDeviceUpdateView?.setStatueDesc("升级失败，请重新尝试")
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                updateErroe()
            }
            else -> {}
        }
    }

    /**
     * One-shot guards for the stop and restart of the scan in mMatchTimer.onTick. Both are reset
     * before each match.
     */
    private var isCloseScan = false
    private var isReOpenScan = false
    private var matchDevCount = 0

    private fun matchScan() {
        updatePictureTool?.stop()

        // With the default MAC stored there is nothing to match, so the flow just resets.
        if (getCurrentSignal().macAddress == SpConfig.MACDEFAULT) {//如果没有可更新对象
            runOnUiThread { currentDeviceUpdateView?.setStatueDescVisibility(false) }
            initParams()
            return
        }
        // The reboot match runs only while the activity is not stopped, for types other than 52,
        // and when the strength differs from RESOURCESP. Otherwise the upgrade is treated as
        // finished without a match.
        if (isBLEActive && deviceType != 52 && getCurrentSignal().strength != SpConfig.RESOURCESP) {
            mMatchTimer.start()
            isCloseScan = false
            isReOpenScan = false
            if (getCurrentSignal().isBoot) {
                LogUtil.writeLog(
                    "升级成功，正在匹配设备1。mac：" + ToolUtil.switchMac(
                        getCurrentSignal().macAddress
                    )
                )
                BlueToothUtil.blueToothUtils.matchScan(
                    ToolUtil.switchMac(getCurrentSignal().macAddress),
                    allVersionData[DeviceTypeEnum.getQryValue(deviceType)
                        .toString() + getCurrentSignal().generation + Const.DEVICE_COMPLETE_NAME]
                )
            } else {
                LogUtil.writeLog("升级成功，正在匹配设备2。mac：" + getCurrentSignal().macAddress)
                BlueToothUtil.blueToothUtils.matchScan(
                    getCurrentSignal().macAddress,
                    allVersionData[DeviceTypeEnum.getQryValue(deviceType)
                        .toString() + getCurrentSignal().generation + Const.DEVICE_COMPLETE_NAME]
                )
            }
        } else {
            runOnUiThread { currentDeviceUpdateView?.setStatueDescVisibility(false) }
            upgradeComplete()
        }
    }

    internal fun upgradeComplete() {
        LogUtil.writeLog("升级成功,结束本次升级")
        // Resets the flow before reporting, so IS_UPDATING is already false when updateSuccess
        // runs.
        initParams()

        // Reports the normal MAC to the server. A signal stored in boot mode has it derived with
        // switchMac, and a null result is sent as "".
        val mac: String?
        if (getCurrentSignal().isBoot) {
            mac = ToolUtil.switchMac(getCurrentSignal().macAddress)
        } else {
            mac = getCurrentSignal().macAddress
        }
        viewModel.updateDeviceByVersion(DeviceTypeEnum.getQryValue(deviceType), mac ?: "", getCurrentSignal().generation, orgId, token, baseUrl)

        updateSuccess()
    }

    protected abstract fun updateSuccess() //升级成功 反馈

    internal fun updateErroe() {
        // Any running Nordic transfer is aborted first, whichever branch follows.
        dfuControl?.abort()
        Log.e(TAG, "updateErroe: ")
        LogUtil.writeLog("升级失败。升级次数：$updateCount-是否进入boot：$isInBoot")
        // Once updateCount reaches DFU_UPDATE_TIMES, the user gets a final dialog. "Retry" scans
        // again and keeps the count, while "cancel" resets the count and lastDev.
        if (updateCount >= Const.DFU_UPDATE_TIMES) {
            val dialog = NormalDialog(this)
            dialog.setContent("升级失败,请联系厂家！")
            dialog.setContentGravity(Gravity.CENTER)
            dialog.setYesOnclickListener("请重试") {
                scanDevice(this.deviceType)
                dialog.cancel()
            }
            dialog.setNoOnclickListener("取消") {
                updateCount = 1
                lastDev = ""
                dialog.cancel()
            }
            dialog.show()
            currentDeviceUpdateView?.setStatueDesc("升级失败,请重试")
            currentDeviceUpdateView?.setStatueDescVisibility(true)
            //自动上传log
            if (this.autoUpload) {
                viewModel.uploadLogFile(LogUtil.logFile?.absolutePath ?: "", accountId, token, baseUrl)
            }
            initParams()
        } else {
            // Below the limit, a device known to be in boot mode is retried automatically. The
            // signal is rewritten to its boot MAC and flagged as boot, and the hardware update is
            // restarted.
            if (isInBoot && deviceType != 176) {
                currentDeviceUpdateView?.setStatueDesc("升级失败,正在重试")
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                getCurrentSignal().macAddress =
                    if (getCurrentSignal().isBoot) getCurrentSignal().macAddress else ToolUtil.mac2Boot(
                        getCurrentSignal().macAddress
                    )
                getCurrentSignal().isBoot = true
                startToUpdateHardware()
            } else {
                // When no automatic retry is possible, a single-failure dialog is shown. This path
                // returns early, so updateCount is not incremented.
                val dialog = NormalDialog(this)
                dialog.setContent("设备升级失败！")
                dialog.setContentGravity(Gravity.CENTER)
                dialog.setYesOnclickListener("请重试") {
                    //自动上传log
                    if (autoUpload) {
                        viewModel.uploadLogFile(LogUtil.logFile?.absolutePath ?: "", accountId, token, baseUrl)
                    }

                    scanDevice(deviceType)
                    currentDeviceUpdateView?.setStatueDescVisibility(false)
                    currentDeviceUpdateView?.setProcessVisibility(false)
                    dialog.cancel()
                }
                dialog.show()
                initParams()
                return
            }
        }
        updateCount++
    }

    /**
     * Used for final outcomes where no retry is offered. The flow is reset only when the user
     * acknowledges the dialog.
     */
    private fun updateAbort(string: String, isCenter: Boolean) {
        val dialog = NormalDialog(this)
        dialog.setContent(string)
        if (isCenter) {
            dialog.setContentGravity(Gravity.CENTER)
        }
        dialog.setYesOnclickListener("我知道了") {
            initParams()
            dialog.cancel()
        }
        dialog.show()
    }

    /**
     * Offers to open the system location settings. Nothing resumes automatically afterwards; the
     * user must tap update again.
     */
    private fun locationSet() { //请求打开定位服务并打开
        val dialog = HintDialog(this)
        dialog.setTwoLineText("设备升级需打开定位服务，是否前往设置?")
        dialog.setYesOnclickListener("确定") {
            dialog.dismiss()
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        dialog.setNoOnclickListener("取消") { dialog.dismiss() }
        dialog.show()
    }

    fun isLocationEnable(): Boolean {
        val locationMode: Int
        val locationProviders: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(
                    contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                return false
            }
        } else {
            locationProviders = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            return !TextUtils.isEmpty(locationProviders)
        }
        return true
    }

    internal fun showShortToast(s: String?) {
        // Cancels the previous toast so that messages in rapid succession replace each other
        // instead of queueing.
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(this@DeviceDfuActivity, null, Toast.LENGTH_SHORT)
        toast!!.setText(s)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.show()
    }

    private fun showLongToast(s: String?) {
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(this@DeviceDfuActivity, null, Toast.LENGTH_LONG)
        toast!!.setText(s)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.show()
    }

    /**
     * Cleared in onStop and set again in onResume. matchScan reads it to skip the reboot match
     * while the activity is not visible.
     */
    private var isBLEActive = true
    override fun onStop() {
        super.onStop()
        isBLEActive = false
    }

    override fun onResume() {
        super.onResume()
        isBLEActive = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is swallowed while IS_UPDATING is set, so the activity cannot close in the middle
        // of a transfer.
        if (keyCode == KeyEvent.KEYCODE_BACK && IS_UPDATING) {
            showShortToast("请等待设备升级完成后再退出")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onDestroy() { //注销广播监听事件和解绑service
        super.onDestroy()
        // Stops the picture and Goodix tools and the scan, and releases the EventBus and DFU
        // listener registrations made in initDfuAndUartListener.
        updatePictureTool?.stop()

        BlueToothUtil.blueToothUtils.stopScan(this)
        LogUtil.writeLog("解注册eventbus")
        EventBus.getDefault().unregister(this)
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener)
        DfuServiceListenerHelper.unregisterLogListener(this, dfuLogListener)
        goodixUpdateTool?.stop()
    }


    inner class DeviceUpdateListener : BaseDeviceUpdateView.DeviceUpdateListener {

        override fun clickUpdate(
            type: Int, generationList: List<String>,
            baseDeviceUpdateView: BaseDeviceUpdateView
        ) {
            // A click is ignored while an upgrade runs. Location must be on before the permission
            // request, and ClickUpdateAction continues the flow once permission is granted.
            if (!IS_UPDATING) {//如果还没有在升级队列中
                if (!isLocationEnable()) {
                    locationSet() //请求打开定位服务
                    return
                }
                PermissionxUtil.requestLocation(
                    this@DeviceDfuActivity,
                    ClickUpdateAction(
                        this@DeviceDfuActivity,
                        baseDeviceUpdateView,
                        type,
                        generationList
                    )
                )
            }
        }
    }

    inner class DeviceDialogListern : DeviceDialog.DialogDeviceLiseter {
        /**
         * Keeps the choice both in memory and in SpUtil, so getCurrentSignal's fallback returns
         * the same device.
         */
        override fun selectDeivce(signal: Signal) {
            this@DeviceDfuActivity.currentsingal = signal
            SpUtil.updateSignal(this@DeviceDfuActivity, signal)
        }
    }

    internal fun checkTargetFileExist(deviceDialog: DialogInterface) {
        // Without version data there is no package to match, so the flow stops before filling map.
        if(allVersionData.size == 0){
            val string = getString(R.string.tip_miss_updatefile)
            showShortToast(string)
            currentDeviceUpdateView?.setStatueDescVisibility(false)
            initParams()
            return
        }
        // 获取type 对应的md5值和下载地址

        map = getMdKeyAndDownloadUrl(deviceType)

        // An IS_SUPPORT_UPGRADE value of "0" blocks the upgrade. Null or any other value lets it
        // go on.
        if ("0" == map[Const.IS_SUPPORT_UPGRADE]) {
            val string = getString(R.string.tip_not_support_upgrade)
            showShortToast(string)
            currentDeviceUpdateView?.setStatueDescVisibility(false)
            initParams()
            return
        }

        // All four fields (MD5, download URL, version and complete name) must exist before the
        // selection dialog closes and the custom-version query starts.
        if (map[Const.MD5_VALUE] != null && map[Const.DOWNLOAD_URL] != null && map[Const.VERSION_CODE] != null && map[Const.DEVICE_COMPLETE_NAME] != null) {
            deviceDialog.dismiss()
            checkDeviceSourceVersion()
        } else { //缺少目标升级文件
            val string = getString(R.string.tip_miss_updatefile)
            showShortToast(string)
            currentDeviceUpdateView?.setStatueDescVisibility(false)
            initParams()
        }
    }

    /**
     * Asks the server whether the device's software is a customised build.
     * CheckSourceVersionHandler receives the dialog and calls back into handlerDeviceVersion.
     */
    private fun checkDeviceSourceVersion(){ //查询设备版本是否是项目定制版本
        val dialog = LoadDialog(this, "正在查询...")
        dialog.show()
        lifecycleScope.launch {
            viewModel.checkDeviceCustomStatus(token,baseUrl,getCurrentSignal().deviceName?: "")
                .collectLatest { CheckSourceVersionHandler(dialog, this@DeviceDfuActivity).handle(it) }
        }
    }

    internal fun handlerDeviceVersion(isCustomVersion: String?, code: String?) {
        // When the package is marked "valrovex", device values "1" and "2" need confirmation and
        // anything else proceeds. Otherwise "1" proceeds, "2" asks with the same warning, and any
        // other value asks whether to convert the device to the custom build.
        if("valrovex" == (map[Const.IS_CUSTOM_VERSION])){
            if (isCustomVersion == "1" || isCustomVersion == "2") {
                showDeviceVersionTipDialog("该设备软件为“其他项目”定制软件版本，请确认是否升级?")
            }else{
                checkZipExit()
            }
        }else{
            if (isCustomVersion == "1") {
                checkZipExit()
            } else if (isCustomVersion == "2") {
                showDeviceVersionTipDialog("该设备软件为“其他项目”定制软件版本，请确认是否升级?")
            } else {
                showDeviceVersionTipDialog("升级后会将该设备软件升级成项目定制软件版本，请确认是否升级?")
            }
        }
    }

    /**
     * Reused rather than recreated: getMdKeyAndDownloadUrl overwrites its entries in place and
     * returns this same instance.
     */
    private var map: HashMap<String, String?> =
        HashMap<String, String?>()

    private fun showDeviceVersionTipDialog(tipStr: String){
        val normalDialog = NormalDialog(this)
        normalDialog.setContent(tipStr)
        normalDialog.setContentGravity(Gravity.CENTER)
        // Confirm continues to the package check; cancel resets the flow, including IS_UPDATING.
        normalDialog.setYesOnclickListener("确认") {
            checkZipExit()
            normalDialog.cancel()
        }
        normalDialog.setNoOnclickListener("取消") {
            //取消后 重置升级标识
            initParams()
            normalDialog.cancel()
        }
        normalDialog.show()
    }

    //返回升级包后缀
    private fun getFirmwarePackageSuffix() : String {
        // Devices with devType 153 receive a bin package; all others receive a zip.
        return if(153 == getCurrentSignal().devType){
            getString(R.string.bin)
        }else{
            getString(R.string.zip)
        }
    }

    //1.检测zip包是否存在 并判断zip包MD5 二次校验后进行升级
    internal fun checkZipExit() {

        // The device's power and signal strength are logged, since failures are often investigated
        // from the log file.
        LogUtil.writeLog("即将升级设备..." + getCurrentSignal().macAddress + "|" + getCurrentSignal().deviceName + "|电量:" + getCurrentSignal().power + "|信号:" + getCurrentSignal().strength)

        currentDeviceUpdateView?.setStatueDescVisibility(true)
        currentDeviceUpdateView?.setStatueDesc(getString(R.string.tip_check_zip))
        val versionCode = map[Const.VERSION_CODE]
        // The path is filePath/prefix+generation/versionCode+suffix. For example, prefix "P",
        // generation "3" and version "V2" give filePath/P3/V2 followed by the zip or bin suffix.
        mFilePath = DfuUpdateConfig.getInstance().filePath + "/" +
                DeviceTypeEnum.getSimpleNamePrefix(deviceType) + getCurrentSignal().generation + "/" +
                versionCode + getFirmwarePackageSuffix()

        if (!Textlegitimate.isLegitimate(mFilePath)) {
            currentDeviceUpdateView?.setStatueDescVisibility(true)
            currentDeviceUpdateView?.setStatueDesc(getString(R.string.tip_downloadzip))
            downloadZipOkhttp(map[Const.DOWNLOAD_URL] ?: "", mFilePath)
        } else { //本地路径存在的情况下，直接读取md5 进行下载判断

            // A cached file is reused only if its MD5 matches the target; otherwise it is
            // downloaded again over the same path.
            val result = Md5Util.MD5File(File(mFilePath))
            if (result == (map[Const.MD5_VALUE])) {
                mAppFilePath = mFilePath
                beforeConnectForGetChannel(getCurrentSignal().macAddress)
            } else {
                currentDeviceUpdateView?.setStatueDescVisibility(true)
                currentDeviceUpdateView?.setStatueDesc(getString(R.string.tip_downloadzip))
                downloadZipOkhttp(map[Const.DOWNLOAD_URL] ?: "", mFilePath)
            }
        }
    }

    private fun getMdKeyAndDownloadUrl(type: Int): HashMap<String, String?> {
        // Every field is read under query value + generation + field name. For instance, query "Q"
        // with generation "3" reads MD5_VALUE from "Q3" + MD5_VALUE. A missing key stores null.
        val symbol: String = DeviceTypeEnum.getQryValue(type).toString()
        map[Const.MD5_VALUE] =
            allVersionData[symbol + getCurrentSignal().generation + Const.MD5_VALUE]
        map[Const.DOWNLOAD_URL] =
            allVersionData[symbol + getCurrentSignal().generation + Const.DOWNLOAD_URL]
        map[Const.VERSION_CODE] =
            allVersionData[symbol + getCurrentSignal().generation + Const.VERSION_CODE]
        map[Const.DEVICE_COMPLETE_NAME] =
            allVersionData[symbol + getCurrentSignal().generation + Const.DEVICE_COMPLETE_NAME]
        map[Const.IS_SUPPORT_UPGRADE] =
            allVersionData[symbol + getCurrentSignal().generation + Const.IS_SUPPORT_UPGRADE]
        map[Const.IS_CUSTOM_VERSION] =
            allVersionData[symbol + getCurrentSignal().generation + Const.IS_CUSTOM_VERSION]
        return map
    }

    open fun downloadZipOkhttp(downloadUrl: String, destFilePath: String) {

        currentDeviceUpdateView?.setStatueDescVisibility(true)
        currentDeviceUpdateView?.setStatueDesc("正在下载升级包，请勿进行其他操作")
        val Sdcard = Environment.getExternalStorageState()
        // Nothing is downloaded unless external storage is mounted.
        if (Environment.MEDIA_MOUNTED != Sdcard) {
            return
        }

        //创建okHttpClient对象
        val client: OkHttpClient = OkHttpClient()
        //创建一个Request
        val request: Request = Request.Builder()
            .url(baseDownUrl + downloadUrl)
            .build()

        //2.再new一个File指定升级包存放的位置
        //3.判断父级路径是否存在，不存在就去创建
        val finalDownLoadFile = File(destFilePath)
        // The progress dialog must exist before the request is queued, because progress messages
        // read its view.
        initDialog()

        // Creates the version folder from checkZipExit if needed, so FileOutputStream can create
        // the file.
        if (!File((finalDownLoadFile.getParent() ?: "")).exists()) {
            File((finalDownLoadFile.getParent() ?: "")).mkdirs()
        }
        //回调
        client.newCall(request).enqueue(object : Callback {
            // Never changed, so every progress message carries 0 and downLoadingFile measures the
            // label itself.
            private var textViewWidth = 0
            override fun onFailure(call: Call, e: IOException) {
                // Network failures arrive on an OkHttp thread, so the reset and the UI changes are
                // posted to the main thread.
                runOnUiThread(Runnable {
                    Log.d("下载失败", e.toString())
                    initParams()
                    showShortToast("升级包下载失败")
                    if (mConfirmUpgradeDialog != null) {
                        mConfirmUpgradeDialog!!.cancel()
                    }
                    currentDeviceUpdateView?.setStatueDescVisibility(false)
                })
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                var `is`: InputStream? = null
                var fos: FileOutputStream? = null
                val buf = ByteArray(2048)
                var len: Int

                try {
                    `is` = response.body?.byteStream()
                    // An unknown length (-1) is treated as an error, because progress and the
                    // completion check both divide by the total.
                    val total = response.body?.contentLength() ?: -1L

                    // 下载中
                    if (-1L == total) {
                        runOnUiThread(Runnable {
                            initParams()
                            showShortToast("升级包下载异常")
                            if (mConfirmUpgradeDialog != null) {
                                mConfirmUpgradeDialog!!.cancel()
                            }
                            currentDeviceUpdateView?.setStatueDescVisibility(false)
                        })
                    } else {
                        fos = FileOutputStream(finalDownLoadFile.getAbsolutePath())
                        var sum: Long = 0
                        var outProgress = 0
                        // Copies in 2048-byte chunks. A null body stream reads as 0 bytes, which
                        // does not end the loop.
                        while (((`is`?.read(buf) ?: 0).also { len = it }) != -1) {
                            fos.write(buf, 0, len)
                            sum += len.toLong()
                            // Integer percent; for example, 1 010 000 of 2 000 000 bytes gives 50.
                            // A message is sent only when the percent has grown by at least one,
                            // so the handler gets at most about a hundred updates.
                            val progress = (sum * 1.0f / total * 100).toInt()
                            if (progress - outProgress >= 1) {
                                outProgress = progress
                                val message = this@DeviceDfuActivity.updateHandle.obtainMessage()
                                val downLoadBundle = Bundle()
                                downLoadBundle.putLong("total", total)
                                downLoadBundle.putLong("current", sum)
                                downLoadBundle.putLong("textViewWidth", textViewWidth.toLong())
                                message.setData(downLoadBundle)
                                message.what = Const.DOWNLOAD_ING
                                this@DeviceDfuActivity.updateHandle.sendMessage(message)

                                // The completion message is sent when the percent reaches 100. The
                                // handler then verifies the MD5 and continues the upgrade.
                                if (progress == 100) {
                                    val completeMessage = this@DeviceDfuActivity.updateHandle.obtainMessage()
                                    completeMessage.what = Const.DOWNLOAD_COMPLETE
                                    completeMessage.data = Bundle().apply {
                                        putString("finalDownLoadFile", finalDownLoadFile.absolutePath)
                                    }
                                    this@DeviceDfuActivity.updateHandle.sendMessage(completeMessage)
                                }
                            }
                        }
                        fos.flush()
                    }

                } catch (e: Exception) {
                    runOnUiThread(Runnable {
                        initParams()
                        showShortToast("升级包下载失败")
                        if (mConfirmUpgradeDialog != null) {
                            mConfirmUpgradeDialog!!.cancel()
                        }
                        currentDeviceUpdateView?.setStatueDescVisibility(false)
                    })

                    e.printStackTrace()
                } finally {
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    response.body?.close()
                }
            }
        })
    }

    private fun beforeConnectForGetChannel(mac: String) { //判断是否升级前连接
        // A low battery ends the flow before any connection, with a message naming the device and
        // the minimum level.
        if (!checkDevPower()) {
            showShortToast(
                DeviceTypeEnum.getName(deviceType,getCurrentSignal().generation)
                        + "电量过低\n接上充电器，电量充至"
                        + Const.UPDATE_POWER_MIN
                        + "%以上再操作！"
            )
            currentDeviceUpdateView?.setStatueDescVisibility(false)
            initParams()
            return
        }
        // Clears connection and save state left from an earlier attempt, so the GATT probe and the
        // save guard start fresh.
        isConnected = false
        connectNum = 3
        getChannelFlag = false
        isHasSave = false
        // Devices with devType 153 skip the chip probe and go straight to handleUpdate.
        if (153 == (getCurrentSignal().devType)) {// 体征仪直接更新
            handleUpdate()
        } else {
            connectForGetChannel(mac)
        }
    }

    private fun handleUpdate() {
        // Type 153 uses BM8701Helper. Types 1, 56 and 192 with generation "3" unzip the package to
        // update pictures first. All other types go straight to the firmware update.
        if(153 == deviceType) {//体征仪升级标准版bin文件
            updateBedPad()
        } else if (deviceType == 1
            || deviceType == 56
            || (deviceType == 192 && "3" == getCurrentSignal().generation)
        ) {
            // Tracks whether the app firmware has been written. Picture callbacks use it to choose
            // between the save command and finishing.
            isUpdateApp = false //直接开始升级图片
            currentDeviceUpdateView?.setStatueDescVisibility(true)
            currentDeviceUpdateView?.setStatueDesc("解压zip包...")
            updatePictureTool?.dealWithZip(
                mFilePath,
                getCurrentSignal().generation
            ) //解压Zip包
        } else {//APP升级
            startToUpdateHardware()
        }
    }

    internal fun autoConnect(address: String) {
        // Records the probed address so that connectForGetChannel skips a second GATT connection
        // to it. CheckChipUtil reports the chip through AutoConnectChannelAction.
        this.maxRssiDev = address
        Log.e(TAG, "autoConnect: 正在进行升级前连接：$maxRssiDev")
        LogUtil.writeLog("正在进行升级前连接：$maxRssiDev")
        lifecycleScope.launch {
            this@DeviceDfuActivity.maxRssiDev?.let {
                CheckChipUtil.initialize(this@DeviceDfuActivity)
                CheckChipUtil.getDeviceChip(
                    it,
                    2,
                    AutoConnectChannelAction(this@DeviceDfuActivity)
                )
            }
        }
    }

    internal fun connectForGetChannel(address: String) {
        // For an address autoConnect already handles, either move on now (isConnectFlag set) or
        // mark updateReady and wait for the probe to finish.
        if (address == maxRssiDev) {
            if (isConnectFlag) {
                delayToUpdate()
                Log.e(TAG, "autoConnect: 以获取到芯片准备升级")
            } else {
                updateReady = true
            }
            return
        }
        currentDeviceUpdateView?.setStatueDesc("正在获取设备信息...")
        // Resets the picture error budget to 3 for this device before any picture transfer starts.
        saveConnectTimes = 3
        currentDeviceUpdateView?.setStatueDescVisibility(true)
        if (mBluetoothManager == null) {
            mBluetoothManager =
                getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            mBluetoothAdapter = mBluetoothManager!!.getAdapter()
        }
        val device =
            if (mBluetoothAdapter != null) mBluetoothAdapter!!.getRemoteDevice(address) else null
        // Without a device object, connectNum is decremented and the whole lookup is tried again.
        if (device == null) {
            LogUtil.writeLog("未拿到设备对象")
            connectNum--
            connectForGetChannel(address)
            return
        }
        gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(
                gatt: BluetoothGatt?,
                status: Int,
                newState: Int
            ) {
                LogUtil.writeLog("${gatt?.device?.address} | $status | $newState")
                // Once getChannelFlag is set the probe is finished. Later callbacks from this GATT
                // are ignored, so delayToUpdate is not triggered twice.
                if (getChannelFlag) { //判断是否超时，避免超时后依旧在执行
                    gattCallback = null
                    return
                }
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // isConnected tells a disconnect after a successful probe apart from a
                        // failed connection attempt.
                        gatt?.discoverServices()
                        isConnected = true
                    }

                    // A failure before connecting retries while connectNum remains (3 at the
                    // start). Any other disconnect, including the one closeGatt causes, ends the
                    // probe and schedules the update.
                    BluetoothProfile.STATE_DISCONNECTED -> if (!isConnected && connectNum > 0) {
                        connectNum--
                        lifecycleScope.launch { DelayedConnectForGetChannel(this@DeviceDfuActivity, address).invoke() }
                    } else {
                        getChannelFlag = true
                        delayToUpdate()
                    }
                }
                Log.i("TAG", "onConnectionStateChange: 升级前自动连接：" + gatt?.device?.address +
                        " 连接status:" + newState)
                super.onConnectionStateChange(gatt, status, newState)
            }

            override fun onServicesDiscovered(
                gatt: BluetoothGatt?,
                status: Int
            ) {
                // The first service matching either DFU UUID decides the channel, which is written
                // to both the stored and the current signal. With neither service present, the
                // channel stays as it was and the connection is closed.
                gatt?.services?.find {
                    it.uuid == BleChipChannelConfig.BLE_CHIP_DFU_UUID_NORDIC
                            || it.uuid == BleChipChannelConfig.BLE_CHIP_DFU_UUID_GOODIX
                }?.let {
                    when (it.uuid) {
                        BleChipChannelConfig.BLE_CHIP_DFU_UUID_NORDIC -> {
                            SpUtil.updateSignal(
                                this@DeviceDfuActivity,
                                getCurrentSignal().apply { bleChipChannel = 1 }
                            )
                            getCurrentSignal().bleChipChannel = 1
                            closeGatt()
                            LogUtil.writeLog("该设备为NORDIC芯片")
                        }
                        BleChipChannelConfig.BLE_CHIP_DFU_UUID_GOODIX -> {
                            SpUtil.updateSignal(
                                this@DeviceDfuActivity,
                                getCurrentSignal().apply { bleChipChannel = 2 }
                            )
                            getCurrentSignal().bleChipChannel = 2
                            LogUtil.writeLog("该设备为GOODIX芯片")
                            closeGatt()
                        }
                    }
                } ?: run {
                    LogUtil.writeLog("未识别到升级服务")
                    closeGatt()
                }
                super.onServicesDiscovered(gatt, status)
            }
        }
        // autoConnect is false, so the connection attempt is direct and a failure is reported
        // quickly as STATE_DISCONNECTED, which triggers the retry above.
        mBlueToothGatt = device.connectGatt(this, false, gattCallback)
    }

    /**
     * Clears both readiness flags so that a late probe result cannot start a second update. The
     * actual start follows after delayUpdate.
     */
    internal fun delayToUpdate() {
        isConnectFlag = false
        updateReady = false
        delayUpdate.start()
    }

    private var connectNum = 3
    private var getChannelFlag = false
    private var isConnected = false
    /**
     * Waits 3 s after the probe ends before closing the GATT and calling handleUpdate, which gives
     * the disconnect time to settle before the update reconnects.
     */
    private var delayUpdate: CountDownTimer = object : CountDownTimer(3 * 1000L, 1 * 1000L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            runOnUiThread {
                mBlueToothGatt?.close()
                mBlueToothGatt = null
                handleUpdate()
            }
        }

    }

    /**
     * This only disconnects. The disconnect produces the
     * STATE_DISCONNECTED callback that moves on to delayToUpdate(), and the GATT is closed later
     * in delayUpdate.
     */
    private fun closeGatt(){
        if (mBlueToothGatt != null) {
            mBlueToothGatt!!.disconnect()
        }
    }


    private var isUpdateApp: Boolean = false //是否已经升级完成APP

    private fun getUpLogDeviceType(): String {
        // Maps deviceType to the device code used in failure reports; types not listed here report
        // as SOFT_WATCH.
        return when (this.deviceType) {
            1 -> DeviceTypeConfig.SOFT_WATCH.toString()
            56 -> DeviceTypeConfig.SOFT_INFUSION.toString()
            192 -> DeviceTypeConfig.SOFT_NURSE_WATCH.toString()
            49 -> DeviceTypeConfig.SOFT_HELPBUTTON.toString()
            50 -> DeviceTypeConfig.SOFT_POSITIONBEACON.toString()
            51 -> DeviceTypeConfig.SOFT_INFRAREDPROBE.toString()
            else -> DeviceTypeConfig.SOFT_WATCH.toString()
        }
    }

    /**
     * Created on first use, in onCreate, so the listener registered and the one unregistered in
     * onDestroy are the same instance.
     */
    private val dfuProgressListener by lazy { UpdateListener().getmDfuProgressListener() }
    private val dfuLogListener by lazy { DfuUartLogListener() }

    private fun initDfuAndUartListener() {
        Log.e("dfu测试", "初始化注册广播和eventbus")
        // Registers the Nordic DFU listeners and creates the picture tool. The tool's callbacks
        // drive the picture, save and firmware hand-offs below.
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener)
        DfuServiceListenerHelper.registerLogListener(this, dfuLogListener)
        updatePictureTool =
            UpdatePictureTool(this, object : UpdatePictureTool.UpdatePictureListener {
                override fun onSendProgress(total: Int, current: Int) {
                    // Each progress call restarts the 10 s mBmpTimer watchdog. The bar is updated
                    // on the UI thread, and resendTimes is passed in so the view can tell a first
                    // pass from a resend.
                    isSendPic = true
                    mBmpTimer.cancel()
                    mBmpTimer.start()
                    runOnUiThread {
                        currentDeviceUpdateView?.setProcessVisibility(true)
                        currentDeviceUpdateView?.setProcessPresent(current, total, updatePictureTool?.resendTimes == 0)
                        currentDeviceUpdateView?.setStatueDescVisibility(true)
                        currentDeviceUpdateView?.setStatueDesc("图片升级中，请勿进行其他操作")
                    }
                }

                override fun onErrorLog(photoDescribe: String, abnormalLog: String) {
                    // Sends the tool's failure description to the server, along with the current
                    // and target versions.
                    viewModel.upgradeDefeated(Gson().toJson(
                        UpdateDefeatedLog().apply {
                            accountId = this@DeviceDfuActivity.accountId
                            mac = getCurrentSignal().macAddress
                            deviceType = getUpLogDeviceType()
                            imei = getCurrentSignal().imei
                            currentVersion = getCurrentSignal().updateVersion
                            upgradeVersion = "$tarAppVersion-$tarPicVersion"
                            this.abnormalLog = abnormalLog
                            this.photoDescribe = photoDescribe
                        }), token, baseUrl)
                }

                override fun onError(errorInfo: String) {
                    // A negative budget gives up on pictures and starts the firmware update after
                    // 1 s. Otherwise the next step depends on whether the app firmware is already
                    // written: if not, reconnect for the save command; if so, end the upgrade.
                    saveConnectTimes--
                    mBmpTimer.cancel()

                    runOnUiThread {
                        if (saveConnectTimes < 0) {
                            updatePictureTool?.stop()
                            Handler().postDelayed(
                                { this@DeviceDfuActivity.startToUpdateHardware() },
                                1000L
                            )
                        } else {
                            currentDeviceUpdateView?.setStatueDescVisibility(true)
                            if (!isUpdateApp) {//APP未升级
                                currentDeviceUpdateView?.setStatueDesc(
                                    "图片升级失败,即将发送升级前数据保护指令"
                                )
                                LogUtil.writeLog("图片升级失败,即将发送升级前数据保护指令")
                                updatePictureTool?.connectDevice(
                                    getCurrentSignal().macAddress, UpdatePictureTool.EVENT_SAVE,
                                    getCurrentSignal().devType, getCurrentSignal().generation
                                )
                            } else {//APP已升级
                                currentDeviceUpdateView?.setProcessVisibility(false)
                                LogUtil.writeLog("图片升级失败，请重试")
                                currentDeviceUpdateView?.setStatueDesc(errorInfo)
                                initParams()
                            }
                        }
                    }
                }

                override fun onSuccess() {
                    // Before the app update, success leads to the save command and then the
                    // firmware. After it, the whole upgrade is complete.
                    mBmpTimer.cancel()
                    updatePictureTool?.delPicFolder()
                    runOnUiThread {
                        if (!isUpdateApp) {//APP未升级则发送数据保护指令
                            updatePictureTool?.sendSaveCommand()
                        } else {
                            updatePictureTool?.stop()
                            currentDeviceUpdateView?.setProcessVisibility(false)
                            currentDeviceUpdateView?.setStatueDescVisibility(false)
                            upgradeComplete()
                        }
                    }
                }

                override fun onUnzipSuccess(
                    appFilePath: String,
                    picVersion: String,
                    appVersion: String
                ) { //解压zip包成功后 1 去切割现在的版本号
                    // Parses the current and target versions, then picks the next step. Watch
                    // types take the picture version from after the dash. For a target without a
                    // dash, the last two characters become the picture version: "10305" gives
                    // picture "05" and app "103".
                    isSendPic = false
                    mAppFilePath = appFilePath
                    runOnUiThread {
                        currentDeviceUpdateView?.setStatueDescVisibility(true)
                        currentDeviceUpdateView?.setStatueDesc("图片解压成功，准备升级...")
                        val version = getCurrentSignal().updateVersion
                        val versionArray = version?.split("-")
                        if (getCurrentSignal().devType == 1 || (getCurrentSignal().devType == 192 && "3" == getCurrentSignal().generation)) {
                            // 手表类设备的版本号含有图片版本号
                            curPicVersion = if ((versionArray?.size ?: 0) > 1) versionArray!![1] else ""
                            curAppVersion = if ((versionArray?.size ?: 0) > 1) versionArray!![0] else ""
                        }else{
                            curPicVersion = ""
                            curAppVersion = getCurrentSignal().updateVersion
                        }
                        Log.e(
                            TAG,
                            "onUnzipSuccess: " + "curPicVersion|" + curPicVersion + "|curAppVersion|" + curAppVersion
                        )

                        val targetVersion: String = getSelectLatestVersion()
                        val tarversionArray = targetVersion.split("-")
                        //先取出版本号数组 如果大于1，则有图片版本号，就直接取 0 和 1位上的即可，否则取末尾两位作为图片版本号
                        tarPicVersion = if (tarversionArray.size > 1) tarversionArray[1] else targetVersion.substring(targetVersion.length-2)
                        tarAppVersion =  if (tarversionArray.size > 1) tarversionArray[0] else targetVersion.substring(0,targetVersion.length-2)

                        Log.e(
                            TAG,
                            "onUnzipSuccess: " + "tarPicVersion|" + tarPicVersion + "|tarAppVersion|" + tarAppVersion
                        )

                        // A device in boot mode cannot receive pictures, so the firmware is
                        // updated directly.
                        if (getCurrentSignal().isBoot) {//在boot模式下则直接开始升级
                            startToUpdateHardware()
                        } else {
                            // When the picture versions differ, pictures are sent. When they are
                            // equal, the picture tool connects only to send the save command.
                            if (tarPicVersion != curPicVersion) {//不相同则进行图片升级
                                updatePictureTool?.connectDevice(
                                    getCurrentSignal().macAddress,
                                    devType = getCurrentSignal().devType,
                                    generation = getCurrentSignal().generation
                                )
                            } else {
                                this@DeviceDfuActivity.runOnUiThread {
                                    updatePictureTool?.connectDevice(
                                        getCurrentSignal().macAddress,
                                        UpdatePictureTool.EVENT_SAVE,
                                        getCurrentSignal().devType,
                                        getCurrentSignal().generation
                                    )
                                }
                            }
                        }
                    }
                }

                // A failed unzip only resets the flow; the status text is left as it was.
                override fun onUnzipFailed(errorInfo: String) {
                    initParams()
                }

                // Sets the save-response window (3 s for generation "-1", otherwise 5 s) and
                // restarts mSaveTimer, unless a save outcome has already been handled.
                override fun onTiming() {
                    if (!isHasSave) {
                        TIME_SAVE_RES = if ("-1" == getCurrentSignal().generation) 3000L else 5000L
                        mSaveTimer.cancel()
                        mSaveTimer.start()
                    }
                }

                // Paired with mSaveTimer through isHasSave, so only the first outcome starts the
                // firmware update, 3 s after the picture tool stops.
                override fun onSaveSuccess() {
                    if (!isHasSave) {
                        isHasSave = true
                        runOnUiThread {
                            updatePictureTool?.stop()
                            Handler().postDelayed(
                                { this@DeviceDfuActivity.startToUpdateHardware() },
                                3000L
                            )
                        }
                    }
                }
            }).also { it.init() }
        LogUtil.writeLog("注册eventbus")
        // The check prevents double registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    interface AllVersionCall {
        fun setData(res: String)
        fun getFailed()
    }


}
