/*
 * Builds a renewal option card in code. A vertical LinearLayout holds the period above the amount,
 * and a discount badge is laid over the FrameLayout's top end corner. Callers fill the texts
 * through the setters, and the period and amount setters also recolor their text. The badge starts
 * hidden and shows only after setDiscount(true); its text is set separately through
 * setDiscountNumber.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 续费选项卡片：上面是时长，下面是金额，右上角是折扣角标。选中的卡片（position 不为 -1）文字用主题蓝色
 */
public class DiscountView extends FrameLayout {

    /**
     * Text color of the period and amount whenever selectPosition is anything other than -1.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#2180FF");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout linBack;
    private final TextView tvPaymentperiod;
    private final TextView tvPaymentamount;
    private final TextView tvDiscount;

    public DiscountView(Context context) {
        this(context, null);
    }

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        linBack = new LinearLayout(context);
        linBack.setOrientation(LinearLayout.VERTICAL);
        linBack.setGravity(Gravity.CENTER);
        linBack.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Leaves an 8dp strip above the card that the top-aligned badge reaches into, so the badge
        // straddles the card's top edge.
        backParams.topMargin = dp(8);
        addView(linBack, backParams);

        tvPaymentperiod = new TextView(context);
        tvPaymentperiod.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvPaymentperiod.setTextColor(COLOR_NORMAL);
        linBack.addView(tvPaymentperiod);

        tvPaymentamount = new TextView(context);
        tvPaymentamount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvPaymentamount.setTypeface(Typeface.DEFAULT_BOLD);
        tvPaymentamount.setTextColor(COLOR_NORMAL);
        linBack.addView(tvPaymentamount);

        tvDiscount = new TextView(context);
        tvDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvDiscount.setTextColor(Color.WHITE);
        tvDiscount.setPadding(dp(6), dp(1), dp(6), dp(1));
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#FF5A5A"));
        badge.setCornerRadius(dp(8));
        tvDiscount.setBackground(badge);
        tvDiscount.setVisibility(View.GONE);
        // Added after linBack so it draws on top of the card. END gravity follows layout
        // direction, which means the right side in left-to-right layouts.
        addView(tvDiscount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Converts dp to whole pixels by truncation; for example, 12dp gives 24 px at density 2.0 and
     * 18 px at density 1.5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 是否显示折扣角标
     */
    public void setDiscount(boolean discount) {
        // Uses GONE rather than INVISIBLE, so a hidden badge takes no space; in a FrameLayout this
        // never shifts the card either way.
        tvDiscount.setVisibility(discount ? View.VISIBLE : View.GONE);
    }

    public void setDiscountNumber(String discountNumber) {
        tvDiscount.setText(discountNumber);
    }

    /**
     * @param selectPosition 选中卡片的位置，未选中为 -1
     */
    public void setPaymentamount(String amount, int selectPosition) {
        tvPaymentamount.setText(amount);
        // Only -1 counts as unselected, so any other value, including position 0, paints the text
        // blue. The card never compares the value with its own position.
        tvPaymentamount.setTextColor(selectPosition == -1 ? COLOR_NORMAL : COLOR_SELECTED);
    }

    /**
     * @param selectPosition 选中卡片的位置，未选中为 -1
     */
    public void setPaymentperiod(String period, int selectPosition) {
        tvPaymentperiod.setText(period);
        tvPaymentperiod.setTextColor(selectPosition == -1 ? COLOR_NORMAL : COLOR_SELECTED);
    }

    /**
     * 卡片背景
     */
    public void setlinBack(int resId) {
        // resId must name a drawable or color resource. It replaces only the inner layout's
        // background, so the 8dp strip above stays uncovered.
        linBack.setBackgroundResource(resId);
    }
}
