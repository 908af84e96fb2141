/*
 * Wraps the item_historyrecord_new layout, exposing seven children of mixed types under a
 * LinearLayout root. The children include a Material ShapeableImageView and a plain View. Both
 * inflate overloads build the tree from the layout resource and delegate to bind, which is also
 * usable on an existing view. bind looks each child up in declaration order and constructs the
 * holder only when all seven are present. The first absent child instead raises a
 * NullPointerException that names its id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class ItemHistoryrecordNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout child found by imag_head_layout; the type must match the layout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout imagHeadLayout;

  @NonNull
  public final ImageView imgbackgroud;

  @NonNull
  public final ImageView localtion;

  /**
   * Declared as a plain View, so any view class with the tabStrip id satisfies the lookup.
   */
  @NonNull
  public final View tabStrip;

  @NonNull
  public final TextView unreadnum;

  /**
   * A Material ShapeableImageView, which bind looks up with that exact type.
   */
  @NonNull
  public final ShapeableImageView userimage;

  @NonNull
  public final TextView username;

  /**
   * Private and reached only from bind, with parameters in the same order as the lookups there.
   */
  private ItemHistoryrecordNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imagHeadLayout, @NonNull ImageView imgbackgroud,
      @NonNull ImageView localtion, @NonNull View tabStrip, @NonNull TextView unreadnum,
      @NonNull ShapeableImageView userimage, @NonNull TextView username) {
    this.rootView = rootView;
    this.imagHeadLayout = imagHeadLayout;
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
  public static ItemHistoryrecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryrecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the item root instead of the parent; when attachToParent
    // is true, addView attaches it afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_historyrecord_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryrecordNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Seven lookups run in order; with both localtion and username missing, the message names
      // localtion because it is checked first.
      id = R.id.imag_head_layout;
      FrameLayout imagHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagHeadLayout == null) {
        break missingId;
      }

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
      // Being a plain View, this lookup cannot fail on type, only on a missing id.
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
      // An element with this id that is not a ShapeableImageView causes a ClassCastException here
      // rather than the missing-view error.
      ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the cast on rootView still demands a
      // LinearLayout root.
      return new ItemHistoryrecordNewBinding((LinearLayout) rootView, imagHeadLayout, imgbackgroud,
          localtion, tabStrip, unreadnum, userimage, username);
    }
    // id holds the value from the lookup that failed, and getResourceName renders it as a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
