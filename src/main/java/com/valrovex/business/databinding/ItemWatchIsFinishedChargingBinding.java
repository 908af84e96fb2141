/*
 * Keeps the LinearLayout root of item_watch_is_finished_charging and six of its child views as
 * final fields. The inflate overloads create the tree and hand its root to bind. bind finds image,
 * llLinerLayout, title, tv_charing_desc, tv_content_time and tvTime in that order and returns a
 * holder only if all six exist; otherwise it throws naming the first missing id.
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

public final class ItemWatchIsFinishedChargingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * A LinearLayout found by id beneath the root, a separate view from the root itself.
   */
  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCharingDesc;

  @NonNull
  public final TextView tvContentTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores references only; bind has already proven each one non-null.
   */
  private ItemWatchIsFinishedChargingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout llLinerLayout, @NonNull TextView title,
      @NonNull TextView tvCharingDesc, @NonNull TextView tvContentTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.llLinerLayout = llLinerLayout;
    this.title = title;
    this.tvCharingDesc = tvCharingDesc;
    this.tvContentTime = tvContentTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchIsFinishedChargingBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without layout params from its own attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchIsFinishedChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root that bind expects; attaching
    // happens after and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_watch_is_finished_charging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchIsFinishedChargingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llLinerLayout;
      // The generic lookup result is cast to LinearLayout, so another view class under
      // llLinerLayout fails with a cast error.
      LinearLayout llLinerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLinerLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: if tv_charing_desc is the only missing view, the break leaves id at
      // R.id.tv_charing_desc and the message names it.
      id = R.id.tv_charing_desc;
      TextView tvCharingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCharingDesc == null) {
        break missingId;
      }

      id = R.id.tv_content_time;
      TextView tvContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemWatchIsFinishedChargingBinding((LinearLayout) rootView, image, llLinerLayout,
          title, tvCharingDesc, tvContentTime, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
