/*
 * Gives typed access to the item_device_breakdown layout: an ImageView, three TextViews and the
 * LinearLayout root. The root is exposed both through getRoot and as llLinerLayout. Inflating goes
 * through bind, which checks the four children in order and throws with the resource name of the
 * first one that is absent.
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

public final class ItemDeviceBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout llLinerLayout;

  @NonNull
  public final TextView tvContentDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDesc;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ItemDeviceBreakdownBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llLinerLayout, @NonNull TextView tvContentDesc,
      @NonNull TextView tvTime, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.image = image;
    this.llLinerLayout = llLinerLayout;
    this.tvContentDesc = tvContentDesc;
    this.tvTime = tvTime;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root comes back for bind. A requested attach happens
    // afterwards via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBreakdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The child search skips the root itself, so this reference comes from a cast and cannot
      // trigger the missing-id error. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llLinerLayout = (LinearLayout) rootView;

      id = R.id.tv_content_desc;
      TextView tvContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      return new ItemDeviceBreakdownBinding((LinearLayout) rootView, image, llLinerLayout,
          tvContentDesc, tvTime, tvTitleDesc);
    }
    // Reached only through a break, when id holds the lookup that failed. For example, it is
    // R.id.tvTime when image and tv_content_desc were found but tvTime was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
