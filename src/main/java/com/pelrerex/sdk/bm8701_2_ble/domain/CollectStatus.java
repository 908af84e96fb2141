/*
 * Holds one collection-status report: the device id and type, plus a num, a status and a timestamp
 * kept in their raw narrow types. Fields stay null or zero until set, and nothing is validated.
 * BaseBean makes it Serializable.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * The bed pad's data collection status.
 */
public class CollectStatus extends BaseBean {
	private String deviceId;
	private short deviceType;
	/**
	 * Java bytes are signed, so a wire value above 127 reads as negative here; mask with 0xff to
	 * get 0 to 255.
	 */
	private byte num;
	private byte status;
	private int timestamp;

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

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
}
