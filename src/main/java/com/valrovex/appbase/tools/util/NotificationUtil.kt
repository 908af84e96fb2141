/*
 * Builds and posts the app's notifications through the NotificationManager of BaseApplication's
 * context. Every notification goes through builder, which attaches a PendingIntent that reopens
 * the given activity class and uses a system icon when the app has none. On Android 8.0 and later
 * a notification only shows on a channel that already exists, so initJpushNotification or
 * createNotificationChannel must run for a channel id first. Push notifications use caller ids,
 * while the calling notification uses one fixed id that cancelNotification can remove.
 */
package com.valrovex.appbase.tools.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valrovex.appbase.basebase.BaseApplication

/**
 * 系统通知。推送消息和通话使用 "LaibangPension" 渠道，后台服务使用 "backGroundService" 渠道
 */
object NotificationUtil {

    private const val JPUSH_CHANNEL_ID = "LaibangPension"
    /**
     * getForegroundNotification posts on this id, so its channel must be created through
     * createNotificationChannel before the notification is shown.
     */
    private const val FOREGROUND_CHANNEL_ID = "backGroundService"

    /**
     * 通话通知的 id，挂断时按此 id 取消
     */
    private const val CALLING_NOTIFICATION_ID = 1

    fun getNotificationManager(): NotificationManager? =
        BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    fun haveNotificationPermission(): Boolean =
        NotificationManagerCompat.from(BaseApplication.getContext()).areNotificationsEnabled()

    /**
     * 创建通知渠道（Android 8.0 起），enableSound 为 false 时静音，soundUri 不为空时用它作提示音
     */
    fun createNotificationChannel(
        channelId: String,
        channelName: String,
        importance: Int,
        description: String,
        enableSound: Boolean = false,
        soundUri: Uri? = null
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.description = description
        // When sound is enabled but no URI is given, the channel keeps the system default
        // notification sound.
        if (!enableSound) {
            channel.setSound(null, null)
        } else if (soundUri != null) {
            channel.setSound(
                soundUri,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
        }
        // The system fixes a channel's sound and importance when it is first created; a later call
        // with the same id only updates its name and description.
        getNotificationManager()?.createNotificationChannel(channel)
    }

    /**
     * 创建推送消息使用的通知渠道
     */
    fun initJpushNotification() {
        createNotificationChannel(JPUSH_CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH, "推送消息和通话", true)
    }

    /**
     * 推送消息通知，点击打开 cls；同一 id 的通知会被替换
     */
    fun sendNotificationJpush(id: Int, title: String?, content: String?, context: Context, cls: Class<*>) {
        // The id is also the PendingIntent request code, so notifications with different ids keep
        // separate tap targets.
        val notification = builder(JPUSH_CHANNEL_ID, title, content, context, cls, id)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .build()
        getNotificationManager()?.notify(id, notification)
    }

    /**
     * 通话中的常驻通知，点击回到通话页
     */
    fun sendNotificationCalling(channelId: String, title: String?, content: String?, context: Context, cls: Class<*>) {
        // The fixed id 1 is shared with any push sent as id 1, and such a push would replace this
        // notification.
        val notification = builder(channelId, title, content, context, cls, CALLING_NOTIFICATION_ID)
            .setOngoing(true)
            .build()
        getNotificationManager()?.notify(CALLING_NOTIFICATION_ID, notification)
    }

    /**
     * 前台服务的常驻通知
     */
    fun getForegroundNotification(content: String?, title: String?, context: Context, cls: Class<*>): Notification =
        builder(FOREGROUND_CHANNEL_ID, title, content, context, cls, 0)
            .setOngoing(true)
            .build()

    fun cancelNotification(id: Int) {
        getNotificationManager()?.cancel(id)
    }

    private fun builder(
        channelId: String,
        title: String?,
        content: String?,
        context: Context,
        cls: Class<*>,
        requestCode: Int
    ): NotificationCompat.Builder {
        val intent = Intent(context, cls)
        // NEW_TASK lets a non-activity context start the activity; SINGLE_TOP reuses an instance
        // already on top instead of stacking another.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Android 12 and later require an explicit mutability flag on a PendingIntent when the app
        // targets that level.
        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // applicationInfo.icon is 0 when the app declares no icon, and a notification needs a
        // valid small icon.
        val icon = context.applicationInfo.icon
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(if (icon != 0) icon else android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setWhen(System.currentTimeMillis())
    }
}
