package com.valrovex.appbase.tools.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {

    /**
     * 用系统里能播放视频的应用播放在线视频，没有可用应用时提示
     */
    fun playOnlineVideo(context: Context?, url: String?) {
        // A null context or an empty URL returns silently, with no toast.
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(url), "video/*")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.shortShow("未找到可以播放视频的应用")
        }
    }
}
