/*
 * Binds the item_message_has_revocation layout, whose root LinearLayout is also exposed as
 * llTextLeft, to typed fields for two TextViews, tvName and tvTime. inflate builds the view tree
 * and hands its root to bind. bind checks tv_name and then tv_time, and builds an instance only
 * when both exist; otherwise it throws a NullPointerException naming the first id it could not
 * find.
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

public final class ItemMessageHasRevocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTextLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemMessageHasRevocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTextLeft, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llTextLeft = llTextLeft;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHasRevocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageHasRevocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout params. Attaching is left to addView, which
    // needs a non-null parent, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.item_message_has_revocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHasRevocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // llTextLeft is taken by casting the root rather than by a lookup, because findChildViewById
      // only searches below the root. So llTextLeft and getRoot return the same object. A root
      // that is not a LinearLayout fails here with ClassCastException before any id is checked.
      LinearLayout llTextLeft = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMessageHasRevocationBinding((LinearLayout) rootView, llTextLeft, tvName,
          tvTime);
    }
    // Only tv_name or tv_time can end up here; if both are absent, the message names tv_name
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
