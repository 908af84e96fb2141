/*
 * Observer base for status classes. Each callback is registered once. notifyObservers copies the
 * list under the object's lock and then calls each callback outside it, so a callback may add or
 * remove callbacks during dispatch without blocking or disturbing the loop.
 */
package com.valrovex.lonbonconfig.status;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class Status {
    protected List<StatusCallback> mCallbacks = new ArrayList<>();

    protected void notifyObservers(Object... values){
        final StatusCallback[] callbacks;
        final int N;

        synchronized (this){
            N = mCallbacks.size();
            callbacks = new StatusCallback[N];
            mCallbacks.toArray(callbacks);
        }

        for (StatusCallback callback : callbacks) {
            callback.onStatusChanged(values);
        }
    }

    public void addCallback(StatusCallback callback){
        Objects.requireNonNull(callback);

        synchronized (this){
            // Duplicates are ignored, so each callback gets one call per notification.
            if (!mCallbacks.contains(callback)){
                mCallbacks.add(callback);
            }
        }

    }

    public synchronized void deleteCallback(StatusCallback callback){
        if (mCallbacks.contains(callback)){
            mCallbacks.remove(callback);
        }
    }

    public synchronized void clearCallback(){
        mCallbacks.clear();
    }

    public int countCallback(){
        return mCallbacks.size();
    }
}
