/*
 * Decodes video/avc with MediaCodec in synchronous mode, rendering straight onto mSurface. Callers
 * push input through inputBufferImpl, while a thread started by startImpl drains output buffers
 * and renders them. That thread runs until mDecoderReady turns false or end of stream is seen.
 * stopImpl clears the flag, waits for the thread to open mCodecLoopLock, then stops and releases
 * the codec. prepareImpl must therefore run again before another start.
 */
package com.valrovex.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.ConditionVariable;
import android.util.Log;
import android.view.Surface;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;

import java.io.IOException;
import java.nio.ByteBuffer;

@Deprecated
public class DecoderImpl extends CodecInstance {
    private static final String TAG = "DecoderImpl";
    private MediaCodec mDecoder;

    /**
     * Starts closed and is closed again when the loop begins, and is opened only after the loop
     * exits; stopImpl waits on it before stopping the codec.
     */
    private final ConditionVariable mCodecLoopLock = new ConditionVariable();

    private Runnable mDecodeLoop = new Runnable() {
        @Override
        public void run() {
            mCodecLoopLock.close();
            Log.i(toString(), "decode loop start");
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int status;
            MediaFormat format;
            while (mDecoderReady) {
                // The timeout is in microseconds, so the loop rechecks mDecoderReady about every
                // 500 µs when no output is ready.
                status = mDecoder.dequeueOutputBuffer(info, 500);
                format = mDecoder.getOutputFormat();
                if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    Log.i(DecoderImpl.this.toString(), "run: ("+format.getInteger(MediaFormat.KEY_WIDTH)+","+format.getInteger(MediaFormat.KEY_HEIGHT)+")");
                    if (mRender != null)
                        mRender.setBufferSize(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
                } else if (status >= 0) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // End of stream leaves the loop without releasing that buffer, but the
                        // lock is still opened below.
                        break;
                    }
                    // Passing true renders the frame to the configured Surface.
                    mDecoder.releaseOutputBuffer(status, true);
                }
            }
            Log.i(toString(), "decode loop end");
            mCodecLoopLock.open();
        }
    };
    private Thread mDecodeThread;

    private volatile boolean mDecoderReady;


    @Override
    public void prepareImpl() throws CodecException {
        try {
            int width = getIntParam("video-width");
            int height = getIntParam("video-height");
            mDecoder = MediaCodec.createDecoderByType("video/avc");
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
            mDecoder.configure(format, mSurface, null, 0);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CodecException(-19, "mDecoder create error: " + e);
        }
        Log.d(toString(), "prepareImpl() called with: ");
    }

    @Override
    public void startImpl() throws CodecException {
        if (mDecoder == null) throw new CodecException(-19, "mDecoder is null !!!");
        mDecoder.start();
        Log.i(toString(), "start() called with: ");
        mDecoderReady = true;
        mDecodeThread = new Thread(mDecodeLoop);
        mDecodeThread.start();
    }

    @Override
    protected void inputBufferImpl(ByteBuffer data, int size, long ts, int flag) throws CodecException {
        if (!mDecoderReady) return;
        int index;
        // A negative result, such as no buffer free within 500 µs, is thrown as a CodecException
        // with the status as its code.
        if ((index = mDecoder.dequeueInputBuffer(500)) < 0) throw new CodecException(index, "mDecoder dequeueInputBuffer error !!!");
        data.rewind();
        mDecoder.getInputBuffer(index).put(data);
        // Always queues with flags 0, whatever flag the caller passed.
        mDecoder.queueInputBuffer(index, 0, size, ts, 0);
    }

    @Override
    public void stopImpl() throws CodecException {
        mDecoderReady = false;
        // Waits without a timeout for the output loop to exit, so the codec is not stopped while
        // that thread still dequeues from it.
        mCodecLoopLock.block();
        Log.i(toString(), "decode loop block return");
        mDecoder.stop();

        Log.i(toString(), "stop() called with: ");
        mDecoder.release();
        Log.i(toString(), "release() called with: ");
        mDecoder = null;
    }

    @Override
    protected Surface createInputSurfaceImpl() {
        return null;
    }

    @Override
    public void releaseImpl() throws CodecException {

    }
}
