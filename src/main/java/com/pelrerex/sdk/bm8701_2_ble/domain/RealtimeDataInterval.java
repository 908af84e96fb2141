/*
 * Pairs a device number with its real-time reporting interval, a byte code whose value equals the
 * seconds, such as 0x0A for 10 seconds.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * 实时数据间隔
 *
 */
public class RealtimeDataInterval extends BaseBean{
	private byte num;//设备编号
	/**
	 * 数据间隔：
		0x05:5s
		0x0A:10s
		0x0F:15s
	 */
	private byte interval;//数据间隔
	
	public byte getNum() {
		return num;
	}
	public void setNum(byte num) {
		this.num = num;
	}
	public byte getInterval() {
		return interval;
	}
	public void setInterval(byte interval) {
		this.interval = interval;
	}
	
	
}
