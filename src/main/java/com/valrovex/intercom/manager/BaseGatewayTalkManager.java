/*
 * Turns native gateway events into device talk-state changes, register and online or offline
 * callbacks, call-stage callbacks, and report entries. onEvent copies the event into fields the
 * private handlers share, looks up the device, and then runs talk state, register, call and report
 * handling in that fixed order. Subclass call hooks therefore see the talk state and active list
 * already updated. The base getDevice returns null, so unless a subclass overrides it only the
 * register events and the device-free report steps do anything. The shared fields are overwritten
 * on every event and hold only the current event's values.
 */
package com.valrovex.intercom.manager;

import android.content.res.Resources;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.GatewayDevice;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGatewayTalkManager implements IEventHandler {
    private ValrovexIntercom mIntercom;
    protected GatewayDevice mDevice;
    protected BaseReportManager mReportManager;

    protected List<GatewayDevice> mIncomingDevices = new ArrayList<>();
    // IEventHandler callback data
    protected int mEventID;
    protected int mAreaID;
    protected int mParam1;
    protected Object mParam2;

    //==================================================================================================================
    protected abstract void updateDeviceTalkState(GatewayDevice device);

    protected abstract void onGatewayRegister(int mParam1, int eventID);

    protected abstract void onGatewayOnLine(int gwDevId);

    protected abstract void onGatewayOffLine(int gwDevId);

    protected abstract void onGatewayDeviceUpdate(int gwDevId);

    protected abstract void updateActiveDeviceList(List<GatewayDevice> devices);

    //==================================================================================================================
    @Override
    public void onEvent(ValrovexIntercom sdk, Event event) {
        mIntercom = sdk;
        mEventID = event.id;
        mAreaID = event.areaID;
        mParam1 = event.param1;
        mParam2 = event.param2;
        mReportManager = mIntercom.getReportManager();
        // param1 packs the device id and sub id in decimal. Example: 12005 gives devID 12 and
        // subID 5. The three-argument getDevice drops areaId here.
        mDevice = getDevice(mAreaID, mParam1 / 1000, mParam1 % 1000);

        handTalkState();
        handleGatewayRegister();
        handleGatewayCall();
        handGatewayReport();
    }

    /**
     * Maps each call event to a new talk-state value and acts only when the value changes.
     * Example: event 205 on a device in state 0 sets 1, updates the active list, then calls
     * updateDeviceTalkState; a second 205 while already 1 does nothing. Events outside the listed
     * ones keep the old state.
     */
    private void handTalkState() {
        if (mDevice == null) return;

        int oldTalkState = mDevice.getTalkState();
        int newTalkState = oldTalkState;
        switch (mEventID) {
            case 203:
            case 204:
                newTalkState = 4;
                break;
            case 205:
                newTalkState = 1;
                break;
            case 207:
                newTalkState = 3;
                break;
            case 208:
                newTalkState = 5;
                break;
            case 209:
                newTalkState = 25;
                break;
            case 206:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                newTalkState = 0;
                break;
            default:
        }

        if (newTalkState != oldTalkState) {
            mDevice.setTalkState(newTalkState);
            handleIncomingDevice(mDevice);
            updateDeviceTalkState(mDevice);
        }
    }

    /**
     * Uses param1 as the gateway id without splitting it, and runs even when no device was found.
     */
    private void handleGatewayRegister() {
        switch (mEventID) {
            case 202:
                onGatewayRegister(mParam1, mEventID);
                break;

            case 216:
                onGatewayOnLine(mParam1);
                break;

            case 217:
                onGatewayOffLine(mParam1);
                break;

            case 218:
                onGatewayDeviceUpdate(mParam1);
                break;
            default:
                break;
        }
    }

    /**
     * Call-stage hooks need a device, so with a null device no hook runs.
     */
    private void handleGatewayCall() {
        if (mDevice == null) return;

        switch (mEventID) {
            case 203:
                onCallProcessing(mDevice, mEventID);
                break;

            case 204:
                onCallRingBack(mDevice, mEventID);
                break;

            case 205:
                onCallConnect(mDevice, mEventID);
                break;

            case 206:
                onCallDisConnect(mDevice, mEventID);
                break;

            case 207:
            case 208:
            case 209:
                onCallIncoming(mDevice, mEventID);
                break;

            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                onCallFailed(mDevice, mEventID);
                break;

            default:
                break;
        }
    }

    protected void handGatewayReport() {
        if (mReportManager == null) {
            return;
        }
        // Needs the SDK context, which onEvent has just set from the event source.
        Resources resources = mIntercom.getContext().getResources();
        int actionResId = 0;
        int actionType = 0;

        switch (mEventID) {
            // Ring-back adds its call-out report directly, with no device needed.
            case 204:
                actionResId = R.string.report_action_ring_back;
                mReportManager.addCallOutReport(resources, actionResId, 1);
                break;

            case 207:
                actionResId = R.string.report_action_call_in;
                actionType = 1;
                break;

            case 208:
                actionResId = R.string.report_action_alarm;
                actionType = 3;
                break;

            case 209:
                actionResId = R.string.report_action_remove_alarm;
                actionType = 3;
                break;
            // Connect, disconnect and every failure event remove report types 0 and 4.
            case 205:
            case 206:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
                mReportManager.removeDeviceReport(0);
                mReportManager.removeDeviceReport(4);
                break;
            default:
        }

        // update and insert report
        if (0 != actionType && mDevice != null) {
            String contentString = String.format(resources.getString(actionResId), mDevice.getReportText(resources));
            mReportManager.addReport(contentString, actionType, 0, actionType);
        }
    }

    //==================================================================================================================
    protected GatewayDevice getDevice(int areaId, int devID, int subID) {
        return getDevice(devID, subID);
    }

    protected GatewayDevice getDevice(int devID, int subID) {
        return null;
    }

    /**
     * The eventID overloads forward to the one-argument hooks, so a subclass can override either
     * form; both are empty by default.
     */
    protected void onCallProcessing(GatewayDevice device, int eventID) {
        onCallProcessing(device);
    }

    protected void onCallRingBack(GatewayDevice device, int eventID) {
        onCallRingBack(device);
    }

    protected void onCallIncoming(GatewayDevice device, int eventID) {
        onCallIncoming(device);
    }

    protected void onCallConnect(GatewayDevice device, int eventID) {
        onCallConnect(device);
    }

    protected void onCallDisConnect(GatewayDevice device, int eventID) {
        onCallDisConnect(device);
    }

    protected void onCallFailed(GatewayDevice device, int eventID) {
        onCallFailed(device);
    }

    protected void onCallProcessing(GatewayDevice device) {
    }

    protected void onCallRingBack(GatewayDevice device) {
    }

    protected void onCallIncoming(GatewayDevice device) {
    }

    protected void onCallConnect(GatewayDevice device) {
    }

    protected void onCallDisConnect(GatewayDevice device) {
    }

    protected void onCallFailed(GatewayDevice device) {
    }

    //==================================================================================================================
    public void handleIncomingDevice(GatewayDevice incomingDevice) {
        boolean needUpdate = false;
        if (incomingDevice.isActivity()) {
            if (!mIncomingDevices.contains(incomingDevice)) {
                needUpdate = mIncomingDevices.add(incomingDevice);
            }
        } else {
            needUpdate = mIncomingDevices.remove(incomingDevice);
        }

        if (needUpdate) {
            updateActiveDeviceList(mIncomingDevices);
        }
    }
    //==================================================================================================================
}
