/*
 * Carries one notification message for the event bus: its payload, its message type and the care
 * object it concerns. Optional self, admin, name and record fields are set afterwards. Identity
 * for equals and hashCode rests only on payload, type and care-object id. The name getter returns
 * an abbreviated form rather than the stored value.
 */
package com.valrovex.appbase.bean.normal;

import com.valrovex.appbase.tools.util.NameUtil;

import java.util.Objects;

public class EventBusNotifaction {
    private String data;
    private Boolean isSelf;
    private String msgType;
    private String careObjectId;
    private String careObjectName;
    private String recordId;
    private Boolean admin;

    public String getCareObjectName() {
        // Returns the stored name after passing it through NameUtil.showAbbreviationsName, not the
        // raw value given to setCareObjectName.
        return NameUtil.INSTANCE.showAbbreviationsName(careObjectName);
    }

    public void setCareObjectName(String careObjectName) {
        this.careObjectName = careObjectName;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Only the three fields used by equals and hashCode are set here; self, admin, name and record
     * id stay null until their setters run.
     */
    public EventBusNotifaction(String data, String msgType, String careObjectId) {
        this.data = data;
        this.msgType = msgType;
        this.careObjectId = careObjectId;
    }

    public String getData() {
        return data;
    }

    public Boolean getSelf() {
        return isSelf;
    }

    public void setSelf(Boolean self) {
        isSelf = self;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes. It
        // calls hashCode on each field directly, so all three must be non-null.
        int result = 31 + data.hashCode();
        result = result * 31 + msgType.hashCode();
        result = 31 * result + careObjectId.hashCode();
        return result;
    }

    @Override
    public boolean equals( Object obj) {
        if (this == obj) return true;
        if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        EventBusNotifaction message = (EventBusNotifaction) obj;
        // Objects.equals treats two nulls as equal. recordId, self, admin and name are not
        // compared, so notifications that differ only in those fields are equal.
        return Objects.equals(this.data, message.data) && Objects.equals(this.msgType, message.msgType) && Objects.equals(this.careObjectId, message.careObjectId);
    }

    public Boolean getAdmin() {
        return admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }
}
