/*
 * Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view): the camera is a device that
 * is not here. See ProcessCameraProvider: the bound camera feeds the analyzers a picture that the
 * run names (system property camera.picture).
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.media.Image;

/** One camera frame, in the sensor's orientation; the camera sends the next once it is closed. */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    ImageInfo getImageInfo();

    /** The frame as a JPEG image (one plane holding the JPEG data). */
    Image getImage();

    Bitmap toBitmap();
}
