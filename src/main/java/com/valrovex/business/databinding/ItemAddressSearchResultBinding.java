/*
 * Binds one search-result item layout with a ConstraintLayout root, an icon, a divider view and
 * two text views, exposing each as a final field. inflate builds the tree and hands it to bind.
 * bind checks the four children in order and constructs the binding only when all are present;
 * otherwise it throws, naming the first missing id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemAddressSearchResultBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's outermost view must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvName;

  private ItemAddressSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocation, @NonNull View line, @NonNull TextView tvAddressDetail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.line = line;
    this.tvAddressDetail = tvAddressDetail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ItemAddressSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only lends its layout parameters,
    // and attachment happens below.
    View root = inflater.inflate(R.layout.item_address_search_result, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSearchResultBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Checks run from iv_location to tv_name. If iv_location and line exist but tv_address_detail
    // is missing, id ends as R.id.tv_address_detail, and tv_name is never looked up.
    missingId: {
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Built only after all four lookups return views.
      return new ItemAddressSearchResultBinding((ConstraintLayout) rootView, ivLocation, line,
          tvAddressDetail, tvName);
    }
    // The resource name, not the raw number, goes into the message, so the log shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
