/*
 * Binds item_round_wifi_layout, a LinearLayout with one required TextView, tvSettedWifi. inflate
 * builds the view tree and hands the root to bind. bind finds the TextView by id and keeps it with
 * the root, or throws if it is absent.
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

public final class ItemRoundWifiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSettedWifi;

  /**
   * The constructor is private, so bind is the only way to create an instance.
   */
  private ItemRoundWifiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSettedWifi) {
    this.rootView = rootView;
    this.tvSettedWifi = tvSettedWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent affects only layout params. The explicit addView needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_round_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundWifiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure reports tvSettedWifi, since id is never changed after
      // this assignment.
      id = R.id.tvSettedWifi;
      TextView tvSettedWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSettedWifi == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new ItemRoundWifiLayoutBinding((LinearLayout) rootView, tvSettedWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
