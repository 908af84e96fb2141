package com.valrovex.support

import backend.PushSocket
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject

/**
 * What the alarm tests need around the app: the websocket stand-in beside the backend (one per
 * run), and alarms raised on the backend.
 */
object AlarmRun {

    private val data get() = java.nio.file.Paths.get(AppRun.root.path, "stubs/backend/data.json")

    /** A test's start: the backend's start data, the agreement accepted. */
    fun start(app: Application) {
        AppRun.backend.load(data)
        AppRun.agree(app)
    }

    /** A test's end: a fresh install (with no alarm dialogs kept from this run) and the start data again. */
    fun end() {
        com.valrovex.business.base.tool.manager.AlarmManager::class.java.getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
        AppRun.freshInstall()
        SharedRun.freshDatabases()
        AppRun.backend.load(data)
    }

    val push: PushSocket by lazy {
        PushSocket.start(AppRun.backend).also { System.setProperty("care.websocket", it.url()) }
    }

    /** An alarm of the elder raised on the backend; returns the push message (msgType 2) that announces it. */
    fun raise(alarmId: String, careObjectId: String, name: String, desc: String, alarmType: Int = 1): JsonObject {
        val alarm = JsonObject().apply {
            addProperty("alarmId", alarmId)
            addProperty("careObjectId", careObjectId)
            addProperty("careObjectName", name)
            addProperty("alarmDesc", desc)
            addProperty("alarmType", alarmType)
            addProperty("deviceType", 0)
            addProperty("positionDesc", "客厅")
            addProperty("alarmTime", System.currentTimeMillis() / 1000)
            addProperty("startTime", (System.currentTimeMillis() / 1000).toString())
        }
        AppRun.backend.table("alarm").add(alarm)
        return JsonObject().apply {
            addProperty("msgType", "2")
            addProperty("recordId", "rec-$alarmId")
            addProperty("careObjectId", careObjectId)
            addProperty("data", alarm.toString())
        }
    }

    /** What JPush's SDK broadcasts to the app when the user taps the notification of a pushed [message]. */
    fun jpushTapped(context: Context, message: JsonObject) {
        context.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(context.packageName)
            .addCategory(context.packageName)
            .putExtras(Bundle().apply { putString(JPushInterface.EXTRA_EXTRA, message.toString()) }))
    }
}
