/*
 * Binds the item_device_detail_layout layout, a CardView root holding an ImageView and a TextView.
 * inflate passes the new root to bind, which requires both children to be present before it
 * constructs the binding and otherwise throws with the missing id's name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemDeviceDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private; callers obtain instances through inflate or bind, which guarantee both children are
   * non-null.
   */
  private ItemDeviceDetailLayoutBinding(@NonNull CardView rootView, @NonNull ImageView imgDevice,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the CardView itself. addView then attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run imgDevice first and then tvDeviceName, and the error names whichever is the
    // first to be missing. On success, the CardView cast requires the layout root to be a
    // CardView.
    missingId: {
      id = R.id.imgDevice;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemDeviceDetailLayoutBinding((CardView) rootView, imgDevice, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
