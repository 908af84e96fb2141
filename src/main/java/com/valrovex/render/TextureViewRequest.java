/*
 * Request with an empty frame-buffer callback, so readbacks are ignored.
 */
package com.valrovex.render;

import java.nio.ByteBuffer;

public class TextureViewRequest extends RequestHolder {


    @Override
    public void onFrameBuffer(ByteBuffer pixels, int width, int height) {
    }
}
