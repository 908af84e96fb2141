/*
 * Makes the same no-argument registerDevice call as registerDeviceDefault.
 */
package com.valrovex.business.viewmodel

suspend fun BindWatchViewModel.retryRegisterDevice() {
    registerDevice()
}
