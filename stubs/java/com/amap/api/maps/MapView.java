/*
 * Stand-in for AMap's MapView (the map SDK, com.amap.api:3dmap). The SDK draws the map with native
 * libraries the JVM lacks; no map is drawn here. The view shows what the app put on the map, its
 * lines and marker icons over a plain background, at their places under the camera (see AMap),
 * and the info window of a marker above it. A drag moves the camera, and a tap on a marker reports
 * the click. The map loads (onMapLoaded) at its first layout, once the privacy terms are agreed
 * (MapsInitializer).
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {

    private static final int BACKGROUND = Color.rgb(0xee, 0xec, 0xe6);
    private static final int NO_ICON = Color.rgb(0xe5, 0x39, 0x35);

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Bitmap> resourceIcons = new HashMap<>();
    private final int touchSlop;
    private final float density;
    private View infoWindow;
    private Marker infoWindowMarker;
    private boolean loaded;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = getResources().getDisplayMetrics().density;
    }

    public AMap getMap() {
        return map;
    }

    /** Nothing of the map is saved, so there is nothing to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** No renderer runs here, so there is none to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    void refresh() {
        if (infoWindow != null && infoWindowMarker.isRemoved()) {
            setInfoWindow(null, null);
        }
        requestLayout();
        invalidate();
    }

    /** Shows window (null: none) as the info window of marker, in place of the one shown before. */
    void setInfoWindow(View window, Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        infoWindowMarker = marker;
        if (window != null) {
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindowMarker.getPosition() != null) {
            RectF icon = iconRect(infoWindowMarker);
            int width = infoWindow.getMeasuredWidth();
            int x = Math.round(icon.centerX() - width / 2f);
            int y = Math.round(icon.top);
            infoWindow.layout(x, y - infoWindow.getMeasuredHeight(), x + width, y);
        }
        if (!loaded && MapsInitializer.privacyAccepted()) {
            loaded = true;
            post(() -> {
                if (map.mapLoadedListener != null) {
                    map.mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : map.polylines) {
            List<LatLng> points = polyline.getOptions().getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = map.toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getOptions().getColor());
            paint.setStrokeWidth(polyline.getOptions().getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(NO_ICON);
        for (Marker marker : map.markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            Bitmap icon = icon(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, null, iconRect(marker), paint);
            } else {
                canvas.drawOval(iconRect(marker), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.scrollBy(lastX - x, lastY - y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraChangeFinished();
                } else {
                    Marker marker = markerAt(x, y);
                    if (marker != null) {
                        map.clickMarker(marker);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.cameraChangeFinished();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** The topmost shown marker whose icon holds the point, or null. */
    private Marker markerAt(float x, float y) {
        List<Marker> markers = map.markers;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && marker.getPosition() != null && iconRect(marker).contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    /** Where the marker's icon lies: its anchor point on the marker's position. */
    private RectF iconRect(Marker marker) {
        Bitmap icon = icon(marker);
        float width = icon != null ? icon.getWidth() : 16 * density;
        float height = icon != null ? icon.getHeight() : 16 * density;
        PointF p = map.toScreen(marker.getPosition());
        float left = p.x - marker.getOptions().getAnchorU() * width;
        float top = p.y - marker.getOptions().getAnchorV() * height;
        return new RectF(left, top, left + width, top + height);
    }

    /** The marker's icon; a resource icon is loaded once with this view's resources. */
    private Bitmap icon(Marker marker) {
        BitmapDescriptor descriptor = marker.getOptions().getIcon();
        if (descriptor == null || descriptor.getResourceId() == 0) {
            return descriptor != null ? descriptor.getBitmap() : null;
        }
        return resourceIcons.computeIfAbsent(descriptor.getResourceId(), id -> {
            Drawable drawable = getContext().getDrawable(id);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        });
    }
}
