/*
 * Binds the list_alarmandtotal layout, a LinearLayout, to two included sub-layouts and a
 * RecyclerViewInVP2. bind finds each include's root view by id and wraps it with that layout's own
 * binding class, ItemAllAsReadBinding or ListviewFooterBinding. Callers then reach the nested
 * views through includeHaveRead and listViewFooter. The three ids are resolved in order, and the
 * first missing one aborts with an exception naming it.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.RecyclerViewInVP2;
import com.valrovex.configuration.databinding.ListviewFooterBinding;

public final class ListAlarmandtotalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemAllAsReadBinding includeHaveRead;

    @NonNull
    public final ListviewFooterBinding listViewFooter;

    @NonNull
    public final RecyclerViewInVP2 recycleView;

    private ListAlarmandtotalBinding(@NonNull LinearLayout rootView,
            @NonNull ItemAllAsReadBinding includeHaveRead, @NonNull ListviewFooterBinding listViewFooter,
            @NonNull RecyclerViewInVP2 recycleView) {
        this.rootView = rootView;
        this.includeHaveRead = includeHaveRead;
        this.listViewFooter = listViewFooter;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListAlarmandtotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListAlarmandtotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so this returns the layout's root; parent only lends layout
        // params.
        View root = inflater.inflate(R.layout.list_alarmandtotal, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListAlarmandtotalBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.includeHaveRead;
            // Looked up as a plain View because only the include's root is needed; the nested
            // binding does its own typed lookups.
            View includeHaveRead = ViewBindings.findChildViewById(rootView, id);
            if (includeHaveRead == null) {
                break missingId;
            }
            // Runs before listViewFooter is looked up, so an exception from
            // ItemAllAsReadBinding.bind leaves this method at once. It skips the later lookups and
            // this method's own missing-id message.
            ItemAllAsReadBinding binding_includeHaveRead = ItemAllAsReadBinding.bind(includeHaveRead);

            id = R.id.listViewFooter;
            View listViewFooter = ViewBindings.findChildViewById(rootView, id);
            if (listViewFooter == null) {
                break missingId;
            }
            // Any exception from ListviewFooterBinding.bind likewise propagates before recycleView
            // is checked.
            ListviewFooterBinding binding_listViewFooter = ListviewFooterBinding.bind(listViewFooter);

            id = R.id.recycleView;
            RecyclerViewInVP2 recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new ListAlarmandtotalBinding((LinearLayout) rootView, binding_includeHaveRead,
                    binding_listViewFooter, recycleView);
        }
        // Example: with both includes present but recycleView absent, id is R.id.recycleView and
        // the message ends with id/recycleView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
