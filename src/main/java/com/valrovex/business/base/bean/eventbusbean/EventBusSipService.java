/*
 * Message object whose only content is a public int event type.
 */
package com.valrovex.business.base.bean.eventbusbean;

public class EventBusSipService {
    public int sipEventType;

    public EventBusSipService(int sipEventType) {
        this.sipEventType = sipEventType;
    }
}
