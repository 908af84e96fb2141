/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served): a wheel
 * of the adapter's items, here the platform's NumberPicker (which always shows three rows; the
 * visible-count and divider settings do not change its look). Each item shows its
 * IPickerViewData text or its toString(); the listener hears the index the user settles on.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

public class WheelView extends NumberPicker {

    public enum DividerType {
        WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** NumberPicker's selector wheel shows this many rows. */
    private static final int SHOWN_ROWS = 3;

    private WheelAdapter adapter;
    private DividerType dividerType = DividerType.WRAP;
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // the shown values must never be fewer than the range while either changes
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(cyclic);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener(listener == null ? null : (picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public DividerType getDividerType() {
        return dividerType;
    }

    public void setItemsVisibleCount(int count) {
        // NumberPicker always shows SHOWN_ROWS rows
    }

    /** The height of one row in pixels: the wheel's height over the rows it shows. */
    public float getItemHeight() {
        return (float) getHeight() / SHOWN_ROWS;
    }
}
