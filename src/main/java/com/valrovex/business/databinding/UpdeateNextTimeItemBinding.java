/*
 * Binds the updeate_next_time_item layout, exposing its LinearLayout root, an inner LinearLayout
 * and three TextViews. Both inflate overloads end in bind. bind looks up the four children by ID
 * in declaration order, stops at the first absent one and throws a NullPointerException naming it.
 * Otherwise the private constructor stores every view, so no field is null after construction.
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

public final class UpdeateNextTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTimeDown;

  @NonNull
  public final TextView showLastTime;

  @NonNull
  public final TextView shutdownTips;

  @NonNull
  public final TextView timePre;

  private UpdeateNextTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTimeDown, @NonNull TextView showLastTime,
      @NonNull TextView shutdownTips, @NonNull TextView timePre) {
    this.rootView = rootView;
    this.llTimeDown = llTimeDown;
    this.showLastTime = showLastTime;
    this.shutdownTips = shutdownTips;
    this.timePre = timePre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdeateNextTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does not attach, so the root's layout params are left to
    // whatever container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdeateNextTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view; addView does it instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.updeate_next_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdeateNextTimeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out here with id left at that lookup's ID. For example, if
    // ll_time_down and time_pre are both missing, the report names ll_time_down because it is
    // checked first.
    missingId: {
      id = R.id.ll_time_down;
      LinearLayout llTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDown == null) {
        break missingId;
      }

      id = R.id.show_last_time;
      TextView showLastTime = ViewBindings.findChildViewById(rootView, id);
      if (showLastTime == null) {
        break missingId;
      }

      id = R.id.shutdown_tips;
      TextView shutdownTips = ViewBindings.findChildViewById(rootView, id);
      if (shutdownTips == null) {
        break missingId;
      }

      id = R.id.time_pre;
      TextView timePre = ViewBindings.findChildViewById(rootView, id);
      if (timePre == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root of another type.
      return new UpdeateNextTimeItemBinding((LinearLayout) rootView, llTimeDown, showLastTime,
          shutdownTips, timePre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
