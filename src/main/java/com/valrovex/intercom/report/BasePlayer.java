/*
 * Drives looped playback of a ReportUnit. start resets the pass count, subclasses play one pass in
 * startPlay and call onStart and onFinish, and onFinish replays until the unit's loop count is
 * reached, then reports completion through the callback.
 */
package com.valrovex.intercom.report;

public abstract class BasePlayer {

    protected IPlayerCallback mCallback;
    protected int mVolume = 100;
    protected int mPlayTimes;
    protected ReportUnit mCurUnit;

    public int getVolume() {
        return mVolume;
    }

    public void setVolume(int volume) {
        mVolume = volume;
    }

    public void start(ReportUnit unit) {
        mCurUnit = unit;
        mPlayTimes = 0;
        // A loop count of 0 plays nothing: onFinish sees 0 passes against 0 and reports finish at
        // once.
        if (unit.getLoopTimes() == 0) {
            onFinish();
            return;
        }
        startPlay();
    }

    protected abstract void startPlay();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    protected void onStart() {
        // Only the first pass reports onPlayStart; repeats just raise the count.
        if (mPlayTimes == 0) {
            if (mCallback != null) {
                mCallback.onPlayStart(this, mCurUnit);
            }
        }
        mPlayTimes++;
    }

    public void onStop() {
        if (mCallback != null && mCurUnit != null) {
            mCallback.onPlayStop(this, mCurUnit);
        }
        // Clearing the unit makes a later onFinish return early, so a stopped unit neither replays
        // nor reports finish.
        mCurUnit = null;
    }

    public void onFinish() {
        if (mCurUnit == null) {
            return;
        }
        final int loopTimes = mCurUnit.getLoopTimes();
        // Negative counts loop forever. With 2, pass one sets the count to 1 and 1<2 replays, then
        // pass two sets 2 and onPlayFinish fires.
        if ((loopTimes < 0) || (mPlayTimes < loopTimes)) {
            startPlay();
        } else {
            if (mCallback != null && mCurUnit != null) {
                mCallback.onPlayFinish(this, mCurUnit);
            }
        }
    }

    public void setCallback(IPlayerCallback callback) {
        mCallback = callback;
    }

}
