/*
 * Carries position data for one band and care object: a position status code, a record time, a
 * duration and two column visibility flags kept as strings. Only duration has a setter. The two
 * boolean helpers turn the flag strings into show or hide decisions.
 */
package com.valrovex.business.base.bean.reqbean;

import android.text.TextUtils;

/**
 * 定位来源
 */
public class PositionStatus {

	private double duration;
	private String bandId;
	private String careObjectId;
	private String recordId;
	private String deviceColumnIsShow;
	private String statusColumnIsShow;
	/**
	 * This is the flag value that means shown. It is compared with equals, so values such as " 1"
	 * or "01" count as hidden.
	 */
	private final String IS_SHOW ="1";
	private int positionStatus;
	private long recordTime;


	public String getBandId() {
		return bandId;
	}

	public String getCareObjectId() {
		return careObjectId;
	}

	public String getRecordId() {
		return recordId;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public String getDeviceColumnIsShow() {
		return deviceColumnIsShow;
	}

	public String getStatusColumnIsShow() {
		return statusColumnIsShow;
	}


	/**
	 * An empty or null flag counts as shown, so only a non-empty value other than "1" hides the
	 * column. statueColumnIsShow applies the same rule to the status flag.
	 */
	public boolean deviceColumnIsShow(){
		return TextUtils.isEmpty(getDeviceColumnIsShow()) ||getDeviceColumnIsShow().equals(IS_SHOW);
	}

	public boolean statueColumnIsShow(){
		return TextUtils.isEmpty(getStatusColumnIsShow()) ||getStatusColumnIsShow().equals(IS_SHOW);
	}

	public double getDuration() {
		return duration;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public int getPositionStatus() {
		return positionStatus;
	}
}
