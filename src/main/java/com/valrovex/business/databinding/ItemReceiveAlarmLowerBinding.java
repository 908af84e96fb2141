/*
 * Holds three LinearLayouts of the item_receive_alarm_lower layout. Two are looked up by id under
 * the root. The third, llLowerReceiver, is the root itself. inflate builds the tree and passes the
 * root to bind, which returns a binding only if both looked-up children exist.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemReceiveAlarmLowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCloswWindowReceiver;

  @NonNull
  public final LinearLayout llLowerReceiver;

  @NonNull
  public final LinearLayout llNotifyChargeReceiver;

  /**
   * The constructor is private, so instances come only from bind, with both looked-up children
   * present.
   */
  private ItemReceiveAlarmLowerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCloswWindowReceiver, @NonNull LinearLayout llLowerReceiver,
      @NonNull LinearLayout llNotifyChargeReceiver) {
    this.rootView = rootView;
    this.llCloswWindowReceiver = llCloswWindowReceiver;
    this.llLowerReceiver = llLowerReceiver;
    this.llNotifyChargeReceiver = llNotifyChargeReceiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiveAlarmLowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveAlarmLowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_receive_alarm_lower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveAlarmLowerBinding bind(@NonNull View rootView) {
    int id;
    // If ll_closwWindow_receiver is absent, the break leaves id at that value and the exception
    // names it. ll_notify_charge_receiver is checked only after that.
    missingId: {
      id = R.id.ll_closwWindow_receiver;
      LinearLayout llCloswWindowReceiver = ViewBindings.findChildViewById(rootView, id);
      if (llCloswWindowReceiver == null) {
        break missingId;
      }

      // llLowerReceiver is taken from the root, not searched for, so it can never be reported
      // missing. The same object is returned by getRoot() and held in llLowerReceiver, and any
      // change to one shows in the other.
      LinearLayout llLowerReceiver = (LinearLayout) rootView;

      id = R.id.ll_notify_charge_receiver;
      LinearLayout llNotifyChargeReceiver = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyChargeReceiver == null) {
        break missingId;
      }

      return new ItemReceiveAlarmLowerBinding((LinearLayout) rootView, llCloswWindowReceiver,
          llLowerReceiver, llNotifyChargeReceiver);
    }
    // This is reached only after a break, and id then holds the child that was not found, either
    // ll_closwWindow_receiver or ll_notify_charge_receiver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
