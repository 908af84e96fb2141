/*
 * Stand-in (Robolectric shadow) for the native account queries of the device SIP stack
 * (lb_IPIntercom_android_jni, not available here), answered from ElderTerminalStack.
 */
package com.valrovex.intercom;

import com.valrovex.intercom.sip.SipAccount;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SipAccount.class)
public class ShadowSipAccount {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int nativeGetAccountID(String first, String second) {
        return ElderTerminalStack.accountId(first, second);
    }

    @Implementation
    protected static int nativeGetAccountIdByCallId(int callId) {
        return ElderTerminalStack.calls.containsKey(callId) ? ElderTerminalStack.ACCOUNT_ID : -1;
    }
}
