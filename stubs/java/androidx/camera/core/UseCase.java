/*
 * Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view): the camera is a device that
 * is not here. See ProcessCameraProvider: the bound camera feeds the analyzers a picture that the
 * run names (system property camera.picture).
 */
package androidx.camera.core;

/** What a bound camera serves: a preview or frames for analysis. */
public abstract class UseCase {
}
