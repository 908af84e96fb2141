package com.pelrerex.sdk.util;

import java.util.regex.Pattern;

/**
 * Format checks for the text the SDK's device and socket helpers are given.
 */
public class StringUtil {
	private static final Pattern IP = Pattern.compile(
			"((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	private static final Pattern DEVICE_CODE = Pattern.compile("\\d+-\\d+");

	/** An IPv4 address in dotted decimal. */
	public static boolean checkIP(String ip) {
		return ip != null && IP.matcher(ip).matches();
	}

	/** A device code "type-material", both decimal (DeviceType.getDeviceType). */
	public static boolean checkDeviceCode(String deviceCode) {
		return deviceCode != null && DEVICE_CODE.matcher(deviceCode).matches();
	}
}
