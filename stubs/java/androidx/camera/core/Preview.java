/*
 * Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view): the camera is a device that
 * is not here. See ProcessCameraProvider: the bound camera feeds the analyzers a picture that the
 * run names (system property camera.picture).
 */
package androidx.camera.core;

/** The preview use case: the stand-in camera draws nothing into it. */
public final class Preview extends UseCase {

    /** Where the preview would be drawn (a PreviewView's). */
    public interface SurfaceProvider {
    }

    private Preview() {
    }

    /** No frame is drawn: the preview stays as the view's background shows it. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
