/*
 * Wraps one inflated dialog layout so callers reach its text, image and container views, plus
 * three nested item layouts, through typed final fields instead of repeated id lookups. A binding
 * is built either by an inflate overload, which creates the view tree and hands it to bind, or by
 * calling bind on an existing tree. bind resolves all sixteen required children in a fixed order
 * and builds a nested binding for each included layout. It constructs the object only when every
 * lookup succeeds. Fields are set once in the constructor and never reassigned, so a binding stays
 * tied to the tree it was built from.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class GlouadlDialogAlarmBinding implements ViewBinding {
  /**
   * This root must be a LinearLayout because bind casts the view it receives to this type, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmAddress;

  @NonNull
  public final TextView alarmDevice;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final TextView alarmType;

  @NonNull
  public final ImageView imageView;

  /**
   * Each nested binding wraps an included sub-layout and is built by that layout's own bind,
   * called on the child view found under this root, so its fields point into the same view tree.
   */
  @NonNull
  public final ItemAlarmDialogNotselfBinding itemAlarmDialogNotself;

  @NonNull
  public final ItemAlarmDialogSelfBinding itemAlarmDialogSelf;

  @NonNull
  public final ItemReceiveAlarmLowerBinding itemReceiveAlarmLower;

  @NonNull
  public final TextView lightBlackTip;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llHeartSos;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView startandendtime;

  @NonNull
  public final TextView tvGuardiancenter;

  @NonNull
  public final TextView tvHeartSos;

  @NonNull
  public final TextView tvHeartSosPre;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private GlouadlDialogAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmAddress,
      @NonNull TextView alarmDevice, @NonNull TextView alarmTime, @NonNull TextView alarmType,
      @NonNull ImageView imageView, @NonNull ItemAlarmDialogNotselfBinding itemAlarmDialogNotself,
      @NonNull ItemAlarmDialogSelfBinding itemAlarmDialogSelf,
      @NonNull ItemReceiveAlarmLowerBinding itemReceiveAlarmLower,
      @NonNull TextView lightBlackTip, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llHeartSos, @NonNull TextView name, @NonNull TextView startandendtime,
      @NonNull TextView tvGuardiancenter, @NonNull TextView tvHeartSos,
      @NonNull TextView tvHeartSosPre) {
    this.rootView = rootView;
    this.alarmAddress = alarmAddress;
    this.alarmDevice = alarmDevice;
    this.alarmTime = alarmTime;
    this.alarmType = alarmType;
    this.imageView = imageView;
    this.itemAlarmDialogNotself = itemAlarmDialogNotself;
    this.itemAlarmDialogSelf = itemAlarmDialogSelf;
    this.itemReceiveAlarmLower = itemReceiveAlarmLower;
    this.lightBlackTip = lightBlackTip;
    this.llAddress = llAddress;
    this.llHeartSos = llHeartSos;
    this.name = name;
    this.startandendtime = startandendtime;
    this.tvGuardiancenter = tvGuardiancenter;
    this.tvHeartSos = tvHeartSos;
    this.tvHeartSosPre = tvHeartSosPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static GlouadlDialogAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlouadlDialogAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so its layout
    // parameters can be applied to the root, and attaching is done by the next step instead.
    View root = inflater.inflate(R.layout.glouadl_dialog_alarm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the same root is bound and returned, so both paths wire the fields
    // identically.
    return bind(root);
  }

  /**
   * Nothing is cached: calling this twice on the same tree builds two bindings over the same
   * views.
   */
  @NonNull
  public static GlouadlDialogAlarmBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed.
    // For example, if alarmAddress is present but alarmDevice is absent, the block exits at the
    // second check with id set to R.id.alarmDevice, and no later child is looked up.
    missingId: {
      id = R.id.alarmAddress;
      TextView alarmAddress = ViewBindings.findChildViewById(rootView, id);
      if (alarmAddress == null) {
        break missingId;
      }

      id = R.id.alarmDevice;
      TextView alarmDevice = ViewBindings.findChildViewById(rootView, id);
      if (alarmDevice == null) {
        break missingId;
      }

      id = R.id.alarmTime;
      TextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.alarmType;
      TextView alarmType = ViewBindings.findChildViewById(rootView, id);
      if (alarmType == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemAlarmDialogNotself;
      View itemAlarmDialogNotself = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmDialogNotself == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws leaves this
      // method before the later children are checked.
      ItemAlarmDialogNotselfBinding binditemAlarmDialogNotself = ItemAlarmDialogNotselfBinding.bind(itemAlarmDialogNotself);

      id = R.id.itemAlarmDialogSelf;
      View itemAlarmDialogSelf = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmDialogSelf == null) {
        break missingId;
      }
      ItemAlarmDialogSelfBinding binditemAlarmDialogSelf = ItemAlarmDialogSelfBinding.bind(itemAlarmDialogSelf);

      id = R.id.itemReceiveAlarmLower;
      View itemReceiveAlarmLower = ViewBindings.findChildViewById(rootView, id);
      if (itemReceiveAlarmLower == null) {
        break missingId;
      }
      ItemReceiveAlarmLowerBinding binditemReceiveAlarmLower = ItemReceiveAlarmLowerBinding.bind(itemReceiveAlarmLower);

      id = R.id.lightBlackTip;
      TextView lightBlackTip = ViewBindings.findChildViewById(rootView, id);
      if (lightBlackTip == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llHeartSos;
      LinearLayout llHeartSos = ViewBindings.findChildViewById(rootView, id);
      if (llHeartSos == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.startandendtime;
      TextView startandendtime = ViewBindings.findChildViewById(rootView, id);
      if (startandendtime == null) {
        break missingId;
      }

      id = R.id.tv_guardiancenter;
      TextView tvGuardiancenter = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardiancenter == null) {
        break missingId;
      }

      id = R.id.tvHeartSos;
      TextView tvHeartSos = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartSos == null) {
        break missingId;
      }

      id = R.id.tvHeartSosPre;
      TextView tvHeartSosPre = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartSosPre == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast still throws ClassCastException if
      // rootView is not a LinearLayout.
      return new GlouadlDialogAlarmBinding((LinearLayout) rootView, alarmAddress, alarmDevice,
          alarmTime, alarmType, imageView, binditemAlarmDialogNotself, binditemAlarmDialogSelf,
          binditemReceiveAlarmLower, lightBlackTip, llAddress, llHeartSos, name, startandendtime,
          tvGuardiancenter, tvHeartSos, tvHeartSosPre);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // ending for example in id/alarmDevice, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
