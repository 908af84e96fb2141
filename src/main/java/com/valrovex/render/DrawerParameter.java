package com.valrovex.render;

import android.graphics.SurfaceTexture;

/**
 * What a Drawer draws from: the source SurfaceTexture (external texture mode) or the NV21 frames
 * passed to updateFrame, and the rotation and mirroring in the parameters.
 */
public class DrawerParameter {
    private final SurfaceTextureParameters parameters;
    private final SurfaceTexture surfaceTexture;
    private final boolean externalTexture;

    public DrawerParameter(SurfaceTextureParameters parameters, SurfaceTexture surfaceTexture, boolean externalTexture) {
        this.parameters = parameters;
        this.surfaceTexture = surfaceTexture;
        this.externalTexture = externalTexture;
    }

    public SurfaceTextureParameters getParameters() {
        return parameters;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public boolean isExternalTexture() {
        return externalTexture;
    }
}
