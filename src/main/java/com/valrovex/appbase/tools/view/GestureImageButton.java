/*
 * Plain AppCompatImageButton subclass that adds no behavior. Its two constructors only forward to
 * the base class, so it can be created in code or inflated from XML.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 主页底部导航栏的 AppCompatImageButton
 */
public class GestureImageButton extends AppCompatImageButton {

    public GestureImageButton(Context context) {
        super(context);
    }

    public GestureImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
