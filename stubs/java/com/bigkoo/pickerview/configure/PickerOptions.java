/*
 * Stand-in for Android-PickerView's PickerOptions (com.contrarywind:Android-PickerView, not
 * served): the dialog settings that the time and options picker builders share.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

public class PickerOptions {

    public final Context context;
    public String titleText = "";
    /** Gravity of the picker's window. */
    public int gravity = Gravity.BOTTOM;
    public int titleBgColor = Color.WHITE;
    public int titleColor = Color.BLACK;
    public int cancelColor = Color.GRAY;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
