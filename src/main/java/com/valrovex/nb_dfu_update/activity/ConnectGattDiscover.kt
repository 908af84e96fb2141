/*
 * Waits 200 ms before discovering services on the connected GATT, then marks the activity
 * connected.
 */
package com.valrovex.nb_dfu_update.activity

import android.bluetooth.BluetoothGatt

import kotlinx.coroutines.delay

internal suspend fun DeviceDfuV2Activity.connectGattDiscover(gatt: BluetoothGatt?) {
    delay(200)
    gatt?.discoverServices()
    isConnected = true
}
