/*
 * Thin wrapper over a native encoder: the static block runs nativeInit at class load, and either
 * constructor sets up the native encoder with one size or with separate input and output sizes.
 * Setters, prepare, start, stop and release forward directly to native calls. Encoded output comes
 * back through postBufferFromNative, which hands it to the registered IListener.
 */
package com.valrovex.codec;

import android.view.Surface;

import java.nio.ByteBuffer;

public class ValrovexEncoder {
    /**
     * Never read or written by Java code in this class.
     */
    private long mNativeContext;
    private long mNativeCallBack;
    private IListener mListener;

    static {
        nativeInit();
    }

    public ValrovexEncoder(int width, int height) {
        nativeSetup(width, height);
    }

    public ValrovexEncoder(int inWidth, int inHEight, int outWidth, int outHeight) {
        nativeSetupBySize(inWidth, inHEight, outWidth, outHeight);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Private and not called from Java in this class, so it is the entry point native code uses to
     * deliver output; output is dropped while no listener is set.
     */
    private void postBufferFromNative(ByteBuffer buffer, int length, long timeUs, int flags) {
        if (mListener != null) {
            mListener.onBufferOutput(this, buffer, length, timeUs, flags);
        }
    }

    public void setVideoSize(int width, int height) {
        nativeSetVideoSize(width, height);
    }

    public void setFrameRate(int fps) {
        nativeSetFrameRate(fps);
    }

    public void setBitRate(int bps) {
        nativeSetBitRate(bps);
    }

    public void setParam(String key, int value) {
        nativeSetParam(key, value);
    }

    public void setPreviewSurface(Surface surface) {
        nativeSetPreviewSurface(surface);
    }

    public void setPreviewRender(TextureRender render){
        // A null render throws NullPointerException, since its pointer is read first.
        nativeSetPreviewRenderPtr(render.getNativeRenderPtr());
    }

    public void prepare() {
        nativePrepare();
    }

    public void start() {
        nativeStart();
    }

    public void stop() {
        nativeStop();
    }

    public void release() {
        nativeRelease();
    }

    public void setListener(IListener listener) {
        mListener = listener;
        // Native callbacks are switched on only for a non-null listener, and passing null turns
        // them off.
        nativeSetCallback(mListener != null);
    }

    public static native void nativeInit();

    private native void nativeSetup(int width, int height);
    private native void nativeSetupBySize(int inWidth, int inHeight, int outWidth, int outHeight);
    private native void nativeSetCallback(boolean flag);
    private native void nativeSetVideoSize(int width, int height);
    private native void nativeSetFrameRate(int fps);
    private native void nativeSetBitRate(int bps);
    private native void nativeSetParam(String key, int value);
    private native void nativeSetPreviewSurface(Surface surface);
    private native void nativeSetPreviewRenderPtr(long renderPtr);
    private native void nativePrepare();
    private native void nativeStart();
    private native void nativeStop();
    private native void nativeRelease();

    public interface IListener {
       void onBufferOutput(ValrovexEncoder encoder, ByteBuffer buffer, int length, long timeUs, int flags);
    }
}
