/*
 * Binds the item_deviceup layout to typed fields: the LinearLayout root, an ImageView and six
 * TextViews. inflate builds the tree from the layout resource and delegates to bind, the single
 * place that resolves children; bind can also wrap a root inflated elsewhere. The resulting
 * instance is immutable, with every field non-null, because bind throws rather than return a
 * partial binding.
 */
package com.valrovex.nb_dfu_update.databinding;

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

import com.valrovex.nb_dfu_update.R;

public final class ItemDeviceupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMacAdress;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvRssiValue;

  private ItemDeviceupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelected,
      @NonNull TextView note, @NonNull TextView tvCurrentVersion, @NonNull TextView tvDeviceName,
      @NonNull TextView tvMacAdress, @NonNull TextView tvNewVersion,
      @NonNull TextView tvRssiValue) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.note = note;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDeviceName = tvDeviceName;
    this.tvMacAdress = tvMacAdress;
    this.tvNewVersion = tvNewVersion;
    this.tvRssiValue = tvRssiValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation instead of by the inflater, so the
    // value passed to bind is always the item root; when it is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_deviceup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss, so only one id is reported even if
    // several are absent; with img_selected and note both missing, the message names img_selected.
    missingId: {
      id = R.id.img_selected;
      // findChildViewById searches the root's descendants, so these views may sit at any depth
      // under it.
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvMacAdress;
      TextView tvMacAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAdress == null) {
        break missingId;
      }

      id = R.id.tvNewVersion;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvRssiValue;
      TextView tvRssiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiValue == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast runs only after all seven children were
      // found.
      return new ItemDeviceupBinding((LinearLayout) rootView, imgSelected, note, tvCurrentVersion,
          tvDeviceName, tvMacAdress, tvNewVersion, tvRssiValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
