/*
 * Turns the asynchronous camera2 open callbacks into a blocking call. The block is passed to
 * openCamera, and getCameraDevice waits up to 2000 ms for onOpened, onDisconnected or onError. It
 * then returns the device or throws CodecException. mLock guards the flags shared by the callback
 * thread and the waiting caller. mTimedOut lets a callback that arrives after the caller gave up
 * close the device.
 */
package com.valrovex.camera;

import android.hardware.camera2.CameraDevice;
import android.os.ConditionVariable;
import android.util.Log;

import com.valrovex.codec.CodecException;

import java.util.Locale;

public class DeviceStateBlock extends CameraDevice.StateCallback {
    protected static final String TAG = "DeviceStateBlock";
    private static final int ERROR_UNINITIALIZED = -1;
    private static final int OPEN_TIME_OUT = 2000;
    private final Object mLock = new Object();
    private final ConditionVariable mDeviceReady = new ConditionVariable();

    private CameraDevice mDevice = null;
    private boolean mSuccess = false;
    private int mError = ERROR_UNINITIALIZED;
    private boolean mDisconnected = false;
    private boolean mNoReply = true;//decide timed out or not
    private boolean mTimedOut = false;//decide camera need to be closed

    public CameraDevice getCameraDevice() throws CodecException {
        // The ConditionVariable stays open once any callback fires, so each instance serves a
        // single open attempt.
        if (!mDeviceReady.block(OPEN_TIME_OUT)) {
            synchronized (mLock) {
                // A callback can land between the timeout and taking the lock; rechecking mNoReply
                // lets that late result be used instead of throwing.
                if (mNoReply) {
                    // Marks the caller as gone, so a late onOpened, onDisconnected or onError
                    // closes the device it receives.
                    mTimedOut = true;
                    throw new CodecException(-13,
                            String.format(Locale.getDefault(),
                                    "Timed out after %d ms while trying to open camera device",
                                    OPEN_TIME_OUT));
                }
            }
        }
        synchronized (mLock) {
            if (!mSuccess && mDevice != null) {
                // the device is not usable after a failure, release it
                mDevice.close();
            }

            // Success is checked first, then disconnection, then a recorded error code.
            if (mSuccess) {
                return mDevice;
            } else if (mDisconnected) {
                throw new CodecException(-13,
                        "Failed to open camera device: it is disconnected");
            } else if (mError != ERROR_UNINITIALIZED) {
                // The camera2 error value becomes the CodecException code.
                throw new CodecException(mError,
                        "Failed to open camera device: error code " + mError);
            } else {
                throw new CodecException(-1,
                        "Failed to open camera device (impl bug)");
            }
        }
    }

    @Override
    public void onOpened(CameraDevice camera) {
        Log.v(TAG, "onOpened: camera " + ((camera != null) ? camera.getId() : "null"));
        synchronized (mLock) {
            mNoReply = false;
            mSuccess = true;
            mDevice = camera;
            mDeviceReady.open();

            // If the caller already timed out, nobody will take this device, so it is closed at
            // once.
            if (mTimedOut && mDevice != null) {
                mDevice.close();
            }
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        Log.v(TAG, "onDisconnected: camera " + ((camera != null) ? camera.getId() : "null"));
        synchronized (mLock) {
            mNoReply = false;
            mDisconnected = true;
            mDevice = camera;
            mDeviceReady.open();
        }

        if (mTimedOut && camera != null) {
            camera.close();
        }
    }


    @Override
    public void onError(CameraDevice camera, int error) {
        Log.v(TAG, "onError: camera " + ((camera != null) ? camera.getId() : "null"));
        synchronized (mLock) {
            mNoReply = false;
            mError = error;
            mDevice = camera;
            mDeviceReady.open();

            if (mTimedOut && camera != null) {
                camera.close();
            }
        }
    }
}
