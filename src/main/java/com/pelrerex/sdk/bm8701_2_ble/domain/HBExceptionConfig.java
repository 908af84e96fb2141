/*
 * Holds one device's alarm thresholds: a heart-rate range and a breathing-rate range, plus the
 * device id, type and number that say which device they belong to. It is a plain mutable bean, and
 * no check ties a minimum to its maximum.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * 心律失常配置信息
 */
public class HBExceptionConfig extends BaseBean{
	private String deviceId;
	private short deviceType;//设备类型
	private byte num;//设备编号
	//心率失常配置
	private byte minHeartRate;//最低心率
	private byte maxHeartRate;//最高心率
	//呼吸失常配置
	private byte minBreathRate;//最低呼吸率
	private byte maxBreathRate;//最高呼吸率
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
	public byte getMinHeartRate() {
		return minHeartRate;
	}
	public void setMinHeartRate(byte minHeartRate) {
		this.minHeartRate = minHeartRate;
	}
	public byte getMaxHeartRate() {
		return maxHeartRate;
	}
	public void setMaxHeartRate(byte maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}
	public byte getMinBreathRate() {
		return minBreathRate;
	}
	public void setMinBreathRate(byte minBreathRate) {
		this.minBreathRate = minBreathRate;
	}
	public byte getMaxBreathRate() {
		return maxBreathRate;
	}
	public void setMaxBreathRate(byte maxBreathRate) {
		this.maxBreathRate = maxBreathRate;
	}
	
	
}
