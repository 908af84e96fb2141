/*
 * Stand-in for MPAndroidChart's axes (com.github.PhilJay:MPAndroidChart, not served): a fixed
 * minimum and maximum, when set, bound what the stand-in chart shows on that axis. It draws no
 * axis lines or labels, so the label count changes nothing.
 */
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {

    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setLabelCount(int count, boolean force) {
    }
}
