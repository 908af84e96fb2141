/*
 * Binds the item_bed_device_list_layout views to typed fields: both inflate overloads build the
 * tree and pass its root to bind, which finds four required children by ID and either wraps them
 * with the root or throws a NullPointerException naming the first ID not found.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemBedDeviceListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageChoose;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvStrenth;

  private ItemBedDeviceListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageChoose, @NonNull TextView tvDeviceId, @NonNull TextView tvNumber,
      @NonNull TextView tvStrenth) {
    this.rootView = rootView;
    this.imageChoose = imageChoose;
    this.tvDeviceId = tvDeviceId;
    this.tvNumber = tvNumber;
    this.tvStrenth = tvStrenth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBedDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBedDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bed_device_list_layout, parent, false);
    // Attachment happens here instead of inside the inflater call, and a true attachToParent needs
    // a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBedDeviceListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found; e.g.
    // with tvNumber absent, tvStrenth is never searched and the message names tvNumber's resource.
    missingId: {
      id = R.id.imageChoose;
      ImageView imageChoose = ViewBindings.findChildViewById(rootView, id);
      if (imageChoose == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvStrenth;
      TextView tvStrenth = ViewBindings.findChildViewById(rootView, id);
      if (tvStrenth == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException, even when
      // all four children were found.
      return new ItemBedDeviceListLayoutBinding((LinearLayout) rootView, imageChoose, tvDeviceId,
          tvNumber, tvStrenth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
