/*
 * Receives the values a Status subclass passes to notifyObservers, for example NetStatus's single
 * boolean.
 */
package com.valrovex.lonbonconfig.status;

public interface StatusCallback {
    void onStatusChanged(Object... values);
}
