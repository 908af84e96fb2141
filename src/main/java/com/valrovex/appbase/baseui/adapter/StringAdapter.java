/*
 * Shows a list of strings as one centred TextView per row, built in code with no layout file.
 * getView reuses a recycled row when it is a TextView and styles new rows only once, then sets the
 * text for the position.
 */
package com.valrovex.appbase.baseui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 每行一个居中文字的列表
 */
public class StringAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;

    public StringAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a TextView from recycling is reused; any other view is replaced by a new one.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            // 48 dp becomes pixels by screen density, e.g. density 2.0 gives 96 px, truncated by
            // the cast.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    mContext.getResources().getDisplayMetrics());
            // Rows of an AbsListView need AbsListView.LayoutParams; the width fills the list.
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(0xFF333333);
        }
        // Set on every call, because a recycled row still shows the previous row's text.
        textView.setText(mList.get(position));
        return textView;
    }
}
