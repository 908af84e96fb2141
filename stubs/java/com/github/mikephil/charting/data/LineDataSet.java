/*
 * Stand-in for MPAndroidChart's LineDataSet (com.github.PhilJay:MPAndroidChart, not served): the
 * points, colour and width of one line. The stand-in chart draws only the plain line, so the
 * fill, circle, value and highlight switches change nothing.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR
    }

    private final List<Entry> entries;
    private Mode mode = Mode.LINEAR;
    private int color = Color.BLACK;
    private int fillColor = Color.BLACK;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Kept in dp as given, without the library's clamping to 0.2–10 dp; LineChart multiplies it by
     * the screen density when it draws.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawFilled(boolean drawFilled) {
    }

    public void setDrawCircles(boolean drawCircles) {
    }

    public void setDrawValues(boolean drawValues) {
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
