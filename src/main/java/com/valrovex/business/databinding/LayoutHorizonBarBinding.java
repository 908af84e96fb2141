/*
 * Gives typed access to the eight required views of the layout_horizon_bar layout: two plain
 * Views, four LinearLayouts and two TextViews. Both inflate overloads build the layout and pass
 * its root to bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first one absent. Otherwise it wraps all eight with the root in
 * one instance.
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

public final class LayoutHorizonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view type carrying this id and no cast can fail for
   * it.
   */
  @NonNull
  public final View horizontalLeftView;

  @NonNull
  public final View horizontalRightView;

  @NonNull
  public final LinearLayout llHorizontalLeftView;

  @NonNull
  public final LinearLayout llHorizontalRightView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvLeftTip;

  @NonNull
  public final TextView tvRightTip;

  /**
   * Private: instances exist only through bind, after all eight lookups succeeded.
   */
  private LayoutHorizonBarBinding(@NonNull LinearLayout rootView,
      @NonNull View horizontalLeftView, @NonNull View horizontalRightView,
      @NonNull LinearLayout llHorizontalLeftView, @NonNull LinearLayout llHorizontalRightView,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull TextView tvLeftTip,
      @NonNull TextView tvRightTip) {
    this.rootView = rootView;
    this.horizontalLeftView = horizontalLeftView;
    this.horizontalRightView = horizontalRightView;
    this.llHorizontalLeftView = llHorizontalLeftView;
    this.llHorizontalRightView = llHorizontalRightView;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvLeftTip = tvLeftTip;
    this.tvRightTip = tvRightTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: no container layout parameters, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated view and parent only supplies
    // layout parameters. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_horizon_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizonBarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Order matters only for the error: if horizontal_left_view and tv_right_tip are both
      // absent, the message names horizontal_left_view.
      id = R.id.horizontal_left_view;
      View horizontalLeftView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLeftView == null) {
        break missingId;
      }

      id = R.id.horizontal_right_view;
      View horizontalRightView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRightView == null) {
        break missingId;
      }

      id = R.id.ll_horizontal_left_view;
      LinearLayout llHorizontalLeftView = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontalLeftView == null) {
        break missingId;
      }

      id = R.id.ll_horizontal_right_view;
      LinearLayout llHorizontalRightView = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontalRightView == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView tvLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type throws
      // ClassCastException here, after all lookups passed.
      return new LayoutHorizonBarBinding((LinearLayout) rootView, horizontalLeftView,
          horizontalRightView, llHorizontalLeftView, llHorizontalRightView, llLeft, llRight,
          tvLeftTip, tvRightTip);
    }
    // Reached only via a break, with id holding the absent child's id, which getResourceName
    // expands to its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
