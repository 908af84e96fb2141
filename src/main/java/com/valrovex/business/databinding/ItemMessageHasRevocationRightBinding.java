/*
 * Binds the item_message_has_revocation_right layout to typed fields. These are two TextViews
 * (message and time), a LinearLayout (smsShow) and a Material ShapeableImageView (userImage).
 * inflate builds the tree and passes its root to bind. bind finds the views by id in the order
 * message, smsShow, time, userImage, and builds an instance only when all four exist. Otherwise it
 * throws a NullPointerException naming the first missing id, so an instance always holds four
 * non-null views next to its LinearLayout root.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class ItemMessageHasRevocationRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout smsShow;

  @NonNull
  public final TextView time;

  /**
   * The lookup result is cast to ShapeableImageView on assignment, so a view with id userImage of
   * a different type makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final ShapeableImageView userImage;

  private ItemMessageHasRevocationRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message, @NonNull LinearLayout smsShow, @NonNull TextView time,
      @NonNull ShapeableImageView userImage) {
    this.rootView = rootView;
    this.message = message;
    this.smsShow = smsShow;
    this.time = time;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHasRevocationRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageHasRevocationRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // while still returning the root itself. addView then attaches it only when asked, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.item_message_has_revocation_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHasRevocationRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.smsShow;
      LinearLayout smsShow = ViewBindings.findChildViewById(rootView, id);
      if (smsShow == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userImage;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups. So a layout with the
      // wrong root type still has every id checked first, and then fails with ClassCastException
      // rather than the missing-view message.
      return new ItemMessageHasRevocationRightBinding((LinearLayout) rootView, message, smsShow,
          time, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
