/*
 * Holds a push payload with separate org type, time and description for the outgoing and return
 * legs. It also carries a duration, a home-change flag and a new address. Accessors are plain
 * except getCareObjectName, which passes the stored name through
 * NameUtil.INSTANCE.showAbbreviationsName.
 */
package com.valrovex.business.module.jpush.jpushbean;

import com.valrovex.appbase.tools.util.NameUtil;

public class JpushLeaveAndBackTogetherBean {
    /**
     * This is an int flag, not a boolean. Its values are not interpreted here, and a missing value
     * reads as 0.
     */
    private int isChangeHome;
    private String careObjectId;
    private String careObjectName;
    private int outOrgType;
    /**
     * Times are longs and are stored as received, since nothing here converts their units.
     */
    private long outHomeTime;
    private String outDoorDesc;
    private int goOrgType;
    private long goHomeTime;
    /**
     * durationTime is a double that is stored as received. It is not derived here from outHomeTime
     * and goHomeTime.
     */
    private double durationTime;
    private String inDoorDesc;

    private String newAddress;

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    public String getCareObjectName() {
        // The setter keeps the raw name, and this getter returns the transformed form on each
        // call.
        return NameUtil.INSTANCE.showAbbreviationsName(careObjectName);
    }

    public void setCareObjectName(String careObjectName) {
        this.careObjectName = careObjectName;
    }

    public int getOutOrgType() {
        return outOrgType;
    }

    public void setOutOrgType(int outOrgType) {
        this.outOrgType = outOrgType;
    }

    public long getOutHomeTime() {
        return outHomeTime;
    }

    public void setOutHomeTime(long outHomeTime) {
        this.outHomeTime = outHomeTime;
    }

    public String getOutDoorDesc() {
        return outDoorDesc;
    }

    public void setOutDoorDesc(String outDoorDesc) {
        this.outDoorDesc = outDoorDesc;
    }

    public int getGoOrgType() {
        return goOrgType;
    }

    public void setGoOrgType(int goOrgType) {
        this.goOrgType = goOrgType;
    }

    public long getGoHomeTime() {
        return goHomeTime;
    }

    public void setGoHomeTime(long goHomeTime) {
        this.goHomeTime = goHomeTime;
    }

    public double getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(double durationTime) {
        this.durationTime = durationTime;
    }

    public String getInDoorDesc() {
        return inDoorDesc;
    }

    public void setInDoorDesc(String inDoorDesc) {
        this.inDoorDesc = inDoorDesc;
    }

    public int getIsChangeHome() {
        return isChangeHome;
    }

    public void setIsChangeHome(int isChangeHome) {
        this.isChangeHome = isChangeHome;
    }

    public String getNewAddress() {
        return newAddress;
    }

    public void setNewAddress(String newAddress) {
        this.newAddress = newAddress;
    }
}
