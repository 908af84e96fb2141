/*
 * Wraps an LB4418RestartMechanismWorker: install creates it with a thread factory that names each
 * thread after this class and starts it, and uninstall cancels it, so install must run before
 * uninstall.
 */
package com.valrovex.base.processor;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ThreadFactory;

public class S5P4418DeviceProcessor extends DeviceProcessor {
    private static final String TAG = S5P4418DeviceProcessor.class.getSimpleName();
    private static final ThreadFactory LB_DEVICE_FACTORY = runnable -> new Thread(runnable, TAG);

    private LB4418RestartMechanismWorker mWorker;

    public S5P4418DeviceProcessor(Context application) {
        super(application);
    }

    @Override
    public void install() {
        Log.d(TAG, "install: ");
        mWorker = new LB4418RestartMechanismWorker(application, LB_DEVICE_FACTORY);
        mWorker.start();
    }

    @Override
    public void uninstall() {
        mWorker.cancel();
    }
}
