/*
 * Holds one real-time reading from a device: breathing and heart rates, a status bit field, sleep
 * and sit-up state, a body-movement count, and in-bed and getting-up times. Setters store the raw
 * values, and decoding them is left to the caller.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

public class RealtimeData extends BaseBean{
	private String deviceId;
	private short deviceType;//设备类型
	private byte num;//设备编号
	private int timestamp;//UTC时间
	
	/**
	 * A zero rate is invalid, so test for 0 and the matching status bit before using the value.
	 */
	private short breathRate;//呼吸率:为0时无效值
	private short heartRate;//心率:为0时无效值
	/**
	 * D0~D1: Bit0:呼吸值是否为无效值，
	   Bit1:心率是否为无效值，
	   Bit2:是否在床，
	   Bit3:传感器是否脱落
	 */
	private byte status;//状态
	/**
	 * 睡眠状态:
		   0:深睡
		   1:浅睡
		   2:清醒
	 */
	private byte sleepState;//睡眠状态: 
	private byte situpState;//只有0和1
	/**
	 * Signed byte, so counts above 127 read back negative: 200 is stored as -56, and
	 * getBodymoveCount() & 0xFF restores 200.
	 */
	private byte bodymoveCount;//体动个数
	private int onbedTime;//入床时间，UTC时间
	private int wakeTime;//起床时间，UTC时间
	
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
	public int getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
	public short getBreathRate() {
		return breathRate;
	}
	public void setBreathRate(short breathRate) {
		this.breathRate = breathRate;
	}
	public short getHeartRate() {
		return heartRate;
	}
	public void setHeartRate(short heartRate) {
		this.heartRate = heartRate;
	}
	/**
	 * Read single flags by masking. status & 0x04 is nonzero when the bit-2 in-bed flag is set,
	 * and status & 0x01 tests the breathing-invalid flag.
	 */
	public byte getStatus() {
		return status;
	}
	public void setStatus(byte status) {
		this.status = status;
	}
	public byte getSleepState() {
		return sleepState;
	}
	public void setSleepState(byte sleepState) {
		this.sleepState = sleepState;
	}
	public byte getSitupState() {
		return situpState;
	}
	public void setSitupState(byte situpState) {
		this.situpState = situpState;
	}
	public byte getBodymoveCount() {
		return bodymoveCount;
	}
	public void setBodymoveCount(byte bodymoveCount) {
		this.bodymoveCount = bodymoveCount;
	}
	public int getOnbedTime() {
		return onbedTime;
	}
	public void setOnbedTime(int onbedTime) {
		this.onbedTime = onbedTime;
	}
	public int getWakeTime() {
		return wakeTime;
	}
	public void setWakeTime(int wakeTime) {
		this.wakeTime = wakeTime;
	}
	
	
}
