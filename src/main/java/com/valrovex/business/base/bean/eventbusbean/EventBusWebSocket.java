/*
 * Message object wrapping one string of web socket content, set at construction and replaceable
 * through its setter.
 */
package com.valrovex.business.base.bean.eventbusbean;

public class EventBusWebSocket {
    private String wsContent;

    public EventBusWebSocket(String wsContent) {
        this.wsContent = wsContent;
    }

    public String getWsContent() {
        return wsContent;
    }

    public void setWsContent(String wsContent) {
        this.wsContent = wsContent;
    }
}
