/*
 * Drives a legacy android.hardware.Camera device through the CameraInstance lifecycle, so open
 * must come before start. openCameraImpl opens the camera by numeric ID, and startCaptureImpl
 * applies the preview size, picks the output surface and starts preview. stopCaptureImpl halts
 * preview and closeCameraImpl releases the camera. Frames either go straight into the encoder
 * surface or arrive as byte buffers in onPreviewFrame. There they are either handed to the preview
 * render as YUV, or rotated and queued into the render's encoder.
 */
package com.valrovex.camera;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.TextureRender;
import com.valrovex.codec.Utils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class Camera1Impl extends CameraInstance implements Camera.PreviewCallback {

    private Camera mCamera;

    public Camera1Impl(String cameraID) {
        super(cameraID);
        Log.i("CameraInstance", "Camera1Impl() called with: cameraID = [" + cameraID + "]");
        // The device check decides surface encoding. When it holds, preview is drawn into the
        // encoder surface and onPreviewFrame passes YUV to the render rather than to the encoder.
        this.encodeFromSurface = CameraInstance.isValrovexDevice();
    }

    @Override
    protected void openCameraImpl() throws CodecException {
        // The legacy API addresses cameras by index, so the string ID must parse as an int or
        // parseInt throws NumberFormatException.
        mCamera = Camera.open(Integer.parseInt(mCameraID));
        Camera.Parameters param = mCamera.getParameters();


        // Parameters are only read here to log the preview formats; nothing is applied until
        // startCaptureImpl.
        Log.i("CameraInstance", "openCameraImpl: SupportedPreviewFormats = " + Arrays.toString(param.getSupportedPreviewFormats().toArray()));
    }

    @Override
    protected void startCaptureImpl() throws CodecException {
        Camera.Parameters param = mCamera.getParameters();
        // An explicit video size wins. Otherwise the camera's current preview size goes through
        // setVideoSize, and the buffer check below then reads mVideoSize.
        if (mVideoSize != null) {
            param.setPreviewSize(mVideoSize.getWidth(), mVideoSize.getHeight());
        } else {
            setVideoSize(param.getPreviewSize().width, param.getPreviewSize().height);
        }
        mCamera.setParameters(param);

        if (mPreviewRender != null) {
            // The render buffer is resized only on a mismatch. For example, a 1280x720 buffer with
            // a 640x480 video size gets setBufferSize(640, 480).
            if (mPreviewRender.getBufferWidth() != mVideoSize.getWidth() || mPreviewRender.getBufferHeight() != mVideoSize.getHeight())
                mPreviewRender.setBufferSize(mVideoSize.getWidth(), mVideoSize.getHeight());
        }

        if (mPreviewEnable) {
            mCamera.setPreviewCallbackWithBuffer(this);
            // With setPreviewCallbackWithBuffer the camera delivers a frame only into a queued
            // buffer, so this single yuv420Length buffer must be handed back after every frame.
            mCamera.addCallbackBuffer(new byte[yuv420Length]);
        }
        try {
            if (encodeFromSurface && mEncoderSurface != null)
                mCamera.setPreviewDisplay(new SimpleSurfaceHolder(mEncoderSurface));
            else
                mCamera.setPreviewDisplay(new SimpleSurfaceHolder(mPreviewSurface));
        } catch (IOException e) {
            // A failed setPreviewDisplay is only printed, and startPreview still runs.
            e.printStackTrace();
        }


        mCamera.startPreview();
    }

    @Override
    protected void stopCaptureImpl() {
        if (mCamera != null) {
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            frameStartTime = 0;
            try {
                mCamera.setPreviewDisplay(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void closeCameraImpl() {
        if (mCamera != null) {
            // Nulling the field makes a later close or stopCaptureImpl do nothing.
            mCamera.release();
            mCamera = null;
        }
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // With no render the frame is dropped, but the buffer is still requeued so callbacks keep
        // coming.
        if (mPreviewRender == null) {
            mCamera.addCallbackBuffer(data);
            return;
        }
        if (encodeFromSurface) {
            mPreviewRender.updateYUVData(data, mVideoSize.getWidth(), mVideoSize.getHeight());
        } else if (mPreviewRender.getEncoder() != null) {
            CodecInstance encoder = mPreviewRender.getEncoder();
            // Rotation by curRotate writes back into data itself, in the encoder's YUV format, and
            // that same array is wrapped for the encoder.
            Utils.RotateNV21(data, mVideoSize.getWidth(), mVideoSize.getHeight(), data, mVideoSize.getWidth(), mVideoSize.getHeight(),
                    curRotate, mPreviewRender.getEncoder().getSupportYUVFormat());
            // The timestamp is in microseconds: 33,000,000 ns after frameStartTime gives 33,000.
            encoder.inputBuffer(ByteBuffer.wrap(data), data.length, (System.nanoTime() - frameStartTime) / 1000, 0);
        }
        // Reached on every path past the null check, even when neither branch ran.
        mCamera.addCallbackBuffer(data);
    }

    @Override
    public void setPreviewRender(TextureRender previewRender) {
        super.setPreviewRender(previewRender);
        // In surface mode onPreviewFrame feeds this render raw YUV, so YUV rendering is switched
        // on.
        if (mPreviewRender != null && encodeFromSurface) {
            mPreviewRender.setRenderYUV(true);
        }
    }

    /**
     * Lets setPreviewDisplay take a bare Surface. getSurface returns the wrapped one; the other
     * calls do nothing or return null or false.
     */
    private class SimpleSurfaceHolder implements SurfaceHolder {
        protected Surface mSurface;

        public SimpleSurfaceHolder(Surface surface) {
            mSurface = surface;
        }

        @Override
        public void addCallback(Callback callback) {

        }

        @Override
        public void removeCallback(Callback callback) {

        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {

        }

        @Override
        public void setFixedSize(int width, int height) {

        }

        @Override
        public void setSizeFromLayout() {

        }

        @Override
        public void setFormat(int format) {

        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {

        }

        @Override
        public Canvas lockCanvas() {
            return null;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {

        }

        @Override
        public Rect getSurfaceFrame() {
            return null;
        }

        @Override
        public Surface getSurface() {
            return mSurface;
        }
    }


}
