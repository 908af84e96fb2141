/*
 * Holds the body and mattress settings for one device user: weight, height and two 0-or-1 mattress
 * codes, plus the device id, type and number. toString prints every field for logs.
 */
package com.pelrerex.sdk.bm8701_2_ble.domain;

import com.pelrerex.sdk.domain.BaseBean;

public class SleepConfig extends BaseBean{
	private String deviceId;
	private short deviceType;//设备类型
	private byte num;//设备编号
	/**
	 * Weights and heights up to 250 exceed the signed byte range. A height of 180 is stored as
	 * -76, so pass (byte) 180 when setting it and read it back with getHeight() & 0xFF.
	 */
	private byte weight;//体重:0~250 单位：公斤
	private byte height;//身高：0~250 单位：cm
	/**
	   床垫厚薄
	厚度：0：厚，1：薄
	 */
	private byte mattressThickness;
	/**
	床垫材质
	材质：0：硬，1：软
	 */
	private byte mattressMaterial;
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
	public byte getWeight() {
		return weight;
	}
	public void setWeight(byte weight) {
		this.weight = weight;
	}
	public byte getHeight() {
		return height;
	}
	public void setHeight(byte height) {
		this.height = height;
	}
	public byte getMattressThickness() {
		return mattressThickness;
	}
	
	public void setMattressThickness(byte mattressThickness) {
		this.mattressThickness = mattressThickness;
	}
	public byte getMattressMaterial() {
		return mattressMaterial;
	}
	public void setMattressMaterial(byte mattressMaterial) {
		this.mattressMaterial = mattressMaterial;
	}

	@Override
	public String toString() {
		// Prints weight and height as signed bytes, so a height of 180 shows as -76.
		return "SleepConfig{" +
				"deviceId='" + deviceId + '\'' +
				", deviceType=" + deviceType +
				", num=" + num +
				", weight=" + weight +
				", height=" + height +
				", mattressThickness=" + mattressThickness +
				", mattressMaterial=" + mattressMaterial +
				'}';
	}
}
