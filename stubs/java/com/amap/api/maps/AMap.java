/*
 * Stand-in for AMap's map controller (the map SDK, com.amap.api:3dmap, whose renderer runs on
 * native libraries the JVM lacks). It holds what the app puts on the map (markers, lines), the
 * camera and the listeners, and does the camera arithmetic on a Web Mercator plane (256-dp tiles):
 * fitting bounds into the view, metres per pixel, and where a point lies on screen for the map
 * view. Camera moves jump (no animation) and report onCameraChange and onCameraChangeFinish.
 */
package com.amap.api.maps;

import android.graphics.PointF;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        /** @return true when handled, else the marker's info window shows */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        /** The whole info window, or null to use getInfoContents. */
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    OnMapLoadedListener mapLoadedListener;
    private InfoWindowAdapter infoWindowAdapter;
    /** The camera starts over Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10f, 0f, 0f);

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** There is no location layer (no device position here), so there is nothing to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::markersChanged, this::showInfoWindow);
        markers.add(marker);
        view.refresh();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.refresh();
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        polylines.clear();
        view.refresh();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition position = update.position != null ? update.position : fit(update.bounds, update.padding);
        setCamera(new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing));
        cameraChangeFinished();
    }

    /** The stand-in does not animate: the camera goes straight to the new position. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Metres on the ground per screen pixel at the camera's target and zoom. */
    public float getScalePerPixel() {
        return (float) (Math.cos(Math.toRadians(camera.target.latitude)) * EARTH_CIRCUMFERENCE / worldSize(camera.zoom));
    }

    /** Where the point lies in the map view, in pixels. */
    PointF toScreen(LatLng point) {
        double size = worldSize(camera.zoom);
        return new PointF(
                (float) ((worldX(point.longitude) - worldX(camera.target.longitude)) * size + view.getWidth() / 2f),
                (float) ((worldY(point.latitude) - worldY(camera.target.latitude)) * size + view.getHeight() / 2f));
    }

    /** Moves the camera target by a drag of (dx, dy) pixels. */
    void scrollBy(float dx, float dy) {
        double size = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude) + dx / size;
        double y = Math.max(0, Math.min(1, worldY(camera.target.latitude) + dy / size));
        LatLng target = new LatLng(latitudeAt(y), x * 360 - 180);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
    }

    void cameraChangeFinished() {
        for (OnCameraChangeListener listener : cameraListeners()) {
            listener.onCameraChangeFinish(camera);
        }
    }

    void clickMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        for (OnCameraChangeListener listener : cameraListeners()) {
            listener.onCameraChange(camera);
        }
        view.refresh();
    }

    private List<OnCameraChangeListener> cameraListeners() {
        List<OnCameraChangeListener> listeners = new ArrayList<>(cameraChangeListeners);
        if (cameraChangeListener != null) {
            listeners.add(cameraChangeListener);
        }
        return listeners;
    }

    private void markersChanged() {
        markers.removeIf(Marker::isRemoved);
        view.refresh();
    }

    /** Asks the adapter for the window (no adapter: no window) and puts it in the map view. */
    private void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        view.setInfoWindow(window, marker);
    }

    /** The camera that shows the bounds whole, padding pixels in from the view's edges. */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        if (bounds.southwest == null) {
            return camera;
        }
        double west = worldX(bounds.southwest.longitude);
        double east = worldX(bounds.northeast.longitude);
        double north = worldY(bounds.northeast.latitude);
        double south = worldY(bounds.southwest.latitude);
        LatLng centre = new LatLng(latitudeAt((north + south) / 2), (west + east) / 2 * 360 - 180);
        float zoom = camera.zoom;
        int width = view.getWidth() - 2 * padding;
        int height = view.getHeight() - 2 * padding;
        if (width > 0 && height > 0) {
            double scale = Math.min(width / ((east - west) * worldSize(0)), height / ((south - north) * worldSize(0)));
            zoom = (float) (Math.log(scale) / Math.log(2));
        }
        return new CameraPosition(centre, zoom, 0f, 0f);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Width of the whole world in pixels at this zoom. */
    private double worldSize(float zoom) {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Mercator x of a longitude, 0 (180°W) to 1 (180°E). */
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Mercator y of a latitude, 0 at the north edge to 1 at the south edge. */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeAt(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
