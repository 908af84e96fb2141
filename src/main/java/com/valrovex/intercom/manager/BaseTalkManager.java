/*
 * Turns each intercom Event into updates on the matching BaseDevice, the device manager's lists
 * and the report manager, then into UI callbacks. onEvent copies the event into fields and decodes
 * the display number into master, slave and child numbers. It then looks up the device and runs a
 * fixed chain of handle* steps, all of which read those shared fields. The order of the chain
 * matters: talk state, the call-out list and the cancel flag are set before handleUIChange reads
 * them. The many empty or constant-returning methods are hooks that subclasses override to react
 * to calls, alarms, agent requests and ATM selection.
 */
package com.valrovex.intercom.manager;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.util.Log;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.Info;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.Media;
import com.valrovex.intercom.R;
import com.valrovex.intercom.RemoteProperty;
import com.valrovex.intercom.Setting;
import com.valrovex.intercom.Talk;

import java.util.List;

public abstract class BaseTalkManager implements IEventHandler {
    protected final static String TAG = "BaseTalkManager";
    /**
     * Set on every onEvent; the managers are fetched from it for each event, so any later use sees
     * those of the last event processed.
     */
    protected ValrovexIntercom mIntercom;
    /**
     * Fetched after the device lookup and may be null; every use in this class checks for null
     * first.
     */
    protected BaseReportManager mReportManager;
    protected BaseDeviceManager mDeviceManager;
    //消息类型
    protected int mEventID;
    /**
     * Raw display number from param1; it is split into the three numbers below and also passed
     * unchanged to the native report, agent and check-in calls.
     */
    protected int mDisplayNum;
    protected int mAreaID;
    protected int mDevRegType;
    //从displayNum获得主机号
    protected int mMasterNum;
    //从displayNum获得机号
    protected int mSlaveNum;
    //从displayNum获得分机号
    protected int mChildNum;

    /**
     * Device the current event refers to, or null when master and slave are both 0 or the lookup
     * fails; many handlers return early on null.
     */
    protected BaseDevice mDevice;
    /**
     * Holds the same param1 value as mDisplayNum, kept as an Object; mParam2 carries the per-event
     * payload, read as an Integer, a comma list or a number string depending on the event ID.
     */
    protected Object mParam1;
    protected Object mParam2;
    /**
     * Raw event bytes; only passed to getPropertyCallId, whose default does not read them.
     */
    protected byte[] mParam3;

    /**
     * Device talk state from before handleTalkState changed it; reset to 0 for each event and read
     * later by handleUIChange for events 7 and 8.
     */
    protected int mOldTalkState;
    /**
     * Event ID that connected the current call; it is kept across events and given to
     * onCallDisconnect when that call ends.
     */
    protected int mCallConnectEvent;
    /**
     * Set by handleCallOutDeviceList when a listed call-out device ends, which makes
     * handleCallDisconnect report event 2; cleared at the start of each event.
     */
    protected boolean mCallOutCancel;

    /**
     * For events 65 to 68 the decoded child number is the ATM terminal number, so it moves into
     * mATMNum and mChildNum becomes 0 before the device lookup. For example, master 2, slave 1,
     * child 3 on event 65 looks up device 2/1/0 and sets mATMNum to 3.
     */
    protected void handleATMNum() {
        //更新ATM终端的机号
        switch (mEventID) {
        case 65:
        case 66:
        case 67:
        case 68:
            mATMNum = mChildNum;
            mChildNum = 0;
            break;
        default:
            break;
        }
    }

    @Override
    public void onEvent(ValrovexIntercom intercom, Event screenEvent) {
        // Everything is copied first because the handle* methods take no arguments and read these
        // fields.
        mEventID = screenEvent.id;
        mDisplayNum = screenEvent.param1;
        mAreaID = screenEvent.areaID;
        mDevRegType = screenEvent.devRegType;
        mParam1 = screenEvent.param1;
        mParam2 = screenEvent.param2;
        mParam3 = screenEvent.param3;
        // Result order is master, slave, child.
        int[] displayNums = Info.nativeDecodeDisplayNum(mDisplayNum);
        mMasterNum = displayNums[0];
        mSlaveNum = displayNums[1];
        mChildNum = displayNums[2];
        // Per-event flags are reset here so values from a previous event do not carry into this
        // one.
        mCallOutCancel = false;
        mOldTalkState = 0;
        handleATMNum();

        mIntercom = intercom;
        mDeviceManager = intercom.getDeviceManager();
        if (mDeviceManager == null) {
            Log.e(TAG, "onEvent: " + mEventID + " mDeviceManager is null !!!");
            return;
        }
        // When a subclass refuses the event, the device manager still gets it as an offline-device
        // case, and the chain stops before any device lookup.
        if (!isHandleMessage(mEventID, mMasterNum, mDevRegType,mSlaveNum)) {
            mDeviceManager.handTenThousandOffLineDevice(mEventID,mAreaID, mMasterNum,mSlaveNum,mChildNum,mDevRegType);
            Log.i(TAG, "onEvent: " + mEventID + " this device is not handle this message");
            return;
        }
        // No lookup is done in this case; a failed lookup also leaves null and is only logged.
        if (mMasterNum == 0 && mSlaveNum == 0) {
            mDevice = null;
        } else {
            mDevice = mDeviceManager.getDevice(mAreaID, mMasterNum, mSlaveNum, mChildNum, mDevRegType, mEventID,isContainDesc(mEventID));
            if (mDevice == null) {
                Log.e(TAG, "onEvent: " + mEventID + " not found Device !!!  mDisplayNum: " + screenEvent.param1);
            }
        }

        // Handler order matters. handleATMConnectState reads mATMNum from handleATMNum.
        // handleCallOutDeviceList sets mCallOutCancel and empties the list before handleReport and
        // handleUIChange read them. handleTalkState sets mOldTalkState and the new state before
        // handleUIChange checks them.
        mReportManager = intercom.getReportManager();
        handleATMConnectState();
        handleCallOutDeviceList();
        handleDoorLampState();
        handleTalkState();
        handleNetState();
        handleDeviceFaultState();
        handleDoorState();
        handleSlaveDoorState();
        handleReport();
        handleLedReport();
        handleUIChange();
        handleExtnCheckIn();
        handleExtnCodeRequest();
        handleGeneralUdpMessage();
        handleDoorLight(mEventID, mParam2);
        handleDeviceCurrentStateInfo(screenEvent);
        handMasterNetState();
    }

    /**
     * Event 307 gives the whole Event object to the device manager; this is the only handler that
     * takes more than the copied fields.
     */
    private void handleDeviceCurrentStateInfo(Event screenEvent) {
        if (mEventID == 307) {
            mDeviceManager.updateDeviceCurrentStateInfo(screenEvent);
        }
    }

    /**
     * Event 185 forwards both raw params to the device manager and runs even when mDevice is null.
     */
    protected void handleSlaveDoorState() {
        switch (mEventID) {
            case 185: {
                mDeviceManager.onSlaveOpenDoor(mDevice, mParam1, mParam2);
                break;
            }
        }
    }

    /**
     * Plays the door sensor sound only for state 1. A new MediaPlayer is created for each call and
     * released in its own completion listener, so overlapping events each get a separate player.
     */
    protected void handleDoorSensorMusic(int sensorState) {
        if (sensorState == 1) {
            MediaPlayer mediaPlayer = MediaPlayer.create(mIntercom.getContext(), R.raw.doorsensor);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        }
    }

    /**
     * Keeps the device's list of connected ATM terminal numbers. Events 10, 11, 12, 103, 109 and
     * 268 take it from a comma list in param2, where "4,7" gives ["4","7"]. Events 65 and 66 set
     * it to the single mATMNum, and 67 and 68 clear it.
     */
    protected void handleATMConnectState() {
        //更新设备的连接机号，可能存在mDevice为null
        if (mDevice == null) {
            return;
        }
        switch (mEventID) {
            case 10:
            case 11:
            case 12:
            case 103:
            case 109:
            case 268: {
                // A missing or empty param2 leaves the existing list as it was.
                if (mParam2 != null) {
                    String param2 = mParam2.toString();
                    if (param2 != null && !param2.isEmpty()) {
                        String[] atmList = mParam2.toString().split(",");
                        mDevice.setATMNumList(atmList);
                    }
                }
                break;
            }
            case 65:
            case 66: {
                mDevice.setATMNumList(new String[]{String.valueOf(mATMNum)});
                break;
            }
            case 67:
            case 68: {
                mDevice.setATMNumList(null);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Maintains the device manager's shared call-out list, which is changed in place here.
     */
    protected void handleCallOutDeviceList() {
        if (mDevice == null) {
            return;
        }
        List<BaseDevice> callOutDevices = mDeviceManager.getCallOutDevices();
        switch (mEventID) {
            // Events 2 and 63 add the device once; the contains check skips duplicates.
            case 2:
            case 63: {
                if (!callOutDevices.contains(mDevice)) {
                    callOutDevices.add(mDevice);
                }
                break;
            }
            case 4:
            case 5:
            case 110: {
                // When a listed device ends, the whole call-out group ends. The ending device is
                // removed first and its own state is left to handleTalkState. The others with a
                // nonzero talk state are reset to 0 and pushed to the manager, and then the list
                // is emptied.
                if (callOutDevices.contains(mDevice)) {
                    mCallOutCancel = true;
                    callOutDevices.remove(mDevice);
                    for (BaseDevice device : callOutDevices) {
                        if (device.getTalkState() != 0) {
                            device.setTalkState(0);
                            mDeviceManager.updateDeviceTalkState(device);
                        }
                    }
                    callOutDevices.clear();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Maps the event ID to a new talk state, starting from the current state so that unlisted
     * events keep it. The manager is told only when the result differs from the old state.
     */
    protected void handleTalkState() {
        if (mDevice == null) {
            Log.i(TAG, "handleTalkState: mDevice is null");
            return;
        }
        int talkState = mDevice.getTalkState();
        mOldTalkState = talkState;
        switch (mEventID) {
        case 1:
            talkState = 4;
            break;
        case 3:
        case 65:
        case 321:
            talkState = 2;
            break;
        case 4:
        case 66:
        case 171:
            talkState = 1;
            break;
        case 5: {
            // A tab, CR or LF each become a comma, and a run of three commas becomes one. So A,
            // tab, B, tab, 10 splits to A, B, 10, and the third field "10" gives 27; any other
            // third field gives 0.
            String[] result = mParam2.toString().replaceAll("\r|\n|\t", ",").replaceAll(",,,", ",").split(",");
            if (result[2].equals("10")) {
                talkState = 27;
            } else {
                talkState = 0;
            }
            break;
        }
        case 6:
        case 7:
        case 8:
        case 9:
        case 13:
        case 31:
        case 32:
        case 67:
        case 68:
        case 172:
            talkState = 0;
            break;
        case 10:
            talkState = 3;
            break;
        case 11:
            talkState = 5;
            break;
        case 12:
            talkState = 6;
            break;
        case 30:
            talkState = 12;
            break;
        case 71:
            talkState = 7;
            break;
        case 72:
            talkState = 8;
            break;
        case 73:
            talkState = 9;
            break;
        case 74:
            talkState = 10;
            break;
        case 75:
            talkState = 11;
            break;
        case 83:
            talkState = 40;
            break;
        case 84:
            talkState = 41;
            break;
        case 85:
            talkState = 28;
            break;
        case 86:
            talkState = 29;
            break;
        case 91:
            talkState = 22;
            break;
        case 103:
            talkState = 25;
            break;
        case 107:
            // The state moves to 23, and other devices are updated, only when the old state is
            // none of 1, 2, 12, 22 or 60, so those states are not overwritten by this event.
            mDevice.setSlaveUseState(1);
            if (mOldTalkState != 1 && mOldTalkState != 2
                    && mOldTalkState != 12 && mOldTalkState != 22
                    && mOldTalkState != 60) {
                updateSlaveTalkOtherState(mDevice, true);
                talkState = 23;
            }
            break;
        case 108:
            // The slave is freed first. From state 23 the add made by event 107 is undone; from
            // other unprotected states the other-list is refreshed. In both cases the state then
            // goes to 0.
            handleSlaveOccupied(false);
            mDevice.setSlaveUseState(0);
            if (mOldTalkState != 1 && mOldTalkState != 2
                    && mOldTalkState != 12 && mOldTalkState != 22
                    && mOldTalkState != 60) {
                if (mOldTalkState == 23) {
                    updateSlaveTalkOtherState(mDevice, false);
                } else {
                    updateSlaveTalkOtherList(mDevice);
                }
                talkState = 0;
            }
            break;
            case 109:
                try {
                    // param2 is an input number, and the alarm text is the setting string at that
                    // number plus 36; input 2 reads index 38. A parse or native failure only
                    // prints the trace, and the state still becomes 24.
                    int alarmInputAddr = Integer.parseInt(mParam2.toString());
                    String alarmContent = Setting.nativeGetString(alarmInputAddr + 36);
                    mDeviceManager.setAlarmContent(alarmContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDevice.setANKSlave(true);
                talkState = 24;
                break;
            case 110:
                mDevice.setANKSlave(false);
                talkState = 0;
                break;
            case 153:
                // Events 153, 174 and 306 map param2 values 0 and 1 to two states; any other value
                // keeps the current state.
                if (mParam2 != null) {
                    int state = (int) mParam2;
                    switch (state) {
                        case 0:
                            talkState = 31;
                            break;
                        case 1:
                            talkState = 30;
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 174:
                if (mParam2 != null) {
                    int state = (int) mParam2;
                    switch (state) {
                        case 0:
                            talkState = 27;
                            break;
                        case 1:
                            talkState = 26;
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 175:
                talkState = 26;
                break;
            case 236:
                talkState = 34;
                break;
            case 237:
                talkState = 35;
                break;
            case 238:
            case 240:
                talkState = 32;
                break;
            case 239:
            case 241:
                talkState = 33;
                break;
            case 242:
                talkState = 36;
                break;
            case 243:
                talkState = 37;
                break;
            case 261:
                // Events 261 and 262 leave the whole method when param2 is null or the extension
                // alarm is already 1 (for 261) or 0 (for 262). Otherwise the hook runs, and the
                // state it leaves on the device becomes the result, so a hook that calls
                // setTalkState has its change reported below.
                if(mParam2 == null || mDevice.getExtnAlarm(Integer.parseInt(mParam2.toString())) == 1) {
                    return;
                }
                handleExtnAlarm(mEventID,mParam2);
                talkState = mDevice.getTalkState();
                break;
            case 262:
                if(mParam2 == null || mDevice.getExtnAlarm(Integer.parseInt(mParam2.toString())) == 0) {
                    return;
                }
                handleExtnAlarm(mEventID,mParam2);
                talkState = mDevice.getTalkState();
                break;
            case 263:
                talkState = 44;
                break;
            case 264:
                talkState = 45;
                break;
            case 268:
                talkState = 46;
                break;
            case 280:
                // Conference create and remove do not change talkState here; any state change is
                // up to the override.
                updateThreeConferenceState(true, mDevice);
                break;
            case 281:
                updateThreeConferenceState(false, mDevice);
                break;
            case 283:
                talkState = 47;
                try {
                    // Custom action text comes from native for this display number; a failure is
                    // printed and the state stays 47.
                    String alarmContent = Info.nativeGetSlaveCustomReportAction(mDisplayNum, mAreaID, mDevRegType);
                    mDeviceManager.setAlarmContent(alarmContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 291:
                if (mDevice != null && mParam2 != null) {
                    int dir = (int) mParam2;
                    handleThreeConferenceEarly(mDevice, dir);
                }
                break;
            case 306:
                if (mParam2 != null) {
                    int state = (int) mParam2;
                    switch (state) {
                        case 0:
                            talkState = 49;
                            break;
                        case 1:
                            talkState = 48;
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 311:
                talkState = 60;
                break;
            default:
                break;
        }
        // Only a real change is applied: the new state is set, and then handleIncomingDevice and
        // updateDeviceTalkState see it, in that order.
        if (talkState != mOldTalkState) {
            mDevice.setTalkState(talkState);
            mDeviceManager.handleIncomingDevice(mDevice);
            mDeviceManager.updateDeviceTalkState(mDevice);
        }
    }

    /**
     * Thin forwarders to the public hooks, so a subclass can override either level.
     */
    protected void handleCallIncoming(BaseDevice device, int eventID) {
        onCallIncoming(device, eventID);
    }

    /**
     * For this event param2 must hold an Integer result.
     */
    protected void handleCallRingback(BaseDevice device) {
        onCallRingback(device, (int) mParam2);
    }

    /**
     * Records the talking device, and the connecting event for the later disconnect. For event 3
     * the report manager is marked talking only when the display number is not a multiple of 1000,
     * so 3000 skips it and 3001 does not; every other event marks it.
     */
    protected void handleCallConnect(BaseDevice device, RemoteProperty property, int event, int callID) {
        mDeviceManager.setTalkingDevice(device);
        mCallConnectEvent = event;
        if (mEventID == 3) {
            if (device.getDisplayNum() % 1000 != 0) {
                if(mReportManager != null) {
                    mReportManager.setTalking(true);
                }
            }
        }else {
            if(mReportManager != null) {
                mReportManager.setTalking(true);
            }
        }

        onCallConnect(device, property, event, callID);

        // Remote video starts only after the onCallConnect hook, and only when the remote has a
        // camera that is not under local control.
        if (property.hasCamera && property.autoOpenCamera) {
            try {
                Media.nativeNotifyRmtVideoStart(callID);
            } catch (Exception e) {
                Log.e(TAG, "handleUIChange: ", e);
            }
        }
    }

    /**
     * The call ID comes from param2 as an Integer, or 0 when param2 is absent; neither argument is
     * read by this default.
     */
    protected int getPropertyCallId(int eventID, byte[] param) {
        int callId = 0;
        if (mParam2 != null) {
            callId = (int) mParam2;
        }
        return callId;
    }

    /**
     * Picks one of three endings. A cancelled call-out reports event 2. A device other than the
     * talking one is treated as an incoming call cancelled before answer. Only the talking device
     * clears the talking state and reports the event saved at connect.
     */
    protected void handleCallDisconnect(BaseDevice device) {
        if (device == null) {
            return;
        }
        if (mCallOutCancel) {
            onCallDisconnect(device, 2);
            return;
        }
        if (!device.equals(mDeviceManager.getTalkingDevice())) {
            onCallInCancel(device);
            return;
        }
        mDeviceManager.setTalkingDevice(null);
        if(mReportManager != null) {
            mReportManager.setTalking(false);
        }
        onCallDisconnect(device, mCallConnectEvent);
    }

    /**
     * Events 34 and 35 set door 1, and 36 and 37 set door 2, to state 1 or 0 respectively. Any
     * other event leaves a sentinel and returns. The sound and the manager update happen only on a
     * real change, so a second event 34 in a row does nothing.
     */
    protected void handleDoorState() {
        if (mDevice == null) {
            return;
        }
        int doorIndex = 0;
        int doorState = -1;
        switch (mEventID) {
            case 34:
            case 35:
                doorIndex = 1;
                break;
            case 36:
            case 37:
                doorIndex = 2;
                break;
        }
        switch (mEventID) {
            case 34:
            case 36:
                doorState = 1;
                break;
            case 35:
            case 37:
                doorState = 0;
                break;
        }
        if (doorIndex == 0 || doorState == -1) {
            return;
        }
        if (doorState == mDevice.getDoorState(doorIndex)) {
            return;
        }
        mDevice.setDoorState(doorIndex, doorState);
        handleDoorSensorMusic(doorState);
        mDeviceManager.updateDoorSensorState(mDevice, doorIndex);
    }

    /**
     * Event 305 stores the Integer fault state from param2 and updates the manager only when it
     * differs from the stored state.
     */
    protected void handleDeviceFaultState() {
        if (mDevice == null) {
            return;
        }
        switch (mEventID) {
            case 305:
                if (mParam2 != null) {
                    if (mParam2 == null) {
                        Log.e(TAG, "handleDeviceFaultState: param2 is null");
                        return;
                    }
                    int deviceFaultState = mDevice.getDeviceFaultState();
                    int newFaultState = (int) mParam2;
                    if (deviceFaultState == newFaultState) {
                        return;
                    }
                    mDevice.setDeviceFaultState(newFaultState);
                    mDeviceManager.updateDeviceFaultState(mDevice);
                }
                break;
        }
    }

    /**
     * Event 76 sets net state 1 and event 92 sets -1. Event 77 sets 0 only from state 1, so a
     * device at -1 stays there. Other events return without touching anything.
     */
    protected void handleNetState() {
        if (mDevice == null) {
            return;
        }
        int netState = mDevice.getNetState();
        switch (mEventID) {
            case 76: {
                netState = 1;
                break;
            }
            case 77: {
                if (netState == 1) {
                    netState = 0;
                } else {
                    return;
                }
                break;
            }
            case 92: {
                netState = -1;
                break;
            }
            default: {
                return;
            }
        }
        if (netState == mDevice.getNetState()) {
            return;
        }
        mDevice.setNetState(netState);
        mDeviceManager.updateDeviceNetState(mDevice);
        mDeviceManager.handleOfflineSlave(mDevice);
        // Only state -1 with slave-offline reporting enabled adds a type 2 report. Every other
        // change removes the device's type 2 report; for example, event 76 after event 92 clears
        // it.
        if (mReportManager == null) {
            return;
        }
        Resources resources = mIntercom.getContext().getResources();
        int reportType = 0;
        int stringID = R.string.report_action_slave_offline;
        if (netState == -1 && Setting.isReportSlaveOfflineEnable()) {
            reportType = 2;
        }
        if (reportType == 0) {
            mReportManager.removeDeviceReport(mDevice, 2);
            return;
        }
        mReportManager.addDeviceReport(resources, mDevice, stringID, null, mEventID, reportType);
    }

    /**
     * Adds or removes report entries for each event. The custom action is read from native first
     * for every event and is replaced for event 109. reportType 0 adds nothing at the end; 1 is
     * used for incoming calls and 3 for alarms.
     */
    protected void handleReport() {
        if (mDevice == null || mReportManager == null) {
            return;
        }
        String cusAction = Info.nativeGetSlaveCustomReportAction(mDisplayNum, mAreaID, mDevRegType);
        Resources resources = mIntercom.getContext().getResources();
        int reportType = 0;
        int stringID = Resources.ID_NULL;
        switch (mEventID) {
        case 10:
        case 268: {
            if (needCallInReport(mDevice)) {
                reportType = 1;
                stringID = R.string.report_action_call_in;
            }
            break;
        }
        // Connecting and call-ending events drop the device's reports. They also drop the type 4
        // report once the call-out list is empty (handleCallOutDeviceList has already run) or when
        // this unit is a slave.
        case 3:
        case 4:
        case 5:
        case 7:
        case 8:
        case 9:
        case 13:
        case 65:
        case 66:
        case 67:
        case 68:
        case 110:
        case 171:
        case 172:
        case 321: {
            reportType = 0;
            mReportManager.removeDeviceReport(mDevice);
            List<BaseDevice> devices = mDeviceManager.getCallOutDevices();
            if (devices.isEmpty() || Setting.isSlave()) {
                mReportManager.removeDeviceReport(4);
            }
            break;
        }
        case 71: {
            reportType = 3;
            stringID = R.string.report_action_prisoner_escape;
            break;
        }
        case 72: {
            reportType = 3;
            stringID = R.string.report_action_prisoner_outbreak;
            break;
        }
        case 73: {
            reportType = 3;
            stringID = R.string.report_action_prisoner_fights;
            break;
        }
        case 74: {
            reportType = 3;
            stringID = R.string.report_action_intrusion_attack;
            break;
        }
        case 75: {
            reportType = 3;
            stringID = R.string.report_action_natural_disaster;
            break;
        }
        case 11:
        case 283:
        case 311: {
            reportType = 3;
            stringID = R.string.report_action_alarm;
            break;
        }
        case 12: {
            reportType = 3;
            stringID = R.string.report_action_noise_alarm;
            break;
        }
        case 103: {
            reportType = 3;
            stringID = R.string.report_action_remove_alarm;
            break;
        }
        case 306: {
            reportType = 3;
            stringID = R.string.report_action_slave_null;
            break;
        }
        case 174: {
            if (mParam2 != null) {
                int state = (int) mParam2;
                switch (state) {
                    case 0:
                        reportType = 0;
                        mReportManager.removeDeviceReport(mDevice);
                        break;
                    case 1:
                        reportType = 3;
                        stringID = R.string.report_toilet_alarm;
                        break;
                    default:
                        break;
                }
            }
            break;
        }
        // Event 2 adds a call-out report, gated by isRingEnable on the Integer ring type in
        // param2, and no device report.
        case 2: {
            stringID = R.string.report_action_ring_back;
            int state = (int) mParam2;
            if (isRingEnable(state)) {
                mReportManager.addCallOutReport(resources, stringID, state);
            }
            reportType = 0;
            break;
        }
        case 109: {
            try {
                // param2 is parsed as a number, and the custom action becomes the setting string
                // at that number plus 36; on failure the native action is kept.
                int num = Integer.parseInt(mParam2.toString());
                String action = Setting.nativeGetString(num + 36);
                cusAction = action;
            } catch (Exception e) {
                e.printStackTrace();
            }
            reportType = 3;
            stringID = R.string.report_action_slave_null;
            break;
        }
        default:
            break;
        }
        if (reportType == 0) {
            return;
        }
        mReportManager.addDeviceReport(resources, mDevice, stringID, cusAction, mEventID, reportType);
    }

    /**
     * Runs the UI hooks for each event. While the device is in talk state 60, every event except
     * 311 is dropped. Because handleTalkState has already run, event 311 sets that state itself
     * and still gets through.
     */
    protected void handleUIChange() {
        if (mDevice != null && mDevice.getTalkState() == 60) {
            if (mEventID != 311) {
                Log.i(TAG, "handleUIChange: talkState is alarmConfirm and return");
                return;
            }
        }
        switch (mEventID) {
        case 1: {
            onCallProcessing(mDevice, (int) mParam2);
            break;
        }
        case 2: {
            handleCallRingback(mDevice);
            break;
        }
        case 3:
        case 4:
        case 30:
        case 65:
        case 66:
        case 171:
        case 321:
            if (mDevice != null) {
                // Connect events fill a RemoteProperty from native and then override its fields
                // for the call ID. autoOpenCamera is true when the remote camera is not
                // controllable, and cameraNum is forced to 0 when there is no camera. A failure
                // reading the video type is only logged.
                final RemoteProperty property = new RemoteProperty();
                int callID = getPropertyCallId(mEventID, mParam3);
                RemoteProperty.nativeGetRemoteProperty(property);
                property.hasDisplay = Info.nativeIsRemoteShowVideo(callID);
                property.hasCamera = Info.nativeIsRemoteSupportVideo(callID);
                property.autoOpenCamera = !Info.nativeIsRemoteCameraControllable(callID);
                property.ipCameraParam = Info.nativeGetRemoteIPCAddrInfo(callID);
                try{
                    property.rmtVideoType = Info.nativeGetRmtVideoType(callID);
                }catch (Exception e){
                    Log.i(TAG,"exception msg: "+e.getMessage());
                }
                if (!property.hasCamera) {
                    property.cameraNum = 0;
                }
                handleCallConnect(mDevice, property, mEventID, callID);
            }
            break;
        case 5:
        case 31:
        case 67:
        case 110:
        case 172: {
            handleCallDisconnect(mDevice);
            break;
        }
        case 6:
        case 9: {
            onCallFailed(mDevice, mEventID);
            break;
        }
        case 7:
        case 8: {
            // Events 7 and 8 report a disconnect followed by an answer failure when the device was
            // in state 3 before this event; otherwise they report a call failure.
            if (mOldTalkState == 3) {
                onCallDisconnect(mDevice, mEventID);
                onAnswerFailed(mDevice, mEventID);
            } else {
                onCallFailed(mDevice, mEventID);
            }
            break;
        }
        case 10:
        case 11:
        case 12:
        case 71:
        case 72:
        case 73:
        case 74:
        case 75:
        case 103:
        case 109:
        case 268:
        case 283:
        case 306:
        case 311: {
            handleCallIncoming(mDevice,mEventID);
            break;
        }
        case 29: {
            onCycleListenFailed(null);
            break;
        }
        case 32: {
            onCycleListenFailed(mDevice);
            break;
        }
        case 33: {
            onCycleListenFinish();
            break;
        }
        case 38: {
            // The subclass decides acceptance. The answer goes to native first, and on accept the
            // device manager gets the master number and its maximum slave count. Any failure is
            // only logged.
            try {
                boolean isAccept = isResponseAgent();
                Talk.nativeAgentResponse(mDisplayNum, isAccept);
                //这里是代答接口
                if (isAccept) {//同意
                    int maxSlaveCount = Info.nativeGetMaxSlaveCount(mDisplayNum, mAreaID, mDevRegType);
                    mDeviceManager.onAgentResponseSucceed(mMasterNum, maxSlaveCount);
                }
            } catch (Exception e) {
                Log.e(TAG, "onEvent: LB_UA2UI_AGENT_REQUEST", e);
            }
            break;
        }
        case 39:
        case 40:
            mDeviceManager.onAgentResponseQuit(mMasterNum);
            break;
        case 41:
            onAgentRequestSucceed();
            break;
        case 42:
            onAgentRequestRejected(mEventID);
            break;
        case 43:
            onAgentRequestTimeout(mEventID);
            break;
        case 44:
            onAgentRequestFailed(mEventID);
            break;
        case 45:
            onAgentRequestQuit();
            break;
        case 49:
            // Lock events pass lock 1 or 2, and failure codes -1 or -2, to the device manager.
            mDeviceManager.onOpenLockFailed(mDevice, 1, -1);
            break;
        case 50:
            mDeviceManager.onOpenLockSucceed(mDevice, 1);
            break;
        case 51:
            mDeviceManager.onOpenLockFailed(mDevice, 1, -2);
            break;
        case 52:
            mDeviceManager.onOpenLockFailed(mDevice, 2, -1);
            break;
        case 53:
            mDeviceManager.onOpenLockSucceed(mDevice, 2);
            break;
        case 54:
            mDeviceManager.onOpenLockFailed(mDevice, 2, -2);
            break;
        case 55:
            mDeviceManager.onAddressInfoUpdated();
            break;
        case 63:
        case 64: {
            // Here param2 holds a comma list of terminal numbers.
            onSelectATMTerminal(mParam2.toString().split(","), mDevice);
            break;
        }
        case 68:
            onSelectATMTerminalFailed();
            break;
        case 69: {
            String masterMsg = mParam2.toString();
            onMasterIncoming(masterMsg);
            break;
        }
        case 105:
            onShowDTMFKeyboard();
            break;
        case 137:
            handleDoorSensorAlarm();
            break;
        case 186:
            mDeviceManager.onSlaveOpenLock(mDevice,mParam1, mParam2);
            break;
        case 187: {
            onGroupingTalkStart();
            break;
        }
        case 188: {
            onGroupingTalkStop();
            break;
        }
        case 195:
            mDeviceManager.onSlaveLockInfo(mDevice, mParam1.toString());
            break;
        case 238:
        case 239:
        case 240:
        case 241://从设备 触发联动事件
            // Events 238 to 241 run the care handler and then continue into the extension handling
            // below.
            if (mDevice != null) {
                mDeviceManager.handleCareEvent(mDisplayNum, mDevRegType, mDevice.getDeviceType(), mAreaID, mEventID, mDevice);
            }
            // 联动事件之后同样按拓展事件处理
        case 83:
        case 84:
        case 85:
        case 86:
        case 152:
        case 153:
        case 174:
        case 175:
        case 236:
        case 237:
        case 261:
        case 262:
        case 263:
        case 264: {
            BaseDevice extnDevice = mDevice;
            if(extnDevice != null){
                // The extension number is the child number, or the slave number when the child is
                // 0: slave 5 with child 0 gives 5, and slave 5 with child 2 gives 2.
                mDeviceManager.handleExtnEvent(mMasterNum,mChildNum == 0 ?mSlaveNum:mChildNum,mDevRegType,extnDevice.getDeviceType(),mEventID, mParam2);
                isSupportCallInEvent(mEventID, extnDevice, mParam2);
            }
            break;
        }
        case 303: {
            if(mDeviceManager!=null){
                // Missing params are passed as empty strings.
                String triggerTime = mParam1 != null ? mParam1.toString() : "";
                String chassisState = mParam2 != null ? mParam2.toString() : "";
                mDeviceManager.handleDeviceExState(mEventID, triggerTime, chassisState);
            }
            break;
        }
        case 318:
            onAnswerFailed(mDevice, mEventID);
            break;
        default:
            break;
        }
    }

    /**
     * Empty hooks from here on; subclasses override the ones they need.
     */
    protected void handleExtnAlarm(int eventID,Object params2){
    }

    /**
     * Called by handleTalkState for event 291 with the Integer from param2.
     */
    protected void handleThreeConferenceEarly(BaseDevice device, int type) {
    }

    protected void handleDoorLight(int eventType, Object param) {

    }

    protected void handleDoorLampState() {
    }

    protected void handleLedReport() {
    }

    /**
     * Event 224 forwards the raw area, display number and registration type to the check-in hook.
     */
    protected void handleExtnCheckIn() {
        if (mEventID == 224) {
            handSlaveCheckIn(mAreaID, mDisplayNum, mDevRegType);
        }
    }

    protected void updateThreeConferenceState(boolean isCreate, BaseDevice baseDevice) {
    }

    protected void handleExtnCodeRequest() {
    }

    protected void handSlaveInfo() {
    }

    protected void handSlaveCheckIn(int areaID, int displayNum, int devRegType) {
    }

    /**
     * Event 196 hands a non-null param2 to the outgoing hook.
     */
    protected void handleGeneralUdpMessage() {
        if (mEventID == 196) {
            if (mParam2 != null) {
                handOutGeneralUdpMessage(mParam2);
            }
        }
    }

    protected void handOutGeneralUdpMessage(Object message) {
    }

    /**
     * Event 309 sets the device net state from param2: 0 gives -1, 1 gives 1, and anything else
     * keeps the current state. equals against a boxed int matches only Integer payloads. The
     * manager is told only on a change, with offline handling first.
     */
    protected void handMasterNetState() {
        if (mDevice == null) {
            return;
        }
        if (mEventID == 309) {
            int netType = mDevice.getNetState();
            if (mParam2.equals(0)) {
                netType = -1;
            } else if (mParam2.equals(1)) {
                netType = 1;
            }
            if (netType == mDevice.getNetState()) {
                return;
            }
            mDevice.setNetState(netType);
            mDeviceManager.handleOfflineSlave(mDevice);
            mDeviceManager.updateDeviceMasterNetState(mDevice);
        }
    }

    /**
     * Terminal number set by handleATMNum for events 65 to 68 and kept until the next such event;
     * read by handleATMConnectState.
     */
    protected int mATMNum;

    public void handleDoorSensorAlarm() {
    }

    /**
     * 是否响铃
     *
     * @param ringType
     * @return 是否响铃
     */
    public boolean isRingEnable(int ringType) {
        // Ring type 1 follows the call ring setting and 3 the alarm ring setting; any other type
        // always rings.
        boolean isRing = true;
        switch (ringType) {
            case 1: {
                isRing = Setting.getCallRingEnable();
                break;
            }
            case 3: {
                isRing = Setting.getAlarmRingEnable();
                break;
            }
        }
        return isRing;
    }


    /**
     * Called by handleTalkState for events 107 and 108 with the event's device.
     */
    public void updateSlaveTalkOtherState(BaseDevice masterDevice, boolean isAdd) {
    }

    public void updateSlaveTalkOtherList(BaseDevice masterDevice) {
    }

    /**
     * Called for event 318, and for events 7 and 8 when the device was in state 3.
     */
    public void onAnswerFailed(BaseDevice accessDevice, int value) {
    }

    public void onAgentRequestSucceed() {
    }

    public void onAgentRequestQuit() {
    }

    public void onAgentRequestFailed(int connectState) {
    }

    public void onAgentRequestTimeout(int connectState) {
    }

    public void onAgentRequestRejected(int connectState) {
    }

    /**
     * The default accepts every agent request.
     */
    public boolean isResponseAgent() {
        return true;
    }

    public void onShowDTMFKeyboard() {
    }

    public void onMasterIncoming(String masterIntercomInfo) {
    }

    public void onSelectATMTerminalFailed() {
    }

    /**
     * 选择的ATM分机
     *
     * @param allIntercomNum ATM分机号
     * @param masterDevice 对应的ATM主机
     */
    public void onSelectATMTerminal(String[] allIntercomNum, BaseDevice masterDevice) {
    }

    public void onCallRingback(BaseDevice accessDevice, int result) {
    }

    public void onCallConnect(BaseDevice accessDevice, RemoteProperty property, int event) {
    }

    /**
     * Forwards to the three-argument form and drops the call ID, so a subclass may override either
     * form.
     */
    public void onCallConnect(BaseDevice accessDevice, RemoteProperty property, int eventID, int callID) {
        onCallConnect(accessDevice, property, eventID);
    }

    public void onCallDisconnect(BaseDevice accessDevice, int event) {
    }

    public void onCallFailed(BaseDevice accessDevice, int event) {
    }

    public void onCallInCancel(BaseDevice accessDevice) {
    }

    public void onCallIncoming(BaseDevice accessDevice, int eventID) {
    }

    public void onCallProcessing(BaseDevice accessDevice, int callId) {
    }

    public void onGroupingTalkStop() {
    }

    public void onGroupingTalkStart() {
    }

    public void onCycleListenFinish() {
    }

    public void onCycleListenFailed(BaseDevice accessDevice) {
    }

    /**
     * The default adds a call-in report for every incoming device.
     */
    protected boolean needCallInReport(BaseDevice device) {
        return true;
    }

    protected void handleSlaveOccupied(boolean isClear) {
    }

    protected void isSupportCallInEvent(int eventId, BaseDevice accessDevice, Object param) {
    }

    public boolean isReportVoice() {
        return true;
    }

    /**
     * Passed to getDevice on every lookup; the default is true.
     */
    public boolean isContainDesc(int eventId) {
        return true;
    }

    /**
     * The default handles every event; returning false sends the event to the device manager's
     * offline handling and skips the chain.
     */
    public boolean isHandleMessage(int type, int idx, int regType,int slaveIdx) {
        return true;
    }
}
