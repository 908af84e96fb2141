/*
 * Binds the dialog_phone_device_layout layout, a LinearLayout root holding two CardViews, an image
 * view and a text view, to typed fields. Callers go through inflate, which builds the tree and
 * optionally attaches it, or call bind directly on an existing tree. bind requires all four
 * children and throws on the first one it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class DialogPhoneDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCancel;

  @NonNull
  public final CardView cardPhone;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final TextView tvCallDevice;

  private DialogPhoneDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCancel, @NonNull CardView cardPhone, @NonNull ImageView imageDevice,
      @NonNull TextView tvCallDevice) {
    this.rootView = rootView;
    this.cardCancel = cardCancel;
    this.cardPhone = cardPhone;
    this.imageDevice = imageDevice;
    this.tvCallDevice = tvCallDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root; repeated calls give the same view instance.
    return rootView;
  }

  @NonNull
  public static DialogPhoneDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_phone_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneDeviceLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the view being searched for, so the code after this block knows
    // which one was absent; a missing imageDevice leaves id equal to R.id.imageDevice.
    missingId: {
      id = R.id.cardCancel;
      CardView cardCancel = ViewBindings.findChildViewById(rootView, id);
      if (cardCancel == null) {
        break missingId;
      }

      id = R.id.cardPhone;
      CardView cardPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardPhone == null) {
        break missingId;
      }

      id = R.id.imageDevice;
      ImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.tvCallDevice;
      TextView tvCallDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDevice == null) {
        break missingId;
      }

      // Reached with all four views found; the root must be a LinearLayout for this cast to
      // succeed.
      return new DialogPhoneDeviceLayoutBinding((LinearLayout) rootView, cardCancel, cardPhone,
          imageDevice, tvCallDevice);
    }
    // The numeric ID becomes a name like "<package>:id/imageDevice" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
