/*
 * Binds the item_search_elder layout, a LinearLayout root holding a ShapeableImageView and a
 * TextView. Both inflate overloads pass the inflated root to bind, which finds the two children
 * and builds the binding, or throws naming the first one missing.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class ItemSearchElderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView elderImage;

  @NonNull
  public final TextView elderName;

  /**
   * Reached only from bind once both children are found, so neither field is ever null.
   */
  private ItemSearchElderBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView elderImage, @NonNull TextView elderName) {
    this.rootView = rootView;
    this.elderImage = elderImage;
    this.elderName = elderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so bind receives the item root; attaching, if requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchElderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If elderImage is missing, the break happens before elderName is looked up, so the message
    // always names the first absent child in lookup order.
    missingId: {
      id = R.id.elderImage;
      ShapeableImageView elderImage = ViewBindings.findChildViewById(rootView, id);
      if (elderImage == null) {
        break missingId;
      }

      id = R.id.elderName;
      TextView elderName = ViewBindings.findChildViewById(rootView, id);
      if (elderName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root being bound is not a LinearLayout.
      return new ItemSearchElderBinding((LinearLayout) rootView, elderImage, elderName);
    }
    // Maps the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
