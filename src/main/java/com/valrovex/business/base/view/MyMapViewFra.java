/*
 * Container that keeps touch gestures for its children. On a press it asks its parent to stop
 * intercepting, and on release it allows interception again, so a scrolling parent cannot take
 * over drags made inside it.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MyMapViewFra extends FrameLayout {
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The request holds for the whole gesture until ACTION_UP lifts it; every event still
        // passes on through super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    public MyMapViewFra(Context context) {
        super(context);
    }

    public MyMapViewFra(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewFra(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
