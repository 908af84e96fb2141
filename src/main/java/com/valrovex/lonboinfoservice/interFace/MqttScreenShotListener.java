/*
 * Callback whose implementer returns an Android Bitmap when asked for a screenshot.
 */
package com.valrovex.lonboinfoservice.interFace;

import android.graphics.Bitmap;

public interface MqttScreenShotListener {
    Bitmap screenShot();
}
