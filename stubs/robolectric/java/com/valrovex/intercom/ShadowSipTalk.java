/*
 * Stand-in (Robolectric shadow) for the native call control of the device SIP stack
 * (lb_IPIntercom_android_jni, not available here): calls are kept and reported by
 * ElderTerminalStack.
 */
package com.valrovex.intercom;

import com.valrovex.intercom.sip.SipTalk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SipTalk.class)
public class ShadowSipTalk {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void nativeCallWithAccID(String remote, int accountId) {
        ElderTerminalStack.call(remote, accountId);
    }

    @Implementation
    protected static int nativeStdSipCallWithAccidNOvid(String remote, int accountId) {
        return ElderTerminalStack.call(remote, accountId);
    }

    @Implementation
    protected static void nativeAnswer(int callId) {
        ElderTerminalStack.accept(callId);
    }

    @Implementation
    protected static void nativeHangup(int callId) {
        ElderTerminalStack.hangup(callId);
    }
}
