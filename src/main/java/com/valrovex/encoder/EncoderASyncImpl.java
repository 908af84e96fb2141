/*
 * Wraps a MediaCodec video encoder that reports through callbacks. prepareImpl builds the format
 * and configures the codec, startImpl starts it, and stopImpl releases it, so a new prepareImpl is
 * needed before the next start. The callback runs on the handler thread made in the constructor.
 * It feeds free input indices into indexQueue, which inputBufferImpl drains on the caller's
 * thread, and it passes each non-empty output buffer to outputBuffer before handing the buffer
 * back. A fatal codec error is kept in mCodecError and makes the next byte-buffer input throw.
 * releaseImpl stops the codec and then quits the handler thread.
 */
package com.valrovex.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Hardware encoder that runs MediaCodec in asynchronous mode; its callbacks run on EncoderThread.
 * In surface mode (the default) frames come through the Surface from createInputSurface();
 * otherwise inputBuffer takes NV12 frames. Encoded buffers go out through outputBuffer.
 */
public class EncoderASyncImpl extends CodecInstance {
    private static final int DEFAULT_FRAME_RATE = 25;
    private static final int DEFAULT_IFRAME_INTERVAL = 1;

    /**
     * Null before prepareImpl and after stopImpl; inputBufferImpl reads it once into a local, so a
     * stopImpl running on another thread cannot swap it out halfway through a call.
     */
    private volatile MediaCodec mEncoder;
    /**
     * Set only in surface mode, right after configure; stopImpl releases it and sets it back to
     * null.
     */
    private Surface mInputSurface;
    /**
     * Started in the constructor and quit only by releaseImpl; every method of encodeCallback runs
     * on its looper.
     */
    private final HandlerThread encoderHandlerThread = new HandlerThread("EncoderThread");
    private final Handler encoderHandler;
    /**
     * Free input buffer indices of the current codec; cleared when the codec is released.
     */
    private final LinkedBlockingQueue<Integer> indexQueue = new LinkedBlockingQueue<>();
    /**
     * Written by onError on the encoder thread and read by inputBufferImpl on the caller's thread,
     * hence volatile; stopImpl sets it back to null.
     */
    private volatile MediaCodec.CodecException mCodecError;

    private final MediaCodec.Callback encodeCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            // offer on this unbounded queue never blocks the callback thread; each index waits
            // here until inputBufferImpl polls it.
            indexQueue.offer(index);
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            ByteBuffer buffer = codec.getOutputBuffer(index);
            // Position and limit frame exactly the encoded bytes, e.g. offset 0 and size 1500 give
            // the range 0 to 1500; a buffer of size 0 is not forwarded, so its flags are not
            // passed on either.
            if (buffer != null && info.size > 0) {
                ((Buffer) buffer).position(info.offset);
                ((Buffer) buffer).limit(info.offset + info.size);
                outputBuffer(buffer, info.size, info.presentationTimeUs, info.flags);
            }
            // Runs for every index, forwarded or not, so the codec gets each buffer back; render
            // is false because no output surface was configured.
            codec.releaseOutputBuffer(index, false);
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            Log.e(EncoderASyncImpl.this.toString(), "onError: ", e);
            // Transient errors are only logged and the codec keeps running.
            if (!e.isTransient()) {
                mCodecError = e;
                mCodecReady = false;
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            Log.i(EncoderASyncImpl.this.toString(), "onOutputFormatChanged: " + format);
        }
    };

    /**
     * The thread must be running before its looper is read, so start comes first; getLooper waits
     * until the looper exists.
     */
    public EncoderASyncImpl() {
        encoderHandlerThread.start();
        encoderHandler = new Handler(encoderHandlerThread.getLooper());
    }

    /**
     * Needs CODEC_PARAM_VIDEO_WIDTH and CODEC_PARAM_VIDEO_HEIGHT. The bit rate defaults to two
     * bits per pixel per second, the frame rate to 25 and the key frame interval to 1 s.
     */
    @Override
    protected void prepareImpl() throws CodecException {
        Integer width = getIntParam(CODEC_PARAM_VIDEO_WIDTH);
        Integer height = getIntParam(CODEC_PARAM_VIDEO_HEIGHT);
        // A missing, zero or negative size throws before any codec is created.
        if (width == null || height == null || width <= 0 || height <= 0) {
            throw new CodecException(CodecException.ERROR_INVALID_INPUT, "video size not set");
        }
        Integer bitRate = getIntParam(CODEC_PARAM_BIT_RATE);
        Integer frameRate = getIntParam(CODEC_PARAM_FRAME_RATE);
        Integer iFrameInterval = getIntParam(CODEC_PARAM_IFRAME_INTERVAL);

        MediaFormat format = MediaFormat.createVideoFormat(mMimeType, width, height);
        // Surface mode asks for COLOR_FormatSurface so frames arrive through the input surface;
        // otherwise the codec expects semi-planar YUV 4:2:0, which is why supportYUVFormat is NV12
        // below.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, codecFromSurface
                ? MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // For example, 1280x720 with no bit rate set gives 1280 * 720 * 2 = 1 843 200 bit/s.
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate != null ? bitRate : width * height * 2);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate != null ? frameRate : DEFAULT_FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval != null ? iFrameInterval : DEFAULT_IFRAME_INTERVAL);
        // The layout callers should convert to, as RotateNV21 takes it; this encoder reports NV12
        // in both modes.
        supportYUVFormat = NV12;
        try {
            mEncoder = MediaCodec.createEncoderByType(mMimeType);
        } catch (IOException e) {
            throw new CodecException(CodecException.ERROR_NO_INIT, e);
        }
        // setCallback must come before configure for asynchronous mode.
        mEncoder.setCallback(encodeCallback, encoderHandler);
        // No output surface and no crypto, so encoded data comes out in byte buffers that
        // onOutputBufferAvailable reads.
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        if (codecFromSurface) {
            // MediaCodec allows createInputSurface only between configure and start, so it is made
            // here rather than in startImpl.
            mInputSurface = mEncoder.createInputSurface();
        }
    }

    @Override
    protected Surface createInputSurfaceImpl() {
        // Null in buffer mode, and also before prepareImpl or after stopImpl.
        return mInputSurface;
    }

    @Override
    protected void startImpl() throws CodecException {
        // A second start while the codec runs does nothing.
        if (mCodecReady) {
            return;
        }
        if (mEncoder == null) {
            throw new CodecException(CodecException.ERROR_NO_INIT, "prepare first");
        }
        // Once started, the codec begins delivering input indices to the encoder thread.
        mEncoder.start();
        mCodecReady = true;
    }

    /**
     * Waits up to one second for a free input buffer; the frame is dropped if none comes.
     */
    @Override
    protected void inputBufferImpl(ByteBuffer buffer, int size, long presentationTimeUs, int flags) throws CodecException {
        MediaCodec encoder = mEncoder;
        // Both volatile fields are read once, so the checks below and the later calls use the same
        // values even if stopImpl or onError runs in between.
        MediaCodec.CodecException codecError = mCodecError;
        if (codecError != null) {
            throw new CodecException(CodecException.ERROR_NO_INIT, codecError);
        }
        // In surface mode frames come only through the Surface, so a byte buffer is dropped
        // silently; the same happens before start and after stop.
        if (!mCodecReady || encoder == null || codecFromSurface) return;
        Integer index = null;
        try {
            // Blocks the caller for up to one second; on interrupt the flag is set again, index
            // stays null and the frame is dropped.
            index = indexQueue.poll(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (index == null) {
            Log.w(toString(), "no available inputBuffer then throw away!");
            return;
        }
        ByteBuffer inputBuffer = encoder.getInputBuffer(index);
        if (inputBuffer == null) return;
        ((Buffer) buffer).rewind();
        inputBuffer.put(buffer);
        // The caller's flags reach the codec unchanged.
        encoder.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Stops and releases the codec; a restart needs prepare first.
     */
    @Override
    protected void stopImpl() throws CodecException {
        if (mEncoder == null) return;
        // Cleared first, so inputBufferImpl stops feeding the codec while it is torn down.
        mCodecReady = false;
        try {
            // stop throws IllegalStateException when the codec cannot stop in its current state;
            // that is logged and release still runs.
            mEncoder.stop();
        } catch (IllegalStateException e) {
            Log.e(toString(), "stopImpl: ", e);
        }
        mEncoder.release();
        mEncoder = null;
        // Queued indices belong to the released codec and mean nothing to the next one, so they
        // are dropped, and the old error is forgotten before a new prepareImpl.
        indexQueue.clear();
        mCodecError = null;
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
    }

    @Override
    protected void releaseImpl() throws CodecException {
        // stopImpl returns early when no codec exists, so release works with or without a prior
        // prepare or stop; quitSafely lets callbacks already queued finish before the thread ends.
        stopImpl();
        encoderHandlerThread.quitSafely();
    }
}
