/*
 * Holds the settings for one intercom broadcast and passes them to the native Broadcast calls that
 * start it, stop it and change its volume. The settings are mode, property, volume, files, start
 * index, and target and gateway device info. start and startWithGwDev store the id the native call
 * returns and register this object with the broadcast manager. That manager routes later native
 * events back through the on* methods to an optional listener. A broadcastId of
 * DEFAULT_BROADCAST_ID (-1) means no broadcast is held: stop resets to it, and setVol only reaches
 * native code while another id is held. The setters must run before start for their values to be
 * sent.
 */
package com.valrovex.intercom.broadcast;

import android.util.Log;

import com.valrovex.intercom.Broadcast;
import com.valrovex.intercom.ValrovexIntercom;

public abstract class BaseBroadcast {
    private final String TAG = "BaseBroadcast";

    public final static int BROAD_TYPE_NORMAL = 0;
    public final static int BROAD_TYPE_FILE = 1;
    public final static int BROAD_TYPE_CALL = 2;
    public final static int BROAD_TYPE_AUDIO = 3;

    /**
     * Starts at BROAD_STATE_NORMAL and is changed only through setBroadcastState, never by the
     * start or stop calls here.
     */
    public final static int BROAD_STATE_NORMAL = 0;
    public final static int BROAD_STATE_PAUSE = 1;
    public final static int BROAD_STATE_PLAYING = 2;


    /**
     * Sentinel for "not started or already stopped"; setVol compares against it before touching
     * native volume.
     */
    public final static int DEFAULT_BROADCAST_ID = -1;
    protected int broadcastId = DEFAULT_BROADCAST_ID;

    protected int broadcastMode;
    protected int broadcastProp;
    protected String[] files;
    /**
     * Default volume sent to the native start call unless setVol or initVol changes it first.
     */
    protected int vol = 8;
    protected int startFileIndex = 0;
    protected int broadcastState = BROAD_STATE_NORMAL;
    protected int[] destDisplayNums;
    protected String devInfo;
    protected int[] gwDevArray;
    protected int gwAreaId;
    protected boolean isSpGwDevBc;

    protected int[] gwAreaIds;

    /**
     * May stay null; every on* method checks it, so events for a broadcast without a listener are
     * simply dropped.
     */
    private BaseBroadcast.IListener callbackListener;

    public interface IListener {
        void onStart();

        void onPause();

        void onStop();

        void onFailed();

        void onProcessing();

        void onNextFile();
    }

    public BaseBroadcast(int broadcastMode, int broadcastProp) {
        this.broadcastMode = broadcastMode;
        this.broadcastProp = broadcastProp;
    }


    /**
     * Sends all stored settings to the native start and returns its id, where a negative id means
     * the start failed. Example: if native returns -1, the object is stored in the manager under
     * -1, onFailed fires at once, and broadcastId stays -1, so a later setVol only stores the
     * value.
     */
    public int start() {
        broadcastId = Broadcast.nativeStartBroadcastWithDevInfo(broadcastMode, broadcastProp, vol, devInfo, files, startFileIndex, isSpGwDevBc, gwDevArray, gwAreaId);

        // Registration happens before the failure check, so even a failed start leaves this object
        // in the manager's map under the returned id.
        ValrovexIntercom.GetInstance().getBroadcastManager().addBroadcast(broadcastId, this);
        if (broadcastId < 0) {
            onFailed();
        }
        Log.i(TAG, "start: " + broadcastId + " broadcastMode:" + broadcastMode + " broadcastProp:" + broadcastProp + " vol:" + vol + " devInfo:" + devInfo + " startFileIndex:" + startFileIndex);
        return broadcastId;
    }

    /**
     * Uses the native variant that takes the gateway array length (0 when the array is null) and
     * the gwAreaIds array instead of the single gwAreaId. Unlike start, it returns nothing and
     * fires no onFailed for a negative id.
     */
    public void startWithGwDev() {
        broadcastId = Broadcast.nativeStartBroadcastWithDevInfo3(broadcastMode, broadcastProp, vol, devInfo, files, startFileIndex, isSpGwDevBc, gwDevArray, gwDevArray != null ? gwDevArray.length : 0, gwAreaIds);
        ValrovexIntercom.GetInstance().getBroadcastManager().addBroadcast(broadcastId, this);
        Log.i(TAG, "start: " + broadcastId);
    }

    /**
     * Any exception from the native stop is caught, so broadcastId is always reset to -1
     * afterwards. The manager's map entry is removed only when the stop event arrives, not here.
     */
    public void stop() {
        Log.i(TAG, "stop: " + broadcastId);
        try {
            Broadcast.nativeStopBroadcast(broadcastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        broadcastId = DEFAULT_BROADCAST_ID;
    }

    /**
     * Called by the broadcast manager when native events for this broadcast's id arrive; forwards
     * to the listener if one is set.
     */
    public void onStart() {
        if (callbackListener != null) {
            callbackListener.onStart();
        }

    }

    public void onFailed() {
        if (callbackListener != null) {
            callbackListener.onFailed();
        }
    }

    public void onPause() {
        if (callbackListener != null) {
            callbackListener.onPause();
        }
    }


    public void onStop() {
        if (callbackListener != null) {
            callbackListener.onStop();
        }
    }

    public void onProcessing() {
        if (callbackListener != null) {
            callbackListener.onProcessing();
        }
    }

    public void onNextFile() {
        if (callbackListener != null) {
            callbackListener.onNextFile();
        }

    }

    public IListener getCallbackListener() {
        return callbackListener;
    }

    public void setCallbackListener(IListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public int getBroadcastState() {
        return broadcastState;
    }

    public void setBroadcastState(int broadcastState) {
        this.broadcastState = broadcastState;
    }

    public String[] getFiles() {
        return files;
    }

    public void setFiles(String[] files) {
        this.files = files;
    }

    public int[] getDestDisplayNums() {
        return destDisplayNums;
    }

    public void setDestDisplayNums(int[] destDisplayNums) {
        this.destDisplayNums = destDisplayNums;
    }

    public int getStartFileIndex() {
        return startFileIndex;
    }

    public void setStartFileIndex(int startFileIndex) {
        this.startFileIndex = startFileIndex;
    }

    public int getVol() {
        return vol;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(int broadcastId) {
        this.broadcastId = broadcastId;
    }

    /**
     * 设置音量；广播已开始时同时调整实际音量。
     */
    public void setVol(int vol) {
        // Always stores the value, so a later start sends it even when nothing is running now.
        this.vol = vol;
        // Only a started broadcast gets a live volume change. Example: setVol(5) before start just
        // stores 5, which start then sends. setVol(5) after start also calls nativeAdjustVolume
        // with the held id.
        if (broadcastId != DEFAULT_BROADCAST_ID) {
            Broadcast.nativeAdjustVolume(broadcastId, vol);
        }
    }

    //在start之前设置好音量
    public void initVol(int vol) {
        // Same storage as setVol but never calls native code, even if a broadcast is already
        // running.
        this.vol = vol;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(String devInfo) {
        this.devInfo = devInfo;
    }

    public int[] getGwDevArray() {
        return gwDevArray;
    }

    public void setGwDevArray(int[] gwDevArray) {
        this.gwDevArray = gwDevArray;
    }

    public int getGwAreaId() {
        return gwAreaId;
    }

    public void setGwAreaId(int gwAreaId) {
        this.gwAreaId = gwAreaId;
    }

    public boolean getIsSpGwDevBc() {
        return isSpGwDevBc;
    }

    public void setIsSpGwDevBc(boolean gwDevBc) {
        isSpGwDevBc = gwDevBc;
    }

    public int[] getGwAreaIds() {
        return gwAreaIds;
    }

    public void setGwAreaIds(int[] gwAreaIds) {
        this.gwAreaIds = gwAreaIds;
    }
}
