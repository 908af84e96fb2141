/*
 * Binds the item_custom_feed_back_layout layout, a ConstraintLayout root holding three required
 * text views. There are two ways in: inflate the layout, optionally adding it to a parent, or bind
 * an existing root; both end in bind.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemCustomFeedBackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCustomName;

  @NonNull
  public final TextView tvCustomTime;

  @NonNull
  public final TextView tvFeedBackContent;

  private ItemCustomFeedBackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCustomName, @NonNull TextView tvCustomTime,
      @NonNull TextView tvFeedBackContent) {
    this.rootView = rootView;
    this.tvCustomName = tvCustomName;
    this.tvCustomTime = tvCustomTime;
    this.tvFeedBackContent = tvFeedBackContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root comes back for bind; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_custom_feed_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFeedBackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in constructor order and id is updated before each. So when
    // tvCustomTime is missing, the error names tvCustomTime even if tvFeedBackContent is missing
    // too.
    missingId: {
      id = R.id.tvCustomName;
      TextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomName == null) {
        break missingId;
      }

      id = R.id.tvCustomTime;
      TextView tvCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTime == null) {
        break missingId;
      }

      id = R.id.tvFeedBackContent;
      TextView tvFeedBackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, matching the return type of getRoot.
      return new ItemCustomFeedBackLayoutBinding((ConstraintLayout) rootView, tvCustomName,
          tvCustomTime, tvFeedBackContent);
    }
    // Builds the message from the resource name of the failed id, so a missing view surfaces as a
    // NullPointerException when bind runs rather than later, when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
