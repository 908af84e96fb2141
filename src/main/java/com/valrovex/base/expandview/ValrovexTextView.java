/*
 * A TextView subclass adding nothing, providing the (Context, AttributeSet) constructor that
 * layout inflation calls.
 */
package com.valrovex.base.expandview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class ValrovexTextView extends TextView {
    private static final Typeface typeFace = null;

    public ValrovexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
