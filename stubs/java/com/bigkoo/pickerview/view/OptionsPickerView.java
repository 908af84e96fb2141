/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not
 * served): a picker dialog (BasePickerView) with one wheel over a list of items, each shown by its
 * IPickerViewData text or else its toString(). Confirm hands the picked index to the listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private List<T> items = Collections.emptyList();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.options);
        listener = builder.listener;
        wheel = addWheel();
        setPicker(items);
    }

    /** The items of the wheel; the first is selected. */
    public void setPicker(List<T> items) {
        this.items = items;
        String[] shown = new String[Math.max(1, items.size())];
        shown[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            shown[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(0);
    }

    /** Selects the item at this index; an index outside the list selects the nearest end. */
    public void setSelectOptions(int option1) {
        wheel.setValue(Math.max(0, Math.min(wheel.getMaxValue(), option1)));
    }

    /** An empty list offers nothing to pick, so confirm then only closes the dialog. */
    @Override
    protected void onConfirm(View v) {
        if (!items.isEmpty()) {
            listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
