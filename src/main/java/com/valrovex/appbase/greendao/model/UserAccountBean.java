/*
 * A greenDAO entity for one saved login: account name, password text, photo reference, account id
 * and a remember-password flag. initAccountDao in AppSharedPreferenceUtil first deletes every row
 * with the same userAccount and then inserts a fresh one, so each account appears once after that
 * call.
 */
package com.valrovex.appbase.greendao.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Description:登录过的账号（login.db），登录页的账号下拉列表
 */
@Entity
public class UserAccountBean {

    /**
     * AUTOINCREMENT never reuses keys. The row inserted last therefore has a larger id than any
     * earlier row, even after the delete that comes just before it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userAccount;
    private String userPassword;
    private String photo;
    private String accountId;
    /**
     * The accessors are getIsRememberPassword and setIsRememberPassword, which are the names the
     * generated DAO uses.
     */
    private boolean isRememberPassword;

    public UserAccountBean(Long id, String userAccount, String userPassword, String photo, String accountId, boolean isRememberPassword) {
        this.id = id;
        this.userAccount = userAccount;
        this.userPassword = userPassword;
        this.photo = photo;
        this.accountId = accountId;
        this.isRememberPassword = isRememberPassword;
    }

    public UserAccountBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPassword() {
        return this.userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean getIsRememberPassword() {
        return this.isRememberPassword;
    }

    public void setIsRememberPassword(boolean isRememberPassword) {
        this.isRememberPassword = isRememberPassword;
    }

}
