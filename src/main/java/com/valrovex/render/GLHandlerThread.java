package com.valrovex.render;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.MessageQueue;

/**
 * The GL thread: a HandlerThread whose handler runs the given callback. waitUntilIdle pokes the
 * queue with a message of what -1, which the callback must accept and ignore.
 */
public class GLHandlerThread extends HandlerThread {
    private static final int MSG_POKE_IDLE_HANDLER = -1;

    private final Handler.Callback mCallback;
    private final ConditionVariable mStarted = new ConditionVariable(false);
    private final ConditionVariable mIdle = new ConditionVariable(true);
    private volatile Handler mHandler;

    private final MessageQueue.IdleHandler mIdleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            mIdle.open();
            return false;
        }
    };

    public GLHandlerThread(String name, Handler.Callback callback) {
        super(name);
        mCallback = callback;
    }

    @Override
    protected void onLooperPrepared() {
        mHandler = new Handler(getLooper(), mCallback);
        mStarted.open();
    }

    public void waitUntilStarted() {
        mStarted.block();
    }

    /**
     * Blocks until the thread has started, so the handler is never null.
     */
    public Handler getHandler() {
        waitUntilStarted();
        return mHandler;
    }

    /**
     * Blocks until every message queued so far has been handled.
     */
    public void waitUntilIdle() {
        Handler handler = getHandler();
        MessageQueue queue = handler.getLooper().getQueue();
        if (Thread.currentThread() == this && queue.isIdle()) {
            return;
        }
        mIdle.close();
        queue.addIdleHandler(mIdleHandler);
        handler.sendEmptyMessage(MSG_POKE_IDLE_HANDLER);
        if (queue.isIdle()) {
            return;
        }
        mIdle.block();
    }

    /**
     * (Re)arms a one-shot timer: a pending message of the same what is dropped, and a new one is
     * sent after delayMillis.
     */
    public void timerMessage(int what, long delayMillis) {
        Handler handler = getHandler();
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
