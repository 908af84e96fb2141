/*
 * Stand-in for HMS Scan Kit's HmsScan (com.huawei.hms:scan, not served): one decoded code, with its
 * text, its box in the image and its format.
 */
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {

    /** Format constant: QR code. */
    public static final int QRCODE_SCAN_TYPE = 1;

    private final String originalValue;
    private final Rect borderRect;
    private final int scanType;

    public HmsScan(String originalValue, Rect borderRect, int scanType) {
        this.originalValue = originalValue;
        this.borderRect = borderRect;
        this.scanType = scanType;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public Rect getBorderRect() {
        return borderRect;
    }

    /** QRCODE_SCAN_TYPE for a QR code, 0 for another format. */
    public int getScanType() {
        return scanType;
    }

    /** The zoom that would help the camera read the code; decoding a still image needs none. */
    public double getZoomValue() {
        return 1.0;
    }
}
