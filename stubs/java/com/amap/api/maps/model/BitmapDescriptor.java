/*
 * Stand-in for AMap's BitmapDescriptor (the map SDK, replaced by stubs/java's
 * com.amap.api.maps): a marker's icon, a bitmap, or a drawable resource that the map view loads
 * when it draws (the factory has no Context to load it with).
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap, or null for a resource icon. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource of a resource icon, else 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** Height in pixels of a bitmap icon; 0 for a resource icon, which is not loaded yet. */
    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }
}
