/*
 * Binds the two-view item_center_alarmdeal_time layout: a LinearLayout root containing the
 * ll_right container and the tvTime text view. inflate creates the layout and calls bind, which
 * looks up ll_right and then tvTime. bind throws, naming the absent view, if either is missing.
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

public final class ItemCenterAlarmdealTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only through bind, so both children are known to be non-null.
   */
  private ItemCenterAlarmdealTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRight, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llRight = llRight;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterAlarmdealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterAlarmdealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets this layout's root; addView below attaches it
    // when asked and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.item_center_alarmdeal_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterAlarmdealTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // If ll_right is missing, the block breaks with id still equal to R.id.ll_right, and tvTime
      // is never looked up.
      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCenterAlarmdealTimeBinding((LinearLayout) rootView, llRight, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
