/*
 * Binds the track_list_long_time_not_go_toliet_item layout, rooted at a LinearLayout, to five
 * final fields: image, llLinerLayout, title, tvCharingDesc and tvTime. The inflate overloads
 * create the root and pass it to bind. bind can also wrap a view that was inflated elsewhere. bind
 * resolves the five ids in that order and returns a binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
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

/**
 * 长时间未便类的动态
 */
public final class TrackListLongTimeNotGoTolietItemBinding implements ViewBinding {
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

  /**
   * Private: the only caller is bind, after every lookup has succeeded.
   */
  private TrackListLongTimeNotGoTolietItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout llLinerLayout, @NonNull TextView title,
      @NonNull TextView tvCharingDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.llLinerLayout = llLinerLayout;
    this.title = title;
    this.tvCharingDesc = tvCharingDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackListLongTimeNotGoTolietItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackListLongTimeNotGoTolietItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params; attaching is done below, and only
    // on request.
    View root = inflater.inflate(R.layout.track_list_long_time_not_go_toliet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackListLongTimeNotGoTolietItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup. For example, if title is missing, image and llLinerLayout
    // are found, the break leaves id as R.id.title, and tvCharingDesc and tvTime are never
    // searched.
    missingId: {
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

      // Casting the root to LinearLayout matches getRoot's return type; a layout with another root
      // class fails here.
      return new TrackListLongTimeNotGoTolietItemBinding((LinearLayout) rootView, image,
          llLinerLayout, title, tvCharingDesc, tvTime);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
