/*
 * Binds the layout_pos_num_more layout, whose root is a ConstraintLayout, to typed fields for its
 * five child views. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each child by id and fails on the first one it cannot find. Only then does it call the
 * private constructor, so an instance never holds a null view. Callers may also call bind on a
 * tree they inflated themselves, as long as its root is a ConstraintLayout.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class LayoutPosNumMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView headBack;

    @NonNull
    public final ImageView notWatchImageView;

    @NonNull
    public final TextView postionDes;

    @NonNull
    public final ImageView temp2;

    @NonNull
    public final ShapeableImageView userimage;

    private LayoutPosNumMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headBack,
            @NonNull ImageView notWatchImageView, @NonNull TextView postionDes, @NonNull ImageView temp2,
            @NonNull ShapeableImageView userimage) {
        this.rootView = rootView;
        this.headBack = headBack;
        this.notWatchImageView = notWatchImageView;
        this.postionDes = postionDes;
        this.temp2 = temp2;
        this.userimage = userimage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPosNumMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the returned root is detached and gets no layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPosNumMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns this layout's own root rather than
        // parent. A given parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_pos_num_more, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise addView is called
            // on null and throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPosNumMoreBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.head_back;
            ImageView headBack = ViewBindings.findChildViewById(rootView, id);
            if (headBack == null) {
                break missingId;
            }

            id = R.id.not_watch_imageView;
            ImageView notWatchImageView = ViewBindings.findChildViewById(rootView, id);
            if (notWatchImageView == null) {
                break missingId;
            }

            id = R.id.postion_des;
            TextView postionDes = ViewBindings.findChildViewById(rootView, id);
            if (postionDes == null) {
                break missingId;
            }

            id = R.id.temp2;
            ImageView temp2 = ViewBindings.findChildViewById(rootView, id);
            if (temp2 == null) {
                break missingId;
            }

            id = R.id.userimage;
            ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
            if (userimage == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout; any other root type throws
            // ClassCastException here, even after all five lookups succeed.
            return new LayoutPosNumMoreBinding((ConstraintLayout) rootView, headBack, notWatchImageView,
                    postionDes, temp2, userimage);
        }
        // Example: if head_back and not_watch_imageView exist but postion_des does not, id is
        // R.id.postion_des here and the message ends with id/postion_des. temp2 and userimage are
        // never looked up, so only one missing view is reported per call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
