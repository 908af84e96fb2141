/*
 * Binds the item_data_findeldely layout, a LinearLayout root with six required children: two image
 * views, a plain View, two text views and a Material ShapeableImageView. inflate builds the tree
 * and hands its root to bind, which fetches each child by id. bind returns a wrapper of final
 * references, or throws a NullPointerException naming the first absent child.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class ItemDataFindeldelyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgbackgroud;

  @NonNull
  public final ImageView localtion;

  /**
   * Held as a plain View, so any view class under tabStrip satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View tabStrip;

  @NonNull
  public final TextView unreadnum;

  /**
   * Typed as ShapeableImageView from the Material library, so the view at userimage must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView userimage;

  @NonNull
  public final TextView username;

  private ItemDataFindeldelyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgbackgroud, @NonNull ImageView localtion, @NonNull View tabStrip,
      @NonNull TextView unreadnum, @NonNull ShapeableImageView userimage,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.imgbackgroud = imgbackgroud;
    this.localtion = localtion;
    this.tabStrip = tabStrip;
    this.unreadnum = unreadnum;
    this.userimage = userimage;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataFindeldelyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataFindeldelyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root for bind. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_data_findeldely, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataFindeldelyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow constructor order: imgbackgroud, localtion, tabStrip, unreadnum, userimage,
    // username. id tracks the current one, so the earliest missing child is the one reported.
    missingId: {
      id = R.id.imgbackgroud;
      ImageView imgbackgroud = ViewBindings.findChildViewById(rootView, id);
      if (imgbackgroud == null) {
        break missingId;
      }

      id = R.id.localtion;
      ImageView localtion = ViewBindings.findChildViewById(rootView, id);
      if (localtion == null) {
        break missingId;
      }

      id = R.id.tabStrip;
      View tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.unreadnum;
      TextView unreadnum = ViewBindings.findChildViewById(rootView, id);
      if (unreadnum == null) {
        break missingId;
      }

      id = R.id.userimage;
      ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ItemDataFindeldelyBinding((LinearLayout) rootView, imgbackgroud, localtion,
          tabStrip, unreadnum, userimage, username);
    }
    // getResourceName resolves the failed id for the message. Throwing here means no binding is
    // built with a null in a field marked NonNull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
