/*
 * Reports how a night is going for one device. Falling asleep, waking, leaving the bed and sitting
 * up each have a 0/1 flag saying whether the event has happened so far, and a UTC time that is 0
 * when invalid. sleepState with sleepStateTime gives the current stage and when it began. No check
 * links a flag to its time.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

public class SleepState extends BaseBean{
	private String deviceId;
	private short deviceType;//设备类型
	private byte num;//设备编号
	/**
	   数据状态：
	入睡标志：0：未检测到，1：检测到
	表示到目前为止是否已经入睡
	 */
	private byte asleepFlag;
	/**
	 * Zero means no valid time, so test for 0 before converting this to a date. Otherwise the
	 * converter shows the epoch instead of a real event.
	 */
	private int asleepTime;//入睡时间，UTC时间,为0时表示无效值
	/**
	   清醒标志：0：未检测到，1：检测到
	表示到目前为止是否已经清醒
	 */
	private byte wakeupFlag;
	private int wakeupTime;//清醒时间，UTC时间,为0时表示无效值
	/**
	离床标志：0：未检测到，1：检测到
	表示到目前为止是否已经离床
	 */
	private byte outOfBedFlag;
	private int outOfBedTime;//离床时间，UTC时间,为0时表示无效值
	
	/*
	 * 睡眠状态:
	   0:深睡
	   1:浅睡
	   2:清醒
	 */
	private byte sleepState;
	/**
	 * Unlike the event times, this field carries no rule that 0 marks an invalid value.
	 */
	private int sleepStateTime;//睡眠状态起始时间，UTC时间
	/*
	 * 起坐标志：0：未检测到，1：检测到
	表示到目前为止是否已经起坐
	 */
	private byte situpFlag;
	private int situpTime;//起坐时间,UTC时间,为0时表示无效值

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

	public byte getAsleepFlag() {
		return asleepFlag;
	}

	public void setAsleepFlag(byte asleepFlag) {
		this.asleepFlag = asleepFlag;
	}

	public int getAsleepTime() {
		return asleepTime;
	}

	public void setAsleepTime(int asleepTime) {
		this.asleepTime = asleepTime;
	}

	public byte getWakeupFlag() {
		return wakeupFlag;
	}

	public void setWakeupFlag(byte wakeupFlag) {
		this.wakeupFlag = wakeupFlag;
	}

	public int getWakeupTime() {
		return wakeupTime;
	}

	public void setWakeupTime(int wakeupTime) {
		this.wakeupTime = wakeupTime;
	}

	public byte getOutOfBedFlag() {
		return outOfBedFlag;
	}

	public void setOutOfBedFlag(byte outOfBedFlag) {
		this.outOfBedFlag = outOfBedFlag;
	}

	public int getOutOfBedTime() {
		return outOfBedTime;
	}

	public void setOutOfBedTime(int outOfBedTime) {
		this.outOfBedTime = outOfBedTime;
	}

	public byte getSleepState() {
		return sleepState;
	}

	public void setSleepState(byte sleepState) {
		this.sleepState = sleepState;
	}

	public int getSleepStateTime() {
		return sleepStateTime;
	}

	public void setSleepStateTime(int sleepStateTime) {
		this.sleepStateTime = sleepStateTime;
	}

	public byte getSitupFlag() {
		return situpFlag;
	}

	public void setSitupFlag(byte situpFlag) {
		this.situpFlag = situpFlag;
	}

	public int getSitupTime() {
		return situpTime;
	}

	public void setSitupTime(int situpTime) {
		this.situpTime = situpTime;
	}
}
