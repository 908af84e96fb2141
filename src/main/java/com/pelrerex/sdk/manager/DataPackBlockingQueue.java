/*
 * Pairs outgoing packet heads with incoming replies. addSendPack records a head once, offer stores
 * data only for a head that is still recorded and then forgets that head, and peek removes and
 * returns the stored data, or null if none is stored.
 */
package com.pelrerex.sdk.manager;

import java.util.ArrayList;
import java.util.HashMap;

public class DataPackBlockingQueue<T> extends HashMap<String, T> {
    private static final long serialVersionUID = 1L;
    private ArrayList<String> mSendPackHeadSeq = new ArrayList<String>();

    public void addSendPack(String packHead) {
        if (!mSendPackHeadSeq.contains(packHead))
            mSendPackHeadSeq.add(packHead);
    }

    public boolean offer(T data, String packHead) {
        if (mSendPackHeadSeq.contains(packHead)) {
            put(packHead, data);
            mSendPackHeadSeq.remove(packHead);
        }
        return false;
    }

    public synchronized T peek(String packHead) {
        return remove(packHead);
    }
}
