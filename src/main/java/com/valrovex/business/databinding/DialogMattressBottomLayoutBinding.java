/*
 * Gives typed access to the views of the dialog_mattress_bottom_layout layout, whose root is a
 * ConstraintLayout rather than a LinearLayout. It holds a title, two check boxes, two image views
 * with matching labels, and two more text views. Both inflate overloads funnel into bind, which
 * finds each of the nine children in turn and only then calls the private constructor. If any
 * lookup fails, bind throws, naming that view's resource, and because the fields are final one
 * binding always refers to the same view tree.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class DialogMattressBottomLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot hands callers that type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final CheckBox checkOne;

  @NonNull
  public final CheckBox checkTwo;

  @NonNull
  public final ImageView oneBoard;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOneBoard;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTwoBoard;

  @NonNull
  public final ImageView twoBoard;

  private DialogMattressBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView centerTitle, @NonNull CheckBox checkOne, @NonNull CheckBox checkTwo,
      @NonNull ImageView oneBoard, @NonNull TextView tvCancel, @NonNull TextView tvOneBoard,
      @NonNull TextView tvSure, @NonNull TextView tvTwoBoard, @NonNull ImageView twoBoard) {
    // The constructor takes its arguments as given; bind is its only caller and has already
    // checked each one for null.
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.oneBoard = oneBoard;
    this.tvCancel = tvCancel;
    this.tvOneBoard = tvOneBoard;
    this.tvSure = tvSure;
    this.tvTwoBoard = tvTwoBoard;
    this.twoBoard = twoBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMattressBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMattressBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create fitting layout parameters; the root is
    // added separately below so it is attached once.
    View root = inflater.inflate(R.layout.dialog_mattress_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup leaves the view already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogMattressBottomLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Nine lookups run in declaration order; the first that returns null breaks out and id then
    // names that view, for example R.id.checkTwo when centerTitle and checkOne were found but
    // checkTwo was not.
    missingId: {
      id = R.id.centerTitle;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.checkOne;
      CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = R.id.checkTwo;
      CheckBox checkTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }

      id = R.id.oneBoard;
      ImageView oneBoard = ViewBindings.findChildViewById(rootView, id);
      if (oneBoard == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOneBoard;
      TextView tvOneBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvOneBoard == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTwoBoard;
      TextView tvTwoBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoBoard == null) {
        break missingId;
      }

      id = R.id.twoBoard;
      ImageView twoBoard = ViewBindings.findChildViewById(rootView, id);
      if (twoBoard == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top view is of any
      // other type.
      return new DialogMattressBottomLayoutBinding((ConstraintLayout) rootView, centerTitle,
          checkOne, checkTwo, oneBoard, tvCancel, tvOneBoard, tvSure, tvTwoBoard, twoBoard);
    }
    // getResourceName yields the package:type/entry form, so the failure above reads "Missing
    // required view with ID: <package>:id/checkTwo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
