/*
 * Tracks the current calls in one list of CallInfo entries, matched by device display number.
 * Ringback and incoming callbacks add an entry unless that display number is already listed.
 * Cancel, failure and disconnect find the entry, remove it and notify the listeners. Each change
 * goes to an optional count listener and an optional state listener. When no state listener is
 * set, incoming calls send a notification broadcast instead. BEEP broadcasts start and stop with
 * the list size and with connection. setContext must be called before any callback that
 * broadcasts.
 */
package com.valrovex.nbterminal.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.valrovex.intercom.RemoteProperty;
import com.valrovex.intercom.manager.BaseDevice;
import com.valrovex.intercom.manager.BaseTalkManager;
import com.valrovex.nbterminal.info.CallInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TalkManager extends BaseTalkManager {

    /**
     * Created eagerly and never reassigned to null, so the static helpers below can use instance
     * directly.
     */
    private static TalkManager instance = new TalkManager();
    /**
     * Ordered by arrival. Broadcasts carry positions in this list, so each removal shifts the
     * index of every later call.
     */
    private List<CallInfo> mCallInfos = new ArrayList<>();
    private talkStateChangeListener talkStateChangeListener;
    private talkCountChangeListener talkCountChangeListener;
    /**
     * Used for every broadcast; it stays null until setContext is called.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    private TalkManager() {
    }

    public void setTalkStateChangeListener(talkStateChangeListener talkStateChangeListener) {
        this.talkStateChangeListener = talkStateChangeListener;
    }

    public void setTalkCountChangeListener(TalkManager.talkCountChangeListener talkCountChangeListener) {
        this.talkCountChangeListener = talkCountChangeListener;
    }

    public static TalkManager getInstance() {
        if (instance == null) {
            instance = new TalkManager();
            instance.mCallInfos = new ArrayList<>();
        }
        return instance;
    }

    public static void addCallInfo(CallInfo info) {
        if (instance.mCallInfos == null) instance.mCallInfos = new ArrayList<>();
        instance.mCallInfos.add(info);
    }

    /**
     * Gives -1 when the list is empty, which is why getLastCall checks haveCall first.
     */
    public static int getLastCallIndex() {
        return instance.mCallInfos.size() - 1;
    }

    public static CallInfo getLastCall() {
        if (!haveCall()) return null;
        int lastCallIndex = TalkManager.getLastCallIndex();
        Logger.e("BaseTalkManager  getLastDevice: index=" + lastCallIndex + " size=" + instance.mCallInfos.size());
        return getCall(lastCallIndex);
    }

    /**
     * Only the upper bound is guarded: a position past the end gives null, but a negative one
     * reaches List.get, which throws IndexOutOfBoundsException.
     */
    public static CallInfo getCall(int position) {
        if (position >= instance.mCallInfos.size()) {
            return null;
        }
        return instance.mCallInfos.get(position);
    }

    /**
     * Clears entries without any broadcast or listener call.
     */
    public static void clearCall() {
        instance.mCallInfos.clear();
    }

    public static boolean haveCall() {
        return !instance.mCallInfos.isEmpty();
    }

    public static int getCallSize() {
        return instance.mCallInfos.size();
    }

    @Override
    public void onSelectATMTerminalFailed() {

    }

    @Override
    public void onCallProcessing(BaseDevice device, int callID) {

    }

    @Override
    public void onCallRingback(BaseDevice device, int callID) {
        RemoteProperty property = new RemoteProperty();
        property.hasCamera = true;
        property.cameraNum = 1;
        Logger.e("BaseTalkManager  onCallRingback: " + new Date());
        // Duplicate guard: a second ringback for a display number already listed returns at once,
        // with no listener call.
        for (CallInfo info : mCallInfos) {
            if (device.getDisplayNum() == info.getDevice().getDisplayNum()) {
                return;
            }
        }
        CallInfo info = new CallInfo(device);
        // Marks the call as outgoing; unlike onCallIncoming, no beep or notification broadcast is
        // sent.
        info.setCallOut(true);
        mCallInfos.add(info);
        if (talkCountChangeListener != null) {
            talkCountChangeListener.talkCountChange(info, true);
        }
        Logger.e("BaseTalkManager  onCallRingback: " + mCallInfos.size());
        if (talkStateChangeListener == null) {
            int index = mCallInfos.indexOf(info);
            Logger.e("BaseTalkManager  index: " + index);

        } else {
            talkStateChangeListener.callInComing(info);
        }
    }


    @Override
    public void onCallIncoming(BaseDevice device, int callID) {
        Logger.e("BaseTalkManager  onCallIncoming: " + new Date());
        for (CallInfo info : mCallInfos) {
            if (device.getDisplayNum() == info.getDevice().getDisplayNum()) {
                return;
            }
        }
        CallInfo info = new CallInfo(device);
        info.setCallOut(false);
        mCallInfos.add(info);

        Logger.e("BaseTalkManager  onCallIncoming:callInfo " + info);
        // The beep starts only for the first call. For example, a second incoming call joins a
        // one-entry list without a new BEEP_START.
        if (mCallInfos.size() == 1) {
            context.sendBroadcast(new Intent("com.valrovex.valrovex_hospital.BEEP_START"));
        }
        if (talkCountChangeListener != null) {
            talkCountChangeListener.talkCountChange(info, true);
        }
        Logger.e("BaseTalkManager  onCallIncoming: " + mCallInfos.size());

        if (talkStateChangeListener == null) {
            Intent intent = new Intent("com.valrovex.valrovex_hospital.PUSH_NOTIFICATION");
            // The extra is the new entry's position, which is the last index: with two calls
            // already listed, it is 2.
            intent.putExtra("call", mCallInfos.size() - 1);
            context.sendBroadcast(intent);
            int index = mCallInfos.indexOf(info);
            Logger.e("BaseTalkManager  index: " + index);
        } else {
            talkStateChangeListener.callInComing(info);
        }

    }


    @Override
    public void onCallInCancel(BaseDevice device) {
        Logger.e("BaseTalkManager  onCallInCancel");

        CallInfo info = null;
        for (CallInfo info1 : mCallInfos) {
            if (device.getDisplayNum() == info1.getDevice().getDisplayNum()) {
                info = info1;
                break;
            }
        }

        final CallInfo finalInfo = info;
        // Removal waits 100 ms on a Handler bound to the calling thread's Looper, so this callback
        // needs a Looper thread. The entry stays listed until the delay ends.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent("com.valrovex.valrovex_hospital.CANCEL_NOTIFICATION");
            // The index is read before removal so the broadcast names the position the call held.
            // If no entry matched, indexOf gives -1 and remove changes nothing.
            intent.putExtra("call", mCallInfos.indexOf(finalInfo));
            mCallInfos.remove(finalInfo);
            context.sendBroadcast(intent);
            if (mCallInfos.isEmpty()) {
                context.sendBroadcast(new Intent("com.valrovex.valrovex_hospital.BEEP_STOP"));
            }
            if (talkCountChangeListener != null) {
                talkCountChangeListener.talkCountChange(finalInfo, false);
            }
            Logger.e("BaseTalkManager  onCallInCancel: " + mCallInfos.size());
            if (talkStateChangeListener != null) {
                talkStateChangeListener.talkCancel(finalInfo);
            }
        }, 100);

    }

    @Override
    public void onCallConnect(BaseDevice device, RemoteProperty remoteProperty, int callID) {
        Logger.e("BaseTalkManager  onCallConnect eventId:" + callID);
        // Auto-open stays true only when the remote side also has a camera.
        remoteProperty.autoOpenCamera &= remoteProperty.hasCamera;

        CallInfo info = null;
        for (CallInfo info1 : mCallInfos) {
            if (device.getDisplayNum() == info1.getDevice().getDisplayNum()) {
                info = info1;
                break;
            }
        }

        final CallInfo finalInfo = info;

        // Connecting stops the beep even if other calls are still listed. The entry itself stays
        // until disconnect or failure.
        context.sendBroadcast(new Intent("com.valrovex.valrovex_hospital.BEEP_STOP"));
        if (talkStateChangeListener != null) {
            talkStateChangeListener.talkStart(remoteProperty.hasCamera, finalInfo);
        }
    }

    @Override
    public void onCallDisconnect(BaseDevice device, int callID) {
        Logger.e("BaseTalkManager  onCallDisconnect eventId:" + callID);
        CallInfo info = null;
        for (CallInfo info1 : mCallInfos) {
            if (device.getDisplayNum() == info1.getDevice().getDisplayNum()) {
                info = info1;
                break;
            }
        }
        final CallInfo finalInfo = info;
        // Checked before removal: more than one entry means other calls remain, so the beep
        // restarts. Size 2 restarts it; size 1 does not.
        if (mCallInfos.size() > 1) {
            context.sendBroadcast(new Intent("com.valrovex.valrovex_hospital.BEEP_START"));
        }
        mCallInfos.remove(finalInfo);
        if (talkStateChangeListener != null) {
            talkStateChangeListener.talkEnd(finalInfo);
        }
        if (talkCountChangeListener != null) {
            talkCountChangeListener.talkCountChange(finalInfo, false);
        }
        Logger.e("BaseTalkManager  onCallDisconnect: " + mCallInfos.size());
    }

    @Override
    public void onCallFailed(BaseDevice device, int statusCode) {
        Logger.e("BaseTalkManager  onCallFailed eventId:" + statusCode);

        CallInfo info = null;
        for (CallInfo info1 : mCallInfos) {
            if (device.getDisplayNum() == info1.getDevice().getDisplayNum()) {
                info = info1;
                break;
            }
        }

        final CallInfo finalInfo = info;

        // The size is checked before removal, so 1 means the failing call is the only one left.
        if (mCallInfos.size() == 1) {
            context.sendBroadcast(new Intent("com.valrovex.valrovex_hospital.BEEP_STOP"));
        }
        Intent intent = new Intent("com.valrovex.valrovex_hospital.CANCEL_NOTIFICATION");
        // As in onCallInCancel, the position is captured before removal, but here the removal
        // happens at once.
        intent.putExtra("call", mCallInfos.indexOf(finalInfo));
        context.sendBroadcast(intent);
        mCallInfos.remove(finalInfo);
        if (talkStateChangeListener != null) {
            talkStateChangeListener.talkCancel(finalInfo);
        }
        if (talkCountChangeListener != null) {
            talkCountChangeListener.talkCountChange(finalInfo, false);
        }
        Logger.e("BaseTalkManager  onCallFailed: " + mCallInfos.size());

    }

    @Override
    public void onCycleListenFailed(BaseDevice device) {

    }

    @Override
    public void onMasterIncoming(String remoteUri) {

    }

    @Override
    public void onCycleListenFinish() {
    }

    @Override
    public void onAgentRequestQuit() {
    }

    @Override
    public void onAgentRequestSucceed() {
    }

    @Override
    public void onAgentRequestFailed(int inquireStatusCode) {
    }

    /**
     * callInComing fires for both outgoing ringback and incoming calls. talkStart receives whether
     * the remote side has a camera.
     */
    public interface talkStateChangeListener {

        void callInComing(CallInfo entity);

        void talkCancel(CallInfo entity);

        void talkStart(boolean isNetStream, CallInfo entity);

        void talkEnd(CallInfo entity);
    }

    /**
     * isAdd is true after an entry is added, and false after cancel, failure or disconnect removes
     * one.
     */
    public interface talkCountChangeListener {

        void talkCountChange(CallInfo entity, boolean isAdd);

    }



}
