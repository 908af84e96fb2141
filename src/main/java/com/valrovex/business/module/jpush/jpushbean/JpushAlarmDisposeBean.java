/*
 * Plain data holder for an alarm-handling push payload. Every field is a String and is set and
 * read through matching accessors with no checks or conversion. Coordinates and flags stay as
 * text, so callers must parse them themselves.
 */
package com.valrovex.business.module.jpush.jpushbean;

public class JpushAlarmDisposeBean {
    /**
     * The accessors call this accountId, so property-based mapping and field-based mapping see
     * different names for it.
     */
    private String revocationAccountId;
    /**
     * Read and written as title through getTitle and setTitle.
     */
    private String pushTitle;
    private String alarmId;
    /**
     * Latitude and longitude arrive as strings and are returned unparsed, and a null stays null.
     */
    private String lat;
    private String lng;
    /**
     * The accessors spell this postionDesc, which differs from the field name.
     */
    private String positionDesc;
    private String gpsIsDetail;
    private String deviceType;
    private String disposePhone;
    private String disposeContent;
    private String alarmType;
    private String careObjectId;
    private String deviceId;
    public String getAccountId() {
        return revocationAccountId;
    }

    public void setAccountId(String accountId) {
        this.revocationAccountId = accountId;
    }

    public String getTitle() {
        return pushTitle;
    }

    public void setTitle(String title) {
        this.pushTitle = title;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPostionDesc() {
        return positionDesc;
    }

    public void setPostionDesc(String postionDesc) {
        this.positionDesc = postionDesc;
    }

    public String getGpsIsDetail() {
        return gpsIsDetail;
    }

    public void setGpsIsDetail(String gpsIsDetail) {
        this.gpsIsDetail = gpsIsDetail;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDisposeContent() {
        return disposeContent;
    }

    public void setDisposeContent(String disposeContent) {
        this.disposeContent = disposeContent;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDisposePhone() {
        return disposePhone;
    }

    public void setDisposePhone(String disposePhone) {
        this.disposePhone = disposePhone;
    }
}
