/*
 * Binds the liebiao_normal layout, rooted in a LinearLayout, to its two TextViews que and req.
 * inflate builds the tree and passes its root to bind. bind checks que and then req and throws on
 * the first one missing, so both fields are always set.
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

public final class LiebiaoNormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView que;

    @NonNull
    public final TextView req;

    private LiebiaoNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView que, @NonNull TextView req) {
        this.rootView = rootView;
        this.que = que;
        this.req = req;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiebiaoNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiebiaoNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.liebiao_normal, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiebiaoNormalBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.que;
            TextView que = ViewBindings.findChildViewById(rootView, id);
            if (que == null) {
                break missingId;
            }

            id = R.id.req;
            TextView req = ViewBindings.findChildViewById(rootView, id);
            if (req == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new LiebiaoNormalBinding((LinearLayout) rootView, que, req);
        }
        // If que is missing the message names que and req is never looked up, so even with both
        // absent only que is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
