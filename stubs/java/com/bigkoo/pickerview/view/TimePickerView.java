/*
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not
 * served): a picker dialog (BasePickerView) with one wheel per shown field of
 * year/month/day/hour/minute/second. The wheels keep the date inside the builder's range, and
 * confirm hands the picked date to the listener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    /** The selected value of each field (month 0-11, as in Calendar). */
    private final int[] values = new int[FIELDS.length];
    private final OnTimeSelectListener listener;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.options);
        listener = builder.listener;
        labels = builder.labels;
        start = builder.startDate != null ? builder.startDate : dateOf(1900, 0, 1, 0, 0, 0);
        end = builder.endDate != null ? builder.endDate : dateOf(2100, 11, 31, 23, 59, 59);
        Calendar selected = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = selected.get(FIELDS[i]);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel();
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
                values[field] = newValue;
                updateWheels();
            });
            wheels[i] = wheel;
        }
        updateWheels();
    }

    @Override
    protected void onConfirm(View v) {
        listener.onTimeSelect(dateOf(values[0], values[1], values[2], values[3], values[4], values[5]).getTime(), v);
    }

    /**
     * Clamps each field, from year down to second, into what the range allows given the fields
     * above it, and shows the allowed values on its wheel.
     */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : lowest(field);
            int max = atEnd ? end.get(field) : highest(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            atStart = atStart && values[i] == start.get(field);
            atEnd = atEnd && values[i] == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                String[] shown = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    shown[v - min] = (field == Calendar.MONTH ? v + 1 : v) + labels[i];
                }
                wheel.setDisplayedValues(null);
                wheel.setMinValue(0);
                wheel.setMaxValue(max);
                wheel.setMinValue(min);
                wheel.setDisplayedValues(shown);
                wheel.setValue(values[i]);
            }
        }
    }

    private static int lowest(int field) {
        return field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    /** The largest value of field i, given the year and month already chosen. */
    private int highest(int i) {
        switch (FIELDS[i]) {
            case Calendar.YEAR:
                return end.get(Calendar.YEAR);
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_MONTH:
                return dateOf(values[0], values[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    private static Calendar dateOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }
}
