/*
 * Binds a layout whose root is a ConstraintLayout holding an ImageView and a LinearLayout, and
 * exposes both children as final fields. inflate creates the tree and hands it to bind. bind finds
 * the two children in order and builds the object, or throws with the first missing ID.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemAllAsReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheckMark;

  @NonNull
  public final LinearLayout llCheckMark;

  /**
   * Private. Instances come only from bind, after both lookups have returned non-null views.
   */
  private ItemAllAsReadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCheckMark,
      @NonNull LinearLayout llCheckMark) {
    this.rootView = rootView;
    this.imgCheckMark = imgCheckMark;
    this.llCheckMark = llCheckMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllAsReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllAsReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's own root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.item_all_as_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllAsReadBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // If img_check_mark is missing, the lookup of ll_check_mark is never run, and the error names
    // img_check_mark.
    missingId: {
      id = R.id.img_check_mark;
      ImageView imgCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckMark == null) {
        break missingId;
      }

      id = R.id.ll_check_mark;
      LinearLayout llCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (llCheckMark == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this casts the root to ConstraintLayout. A
      // different root type throws ClassCastException here.
      return new ItemAllAsReadBinding((ConstraintLayout) rootView, imgCheckMark, llCheckMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
