/*
 * Inflates the item_horizontal_bar layout and resolves its six child views into final fields, so
 * callers reach the three LayoutHorizontalBar rows, the title TextView and the two line views
 * without repeated lookups. Both inflate overloads end in bind, which looks up each id under the
 * root and only then calls the private constructor. An instance therefore exists only when every
 * view was found, and its public fields are never null. The root must be a LinearLayout because
 * bind casts it, and getRoot hands back that same view.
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
import com.valrovex.business.base.view.LayoutHorizontalBar;

public final class ItemHorizontalBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHorizontalBar layHorizonHealthLeft;

  @NonNull
  public final LayoutHorizontalBar layHorizonHealthRight;

  @NonNull
  public final LayoutHorizontalBar layHorizonOther;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineFront;

  private ItemHorizontalBarBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHorizontalBar layHorizonHealthLeft,
      @NonNull LayoutHorizontalBar layHorizonHealthRight,
      @NonNull LayoutHorizontalBar layHorizonOther, @NonNull TextView tvBarTitle,
      @NonNull View viewLine, @NonNull View viewLineFront) {
    this.rootView = rootView;
    this.layHorizonHealthLeft = layHorizonHealthLeft;
    this.layHorizonHealthRight = layHorizonHealthRight;
    this.layHorizonOther = layHorizonOther;
    this.tvBarTitle = tvBarTitle;
    this.viewLine = viewLine;
    this.viewLineFront = viewLineFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only shapes the layout params;
    // attaching happens in the check below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_horizontal_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup that returns null breaks out to the error path with id still holding that view's
    // id. For example, if tv_bar_title is absent, the first three lookups succeed and the message
    // names tv_bar_title.
    missingId: {
      id = R.id.lay_horizon_health_left;
      LayoutHorizontalBar layHorizonHealthLeft = ViewBindings.findChildViewById(rootView, id);
      if (layHorizonHealthLeft == null) {
        break missingId;
      }

      id = R.id.lay_horizon_health_right;
      LayoutHorizontalBar layHorizonHealthRight = ViewBindings.findChildViewById(rootView, id);
      if (layHorizonHealthRight == null) {
        break missingId;
      }

      id = R.id.lay_horizon_other;
      LayoutHorizontalBar layHorizonOther = ViewBindings.findChildViewById(rootView, id);
      if (layHorizonOther == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_front;
      View viewLineFront = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFront == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemHorizontalBarBinding((LinearLayout) rootView, layHorizonHealthLeft,
          layHorizonHealthRight, layHorizonOther, tvBarTitle, viewLine, viewLineFront);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
