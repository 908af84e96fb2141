/*
 * Converts dp to pixels with the screen density, rounding up so fractions become a whole extra
 * pixel.
 */
package com.valrovex.business.ui.install.view.address.utils;

import android.content.Context;

public class Dev {
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dp * scale);
    }
}
