/*
 * Runs the call screen for a single call, either outgoing ("call") or incoming ("answer"), as
 * fixed by the constructor's action. handleCallOrAnswer starts the ring or ringback tone and, for
 * outgoing calls, dials. handleEventBus then reacts to SIP events by stopping tones, setting
 * BaseApplication.IS_CALLING and telling the view to open the call UI, go back or show a failure
 * code. handleAnswer and handleHangup act on the standard-talk call id that SipTalkInfo recorded
 * from earlier events. All paths share the isRing and isRingBack flags, so each one knows whether
 * RingPlayer still needs stopping.
 */
package com.valrovex.nbterminal.call;

import android.content.Context;
import android.os.Handler;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.intercom.sip.SipTalk;
import com.valrovex.nbterminal.bean.SipCallEvent;
import com.valrovex.appbase.bean.SipEvent;
import com.valrovex.nbterminal.info.SipTalkInfo;
import com.valrovex.nbterminal.ring.RingPlayer;
import com.valrovex.nbterminal.util.ShareUtil;
import com.valrovex.nbterminal.util.Util;
import com.orhanobut.logger.Logger;

public class CallPresenterImpl implements ICallContract.Presenter {


    private static final String TAG = "CallPresenterImpl";
    private final ICallContract.View mCallView;
    /**
     * True while a tone started by this presenter is playing. stopRing, handleAnswer and the
     * failure events clear it.
     */
    private boolean isRing = false;
    /**
     * True while the ringback tone plays. The connect, failure and hangup paths stop the player
     * only when this is set.
     */
    private boolean isRingBack = false;
    /**
     * Set when a ringback event (143) arrives. It is read only for logging in the failure path.
     */
    private boolean isCall = false;
    /**
     * "call" for an outgoing call or "answer" for an incoming one. Any other value makes
     * handleCallOrAnswer do nothing.
     */
    private final String action;
    private final String sipAccountNumber;
    private final String sipMessage;
    private final boolean isVideoCall;
    private final Handler mHandler = new Handler();
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mCallView.back();
        }
    };

    /**
     * sipAccountNumber only decides whether call() dials. sipMessage is the target actually passed
     * to the native dial functions.
     */
    public CallPresenterImpl(ICallContract.View mCallView, String action, String sipAccountNumber, String sipMessage, boolean isVideoCall) {
        this.mCallView = mCallView;
        this.action = action;
        this.sipAccountNumber = sipAccountNumber;
        this.sipMessage = sipMessage;
        this.isRingBack = false;
        this.isVideoCall = isVideoCall;
    }

    @Override
    public void handleCallOrAnswer(Context context) {
        Logger.e("CallActivity  handleCallOrAnswer: ------------");
        // Outgoing call: hide the answer button, start ringback, and set both flags so any later
        // stop path silences it, then dial.
        if ("call".equals(action)) {
            mCallView.hideAnswerIBtn();
            RingPlayer.getInstance().play(context, SipTalkInfo.getInstance().getFileRingNameCall());
            isRing = true;
            isRingBack = true;
            call(sipAccountNumber);

        } else if ("answer".equals(action)) {
            // Incoming call: ring only when the configured ring file name is non-empty. The call
            // is picked up later through handleAnswer.
            if (!"".equals(SipTalkInfo.getInstance().getFileRingName())) {
                RingPlayer.getInstance().play(context, SipTalkInfo.getInstance().getFileRingName());
                isRing = true;
            }
        }
    }

    @Override
    public void handleEventBus(SipEvent event, Context context) {
        Logger.d("handleEventBus: " + event.getEventId());
        switch (event.getEventId()) {
            // Ringback from the far end restarts the tone. It also records the event's call id
            // under whichever account owns it, so handleAnswer and handleHangup can find it.
            case 143: { //回铃
                RingPlayer.getInstance().play(context, SipTalkInfo.getInstance().getFileRingNameCall());
                isRingBack = true;
                isCall = true;
                SipTalkInfo.getInstance().initCallId(event.getCallId());
                break;
            }

            case 144: //对讲接通
                BaseApplication.IS_CALLING = true;
                Logger.e("SIPAPP  对讲接通(CallActivity)" + isRingBack);
                // Connected: silence ringback, then open the call UI only if the call belongs to
                // the standard-talk account. compareAccoundId also stores the call id on a match.
                if (isRingBack) {
                    RingPlayer.getInstance().stop();
                    isRingBack = false;
                }
                if (SipTalkInfo.getInstance().compareAccoundId("SIP_STANDARD_TALK", event.getCallId())) {
                    mCallView.openCallUI();
                }
                break;

            case 145:
            case 147: { //呼叫失败，只处理本账号
                // Events for other accounts return before any state changes. The account must
                // equal the local id or be it followed by "@" (an outgoing call reports the
                // dialled "id@host;transport=TCP"), so a local id "10" does not match "1001".
                String account = event.getSipAccount().trim();
                if (!account.equals(BaseApplication.SIP_ACCOUNT_ID) && !account.startsWith(BaseApplication.SIP_ACCOUNT_ID + "@"))
                    return;
                Logger.e("SIPAPP  断开连接(CallActivity)LB_UA2UI_SIP CALL_FAIL");
                // Marks the call over and leaves the screen before stopping tones. Outgoing calls
                // report the generic code -1 rather than a SIP constant.
                BaseApplication.IS_CALLING = false;
                Logger.d(BaseApplication.IS_CALLING + "");
                mCallView.back();
                if (isRingBack) {
                    RingPlayer.getInstance().stop();
                    isRingBack = false;
                }
                Logger.i("SIPAPP  断开连接(CallActivity) action:LB_UA2UI_SIP CALL_FAIL" + action);
                if (action.equals("answer") && isRing) {
                    RingPlayer.getInstance().stop();
                    isRing = false;
                }
                if ("call".equals(action)) {
                    Logger.d("SIPAPP  断开连接--即将调用回调");
                    Logger.d("handleEventBus: ---" + event.getSipAccount() + "-" + ShareUtil.getShareString("SIP_ACCOUNT"));
                    mCallView.callFail(-1);
                    Logger.d("SIPAPP  断开连接--即将调用回调结束");
                } else {
                    Logger.d("SIPAPP  ------" + action + "--" + isCall);
                }
            }
            break;
            // Busy, timeout and not-found follow the same steps: clear IS_CALLING, go back, stop
            // any tone, and for outgoing calls pass the event id to callFail (busy reports 486).
            // Unlike 145/147, these events are not filtered by account.
            case SipCallEvent.SIP_CALL_BUSY: {
                Logger.e("SIPAPP  断开连接(CallActivity)SIP_CALL_BUSY");
                BaseApplication.IS_CALLING = false;
                mCallView.back();
                if (isRingBack) {
                    RingPlayer.getInstance().stop();
                    isRingBack = false;
                }
                Logger.i("SIPAPP  断开连接(CallActivity) action:SIP_CALL_BUSY" + action);
                if (action.equals("answer") && isRing) {
                    RingPlayer.getInstance().stop();
                    isRing = false;
                }
                if ("call".equals(action)) {
                    mCallView.callFail(SipCallEvent.SIP_CALL_BUSY);
                }
            }
            break;
            case SipCallEvent.SIP_CALL_TIMEOUT: {
                Logger.e("SIPAPP  断开连接(CallActivity)SIP_CALL_NOTFOUND");
                BaseApplication.IS_CALLING = false;
                Logger.d(BaseApplication.IS_CALLING + "");
                mCallView.back();
                if (isRingBack) {
                    RingPlayer.getInstance().stop();
                    isRingBack = false;
                }
                Logger.i("SIPAPP  断开连接(CallActivity) action:SIP_CALL_TIMEOUT" + action);
                if (action.equals("answer") && isRing) {
                    RingPlayer.getInstance().stop();
                    isRing = false;
                }
                if ("call".equals(action)) {
                    mCallView.callFail(SipCallEvent.SIP_CALL_TIMEOUT);
                }
            }
            break;
            case SipCallEvent.SIP_CALL_NOTFOUND: {
                Logger.e("SIPAPP  断开连接(CallActivity)SIP_CALL_NOTFOUND");
                BaseApplication.IS_CALLING = false;
                Logger.d(BaseApplication.IS_CALLING + "");
                mCallView.back();
                if (isRingBack) {
                    RingPlayer.getInstance().stop();
                    isRingBack = false;
                }
                Logger.i("SIPAPP  断开连接(CallActivity) action:SIP_CALL_NOTFOUND" + action);
                if (action.equals("answer") && isRing) {
                    RingPlayer.getInstance().stop();
                    isRing = false;
                }
                if ("call".equals(action)) {
                    mCallView.callFail(SipCallEvent.SIP_CALL_NOTFOUND);
                }
            }
            break;
            // Remote hang-up only logs the account id. No state or view changes happen here.
            case 206: { //挂断
                String accountId = event.getSipAccount();
                Logger.d("handleEventBus: 挂断的id:" + accountId);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void handleHangup() {
        // Stopping ringback first means the tone ends even if the native hangup throws.
        if (isRingBack) {
            RingPlayer.getInstance().stop();
            isRingBack = false;
        }
        try {
            SipTalk.nativeHangup(SipTalkInfo.getInstance().getCallId("SIP_STANDARD_TALK"));
            Logger.d("SIPAPP  handleHangup: 主动挂断");
            // back() runs on success and on exception, so the screen closes after any hangup
            // attempt.
            mCallView.back();
        } catch (Exception e) {
            Logger.e("SIPAPP  挂断异常");
            mCallView.back();
            e.printStackTrace();
        }
    }

    @Override
    public void stopRing() {
        // Stops the ring only for incoming calls: action must pass Textlegitimate.isLegitimate and
        // equal "answer", and isRing must be set.
        if (Textlegitimate.isLegitimate(action)) {
            if (action.equals("answer") && isRing) {
                RingPlayer.getInstance().stop();
                isRing = false;
            }
        }
    }

    @Override
    public void handleAnswer() {
        // Stops the ring unconditionally, unlike stopRing, which checks action and isRing.
        RingPlayer.getInstance().stop();
        isRing = false;
        try {
            Logger.d("SIPAPP  answer start");
            // Uses the call id SipTalkInfo stored from an earlier event. If none was recorded,
            // this passes -1.
            SipTalk.nativeAnswer(SipTalkInfo.getInstance().getCallId("SIP_STANDARD_TALK"));
        } catch (Exception e) {
            Logger.d("SIPAPP  answer exception");
            e.printStackTrace();
        }
    }

    /**
     * Dials sipMessage on the standard-talk account id, which getSipAcountId loads lazily from
     * shared settings. The sip argument only gates dialling, so an empty number dials nothing.
     */
    private void call(String sip) {
        try {
            if (!Util.isStringEmpty(sip)) {
                Logger.d("SIPAPP  ---" + sipMessage + "---");
                // Video calls use nativeCallWithAccID and audio-only calls use
                // nativeStdSipCallWithAccidNOvid. Native exceptions are logged, not rethrown.
                if (isVideoCall) {
                    SipTalk.nativeCallWithAccID(sipMessage, SipTalkInfo.getInstance().getSipAcountId());
                } else {
                    SipTalk.nativeStdSipCallWithAccidNOvid(sipMessage, SipTalkInfo.getInstance().getSipAcountId());
                }
            }
        } catch (Exception e) {
            Logger.e("SIPAPP  呼叫异常");
            e.printStackTrace();
        }
    }


}
