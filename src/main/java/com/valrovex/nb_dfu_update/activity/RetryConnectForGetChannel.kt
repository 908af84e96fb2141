/*
 * Waits 500 ms, then tries again to connect to the address to read its chip channel.
 */
package com.valrovex.nb_dfu_update.activity

import kotlinx.coroutines.delay

internal suspend fun DeviceDfuV2Activity.retryConnectForGetChannel(address: String) {
    delay(500)
    connectForGetChannel(address)
}
