/*
 * Request whose frame-buffer and release callbacks are both empty no-ops.
 */
package com.valrovex.render;

import java.nio.ByteBuffer;

public class SurfaceViewRequest extends RequestHolder {


    @Override
    public void onFrameBuffer(ByteBuffer pixels, int width, int height) {
    }

    @Override
    public void release() {

    }
}
