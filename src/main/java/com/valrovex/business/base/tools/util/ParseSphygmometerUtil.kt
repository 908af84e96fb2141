/*
 * Checks a BLE scan result against one of two blood-pressure monitor signatures, chosen by
 * deviceType. A match returns a DeviceBean with only the MAC and RSSI set. A mismatch or any other
 * deviceType returns null.
 */
package com.valrovex.business.base.tools.util

import android.bluetooth.BluetoothDevice
import android.text.TextUtils

import com.valrovex.appbase.tools.util.HexUtils
import com.valrovex.lbdevtool.util.ScanRecordUtil
import com.valrovex.business.base.bean.normal.DeviceBean


object ParseSphygmometerUtil {
    private const val TAG = "ParseScanRecordUtil"
    private const val SPHYG_MOMANOMETER_MODE_NAME = "LS818-B"//型号

    private const val SPHYG_MOMANOMETER_VENDOR_ID = "5678" //厂商ID
    private const val SPHYG_MOMANOMETER_CIMPANY_ID = 0x3412
    private const val SPHYG_MOMANOMETER_DATA_LENGTH = 9//数据长度
    private const val SOHYG_MOMANOMETER_NAME_OML_PREFIX = "BLEsmart" //血压旧


    /**
     * Type 101010 needs the exact model name and a manufacturer-data check. Type 101011 needs the
     * name prefix and fixed raw bytes.
     */
    fun parse(scanRecord: ByteArray?, device: BluetoothDevice, deviceType: Int, rssi: Int): DeviceBean? {
        when (deviceType) {
            //血压
            101010 -> {
                if (!TextUtils.isEmpty(device.name) && device.name == SPHYG_MOMANOMETER_MODE_NAME) {
                    //获取原始广播数据
                    val scanRecordStr = ScanRecordUtil.parseFromBytes(scanRecord)
                    //根据厂商id获取对应的厂商数据
                    val manufacturerData =
                        scanRecordStr.getManufacturerSpecificData(SPHYG_MOMANOMETER_CIMPANY_ID)
                    // Manufacturer data for the company id must be exactly 9 bytes before its
                    // first two bytes are read.
                    if (manufacturerData != null && manufacturerData.size == SPHYG_MOMANOMETER_DATA_LENGTH) {
                        //将获得的两个字节的厂商id，转成字符串并判断
                        if (HexUtils.byte2hex(byteArrayOf(manufacturerData[0], manufacturerData[1])).toString() == SPHYG_MOMANOMETER_VENDOR_ID) {
                            val deviceBean = DeviceBean()
                            deviceBean.mac = device.address
                            deviceBean.rssi = rssi
                            return deviceBean
                        }
                    }
                }
            }
            //旧血压
            101011 -> {
                if (!TextUtils.isEmpty(device.name)) {
                    val name = device.name
                    if (name.startsWith(SOHYG_MOMANOMETER_NAME_OML_PREFIX)) {
                        // 第12字节必须=0x0e，第13字节必须=0x02
                        if (scanRecord != null && scanRecord.size > 12 && scanRecord[12].toInt() == 0x0e && scanRecord[13].toInt() == 0x02) {
                            val deviceBean = DeviceBean()
                            deviceBean.mac = device.address
                            deviceBean.rssi = rssi
                            return deviceBean
                        }
                    }
                }
            }

        }
        return null
    }




}
