package com.valrovex.business.viewmodel

/**
 * Returns normally on any Exception; LatestVersionCollector drops all emitted values.
 */
suspend fun collectLatestVersion(deviceVersionModel: DeviceVersionViewModel) {
    try {
        deviceVersionModel.getDeviceLatestVersion().collect(LatestVersionCollector)
    } catch (e: Exception) {
        // Failures while fetching the latest version are ignored.
    }
}
