package com.valrovex.business.base.bean.reqbean;

/**
 * An elder looked up by identity card number; the form takes only the phone number from it.
 */
public class OldmanData {

    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }
}
