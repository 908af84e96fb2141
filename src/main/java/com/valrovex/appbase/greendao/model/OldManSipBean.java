/*
 * A greenDAO entity that holds one person's display details along with SIP connection values:
 * account, server address, port and password, all kept as text columns. Rows are built through the
 * all-field constructor, or through the empty one plus setters, and are read back through the
 * getters. No field acts as a key, and because no @Id or index is declared, a lookup by sipAccount
 * can match several rows.
 */
package com.valrovex.appbase.greendao.model;

import org.greenrobot.greendao.annotation.Entity;

/**
 * Description:长者的 sip 账号信息，来电时按 sipAccount 查长者名称和头像
 */
@Entity
public class OldManSipBean {

    private String oldManName;
    private String sipAccount;
    private String careObejectId;
    private String phoneNum;
    private String remark;
    private String oldManImage;
    /**
     * The field is declared as isAdmin, so its accessors are getIsAdmin and setIsAdmin rather than
     * isAdmin. The generated DAO calls these names.
     */
    private boolean isAdmin;
    private String sipIp;
    private String sipPwd;
    /**
     * The port is stored as a string, so any numeric conversion happens in the code that reads it.
     */
    private String sipPort;

    /**
     * The parameter order follows the field order, which the generated DAO relies on when it reads
     * rows.
     */
    public OldManSipBean(String oldManName, String sipAccount, String careObejectId, String phoneNum, String remark, String oldManImage, boolean isAdmin, String sipIp, String sipPwd, String sipPort) {
        this.oldManName = oldManName;
        this.sipAccount = sipAccount;
        this.careObejectId = careObejectId;
        this.phoneNum = phoneNum;
        this.remark = remark;
        this.oldManImage = oldManImage;
        this.isAdmin = isAdmin;
        this.sipIp = sipIp;
        this.sipPwd = sipPwd;
        this.sipPort = sipPort;
    }

    public OldManSipBean() {
    }

    public String getOldManName() {
        return this.oldManName;
    }

    public void setOldManName(String oldManName) {
        this.oldManName = oldManName;
    }

    public String getSipAccount() {
        return this.sipAccount;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public String getCareObejectId() {
        return this.careObejectId;
    }

    public void setCareObejectId(String careObejectId) {
        this.careObejectId = careObejectId;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOldManImage() {
        return this.oldManImage;
    }

    public void setOldManImage(String oldManImage) {
        this.oldManImage = oldManImage;
    }

    public boolean getIsAdmin() {
        return this.isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getSipIp() {
        return this.sipIp;
    }

    public void setSipIp(String sipIp) {
        this.sipIp = sipIp;
    }

    public String getSipPwd() {
        return this.sipPwd;
    }

    public void setSipPwd(String sipPwd) {
        this.sipPwd = sipPwd;
    }

    public String getSipPort() {
        return this.sipPort;
    }

    public void setSipPort(String sipPort) {
        this.sipPort = sipPort;
    }

}
