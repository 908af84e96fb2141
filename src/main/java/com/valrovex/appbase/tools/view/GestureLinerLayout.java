/*
 * LinearLayout subclass with no added behavior. Both constructors only forward to LinearLayout, so
 * creation in code and XML inflation both work.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * 主页底部导航栏的 LinearLayout
 */
public class GestureLinerLayout extends LinearLayout {

    public GestureLinerLayout(Context context) {
        super(context);
    }

    public GestureLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
