/*
 * Message object pairing a type code with a care object id string; both are set by the constructor
 * and can be replaced through setters.
 */
package com.valrovex.business.base.bean.eventbusbean;

public class EventBusSelectChanged {
    private int type;
    private String careObjectId;

    public EventBusSelectChanged(int type, String careObjectId) {
        this.type = type;
        this.careObjectId = careObjectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCareObjectId() {
        return careObjectId;
    }

    public void setCareObjectId(String careObjectId) {
        this.careObjectId = careObjectId;
    }
}
