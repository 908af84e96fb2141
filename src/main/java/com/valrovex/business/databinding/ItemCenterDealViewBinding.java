/*
 * Holds typed references to the views of the item_center_deal_view layout: a ConstraintLayout root
 * with a check box and three text views. Callers inflate the layout, optionally adding it to a
 * parent, or bind an existing root. Both routes end in bind, which throws a NullPointerException
 * if any of the four children is absent.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemCenterDealViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkOption;

  @NonNull
  public final TextView dealTimeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTime;

  private ItemCenterDealViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkOption, @NonNull TextView dealTimeTv, @NonNull TextView titleTv,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.checkOption = checkOption;
    this.dealTimeTv = dealTimeTv;
    this.titleTv = titleTv;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterDealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterDealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent, so bind gets
    // the view whose children it searches. Attaching happens by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_center_deal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterDealViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first view that was not found.
    missingId: {
      id = R.id.checkOption;
      CheckBox checkOption = ViewBindings.findChildViewById(rootView, id);
      if (checkOption == null) {
        break missingId;
      }

      id = R.id.dealTimeTv;
      TextView dealTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dealTimeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ItemCenterDealViewBinding((ConstraintLayout) rootView, checkOption, dealTimeTv,
          titleTv, tvTime);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
