/*
 * Makes capture-session creation blocking. Passed to createCaptureSession, it stores the session
 * in onConfigured or clears it in onConfigureFailed, and either callback releases getSession,
 * which waits up to 2000 ms. A second condition is reset when configuration finishes and opened by
 * onClosed, so waitSessionClose waits up to 2000 ms for the session to close.
 */
package com.valrovex.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.os.ConditionVariable;
import android.util.Log;
import android.view.Surface;

import com.valrovex.codec.CodecException;

public class SessionStateBlock extends CameraCaptureSession.StateCallback {
    private static final String TAG = "SessionStateBlock";
    private static final int TIME_OUT = 2000;
    private final ConditionVariable mReady = new ConditionVariable();
    private final ConditionVariable mClose = new ConditionVariable();

    private CameraCaptureSession mSession;

    public CameraCaptureSession getSession() throws CodecException {
        if (!mReady.block(TIME_OUT)) {
            // Thrown when no configure callback arrives in time.
            throw new CodecException(-13, "Failed to receive session after " + TIME_OUT + " ms");
        }
        // onConfigureFailed clears the session, so a failed configuration throws here.
        // Only a null session throws.
        if (mSession == null)
            throw new CodecException(-13, "session is null");
        else
            return mSession;
    }


    @Override
    public void onConfigured(CameraCaptureSession session) {
        mSession = session;
        mReady.open();
        mClose.close();
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        this.mSession = null;
        mReady.open();
        mClose.close();
    }

    public void waitSessionClose() {
        // The result of block is ignored, so this returns after the timeout even if the session
        // never closed.
        mClose.block(TIME_OUT);
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        Log.i(TAG, "onClosed: ");
        super.onClosed(session);
        mClose.open();
    }

    @Override
    public void onReady(CameraCaptureSession session) {
        // This override and the two below only defer to the base class.
        super.onReady(session);
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        super.onActive(session);
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        super.onSurfacePrepared(session, surface);
    }
}
