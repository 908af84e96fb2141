/*
 * Lists the recordings stored on one device for one user. The outer object names the device and
 * user once. Each HistorySummary entry gives one recording's algorithm version, start time,
 * interval, record count and stop reason. These entries hold the header fields of HistoryData,
 * without its offset and record rows.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

import java.util.List;

/**
 * 历史数据摘要
 *
 */
public class HistorySummaryData extends BaseBean{
	private String deviceId;
	private short deviceType;//设备类型
	private byte num;//设备编号：人
	private int userId;//用户ID
	/**
	 * Null until set. toString then prints list=null; otherwise it relies on each entry's own
	 * toString.
	 */
	private List<HistorySummary> list;
	
	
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
	
	public List<HistorySummary> getList() {
		return list;
	}
	public void setList(List<HistorySummary> list) {
		this.list = list;
	}
	
	@Override
	public String toString() {
		return "HistorySummaryData{" +
				"deviceId='" + deviceId + '\'' +
				", deviceType=" + deviceType +
				", num=" + num +
				", userId=" + userId +
				", list=" + list +
				'}';
	}
	/**
	 * Static nested class, so an entry can be built on its own as new
	 * HistorySummaryData.HistorySummary() without an outer instance.
	 */
	public static final class HistorySummary{
		
		private String algorithmVersion;//序数9-12位：算法版本CRC校验值，有效位只取前4字节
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

		public byte getStopWay() {
			return stopWay;
		}

		/**
		 * Values outside 0x00 to 0x04 are stored unchanged, and nothing here maps the code to a
		 * reason.
		 */
		public void setStopWay(byte stopWay) {
			this.stopWay = stopWay;
		}

		@Override
		public String toString() {
			return "HistorySummary{" +
					"algorithmVersion='" + algorithmVersion + '\'' +
					", timestamp=" + timestamp +
					", interval=" + interval +
					", recordCount=" + recordCount +
					", stopWay=" + stopWay +
					'}';
		}
	}
}
