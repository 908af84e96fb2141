/*
 * Binds the item_peyment2_list layout. inflate creates the view tree, and bind fetches five
 * children by id: three TextViews, a nested LinearLayout and a ShapeableImageView. bind stores
 * them beside the LinearLayout root. A binding exists only if all five are present; otherwise bind
 * throws with the name of the first id it failed on.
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

public final class ItemPeyment2ListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dueTime;

  @NonNull
  public final TextView dueTimeTip;

  @NonNull
  public final LinearLayout llLin;

  @NonNull
  public final ShapeableImageView userimage;

  @NonNull
  public final TextView username;

  /**
   * The constructor is private, so instances come only from bind, which guarantees no field is
   * null.
   */
  private ItemPeyment2ListBinding(@NonNull LinearLayout rootView, @NonNull TextView dueTime,
      @NonNull TextView dueTimeTip, @NonNull LinearLayout llLin,
      @NonNull ShapeableImageView userimage, @NonNull TextView username) {
    this.rootView = rootView;
    this.dueTime = dueTime;
    this.dueTimeTip = dueTimeTip;
    this.llLin = llLin;
    this.userimage = userimage;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeyment2ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeyment2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout params. Attaching is left to
    // the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_peyment2_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeyment2ListBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id, looks the view up and breaks on null. The error therefore reports the
    // first missing id in this order: due_time, due_time_tip, ll_lin, userimage, username.
    missingId: {
      id = R.id.due_time;
      TextView dueTime = ViewBindings.findChildViewById(rootView, id);
      if (dueTime == null) {
        break missingId;
      }

      id = R.id.due_time_tip;
      TextView dueTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (dueTimeTip == null) {
        break missingId;
      }

      id = R.id.ll_lin;
      LinearLayout llLin = ViewBindings.findChildViewById(rootView, id);
      if (llLin == null) {
        break missingId;
      }

      id = R.id.userimage;
      // The lookup is generic, so the found view is cast to the declared variable type. A view
      // with this id that is not a ShapeableImageView causes a ClassCastException rather than a
      // null.
      ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ItemPeyment2ListBinding((LinearLayout) rootView, dueTime, dueTimeTip, llLin,
          userimage, username);
    }
    // The id of the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
