/*
 * Binds the layout_share_app layout, rooted in a LinearLayout, to its cancel TextView and its
 * iv_share LinearLayout. inflate builds the tree and hands the root to bind. bind resolves both
 * ids in order and throws on the first one missing, so the private constructor only ever receives
 * non-null views.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class LayoutShareAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final LinearLayout ivShare;

    private LayoutShareAppBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull LinearLayout ivShare) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ivShare = ivShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns this layout's root; parent, if any, only
        // supplies layout params, and attaching happens next.
        View root = inflater.inflate(R.layout.layout_share_app, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareAppBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.iv_share;
            // If the view found under iv_share is not a LinearLayout, this assignment throws
            // ClassCastException instead of reaching the null check.
            LinearLayout ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new LayoutShareAppBinding((LinearLayout) rootView, cancel, ivShare);
        }
        // With cancel missing, iv_share is never looked up and the message names only cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
