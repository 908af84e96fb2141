/*
 * AppCompatTextView subclass that adds no behavior. Both constructors only forward to the base
 * class, for creation in code or from XML.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 主页底部导航栏的 AppCompatTextView
 */
public class GestureTextView extends AppCompatTextView {

    public GestureTextView(Context context) {
        super(context);
    }

    public GestureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
