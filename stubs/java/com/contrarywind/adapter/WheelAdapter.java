/*
 * Stand-in for Android-PickerView's WheelAdapter (com.contrarywind:wheelview, not served): the
 * items a WheelView shows, by count and position.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
