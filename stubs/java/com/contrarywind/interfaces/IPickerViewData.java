/*
 * Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:wheelview, not served): an
 * item that gives its own text for a picker wheel.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
