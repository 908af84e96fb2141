package com.valrovex.business.base.bean.eventbusbean;

/**
 * Posted (sticky) when an elder's data changed, so the screens that show elders reload them.
 * position is the index of the changed elder in the list it was edited from.
 */
public class EventBusOldManChanged {

    private int position;

    public EventBusOldManChanged(int position) {
        this.position = position;
    }
}
