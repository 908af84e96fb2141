/*
 * Installs the APK whose path comes in the installPath extra, but only for broadcasts with the
 * ONCLICK action.
 */
package com.valrovex.librarydownapk.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.valrovex.librarydownapk.util.DownApkUtil
import com.orhanobut.logger.Logger

import java.io.File

class InstallAppBroadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d("点击通知栏")
        if (intent != null && intent.action.equals(DownloadService.ONCLICK)) {
            val installPath = intent.getStringExtra("installPath")
            // A missing or empty path does nothing, so no install starts on an empty file.
            if (installPath != null && installPath.isNotEmpty()) {
                DownApkUtil.installNewVersion(context, File(installPath))
            }
        }
    }
}
