package com.valrovex.business.base.bean.eventbusbean;

/**
 * Posted (sticky) after the user's own profile or photo changed, so the profile screen reloads it.
 */
public class EventBusUserInfoChanged {
}
