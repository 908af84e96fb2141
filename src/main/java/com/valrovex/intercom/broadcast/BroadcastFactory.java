/*
 * Picks the concrete broadcast class for a mode. Modes 1 and 3 to 7 give a CallBroadcast and mode
 * 2 an AudioBroadcast. Any other mode returns null, so callers must check the result before
 * calling start.
 */
package com.valrovex.intercom.broadcast;

public class BroadcastFactory {
    public static BaseBroadcast create(int broadcastMode, int broadcastProp) {
        BaseBroadcast broadcast = null;
        switch (broadcastMode) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                broadcast = new CallBroadcast(broadcastMode, broadcastProp);
                break;
            case 2:
                broadcast = new AudioBroadcast(broadcastMode, broadcastProp);
                break;
            default:
                broadcast = null;
        }
        return broadcast;
    }
}
