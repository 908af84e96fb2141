/*
 * A Device that adds a Bluetooth address and model name, and derives its numeric version code by
 * parsing the version name.
 */
package com.pelrerex.sdk.domain;

import android.text.TextUtils;

public class BleDevice extends Device {
	private static final long serialVersionUID = 1L;
	private String btAddress;
	private String modelName;

	public String getBtAddress() {
		return btAddress;
	}

	public void setBtAddress(String btAddress) {
		this.btAddress = btAddress;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	@Override
	public String toString() {
		return super.toString() + "BleDevice{btAddress='" + btAddress + "', modelName='" + modelName + "'}";
	}

	/**
	 * A null or empty version name gives 0.0f; otherwise the name is parsed as a float, so "2.1"
	 * gives 2.1f and a non-numeric name throws NumberFormatException.
	 */
	@Override
	public float getVersionCode() {		
		return TextUtils.isEmpty(getVersionName())? 0.0f: Float.valueOf(getVersionName());
	}

}
