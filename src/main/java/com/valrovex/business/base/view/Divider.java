/*
 * Reusable horizontal rule: each instance inflates the divider layout into itself and has no other
 * behaviour.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valrovex.business.R;

public class Divider extends LinearLayout {

    /**
     * Delegates with null attributes, so dividers built in code inflate the same layout.
     */
    public Divider(Context context) {
        this(context, null);
    }

    public Divider(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.divider, this);
    }
}
