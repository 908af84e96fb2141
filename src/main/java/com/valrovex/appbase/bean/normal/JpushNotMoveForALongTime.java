/*
 * Holds the fields of a push message about a care object: a time string, a record id, an integer
 * message type and a title, each with a getter and setter. The care-object id and name have
 * getters only. The name getter returns an abbreviated form from NameUtil rather than the stored
 * text.
 */
package com.valrovex.appbase.bean.normal;

import com.valrovex.appbase.tools.util.NameUtil;

public class JpushNotMoveForALongTime {
    private String careObjectId;
    private String careObjectName;
    private String fixedlyTime;
    private String recordId;
    private int msgType;
    private String title;

    public String getCareObjectId() {
        return careObjectId;
    }

    public String getCareObjectName() {
        return NameUtil.INSTANCE.showAbbreviationsName(careObjectName);
    }

    public String getFixedlyTime() {
        return fixedlyTime;
    }

    public void setFixedlyTime(String fixedlyTime) {
        this.fixedlyTime = fixedlyTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
