/*
 * Receives JPush broadcasts and branches on the intent action. Custom messages and received
 * notifications reach DispatchMessageUtil only while the companion flag mIsReveciveFromJpush is
 * true, and it starts false. Tapping a notification opens the login screen if the user is not
 * logged in, otherwise the guide or main activity with the original extras bundle. Any exception
 * thrown inside onReceive is caught and dropped, so failures leave no trace.
 */
package com.valrovex.business.module.jpush.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.base.tool.utils.DispatchMessageUtil
import com.valrovex.business.module.jpush.jpushbean.JpushBean
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.business.ui.mainbusiness.activity.OldManGuideActivity
import com.orhanobut.logger.Logger

/**
 * description: 推送 receiver
 */
class JpushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.d("" + mIsReveciveFromJpush)
        try {
            val bundle = intent.extras
            // Registration-ID broadcasts are accepted but need no work here.
            if (intent.action == JPushInterface.ACTION_REGISTRATION_ID) {
                // registration needs no handling here
            } else if (intent.action == JPushInterface.ACTION_MESSAGE_RECEIVED) {
                // While the flag is false, custom messages are ignored entirely.
                if (mIsReveciveFromJpush) {
                    //自定义消息
                    customizeMessage(bundle)

                }

            } else if (intent.action == JPushInterface.ACTION_NOTIFICATION_RECEIVED) {
                if (mIsReveciveFromJpush) {
                    // If the intent has no extras, `!!` throws, the outer catch swallows it, and
                    // the notification is not dispatched.
                    val bundlep = bundle!!.getString(JPushInterface.EXTRA_EXTRA)
                    val builder = BasicPushNotificationBuilder(context)
                    builder.notificationDefaults = Notification.DEFAULT_ALL
                    // This replaces the SDK's default builder for all later notifications, with
                    // sound, vibration and lights enabled through DEFAULT_ALL.
                    JPushInterface.setDefaultPushNotificationBuilder(builder)
                    // The parsed bean is only logged here; dispatching below is given the raw
                    // extra JSON string.
                    val jpushBean = GsonUtil().fromJsonWithDefaultValue(bundlep, JpushBean::class.java)
                    Logger.d(jpushBean.msgType.toString()+"-")
                    val notifactionIntent = Intent()
                    notifactionIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    notifactionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    notifactionIntent.putExtra("bundle", bundle)
                    val mDispatchMessageUtil=DispatchMessageUtil.dispatchMessageUtil
                    // A null dispatchMessageUtil throws here, and the exception is silently
                    // swallowed.
                    mDispatchMessageUtil!!.dispatchMessNotification(bundlep,context)

                }
            } else if (intent.action == JPushInterface.ACTION_NOTIFICATION_OPENED) {
                //打开自定义的Activity
                if (!UserUtils.getKeyStatue("LOGIN_SUCCESS")) {
                    // A receiver context is not an activity, so the route needs
                    // FLAG_ACTIVITY_NEW_TASK to start a screen.
                    ARouter.getInstance()
                        .build("/login/LoginAndRegisterActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
                } else {
                    val targetIntent: Intent =
                        if (!UserUtils.getKeyStatue("isFristopen_oldManGuide"))
                            Intent(
                                context,
                                OldManGuideActivity::class.java
                            )
                        else
                            Intent(
                                context,
                                MainActivity::class.java
                            )
                    val nMgr = context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    nMgr?.cancelAll()
                    targetIntent.putExtra("bundle", bundle)
                    // NEW_TASK is required when starting from a receiver; with CLEAR_TOP and
                    // SINGLE_TOP, an existing instance of the target is brought forward and given
                    // the new bundle.
                    targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // While DEVICE_UPTEACTIVITY_RUNING is true, no screen opens, but the
                    // notifications above are still cleared.
                    if (!BaseApplication.DEVICE_UPTEACTIVITY_RUNING)
                        context.startActivity(targetIntent)
                }
            } else if (intent.action == JPushInterface.ACTION_RICHPUSH_CALLBACK) {
                Logger.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle!!.getString(JPushInterface.EXTRA_EXTRA))

            } else if (intent.action == JPushInterface.ACTION_CONNECTION_CHANGE) {
                // A missing extra reads as disconnected.
                val connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false)
                Logger.w("[MyReceiver]" + intent.action + " connected state change to " + connected)
            } else {
                Logger.d("[MyReceiver] Unhandled intent - " + intent.action)
            }
        } catch (e: Exception) {

        }

    }


    /**
     * Passes the raw extra JSON of a custom message to DispatchMessageUtil; a null bundle or util
     * throws and is caught in onReceive.
     */
    private fun customizeMessage(bundle: Bundle?) {
        //自定义消息
        val bundlep = bundle!!.getString(JPushInterface.EXTRA_EXTRA)
        val mDispatchMessageUtil = DispatchMessageUtil.dispatchMessageUtil
        mDispatchMessageUtil!!.dispatchMessCustome(bundlep)
    }

    companion object {

        @JvmField
        var mIsReveciveFromJpush = false
    }
}
