/*
 * Relays SIP account and call lifecycle callbacks to the default EventBus as SipEvent objects. The
 * base manager handles each callback first. Registration results carry the account id and reason,
 * and call events carry the call id and remote URI. Each kind of event is tagged with its own
 * fixed numeric code, except failures, which use the failure cause. Subscribers tell events apart
 * only by that first constructor argument.
 */
package com.valrovex.nbterminal.manager;

import com.valrovex.intercom.manager.BaseSipManager;
import com.valrovex.intercom.sip.SipMessage;
import com.valrovex.appbase.bean.SipEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Sip服务管理类
 */
public class SipManager extends BaseSipManager {

    @Override
    protected void onRegisterFailed(int accountId, String reason) {
        super.onRegisterFailed(accountId, reason);
        // The base class runs first, so its state is already updated before any subscriber reacts
        // to the posted event.
        EventBus.getDefault().post(new SipEvent(149 , accountId, reason));
    }

    @Override
    protected void onRegisterSuccess(int accountId, String reason) {
        super.onRegisterSuccess(accountId, reason);
        EventBus.getDefault().post(new SipEvent(150 , accountId, reason));
    }


    @Override
    protected void onCallFailed(int callID, String remoteUri, int cause) {
        super.onCallFailed(callID, remoteUri, cause);
        // Unlike the other callbacks, the posted code is the failure cause itself rather than a
        // fixed value.
        EventBus.getDefault().post(new SipEvent(cause, callID, remoteUri));
    }

    @Override
    protected void onCallProcessing(int callID, String remoteUri) {
        super.onCallProcessing(callID, remoteUri);
        EventBus.getDefault().post(new SipEvent(142,callID, remoteUri));
    }

    @Override
    protected void onCallRingback(int callID, String remoteUri) {
        super.onCallRingback(callID, remoteUri);
        EventBus.getDefault().post(new SipEvent(143,callID, remoteUri));
    }

    @Override
    protected void onCallIncoming(int callID, String remoteUri) {
        super.onCallIncoming(callID, remoteUri);
        EventBus.getDefault().post(new SipEvent(148,callID, remoteUri));
    }

    @Override
    protected void onCallConnect(int callID, String remoteUri) {
        super.onCallConnect(callID, remoteUri);
        EventBus.getDefault().post(new SipEvent(144,callID, remoteUri));
    }

    @Override
    protected void onCallDisconnect(int callID, String remoteUri) {
        super.onCallDisconnect(callID, remoteUri);
        EventBus.getDefault().post(new SipEvent(145,callID, remoteUri));
    }

    @Override
    public void onReceiveSipMessage(SipMessage message) {
        super.onReceiveSipMessage(message);
    }

}
