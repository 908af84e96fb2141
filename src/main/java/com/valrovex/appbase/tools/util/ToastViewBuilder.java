/*
 * Fluent builder that holds styling values for a toast TextView, starting from defaults: a
 * background drawable, translucent white text, size 16, centered alignment and padding from
 * dimension resources. Setters only store values. builder() then applies them all to a single
 * TextView and returns it.
 */
package com.valrovex.appbase.tools.util;

import android.view.View;
import android.widget.TextView;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.configuration.R;

public class ToastViewBuilder {

    private int backGroundResource = R.drawable.button_toast;
    /**
     * ARGB value: alpha 0xDE (222 of 255, about 87% opaque) over white.
     */
    private int textColor = 0xDEFFFFFF;
    /**
     * Passed to TextView.setTextSize(float), which reads it as scaled pixels (sp).
     */
    private int textSize = 16;
    private int textAlignment = View.TEXT_ALIGNMENT_CENTER;
    /**
     * getDimension returns a float in pixels for the current screen density; the int cast drops
     * the fraction, so 34.125 becomes 34.
     */
    private int paddingTop = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.dp_13);
    private int paddingLeft = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.dp_22);
    private int paddingRight = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.dp_22);
    private int paddingBottom = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.dp_9);
    private String textContent = "";
    /**
     * Created as soon as the builder is constructed, so BaseApplication's context must already be
     * available at that point.
     */
    private TextView instance = new TextView(BaseApplication.getContext());

    /**
     * Styles the same instance on every call, so calling it twice returns one view restyled rather
     * than two views. setPadding takes the order left, top, right, bottom.
     */
    public TextView builder() {
        instance.setText(textContent);
        instance.setTextSize(textSize);
        instance.setBackgroundResource(backGroundResource);
        instance.setTextAlignment(textAlignment);
        instance.setTextColor(textColor);
        instance.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return instance;
    }

    public ToastViewBuilder setBackGroundResource(int backGroundResource) {
        this.backGroundResource = backGroundResource;
        return this;
    }

    public ToastViewBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * The value is applied in sp by builder().
     */
    public ToastViewBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public ToastViewBuilder setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    public ToastViewBuilder setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public ToastViewBuilder setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public ToastViewBuilder setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public ToastViewBuilder setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public ToastViewBuilder setTextContent(String textContent) {
        this.textContent = textContent;
        return this;
    }

    /**
     * Replaces the target view; builder() will then style and return the supplied view instead of
     * the one created by the field initializer.
     */
    public ToastViewBuilder setInstance(TextView instance) {
        this.instance = instance;
        return this;
    }
}
