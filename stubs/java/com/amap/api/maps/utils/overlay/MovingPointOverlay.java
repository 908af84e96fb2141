/*
 * Stand-in for AMap's MovingPointOverlay (the map SDK, com.amap.api:3dmap): moves a point overlay
 * (a marker) along a list of points at an even speed, so that the whole list takes `duration`
 * milliseconds (points that do not move share the time equally). Each time the point reaches one of
 * the points, it reports the distance left to the last point in metres, exactly 0 at the last. It
 * runs on the main thread.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {

    public interface MoveListener {
        /** @param distance metres left to the last point */
        void move(double distance);
    }

    private static final long FRAME_MILLIS = 30;
    private static final double EARTH_RADIUS = 6378137;

    private final BasePointOverlay overlay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    /** Milliseconds to go through all the points (MapTrackDynamicActivity sets it by name). */
    private int duration = 10000;
    private List<LatLng> points = new ArrayList<>();
    /** Distance in metres from the first point to each point. */
    private double[] along = new double[0];
    /** The last point reached. */
    private int index;
    /** Share of the duration run before the current start. */
    private double done;
    private long startedAt;
    private boolean moving;
    private MoveListener moveListener;

    /** The map is not needed: the overlay's own setPosition shows each move. */
    public MovingPointOverlay(AMap map, BasePointOverlay overlay) {
        this.overlay = overlay;
    }

    /** The points to go through, from the first. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        along = new double[this.points.size()];
        for (int i = 1; i < along.length; i++) {
            along[i] = along[i - 1] + distance(this.points.get(i - 1), this.points.get(i));
        }
        resetIndex();
    }

    /** Goes back to the first point: the next start runs the whole list again. */
    public void resetIndex() {
        index = 0;
        done = 0;
        startedAt = SystemClock.uptimeMillis();
    }

    public int getIndex() {
        return index;
    }

    public void setPosition(LatLng position) {
        overlay.setPosition(position);
    }

    public LatLng getPosition() {
        return overlay.getPosition();
    }

    public void setRotate(float rotate) {
        overlay.setRotateAngle(rotate);
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    /** Starts, or goes on from where stopMove left off. */
    public void startSmoothMove() {
        moving = true;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(step);
        handler.post(step);
    }

    public void stopMove() {
        if (moving) {
            done = progress();
            moving = false;
        }
        handler.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        moveListener = null;
        overlay.destroy();
    }

    private double progress() {
        if (duration <= 0) {
            return 1;
        }
        return Math.min(1, done + (SystemClock.uptimeMillis() - startedAt) / (double) duration);
    }

    /** Moves the point to where it is due, reporting the next point once it is reached. */
    private void step() {
        if (!moving) {
            return;
        }
        int last = points.size() - 1;
        if (index >= last) {
            moving = false;
            done = 1;
            report(0);
            return;
        }
        boolean still = along[last] == 0;
        double due = progress() * (still ? last : along[last]);
        double from = still ? index : along[index];
        double to = still ? index + 1 : along[index + 1];
        if (to <= due) {
            index++;
            overlay.setPosition(points.get(index));
            if (index == last) {
                moving = false;
                done = 1;
            } else {
                handler.post(step);
            }
            report(index == last ? 0 : along[last] - along[index]);
            return;
        }
        LatLng a = points.get(index);
        LatLng b = points.get(index + 1);
        double t = to > from ? Math.max(0, (due - from) / (to - from)) : 0;
        overlay.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                a.longitude + (b.longitude - a.longitude) * t));
        handler.postDelayed(step, FRAME_MILLIS);
    }

    private void report(double distance) {
        if (moveListener != null) {
            moveListener.move(distance);
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
