/*
 * Holds a revocation push payload: the revoking account's id and name, a record id and a
 * revocation record id, the care object, and push title and content. Only getCareObjectName
 * transforms its value.
 */
package com.valrovex.business.module.jpush.jpushbean;

import com.valrovex.appbase.tools.util.NameUtil;

public class JpushRevocationBean {
    /**
     * revocationAccountName is returned unchanged, unlike careObjectName, whose getter passes it
     * through NameUtil.INSTANCE.showAbbreviationsName.
     */
    private String revocationAccountName;
    private String revocationAccountId;
    /**
     * recordId and revocationRecordId are separate fields with separate accessors, and neither is
     * derived from the other.
     */
    private String recordId;
    private String revocationRecordId;
    private String careObjectId;
    private String careObjectName;
    private String pushContent;
    private String pushTitle;

    public String getRevocationAccountId() {
        return revocationAccountId;
    }

    public void setRevocationAccountId(String revocationAccountId) {
        this.revocationAccountId = revocationAccountId;
    }

    public String getRevocationAccountName() {
        return revocationAccountName;
    }

    public void setRevocationAccountName(String revocationAccountName) {
        this.revocationAccountName = revocationAccountName;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRevocationRecordId() {
        return revocationRecordId;
    }

    public void setRevocationRecordId(String revocationRecordId) {
        this.revocationRecordId = revocationRecordId;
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

    public String getPushTitle() {
        return pushTitle;
    }

    /**
     * The setter parameters are named title and content but write pushTitle and pushContent.
     */
    public void setPushTitle(String title) {
        this.pushTitle = title;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String content) {
        this.pushContent = content;
    }
}
