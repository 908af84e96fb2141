package com.valrovex.appbase.bean.config

import com.valrovex.appbase.basebase.BaseApplication
import java.io.File

object FileLogConfig {
    /**
     * getExternalFilesDir returns null when external storage is unavailable, so callers must
     * null-check both paths. deviceLogPath is resolved once, on first access, and getAppLogPath on
     * every call; both need BaseApplication's context by then.
     */
    val deviceLogPath: File? =
        BaseApplication.getContext().getExternalFilesDir("deviceLog")
    fun getAppLogPath(): File? = BaseApplication.getContext()
        .getExternalFilesDir("log")

}
