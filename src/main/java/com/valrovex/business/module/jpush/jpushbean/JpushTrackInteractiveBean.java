/*
 * Holds a push payload with a record id, an account, a care object, a message type, a record time,
 * content and a title. Only getCareObjectName transforms its value.
 */
package com.valrovex.business.module.jpush.jpushbean;

import com.valrovex.appbase.tools.util.NameUtil;

public class JpushTrackInteractiveBean {
    /**
     * recordId has a getter but no setter in this class, so code that uses the accessors cannot
     * assign it.
     */
    private String recordId;
    private String accountId;
    private String careObjectId;
    private String careObjectName;
    private int msgType;
    private long recordTime;
    private String recordContent;
    private String title;

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String content) {
        this.recordContent = content;
    }

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    public String getCareObjectName() {
        // Transformed on read by NameUtil.INSTANCE.showAbbreviationsName, while the stored value
        // stays raw.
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

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
