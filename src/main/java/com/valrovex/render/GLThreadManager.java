/*
 * Runs all rendering on one handler thread: the public methods only post messages, and the
 * callback drives the SurfaceTextureRender on that thread. Callers start the thread and wait for
 * it to start. They then call setConfigurationAndWait, which blocks until the GL thread has
 * swapped in the new surfaces and RequestCollector. Frames arrive through queueNewFrame or
 * queueNV21NewFrame. After a frame the thread may schedule a flush, which redraws into every
 * request and reports rendering stopped to the StateListener. quit posts cleanup ahead of queued
 * work and then joins the thread.
 */
package com.valrovex.render;

import android.graphics.SurfaceTexture;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrovex.camera.CameraInstance;

import java.util.Collection;

/**
 * Manages the GL thread that draws from the input texture/SurfaceTexture into
 * some number of outputs.
 */
public class GLThreadManager {
    private static final String TAG = "LBGLManager";
    private static final boolean DEBUG = false;

    protected static final long DEFAULT_FLUSH_TIME = 2000L;

    /**
     * Message codes handled by mGLHandlerCb; each public method posts one of these instead of
     * calling the renderer from the caller's thread.
     */
    private static final int MSG_NEW_CONFIGURATION = 1;
    private static final int MSG_NEW_FRAME = 2;
    private static final int MSG_CLEANUP = 3;
    private static final int MSG_DROP_FRAMES = 4;
    private static final int MSG_ALLOW_FRAMES = 5;
    private static final int MSG_FLUSH = 6;
    private static final int MSG_RENDER_WAY = 7;
    private static final int MSG_RENDER_FLAG = 8;

    /**
     * arg1 value carried by a flush posted through flush(); handleRenderFlag treats only this
     * value as turning the render flag on.
     */
    private static final int MSG_FLUSH_OUTSIDE_ARG1 = 1;

    // delay before the render flag is switched on again after a frame
    private static final long RENDER_FLAG_DELAY_TIME = 1000 ;

    /**
     * Assigned on the GL thread from each new configuration; null until the first
     * MSG_NEW_CONFIGURATION has been handled.
     */
    private RequestCollector mRequestCollector;

    public interface StateListener{
        void onRenderStateChanged(GLThreadManager thread, boolean renderState);
    }
    /**
     * Class encapsulating various managed GL resources.
     */
    private final SurfaceTextureRender mTextureRenderer;

    /**
     * GL Handler thread.
     */
    private final GLHandlerThread mGLHandlerThread;

    /**
     * Callback for the GL Handler thread.
     */
    private final Handler.Callback mGLHandlerCb = new Handler.Callback() {
        // Flags read and written only inside the callback on the GL thread; once mCleanup is set,
        // every later message is ignored, so nothing draws after the renderer is cleaned up.
        private boolean mCleanup = false;
        private boolean mConfigured = false;
        private boolean mDroppingFrames = false;

        @Override
        public boolean handleMessage(Message msg) {
            if (mCleanup) return true;

            try {
                switch (msg.what) {
                    // Code -1 is accepted and does nothing, so it is not logged as unhandled.
                    case -1:
                        break;
                    case MSG_NEW_CONFIGURATION:
                        ConfigureHolder config = (ConfigureHolder) msg.obj;
                        // Existing GL resources are torn down before the new surfaces are
                        // configured.
                        mTextureRenderer.cleanup();
                        mTextureRenderer.configure(config.surfaces);
                        mRequestCollector = config.collector;
                        // The caller blocked in setConfigurationAndWait is released here, before
                        // the initial draw below, so it does not wait for that draw.
                        config.condition.open();
                        mConfigured = true;
                        // Marks every request as flushed so the draw that follows treats all newly
                        // configured outputs alike.
                        mRequestCollector.setFlush();
                        mTextureRenderer.drawIntoSurfaces(mRequestCollector);
                        break;

                    case MSG_NEW_FRAME:
                        // While dropping, a frame is discarded before any drawing, render flag
                        // scheduling or flush scheduling.
                        if (mDroppingFrames) {
                            Log.w(TAG, "Ignoring frame.");
                            break;
                        }
                        if (!mConfigured) {
                            Log.e(TAG, "Dropping frame, EGL context not configured!");
                        }
                        // On the 4418 platform, schedules the render flag to come back on after
                        // RENDER_FLAG_DELAY_TIME if it is currently off.
                        activeRenderFlag();
                        mTextureRenderer.drawIntoSurfaces(mRequestCollector,(NV21Frame)msg.obj);
                        if(mTextureRenderer.getParameters().isNeedFlush()){
                            // Asks the handler thread to post a flush after getFlushDelayTime()
                            // milliseconds (2000 by default), so the outputs are redrawn after the
                            // frame.
                            mGLHandlerThread.timerMessage(MSG_FLUSH,mTextureRenderer.getParameters().getFlushDelayTime());
                        }
                        // Reports rendering active to the listener on every drawn frame, not only
                        // on the first.
                        setRendering(true);
                        break;
                    case MSG_CLEANUP:
                        mTextureRenderer.cleanup();
                        // Set after cleanup so every later message, including frames already
                        // queued, is ignored.
                        mCleanup = true;
                        mConfigured = false;
                        break;
                    case MSG_DROP_FRAMES:
                        mDroppingFrames = true;
                        break;
                    case MSG_ALLOW_FRAMES:
                        mDroppingFrames = false;
                        break;
                    case MSG_FLUSH:
                        if (!mConfigured) {
                            Log.e(TAG, "Dropping frame, EGL context not configured!");
                        }
                        int arg1 = msg.arg1;
                        //flush every surface list
                        mRequestCollector.setFlush();
                        // Runs before the draw so that, on the 4418 platform, the renderer sees
                        // the render flag chosen for this flush.
                        handleRenderFlag(arg1);
                        mTextureRenderer.drawIntoSurfaces(mRequestCollector);

                        // A flush is reported as rendering stopped, pairing with the true reported
                        // for each frame.
                        setRendering(false);
                        break;
                    case MSG_RENDER_WAY:
                        mTextureRenderer.setRenderYuv((boolean)msg.obj);
                        break;
                    case MSG_RENDER_FLAG:
                        // Delivered after the delay set in activeRenderFlag, turning the render
                        // flag back on.
                        mTextureRenderer.renderFlag = true;
                        break;
                    default:
                        Log.e(TAG, "Unhandled message " + msg.what + " on GLThread.");
                        break;
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed so one failing message does not end the GL
                // thread's loop.
                Log.e(TAG, "Received exception on GL render thread: " + this, e);
            }
            return true;
        }

        private void handleRenderFlag(int arg1) {
            // on the 4418 platform only a flush requested from outside turns the render flag on
            if(CameraInstance.is4418Platform()){
                // Any other arg1 turns the flag off, e.g. arg1 0 gives false.
                mTextureRenderer.renderFlag = (arg1==1);
            }
        }
    };

    private void activeRenderFlag() {
        // The hasMessages check keeps at most one pending MSG_RENDER_FLAG, so a burst of frames
        // does not stack delayed messages.
        if(CameraInstance.is4418Platform() && !mTextureRenderer.renderFlag && !mGLHandlerThread.getHandler().hasMessages(MSG_RENDER_FLAG)){
            mGLHandlerThread.getHandler().sendEmptyMessageDelayed(MSG_RENDER_FLAG,RENDER_FLAG_DELAY_TIME);
        }
    }

    private StateListener mListener;

    /**
     * Initialize a new GL thread manager.
     */
    public GLThreadManager(SurfaceTexture input, SurfaceTextureParameters parameters,StateListener listener) {
        mTextureRenderer = new SurfaceTextureRender(input,parameters);
        // The thread is only created here; start() runs it.
        mGLHandlerThread = new GLHandlerThread(TAG, mGLHandlerCb);
        mListener = listener;
    }

    public void start() {
        mGLHandlerThread.start();
    }

    public void waitUntilStarted() {
        mGLHandlerThread.waitUntilStarted();
    }

    public void quit() {
        Handler handler = mGLHandlerThread.getHandler();
        // Cleanup jumps ahead of queued frames and configurations so they become no-ops;
        // quitSafely then lets the loop end after the messages already due.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_CLEANUP));
        mGLHandlerThread.quitSafely();

        try {
            mGLHandlerThread.join();
        } catch (InterruptedException e) {
            Log.e(TAG, String.format("Thread %s (%d) interrupted while quitting.",
                    mGLHandlerThread.getName(), mGLHandlerThread.getId()));
        }
    }

    /**
     * Signal the GL thread that a new frame is available.
     */
    public void queueNewFrame() {
        Handler handler = mGLHandlerThread.getHandler();
        // At most one frame message is pending; if the previous one is still queued, this signal
        // is dropped rather than queued behind it.
        if (!handler.hasMessages(MSG_NEW_FRAME)) {
            handler.sendMessage(handler.obtainMessage(MSG_NEW_FRAME));
        } else {
            Log.e(TAG, "GLThread dropping frame.  Not consuming frames quickly enough!");
        }
    }

    public void queueNV21NewFrame(NV21Frame frame) {
        Handler handler = mGLHandlerThread.getHandler();
        if (!handler.hasMessages(MSG_NEW_FRAME)) {
            // The NV21 frame rides in msg.obj; a frame arriving while another is still queued is
            // dropped, not swapped in.
            handler.sendMessage(handler.obtainMessage(MSG_NEW_FRAME,frame));
        } else {
            Log.e(TAG, "GLThread dropping frame.  Not consuming frames quickly enough!");
        }
    }

    /**
     * Configure the GL renderer to output into the given surfaces
     *
     * <p>When this method returns, the GL thread will have an active GL context and
     * thus can process frames.</p>
     *
     * @param surfaces a non-{@code null} list of {@code surfaces} to output into
     *
     */
    public void setConfigurationAndWait(Collection<RequestHolder> surfaces, RequestCollector collector) {
        Handler handler = mGLHandlerThread.getHandler();
        // Starts closed so block() waits until the GL thread opens it after configuring.
        ConditionVariable condition = new ConditionVariable(/*open*/false);
        handler.sendMessage(
                handler.obtainMessage(
                        MSG_NEW_CONFIGURATION, /*arg1*/0, /*arg2*/0, new ConfigureHolder(condition, surfaces, collector)));
        condition.block();
    }

    /**
     * Return the input SurfaceTexture for the GL renderer.
     */
    public SurfaceTexture getCurrentSurfaceTexture() {
        return mTextureRenderer.getSurfaceTexture();
    }

    /**
     * Ignore new frame signals.
     */
    public void ignoreNewFrames() {
        // Posted in queue order, so frame messages already queued are still drawn.
        mGLHandlerThread.getHandler().sendEmptyMessage(MSG_DROP_FRAMES);
    }

    /**
     * Wait until the current outstanding requests are finished.
     */
    public void waitUntilIdle() {
        mGLHandlerThread.waitUntilIdle();
    }

    /**
     * Allow new frame signals after flushing.
     */
    public void allowNewFrames() {
        mGLHandlerThread.getHandler().sendEmptyMessage(MSG_ALLOW_FRAMES);
    }

    public void flush(){
      // Drops any pending MSG_FLUSH on this handler so only this flush runs; arg1 1 marks it as
      // coming from outside for handleRenderFlag.
      mGLHandlerThread.getHandler().removeMessages(MSG_FLUSH);
      mGLHandlerThread.getHandler().sendMessage(mGLHandlerThread.getHandler().obtainMessage(MSG_FLUSH,1,0));
    }

    /**
     * Set rendering state changed.
     */
    protected void setRendering(boolean b) {
        // Called from the GL thread's callback, so a slow listener delays drawing.
        if(mListener != null){
            mListener.onRenderStateChanged(this,b);
        }
    }

    /**
     * Carries a configuration to the GL thread in msg.obj together with the condition it opens
     * when done.
     */
    private static class ConfigureHolder {
        public final ConditionVariable condition;
        public final Collection<RequestHolder> surfaces;
        public final RequestCollector collector;

        public ConfigureHolder(ConditionVariable condition, Collection<RequestHolder> surfaces, RequestCollector collector) {
            this.condition = condition;
            this.surfaces = surfaces;
            this.collector = collector;
        }
    }

    public Handler getGLHandler() {
        return mGLHandlerThread.getHandler();
    }

    public void setRenderYuv(boolean renderYuv) {
        Handler handler = mGLHandlerThread.getHandler();
        // The mode switches on the GL thread in order with frames; isRenderYuv reads the renderer
        // directly and may not yet reflect a change still queued.
        handler.sendMessage(handler.obtainMessage(MSG_RENDER_WAY,renderYuv));
    }

    /**
     * current render data is yuv or rgb;
     */
    public boolean isRenderYuv(){
       return mTextureRenderer.isRenderYuv();
    }

    @Override
    public String toString() {
        return "GLThreadManager{" +
                "mTextureRenderer=" + mTextureRenderer +
                '}';
    }

    public SurfaceTextureRender getSurfaceTextureRenderer() {
        return mTextureRenderer;
    }
}
