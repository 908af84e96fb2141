/*
 * Exposes the item_alarm_dialog_self layout as typed fields: a root LinearLayout plus eight
 * required children, five held as Button and three as LinearLayout. The inflate overloads produce
 * the view tree and hand it to bind, which checks the children in field order. bind aborts with a
 * NullPointerException naming the first absent id, and otherwise calls the private constructor, so
 * every field is non-null.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemAlarmDialogSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChargeNow;

  @NonNull
  public final Button btnWillCharge;

  @NonNull
  public final LinearLayout llAlarmSelf;

  /**
   * Typed as Button despite the ll prefix it shares with the container fields, because bind reads
   * the layout's ll_alarm_test view as a Button.
   */
  @NonNull
  public final Button llAlarmTest;

  @NonNull
  public final Button llSelfBtnNo;

  @NonNull
  public final Button llSelfBtnYes;

  @NonNull
  public final LinearLayout llSelfLower;

  @NonNull
  public final LinearLayout llSelfNoraml;

  private ItemAlarmDialogSelfBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChargeNow, @NonNull Button btnWillCharge,
      @NonNull LinearLayout llAlarmSelf, @NonNull Button llAlarmTest, @NonNull Button llSelfBtnNo,
      @NonNull Button llSelfBtnYes, @NonNull LinearLayout llSelfLower,
      @NonNull LinearLayout llSelfNoraml) {
    this.rootView = rootView;
    this.btnChargeNow = btnChargeNow;
    this.btnWillCharge = btnWillCharge;
    this.llAlarmSelf = llAlarmSelf;
    this.llAlarmTest = llAlarmTest;
    this.llSelfBtnNo = llSelfBtnNo;
    this.llSelfBtnYes = llSelfBtnYes;
    this.llSelfLower = llSelfLower;
    this.llSelfNoraml = llSelfNoraml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmDialogSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmDialogSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated LinearLayout itself is returned and parent
    // only lends layout parameters. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_alarm_dialog_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmDialogSelfBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_charge_now;
      Button btnChargeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeNow == null) {
        break missingId;
      }

      id = R.id.btn_will_charge;
      Button btnWillCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnWillCharge == null) {
        break missingId;
      }

      id = R.id.ll_alarm_self;
      LinearLayout llAlarmSelf = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSelf == null) {
        break missingId;
      }

      id = R.id.ll_alarm_test;
      // The lookup's generic return is assigned straight to Button. If ll_alarm_test,
      // ll_self_btn_no or ll_self_btn_yes were declared as another view type, the failure would be
      // a ClassCastException here rather than the missing-view exception.
      Button llAlarmTest = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTest == null) {
        break missingId;
      }

      id = R.id.ll_self_btn_no;
      Button llSelfBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfBtnNo == null) {
        break missingId;
      }

      id = R.id.ll_self_btn_yes;
      Button llSelfBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (llSelfBtnYes == null) {
        break missingId;
      }

      id = R.id.ll_self_lower;
      LinearLayout llSelfLower = ViewBindings.findChildViewById(rootView, id);
      if (llSelfLower == null) {
        break missingId;
      }

      id = R.id.ll_self_noraml;
      LinearLayout llSelfNoraml = ViewBindings.findChildViewById(rootView, id);
      if (llSelfNoraml == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is cast to LinearLayout here, so a
      // differently typed root fails with ClassCastException at this point.
      return new ItemAlarmDialogSelfBinding((LinearLayout) rootView, btnChargeNow, btnWillCharge,
          llAlarmSelf, llAlarmTest, llSelfBtnNo, llSelfBtnYes, llSelfLower, llSelfNoraml);
    }
    // Example: with btn_charge_now and btn_will_charge present but ll_alarm_self absent, id still
    // holds R.id.ll_alarm_self and the last five lookups are skipped. getResourceName then
    // supplies the readable name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
