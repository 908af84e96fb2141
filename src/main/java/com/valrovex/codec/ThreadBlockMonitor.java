package com.valrovex.codec;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Watches the looper thread that creates it: every CHECK_INTERVAL_MS it posts a probe there, and
 * when the probe has not run within BLOCK_TIMEOUT_MS it tells the codec block callback. Interrupt
 * it to stop watching.
 */
public class ThreadBlockMonitor extends Thread {
    private static final String TAG = "ThreadBlockMonitor";
    private static final long CHECK_INTERVAL_MS = 2000;
    private static final long BLOCK_TIMEOUT_MS = 5000;

    private final Handler mWatchedHandler;

    public ThreadBlockMonitor() {
        super(TAG);
        Looper looper = Looper.myLooper();
        mWatchedHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            final ConditionVariable answered = new ConditionVariable(false);
            mWatchedHandler.post(new Runnable() {
                @Override
                public void run() {
                    answered.open();
                }
            });
            if (!answered.block(BLOCK_TIMEOUT_MS)) {
                Log.e(TAG, "codec thread blocked for " + BLOCK_TIMEOUT_MS + " ms");
                CodecInstance.CodecBlockCallBack callBack = CodecInstance.codecBlockCallBack;
                if (callBack != null) {
                    callBack.codecBlocked();
                }
            }
            try {
                sleep(CHECK_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
