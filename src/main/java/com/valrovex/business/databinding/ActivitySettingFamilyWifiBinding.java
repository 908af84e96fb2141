/*
 * Binds the activity_setting_family_wifi layout into typed references for a toolbar, its title
 * text, a RecyclerView, a submit button, and the containers and labels around them. Both inflate
 * overloads end in bind. bind looks up ten descendants in a fixed order and returns a binding only
 * when all of them are found; otherwise it throws with the resource name of the first one missing.
 * Unlike the two mode bindings, this one uses the androidx Toolbar and a Material button rather
 * than TitleBar.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

public final class ActivitySettingFamilyWifiBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView, so the caller must set
   * both before it can show items.
   */
  @NonNull
  public final RecyclerView aroundWifiRecyclerView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * A LinearLayout found below the root, so it is a different view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ConstraintLayout groupHaveSetting;

  @NonNull
  public final ConstraintLayout groupWifi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvOtherWifiPre;

  @NonNull
  public final TextView tvSettedWifi;

  @NonNull
  public final TextView tvSettedWifiPre;

  /**
   * Only bind calls this constructor, passing the views it found for each id.
   */
  private ActivitySettingFamilyWifiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aroundWifiRecyclerView, @NonNull MaterialButton btnSubmit,
      @NonNull LinearLayout contentView, @NonNull ConstraintLayout groupHaveSetting,
      @NonNull ConstraintLayout groupWifi, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvOtherWifiPre,
      @NonNull TextView tvSettedWifi, @NonNull TextView tvSettedWifiPre) {
    this.rootView = rootView;
    this.aroundWifiRecyclerView = aroundWifiRecyclerView;
    this.btnSubmit = btnSubmit;
    this.contentView = contentView;
    this.groupHaveSetting = groupHaveSetting;
    this.groupWifi = groupWifi;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvOtherWifiPre = tvOtherWifiPre;
    this.tvSettedWifi = tvSettedWifi;
    this.tvSettedWifiPre = tvSettedWifiPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFamilyWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller has to add the root to a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFamilyWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back for bind. Giving
    // the parent still yields layout params that fit it.
    View root = inflater.inflate(R.layout.activity_setting_family_wifi, parent, false);
    if (attachToParent) {
      // The root is added to the parent by hand, which requires a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFamilyWifiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // The exception names only the first absent id in this order; ids checked after it are not
    // reported.
    missingId: {
      id = R.id.aroundWifiRecyclerView;
      RecyclerView aroundWifiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aroundWifiRecyclerView == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case fields, so btn_submit fills btnSubmit and tv_center_title
      // fills tvCenterTitle.
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.groupHaveSetting;
      ConstraintLayout groupHaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupHaveSetting == null) {
        break missingId;
      }

      id = R.id.groupWifi;
      ConstraintLayout groupWifi = ViewBindings.findChildViewById(rootView, id);
      if (groupWifi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The type is the androidx Toolbar imported above, so a platform Toolbar under this id would
      // not match it and the assignment would throw ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherWifiPre;
      TextView tvOtherWifiPre = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherWifiPre == null) {
        break missingId;
      }

      id = R.id.tvSettedWifi;
      TextView tvSettedWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSettedWifi == null) {
        break missingId;
      }

      id = R.id.tvSettedWifiPre;
      TextView tvSettedWifiPre = ViewBindings.findChildViewById(rootView, id);
      if (tvSettedWifiPre == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must also be a LinearLayout for the
      // cast to pass.
      return new ActivitySettingFamilyWifiBinding((LinearLayout) rootView, aroundWifiRecyclerView,
          btnSubmit, contentView, groupHaveSetting, groupWifi, toolbar, tvCenterTitle,
          tvOtherWifiPre, tvSettedWifi, tvSettedWifiPre);
    }
    // Converts the id into its package:type/entry name, for example
    // com.valrovex.business:id/toolbar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
