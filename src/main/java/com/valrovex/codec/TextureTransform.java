package com.valrovex.codec;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import com.valrovex.render.GLThreadManager;
import com.valrovex.render.RequestCollector;
import com.valrovex.render.SurfaceTextureParameters;
import com.valrovex.render.SurfaceViewRequest;

/**
 * Scales camera frames from the source size to the target size: the camera draws into
 * getSourceSurface(), and between start() and stop() a GL thread redraws each frame into the
 * target Surface at the target size.
 */
public class TextureTransform implements SurfaceTexture.OnFrameAvailableListener {
    private final int sourceWidth;
    private final int sourceHeight;
    private final int targetWidth;
    private final int targetHeight;

    private final SurfaceTexture mSourceTexture;
    private final Surface mSourceSurface;
    private final SurfaceTextureParameters mParameters = new SurfaceTextureParameters();

    private Surface mTargetSurface;
    private volatile GLThreadManager mGLThreadManager;
    private RequestCollector mRequestCollector;

    public TextureTransform(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        // Detached so that the GL thread can attach it to its own context.
        mSourceTexture = new SurfaceTexture(0);
        mSourceTexture.detachFromGLContext();
        mSourceTexture.setDefaultBufferSize(sourceWidth, sourceHeight);
        mSourceTexture.setOnFrameAvailableListener(this);
        mSourceSurface = new Surface(mSourceTexture);
        mParameters.setBufferSize(sourceWidth, sourceHeight);
        mParameters.setNeedFlush(false);
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public Surface getSourceSurface() {
        return mSourceSurface;
    }

    /**
     * Takes effect at the next start().
     */
    public void setTargetSurface(Surface targetSurface) {
        mTargetSurface = targetSurface;
    }

    /**
     * Does nothing while running or without a target Surface.
     */
    public synchronized void start() {
        if (mGLThreadManager != null || mTargetSurface == null) {
            return;
        }
        SurfaceViewRequest request = new SurfaceViewRequest();
        request.setSurface(mTargetSurface);
        request.setSize(new Size(targetWidth, targetHeight));
        mRequestCollector = new RequestCollector();
        mRequestCollector.addRequest(request);

        GLThreadManager manager = new GLThreadManager(mSourceTexture, mParameters, null);
        manager.start();
        manager.waitUntilStarted();
        manager.setConfigurationAndWait(mRequestCollector.getAllRequests(), mRequestCollector);
        mGLThreadManager = manager;
    }

    public synchronized void stop() {
        if (mGLThreadManager != null) {
            mGLThreadManager.quit();
            mGLThreadManager = null;
        }
        if (mRequestCollector != null) {
            mRequestCollector.release();
            mRequestCollector = null;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        GLThreadManager manager = mGLThreadManager;
        if (manager != null) {
            manager.queueNewFrame();
        }
    }
}
