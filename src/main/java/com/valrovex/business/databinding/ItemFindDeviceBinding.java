/*
 * Binds one item_find_device row to five named children: two ImageViews, a LinearLayout, a
 * RadioButton and a TextView. inflate creates the tree and calls bind. bind looks up each id in
 * order, throws on the first one absent, and otherwise passes all five to the private constructor
 * along with the LinearLayout root.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemFindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeviceHelplocation;

  @NonNull
  public final ImageView imgDeviceWatch;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvDeviceDesc;

  /**
   * Private; reached only from bind, once all five views are known to be non-null.
   */
  private ItemFindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeviceHelplocation, @NonNull ImageView imgDeviceWatch,
      @NonNull LinearLayout llParent, @NonNull RadioButton radioButton,
      @NonNull TextView tvDeviceDesc) {
    this.rootView = rootView;
    this.imgDeviceHelplocation = imgDeviceHelplocation;
    this.imgDeviceWatch = imgDeviceWatch;
    this.llParent = llParent;
    this.radioButton = radioButton;
    this.tvDeviceDesc = tvDeviceDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout's top view; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_find_device, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If img_device_helplocation is missing, id already holds its value, and bind throws without
      // searching the other four.
      id = R.id.img_device_helplocation;
      ImageView imgDeviceHelplocation = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceHelplocation == null) {
        break missingId;
      }

      id = R.id.img_device_watch;
      ImageView imgDeviceWatch = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceWatch == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_device_desc;
      TextView tvDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemFindDeviceBinding((LinearLayout) rootView, imgDeviceHelplocation,
          imgDeviceWatch, llParent, radioButton, tvDeviceDesc);
    }
    // The error names only the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
