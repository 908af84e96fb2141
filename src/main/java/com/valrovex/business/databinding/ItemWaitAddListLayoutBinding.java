/*
 * Holds the ConstraintLayout root of item_wait_add_list_layout and seven child views, found by id,
 * as final fields for a caller to fill. inflate builds the tree and passes its root to bind. bind
 * looks each id up in field order and either builds the holder through the private constructor or
 * throws naming the first id it could not find.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemWaitAddListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePerson;

  @NonNull
  public final ImageView imagePhone;

  /**
   * Plain View type, so the view under id line passes its lookup whatever its class.
   */
  @NonNull
  public final View line;

  /**
   * Only exposed here; nothing in this class sets or reads its checked state.
   */
  @NonNull
  public final RadioButton rbChoose;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRelation;

  /**
   * Private, so a holder exists only after bind found all seven views.
   */
  private ItemWaitAddListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePerson, @NonNull ImageView imagePhone, @NonNull View line,
      @NonNull RadioButton rbChoose, @NonNull TextView tvPersonName, @NonNull TextView tvPhone,
      @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.imagePerson = imagePerson;
    this.imagePhone = imagePhone;
    this.line = line;
    this.rbChoose = rbChoose;
    this.tvPersonName = tvPersonName;
    this.tvPhone = tvPhone;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitAddListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its own attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitAddListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the item root is returned; the parent, if given, supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wait_add_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitAddListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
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

      // Example: if rbChoose and tvPhone are both absent, the rbChoose check breaks first and the
      // message names rbChoose.
      id = R.id.rbChoose;
      RadioButton rbChoose = ViewBindings.findChildViewById(rootView, id);
      if (rbChoose == null) {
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

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      // Casting fails if bind is given a root that is not a ConstraintLayout, even after every
      // lookup succeeded.
      return new ItemWaitAddListLayoutBinding((ConstraintLayout) rootView, imagePerson, imagePhone,
          line, rbChoose, tvPersonName, tvPhone, tvRelation);
    }
    // getResourceName expands the failed int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
