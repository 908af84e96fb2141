package com.valrovex.intercom.manager;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;

/**
 * Hands each intercom event to every event-handling manager set on the intercom. Managers not set
 * are skipped.
 */
public class BaseEventManager implements IEventHandler {

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        IEventHandler[] handlers = {
                intercom.getStateManager(),
                intercom.getTalkManager(),
                intercom.getInfoManager(),
                intercom.getBroadcastManager(),
                intercom.getSipManager(),
                intercom.getMultiTalkManager(),
                intercom.getGatewayTalkManager()
        };
        for (IEventHandler handler : handlers) {
            if (handler != null) {
                handler.onEvent(intercom, event);
            }
        }
    }
}
