/*
 * Collects constants for two Bluetooth chip families: an integer code for each family, plus the
 * DFU service UUIDs used with them.
 */
package com.valrovex.nb_dfu_update.config

import java.util.UUID

class BleChipChannelConfig {
    /**
     * Only the goodix family also has a DFU control characteristic UUID; the nordic family has
     * just its service UUID.
     */
    companion object {
        //nordic系列蓝牙芯片
        const val BLE_CHIP_NORDIC = 0x01

        //nordic系列蓝牙芯片DFU服务uuid
        val BLE_CHIP_DFU_UUID_NORDIC: UUID =
            UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb")

        //goodix系列蓝牙芯片
        const val BLE_CHIP_GOODIX = 0x02

        //goodix系列蓝牙芯片DFU服务uuid
        val BLE_CHIP_DFU_UUID_GOODIX: UUID =
            UUID.fromString("a6ed0401-d344-460a-8075-b9e8ec90d71b")

        //goodix系列蓝牙芯片DFU服务特征值
        val BLE_CHIP_DFU_CONTROL_UUID_GOODIX: UUID =
            UUID.fromString("a6ed0404-d344-460a-8075-b9e8ec90d71b")

    }
}
