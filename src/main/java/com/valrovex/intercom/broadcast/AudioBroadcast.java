package com.valrovex.intercom.broadcast;

/**
 * An audio broadcast (mode 2), as BroadcastFactory creates it. Start, stop and volume work as in BaseBroadcast.
 */
public class AudioBroadcast extends BaseBroadcast {
    public AudioBroadcast(int broadcastMode, int broadcastProp) {
        super(broadcastMode, broadcastProp);
    }
}
