/*
 * Thin wrapper over a native decoder: the static block runs nativeInit when the class loads, and
 * the constructor calls nativeSetup. Each public method except inputBuffer forwards straight to
 * one native call with no Java-side checks.
 */
package com.valrovex.codec;

import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

public class ValrovexDecoder {
    /**
     * Never read or written by Java code in this class.
     */
    private long mNativeContext;

    static {
        nativeInit();
    }

    public ValrovexDecoder() {
        nativeSetup();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public void setDisplaySurface(Surface surface) {
        nativeSetDisplaySurface(surface);
    }

    public void setDisplayRender(TextureRender render){
        // A null render throws NullPointerException, since its pointer is read first.
        nativeSetDisplayRenderPtr(render.getNativeRenderPtr());
    }

    public void prepare() {
        nativePrepare();
    }

    public void start() {
        nativeStart();
    }

    /**
     * @param buffer             裸码流数据
     * @param length             buffer实际数据长度
     * @param timeUs             时间戳
     * @param type               数据类型
     */
    public void inputBuffer(ByteBuffer buffer, int length, long timeUs, int type){
        // Only direct buffers are passed on; a null or heap buffer is logged and dropped, and the
        // caller gets no error.
        if (buffer == null || !buffer.isDirect() ) {
            Log.e(ValrovexCodec.TAG, "inputBuffer error !!!");
            return;
        }
        nativeInputBuffer(buffer, length, timeUs, type);
    }

    public void stop() {
        nativeStop();
    }

    public void release() {
        nativeRelease();
    }

    public static native void nativeInit();

    private native void nativeSetup();
    private native void nativeSetDisplaySurface(Surface surface);
    private native void nativeSetDisplayRenderPtr(long renderPtr);
    private native void nativePrepare();
    private native void nativeStart();
    private native void nativeInputBuffer(ByteBuffer buffer, int length, long timeUs, int type);
    private native void nativeStop();
    private native void nativeRelease();
}
