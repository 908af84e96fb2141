/*
 * Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition and its Chinese model:
 * the recogniser runs in native code that the JVM lacks, and the Chinese model is not served).
 * See TextRecognizer: the recognised text is what the run names in the system property ocr.text.
 */
package com.google.mlkit.vision.common.internal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;

public class ImageConvertUtils {
    private static final ImageConvertUtils INSTANCE = new ImageConvertUtils();

    public static ImageConvertUtils getInstance() {
        return INSTANCE;
    }

    /** The image decoded from its JPEG plane and turned upright by its rotation. */
    public Bitmap getUpRightBitmap(InputImage image) {
        ByteBuffer buffer = image.getMediaImage().getPlanes()[0].getBuffer();
        byte[] jpeg = new byte[buffer.remaining()];
        buffer.get(jpeg);
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (image.getRotationDegrees() == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(image.getRotationDegrees());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
