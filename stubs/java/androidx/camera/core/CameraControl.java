/*
 * Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view): the camera is a device that
 * is not here. See ProcessCameraProvider: the bound camera feeds the analyzers a picture that the
 * run names (system property camera.picture).
 */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    /** Switches the torch; its state shows in CameraInfo.getTorchState(). */
    ListenableFuture<Void> enableTorch(boolean torch);
}
