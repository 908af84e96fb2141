/*
 * Tracks network connectivity and calls onNetworkConnect or onNetworkDisconnect only when the
 * state actually changes. Its event handler is empty, so subclasses supply behaviour by overriding
 * the hooks and calling updateNetworkState.
 */
package com.valrovex.intercom.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;

public abstract class BaseStateManager implements IEventHandler {
    /**
     * Starts false, so a first check that finds no network fires no hook, while a first connected
     * result fires onNetworkConnect.
     */
    protected boolean mNetworkConnect = false;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Requires an active network that is both available and connected; no active network
        // counts as disconnected.
        if (info != null && info.isAvailable() && info.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
    }

    public void updateNetworkState(Context context) {
        if (context == null) {
            return;
        }
        final boolean isConnected = isNetworkAvailable(context);
        if (isConnected == mNetworkConnect) {
            return;
        }
        mNetworkConnect = isConnected;
        if (mNetworkConnect) {
            onNetworkConnect();
        } else {
            onNetworkDisconnect();
        }
    }

    public void onNetworkConnect() {

    }

    public void onNetworkDisconnect(){

    }
}
