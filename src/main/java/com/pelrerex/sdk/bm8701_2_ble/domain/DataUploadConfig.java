/*
 * Plain holder for a device id, a device type and the upload hour, with a getter and setter for
 * each. It is Serializable through BaseBean.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * The bed pad's data upload setting (hour of upload).
 */
public class DataUploadConfig extends BaseBean {
	private String deviceId;
	private short deviceType;
	/**
	 * No range check: any byte from -128 to 127 is stored as given.
	 */
	private byte hour;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public short getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(short deviceType) {
		this.deviceType = deviceType;
	}

	public byte getHour() {
		return hour;
	}

	public void setHour(byte hour) {
		this.hour = hour;
	}
}
