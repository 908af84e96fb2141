/*
 * Stand-in for HMS Scan Kit's ScanUtil (com.huawei.hms:scan, not served). decodeWithBitmap hands
 * the work to ZXing (com.google.zxing:core, served): it reads a QR code (or, for another scan type,
 * any format ZXing knows) from the bitmap, and gives an empty array when there is none.
 */
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options.scanTypes == HmsScan.QRCODE_SCAN_TYPE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        if (options.errorCheck) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        Result result;
        try {
            result = new MultiFormatReader().decode(image, hints);
        } catch (ReaderException e) {
            return new HmsScan[0];
        }
        Rect box = null;
        ResultPoint[] points = result.getResultPoints();
        for (ResultPoint p : points != null ? points : new ResultPoint[0]) {
            if (p == null) {
                continue;
            }
            if (box == null) {
                box = new Rect((int) p.getX(), (int) p.getY(), (int) p.getX(), (int) p.getY());
            } else {
                box.union((int) p.getX(), (int) p.getY());
            }
        }
        // Each format other than QR code is given scan type 0 in this stub, while HMS Scan Kit
        // reports each format with its own scan-type constant.
        int type = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? HmsScan.QRCODE_SCAN_TYPE : 0;
        return new HmsScan[]{new HmsScan(result.getText(), box != null ? box : new Rect(), type)};
    }
}
