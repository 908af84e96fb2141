/*
 * Drives a native x264 encoder through JNI. prepareImpl reads the size and rate params and calls
 * init, and startImpl only sets the flag that inputBufferImpl checks. Each input frame is copied
 * into an array and encoded on the caller's thread; when bytes come back, they go to outputBuffer
 * with the input's timestamp and flags. Both stopImpl and releaseImpl call close, and the two
 * flags keep one stop followed by release from closing twice.
 */
package com.valrovex.encoder;

import android.view.Surface;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Software H.264 encoder backed by native x264 code. It takes I420 frames through inputBuffer and
 * encodes them synchronously on the calling thread.
 */
public class EncoderX264Impl extends CodecInstance {
    private long x264EncoderPtr;

    private static native void nativeX264Init();

    private native int init(int width, int height, int bitRate, int frameRate);

    private native byte[] encode(byte[] yuv, long presentationTimeUs);

    private native int close();

    private volatile boolean mEncoderReady;

    private volatile boolean mEncoderInited;

    static {
        // Runs once, when the class is first loaded, before any instance can call init.
        nativeX264Init();
    }

    public EncoderX264Impl() {
        // Frames come only as byte buffers in I420 layout, so callers must convert to I420, e.g.
        // with RotateNV21.
        codecFromSurface = false;
        supportYUVFormat = I420;
    }

    @Override
    protected void prepareImpl() throws CodecException {
        Integer width = getIntParam(CODEC_PARAM_VIDEO_WIDTH);
        Integer height = getIntParam(CODEC_PARAM_VIDEO_HEIGHT);
        if (width == null || height == null) {
            throw new CodecException(CodecException.ERROR_INVALID_INPUT, "video size not set");
        }
        Integer bitRate = getIntParam(CODEC_PARAM_BIT_RATE);
        Integer frameRate = getIntParam(CODEC_PARAM_FRAME_RATE);
        // init returning anything but 0 fails the prepare; the defaults are a bit rate of width *
        // height * 2, e.g. 640x480 gives 614 400, and 25 frames per second.
        if (init(width, height, bitRate != null ? bitRate : width * height * 2, frameRate != null ? frameRate : 25) != 0) {
            throw new CodecException(CodecException.ERROR_NO_INIT, "x264 init failed");
        }
        mEncoderInited = true;
    }

    @Override
    protected Surface createInputSurfaceImpl() {
        return null;
    }

    @Override
    protected void startImpl() throws CodecException {
        mEncoderReady = true;
    }

    @Override
    protected void inputBufferImpl(ByteBuffer buffer, int size, long presentationTimeUs, int flags) throws CodecException {
        if (!mEncoderReady) return;
        // A fresh array per frame takes exactly size bytes from the start of buffer, so buffer
        // must hold at least that many.
        byte[] yuv = new byte[size];
        ((Buffer) buffer).rewind();
        buffer.get(yuv, 0, size);
        byte[] encoded = encode(yuv, presentationTimeUs);
        // A null or empty result means nothing came out for this frame, so nothing is passed on.
        if (encoded != null && encoded.length > 0) {
            outputBuffer(ByteBuffer.wrap(encoded), encoded.length, presentationTimeUs, flags);
        }
    }

    @Override
    protected void stopImpl() throws CodecException {
        // Only a started encoder is closed here; one that was prepared but never started is closed
        // by releaseImpl.
        if (!mEncoderReady) return;
        mEncoderReady = false;
        mEncoderInited = false;
        close();
    }

    @Override
    protected void releaseImpl() throws CodecException {
        stopImpl();
        if (mEncoderInited) {
            mEncoderInited = false;
            close();
        }
    }
}
