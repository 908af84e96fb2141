/*
 * Groups integer device category codes as constants in a companion object, so callers read them as
 * LbDeviceType.NAME without an instance.
 */
package com.valrovex.business

class LbDeviceType {

	companion object {
		/** 未知设备 */
		val DEVICE_TYPE_UNKOWN = -2

		val DEVICE_TYPE_NB_WR = 0

		val DEVICE_TYPE_NB_AN = 1

		val DEVICE_TYPE_NB_G = 2

		val DEVICE_TYPE_NB_WT = 4

		val DEVICE_TYPE_NB_WH = 5

		val DEVICE_TYPE_NB_AX = 6

		val DEVICE_TYPE_NB_T = 7

		val DEVICE_TYPE_NB_A2 = 8

		val DEVICE_TYPE_NB_R = 9

		val DEVICE_TYPE_NB_AX3 = 10

		val DEVICE_TYPE_NB_TC = 11

		val DEVICE_TYPE_NB_ME = 13

		val DEVICE_TYPE_NB_AW = 14

		val DEVICE_TYPE_NB_A1 = 16

		/**
		 * The codes are not contiguous: 3, 12 and 15 are skipped, and from here the values
		 * continue from 256 upward.
		 */
		val DEVICE_TYPE_NB_I = 256

		val DEVICE_TYPE_NB_AR = 257

		val DEVICE_TYPE_NB_AY = 258

		val DEVICE_TYPE_NB_AC = 259

		val DEVICE_TYPE_NB_AG = 260

		val DEVICE_TYPE_NB_MC = 261

		/**
		 * The UNKNOWN suffixes don't follow the numeric order; UNKNOWN_8 is 266, below UNKNOWN_4
		 * at 269.
		 */
		val DEVICE_TYPE_UNKNOWN_1 = 262

		val DEVICE_TYPE_UNKNOWN_2 = 263

		val DEVICE_TYPE_NB_AT = 264

		val DEVICE_TYPE_NB_WR1D = 265

		val DEVICE_TYPE_UNKNOWN_8 = 266

		val DEVICE_TYPE_NB_AZ = 267

		val DEVICE_TYPE_NB_WT1D = 268

		val DEVICE_TYPE_UNKNOWN_4 = 269

		val DEVICE_TYPE_UNKNOWN_5 = 270

		val DEVICE_TYPE_UNKNOWN_6 = 271

		val DEVICE_TYPE_UNKNOWN_7 = 272

		val DEVICE_TYPE_DS_WR = 275
	}

}
