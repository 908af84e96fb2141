/*
 * Message object holding a type code and three strings: handler name, handling time and care
 * object name.
 */
package com.valrovex.business.base.bean.eventbusbean;

import com.valrovex.appbase.tools.util.NameUtil;

public class EventBusTrackBeenClose {
    private int type;
    private String handleName;
    private String handleTime;
    private String careObjectName;

    /**
     * Argument order differs from field order: the care object name comes third and the handling
     * time fourth.
     */
    public EventBusTrackBeenClose(int type, String handleName,String careObjectName, String handleTime) {
        this.type = type;
        this.handleName = handleName;
        this.handleTime = handleTime;
        this.careObjectName = careObjectName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getCareObjectName() {
        // Returns NameUtil's abbreviated form of the stored name, not the raw value set through
        // the constructor or setter.
        return NameUtil.INSTANCE.showAbbreviationsName(careObjectName);
    }

    public void setCareObjectName(String careObjectName) {
        this.careObjectName = careObjectName;
    }
}
