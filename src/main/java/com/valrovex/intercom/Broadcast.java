package com.valrovex.intercom;

/**
 * JNI binding for intercom broadcasts. BaseBroadcast starts, stops and adjusts a broadcast by the
 * id that the start calls return; a negative id means the start failed.
 */
public class Broadcast {
    public static native int nativeStartBroadcastWithDevInfo(int broadcastMode, int broadcastProp, int vol, String devInfo,
                                                             String[] files, int startFileIndex, boolean isSpGwDevBc,
                                                             int[] gwDevArray, int gwAreaId);

    public static native int nativeStartBroadcastWithDevInfo3(int broadcastMode, int broadcastProp, int vol, String devInfo,
                                                              String[] files, int startFileIndex, boolean isSpGwDevBc,
                                                              int[] gwDevArray, int gwDevCount, int[] gwAreaIds);

    public static native void nativeStopBroadcast(int broadcastId) throws Exception;

    public static native void nativeAdjustVolume(int broadcastId, int vol);
}
