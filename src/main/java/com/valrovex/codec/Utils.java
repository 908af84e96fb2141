package com.valrovex.codec;

import android.view.Surface;

/**
 * JNI helpers of the codec library: YUV/RGBA conversion and rotation, and sizing a Surface's
 * buffers.
 */
public class Utils {

    /**
     * Clockwise rotation applied by RotateNV21.
     */
    public enum Rotate {
        kRotate0,
        kRotate90,
        kRotate180,
        kRotate270
    }

    static {
        System.loadLibrary("lb_android_codec");
    }

    public static native void RgbaToNV21(byte[] rgba, byte[] nv21, int width, int height);

    public static native void YV12TONV21(byte[] yv12, int width, int height, byte[] nv21);

    /**
     * Rotates src into dst (the same array is allowed) and writes it in the encoder's YUV layout,
     * CodecInstance.NV12 or CodecInstance.I420.
     */
    public static native void RotateNV21(byte[] src, int srcWidth, int srcHeight, byte[] dst, int dstWidth, int dstHeight,
                                         Rotate rotate, int yuvFormat);

    /**
     * Throws CodecException when the Surface has been abandoned.
     */
    public static native void setSurfaceDimens(Surface surface, int width, int height) throws CodecException;
}
