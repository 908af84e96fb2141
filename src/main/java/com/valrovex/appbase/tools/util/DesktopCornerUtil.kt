/*
 * Process-wide holder for the package name, launcher class name and context that init stores.
 */
package com.valrovex.appbase.tools.util

import android.content.Context

/**
 * 桌面角标：记录应用包名和启动页，角标数字按启动页设置
 */
object DesktopCornerUtil {

    private var packageName: String? = null
    private var launcherClassName: String? = null
    private var context: Context? = null

    fun init(packageName: String, launcherClassName: String, context: Context) {
        this.packageName = packageName
        this.launcherClassName = launcherClassName
        // Only the application context is kept, so an Activity passed in is not retained by this
        // object.
        this.context = context.applicationContext
    }
}
