/*
 * Defines integer message type codes: four step down from 9999 to 9996, the second blood pressure
 * code is 9995, and three run from 101010 to 101012.
 */
package com.valrovex.appbase.bean.config

object DeviceMessageTypeConfig {
    const val BLE_S0S_MATTRESS = 9999
    const val BLE_S0S_MATTRESS_4G = 9998
    const val BLE_S0S_BED_TAPE = 9997
    const val BLE_CRU_CHES_SOS = 9996
    const val BLE_MESSAGE_SPHYG_MOMANOMETER = 101010
    const val BLE_MESSAGE_SPHYG_MOMANOMETER_SECOND = 9995
    const val BLE_MESSAGE_SPHYG_OML = 101011
    const val BLE_MESSAGE_SUGAR = 101012
}
