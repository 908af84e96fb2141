package com.valrovex.intercom.broadcast;

/**
 * A call broadcast (modes 1 and 3 to 7), as BroadcastFactory creates it. Start, stop and volume work as in BaseBroadcast.
 */
public class CallBroadcast extends BaseBroadcast {
    public CallBroadcast(int broadcastMode, int broadcastProp) {
        super(broadcastMode, broadcastProp);
    }
}
