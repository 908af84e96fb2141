/*
 * Carries one packet of stored history records together with the header for the whole recording:
 * owner, start time, record interval, total record count and how recording stopped. offset says
 * where this packet's rows sit within all the recorded data. Setters store values as given, with
 * no range checks.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * 历史心率呼吸波形数据
 *
 */
public class HistoryData extends BaseBean{
	private String deviceId;
	private short deviceType;//设备类型
	private byte num;//设备编号
	private int userId;//用户ID
	//序数9-12位：算法版本CRC校验值，有效位只取前4字节
	private String algorithmVersion;
	private int timestamp;//UTC时间
	private short interval;// 记录间隔:10s,30s,60s
	private int recordCount;//记录个数。单位条
	/**
	 * 停止方式
	0x00:正常停止
	0x01:自动停止
	0x02:查询停止
	0x03:记录空间超限停止
	0x04:设备电量过低停止
	 */
	private byte stopWay;
	private int offset;//本包数据在所有数据中的偏移
	/**
	 * Each inner array is one record, and toString reports only the outer length, never the bytes.
	 */
	private byte[][] data;//数据
	
	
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
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getAlgorithmVersion() {
		return algorithmVersion;
	}
	public void setAlgorithmVersion(String algorithmVersion) {
		this.algorithmVersion = algorithmVersion;
	}
	public int getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
	
	
	
	public short getInterval() {
		return interval;
	}
	public void setInterval(short interval) {
		this.interval = interval;
	}

	public int getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	
	
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public byte getStopWay() {
		return stopWay;
	}
	public void setStopWay(byte stopWay) {
		this.stopWay = stopWay;
	}
	
	
	public byte[][] getData() {
		return data;
	}
	/**
	 * The array is stored by reference, so later changes the caller makes to it show through
	 * getData().
	 */
	public void setData(byte[][] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "HistoryData{" +
				"deviceId='" + deviceId + '\'' +
				", deviceType=" + deviceType +
				", num=" + num +
				", userId=" + userId +
				", algorithmVersion='" + algorithmVersion + '\'' +
				", timestamp=" + timestamp +
				", interval=" + interval +
				", recordCount=" + recordCount +
				", stopWay=" + stopWay +
				", offset=" + offset +
				", dataLen="+(data==null?0:data.length)+
				'}';
	}
}
