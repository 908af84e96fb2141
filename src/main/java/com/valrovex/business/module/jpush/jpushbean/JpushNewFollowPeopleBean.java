/*
 * Holds a push payload with a care object and an account's id, name, photo and relation
 * description. It also carries a record time, a message type, and push title and content.
 * getCareObjectName and getAccountName pass the stored names through
 * NameUtil.INSTANCE.showAbbreviationsName, and the other accessors are plain.
 */
package com.valrovex.business.module.jpush.jpushbean;

import com.valrovex.appbase.tools.util.NameUtil;

public class JpushNewFollowPeopleBean {
    private String careObjectId;
    private String careObjectName;
    private int msgType;
    private String accountId;
    /**
     * recordTime is a String here, unlike the long in JpushDeviceUnTiedBean,
     * JpushTrackInteractiveBean and JpushVipExpire. It must be parsed before any time arithmetic.
     */
    private String recordTime;
    private String accountName;
    private String accountPhoto;
    private String relationDesc;
    private String pushTitle;
    private String pushContent;
    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    public String getCareObjectName() {
        return NameUtil.INSTANCE.showAbbreviationsName(careObjectName);
    }

    public void setCareObjectName(String careObjectName) {
        this.careObjectName = careObjectName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getAccountName() {
        // The setter keeps the raw name and the getter returns the transformed form, so a
        // set-then-get round trip need not return the input.
        return NameUtil.INSTANCE.showAbbreviationsName(accountName);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPhoto() {
        return accountPhoto;
    }

    public void setAccountPhoto(String accountPhoto) {
        this.accountPhoto = accountPhoto;
    }

    public String getRelationDesc() {
        return relationDesc;
    }

    public void setRelationDesc(String relationDesc) {
        this.relationDesc = relationDesc;
    }
}
