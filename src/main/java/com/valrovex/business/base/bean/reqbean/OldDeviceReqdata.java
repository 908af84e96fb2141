/*
 * Holds a device list result: a message, a status string and a list of device entries. Each entry
 * records a device's type, identifiers, position and location, family and care object,
 * installation numbers, status, power and version data. Most entry fields are typed Object and are
 * returned as stored; the care object name alone is passed through NameUtil before it is handed
 * out.
 */
package com.valrovex.business.base.bean.reqbean;

import com.valrovex.appbase.tools.util.NameUtil;

import java.util.List;

public class OldDeviceReqdata {

    private String msg;
    private String status;
    /**
     * The list reference is stored as given; it stays null until set, so callers must check it
     * before iterating.
     */
    private List<BodyBean> body;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * Static nested class holding one device entry; it can be created without an outer instance.
     */
    public static class BodyBean {

        /**
         * deviceId, mac and imei are all Object, so an identifier may arrive as a string or a
         * number and must be checked before use.
         */
        private Object deviceId;
        /**
         * deviceType and status are ints that read 0 when never set.
         */
        private int deviceType;
        private Object mac;
        private Object imei;
        /**
         * Position description is a string, while lgt and lat below are Object, so coordinates
         * need conversion before any numeric use.
         */
        private String positionDesc;
        private Object expireTime;
        private Object lastCheckTime;
        /**
         * Power and powerStatus are separate Object fields with no relation enforced between them.
         */
        private Object power;
        private Object familyId;
        private Object familyName;
        /**
         * The care object id is Object while its name is a String stored raw.
         */
        private Object careObjectId;
        private String careObjectName;
        /**
         * Mainframe, alarm, area, building, bed and family numbers are all Object; none is parsed.
         */
        private Object mainframeNum;
        private Object alarmNum;
        private Object areaNum;
        private Object buildingNum;
        private Object bedNum;
        private Object communityName;
        private int status;
        private Object deviceDesc;
        private Object createTime;
        private Object updateTime;
        private Object orgAddress;
        private Object familyNum;
        private Object powerStatus;
        /**
         * Hardware version and iteration number are strings kept as given.
         */
        private String hardwareVersion;
        private Object lgt;
        private Object lat;
        private String deviceIterationNumber;

        /**
         * Accessors for the iteration number come first, ahead of those for the fields declared
         * before it.
         */
        public String getDeviceIterationNumber() {
            return deviceIterationNumber;
        }

        public void setDeviceIterationNumber(String deviceIterationNumber) {
            this.deviceIterationNumber = deviceIterationNumber;
        }

        public Object getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Object deviceId) {
            this.deviceId = deviceId;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public Object getMac() {
            return mac;
        }

        public void setMac(Object mac) {
            this.mac = mac;
        }

        public Object getImei() {
            return imei;
        }

        public void setImei(Object imei) {
            this.imei = imei;
        }

        public String getPositionDesc() {
            return positionDesc;
        }

        public void setPositionDesc(String positionDesc) {
            this.positionDesc = positionDesc;
        }

        public Object getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(Object expireTime) {
            this.expireTime = expireTime;
        }

        public Object getLastCheckTime() {
            return lastCheckTime;
        }

        public void setLastCheckTime(Object lastCheckTime) {
            this.lastCheckTime = lastCheckTime;
        }

        public Object getPower() {
            return power;
        }

        public void setPower(Object power) {
            this.power = power;
        }

        public Object getFamilyId() {
            return familyId;
        }

        public void setFamilyId(Object familyId) {
            this.familyId = familyId;
        }

        public Object getFamilyName() {
            return familyName;
        }

        public void setFamilyName(Object familyName) {
            this.familyName = familyName;
        }

        public Object getCareObjectId() {
            return careObjectId;
        }

        public void setCareObjectId(Object careObjectId) {
            this.careObjectId = careObjectId;
        }

        /**
         * Declared to return Object although the field is a String; it hands back NameUtil's
         * abbreviated form, so the value read differs from the one set through setCareObjectName.
         */
        public Object getCareObjectName() {
            return NameUtil.INSTANCE.showAbbreviationsName(careObjectName);
        }

        /**
         * Takes the full name, which the getter above then abbreviates on each read.
         */
        public void setCareObjectName(String careObjectName) {
            this.careObjectName = careObjectName;
        }

        public Object getMainframeNum() {
            return mainframeNum;
        }

        public void setMainframeNum(Object mainframeNum) {
            this.mainframeNum = mainframeNum;
        }

        public Object getAlarmNum() {
            return alarmNum;
        }

        public void setAlarmNum(Object alarmNum) {
            this.alarmNum = alarmNum;
        }

        public Object getAreaNum() {
            return areaNum;
        }

        public void setAreaNum(Object areaNum) {
            this.areaNum = areaNum;
        }

        public Object getBuildingNum() {
            return buildingNum;
        }

        public void setBuildingNum(Object buildingNum) {
            this.buildingNum = buildingNum;
        }

        public Object getBedNum() {
            return bedNum;
        }

        public void setBedNum(Object bedNum) {
            this.bedNum = bedNum;
        }

        public Object getCommunityName() {
            return communityName;
        }

        public void setCommunityName(Object communityName) {
            this.communityName = communityName;
        }

        /**
         * Returns the raw int status code; no mapping to named states happens here.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getDeviceDesc() {
            return deviceDesc;
        }

        public void setDeviceDesc(Object deviceDesc) {
            this.deviceDesc = deviceDesc;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getOrgAddress() {
            return orgAddress;
        }

        public void setOrgAddress(Object orgAddress) {
            this.orgAddress = orgAddress;
        }

        public Object getFamilyNum() {
            return familyNum;
        }

        public void setFamilyNum(Object familyNum) {
            this.familyNum = familyNum;
        }

        public Object getPowerStatus() {
            return powerStatus;
        }

        public void setPowerStatus(Object powerStatus) {
            this.powerStatus = powerStatus;
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public void setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        /**
         * Returned uncast; a caller that needs a coordinate number must check the runtime type
         * first.
         */
        public Object getLgt() {
            return lgt;
        }

        public void setLgt(Object lgt) {
            this.lgt = lgt;
        }

        public Object getLat() {
            return lat;
        }

        public void setLat(Object lat) {
            this.lat = lat;
        }
    }
}
