/*
 * LinearLayout whose children never receive touch events. Intercepting every event sends each
 * whole gesture to the layout's own onTouchEvent, so taps land on the layout's listener.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 拦截子 View 触摸事件的 LinearLayout：整块作为一个点击区域
 */
public class InterceptLineLayout extends LinearLayout {

    public InterceptLineLayout(Context context) {
        super(context);
    }

    public InterceptLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true from the first DOWN means children get no event of any gesture, not even
        // the DOWN, so their own click listeners never fire.
        return true;
    }
}
