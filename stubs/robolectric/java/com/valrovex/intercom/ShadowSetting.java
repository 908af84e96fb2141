/*
 * Stand-in (Robolectric shadow) for the native settings store of the device SIP stack
 * (lb_IPIntercom_android_jni, not available here): the values live in ElderTerminalStack, and an
 * enabled account with a server and a user name registers.
 */
package com.valrovex.intercom;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Setting.class)
public class ShadowSetting {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int nativeGetInt(int key) {
        Object value = ElderTerminalStack.settings.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Implementation
    protected static void nativeSetInt(int key, int value) {
        ElderTerminalStack.settings.put(key, value);
        ElderTerminalStack.settingChanged();
    }

    @Implementation
    protected static String nativeGetString(int key) {
        return ElderTerminalStack.string(key);
    }

    @Implementation
    protected static void nativeSetString(int key, String value) {
        ElderTerminalStack.settings.put(key, value);
        ElderTerminalStack.settingChanged();
    }
}
