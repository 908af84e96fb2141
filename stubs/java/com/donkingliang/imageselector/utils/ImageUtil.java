/*
 * Stand-in for ImageSelector's ImageUtil (com.donkingliang:ImageSelector, not served): saves a
 * bitmap as a JPEG file.
 */
package com.donkingliang.imageselector.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /** Writes the bitmap to path/name.jpg; returns that file's path, or null when it cannot be written. */
    public static String saveImage(Bitmap bitmap, String path, String name) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
