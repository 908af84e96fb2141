/*
 * Stand-in for the device SIP stack of the native library lb_IPIntercom_android_jni, which is not
 * available here (a device's stack). It keeps what the app writes through the intercom's natives
 * (settings, one registered SIP account, the calls it dials) and reports back the way the stack
 * does: through ValrovexIntercom.postEventFromNative, which hands each event to the intercom's
 * managers (SipManager posts it on to the screens). The elder's terminal answers through answer(),
 * calls the registered account through ring() and hangs up through hangUp().
 * Used by the Robolectric shadows ShadowSetting, ShadowSipAccount and ShadowSipTalk.
 */
package com.valrovex.intercom;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class ElderTerminalStack {
    /** The intercom's settings as the app wrote them (Setting keys). */
    static final Map<Integer, Object> settings = new HashMap<>();
    /** Dialled calls: call id to the remote address. */
    static final Map<Integer, String> calls = new LinkedHashMap<>();
    static final int ACCOUNT_ID = 0;
    static boolean registered;
    private static int nextCallId = 1;

    private ElderTerminalStack() {
    }

    public static void reset() {
        settings.clear();
        calls.clear();
        registered = false;
        nextCallId = 1;
    }

    static String string(int key) {
        Object value = settings.get(key);
        return value == null ? "" : value.toString();
    }

    /** Registers the first SIP account once it is enabled and has a server and a user name. */
    static void settingChanged() {
        if (registered || !Integer.valueOf(1).equals(settings.get(Setting.KEY_SIP_ENABLE))
                || string(Setting.KEY_SIP_SERVER_ADDRESS).isEmpty() || string(Setting.KEY_SIP_USERNAME).isEmpty()) {
            return;
        }
        registered = true;
        post(150, ACCOUNT_ID, string(Setting.KEY_SIP_USERNAME));
    }

    static int accountId(String first, String second) {
        String user = string(Setting.KEY_SIP_USERNAME);
        String server = string(Setting.KEY_SIP_SERVER_ADDRESS);
        boolean ours = (user.equals(first) && server.equals(second)) || (user.equals(second) && server.equals(first));
        return registered && ours ? ACCOUNT_ID : -1;
    }

    /** Dials [remote] from the registered account: the call proceeds and the far end rings. */
    static int call(String remote, int accountId) {
        if (!registered || accountId != ACCOUNT_ID) {
            post(147, -1, remote);
            return -1;
        }
        int callId = nextCallId++;
        calls.put(callId, remote);
        post(142, callId, remote);
        post(143, callId, remote);
        return callId;
    }

    static void hangup(int callId) {
        String remote = calls.remove(callId);
        if (remote != null) {
            post(145, callId, remote);
        }
    }

    /** The elder's terminal picks up the latest call. */
    public static void answer() {
        accept(latest());
    }

    private static int latest() {
        int callId = -1;
        for (int id : calls.keySet()) {
            callId = id;
        }
        return callId;
    }

    /** The elder's terminal, whose SIP account is [from], calls the registered account. */
    public static void ring(String from) {
        if (registered) {
            int callId = nextCallId++;
            calls.put(callId, from);
            post(148, callId, from);
        }
    }

    /** The app picks up an incoming call. */
    static void accept(int callId) {
        String remote = calls.get(callId);
        if (remote != null) {
            post(144, callId, remote);
        }
    }

    /** The elder's terminal hangs up the latest call. */
    public static void hangUp() {
        hangup(latest());
    }

    public static boolean inCall() {
        return !calls.isEmpty();
    }

    private static void post(int id, int param1, String param2) {
        ReflectionHelpers.callInstanceMethod(ValrovexIntercom.GetInstance(), "postEventFromNative",
                ClassParameter.from(int.class, id), ClassParameter.from(int.class, param1),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, param2));
    }
}
