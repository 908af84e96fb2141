/*
 * Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view): the camera is a device that
 * is not here. See ProcessCameraProvider: the bound camera feeds the analyzers a picture that the
 * run names (system property camera.picture).
 */
package androidx.camera.core;

/** A bound camera: its controls and its state. */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
