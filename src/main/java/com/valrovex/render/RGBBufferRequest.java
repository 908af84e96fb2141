/*
 * Delivers rendered frames to a BufferListener, either directly on the caller's thread or, when
 * the constructor flag is set, as a copy handed to its own handler thread. In the second mode the
 * condition variable is a one-slot gate. onFrameBuffer copies a frame only after the previous copy
 * has been consumed, and the callback opens the gate once the listener returns. release stops that
 * thread and drops the copy buffer.
 */
package com.valrovex.render;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Size;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RGBBufferRequest extends RequestHolder {
    private static final int MSG_NEW_FRAME_BUFFER = 1;
    private static final String TAG = "RGBBufferRequest";
    private volatile ByteBuffer mBuffer;
    protected BufferListener mListener;
    /**
     * Starts open so the first frame is copied; closed while a copy waits for or is inside the
     * listener.
     */
    private ConditionVariable mBufferCondition = new ConditionVariable(true);
    protected HandlerThread mHandlerThread;
    /**
     * Volatile because it is set on the handler thread in onLooperPrepared and read on the
     * rendering thread; while null, frames go to the listener directly.
     */
    private volatile Handler mHandler;


    public interface BufferListener{
        void onBuffer(RGBBufferRequest request,ByteBuffer buffer, int width, int height);
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MSG_NEW_FRAME_BUFFER:
                    if(mListener != null){
                        mListener.onBuffer(RGBBufferRequest.this,mBuffer,msg.arg1,msg.arg2);
                    }
                    // Opened only after the listener returns, so mBuffer is not overwritten while
                    // the listener reads it.
                    mBufferCondition.open();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * @param size  size of the surface
     * @param cameraAppBufferEnable deliver buffers on an own handler thread
     */
    public RGBBufferRequest(Size size,boolean cameraAppBufferEnable) {
        setSize(size);
        init(cameraAppBufferEnable);
    }

    private void init(boolean cameraAppBufferEnable) {
        if(cameraAppBufferEnable){
            mHandlerThread = new HandlerThread(TAG){
                @Override
                protected void onLooperPrepared() {
                    mHandler = new Handler(getLooper(),mCallback);
                }
            };
            mHandlerThread.start();
        }

    }

    @Override
    public void release() {
        super.release();
        if(mHandlerThread != null){
            mHandlerThread.quitSafely();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, String.format("Thread %s (%d) interrupted while quitting.",
                        mHandlerThread.getName(), mHandlerThread.getId()));
            }
            mHandlerThread = null;
        }
        if(mBuffer != null){
            ((Buffer) mBuffer).clear();
            mBuffer = null;
        }
    }

    public void setListener(BufferListener listener) {
        mListener = listener;
    }

    @Override
    public void onFrameBuffer(ByteBuffer data, int width, int height) {
        // Without a listener nothing is copied or posted.
        if(mListener == null)return;
        // The copy buffer only grows: it is reallocated when smaller than the incoming data and
        // otherwise reused.
        if(mBuffer == null || mBuffer.capacity() < data.capacity()){
            mBuffer = ByteBuffer.allocate(data.capacity());
        }
        if(mHandler == null){
            // This mode hands over the caller's own buffer, so the listener must be done with it
            // before returning.
            mListener.onBuffer(this,data,width,height);
        }else {
            // skip the frame while the previous copy is still being consumed
            if(mBufferCondition.block(1)){
                mBufferCondition.close();
                ((Buffer) mBuffer).clear();
                mBuffer.put(data);
                ((Buffer) mBuffer).flip();
                ((Buffer) mBuffer).limit(width*height*4);
                // Width and height travel in arg1 and arg2.
                Message message = mHandler.obtainMessage(MSG_NEW_FRAME_BUFFER, width, height);
                mHandler.sendMessage(message);
            }
        }
    }

    public Handler getmHandler() {
        return mHandler;
    }
}
