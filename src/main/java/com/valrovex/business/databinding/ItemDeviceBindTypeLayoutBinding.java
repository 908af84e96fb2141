/*
 * Binds the item_device_bind_type_layout layout, a ConstraintLayout root holding a TextView and a
 * plain View named viewChooseSign. inflate hands the new root to bind. bind looks up the two
 * children by id and, if both exist, stores them with the root; otherwise it throws with the
 * missing id's name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemDeviceBindTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceType;

  /**
   * Typed only as View, so this reference offers no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewChooseSign;

  private ItemDeviceBindTypeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceType, @NonNull View viewChooseSign) {
    this.rootView = rootView;
    this.tvDeviceType = tvDeviceType;
    this.viewChooseSign = viewChooseSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBindTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBindTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root. If attaching is requested, it
    // follows with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_bind_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBindTypeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvDeviceType is absent, the check for viewChooseSign is never reached, so only the first
    // missing id is reported.
    missingId: {
      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.viewChooseSign;
      View viewChooseSign = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseSign == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemDeviceBindTypeLayoutBinding((ConstraintLayout) rootView, tvDeviceType,
          viewChooseSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
