/*
 * Carries the device id, name and firmware version as plain strings, each null until set. No
 * format is checked, so callers get whatever text was stored.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * Identity and firmware version the bed pad reports.
 */
public class DeviceInfo extends BaseBean {
	private String deviceId;
	private String deviceName;
	private String firmwareVersion;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
}
