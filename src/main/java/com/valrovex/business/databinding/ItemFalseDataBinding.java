/*
 * Binds the item_false_data layout, whose only exposed view is its own root LinearLayout. bind
 * performs no child lookups, so it cannot fail for a missing id, only for a null root or a root
 * that is not a LinearLayout.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrovex.business.R;

public final class ItemFalseDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView; both fields are set from the single view given to
     * bind.
     */
    @NonNull
    public final LinearLayout llLinerLayout;

    private ItemFalseDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLinerLayout) {
        this.rootView = rootView;
        this.llLinerLayout = llLinerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFalseDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFalseDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_false_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFalseDataBinding bind(@NonNull View rootView) {
        // The only validation here, since there are no children to find; a null root fails with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casts the root itself, throwing ClassCastException if it is not a LinearLayout.
        LinearLayout llLinerLayout = (LinearLayout) rootView;

        return new ItemFalseDataBinding((LinearLayout) rootView, llLinerLayout);
    }
}
