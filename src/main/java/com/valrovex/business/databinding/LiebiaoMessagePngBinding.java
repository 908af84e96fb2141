/*
 * Binds the liebiao_message_png layout, rooted in a LinearLayout, to six typed child views, among
 * them a MyGridView and a ShapeableImageView. inflate builds the tree and hands its root to bind.
 * bind resolves the ids in a fixed order and stops at the first that is missing. The private
 * constructor runs only after all six are found, so every public field is non-null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.tools.view.MyGridView;
import com.valrovex.business.R;

public final class LiebiaoMessagePngBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyGridView gradview;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout llGroup;

    @NonNull
    public final LinearLayout smsShow;

    @NonNull
    public final TextView time;

    @NonNull
    public final ShapeableImageView userImage;

    private LiebiaoMessagePngBinding(@NonNull LinearLayout rootView, @NonNull MyGridView gradview,
            @NonNull ImageView image, @NonNull LinearLayout llGroup, @NonNull LinearLayout smsShow,
            @NonNull TextView time, @NonNull ShapeableImageView userImage) {
        this.rootView = rootView;
        this.gradview = gradview;
        this.image = image;
        this.llGroup = llGroup;
        this.smsShow = smsShow;
        this.time = time;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiebiaoMessagePngBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiebiaoMessagePngBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so this returns the layout's root; parent only supplies layout
        // params until the optional addView below.
        View root = inflater.inflate(R.layout.liebiao_message_png, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiebiaoMessagePngBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.gradview;
            // A gradview view that is not a MyGridView makes this assignment throw
            // ClassCastException rather than reach the null check.
            MyGridView gradview = ViewBindings.findChildViewById(rootView, id);
            if (gradview == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.llGroup;
            LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
            if (llGroup == null) {
                break missingId;
            }

            id = R.id.smsShow;
            LinearLayout smsShow = ViewBindings.findChildViewById(rootView, id);
            if (smsShow == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.userImage;
            ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new LiebiaoMessagePngBinding((LinearLayout) rootView, gradview, image, llGroup, smsShow,
                    time, userImage);
        }
        // Example: if gradview, image and llGroup are found but smsShow is not, id holds
        // R.id.smsShow and the message ends with id/smsShow. time and userImage are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
