/*
 * Message object holding just the care object id string passed to its constructor, with a plain
 * getter and setter.
 */
package com.valrovex.business.base.bean.eventbusbean;

public class EventBusWechatPayRefresh {

    private String careObjectId;

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }

    public EventBusWechatPayRefresh(String careObjectId) {
        this.careObjectId = careObjectId;
    }
}
