/*
 * Gives typed access to the nine child views of activity_phone_device_setting under a LinearLayout
 * root. Both inflate methods create the tree without attaching it, add it to the parent only on
 * request, and end in bind. bind resolves the nine child ids in order and builds the binding only
 * when all of them are found; otherwise it throws with the missing id's name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

/**
 * View binding for the phone-device guard list layout. Every view is required.
 */
public final class ActivityPhoneDeviceSettingBinding implements ViewBinding {
  /**
   * Set once from bind's argument and never changed, and getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout groupAddNewMember;

  @NonNull
  public final ImageView imageAdd;

  /**
   * Handed over as found in the layout; nothing here sets an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewGuard;

  /**
   * Typed as the androidx Toolbar, so the layout's toolbar view must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCenterTitles;

  @NonNull
  public final TextView tvCustomerCustomer;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field holds a non-null view
   * for the life of the binding.
   */
  private ActivityPhoneDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout contentView, @NonNull LinearLayout groupAddNewMember,
      @NonNull ImageView imageAdd, @NonNull RecyclerView recyclerViewGuard,
      @NonNull Toolbar toolbar, @NonNull TextView tvAdd, @NonNull TextView tvCenterTitles,
      @NonNull TextView tvCustomerCustomer) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.contentView = contentView;
    this.groupAddNewMember = groupAddNewMember;
    this.imageAdd = imageAdd;
    this.recyclerViewGuard = recyclerViewGuard;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvCenterTitles = tvCenterTitles;
    this.tvCustomerCustomer = tvCustomerCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only for layout params; false keeps the inflater from
    // attaching, since attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_phone_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root may already
    // sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneDeviceSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first view that is missing stops the search, and the
    // exception reports its resource name.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById returns null both when the id is absent and when rootView is not a
      // ViewGroup.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.group_add_new_member;
      LinearLayout groupAddNewMember = ViewBindings.findChildViewById(rootView, id);
      if (groupAddNewMember == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view_guard;
      RecyclerView recyclerViewGuard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGuard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_center_titles;
      TextView tvCenterTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitles == null) {
        break missingId;
      }

      id = R.id.tv_customer_customer;
      TextView tvCustomerCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCustomer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPhoneDeviceSettingBinding((LinearLayout) rootView, btnSave, contentView,
          groupAddNewMember, imageAdd, recyclerViewGuard, toolbar, tvAdd, tvCenterTitles,
          tvCustomerCustomer);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
