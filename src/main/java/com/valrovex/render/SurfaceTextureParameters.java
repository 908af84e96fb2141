/*
 * Holds render settings shared with the renderer: rotation, buffer size, and whether and when to
 * flush after a frame. setFlushDelayTime sets both flush fields together. Only the buffer size
 * accessors are synchronized.
 */
package com.valrovex.render;

import android.util.Pair;
import android.util.Size;

public class SurfaceTextureParameters {
    /**
     * Degrees paired with a flag; setRotation replaces the whole pair.
     */
    private Pair<Integer, Boolean> rotation = new Pair<>(0,false);
    private Size bufferSize = new Size(0,0);
    private boolean needFlush = true;
    protected long flushDelayTime = 2000l;
    /**
     * Delays below this disable the flush.
     */
    private long MIN_FLUSH_TIME = 500l;

    public SurfaceTextureParameters() {
    }


    public Pair<Integer, Boolean> getRotation() {
        return rotation;
    }

    public void setRotation(int degrees,boolean vDegrees) {
        rotation = new Pair<>(degrees,vDegrees);
    }

    public synchronized Size getBufferSize() {
        return bufferSize;
    }

    public synchronized void setBufferSize(int width,int height) {
        bufferSize=new Size(width,height);
    }

    public void setNeedFlush(boolean needFlush) {
        // Changes only the flag and leaves the delay as it is.
        this.needFlush = needFlush;
    }

    protected boolean isNeedFlush() {
        return needFlush;
    }

    public void setFlushDelayTime(long flushDelayTime) {
        // e.g. 1000 enables flushing after 1000 ms, while 300 disables it and resets the delay to
        // 2000.
        if(flushDelayTime >= MIN_FLUSH_TIME){
            needFlush = true;
            this.flushDelayTime = flushDelayTime;
        } else {
            needFlush = false;
            this.flushDelayTime = 2000l;
        }

    }

    /**
     * get the delay before the surfaces are flushed after a frame;
     */
    protected long getFlushDelayTime() {
        return flushDelayTime;
    }
}
