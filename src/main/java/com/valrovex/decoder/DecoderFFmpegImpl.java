/*
 * Decodes through native FFmpeg code. Each input buffer's bytes are copied to an array and decoded
 * natively, and any non-empty result goes to the renderer as YUV at mWidth by mHeight.
 * mCodecLoopLock is closed during each decode, so stopImpl can wait up to one second for an
 * in-flight decode before closing the native decoder.
 */
package com.valrovex.decoder;

import android.os.ConditionVariable;
import android.view.Surface;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;

import java.nio.ByteBuffer;

public class DecoderFFmpegImpl extends CodecInstance {
    //ffmpeg
    private long ffmpegDecoderPtr;
    private static native void nativeFFmpegInit();
    private native int init();
    private native byte[] decode(byte[] data);
    private native int close();

    private volatile boolean mDecoderReady;
    private int mWidth;
    private int mHeight;
    private final ConditionVariable mCodecLoopLock = new ConditionVariable();
    static {
        // Runs once when the class loads, before any instance calls init.
        nativeFFmpegInit();
    }
    @Override
    protected void prepareImpl() throws CodecException {
        if (init() != 0){
            throw  new RuntimeException("The DecoderFFmpegImpl init failed!!");
        }
    }

    @Override
    protected void startImpl() throws CodecException {
        if (mRender != null) mRender.setRenderYUV(true);
        mDecoderReady = true;
    }

    @Override
    protected void inputBufferImpl(ByteBuffer data, int size, long ts, int flag) throws CodecException {

        // Closing before checking the flag means a stop racing with this call waits until the
        // decode below returns.
        mCodecLoopLock.close();
        if (!mDecoderReady ) {
            mCodecLoopLock.open();
            return;
        }
        // Copies every byte from the current position to the limit, which advances the buffer's
        // position.
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes, 0, data.remaining());
        byte[] decode = decode(bytes);
        if (decode!=null && decode.length > 0 && mRender!=null){
            mRender.updateYUVData(decode, mWidth, mHeight);
        }
        mCodecLoopLock.open();
    }

    @Override
    protected void stopImpl() throws CodecException {
        mDecoderReady = false;
        // Waits at most 1000 ms, then closes the native decoder regardless.
        mCodecLoopLock.block(1000);
        close();
    }

    @Override
    protected void releaseImpl() throws CodecException {

    }

    @Override
    protected Surface createInputSurfaceImpl() {
        return null;
    }

    private void setWidthHeight(int width, int height){
        mWidth = width;
        mHeight = height;
    }
}
