/*
 * Base for one render output. It holds the output's Surface, its sizes, and the timing and flush
 * state that RequestCollector reads. Subclasses implement onFrameBuffer to receive the rendered
 * pixels. release frees the Surface once; later calls do nothing.
 */
package com.valrovex.render;

import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;

public abstract class RequestHolder {

    private static final String TAG = "RequestHolder";

    protected Surface surface;

    protected Size size;
    protected Size extraSize;

    /**
     * 0 means no throttling; added to lastTime in RequestCollector.previewRequest to decide
     * whether the request is due.
     */
    protected long minimumTimeInterval = 0l;

    protected long lastTime = 0l;
    /**
     * Volatile so a change made on another thread is seen by the rendering thread.
     */
    protected volatile boolean enable = true;
    /**
     * Set for every request by RequestCollector.setFlush and cleared by previewProduced when a
     * frame is produced for this request.
     */
    protected boolean flush = false;

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public long getMinimumTimeInterval() {
        return minimumTimeInterval;
    }

    /**
     * minimum time between two frames rendered into this request.
     * @param minimumTimeInterval
     */
    public void setMinimumTimeInterval(long minimumTimeInterval) {
        this.minimumTimeInterval = minimumTimeInterval;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public abstract void onFrameBuffer(ByteBuffer data, int width, int height);

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isFlush() {
        return flush;
    }

    public void setFlush(boolean flush) {
        this.flush = flush;
    }

    public void release(){
        if(surface != null){
            // The reference is cleared so a second release does not release the Surface again.
            surface.release();
            surface = null;
        }
    }

    public Size getExtraSize() {
        return extraSize;
    }

    public void setExtraSize(Size extraSize) {
        this.extraSize = extraSize;
    }

}
