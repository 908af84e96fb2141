package com.valrovex.appbase.bean.config

import com.valrovex.appbase.basebase.BaseApplication
import java.io.File

object FileLogConfig {
    /**
     * getExternalFilesDir returns null when external storage is unavailable, so callers must
     * null-check both paths. Both are resolved once, on first access, and need BaseApplication's
     * context by then.
     */
    val deviceLogPath: File? =
        BaseApplication.getContext().getExternalFilesDir("deviceLog")
    val appLogPath: File? = BaseApplication.getContext()
        .getExternalFilesDir("log")

}
