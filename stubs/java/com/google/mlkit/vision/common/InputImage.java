/*
 * Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition and its Chinese model:
 * the recogniser runs in native code that the JVM lacks, and the Chinese model is not served).
 * See TextRecognizer: the recognised text is what the run names in the system property ocr.text.
 */
package com.google.mlkit.vision.common;

import android.media.Image;

/** An image to recognise: a camera image and the degrees that turn it upright. */
public class InputImage {
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (image.getFormat() != android.graphics.ImageFormat.JPEG) {
            throw new IllegalArgumentException("Only JPEG camera images are read here");
        }
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
