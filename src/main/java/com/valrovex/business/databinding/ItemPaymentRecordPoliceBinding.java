/*
 * Holds the views of the item_payment_record_police row layout. inflate builds the tree from that
 * layout and hands the root to bind. bind resolves seven TextViews by id and keeps them in final
 * public fields. bind either returns a fully populated binding or throws, naming the first view it
 * could not find.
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

public final class ItemPaymentRecordPoliceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvCareobjectName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPayAmout;

  @NonNull
  public final TextView tvPayDuration;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayUserName;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * lookup has returned non-null.
   */
  private ItemPaymentRecordPoliceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView12, @NonNull TextView tvCareobjectName,
      @NonNull TextView tvEndTime, @NonNull TextView tvPayAmout, @NonNull TextView tvPayDuration,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayUserName) {
    this.rootView = rootView;
    this.textView12 = textView12;
    this.tvCareobjectName = tvCareobjectName;
    this.tvEndTime = tvEndTime;
    this.tvPayAmout = tvPayAmout;
    this.tvPayDuration = tvPayDuration;
    this.tvPayTime = tvPayTime;
    this.tvPayUserName = tvPayUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentRecordPoliceBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root is created detached and its layout_* attributes
    // have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentRecordPoliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens through the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_record_police, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentRecordPoliceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, textView12 first and tvPayUserName last. The first null
    // breaks out with id still set to that view's id, and later views are not checked.
    missingId: {
      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tvCareobjectName;
      TextView tvCareobjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvCareobjectName == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvPayAmout;
      TextView tvPayAmout = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmout == null) {
        break missingId;
      }

      id = R.id.tvPayDuration;
      TextView tvPayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDuration == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayUserName;
      TextView tvPayUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayUserName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type fails here with
      // ClassCastException, even though all seven children were found.
      return new ItemPaymentRecordPoliceBinding((LinearLayout) rootView, textView12,
          tvCareobjectName, tvEndTime, tvPayAmout, tvPayDuration, tvPayTime, tvPayUserName);
    }
    // The numeric id is converted to its resource name so that the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
