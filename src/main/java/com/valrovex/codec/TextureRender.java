/*
 * Routes video frames from one source surface to several consumers: an attached TextureView, an
 * attached SurfaceView, periodic RGB buffers (optionally converted to NV21), and RGB buffers of
 * the full frame delivered as NV21 to a crop listener. The default constructor creates a
 * SurfaceTexture and Surface, hands the surface to native code, and starts a GLThreadManager that
 * is signalled through onFrameAvailable. Each setting or view-surface change calls configure(),
 * which builds a new RequestCollector of consumer requests, passes it to the GL thread with
 * setConfigurationAndWait, and then releases the previous collector. In direct mode (the
 * SurfaceHolder constructor) no GL thread exists, so configure and setBufferSize return at once.
 * Encoded buffers given to syncOnEncodedBuffer are copied and delivered in order on a
 * single-thread executor.
 */
package com.valrovex.codec;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.valrovex.render.GLThreadManager;
import com.valrovex.render.NV21Frame;
import com.valrovex.render.RGBBufferRequest;
import com.valrovex.render.RequestCollector;
import com.valrovex.render.RequestHolder;
import com.valrovex.render.SurfaceTextureParameters;
import com.valrovex.render.SurfaceViewRequest;
import com.valrovex.render.TextureViewRequest;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Takes on four listener roles so that one object receives new-frame signals from its own
 * SurfaceTexture, lifecycle events from an attached TextureView and SurfaceView, and render-state
 * reports from the GL thread.
 */
public class TextureRender implements
        SurfaceTexture.OnFrameAvailableListener,
        TextureView.SurfaceTextureListener,
        SurfaceHolder.Callback,
        GLThreadManager.StateListener {
    protected static final String TAG = "TextureRender";

    static {
        // The library has to be loaded before nativeInit or any other native method runs; a static
        // initializer does this once per class load.
        System.loadLibrary("lb_android_codec");
        nativeInit();
    }

    /**
     * Mutable pixel rectangle; the no-argument constructor leaves all four fields at zero.
     */
    public static class CropSize {
        public int left, top, width, height;

        public CropSize(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        public CropSize() {
        }
    }

    /**
     * Rectangle given as fractions of a size rather than pixels; notifyCropPercent fills one
     * relative to the part of the buffer that the view shows.
     */
    public static class PercentRectF {
        public float leftPercent, topPercent, widthPercent, heightPercent;

        public PercentRectF(float leftPercent, float topPercent, float widthPercent, float heightPercent) {
            this.leftPercent = leftPercent;
            this.topPercent = topPercent;
            this.widthPercent = widthPercent;
            this.heightPercent = heightPercent;
        }

        public PercentRectF() {
        }

        /**
         * A null argument resets all four fractions to zero instead of throwing.
         */
        public void set(PercentRectF percentRectF) {
            if (percentRectF == null) {
                leftPercent = 0;
                topPercent = 0;
                widthPercent = 0;
                heightPercent = 0;
                return;
            }
            set(percentRectF.leftPercent, percentRectF.topPercent, percentRectF.widthPercent, percentRectF.heightPercent);
        }

        public void set(float leftPercent, float topPercent, float widthPercent, float heightPercent) {
            this.leftPercent = leftPercent;
            this.topPercent = topPercent;
            this.widthPercent = widthPercent;
            this.heightPercent = heightPercent;
        }
    }

    /**
     * onRenderStateChanged fires from setRendering only when the state changes;
     * onBufferSizeChanged fires from setBufferSize after the new size has been applied to the
     * parameters and the texture.
     */
    public interface TextureRenderListener {
        void onRenderStateChanged(TextureRender textureRender, boolean isRendering);

        void onBufferSizeChanged(TextureRender textureRender, int width, int height);
    }

    /**
     * Receives the raw buffer size together with the clamped crop fractions computed in
     * notifyCropPercent.
     */
    public interface PercentRenderListener {
        void onPercentChanged(TextureRender textureRender, int width, int height, PercentRectF percentRectF);
    }

    /**
     * The buffer passed here wraps a private copy of the encoded bytes and is called on the
     * executor thread, not the caller's thread.
     */
    public interface EncodedBufferListener {
        void onEncodedBuffer(ByteBuffer byteBuffer, int size, long pts, int flags);
    }

    public interface RGBBufferListener {
        void onRGBBuffer(TextureRender textureRender, ByteBuffer byteBuffer, int width, int height);
    }

    /**
     * In the RGB path the same nv21 array is reused for every call, so a listener that keeps the
     * data past the call must copy it.
     */
    public interface NV21DataListener {
        void onNV21Data(TextureRender textureRender, byte[] nv21, int width, int height);
    }

    /**
     * Called after the native side has been set up for a holder's surface, or after it has been
     * released when that surface goes away.
     */
    public interface SurfaceCallback {

        void onSurfaceAvailable(SurfaceHolder holder);

        void onSurfaceDestroyed(SurfaceHolder holder);
    }

    /**
     * Held weakly, so the encoder is not kept alive by this object; getEncoder returns null once
     * it has been collected.
     */
    protected WeakReference<CodecInstance> encoderReference = new WeakReference<>(null);
    protected SurfaceTexture mSourceTexture;
    /**
     * Exposed through getNativeRenderPtr; no Java code in this class assigns it.
     */
    private long mNativeRenderPtr;
    /**
     * This same object is passed to the GLThreadManager at construction, so buffer size, rotation
     * and flush settings written here go straight into the object the GL thread was given.
     */
    protected SurfaceTextureParameters mSourceParameters = new SurfaceTextureParameters();
    protected Surface mSourceSurface;
    protected TextureRenderListener mTextureRenderListener;
    /**
     * Tri-state: -1 means no state reported yet, 0 not rendering, 1 rendering; the -1 start makes
     * sure the first report always reaches the listener.
     */
    protected int mRendering = -1;
    protected GLThreadManager mGLThreadManager;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceCallback mSurfaceCallback;
    /**
     * Set only by the SurfaceHolder constructor; when true there is no GL thread and request
     * configuration is skipped.
     */
    private boolean directRender;

    /**
     * Tracks the holder's surface: the native side is set up on creation and released on
     * destruction, each time before mSurfaceCallback is told.
     */
    private SurfaceHolder.Callback directSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSourceSurface = holder.getSurface();
            nativeSetup(mSourceSurface);
            if (mSurfaceCallback != null) {
                mSurfaceCallback.onSurfaceAvailable(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            nativeRelease();
            if (mSurfaceCallback != null) {
                mSurfaceCallback.onSurfaceDestroyed(holder);
            }
        }
    };

    /**
     * Moves the callback from the old holder to the new one; calling with the same holder returns
     * early so the callback is not registered twice. If the new surface is already valid,
     * surfaceCreated will not fire for it, so setup and the notification happen here right away.
     */
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (mSurfaceHolder == surfaceHolder) {
            return;
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(directSurfaceCallback);
        }
        mSurfaceHolder = surfaceHolder;
        mSurfaceHolder.addCallback(directSurfaceCallback);
        if (mSurfaceHolder.getSurface().isValid()) {
            mSourceSurface = mSurfaceHolder.getSurface();
            nativeSetup(mSourceSurface);
            if (mSurfaceCallback != null) {
                mSurfaceCallback.onSurfaceAvailable(mSurfaceHolder);
            }
        }
    }

    /**
     * The SurfaceTexture is detached from the calling thread's GL context right after creation,
     * and the frame listener is installed before the GLThreadManager starts. waitUntilStarted
     * blocks until the GL thread is running, so configure and queueNewFrame can use it as soon as
     * the constructor returns.
     */
    public TextureRender() {
        mSourceTexture = new SurfaceTexture(0);
        mSourceTexture.detachFromGLContext();
        mSourceTexture.setOnFrameAvailableListener(this);
        mSourceSurface = new Surface(mSourceTexture);
        nativeSetup(mSourceSurface);

        mGLThreadManager = new GLThreadManager(mSourceTexture, mSourceParameters, this);
        mGLThreadManager.start();
        mGLThreadManager.waitUntilStarted();
    }

    /**
     * Direct mode: the holder's own surface becomes the source and neither a SurfaceTexture nor a
     * GL thread is created, so mGLThreadManager stays null and frame, YUV and flush calls do
     * nothing.
     */
    public TextureRender(SurfaceHolder surfaceHolder, SurfaceCallback callback) {
        mSurfaceHolder = surfaceHolder;
        mSurfaceHolder.addCallback(directSurfaceCallback);
        mSurfaceCallback = callback;
        if (surfaceHolder.getSurface().isValid()) {
            mSourceSurface = surfaceHolder.getSurface();
            nativeSetup(mSourceSurface);
            if (mSurfaceCallback != null) {
                mSurfaceCallback.onSurfaceAvailable(mSurfaceHolder);
            }
        }
        directRender = true;
    }

    /**
     * The executor is stopped first, dropping pending encoded buffers, and the GL thread is quit
     * before the native side and the surfaces are released. The request collector is released
     * last.
     */
    public void release() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(directSurfaceCallback);
        }
        if (encodedBufferExecutor != null) {
            encodedBufferExecutor.shutdownNow();
            encodedBufferExecutor = null;
        }
        if (mGLThreadManager != null) {
            mGLThreadManager.quit();
            mGLThreadManager = null;
        }
        nativeRelease();
        if (mSourceSurface != null) {
            mSourceSurface.release();
            mSourceSurface = null;
        }
        if (mSourceTexture != null) {
            mSourceTexture.release();
            mSourceTexture = null;
        }
        if (mRequestCollector != null) {
            mRequestCollector.release();
            mRequestCollector = null;
        }
    }

    public long getNativeRenderPtr() {
        return mNativeRenderPtr;
    }

    public Surface getSurface() {
        return mSourceSurface;
    }

    /**
     * Ignored in direct mode and when the size has not changed. configure runs before the
     * texture's default buffer size is set because the crop request is sized to the buffer;
     * afterwards the listener and any attached render view get the new size.
     */
    public void setBufferSize(int width, int height) {
        if (directRender) {
            return;
        }
        if (width == mSourceParameters.getBufferSize().getWidth()
                && height == mSourceParameters.getBufferSize().getHeight()) {
            return;
        }
        mSourceParameters.setBufferSize(width, height);
        configure();
        mSourceTexture.setDefaultBufferSize(width, height);
        if (mTextureRenderListener != null) {
            mTextureRenderListener.onBufferSizeChanged(this, width, height);
        }

        if (mRenderView.get() != null) {
            mRenderView.get().adjustRenderViewSize(width, height);
        }
    }

    /**
     * Works only when a crop request and a view request both exist; if both a TextureView and a
     * SurfaceView request exist, the SurfaceView one is used. Example: buffer 1920x1080, view
     * 1000x1000, crop 640x480 gives proportions 1.92 and 1.08, adjustWidth 1080, adjustLeft 640 -
     * 420 = 220, adjustTop 300, so the fractions are about 0.204, 0.278, 0.593, 0.444.
     */
    private void notifyCropPercent() {
        if (mCropBufferRequest == null) {
            return;
        }
        RequestHolder requestHolder = null;
        if (mTextureViewRequest != null) {
            requestHolder = mTextureViewRequest;
        }
        if (mSurfaceViewRequest != null) {
            requestHolder = mSurfaceViewRequest;
        }
        if (requestHolder == null) {
            return;
        }
        int rawWidth = getBufferWidth();
        int rawHeight = getBufferHeight();
        int adjustWidth = rawWidth;
        int adjustHeight = rawHeight;
        Size cropSize = mCropBufferRequest.getExtraSize();
        Size viewSize = requestHolder.getSize();
        // A negative view size leaves the previous fractions and sends no notification.
        if (viewSize.getWidth() < 0 || viewSize.getHeight() < 0) {
            return;
        }
        float widthProportion = (float) rawWidth / viewSize.getWidth();
        float heightProportion = (float) rawHeight / viewSize.getHeight();

        int adjustLeft = (rawWidth - cropSize.getWidth()) / 2;
        int adjustTop = (rawHeight - cropSize.getHeight()) / 2;
        // Match the buffer region to the view's aspect ratio before computing the crop percentages
        if (Math.abs(widthProportion - heightProportion) > 0.1) {
            // The view shows a centred part of the buffer with its own aspect ratio, so the longer
            // side is trimmed to that ratio and the crop offset shrinks by half the trimmed
            // amount. Differences of 0.1 or less count as the same ratio.
            if (widthProportion > heightProportion) {
                adjustWidth = (int) (viewSize.getWidth() * heightProportion);
                adjustLeft -= (rawWidth - adjustWidth) / 2;
            } else {
                adjustHeight = (int) (viewSize.getHeight() * widthProportion);
                adjustTop -= (rawHeight - adjustHeight) / 2;
            }
        }
        mPercentRectF = new PercentRectF((float) adjustLeft / (float) adjustWidth,
                (float) adjustTop / (float) adjustHeight,
                (float) cropSize.getWidth() / (float) adjustWidth,
                (float) cropSize.getHeight() / (float) adjustHeight);
        // Clamps left and top to at least 0 and width and height to at most 1, so a crop larger
        // than the visible region does not yield negative offsets or fractions above one.
        mPercentRectF.leftPercent = Math.max(mPercentRectF.leftPercent, 0);
        mPercentRectF.topPercent = Math.max(mPercentRectF.topPercent, 0);
        mPercentRectF.widthPercent = Math.min(mPercentRectF.widthPercent, 1);
        mPercentRectF.heightPercent = Math.min(mPercentRectF.heightPercent, 1);
        if (mPercentRenderListener != null) {
            mPercentRenderListener.onPercentChanged(this, rawWidth, rawHeight, mPercentRectF);
        }
    }

    public int getBufferWidth() {
        return mSourceParameters.getBufferSize().getWidth();
    }

    public int getBufferHeight() {
        return mSourceParameters.getBufferSize().getHeight();
    }

    public boolean isRendering() {
        return mRendering == 1;
    }

    /**
     * Repeated reports of the same state are dropped once a state is known; while mRendering is -1
     * the first report always passes.
     */
    private void setRendering(boolean isRendering) {
        if (isRendering == (mRendering == 1) && mRendering != -1) {
            return;
        }
        mRendering = isRendering ? 1 : 0;
        if (mTextureRenderListener != null) {
            mTextureRenderListener.onRenderStateChanged(this, isRendering);
        }
    }

    protected boolean mTextureViewEnable = true;

    /**
     * The flag is stored so that requests built later by configure carry it too; only a live
     * TextureView request is updated immediately.
     */
    public void setRenderEnable(boolean enable) {
        mTextureViewEnable = enable;
        if (mTextureViewRequest != null) {
            mTextureViewRequest.setEnable(enable);
        }
    }

    private ByteBuffer yByteBuffer;
    private ByteBuffer uvByteBuffer;

    /**
     * Reconfigures only on an actual change, and does nothing when there is no GL thread.
     */
    public void setRenderYUV(boolean isRenderYUV) {
        if (mGLThreadManager != null) {
            if (mGLThreadManager.isRenderYuv() != isRenderYUV) {
                mGLThreadManager.setRenderYuv(isRenderYUV);
                configure();
            }
        }
    }

    /**
     * data must hold NV21 layout: width*height luma bytes followed by width*height/2 chroma bytes.
     * For 640x480 that is 307200 plus 153600, or 460800 bytes in all. The two plane buffers are
     * reallocated only when the size changes and are otherwise refilled in place.
     */
    public void updateYUVData(byte[] data, int width, int height) {
        if (mSourceParameters.getBufferSize().getWidth() != width
                || mSourceParameters.getBufferSize().getHeight() != height) {
            setBufferSize(width, height);
        }
        int yLength = width * height;
        int uvLength = yLength / 2;
        if (yByteBuffer == null || yByteBuffer.capacity() != yLength) {
            yByteBuffer = ByteBuffer.allocate(yLength);
        }
        if (uvByteBuffer == null || uvByteBuffer.capacity() != uvLength) {
            byte[] uvData = new byte[uvLength];
            Arrays.fill(uvData, (byte) 0x80);
            uvByteBuffer = ByteBuffer.wrap(uvData);
        }
        ((Buffer) yByteBuffer).clear();
        ((Buffer) uvByteBuffer).clear();

        ((Buffer) yByteBuffer.put(data, 0, yLength)).position(0);
        ((Buffer) uvByteBuffer.put(data, yLength, uvLength)).position(0);
        // Both buffers were set back to position 0 after filling, so the frame is read from the
        // start of each plane.
        if (mGLThreadManager != null) {
            mGLThreadManager.queueNV21NewFrame(new NV21Frame(width, height, yByteBuffer, uvByteBuffer));
        }
    }

    /**
     * Only stored in the shared parameters; no reconfigure is started.
     */
    public void setOrientation(int orientation, boolean xy) {
        mSourceParameters.setRotation(orientation, xy);
    }

    public void flush() {
        if (mGLThreadManager != null) {
            mGLThreadManager.flush();
        }
    }

    /**
     * Runs for each frame produced into mSourceTexture; it only signals the GL thread, and does
     * nothing in direct mode.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (mGLThreadManager != null) {
            mGLThreadManager.queueNewFrame();
        }
    }

    @Override
    public void onRenderStateChanged(GLThreadManager threadManager, boolean isRendering) {
        setRendering(isRendering);
    }

    protected RequestCollector mRequestCollector;

    /**
     * Synchronized so concurrent callers cannot interleave building and swapping collectors. An
     * RGB request needs a nonzero size and a listener. A crop request also needs a known buffer
     * size and covers the whole buffer, with the crop size as its extra size. View requests need
     * an available surface. notifyCropPercent runs after the view requests exist because it reads
     * them. The old collector is released only after setConfigurationAndWait has returned.
     */
    protected synchronized void configure() {
        if (directRender || mGLThreadManager == null) {
            return;
        }
        RequestCollector requestCollector = new RequestCollector();
        if (mRGBBufferSize.getWidth() != 0 && mRGBBufferSize.getHeight() != 0 && mRGBBufferListener != null) {
            mRGBBufferRequest = new RGBBufferRequest(mRGBBufferSize, true);
            mRGBBufferRequest.setMinimumTimeInterval(mRGBMinimumTimeInterval);
            mRGBBufferRequest.setListener(mRGBRequestListener);
            requestCollector.addRequest(mRGBBufferRequest);
        } else {
            mRGBBufferRequest = null;
        }
        if (mCropBufferSize.getWidth() != 0 && mCropBufferSize.getHeight() != 0
                && mCropDataListener != null && getBufferWidth() != 0 && getBufferHeight() != 0) {
            mCropBufferRequest = new RGBBufferRequest(new Size(getBufferWidth(), getBufferHeight()), true);
            mCropBufferRequest.setMinimumTimeInterval(mCropMinimumTimeInterval);
            mCropBufferRequest.setListener(mCropBufferListener);
            mCropBufferRequest.setExtraSize(mCropBufferSize);
            requestCollector.addRequest(mCropBufferRequest);
        } else {
            mCropBufferRequest = null;
        }
        TextureView textureView = mTextureView.get();
        if (textureView != null && mTextureViewAvailable) {
            mTextureViewRequest = new TextureViewRequest();
            SurfaceTexture texture = textureView.getSurfaceTexture();
            Log.i(TAG, this + " configure surfaceTexture->" + texture);
            // A fresh Surface wraps the view's SurfaceTexture on every configure.
            mTextureViewRequest.setSurface(new Surface(texture));
            mTextureViewRequest.setSize(new Size(textureView.getWidth(), textureView.getHeight()));
            mTextureViewRequest.setEnable(mTextureViewEnable);
            requestCollector.addRequest(mTextureViewRequest);
        } else {
            mTextureViewRequest = null;
        }
        SurfaceView surfaceView = mSurfaceView.get();
        if (surfaceView != null && mSurfaceViewAvailable) {
            mSurfaceViewRequest = new SurfaceViewRequest();
            mSurfaceViewRequest.setSurface(surfaceView.getHolder().getSurface());
            mSurfaceViewRequest.setSize(new Size(surfaceView.getWidth(), surfaceView.getHeight()));
            mSurfaceViewRequest.setEnable(mTextureViewEnable);
            requestCollector.addRequest(mSurfaceViewRequest);
        } else {
            mSurfaceViewRequest = null;
        }
        notifyCropPercent();
        Log.i(TAG, this + " configure setConfigurationAndWait surfaceTextureRenderer->" + mGLThreadManager.getSurfaceTextureRenderer());
        mGLThreadManager.setConfigurationAndWait(requestCollector.getAllRequests(), requestCollector);

        if (mRequestCollector != null) {
            mRequestCollector.release();
        }

        mRequestCollector = requestCollector;
    }

    /**
     * A 0x0 size means no RGB consumer; setRGBBufferListener sets it to zero when the listener is
     * null.
     */
    protected RGBBufferListener mRGBBufferListener;
    protected Size mRGBBufferSize = new Size(0, 0);
    protected long mRGBMinimumTimeInterval = 0;
    protected TextureViewRequest mTextureViewRequest;
    protected volatile RGBBufferRequest mRGBBufferRequest;
    protected SurfaceViewRequest mSurfaceViewRequest;
    private NV21DataListener mNv21DataListener;
    private RGBBufferRequest mCropBufferRequest;
    private NV21DataListener mCropDataListener;

    /**
     * Views are held weakly so this object does not keep them alive; a collected view simply drops
     * out at the next configure.
     */
    protected volatile WeakReference<TextureView> mTextureView = new WeakReference<>(null);
    private boolean mTextureViewAvailable = false;

    protected WeakReference<AdaptiveRenderView> mRenderView = new WeakReference<>(null);

    protected WeakReference<SurfaceView> mSurfaceView = new WeakReference<>(null);
    private boolean mSurfaceViewAvailable = false;

    /**
     * Both start empty and are sized in setRGBBufferListener only while an NV21 listener is set.
     */
    private byte[] nv21Data = new byte[0];
    private byte[] rgbaData = new byte[0];

    /**
     * Guards the RGB and NV21 listener fields and the conversion arrays shared between the setters
     * and the buffer callback.
     */
    private final Object dataMonitor = new Object();

    /**
     * Gives the previous view its saved listener back, saves the new view's current listener, and
     * installs this object, which forwards each event to the saved one. Availability is read here
     * because onSurfaceTextureAvailable does not fire for a view that is already available.
     */
    public void setTextureView(TextureView textureView) {
        Log.i(TAG, this + "  setTextureView->" + textureView);
        if (textureView == mTextureView.get()) {
            return;
        }
        if (mTextureView.get() != null) {
            mTextureView.get().setSurfaceTextureListener(mSurfaceTextureListener);
        }
        if (textureView != null) {
            mSurfaceTextureListener = textureView.getSurfaceTextureListener();
            textureView.setSurfaceTextureListener(this);
        }
        mTextureView = new WeakReference<>(textureView);
        mTextureViewAvailable = textureView != null ? textureView.isAvailable() : false;
        configure();
    }

    /**
     * A null view is ignored; the view is sized to the current buffer before being stored so later
     * setBufferSize calls can resize it.
     */
    public void setRenderView(AdaptiveRenderView renderView) {
        if (renderView == null) {
            return;
        }
        setTextureView(renderView.getTextureView());
        renderView.adjustRenderViewSize(getBufferWidth(), getBufferHeight());
        mRenderView = new WeakReference<>(renderView);
    }

    /**
     * The previous view gets z-order reset and loses this callback. Surface validity is checked
     * now because surfaceCreated will not fire for a surface that already exists.
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        if (surfaceView == mSurfaceView.get()) {
            return;
        }
        if (mSurfaceView.get() != null) {
            mSurfaceView.get().setZOrderOnTop(false);
            mSurfaceView.get().getHolder().removeCallback(this);
        }
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(this);
        }
        mSurfaceView = new WeakReference<>(surfaceView);
        mSurfaceViewAvailable = surfaceView != null ? surfaceView.getHolder().getSurface().isValid() : false;
        configure();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceViewAvailable = true;
        configure();
    }

    /**
     * Only acts when a SurfaceView request exists; configure then builds a new request from the
     * view's own width and height.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mSurfaceViewRequest != null) {
            mSurfaceViewRequest.setSize(new Size(width, height));
            configure();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceViewAvailable = false;
        configure();
    }

    /**
     * Converts RGBA (4 bytes per pixel) to NV21 (1.5 bytes per pixel); at 320x240 that is 307200
     * bytes in and 115200 out. It copies only when the buffer limit is at least rgbaData.length,
     * because get(byte[]) reads exactly that many bytes. It runs under dataMonitor through
     * mRGBRequestListener.
     */
    private final RGBBufferListener wrapRgbBufferListener = new RGBBufferListener() {
        @Override
        public void onRGBBuffer(TextureRender filter, ByteBuffer byteBuffer, int width, int height) {
            if (mNv21DataListener != null) {
                if (rgbaData.length <= byteBuffer.limit()) {
                    ((Buffer) byteBuffer).rewind();
                    byteBuffer.get(rgbaData);
                    Utils.RgbaToNV21(rgbaData, nv21Data, width, height);
                    mNv21DataListener.onNV21Data(filter, nv21Data, width, height);
                }
            }
        }
    };

    /**
     * Sets the listener that TextureView events are forwarded to; a later setTextureView replaces
     * it with that view's own listener.
     */
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        mSurfaceTextureListener = listener;
    }

    public void setRenderListener(TextureRenderListener listener) {
        mTextureRenderListener = listener;
    }

    private TextureView.SurfaceTextureListener mSurfaceTextureListener;

    /**
     * configure runs before forwarding, so the request for the view exists by the time the
     * forwarded listener hears of it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable: " + mTextureView.get());
        mTextureViewAvailable = true;
        configure();
        if (mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    /**
     * Updates the live request's size without a full reconfigure.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mTextureViewRequest != null) {
            mTextureViewRequest.setSize(new Size(width, height));
        }
        if (mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    /**
     * Forwards before reconfiguring; returning true tells the TextureView that it may release its
     * SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed: " + mTextureView.get());
        mTextureViewAvailable = false;
        if (mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureDestroyed(surface);
        }
        configure();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (mSurfaceTextureListener != null) {
            mSurfaceTextureListener.onSurfaceTextureUpdated(surface);
        }
    }

    /**
     * The listener is stored first so that setRGBBufferListener sees it and sizes the conversion
     * arrays. A null listener still installs the wrapper, which then drops each buffer.
     */
    public void setNV21DataListener(int w, int h, long timeInterval, NV21DataListener listener) {
        synchronized (dataMonitor) {
            mNv21DataListener = listener;
        }
        setRGBBufferListener(w, h, timeInterval, wrapRgbBufferListener);
    }

    /**
     * Holds dataMonitor for the whole delivery, so the listener and the conversion arrays cannot
     * be swapped mid-call.
     */
    private RGBBufferRequest.BufferListener mRGBRequestListener = new RGBBufferRequest.BufferListener() {
        @Override
        public void onBuffer(RGBBufferRequest request, ByteBuffer byteBuffer, int width, int height) {
            synchronized (dataMonitor) {
                if (mRGBBufferListener != null) {
                    mRGBBufferListener.onRGBBuffer(TextureRender.this, byteBuffer, width, height);
                }
            }
        }
    };

    /**
     * Negative intervals become 0, and a null listener forces a 0x0 size, which makes configure
     * drop the RGB request. With an NV21 listener at 640x480 the arrays become 460800 NV21 bytes
     * and 1228800 RGBA bytes. An unchanged size only updates the live request's interval; a new
     * size reconfigures.
     */
    public void setRGBBufferListener(int width, int height, long timeInterval, RGBBufferListener listener) {
        timeInterval = timeInterval < 0 ? 0 : timeInterval;
        if (listener == null) {
            width = 0;
            height = 0;
        }
        Size newSize = new Size(width, height);
        mRGBMinimumTimeInterval = timeInterval;
        synchronized (dataMonitor) {
            mRGBBufferListener = listener;
            if (mNv21DataListener != null) {
                int ySize = width * height;
                int uvSize = ySize / 2;
                int nvSize = ySize + uvSize;
                if (nv21Data == null || nv21Data.length != nvSize) {
                    nv21Data = new byte[nvSize];
                }
                ySize = width * height * 4;
                if (rgbaData == null || rgbaData.length != ySize) {
                    rgbaData = new byte[ySize];
                }
            }
        }
        if (newSize.equals(mRGBBufferSize)) {
            if (mRGBBufferRequest != null) {
                mRGBBufferRequest.setMinimumTimeInterval(mRGBMinimumTimeInterval);
            }
        } else {
            mRGBBufferSize = newSize;
            configure();
        }
    }

    private EncodedBufferListener encodedBufferListener;
    private ExecutorService encodedBufferExecutor;

    /**
     * The fields are read once into locals so a concurrent clear cannot leave one set and the
     * other null. size bytes are copied from the buffer's current position, advancing it, so the
     * caller may reuse its buffer. A rejected task means the executor was shut down, and the
     * buffer is dropped.
     */
    protected void syncOnEncodedBuffer(ByteBuffer byteBuffer, int size, long pts, int flag) {
        EncodedBufferListener listener = encodedBufferListener;
        ExecutorService executor = encodedBufferExecutor;
        if (executor == null || listener == null) {
            return;
        }
        byte[] ba = new byte[size];
        byteBuffer.get(ba);
        ByteBuffer wrap = ByteBuffer.wrap(ba);
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onEncodedBuffer(wrap, size, pts, flag);
                }
            });
        } catch (RejectedExecutionException e) {
            // The executor was shut down when the listener was cleared; the buffer is dropped.
        }
    }

    /**
     * Clearing the listener shuts the executor down at once and drops queued buffers; setting one
     * creates a single thread, so buffers arrive in order. The native side is told whether
     * callbacks are wanted.
     */
    public void setEncodedBufferListener(EncodedBufferListener listener) {
        encodedBufferListener = listener;
        if (listener == null) {
            if (encodedBufferExecutor != null) {
                encodedBufferExecutor.shutdownNow();
                encodedBufferExecutor = null;
            }
        } else {
            if (encodedBufferExecutor == null) {
                encodedBufferExecutor = Executors.newSingleThreadExecutor();
            }
        }
        nativeSetEncodedBufferCallBack(encodedBufferListener != null);
    }

    /**
     * Stored in the shared parameters object.
     */
    public void setNeedFlush(boolean needFlush) {
        mSourceParameters.setNeedFlush(needFlush);
    }

    public void setThreadTag(String threadTag) {

    }

    /**
     * nativeInit is called once from the static initializer; the others act on this instance.
     */
    private static native void nativeInit();

    private native void nativeSetup(Surface surface);

    private native void nativeRelease();

    private native void nativeSetEncodedBufferCallBack(boolean enable);

    private native void nativeSetUsbPreviewEnable(boolean enable);

    public TextureView getmTextureView() {
        return mTextureView.get();
    }

    public SurfaceTexture getmSourceTexture() {
        return mSourceTexture;
    }

    public void setUsbPreviewEnable(boolean enable) {
        nativeSetUsbPreviewEnable(enable);
    }

    private void setEncoder(CodecInstance codecInstance) {
        this.encoderReference = new WeakReference<>(codecInstance);
    }

    /**
     * Returns null if no encoder was set or it has been collected.
     */
    public CodecInstance getEncoder() {
        return encoderReference == null ? null : encoderReference.get();
    }

    /**
     * Also true before the first configure has built a collector.
     */
    public boolean isConsumerEmpty() {
        return mRequestCollector == null || mRequestCollector.getAllRequests().size() <= 0;
    }

    /**
     * Synchronized with configure so the request cannot be replaced while it is read. Falls back
     * to the GL thread's handler when the request has none, and returns null when there is no RGB
     * request.
     */
    public synchronized Handler getRGBBufferHandler() {
        if (mRGBBufferRequest != null) {
            Handler handler = mRGBBufferRequest.getmHandler();
            return handler == null ? mGLThreadManager.getGLHandler() : handler;
        }
        return null;
    }

    public void setFlushDelayTime(long delayTime) {
        mSourceParameters.setFlushDelayTime(delayTime);
    }

    /**
     * A 0x0 crop size means no crop consumer; the raw arrays are sized in setCropBufferListener.
     */
    protected Size mCropBufferSize = new Size(0, 0);
    protected long mCropMinimumTimeInterval = 0;
    private byte[] rawNv21Data = new byte[0];
    private byte[] rawRGBData = new byte[0];
    private final Object cropDataMonitor = new Object();

    /**
     * The listener is stored first so that setCropBufferListener sizes the arrays; with a null
     * listener configure leaves the crop request out even if a size is given.
     */
    public void setCropDataListener(int width, int height, long timeInterval, NV21DataListener listener) {
        synchronized (cropDataMonitor) {
            mCropDataListener = listener;
        }
        setCropBufferListener(width, height, timeInterval);
    }

    /**
     * Mirrors setRGBBufferListener, but the size is kept even when there is no listener; an
     * unchanged size only updates the live request's interval.
     */
    private void setCropBufferListener(int width, int height, long timeInterval) {
        timeInterval = timeInterval < 0 ? 0 : timeInterval;
        Size newSize = new Size(width, height);
        mCropMinimumTimeInterval = timeInterval;
        synchronized (cropDataMonitor) {
            if (mCropDataListener != null) {
                int ySize = width * height;
                int uvSize = ySize / 2;
                int nvSize = ySize + uvSize;
                if (rawNv21Data == null || rawNv21Data.length != nvSize) {
                    rawNv21Data = new byte[nvSize];
                }
                ySize = width * height * 4;
                if (rawRGBData == null || rawRGBData.length != ySize) {
                    rawRGBData = new byte[ySize];
                }
            }
        }
        if (newSize.equals(mCropBufferSize)) {
            if (mCropBufferRequest != null) {
                mCropBufferRequest.setMinimumTimeInterval(mCropMinimumTimeInterval);
            }
        } else {
            mCropBufferSize = newSize;
            configure();
        }
    }

    /**
     * Holds cropDataMonitor for the whole delivery, so the listener and raw arrays cannot change
     * mid-call.
     */
    private RGBBufferRequest.BufferListener mCropBufferListener = new RGBBufferRequest.BufferListener() {
        @Override
        public void onBuffer(RGBBufferRequest request, ByteBuffer byteBuffer, int width, int height) {
            synchronized (cropDataMonitor) {
                mWrapRawRgbBufferListener.onRGBBuffer(TextureRender.this, byteBuffer, width, height);
            }
        }
    };

    /**
     * Copies limit bytes only when they fit in rawRGBData. When the input is exactly that size,
     * the shared NV21 array is passed and reused on the next call. A smaller input gets a trimmed
     * copy: with arrays sized for 640x480 and a 320x240 input, the first 115200 NV21 bytes are
     * passed.
     */
    private RGBBufferListener mWrapRawRgbBufferListener = new RGBBufferListener() {
        @Override
        public void onRGBBuffer(TextureRender filter, ByteBuffer byteBuffer, int width, int height) {
            if (mCropDataListener != null) {
                if (rawRGBData.length >= byteBuffer.limit()) {
                    ((Buffer) byteBuffer).rewind();
                    byteBuffer.get(rawRGBData, 0, byteBuffer.limit());
                    Utils.RgbaToNV21(rawRGBData, rawNv21Data, width, height);
                    mCropDataListener.onNV21Data(filter, rawRGBData.length == byteBuffer.limit() ? rawNv21Data :
                            Arrays.copyOf(rawNv21Data, width * height * 3 / 2), width, height);
                }
            }
        }
    };

    /**
     * notifyCropPercent replaces this on each update, and the getter returns that live object.
     */
    private PercentRectF mPercentRectF = new PercentRectF();
    private PercentRenderListener mPercentRenderListener;

    public void setPercentRenderListener(PercentRenderListener listener) {
        this.mPercentRenderListener = listener;
    }

    public PercentRectF getCropPercentRectF() {
        return mPercentRectF;
    }
}
