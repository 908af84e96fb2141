/*
 * Downloads an update APK in a foreground service and reports its progress both as notification 5
 * and as EventBus events. onStartCommand registers the ONCLICK receiver, builds the target path
 * from the version extra and posts the first notification. It then runs the download on the IO
 * dispatcher, where the progress callback, the result state and any exception each replace
 * notification 5 through getNotification. getNotification turns the progress value into a progress
 * bar, a retry tap that restarts this service with the same extras, or an install tap that
 * broadcasts the saved path. onDestroy sets cancelDownLoad, which the progress callback checks.
 */
package com.valrovex.librarydownapk.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.jpush.EventBusUpdateBean
import com.valrovex.appbase.network.RetrofitFactory
import com.valrovex.appbase.tools.util.FileUtil
import com.valrovex.appbase.tools.util.NotificationUtil
import com.valrovex.configuration.R
import com.valrovex.librarydownapk.util.DownApkUtil
import com.orhanobut.logger.Logger

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class DownloadService : Service() {
    //  下载地址
    private var downloadUrl: String? = null

    //  存放下载文件位置
    private var fileSavaPath: String = ""

    /**
     * Set by onDestroy and read from the IO coroutine's progress callback, which returns true once
     * it is set.
     */
    var cancelDownLoad: Boolean = false

    /**
     * Used both in the saved file name and in the retry intent, so a retry writes to the same
     * path.
     */
    private var newVersionCode: String? = null


    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * Receives the install-tap broadcast built for progress -1 in getNotification.
     */
    lateinit var receiverOnclick: BroadcastReceiver


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onStartCommand runs again on every retry tap, so the earlier receiver is dropped first;
        // otherwise each retry would leave one more registration behind.
        if (::receiverOnclick.isInitialized) unregisterReceiver(receiverOnclick)
        receiverOnclick = InstallAppBroadReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ONCLICK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiverOnclick, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiverOnclick, intentFilter)
        }
        Logger.d("进入到了下载服务  onStartCommand: --------")
        downloadUrl = intent?.getStringExtra("init_filepath")
        newVersionCode = intent?.getStringExtra("newVersionCode")
        // For example, newVersionCode "2.1" gives getAppPath() + "/nb_2.1.apk"; a missing extra
        // gives "nb_null.apk", because Kotlin string concatenation writes null as "null".
        fileSavaPath = "" + FileUtil.getAppPath() + "/nb_" + newVersionCode + ".apk"

        BaseApplication.filePath = downloadUrl
        BaseApplication.newVersionCode = newVersionCode

        val file = File(fileSavaPath)
        NotificationUtil.createNotificationChannel(
            "LaibangDownLoadChannel",
            "下载通知",
            NotificationManager.IMPORTANCE_DEFAULT,
            "下载等场景使用的通知类别"
        )
        // Uses notification id 5, the same id every later notify and the cancel in onDestroy use,
        // so each update replaces this one notification.
        startForeground(5, getNotification("正在下载", 0, "LaibangDownLoadChannel"))
        // GlobalScope is not tied to the service, so onDestroy does not cancel this coroutine;
        // stopping depends on the cancelDownLoad flag.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val state = RetrofitFactory.getDownRequest(
                    downloadUrl ?: "",
                    file
                ) { progress ->
                    if (cancelDownLoad) {
                        // Returning before notify keeps a late callback from re-posting
                        // notification 5 after onDestroy has cancelled it.
                        return@getDownRequest true
                    }
                    // Without notification permission only the notification is skipped; the
                    // EventBus progress event below is still posted.
                    if (NotificationUtil.haveNotificationPermission()) {
                        NotificationUtil.getNotificationManager()
                            ?.notify(
                                5,
                                getNotification(
                                    BaseApplication.getContext().getString(com.valrovex.librarydownapk.R.string.app_name_format),
                                    progress,
                                    "LaibangDownLoadChannel"
                                )
                            )
                    }
                    EventBus.getDefault()
                        .post(EventBusUpdateBean(16, progress))

                    return@getDownRequest cancelDownLoad
                }
                // Only states 0 and 1 are handled; any other value posts nothing and leaves the
                // notification at its last progress.
                when (state) {

                    0 -> {
                        // Posts event code 14, the same code and retry notification (progress -2)
                        // that the catch block uses.
                        EventBus.getDefault().post(EventBusUpdateBean(14, 0))
                        if (NotificationUtil.haveNotificationPermission())
                            NotificationUtil.getNotificationManager()
                                ?.notify(
                                    5,
                                    getNotification("下载失败，点击重试", -2, "LaibangDownLoadChannel")
                                )
                    }

                    1 -> {
                        EventBus.getDefault().post(EventBusUpdateBean(15, 0))
                        if (NotificationUtil.haveNotificationPermission()) {
                            NotificationUtil.getNotificationManager()
                                ?.notify(
                                    5, getNotification("下载完成，请点击此处开始安装", -1, "LaibangDownLoadChannel")
                                )
                        }
                        // A Toast has to be shown from a thread with a Looper, so it is switched
                        // to the main dispatcher.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@DownloadService, "下载完成", Toast.LENGTH_SHORT).show()
                        }

                        // Runs back on the IO dispatcher once the Toast block returns, using the
                        // same File the download wrote to.
                        DownApkUtil.installNewVersion(this@DownloadService, file)
                    }

                }
            } catch (e: Exception) {
                // Any exception from the download or from the state handling above is reported
                // like state 0.
                EventBus.getDefault().post(EventBusUpdateBean(14, 0))
                if (NotificationUtil.haveNotificationPermission()) {
                    NotificationUtil.getNotificationManager()
                        ?.notify(
                            5,
                            getNotification("下载失败，点击重试", -2, "LaibangDownLoadChannel")
                        )
                }
                Logger.e(e.message.toString())
            }
        }
        // Returns the default start mode from Service.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Set before teardown so the running progress callback stops notifying and returns true.
        cancelDownLoad = true
        super.onDestroy()
        stopForeground(true)
        // Removes notification 5 in case stopForeground left it showing.
        NotificationUtil.getNotificationManager()?.cancel(5)
        Logger.d("downApk onDestroy:--- ")
        unregisterReceiver(receiverOnclick)
    }


    /**
     *  progress -1   下载完成  - 2 下载失败 >= 0  进度
     *  channedId  通道id
     */
    fun getNotification(
        title: String,
        progress: Int,
        channedId: String
    ): Notification {
        Logger.d("发送通知$progress")
        var intent: PendingIntent? = null
        when {
            // Retry: the tap restarts this service with the current URL and version, so
            // onStartCommand runs the whole download again.
            progress == -2 -> {
                val intentService = Intent(this, DownloadService::class.java)
                intentService.putExtra("init_filepath", downloadUrl)
                intentService.putExtra("newVersionCode", newVersionCode)
                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                // request code 0.
                intent = PendingIntent.getService(
                    this,
                    0,
                    intentService,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            // Done: the tap broadcasts ONCLICK with the saved path to the receiver registered in
            // onStartCommand.
            progress == -1 -> {
                val intentBroad = Intent(ONCLICK)
                intentBroad.putExtra("installPath", fileSavaPath)
                // Request code 1 keeps this PendingIntent separate from the retry one that uses
                // code 0.
                intent = PendingIntent.getBroadcast(
                    this,
                    1,
                    intentBroad,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }

        val builder = NotificationCompat.Builder(BaseApplication.getContext(), channedId)
        // Icon chosen by BaseApplication.CHANNEL_NAME; any value not listed falls through to
        // app_ic_launcher.
        when (BaseApplication.CHANNEL_NAME) {
            "zja" -> {
                builder.setSmallIcon(R.mipmap.zja_app_launcher)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.zja_app_launcher
                    )
                )
            }
            "llk" -> {
                builder.setSmallIcon(R.mipmap.llk_app_launch)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.llk_app_launch
                    )
                )
            }
            "zw" -> {
                builder.setSmallIcon(R.mipmap.zw_app_launch)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.zw_app_launch
                    )
                )
            }
            "zl" -> {
                builder.setSmallIcon(R.mipmap.zl_app_launch)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.zl_app_launch
                    )
                )
            }
            "wg" -> {
                builder.setSmallIcon(R.mipmap.app_ic_weigao)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.app_ic_weigao
                    )
                )
            }
            "sg" -> {
                builder.setSmallIcon(R.mipmap.sg_app_launcher)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.sg_app_launcher
                    )
                )
            }
            "ec" -> {
                builder.setSmallIcon(R.mipmap.app_ic_ec_launcher)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.app_ic_ec_launcher
                    )
                )
            }
            "bl" -> {
                builder.setSmallIcon(R.mipmap.app_ic_bl)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.app_ic_bl
                    )
                )
            }
            else -> {
                builder.setSmallIcon(R.mipmap.app_ic_launcher)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        BaseApplication.getContext().resources,
                        R.mipmap.app_ic_launcher
                    )
                )
            }
        }
        builder.setWhen(System.currentTimeMillis())
        //  设置ongoing  true
        builder.setOngoing(true)

        // Progress updates replace this notification often, so only its first posting alerts the
        // user.
        builder.setOnlyAlertOnce(true)
        builder.setContentTitle(title)
        // Only the two end states get a tap action; during download intent is still null.
        if (progress == -2 || progress == -1) {
            builder.setContentIntent(intent)
        }

        builder.setAutoCancel(false)
        // For example, progress 42 shows "下载中 ... ...42 % " and a bar at 42 of 100.
        if (progress >= 0) {
            // 当progress大于或等于0时才需显示下载进度
            builder.setContentText("下载中 ... ...$progress % ")
            builder.setProgress(100, progress, false)
        }
        // androidx.core 1.6 lacks setForegroundServiceBehavior, so the platform builder sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FOREGROUND_SERVICE_IMMEDIATE opts out of the delay Android 12 and later may apply
            // before showing a foreground service notification.
            return Notification.Builder.recoverBuilder(this, builder.build())
                .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE).build()
        }
        return builder.build()
    }

    companion object {
        /**
         * Action string shared by the broadcast PendingIntent, the IntentFilter and the receiver's
         * check.
         */
        const val ONCLICK: String = "com.app.onclick"
    }
}
