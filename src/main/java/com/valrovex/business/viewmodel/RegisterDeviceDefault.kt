/*
 * Calls registerDevice with no argument, unlike registerDeviceType1, which passes 1.
 */
package com.valrovex.business.viewmodel

suspend fun BindWatchViewModel.registerDeviceDefault() {
    registerDevice()
}
