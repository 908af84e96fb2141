/*
 * Wraps the item_center_elder layout, a LinearLayout root with one required text view. The wrapper
 * is built either by inflating the layout or by binding a view already inflated, and both paths
 * finish in bind.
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

public final class ItemCenterElderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elderName;

  private ItemCenterElderBinding(@NonNull LinearLayout rootView, @NonNull TextView elderName) {
    this.rootView = rootView;
    this.elderName = elderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, which bind needs; the parent
    // only lends layout parameters. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_center_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterElderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elderName;
      TextView elderName = ViewBindings.findChildViewById(rootView, id);
      if (elderName == null) {
        break missingId;
      }

      return new ItemCenterElderBinding((LinearLayout) rootView, elderName);
    }
    // Reached only after the single lookup breaks out; id still holds R.id.elderName, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
