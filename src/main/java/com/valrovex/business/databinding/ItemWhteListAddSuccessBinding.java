/*
 * Gives typed, direct access to the views of the item_whte_list_add_success layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind, which looks up six
 * required children by id in a fixed order. The first child not found stops the lookups with a
 * NullPointerException naming its id; otherwise bind wraps the six and the root in one instance
 * whose fields never change.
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

import com.valrovex.business.R;

public final class ItemWhteListAddSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a root of another view type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCharingDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, after every child has been checked non-null.
   */
  private ItemWhteListAddSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llLinerLayout, @NonNull TextView title,
      @NonNull TextView tvCharingDesc, @NonNull TextView tvTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.image = image;
    this.llLinerLayout = llLinerLayout;
    this.title = title;
    this.tvCharingDesc = tvCharingDesc;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhteListAddSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhteListAddSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it uses parent only for layout parameters and returns
    // the inflated view itself. Attaching is a separate addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_whte_list_add_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhteListAddSuccessBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order, so if both image and title are absent the message names image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llLinerLayout;
      LinearLayout llLinerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLinerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_charing_desc;
      TextView tvCharingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCharingDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemWhteListAddSuccessBinding((LinearLayout) rootView, image, llLinerLayout, title,
          tvCharingDesc, tvTime, tvTips);
    }
    // Reached only through a break, with id still holding the absent child's id; getResourceName
    // turns it into its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
