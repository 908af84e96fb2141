/*
 * Holds the ConstraintLayout root of item_white_list_layout and eleven of its child views as final
 * fields. Both inflate overloads build the tree and pass its root to bind. bind looks the eleven
 * ids up in field order, from imageDel to tvRemove, and builds the holder through the private
 * constructor only when all exist. The first absent id stops the process with an exception naming
 * it, so a holder never carries a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemWhiteListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDel;

  @NonNull
  public final ImageView imagePerson;

  @NonNull
  public final ImageView imagePhone;

  /**
   * Plain View, so the lookup for id line accepts any view class.
   */
  @NonNull
  public final View line;

  /**
   * Found beneath the root and cast to LinearLayout, so another class under llDelete throws.
   */
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvHaveEffect;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRemove;

  /**
   * Private, so instances come only from bind once all eleven lookups have returned views.
   */
  private ItemWhiteListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDel, @NonNull ImageView imagePerson, @NonNull ImageView imagePhone,
      @NonNull View line, @NonNull LinearLayout llDelete, @NonNull TextView tvHaveEffect,
      @NonNull TextView tvPersonName, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvRelation, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.imageDel = imageDel;
    this.imagePerson = imagePerson;
    this.imagePhone = imagePhone;
    this.line = line;
    this.llDelete = llDelete;
    this.tvHaveEffect = tvHaveEffect;
    this.tvPersonName = tvPersonName;
    this.tvPhone = tvPhone;
    this.tvPhoneTips = tvPhoneTips;
    this.tvRelation = tvRelation;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhiteListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes give no layout params until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhiteListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root, not the parent, reaches bind; the parent still shapes
    // layout params when non-null.
    View root = inflater.inflate(R.layout.item_white_list_layout, parent, false);
    // A true attachToParent requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhiteListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Apart from exceptions, only the final return leaves this block without a break, so reaching
    // the lines after it means one lookup failed.
    missingId: {
      id = R.id.imageDel;
      ImageView imageDel = ViewBindings.findChildViewById(rootView, id);
      if (imageDel == null) {
        break missingId;
      }

      id = R.id.imagePerson;
      ImageView imagePerson = ViewBindings.findChildViewById(rootView, id);
      if (imagePerson == null) {
        break missingId;
      }

      id = R.id.imagePhone;
      ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tvHaveEffect;
      TextView tvHaveEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveEffect == null) {
        break missingId;
      }

      id = R.id.tvPersonName;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Example: with tvPhoneTips and tvRemove both absent, the break here fires first and the
      // message names tvPhoneTips; tvRemove is never checked.
      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // The cast fails if bind was handed a root that is not a ConstraintLayout.
      return new ItemWhiteListLayoutBinding((ConstraintLayout) rootView, imageDel, imagePerson,
          imagePhone, line, llDelete, tvHaveEffect, tvPersonName, tvPhone, tvPhoneTips, tvRelation,
          tvRemove);
    }
    // getResourceName gives the full package:id/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
