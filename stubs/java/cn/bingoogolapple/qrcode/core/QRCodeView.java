/*
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-core, not served): a camera
 * preview that reports decoded codes to its Delegate. The camera is a device that is not here: it
 * sees the picture that the run names in the system property camera.picture (an image file), read
 * again at each frame; while it is open and spotting, it hands a frame at a camera's frame interval
 * on the main looper's clock, and ZXing decodes the code in it: the first code read ends the spotting
 * and goes to the delegate. With no picture, startCamera reports onScanQRCodeOpenCameraError.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** A camera's frame interval (30 frames a second). */
    private static final long FRAME_MS = 1000 / 30;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::onFrame;
    private Delegate delegate;
    private boolean open;
    private boolean spotting;
    private String seenPath;
    private Bitmap seen;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        open = look() != null;
        if (!open && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
        nextFrame();
    }

    public void stopCamera() {
        open = false;
        spotting = false;
        main.removeCallbacks(frame);
    }

    /** Spots codes in what the camera sees, frame by frame, until one is read. */
    public void startSpotAndShowRect() {
        spotting = true;
        nextFrame();
    }

    public void stopSpot() {
        spotting = false;
        main.removeCallbacks(frame);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void nextFrame() {
        main.removeCallbacks(frame);
        if (open && spotting) {
            main.postDelayed(frame, FRAME_MS);
        }
    }

    private void onFrame() {
        Bitmap picture = look();
        String text = picture == null ? null : decode(picture);
        if (text == null) {
            nextFrame();
            return;
        }
        spotting = false;
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    /** What the camera sees now: the picture camera.picture names, or null. */
    private Bitmap look() {
        String path = System.getProperty("camera.picture");
        if (path != null && !path.equals(seenPath)) {
            try {
                byte[] file = Files.readAllBytes(Paths.get(path));
                seen = BitmapFactory.decodeByteArray(file, 0, file.length);
            } catch (IOException e) {
                seen = null;
            }
        }
        seenPath = path;
        return path == null ? null : seen;
    }

    private static String decode(Bitmap picture) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.NotFoundException e) {
            return null;
        }
    }
}
