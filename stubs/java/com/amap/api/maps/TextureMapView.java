/*
 * Stand-in for AMap's TextureMapView (the map SDK, com.amap.api:3dmap): the SDK's map view that
 * draws into a TextureView. The stand-in draws no map, so it is the plain MapView.
 */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
