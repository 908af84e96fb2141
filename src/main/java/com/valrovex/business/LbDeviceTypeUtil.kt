/*
 * Translates a raw device type number into a LbDeviceType category code with a single when
 * expression. Several raw values share one category. For a few types, the iteration string chooses
 * between two or three categories.
 */
package com.valrovex.business

object LbDeviceTypeUtil {

	/**
	 * Unmatched raw types return -1, not DEVICE_TYPE_UNKOWN.
	 */
	fun getDeviceCateGory(deviceType: Int, deviceIterationNumber: String): Int {
		return when (deviceType) {
			14, 16, 19, 18 -> LbDeviceType.DEVICE_TYPE_NB_I
			44 -> LbDeviceType.DEVICE_TYPE_NB_AN
			42, 41, 40 -> LbDeviceType.DEVICE_TYPE_NB_AN
			61, 6, 2 -> LbDeviceType.DEVICE_TYPE_NB_T
			63 -> LbDeviceType.DEVICE_TYPE_NB_AX
			62 -> LbDeviceType.DEVICE_TYPE_NB_AN
			68 -> LbDeviceType.DEVICE_TYPE_NB_AW
			3 -> {
				// Raw type 3 with "-1" gives 265; any other string gives 5.
				if (deviceIterationNumber == "-1") {
					LbDeviceType.DEVICE_TYPE_NB_WR1D
				} else {
					LbDeviceType.DEVICE_TYPE_NB_WH
				}
			}
			1 -> {
				// Only the exact string "101" selects 268; every other value gives 4.
				if (deviceIterationNumber == "101")
					LbDeviceType.DEVICE_TYPE_NB_WT1D else
					LbDeviceType.DEVICE_TYPE_NB_WT
			}
			// Raw types 55 to 58 with "-1" give 269; otherwise they give 8.
			55, 56, 57, 58 -> if (deviceIterationNumber == "-1") LbDeviceType.DEVICE_TYPE_UNKNOWN_4 else LbDeviceType.DEVICE_TYPE_NB_A2
			0 -> {
				// "5", "6" and "7" give 275, while "100" and "-2" give 265. Any other string falls
				// back to 0.
				when (deviceIterationNumber) {
					"5", "7", "6" -> LbDeviceType.DEVICE_TYPE_DS_WR
					"100", "-2" -> LbDeviceType.DEVICE_TYPE_NB_WR1D
					else -> LbDeviceType.DEVICE_TYPE_NB_WR
				}
			}
			101, 103, 104 -> LbDeviceType.DEVICE_TYPE_NB_AC
			//AY模块
			90 -> LbDeviceType.DEVICE_TYPE_NB_AY
			110 -> LbDeviceType.DEVICE_TYPE_NB_AG
			7 -> LbDeviceType.DEVICE_TYPE_NB_MC
			13 -> LbDeviceType.DEVICE_TYPE_NB_AT
			8 -> LbDeviceType.DEVICE_TYPE_NB_AZ
			4 -> LbDeviceType.DEVICE_TYPE_NB_AX3
			5 -> LbDeviceType.DEVICE_TYPE_NB_TC
			// Raw types 20 to 26 share the category that raw type 63 also maps to.
			20, 21, 22, 23, 24, 25, 26 -> LbDeviceType.DEVICE_TYPE_NB_AX
			91 -> LbDeviceType.DEVICE_TYPE_NB_AR
			else -> {
				-1
			}
		}
	}
}
