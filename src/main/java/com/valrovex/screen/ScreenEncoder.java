/*
 * Feeds the encoder from a virtual display. prepareImpl fills in the video size from the display's
 * real metrics when either dimension is unset. startImpl starts the encoder and then creates one
 * virtual display over the encoder's input Surface, and stopImpl releases that display before
 * stopping the encoder. Both helpers reach the display through the context that CameraInstance
 * holds, and they report failures as CodecException.
 */
package com.valrovex.screen;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.util.DisplayMetrics;
import android.view.Display;

import com.valrovex.camera.CameraInstance;
import com.valrovex.codec.CodecException;
import com.valrovex.encoder.EncoderASyncImpl;

/**
 * Encodes the screen: while started, a virtual display that mirrors the device's screen draws into
 * the encoder's input Surface. Display displayId gives the density, and the size when no video
 * size is set. Needs CameraInstance.SetContext and the permission to mirror the screen.
 */
public class ScreenEncoder extends EncoderASyncImpl {
    private final int displayId;
    /**
     * Non-null only between startImpl and stopImpl; the null check in startImpl keeps a repeated
     * start from creating a second display.
     */
    private VirtualDisplay mVirtualDisplay;

    public ScreenEncoder(int displayId) {
        this.displayId = displayId;
    }

    @Override
    protected int encoderType() {
        return CODEC_ENCODER_TYPE_SCREEN_CAP;
    }

    @Override
    protected void prepareImpl() throws CodecException {
        // Either missing dimension replaces both: with only width 1280 set on a 1080x2400 display,
        // the size becomes 1080x2400.
        if (getIntParam(CODEC_PARAM_VIDEO_WIDTH) == null || getIntParam(CODEC_PARAM_VIDEO_HEIGHT) == null) {
            DisplayMetrics metrics = getDisplayMetrics();
            setIntParam(CODEC_PARAM_VIDEO_WIDTH, metrics.widthPixels);
            setIntParam(CODEC_PARAM_VIDEO_HEIGHT, metrics.heightPixels);
        }
        super.prepareImpl();
    }

    @Override
    protected void startImpl() throws CodecException {
        super.startImpl();
        if (mVirtualDisplay == null) {
            DisplayMetrics metrics = getDisplayMetrics();
            // Both sizes are unboxed from Integer here, so they must already be set, as
            // prepareImpl ensures.
            mVirtualDisplay = getDisplayManager().createVirtualDisplay("ScreenEncoder-" + displayId,
                    getIntParam(CODEC_PARAM_VIDEO_WIDTH), getIntParam(CODEC_PARAM_VIDEO_HEIGHT), metrics.densityDpi,
                    createInputSurface(), DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR);
        }
    }

    @Override
    protected void stopImpl() throws CodecException {
        if (mVirtualDisplay != null) {
            // Released before super.stopImpl, so nothing draws into the encoder's Surface once the
            // encoder stops.
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        super.stopImpl();
    }

    private DisplayManager getDisplayManager() throws CodecException {
        Context context = CameraInstance.getContext();
        if (context == null) {
            throw new CodecException(CodecException.ERROR_NO_INIT, "Context is null! Please SetContext first.");
        }
        return (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    private DisplayMetrics getDisplayMetrics() throws CodecException {
        Display display = getDisplayManager().getDisplay(displayId);
        if (display == null) {
            throw new CodecException(CodecException.ERROR_INVALID_INPUT, "no display " + displayId);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }
}
