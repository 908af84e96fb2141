/*
 * Binds the item_family_tab layout to seven typed children: three LinearLayouts (llFamilyAddress,
 * llFamilyDevice, llFamilyOldman) and four TextViews, among them textView24. Both inflate
 * overloads create the tree from R.layout.item_family_tab and hand its root to bind. bind resolves
 * each id in a fixed sequence and calls the private constructor only once all seven are present. A
 * missing child ends bind with a NullPointerException carrying that id's resource name; a root
 * that is not a LinearLayout fails the cast.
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

public final class ItemFamilyTabBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; every public view below is found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llFamilyAddress;

    @NonNull
    public final LinearLayout llFamilyDevice;

    @NonNull
    public final LinearLayout llFamilyOldman;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView tvFamilyDelete;

    @NonNull
    public final TextView tvFamilyEdit;

    @NonNull
    public final TextView tvFamilyNumber;

    /**
     * Three LinearLayout and four TextView parameters mean a reordering here still compiles, so it
     * must be matched in the call from bind.
     */
    private ItemFamilyTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFamilyAddress,
                                 @NonNull LinearLayout llFamilyDevice, @NonNull LinearLayout llFamilyOldman,
                                 @NonNull TextView textView24, @NonNull TextView tvFamilyDelete,
                                 @NonNull TextView tvFamilyEdit, @NonNull TextView tvFamilyNumber) {
        this.rootView = rootView;
        this.llFamilyAddress = llFamilyAddress;
        this.llFamilyDevice = llFamilyDevice;
        this.llFamilyOldman = llFamilyOldman;
        this.textView24 = textView24;
        this.tvFamilyDelete = tvFamilyDelete;
        this.tvFamilyEdit = tvFamilyEdit;
        this.tvFamilyNumber = tvFamilyNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root that the caller must add to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // false makes inflate return the item root; a given parent still shapes its layout
        // parameters.
        View root = inflater.inflate(R.layout.item_family_tab, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyTabBinding bind(@NonNull View rootView) {
        // Set before each lookup so the failure path knows which view was missing first.
        int id;
        missingId:
        {
            id = R.id.ll_family_address;
            // findChildViewById searches rootView's descendants and returns null if the id is
            // absent, breaking out of the block.
            LinearLayout llFamilyAddress = ViewBindings.findChildViewById(rootView, id);
            if (llFamilyAddress == null) {
                break missingId;
            }

            id = R.id.ll_family_device;
            LinearLayout llFamilyDevice = ViewBindings.findChildViewById(rootView, id);
            if (llFamilyDevice == null) {
                break missingId;
            }

            id = R.id.ll_family_oldman;
            LinearLayout llFamilyOldman = ViewBindings.findChildViewById(rootView, id);
            if (llFamilyOldman == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(rootView, id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.tv_family_delete;
            TextView tvFamilyDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyDelete == null) {
                break missingId;
            }

            id = R.id.tv_family_edit;
            TextView tvFamilyEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyEdit == null) {
                break missingId;
            }

            id = R.id.tv_family_number;
            TextView tvFamilyNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyNumber == null) {
                break missingId;
            }

            // Reached only when all seven views were found.
            return new ItemFamilyTabBinding((LinearLayout) rootView, llFamilyAddress, llFamilyDevice, llFamilyOldman,
                    textView24, tvFamilyDelete, tvFamilyEdit, tvFamilyNumber);
        }
        // Example: if tv_family_edit is absent, the first five lookups succeed, id is left at
        // R.id.tv_family_edit, tv_family_number is never searched, and the message ends with that
        // id's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
