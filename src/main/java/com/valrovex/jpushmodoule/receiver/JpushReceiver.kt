/*
 * Reacts to JPush broadcasts by their action string, and only a tapped notification leads
 * anywhere: it routes the user through ARouter to the login screen, the add-elder screen or the
 * main screen, depending on two flags read from UserUtils. Actions that are not listed are logged.
 * Any exception thrown while handling is caught and dropped, so onReceive always returns normally.
 */
package com.valrovex.jpushmodoule.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.tools.util.UserUtils
import com.orhanobut.logger.Logger

class JpushReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val extras = intent.extras
            if ("cn.jpush.android.intent.REGISTRATION" == intent.action) {

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent.action) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent.action) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent.action) {
                // 未登陆
                if (!UserUtils.getKeyStatue("LOGIN_SUCCESS")) {
                    // The login flag is checked first, so a user who is not logged in goes to
                    // login whatever the guide flag says. NEW_TASK is added because navigation
                    // starts from a receiver and no activity context is passed to navigation().
                    ARouter.getInstance().build("/login/LoginAndRegisterActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                    // 选择老人
                } else if (!UserUtils.getKeyStatue("isFristopen_oldManGuide")) {
                    ARouter.getInstance().build("/nyhaadr/addElder")
                        .addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                        .navigation()

                } else {
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the screen
                    // and removes the activities above it, instead of stacking a new copy.
                    ARouter.getInstance().build("/nyhaadr/mainActivity")
                        .addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                // 清栈标志位
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        ).navigation()
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK" == intent.action) {
            } else if ("cn.jpush.android.intent.CONNECTION" == intent.action) {
            } else {
                Logger.d("[MyReceiver] Unhandled intent - " + intent.action, *arrayOfNulls<Any>(0))
            }
        } catch (e: Exception) {

        }

    }
}
