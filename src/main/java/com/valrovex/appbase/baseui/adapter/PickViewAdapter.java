/*
 * Feeds a list of strings to the wheel picker, one row per element. A null list counts as zero
 * rows.
 */
package com.valrovex.appbase.baseui.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * 滚轮选择器的数据：每行一个文字
 */
public class PickViewAdapter implements WheelAdapter<String> {

    private final List<String> mList;

    public PickViewAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public int getItemsCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int index) {
        // The list is held, not copied, so later changes to it show up here; index must be 0 to
        // getItemsCount()-1.
        return mList.get(index);
    }
}
