/*
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-core, not served): a camera
 * preview that reports decoded codes to its Delegate. The camera is a device that is not here: it
 * sees the picture that the run names in the system property camera.picture (an image file), and
 * while spotting, ZXing decodes the code in it; with no picture, startCamera reports
 * onScanQRCodeOpenCameraError.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

    private Delegate delegate;
    private Bitmap picture;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        String path = System.getProperty("camera.picture");
        try {
            byte[] file = path == null ? new byte[0] : Files.readAllBytes(Paths.get(path));
            picture = BitmapFactory.decodeByteArray(file, 0, file.length);
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        spotting = false;
        picture = null;
    }

    /** Spots codes in what the camera sees: the first one read goes to the delegate a moment later. */
    public void startSpotAndShowRect() {
        spotting = true;
        Bitmap seen = picture;
        if (seen == null) {
            return;
        }
        int[] pixels = new int[seen.getWidth() * seen.getHeight()];
        seen.getPixels(pixels, 0, seen.getWidth(), 0, 0, seen.getWidth(), seen.getHeight());
        String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(seen.getWidth(), seen.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.NotFoundException e) {
            return;
        }
        post(() -> {
            if (spotting && delegate != null) {
                delegate.onScanQRCodeSuccess(text);
            }
        });
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        delegate = null;
    }
}
