/*
 * Holds one block of waveform samples from a device. data holds the samples, startPostion gives
 * where the block begins in seconds, and interval gives the spacing between samples in
 * milliseconds.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * 心跳呼吸波形数据
 *
 */
public class RawData extends BaseBean{
	private String deviceId;
	private short deviceType;//设备类型
	private byte num;//设备编号
	private int startPostion;//起始位置：单位秒
	private short interval;// 记录间隔: 单位ms
	private short pressureRawValue;//体动幅度原始值
	/**
	 * Sample i falls at startPostion seconds plus i times interval milliseconds. With interval 20,
	 * sample 50 lies 1000 ms, one second, after the start.
	 */
	private short[] data;
	
	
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
	public int getStartPostion() {
		return startPostion;
	}
	public void setStartPostion(int startPostion) {
		this.startPostion = startPostion;
	}
	
	public short getInterval() {
		return interval;
	}
	public void setInterval(short interval) {
		this.interval = interval;
	}
	
	public short getPressureRawValue() {
		return pressureRawValue;
	}
	public void setPressureRawValue(short pressureRawValue) {
		this.pressureRawValue = pressureRawValue;
	}
	public short[] getData() {
		return data;
	}
	public void setData(short[] data) {
		this.data = data;
	}
	
	
}
