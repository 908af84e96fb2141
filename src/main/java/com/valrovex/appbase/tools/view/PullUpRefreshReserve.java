/*
 * Reports a fast fling that ends while the list sits at a given position without having scrolled
 * by calling refresh(true). A gesture detector on the XRecyclerView records each fling's vertical
 * velocity, onScrolled sums the scroll distance, and onScrollStateChanged checks both at idle and
 * then resets them. The instance must also be added as a scroll listener for these callbacks to
 * run.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class PullUpRefreshReserve extends RecyclerView.OnScrollListener {

    private double totalDy = 0;
    private float velocityY;
    /**
     * Static, so its value is shared by every instance; it is cleared on each scroll state change.
     */
    public static boolean isScrollUpForReserve;

    public PullUpRefreshReserve(Context context, XRecyclerView xRecyclerView) {
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                PullUpRefreshReserve.this.velocityY = velocityY;
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        };
        GestureDetector gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        // Replaces any touch listener already set on the view.
        xRecyclerView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    public abstract void refresh(boolean up);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Cleared on every state change, so it can be true only after an idle check.
        isScrollUpForReserve = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // At rest on the first item with no net scroll since the last idle state
            if (layoutManager.findFirstVisibleItemPosition() == 1 && totalDy == 0) {
                isScrollUpForReserve = true;
            }
            // Velocity is in pixels per second, so a fling at -800 triggers refresh and one at
            // -300 does not.
            if (isScrollUpForReserve && velocityY < -500) {
                refresh(true);
            }
            // Cleared so the next gesture's check starts from zero.
            totalDy = 0;
            velocityY = 0;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Upward and downward scrolls can cancel out, so zero can also mean equal movement both
        // ways.
        totalDy = totalDy - dy;
    }
}
