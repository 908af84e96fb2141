/*
 * Reads the package name and version of an APK file on disk through the package manager of the
 * application context, without installing it. A file that cannot be parsed gives null instead of a
 * map.
 */
package com.valrovex.appbase.tools.util

import android.os.Build
import com.valrovex.appbase.basebase.BaseApplication
import kotlin.jvm.JvmStatic

object ParsingApkUtil {

    /**
     * 读取 apk 文件的包信息："package"、"versionCode"、"versionName"；不是有效的 apk 时返回 null
     */
    @JvmStatic
    fun pareApk(apkPath: String): Map<String, Any?>? {
        val info = BaseApplication.getContext().packageManager.getPackageArchiveInfo(apkPath, 0)
            ?: return null
        // From API 28 the long code is read, which also carries the major version in its high
        // bits.
        val versionCode: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
        return hashMapOf(
            "package" to info.packageName,
            "versionCode" to versionCode,
            "versionName" to info.versionName
        )
    }
}
