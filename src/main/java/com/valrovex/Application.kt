/*
 * Sets up the app process. onCreate sets the service endpoints and build flags on BaseApplication,
 * lets the care.backend and care.websocket system properties override them, and registers with
 * EventBus. The SDK setup in initApplication runs only when the stored showUserAgreement flag is
 * true, or later when an EventBusPrivacy event arrives. initApplication hands crash reporting,
 * push, routing and the network receiver to a pool thread that keeps its own Looper running.
 * Images, logging, the database, load pages and the X5 web core are set up on the calling thread.
 * Other EventBus handlers fetch a certificate file for RetrofitServiceBuilder and confirm alarms
 * over the websocket, and a foreground listener reconnects the websocket.
 */
package com.valrovex

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import androidx.multidex.MultiDex
import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.MapsInitializer
import com.kingja.loadsir.core.LoadSir
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.EventBusPrivacy
import com.valrovex.appbase.bean.EventBusSureWebsocket
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.jpush.EventBusDownLoadSource
import com.valrovex.appbase.bean.normal.EventBusBase
import com.valrovex.appbase.bean.config.NyrcConfig
import com.valrovex.appbase.greendao.GreenDaoInit
import com.valrovex.appbase.network.RetrofitFactory
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.encryption.Md5Util
import com.valrovex.appbase.tools.factory.ThreadPoolProxyFactory
import com.valrovex.appbase.tools.util.DesktopCornerUtil
import com.valrovex.appbase.tools.util.DeviceUtils
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.KeepAliveUtil
import com.valrovex.appbase.tools.util.NotificationUtil
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.tools.util.WebViewManager
import com.valrovex.business.module.callback.EmptyCallback
import com.valrovex.business.module.callback.LoadingCallback
import com.valrovex.business.module.callback.NetWorkCallback
import com.valrovex.business.module.websocket.WsManager
import com.valrovex.business.module.websocket.common.ForegroundCallbacks
import com.valrovex.business.module.websocket.common.WsStatus
import com.valrovex.business.ui.mainbusiness.activity.my.voice.SensorMangerLocal
import com.valrovex.lonbonmainenter.WelcomeActivity
import com.valrovex.lonbonmainenter.respository.WelcomeRespository
import com.valrovex.view.receiver.NetworkChangeReceiver
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.squareup.picasso.Picasso
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Application : BaseApplication() {

    /**
     * Guards downLoadSource so that an EventBusDownLoadSource event arriving while a fetch is in
     * flight is ignored. It is cleared after a successful fetch and also by the coroutine's
     * exception handler.
     */
    private var downloading: Boolean = false//是否正在更新
    /**
     * Gets the connectivity action in init just before networkChangeReceiver is registered with
     * it.
     */
    private val intentFilter: IntentFilter = IntentFilter()

    //网络监听广播
    private val networkChangeReceiver: NetworkChangeReceiver = NetworkChangeReceiver()
    override fun onCreate() {
        super.onCreate()
        // MMKV must be initialized before any store is opened, such as the certificateResource
        // store in downLoadSource. Its root is the app log path plus /app.
        MMKV.initialize(FileUtil.getAppLogPath() + "/app"); //创建mmvk存储实例
        //一些版本参数配置  版本基础数据，主要用于调接口请求地址
        IS_BETA = false
        // These flags live on BaseApplication. With IS_BETA false, initApplication skips
        // StrictMode and ARouter debug mode, while init does run the push setup.
        HaveValrovexSign = true
        IS_VALROVEX_APP = true

        haveCenter=true
        HAVE_DEVICE_BINDING=true
        BASE_API = "https://care.example/locationCare/"
        CHANNEL_NAME = "bit64Nb"
        BASE_RESOURCE_API = "https://care.example/resource/"
        WEB_SOCKET_API = "wss://care.example/locationCare/webSocketServer"
        BASE_API_IMAGE = "https://doc.care.example/"
        // -Dcare.backend=http://127.0.0.1:PORT/ points every host at a backend on this machine.
        System.getProperty("care.backend")?.let {
            // Each base URL is built by plain concatenation, so the property must end with a
            // slash. For example, a value ending in "/" followed by "locationCare/" gives one
            // clean path. JPUSH_DEVICE_API and IMS_API are assigned only in this branch.
            BASE_API = it + "locationCare/"; BASE_RESOURCE_API = it + "resource/"; BASE_API_IMAGE = it
            WEB_SOCKET_API = it.replaceFirst("http", "ws") + "locationCare/webSocketServer"
            JPUSH_DEVICE_API = it + "jpush/"
            IMS_API = it + "ims/"
        }
        // Runs after the care.backend block, so care.websocket takes precedence over the socket
        // URL derived from care.backend.
        System.getProperty("care.websocket")?.let { WEB_SOCKET_API = it }
        // Passed to CrashReport.initCrashReport on the pool thread in initApplication.
        BUGLY_KEY = "YOUR_BUGLY_APP_ID"
        BUILD_TYPE = "release"
        APPLICATION_ID = "com.valrovex.nbha"
        //注册监听
        EventBus.getDefault().register(this)
        //已同意用户协议时初始化APP
        if (SpUtils.preferences.getBoolean("showUserAgreement", false)) {
            // If the agreement was accepted earlier, setup runs immediately. Otherwise it waits
            // for onMessageEvent(EventBusPrivacy), which can only be delivered because of the
            // registration above.
            initApplication()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // The EventBus unregister below undoes the registration made in onCreate.
        WebViewManager.destroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initApplication() {
        // Assigned first because every later step, including the pool-thread work, reads
        // BaseApplication.context.
        BaseApplication.context = applicationContext //赋值
        //初始化Picasso实例
        val picasso = Picasso.Builder(this).build()
        Picasso.setSingletonInstance(picasso)
        // Both map privacy calls are made before any map use. Together they mark the privacy
        // notice as shown and agreed.
        MapsInitializer.updatePrivacyShow(BaseApplication.context, true, true)
        MapsInitializer.updatePrivacyAgree(BaseApplication.context, true)
        SensorMangerLocal.init()
        //判断是不是Debug版本, sdk版本大于7.0, 则sdk配置 否则 不配
        if (IS_BETA && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Builds a policy with no checks enabled and applies it only for beta builds on
            // Android 7.0 or later.
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }

        //Log格式化打印及日志文件存储
        val formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(true) // (Optional) Whether to show thread info or not. Default true
                .methodCount(1) // (Optional) How many method line to show. Default 2
                .tag("logger") // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build()
        // The file adapter is rooted at the app-specific external log directory and given 50 *
        // 1024 * 1024 = 52,428,800. The !! throws if getExternalFilesDir returns null, which
        // happens when external storage is unavailable.
        Logger.addLogAdapter(DamonDiskLogAdapter(File(BaseApplication.getContext().getExternalFilesDir("log")!!.absolutePath), 50 * 1024 * 1024, 11))
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
        //初始化数据库
        GreenDaoInit.getSingleton().initGreenDao()
        //在子线程初始化bugly、推送、路由等
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute {
            // Gives this pool thread a Looper, so any code here that creates a Handler on the
            // current thread has one to use. Looper.loop at the end blocks, so the thread keeps
            // serving messages instead of returning to the pool.
            Looper.prepare()
            val strategy = CrashReport.UserStrategy(BaseApplication.context)
            strategy.setDeviceID(DeviceUtils.getDeviceUUID())
            strategy.setDeviceModel(DeviceUtils.getDeviceBrand())
            CrashReport.initCrashReport(BaseApplication.context, BUGLY_KEY, false, strategy)
            // The network receiver and the foreground listener are registered from this pool
            // thread.
            init() //主要用于注册极光推送、网络变化监听、通知渠道
            MultiDex.install(BaseApplication.context)
            if (IS_BETA) {
                ARouter.openLog() // 打印日志
                ARouter.openDebug() // 开启调试模式
            }
            // openLog and openDebug must be called before ARouter.init to take effect, which is
            // why init comes last.
            ARouter.init(this@Application)
            Looper.loop()
        }

        // Registers the three state pages globally, so later LoadSir registrations can switch to
        // them.
        LoadSir.beginBuilder()
                .addCallback(EmptyCallback()) //默认的空数据页面
                .addCallback(NetWorkCallback()) //默认的无网络连接页面
                .addCallback(LoadingCallback()) //默认的加载中页面
                .commit()
        // Both callbacks are empty, so nothing waits for the X5 core. WebViewManager.prepare runs
        // right after, whatever the outcome.
        QbSdk.initX5Environment(this@Application, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(p0: Boolean) {

            }

            override fun onCoreInitFinished() {

            }

        })
        // Each flag name maps to true and is passed to initTbsSettings after initX5Environment.
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)

        WebViewManager.prepare(this@Application)


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: EventBusPrivacy?) {
        // Posted once the user accepts the privacy agreement. This runs the deferred setup on the
        // main thread.
        Log.d("liuw", "----收到消息 开始初始化application");
        initApplication()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadSource(jpush: EventBusDownLoadSource?) {
        if (downloading) {
            return
        }
        downloading = true

        // The body runs on Dispatchers.IO. Any exception, including the one thrown below for a
        // non-200 status, reaches the handler, which clears downloading so a later event can
        // retry.
        MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> downloading = false }) {
            val ret = WelcomeRespository().getResource("4")
            if (ret?.status != NetWorkConfig.CODE_200) {
                throw Exception("资源下载失败")
            }
            // Only the first entry of resourceList is used. An empty list makes get(0) throw, and
            // the handler catches it.
            val versionCode = ret?.body?.resourceList?.get(0)?.versionCode;
            val mdKey = ret?.body?.resourceList?.get(0)?.mdKey;
            // The file is named after the version code, so versionCode 12 gives 12.cer in the
            // certificate directory. A new version therefore lands in a new file.
            val file = File(FileUtil.getCertficatePackage() + "/" + versionCode + ".cer")
            withContext(Dispatchers.IO) {
                //证书不存在或校验不一致时重新下载
                if (!file.exists() || Md5Util.MD5File(file) != mdKey) {
                    file.delete()
                    val url = ret?.body?.resourceList?.get(0)?.url;

                    RetrofitFactory.getDownRequest(url, file) { p -> return@getDownRequest false }
                }
                // Stores the version code under fileName in the certificateResource store. It then
                // hands the file to RetrofitServiceBuilder, whether the file was reused or freshly
                // downloaded.
                val mskv = MMKV.mmkvWithID("certificateResource")
                mskv.putString("fileName", versionCode)
                RetrofitServiceBuilder.setFile(file);
            }
            downloading = false

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(websocket: EventBusSureWebsocket) {
        // Sends the confirmation for the event's recordId through the shared WsManager instance.
        WsManager.getInstance().confirmAlarm(websocket.recordId)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            // Reading resources calls the getResources override, which resets a non-default font
            // scale before the superclass handles the new configuration.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    //系统字体适配避免 字体大小变化 引起的控件显示异常
    override fun getResources(): Resources {
        val resources = super.getResources()
        // For example, a system font scale of 1.3 is replaced by a default Configuration whose
        // fontScale is 1, so text keeps its designed size.
        if (resources.configuration.fontScale != 1f) { //非默认值
            val configuration = Configuration()
            configuration.setToDefaults() //设置默认
            resources.updateConfiguration(configuration, resources.displayMetrics)
            this.applicationContext.createConfigurationContext(configuration)
        }
        return resources
    }

    private fun init() {
        initAppStatusListener()
        // Registered with a runtime filter for the connectivity action, so networkChangeReceiver
        // only receives broadcasts while the process is alive.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkChangeReceiver, intentFilter)
        // 初始化极光推送
        if (!BaseApplication.IS_BETA) {
            // Push is initialized only in non-beta Valrovex builds, with wake-up disabled before
            // init.
            if (BaseApplication.IS_VALROVEX_APP) { //设置进程唤醒关闭
                // Wake-up is disabled before JPushInterface.init, and only in non-beta builds with
                // IS_VALROVEX_APP set.
                JCoreInterface.setWakeEnable(BaseApplication.context, false)
                JCollectionAuth.enableAutoWakeup(BaseApplication.context, false)
                JPushInterface.setDebugMode(true) //调试日志
                JPushInterface.init(BaseApplication.context)
            }
        }
        //极光推送通知初始化
        NotificationUtil.initJpushNotification()

        // 非小米、华为机型创建通知渠道
        if (!KeepAliveUtil.isXiaomi() && !KeepAliveUtil.isHuawei()) {
            // Runs only when neither vendor check matches. Only the alarm channel gets the custom
            // alarm_tip sound from raw resources.
            NotificationUtil.createNotificationChannel("LaibangAlarm", "报警通知", NotificationManager.IMPORTANCE_HIGH, "用于长者报警消息通知", true, Uri.parse("android.resource://$packageName/raw/alarm_tip"))
            NotificationUtil.createNotificationChannel("LaibangDevice", "设备通知", NotificationManager.IMPORTANCE_HIGH, "", true)
            NotificationUtil.createNotificationChannel("LaibangChatMes", "消息互动", NotificationManager.IMPORTANCE_DEFAULT, "")
            NotificationUtil.createNotificationChannel("LaibangAccountMes", "账号提醒", NotificationManager.IMPORTANCE_DEFAULT, "")
        }

        // Receives the package name and WELCOME_HOME_ACTIVITY, the WelcomeActivity class name held
        // in the companion object.
        DesktopCornerUtil.init("com.valrovex.nbha", WELCOME_HOME_ACTIVITY, BaseApplication.context)
    }

    private fun initAppStatusListener() {
        ForegroundCallbacks.init(this).addListener(object : ForegroundCallbacks.Listener {
            override fun onBecameForeground() {
                Logger.d("onBecameForeground: 在前台")

                if (BaseApplication.IS_CALLING) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(BaseApplication.context)) {
                        // During a call on Android 6.0 or later without overlay permission, posts
                        // EventBusBase(1, null) for subscribers to act on.
                        EventBus.getDefault().post(EventBusBase(1, null))
                    }
                }
                BaseApplication.ISFORGROUND = true

                if (SputilForNyrc.getBoolean("LOGIN_SUCCESS")) { //本地数据有用户信息
                    // 当前websocket处于断开状态，并且是MainActivity在运行或未打开过引导页时 主动重连
                   if (WsManager.getInstance().status !== WsStatus.CONNECT_SUCCESS) {
                       if ((NyrcConfig.MAINACTIVITY_IS_RUNING||!UserUtils.getKeyStatue("isFristopen_oldManGuide"))) {
                           WsManager.getInstance().reconnect()
                       }
                    };//重连
                }
            }

            override fun onBecameBackground() {
                //记录标志  当前app处在后台运行状态
                BaseApplication.ISFORGROUND = false
            }
        })
    }

    override fun kill() {
        super.kill()
        // Clears the SIP_SERVICEIS_START flag. The WelcomeActivity start is then requested in a
        // new task before killProcess ends this process.
        SpUtils.preferencesEdit.putBoolean("SIP_SERVICEIS_START", false) // 通话服务是否开启
        val intent = Intent(BaseApplication.context, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.getContext().startActivity(intent)
        Process.killProcess(Process.myPid())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing MultiDex here, before onCreate, lets classes from secondary dex files load
        // during onCreate.
        MultiDex.install(this)
    }

    companion object {
        /**
         * The WelcomeActivity class name passed to DesktopCornerUtil.init in init.
         */
        const val WELCOME_HOME_ACTIVITY = "com.valrovex.lonbonmainenter.WelcomeActivity"
    }
}
