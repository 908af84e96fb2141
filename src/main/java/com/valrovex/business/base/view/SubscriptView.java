/*
 * Styles a text view as a red rounded badge in the constructor and keeps its text and visibility
 * in step with number through setNumber. The constructor ends with setNumber(0), so a new badge
 * starts hidden.
 */
package com.valrovex.business.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 角标: a red round badge showing an unread count. It hides itself while the count is 0 or less
 * and shows "99+" above 99.
 */
public class SubscriptView extends AppCompatTextView {

    private static final int MAX_SHOWN = 99;

    private int number = 0;

    public SubscriptView(Context context) {
        this(context, null);
    }

    public SubscriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.RECTANGLE);
        badge.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics()));
        badge.setColor(Color.parseColor("#FF3B30"));
        setBackground(badge);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        // Sets the text and visibility through the same path that later updates use.
        setNumber(0);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
        // Only the text is capped: setNumber(150) shows "99+" while getNumber still returns 150.
        setText(number > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(number));
        // GONE rather than INVISIBLE, so a hidden badge takes no space in its parent's layout.
        setVisibility(number > 0 ? VISIBLE : GONE);
    }
}
