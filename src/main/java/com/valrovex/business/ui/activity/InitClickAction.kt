/*
 * Wraps the bound activity's location request as a no-argument callback.
 */
package com.valrovex.business.ui.activity

/**
 * 点击后获取定位服务
 */
private class InitClickAction(private val activity: BindDeviceActivity) : () -> Unit {
    override fun invoke() {
        activity.getLocationService()
    }
}
