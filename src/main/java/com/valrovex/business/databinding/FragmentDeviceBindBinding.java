/*
 * Gives typed access to the fragment_device_bind view tree: a card, two linear layouts and a
 * relative layout under a FrameLayout root. inflate builds the tree and passes it to bind, which
 * can also take an existing tree. bind checks the four children in a fixed order and stops at the
 * first absent one with an exception naming it.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class FragmentDeviceBindBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, matching the cast done in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardDeviceHaveBind;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final LinearLayout llHaveBedDevice;

  @NonNull
  public final RelativeLayout reEmptyLayout;

  /**
   * Private; only bind calls it, after confirming all four views exist.
   */
  private FragmentDeviceBindBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardDeviceHaveBind, @NonNull LinearLayout llAddDevice,
      @NonNull LinearLayout llHaveBedDevice, @NonNull RelativeLayout reEmptyLayout) {
    this.rootView = rootView;
    this.cardDeviceHaveBind = cardDeviceHaveBind;
    this.llAddDevice = llAddDevice;
    this.llHaveBedDevice = llHaveBedDevice;
    this.reEmptyLayout = reEmptyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBindBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its id.
    int id;
    // Lookups run in declaration order, so if both llAddDevice and reEmptyLayout are absent, id is
    // left at R.id.llAddDevice and only that name is reported.
    missingId: {
      id = R.id.cardDeviceHaveBind;
      CardView cardDeviceHaveBind = ViewBindings.findChildViewById(rootView, id);
      if (cardDeviceHaveBind == null) {
        break missingId;
      }

      id = R.id.llAddDevice;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.llHaveBedDevice;
      LinearLayout llHaveBedDevice = ViewBindings.findChildViewById(rootView, id);
      if (llHaveBedDevice == null) {
        break missingId;
      }

      id = R.id.reEmptyLayout;
      RelativeLayout reEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (reEmptyLayout == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root view is not a FrameLayout.
      return new FragmentDeviceBindBinding((FrameLayout) rootView, cardDeviceHaveBind, llAddDevice,
          llHaveBedDevice, reEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
