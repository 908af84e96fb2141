/*
 * Callback contract for received data, errors and timeouts.
 */
package com.valrovex.base.netio;

/**
 * Implementations receive the raw bytes of a reply as one array, with no separate length argument.
 */
public interface ReceiveCallback {
    void onReceiveData(byte[] rdData);
    void onError(Throwable e);
    void onTimeout();
}
