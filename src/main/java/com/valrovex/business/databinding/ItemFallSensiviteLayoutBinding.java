/*
 * Binds the item_fall_sensivite_layout layout to four typed children: an ImageView named image and
 * three TextViews. inflate builds the tree from that resource and delegates to bind. bind checks
 * the four ids in turn and constructs the binding only if all are present; the first missing one
 * is reported through a NullPointerException carrying its resource name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemFallSensiviteLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvContentDesc;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitleDesc;

    /**
     * The three TextView parameters can be swapped without a compile error, so their order must
     * match the call in bind.
     */
    private ItemFallSensiviteLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
                                           @NonNull TextView tvContentDesc, @NonNull TextView tvTime,
                                           @NonNull TextView tvTitleDesc) {
        this.rootView = rootView;
        this.image = image;
        this.tvContentDesc = tvContentDesc;
        this.tvTime = tvTime;
        this.tvTitleDesc = tvTitleDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFallSensiviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root has no parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFallSensiviteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // false keeps the returned view the item root; attaching is done by hand when requested.
        View root = inflater.inflate(R.layout.item_fall_sensivite_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFallSensiviteLayoutBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id so the failure path can name it.
        int id;
        missingId:
        {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_content_desc;
            TextView tvContentDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvContentDesc == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title_desc;
            TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDesc == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new ItemFallSensiviteLayoutBinding((LinearLayout) rootView, image, tvContentDesc, tvTime,
                    tvTitleDesc);
        }
        // Example: with tv_content_desc absent, image is found, id stays R.id.tv_content_desc, and
        // tvTime and tv_title_desc are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
