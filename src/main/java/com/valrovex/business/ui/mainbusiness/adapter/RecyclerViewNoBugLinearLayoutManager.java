package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout pass is pending: the
 * "Inconsistency detected" IndexOutOfBoundsException of RecyclerView is caught and logged, and the
 * next layout pass draws the new data. setScrollEnabled(false) stops the list's own scrolling, for
 * a list laid out in full inside a scrolling page.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("RecyclerView layout: " + e.getMessage());
        }
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
