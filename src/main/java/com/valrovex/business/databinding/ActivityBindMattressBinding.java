/*
 * Holds typed references to the activity_bind_mattress layout, whose root is a NestedScrollView
 * rather than a LinearLayout. Both inflate overloads pass the inflated root to bind, which looks
 * up thirteen child views in field order, stops at the first one missing, and builds the instance
 * only when all are present. Every field is final and set once in the private constructor from
 * what bind found.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

public final class ActivityBindMattressBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText edWifiName;

  @NonNull
  public final EditText edWifiPassword;

  @NonNull
  public final ImageView imgStartScan;

  @NonNull
  public final RecyclerView scanBedDeviceRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvChooseWifi;

  @NonNull
  public final TextView tvGetInputMes;

  @NonNull
  public final TextView tvSettingTitle;

  @NonNull
  public final TextView tvStrength;

  @NonNull
  public final LinearLayout wifiLineLayout;

  /**
   * Arguments are stored as given; the constructor does no null checks, so bind is the only place
   * a missing view is caught.
   */
  private ActivityBindMattressBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull EditText edWifiName,
      @NonNull EditText edWifiPassword, @NonNull ImageView imgStartScan,
      @NonNull RecyclerView scanBedDeviceRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView tvBindTip, @NonNull TextView tvCenterTitle, @NonNull TextView tvChooseWifi,
      @NonNull TextView tvGetInputMes, @NonNull TextView tvSettingTitle,
      @NonNull TextView tvStrength, @NonNull LinearLayout wifiLineLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edWifiName = edWifiName;
    this.edWifiPassword = edWifiPassword;
    this.imgStartScan = imgStartScan;
    this.scanBedDeviceRecycler = scanBedDeviceRecycler;
    this.toolbar = toolbar;
    this.tvBindTip = tvBindTip;
    this.tvCenterTitle = tvCenterTitle;
    this.tvChooseWifi = tvChooseWifi;
    this.tvGetInputMes = tvGetInputMes;
    this.tvSettingTitle = tvSettingTitle;
    this.tvStrength = tvStrength;
    this.wifiLineLayout = wifiLineLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMattressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a root whose layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMattressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_mattress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMattressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so when a view is null the block is left with id
    // naming exactly that view.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // These ids are camelCase while some others here are snake_case; each R.id constant follows
      // the layout's id as written, so a rename in the layout must be matched here.
      id = R.id.edWifiName;
      EditText edWifiName = ViewBindings.findChildViewById(rootView, id);
      if (edWifiName == null) {
        break missingId;
      }

      id = R.id.edWifiPassword;
      EditText edWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (edWifiPassword == null) {
        break missingId;
      }

      id = R.id.img_start_scan;
      ImageView imgStartScan = ViewBindings.findChildViewById(rootView, id);
      if (imgStartScan == null) {
        break missingId;
      }

      // A RecyclerView found here has no adapter or layout manager set by this class.
      id = R.id.scanBedDeviceRecycler;
      RecyclerView scanBedDeviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scanBedDeviceRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindTip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvChooseWifi;
      TextView tvChooseWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseWifi == null) {
        break missingId;
      }

      id = R.id.tvGetInputMes;
      TextView tvGetInputMes = ViewBindings.findChildViewById(rootView, id);
      if (tvGetInputMes == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvStrength;
      TextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      id = R.id.wifiLineLayout;
      LinearLayout wifiLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLineLayout == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed; a root of any other type throws
      // ClassCastException here instead of the missing-view message.
      return new ActivityBindMattressBinding((NestedScrollView) rootView, btnSubmit, edWifiName,
          edWifiPassword, imgStartScan, scanBedDeviceRecycler, toolbar, tvBindTip, tvCenterTitle,
          tvChooseWifi, tvGetInputMes, tvSettingTitle, tvStrength, wifiLineLayout);
    }
    // For example, if edWifiPassword is absent, id is R.id.edWifiPassword and the message ends
    // with a name of the form package:id/edWifiPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
