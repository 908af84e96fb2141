/*
 * Binds an item layout made of an image, an inner LinearLayout, and title, content and time text
 * views, exposing each as a final field. inflate creates the tree detached or attached and always
 * ends in bind. bind is the only place a binding is constructed, and it refuses to build one
 * unless all five children exist. The root is kept private and read through getRoot.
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

public final class ItemAbnormalTemperatureBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout; any other root type fails with
   * ClassCastException.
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
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemAbnormalTemperatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llLinerLayout, @NonNull TextView title, @NonNull TextView tvContent,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.llLinerLayout = llLinerLayout;
    this.title = title;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  /**
   * Gives the binding's root so a caller can set it as content or add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ItemAbnormalTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbnormalTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent, when given, only provides
    // layout parameters, and attachment follows below.
    View root = inflater.inflate(R.layout.item_abnormal_temperature, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbnormalTemperatureBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The order of checks decides which id is reported. If image is missing, the block exits at
    // once with id set to R.id.image, even if later children are also absent.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view.
      return new ItemAbnormalTemperatureBinding((LinearLayout) rootView, image, llLinerLayout, title,
          tvContent, tvTime);
    }
    // The message carries the resource name of the missing view, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
