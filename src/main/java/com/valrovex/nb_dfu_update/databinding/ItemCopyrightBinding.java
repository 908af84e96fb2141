/*
 * Binds the item_copyright layout to typed fields: a LinearLayout root and five TextViews, so
 * callers set text through fields instead of looking views up. Both inflate overloads build the
 * tree and pass its root to bind, which can also be called on its own for a view inflated
 * elsewhere. bind either returns an instance with every field set or throws, so no field is ever
 * null.
 */
package com.valrovex.nb_dfu_update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.nb_dfu_update.R;

public final class ItemCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMacAdress;

  @NonNull
  public final TextView tvRssiValue;

  private ItemCopyrightBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopyright,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvDeviceName,
      @NonNull TextView tvMacAdress, @NonNull TextView tvRssiValue) {
    this.rootView = rootView;
    this.tvCopyright = tvCopyright;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvDeviceName = tvDeviceName;
    this.tvMacAdress = tvMacAdress;
    this.tvRssiValue = tvRssiValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the root are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps the parent's layout params while returning the
    // item root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyrightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the missing view's id, skipping the
    // return; if only tvDeviceName is absent, id is R.id.tvDeviceName when the throw is reached.
    missingId: {
      id = R.id.tvCopyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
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

      id = R.id.tvRssiValue;
      TextView tvRssiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiValue == null) {
        break missingId;
      }

      return new ItemCopyrightBinding((LinearLayout) rootView, tvCopyright, tvCurrentVersion,
          tvDeviceName, tvMacAdress, tvRssiValue);
    }
    // Turns that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
