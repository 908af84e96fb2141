/*
 * Holds typed references to the views of the dialog_input_wall_distance layout: two groups, each
 * with a label, an edit field and a unit text, plus a title and a pair of buttons. Callers create
 * it through one of the inflate overloads or through bind on a view they already have. Every route
 * ends in bind, which checks for all eleven children before the constructor runs. The root view
 * has to be a LinearLayout, since bind casts to it, and because every field is final and filled
 * once, the object reflects a single view tree for its whole life.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class DialogInputWallDistanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the view a caller places on screen or into
   * a dialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final EditText etValueBottom;

  @NonNull
  public final EditText etValueLeft;

  @NonNull
  public final TextView titleTagBottom;

  @NonNull
  public final TextView titleTagBottomLeft;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final Button tvRefuse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitLeft;

  private DialogInputWallDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clLeft,
      @NonNull EditText etValueBottom, @NonNull EditText etValueLeft,
      @NonNull TextView titleTagBottom, @NonNull TextView titleTagBottomLeft,
      @NonNull Button tvConfirm, @NonNull Button tvRefuse, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull TextView tvUnitLeft) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clLeft = clLeft;
    this.etValueBottom = etValueBottom;
    this.etValueLeft = etValueLeft;
    this.titleTagBottom = titleTagBottom;
    this.titleTagBottomLeft = titleTagBottomLeft;
    this.tvConfirm = tvConfirm;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvUnitLeft = tvUnitLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputWallDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new tree gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputWallDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent
    // while the addView step below does the attaching; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_input_wall_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child is reported only after the view has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogInputWallDistanceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run in a fixed order, and id is updated before each one, so whichever view fails
    // first is the one named in the error; with cl_bottom present and cl_left absent, id equals
    // R.id.cl_left at the break.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.et_value_bottom;
      EditText etValueBottom = ViewBindings.findChildViewById(rootView, id);
      if (etValueBottom == null) {
        break missingId;
      }

      id = R.id.et_value_left;
      EditText etValueLeft = ViewBindings.findChildViewById(rootView, id);
      if (etValueLeft == null) {
        break missingId;
      }

      id = R.id.title_tag_bottom;
      TextView titleTagBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleTagBottom == null) {
        break missingId;
      }

      id = R.id.title_tag_bottom_left;
      TextView titleTagBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleTagBottomLeft == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      Button tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_left;
      TextView tvUnitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLeft == null) {
        break missingId;
      }

      // Only reached when none of the eleven lookups returned null, so every reference handed to
      // the constructor is non-null.
      return new DialogInputWallDistanceBinding((LinearLayout) rootView, clBottom, clLeft,
          etValueBottom, etValueLeft, titleTagBottom, titleTagBottomLeft, tvConfirm, tvRefuse,
          tvTitle, tvUnit, tvUnitLeft);
    }
    // The resource name has the form package:type/entry, giving a message such as "Missing
    // required view with ID: <package>:id/cl_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
