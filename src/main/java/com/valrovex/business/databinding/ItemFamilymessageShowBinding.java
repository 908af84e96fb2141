/*
 * Wraps one inflated item_familymessage_show view and keeps references to its seven named
 * children: three LinearLayout sections and four TextViews. inflate builds the tree and delegates
 * to bind. bind resolves each child by id in order, throws on the first one missing, and otherwise
 * hands all of them to the private constructor.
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

public final class ItemFamilymessageShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdminMessage;

  @NonNull
  public final LinearLayout llAdminPhone;

  @NonNull
  public final LinearLayout llToPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvFamilyDevice;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ItemFamilymessageShowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdminMessage, @NonNull LinearLayout llAdminPhone,
      @NonNull LinearLayout llToPhone, @NonNull TextView tvAddress, @NonNull TextView tvAdminName,
      @NonNull TextView tvFamilyDevice, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.llAdminMessage = llAdminMessage;
    this.llAdminPhone = llAdminPhone;
    this.llToPhone = llToPhone;
    this.tvAddress = tvAddress;
    this.tvAdminName = tvAdminName;
    this.tvFamilyDevice = tvFamilyDevice;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilymessageShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilymessageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root itself; a non-null parent
    // only lends layout params until the addView below.
    View root = inflater.inflate(R.layout.item_familymessage_show, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilymessageShowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_admin_message;
      LinearLayout llAdminMessage = ViewBindings.findChildViewById(rootView, id);
      if (llAdminMessage == null) {
        break missingId;
      }

      id = R.id.ll_admin_phone;
      LinearLayout llAdminPhone = ViewBindings.findChildViewById(rootView, id);
      if (llAdminPhone == null) {
        break missingId;
      }

      id = R.id.llToPhone;
      LinearLayout llToPhone = ViewBindings.findChildViewById(rootView, id);
      if (llToPhone == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_admin_name;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.tv_family_device;
      TextView tvFamilyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDevice == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new ItemFamilymessageShowBinding((LinearLayout) rootView, llAdminMessage, llAdminPhone,
          llToPhone, tvAddress, tvAdminName, tvFamilyDevice, tvPhoneNumber);
    }
    // Converts the recorded id to its resource name, so the exception identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
