/*
 * Binds the item_emergency_eldery_message layout, holding typed references to its callEmergency
 * row, ivImage and four TextViews. inflate builds the tree from the layout resource and delegates
 * to bind. bind resolves the six ids one after another and constructs the binding only when every
 * one is present; otherwise it throws a NullPointerException naming the first absent id. All
 * public fields are final and fixed for the binding's lifetime.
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

public final class ItemEmergencyElderyMessageBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it is given to LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout callEmergency;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvRealatioin;

    @NonNull
    public final TextView tvTitleHeader;

    @NonNull
    public final TextView tvUsername;

    /**
     * Called only from bind with views already checked for null; four parameters are TextViews, so
     * a swapped argument order would still compile but wire the wrong views.
     */
    private ItemEmergencyElderyMessageBinding(@NonNull LinearLayout rootView,
                                              @NonNull LinearLayout callEmergency, @NonNull ImageView ivImage,
                                              @NonNull TextView tvPhoneNumber, @NonNull TextView tvRealatioin,
                                              @NonNull TextView tvTitleHeader, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.callEmergency = callEmergency;
        this.ivImage = ivImage;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvRealatioin = tvRealatioin;
        this.tvTitleHeader = tvTitleHeader;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmergencyElderyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmergencyElderyMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item root itself; attaching, when asked for,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.item_emergency_eldery_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmergencyElderyMessageBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the code after the labelled block can report which view
        // was missing.
        int id;
        missingId:
        {
            id = R.id.callEmergency;
            // Null when no view beneath rootView carries this id, which ends the block early.
            LinearLayout callEmergency = ViewBindings.findChildViewById(rootView, id);
            if (callEmergency == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvRealatioin;
            TextView tvRealatioin = ViewBindings.findChildViewById(rootView, id);
            if (tvRealatioin == null) {
                break missingId;
            }

            id = R.id.tvTitleHeader;
            TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHeader == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // Only reached when all six lookups succeeded.
            return new ItemEmergencyElderyMessageBinding((LinearLayout) rootView, callEmergency, ivImage,
                    tvPhoneNumber, tvRealatioin, tvTitleHeader, tvUsername);
        }
        // Example: a layout lacking tvPhoneNumber breaks out with id equal to R.id.tvPhoneNumber,
        // so the message ends with that id's full resource name, and tvRealatioin, tvTitleHeader
        // and tvUsername are never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
