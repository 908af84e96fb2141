/*
 * Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view): the camera is a device that
 * is not here. See ProcessCameraProvider: the bound camera feeds the analyzers a picture that the
 * run names (system property camera.picture).
 */
package androidx.camera.core;

public interface ImageInfo {
    /** Degrees clockwise that turn the frame upright. */
    int getRotationDegrees();
}
