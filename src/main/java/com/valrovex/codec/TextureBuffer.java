package com.valrovex.codec;

import android.view.Surface;

/**
 * A consumer of a camera's frames, registered with CameraInstance.SetCameraBufferHandler. The
 * camera adds its Surface to the capture session.
 */
public interface TextureBuffer {
    Surface getSurface();
}
