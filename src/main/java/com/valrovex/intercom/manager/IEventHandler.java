/*
 * Single callback that hands an Event and its ValrovexIntercom to a handler.
 */
package com.valrovex.intercom.manager;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;

public interface IEventHandler {

    public void onEvent(ValrovexIntercom intercom, Event event);
}
