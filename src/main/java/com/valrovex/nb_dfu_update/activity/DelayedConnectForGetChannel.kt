/*
 * Waits 500 ms in the calling coroutine, then calls activity.connectForGetChannel with the stored
 * address.
 */
package com.valrovex.nb_dfu_update.activity

import kotlinx.coroutines.delay

class DelayedConnectForGetChannel(
    private val activity: DeviceDfuActivity,
    private val address: String
) {
    suspend fun invoke() {
        delay(500)
        activity.connectForGetChannel(address)
    }
}
