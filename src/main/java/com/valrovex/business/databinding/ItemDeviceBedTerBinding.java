/*
 * Wraps the item_device_bed_ter layout, whose root is a LinearLayout, and exposes six of its
 * children as typed final fields, including a CardView and a RelativeLayout. inflate creates the
 * tree and calls bind. bind finds each child by id in a fixed order, then either builds the
 * binding or throws with the name of the first id it could not find. getRoot returns that root so
 * a caller can place it in a parent or list.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemDeviceBedTerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgTerEnter;

  @NonNull
  public final CardView llTerParent;

  @NonNull
  public final RelativeLayout rvBind;

  @NonNull
  public final TextView tvBindStatue;

  @NonNull
  public final TextView tvUnbind;

  /**
   * Reachable only through bind, which has already confirmed that all six children were found.
   */
  private ItemDeviceBedTerBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imgTerEnter, @NonNull CardView llTerParent, @NonNull RelativeLayout rvBind,
      @NonNull TextView tvBindStatue, @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.image = image;
    this.imgTerEnter = imgTerEnter;
    this.llTerParent = llTerParent;
    this.rvBind = rvBind;
    this.tvBindStatue = tvBindStatue;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBedTerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root carries no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBedTerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only for layout params. Attaching is deferred to the
    // explicit addView below, which requires a non-null parent, so the returned root is always the
    // item view.
    View root = inflater.inflate(R.layout.item_device_bed_ter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBedTerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the error path with id
    // still set to the failing resource. For example, with image found but img_ter_enter missing,
    // the message names img_ter_enter.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_ter_enter;
      ImageView imgTerEnter = ViewBindings.findChildViewById(rootView, id);
      if (imgTerEnter == null) {
        break missingId;
      }

      id = R.id.ll_ter_parent;
      CardView llTerParent = ViewBindings.findChildViewById(rootView, id);
      if (llTerParent == null) {
        break missingId;
      }

      id = R.id.rv_bind;
      RelativeLayout rvBind = ViewBindings.findChildViewById(rootView, id);
      if (rvBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_statue;
      TextView tvBindStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatue == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemDeviceBedTerBinding((LinearLayout) rootView, image, imgTerEnter, llTerParent,
          rvBind, tvBindStatue, tvUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
