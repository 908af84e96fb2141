package com.pelrerex.sdk.domain;

/**
 * Base of the SDK's device descriptions: the firmware version name the device reports, and that
 * version as a number for comparing.
 */
public abstract class Device extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String versionName;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public abstract float getVersionCode();

	@Override
	public String toString() {
		return "Device{versionName='" + versionName + "'}";
	}
}
