/*
 * Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view): the camera is a device that
 * is not here. See ProcessCameraProvider: the bound camera feeds the analyzers a picture that the
 * run names (system property camera.picture).
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
