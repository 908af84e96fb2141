/*
 * Holds one sensor-state report: the device id and type, a num and a state byte. Fields start at
 * null or zero, and setters store values unchecked.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * State of one of the bed pad's sensors (out-of-bed, pressure, expansion).
 */
public class SensorState extends BaseBean {
	private String deviceId;
	private short deviceType;
	private byte num;
	/**
	 * Signed byte, so values above 127 appear negative unless masked with 0xff.
	 */
	private byte state;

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

	public byte getNum() {
		return num;
	}

	public void setNum(byte num) {
		this.num = num;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}
}
