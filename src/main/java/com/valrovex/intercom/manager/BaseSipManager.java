/*
 * Turns raw intercom events into SIP callbacks. onEvent copies the event id and both parameters
 * into shared fields, then runs four dispatchers in a fixed order: registration, call, report,
 * online state. Each dispatcher acts only on its own event ids and reads those fields. Most hooks
 * are empty for subclasses to override, while call connect and disconnect also flip the report
 * manager's talking flag. The report step adds a text built from a string resource for incoming
 * and ringing calls, and removes it when a call connects, ends or fails.
 */
package com.valrovex.intercom.manager;

import android.content.res.Resources;
import android.text.TextUtils;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.R;
import com.valrovex.intercom.sip.SipMessage;

public class BaseSipManager implements IEventHandler {
    private static final String TAG = "BaseSipManager";
    /**
     * Overwritten by every onEvent call; all dispatchers read these fields instead of taking the
     * event as an argument, so they only ever describe the latest event.
     */
    protected int mEventID;
    protected int mParam1;
    protected Object mParam2;
    /**
     * Set on each onEvent; handSipReport reads the context from it, so report building depends on
     * onEvent having stored it first.
     */
    private ValrovexIntercom mIntercom;
    protected BaseReportManager mReportManager;

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        mIntercom = intercom;
        mEventID = event.id;
        mParam1 = event.param1;
        mParam2 = event.param2;
        // Refreshed per event and may be null, in which case the talking flag updates and the
        // whole report step are skipped.
        mReportManager = intercom.getReportManager();
        // The call dispatcher runs before the report step, so a subclass's call hook sees each
        // event before any report text is built from it.
        handleSipRegister();
        handleSipCall();
        handSipReport();
        handOnlineState();
    }

    private void handOnlineState() {
        // online state change: mParam1 is 0 for offline, 1 for online
        if (mEventID == 274) {
            // The account id travels in mParam2 and must be an Integer; any other value drops the
            // online state event.
            if (mParam2 == null || !(mParam2 instanceof Integer)) {
                return;
            }
            // Any mParam1 other than 0 or 1 fires neither hook.
            if (mParam1 == 0) {
                onSipTalkOffline((int) mParam2);
            } else if (mParam1 == 1) {
                onSipTalkOnline((int) mParam2);
            }
        }
    }

    private void handleSipRegister() {
        switch (mEventID) {
            case 150: // registered
                onRegisterSuccess(mParam1, (String) mParam2);
                break;
            case 149: // registration failed
                onRegisterFailed(mParam1, (String) mParam2);
                break;
            case 151: // unregistered
                onUnregisterSuccess(mParam1, (String) mParam2);
                break;
        }
    }
    private void handleSipCall() {
        switch (mEventID) {
            case 142: // dialing
                onCallProcessing(mParam1, (String) mParam2);
                break;
            case 143: // ringing
                onCallRingback(mParam1, (String) mParam2);
                break;
            case 144: // confirmed
                onCallConnect(mParam1, (String) mParam2);
                break;
            case 145: // terminated
                onCallDisconnect(mParam1, (String) mParam2);
                break;
            case 146: // call failed
            case 147: // call error
                // Both failure ids share one hook; the event id is passed as the reason so an
                // override can tell 146 from 147.
                onCallFailed(mParam1, (String) mParam2, mEventID);
                break;
            case 148: // incoming
                onCallIncoming(mParam1, (String) mParam2);
                break;
            case 199: // call code callback
                // Unlike the other call events, this one carries an int code in mParam2 instead of
                // a SIP number.
                onCallBackCode(mParam1, (int) mParam2);
                break;
            case 320: // user agent event
                onSIPUserAgentEvent(mParam1, (String) mParam2);
                break;
        }
    }

    public void onSIPUserAgentEvent(int APPID, String UserAgentEvent) {
    }

    protected void onSipTalkOnline(int accountID){
    }

    protected void onSipTalkOffline(int accountID){

    }

    protected void onRegisterSuccess(int accountID, String mac) {
    }

    protected void onRegisterFailed(int accountID, String mac) {
    }

    protected void onUnregisterSuccess(int accountID, String mac) {
    }

    /**
     * Display name lookup for a SIP number; the empty default makes the report text fall back to
     * the raw number.
     */
    protected String getSipDeviceDesc(int accountID, String sipNumber) {
        return "";
    }
    protected void onCallProcessing(int accountID, String sipNumber) {
    }

    protected void onCallRingback(int accountID, String sipNumber) {
    }

    /**
     * Marks the report manager as in a call; onCallDisconnect clears the flag again.
     */
    protected void onCallConnect(int accountID, String sipNumber) {
        if (mReportManager != null) {
            mReportManager.setTalking(true);
        }
    }

    protected void onCallDisconnect(int accountID, String sipNumber) {
        if (mReportManager != null) {
            mReportManager.setTalking(false);
        }
    }

    protected void onCallFailed(int accountID, String sipNumber, int reason) {

    }

    protected void onCallIncoming(int accountID, String sipNumber) {

    }

    protected void onCallBackCode(int accountID, int code) {

    }

    public void onReceiveSipMessage(SipMessage message) {

    }

    /**
     * Runs for every event but acts only on ids 143 to 148.
     */
    protected void handSipReport() {
        if (mReportManager == null) {
            return;
        }
        Resources res = mIntercom.getContext().getResources();
        String content = "";
        switch (mEventID) {
            case 148: // incoming
                if (isReportVoice()) {
                    content = "";
                    // In a conference the text stays empty, but the report is still added, only
                    // with no wording.
                    if (!isSipConference()) {
                        String recevName = getSipDeviceDesc(mParam1, (String) mParam2);
                        // With no description, for example getSipDeviceDesc returning "" for
                        // number 1001, the raw 1001 goes into the report text.
                        recevName = TextUtils.isEmpty(recevName) ? (String) mParam2 : recevName;
                        content = res.getString(R.string.report_action_call_in, recevName);
                    }
                    mReportManager.addReport(content, 4L, 0, 4);
                }
                break;
            case 143: // ringing
                if (!isSipConference()) {
                    String recevName = getSipDeviceDesc(mParam1, (String) mParam2);
                    String recev = TextUtils.isEmpty(recevName) ? (String) mParam2 : recevName;
                    content = res.getString(R.string.report_action_sip_call, recev);
                }
                mReportManager.addReport(content, 4L, 0, 4);
                break;
            case 144:
            case 145:
            case 146:
            case 147:
                // Once a call connects, ends or fails, the pending call report is removed using
                // the same 4 passed as the last addReport argument above.
                mReportManager.removeDeviceReport(4);
                break;
        }
    }

    /**
     * Default false; an override returning true leaves the caller name out of both report texts.
     */
    protected boolean isSipConference() {
        return false;
    }

    /**
     * Gates only the incoming call report; the ringing report ignores it.
     */
    public boolean isReportVoice(){
        return true;
    }
}
