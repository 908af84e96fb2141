/*
 * Drives a camera2 CameraDevice through the CameraInstance lifecycle. openCameraImpl starts a
 * per-camera handler thread and blocks in DeviceStateBlock until the device opens.
 * startCaptureImpl builds a preview request aimed at one encoder path plus any preview surface,
 * frame buffer and image reader. It then blocks in SessionStateBlock for the session and starts a
 * repeating request. On the image reader path, handleImage repacks, converts, rotates and queues
 * YUV_420_888 frames into the render's encoder. stopCaptureImpl ends the session but keeps the
 * device; closeCameraImpl closes both and joins the thread.
 */
package com.valrovex.camera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.valrovex.codec.CodecException;
import com.valrovex.codec.CodecInstance;
import com.valrovex.codec.TextureBuffer;
import com.valrovex.codec.TextureRender;
import com.valrovex.codec.TextureTransform;
import com.valrovex.codec.Utils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Camera2Impl extends CameraInstance {

    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCameraSession;

    /**
     * Device, session and image-reader callbacks are all posted to this thread's looper, so
     * handleImage runs there, not on the caller's thread.
     */
    private Handler cameraHandler;
    private HandlerThread cameraHandlerThread;
    private TextureTransform mTransform;

    private final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // acquireLatestImage skips older queued frames. Closing the image returns its slot to
            // the reader, which is created here with two slots.
            Image img = reader.acquireLatestImage();
            if (img != null) {
                handleImage(img);
                img.close();
            }
        }
    };

    public Camera2Impl(String cameraID) {
        super(cameraID);
        Log.i("CameraInstance", "Camera2Impl() called with: cameraID = [" + cameraID + "]");
        encodeFromSurface = CameraInstance.isValrovexDevice();
    }

    @Override
    protected void openCameraImpl() throws CodecException {
        cameraHandlerThread = new HandlerThread("Camera-" + mCameraID);
        cameraHandlerThread.start();
        cameraHandler = new Handler(cameraHandlerThread.getLooper());

        DeviceStateBlock stateBlock = new DeviceStateBlock();
        try {
            // openCamera returns at once; the outcome arrives through stateBlock callbacks on
            // cameraHandler, and getCameraDevice waits for it.
            mCameraManager.openCamera(mCameraID, stateBlock, cameraHandler);
        } catch (CameraAccessException | SecurityException e) {
            // Both access errors and a missing camera permission become CodecException -13.
            throw new CodecException(-13, e);
        }

        mCameraDevice = stateBlock.getCameraDevice();
    }


    // Copies a YUV_420_888 image into a planar YV12 buffer, converts it to NV21 and feeds it to the encoder.
    private void handleImage(Image img) {
        // Frames in other formats, or with no encoder to take them, are dropped.
        if (img.getFormat() != ImageFormat.YUV_420_888) {
            return;
        }

        if (mPreviewRender == null || mPreviewRender.getEncoder() == null) {
            return;
        }

        // New buffers are allocated for every frame. The Y plane goes at offset 0, V at yLength
        // and U at yLength + vLength.
        byte[] rawYUV = new byte[yuv420Length];

        Image.Plane yPlane = img.getPlanes()[0];
        ByteBuffer yBuf = yPlane.getBuffer();
        int yStride = yPlane.getRowStride();
        byte[] yRow = new byte[img.getWidth()];
        // Each row is read from its stride offset, skipping padding. For example, with width 640
        // and row stride 768, row 1 is read from byte 768 and lands at rawYUV offset 640.
        for (int i = 0; i < img.getHeight(); ++i) {
            yBuf.position(i * yStride);
            yBuf.get(yRow);
            System.arraycopy(yRow, 0, rawYUV, i * img.getWidth(), img.getWidth());
        }
        byte[] vRow = new byte[img.getWidth() / 2];
        Image.Plane vPlane = img.getPlanes()[2];
        ByteBuffer vBuf = vPlane.getBuffer();
        int vStride = vPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        // A pixel stride of 1 means the chroma row is contiguous and its width/2 bytes are copied
        // whole.
        if (vPixelStride == 1) {
            for (int i = 0; i < img.getHeight() / 2; ++i) {
                vBuf.position(i * vStride);
                vBuf.get(vRow);
                System.arraycopy(vRow, 0, rawYUV, yLength + i * vRow.length, vRow.length);
            }
        } else {
            // Otherwise one sample is taken every pixelStride bytes. With stride 2 and width 640,
            // the 320 V samples come from row offsets 0, 2, ..., 638, and pos < vStride keeps
            // reads inside the row.
            for (int i = 0; i < img.getHeight() / 2; ++i) {
                int pos = 0;
                for (int j = 0; pos < vStride && j < vRow.length; pos += vPixelStride, j++) {
                    vRow[j] = vBuf.get(i * vStride + pos);
                }
                System.arraycopy(vRow, 0, rawYUV, yLength + i * vRow.length, vRow.length);
            }
        }
        byte[] uRow = new byte[img.getWidth() / 2];
        Image.Plane uPlane = img.getPlanes()[1];
        ByteBuffer uBuf = uPlane.getBuffer();
        int uStride = uPlane.getRowStride();
        int uPixelStride = uPlane.getPixelStride();
        if (uPixelStride == 1) {
            for (int i = 0; i < img.getHeight() / 2; ++i) {
                uBuf.position(i * uStride);
                uBuf.get(uRow);
                System.arraycopy(uRow, 0, rawYUV, yLength + vLength + i * uRow.length, uRow.length);
            }
        } else {
            // Same gather as for V, written after the V block.
            for (int i = 0; i < img.getHeight() / 2; ++i) {
                int pos = 0;
                for (int j = 0; pos < uStride && j < uRow.length; pos += uPixelStride, j++) {
                    uRow[j] = uBuf.get(i * uStride + pos);
                }
                System.arraycopy(uRow, 0, rawYUV, yLength + vLength + i * uRow.length, uRow.length);
            }
        }

        byte[] mTmpRotateData = new byte[yuv420Length];
        // The YV12 data becomes NV21 in a second buffer, which is then rotated in place. The
        // conversion uses image dimensions and the rotation uses mVideoSize; on the reader path
        // the reader is created at mVideoSize.
        Utils.YV12TONV21(rawYUV, img.getWidth(), img.getHeight(), mTmpRotateData);
        CodecInstance encoder = mPreviewRender.getEncoder();
        Utils.RotateNV21(mTmpRotateData, mVideoSize.getWidth(), mVideoSize.getHeight(), mTmpRotateData, mVideoSize.getWidth(), mVideoSize.getHeight(),
                curRotate, mPreviewRender.getEncoder().getSupportYUVFormat());
        encoder.inputBuffer(ByteBuffer.wrap(mTmpRotateData), yuv420Length, (System.nanoTime() - frameStartTime) / 1000, 0);
    }


    @Override
    protected void startCaptureImpl() throws CodecException {
        if (mPreviewRender != null) {
            // Without a video size the render buffer is left as is.
            if (mVideoSize != null&&(mPreviewRender.getBufferWidth() != mVideoSize.getWidth() || mPreviewRender.getBufferHeight() != mVideoSize.getHeight()))
                mPreviewRender.setBufferSize(mVideoSize.getWidth(), mVideoSize.getHeight());
        }
        CaptureRequest.Builder previewBuilder;
        try {
            previewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        } catch (CameraAccessException e) {
            throw new CodecException(-13, e);
        }

        List<Surface> surfaceList = new ArrayList<>();

        // A transform registered for this camera ID is used only when its target size equals the
        // video size. The camera then draws into its source surface and the transform draws into
        // the encoder surface.
        mTransform = mCameraTransform.get(mCameraID);


        if (mTransform != null && mVideoSize != null && mTransform.getTargetWidth() == mVideoSize.getWidth() && mTransform.getTargetHeight() == mVideoSize.getHeight()) {
            Log.i("CameraInstance", String.format("startCaptureImpl: use TextureTransform %d*%d --> %d*%d", mTransform.getSourceWidth(), mTransform.getSourceHeight(), mTransform.getTargetWidth(), mTransform.getTargetHeight()));
            mTransform.setTargetSurface(mEncoderSurface);
            previewBuilder.addTarget(mTransform.getSourceSurface());
            surfaceList.add(mTransform.getSourceSurface());
            mTransform.start();
        } else if (encodeFromSurface && mEncoderSurface != null) {
            previewBuilder.addTarget(mEncoderSurface);
            surfaceList.add(mEncoderSurface);
        } else if (mVideoSize != null) {
            // When neither surface path applies but a size is known, frames go through a two-slot
            // YUV reader to imageAvailableListener.
            setImageReader(ImageReader.newInstance(mVideoSize.getWidth(), mVideoSize.getHeight(), ImageFormat.YUV_420_888, 2), imageAvailableListener);
        }
        if (mPreviewSurface != null) {
            previewBuilder.addTarget(mPreviewSurface);
            surfaceList.add(mPreviewSurface);
        }

        TextureBuffer frameBuffer = mCameraBufferHandler.get(mCameraID);
        if (frameBuffer != null) {
            previewBuilder.addTarget(frameBuffer.getSurface());
            surfaceList.add(frameBuffer.getSurface());
        }

        // The reader is attached whether it was set just above or earlier, and its listener runs
        // on cameraHandler.
        if (mImageReader != null && mImageAvailableListener != null) {
            previewBuilder.addTarget(mImageReader.getSurface());
            surfaceList.add(mImageReader.getSurface());
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, cameraHandler);
        }

        SessionStateBlock sessionBlock = new SessionStateBlock();
        try {
            // If this throws, the error is only printed; no callback follows, so getSession throws
            // after its wait.
            mCameraDevice.createCaptureSession(surfaceList, sessionBlock, cameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        mCameraSession = sessionBlock.getSession();

        try {
            // No capture callback is given; frames go only to the targets added above.
            mCameraSession.setRepeatingRequest(previewBuilder.build(), null, cameraHandler);
        } catch (CameraAccessException e) {
            throw new CodecException(-13, e);
        }
    }


    @Override
    protected void stopCaptureImpl() {
        // The session and transform are stopped here. The device stays open until closeCameraImpl.
        if (mCameraSession != null) {
            mCameraSession.close();
            mCameraSession = null;
        }
        if (mTransform != null) {
            mTransform.stop();
            mTransform = null;
        }
    }

    @Override
    protected void closeCameraImpl() {
        // The session is closed here too, so closeCameraImpl works whether or not stopCaptureImpl
        // ran first.
        if (mCameraSession != null) {
            mCameraSession.close();
            mCameraSession = null;
        }

        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }

        if (cameraHandlerThread != null) {
            // quitSafely lets messages already due run before the looper stops, and join waits for
            // the thread to end. The fields are cleared only if the join is not interrupted.
            cameraHandlerThread.quitSafely();
            try {
                cameraHandlerThread.join();
                cameraHandlerThread = null;
                cameraHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void setPreviewRender(TextureRender previewRender) {
        super.setPreviewRender(previewRender);
        if (mPreviewRender != null) {
            // YUV rendering is always off here; on the reader path handleImage feeds the encoder
            // directly, not the render.
            mPreviewRender.setRenderYUV(false);
        }
    }


}
