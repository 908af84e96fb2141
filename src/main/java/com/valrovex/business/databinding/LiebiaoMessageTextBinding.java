/*
 * Binds the liebiao_message_text layout, rooted in a LinearLayout, to its message and time
 * TextViews, the smsShow LinearLayout and a ShapeableImageView. inflate builds the tree and passes
 * its root to bind. bind looks up the four ids in order and throws on the first one absent, so a
 * constructed binding has all four views set.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class LiebiaoMessageTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final LinearLayout smsShow;

    @NonNull
    public final TextView time;

    @NonNull
    public final ShapeableImageView userImage;

    private LiebiaoMessageTextBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
            @NonNull LinearLayout smsShow, @NonNull TextView time, @NonNull ShapeableImageView userImage) {
        this.rootView = rootView;
        this.message = message;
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
    public static LiebiaoMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiebiaoMessageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root; parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.liebiao_message_text, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiebiaoMessageTextBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        missingId: {
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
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
            // A userImage view that is not a ShapeableImageView fails with ClassCastException at
            // this assignment.
            ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new LiebiaoMessageTextBinding((LinearLayout) rootView, message, smsShow, time,
                    userImage);
        }
        // Example: with message and smsShow present but time absent, id is R.id.time and the
        // message ends with id/time; userImage is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
