/*
 * Maps each device kind to the integer type code that parsers set on the device, and to the
 * broadcast name prefixes it advertises under. New names take the "NB-X" form and old names the
 * "NBX-" form. Parsers compare these prefixes with equals against the text before the first digit
 * of the broadcast name, so a prefix must match exactly rather than merely start the name.
 */
package com.valrovex.lbdevtool.config;

/**
 * 设备类型配置，广播名配置
 * 
 */
public class LbDevTypeConfig {
	public static final int DEV_WATCH = 1;
	public static final String DEV_WATCH_NAME_NEW = "NB-WR";// 新版本广播名
	public static final String DEV_WATCH_NAME_OLD = "NBWR-";// 旧版本广播名

	public static final int DEV_WRISTBAND = 2;
	public static final String DEV_WRISTBAND_NAME_NEW = "NB-WH";// 新版本广播名

	public static final int DEV_FALL_SOS = 5;
	public static final String DEV_FALL_SOS_NAME_NEW = "NB-TC";// 新版本广播名

	public static final int DEV_SOSBEACON = 176;
	public static final String DEV_SOSBEACON_NAME_NEW = "NB-WT";// 新版本广播名
	public static final String DEV_SOSBEACON_NAME_OLD = "NBWT-";// 旧版本广播名

	public static final int DEV_LAUNCHBOARD = 170;
	public static final String DEV_LAUNCH_NAME_NEW = "NB-BTT";// 新版本广播名
	public static final String DEV_LAUNCH_NAME_OLD = "NBBTT-";// 旧版本广播名

	public static final int DEV_BUTTON = 49;
	public static final String DEV_BUTTON_NAME_NEW = "NB-AN";// 新版本广播名
	public static final String DEV_BUTTON_NAME_OLD = "NBAN-";// 旧版本广播名

	public static final int DEV_TEMPHUM = 53;
	public static final String DEV_TEMPHUM_NAME_NEW = "NB-AW";// 新版本广播名
	public static final String DEV_TEMPHUM_NAME_OLD = "NBAW-";// 旧版本广播名

	public static final int DEV_LAMP = 52;
	public static final String DEV_LAMP_NAME_NEW = "NB-ME";// 新版本广播名
	public static final String DEV_LAMP_NAME_OLD = "NBME-";// 旧版本广播名

	public static final int DEV_PROBE = 51;
	public static final String DEV_PROBE_NAME_NEW = "NB-T";// 新版本广播名
	public static final String DEV_PROBE_NAME_OLD = "NBT-";// 旧版本广播名

	public static final int DEV_A = 54;
	/**
	 * Because matching is exact on the text before the first digit, "NB-A" does not match a name
	 * such as "NB-AX1", which yields "NB-AX".
	 */
	public static final String DEV_A_NAME_NEW = "NB-A";// 新版本广播名
	public static final String DEV_A_NAME_OLD = "NBA-";// 旧版本广播名

	/**
	 * getDeviceReleaseName drops the first ten characters of names for this type.
	 */
	public static final int DEV_INFUSION = 56;
	public static final String DEV_INFUSION_NAME_NEW = "NB-G";// 新版本广播名

	public static final int DEV_AO = 57;
	public static final String DEV_AO_NAME_NEW = "NB-AO";// 新版本广播名

	public static final int DEV_JZ = 55;
	public static final String DEV_JZ_NAME = "NB-JZ";// 广播名

	public static final int DEV_BED_PAD = 153;

	public static final int DEV_R = 192;
	public static final String DEV_R_NAME_NEW = "NB-R";// 新版本广播名
	public static final String DEV_R_NAME_OLD = "NBR-";// 旧版本广播名

	public static final int DEV_BEACON = 50;
	public static final String DEV_BEACON_NAME_NEW = "NB-AX";// 新版本广播名
	public static final String DEV_BEACON_NAME_OLD = "NBAX-";// 旧版本广播名
}
