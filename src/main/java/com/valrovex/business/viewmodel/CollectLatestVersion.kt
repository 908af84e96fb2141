package com.valrovex.business.viewmodel

import kotlinx.coroutines.CancellationException

/**
 * Returns normally on any Exception other than cancellation; LatestVersionCollector drops all emitted values.
 */
suspend fun collectLatestVersion(deviceVersionModel: DeviceVersionViewModel) {
    try {
        deviceVersionModel.getDeviceLatestVersion().collect(LatestVersionCollector)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Failures while fetching the latest version are ignored.
    }
}
