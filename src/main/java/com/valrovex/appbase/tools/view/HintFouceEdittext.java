/*
 * Edit text that clears its hint while it has focus and puts the hint back when focus leaves.
 * mHint carries the hint between the two events.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 获得焦点时隐藏提示文字，失去焦点时恢复
 */
public class HintFouceEdittext extends AppCompatEditText {

    /**
     * Last non-null hint seen. It is first read after the base constructor has applied any hint
     * from XML.
     */
    private CharSequence mHint;

    public HintFouceEdittext(Context context) {
        super(context);
        mHint = getHint();
    }

    public HintFouceEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHint = getHint();
    }

    public HintFouceEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHint = getHint();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            // The null check keeps the saved hint when focus arrives while the hint is already
            // cleared, so a repeated focus event cannot erase it.
            if (getHint() != null) {
                mHint = getHint();
            }
            setHint(null);
        } else {
            setHint(mHint);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
