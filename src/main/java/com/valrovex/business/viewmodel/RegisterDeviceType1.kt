/*
 * Calls registerDevice with the argument 1, unlike the no-argument registerDeviceDefault.
 */
package com.valrovex.business.viewmodel

suspend fun BindWatchViewModel.registerDeviceType1() {
    registerDevice(1)
}
