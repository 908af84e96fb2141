/*
 * Keeps typed references to six child views of the item_elderly_card layout so callers avoid
 * repeated lookups. Both inflate overloads build the tree from R.layout.item_elderly_card and pass
 * its root to bind. bind finds each child by id in a fixed order and only then calls the private
 * constructor, so a binding is either complete or never created. The root must be a LinearLayout
 * because bind casts it.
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
import com.valrovex.business.ui.install.view.EasySwipeMenuLayout;

public final class ItemElderlyCardBinding implements ViewBinding {
    /**
     * The inflated root, kept private and reached only through getRoot; every public field below
     * is a descendant of it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout deleteBtn;

    @NonNull
    public final EasySwipeMenuLayout easySwipMenu;

    @NonNull
    public final ShapeableImageView imgElderPhoto;

    @NonNull
    public final TextView tvEditElder;

    @NonNull
    public final TextView tvElderName;

    /**
     * Private, so instances come only from bind, after each argument has been found non-null.
     */
    private ItemElderlyCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
                                   @NonNull LinearLayout deleteBtn, @NonNull EasySwipeMenuLayout easySwipMenu,
                                   @NonNull ShapeableImageView imgElderPhoto, @NonNull TextView tvEditElder,
                                   @NonNull TextView tvElderName) {
        this.rootView = rootView;
        this.content = content;
        this.deleteBtn = deleteBtn;
        this.easySwipMenu = easySwipMenu;
        this.imgElderPhoto = imgElderPhoto;
        this.tvEditElder = tvEditElder;
        this.tvElderName = tvElderName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElderlyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElderlyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Always passes false and attaches by hand below, so inflate returns the new root rather
        // than the parent; a non-null parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.item_elderly_card, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemElderlyCardBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that after any break it holds the id of the first view
        // that was missing.
        int id;
        missingId:
        {
            id = R.id.content;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // returns null when none has this id.
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.deleteBtn;
            LinearLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.easySwipMenu;
            EasySwipeMenuLayout easySwipMenu = ViewBindings.findChildViewById(rootView, id);
            if (easySwipMenu == null) {
                break missingId;
            }

            id = R.id.img_elderPhoto;
            ShapeableImageView imgElderPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgElderPhoto == null) {
                break missingId;
            }

            id = R.id.tvEditElder;
            TextView tvEditElder = ViewBindings.findChildViewById(rootView, id);
            if (tvEditElder == null) {
                break missingId;
            }

            id = R.id.tvElderName;
            TextView tvElderName = ViewBindings.findChildViewById(rootView, id);
            if (tvElderName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemElderlyCardBinding((LinearLayout) rootView, content, deleteBtn, easySwipMenu,
                    imgElderPhoto, tvEditElder, tvElderName);
        }
        // getResourceName turns the int into its package:type/name form; for example, if content
        // and deleteBtn exist but easySwipMenu does not, id is still R.id.easySwipMenu here and
        // the last three views were never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
