/*
 * Holds one NV21 image for the GL thread: its width and height, with the luma plane and the chroma
 * plane in separate buffers.
 */
package com.valrovex.render;

import java.nio.ByteBuffer;

public class NV21Frame {
    protected int width;
    protected int height;
    protected ByteBuffer y;
    protected ByteBuffer uv;

    public NV21Frame(int width, int height, ByteBuffer y, ByteBuffer uv) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.uv = uv;
    }
}
