/*
 * Holds a device-unbinding push payload. The account-name and care-object-name getters return the
 * stored value passed through NameUtil.INSTANCE.showAbbreviationsName instead of the raw value.
 * The other accessors store and return fields unchanged.
 */
package com.valrovex.business.module.jpush.jpushbean;

import com.valrovex.appbase.tools.util.NameUtil;

public class JpushDeviceUnTiedBean {

    private String careObjectId;
    private String careObjectName;
    private String deviceName;
    /**
     * recordTime is a long here, while JpushNewFollowPeopleBean keeps it as a String.
     */
    private long recordTime;
    private int msgType;
    private String address;
    private String accountName;
    private String positionDesc;
    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAccountName() {
        // The setter stores the raw name, and each get call recomputes the displayed form. The raw
        // value cannot be read back through this class.
        return NameUtil.INSTANCE.showAbbreviationsName(accountName);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCareObjectName() {
        return NameUtil.INSTANCE.showAbbreviationsName(careObjectName);
    }

    public void setCareObjectName(String careObjectName) {
        this.careObjectName = careObjectName;
    }
}
