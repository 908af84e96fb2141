/*
 * Zooms the drawn image by pinch. onTouchEvent passes every event to a ScaleGestureDetector, and
 * its onScale clamps the running scale to 1..MAX_SCALE, applies the clamped step to zoomMatrix
 * around the fingers' focus point, then calls applyZoom. applyZoom rebuilds the image matrix each
 * time as a fit-center transform followed by zoomMatrix, so currentScale and zoomMatrix must
 * always change together.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can be zoomed with two fingers, between its fitted size and four times that,
 * around the point between the fingers.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    /**
     * The product of every step applied so far, kept between 1 and MAX_SCALE.
     */
    private float currentScale = 1f;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // With currentScale 3 and a raw factor of 1.5, target is min(4, 4.5) = 4, so
                // factor becomes 4/3 and the matrix grows only by what the clamp allows.
                float target = Math.max(1f, Math.min(MAX_SCALE, currentScale * factor));
                factor = target / currentScale;
                currentScale = target;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Steps taken around different focus points leave a translation behind, and
                // resetting at scale 1 puts the image back to its centered fit.
                if (currentScale == 1f) {
                    zoomMatrix.reset();
                }
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return scaleDetector.isInProgress() || currentScale > 1f || super.onTouchEvent(event);
    }

    /**
     * Draws the image fitted to the view (as fitCenter) and then zoomed by zoomMatrix.
     */
    private void applyZoom() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        Matrix matrix = new Matrix();
        matrix.postScale(fit, fit);
        matrix.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        matrix.postConcat(zoomMatrix);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
