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
 * Holds the root and eight required child views of R.layout.item_soft_has_been_latest. After bind
 * returns, none of the fields is null.
 */
public final class ItemSoftHasBeenLatestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemPostionContent;

  @NonNull
  public final TextView itemPostionPre;

  @NonNull
  public final TextView itemVersionContent;

  @NonNull
  public final TextView itemVersionPre;

  @NonNull
  public final TextView tvContentDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleDesc;

  private ItemSoftHasBeenLatestBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView itemPostionContent, @NonNull TextView itemPostionPre,
      @NonNull TextView itemVersionContent, @NonNull TextView itemVersionPre,
      @NonNull TextView tvContentDesc, @NonNull TextView tvTime, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.image = image;
    this.itemPostionContent = itemPostionContent;
    this.itemPostionPre = itemPostionPre;
    this.itemVersionContent = itemVersionContent;
    this.itemVersionPre = itemVersionPre;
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
  public static ItemSoftHasBeenLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against a container, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoftHasBeenLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the item root, so bind searches this
    // layout and not parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_soft_has_been_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoftHasBeenLatestBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in this order and stop at the first missing id. When several are missing, only
    // the earliest one is named in the error.
    missingId: {
      id = R.id.image;
      // Each result is cast to the declared type at the assignment, so a view of another class
      // with this id throws ClassCastException.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_postion_content;
      TextView itemPostionContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPostionContent == null) {
        break missingId;
      }

      id = R.id.item_postion_pre;
      TextView itemPostionPre = ViewBindings.findChildViewById(rootView, id);
      if (itemPostionPre == null) {
        break missingId;
      }

      id = R.id.item_version_content;
      TextView itemVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (itemVersionContent == null) {
        break missingId;
      }

      id = R.id.item_version_pre;
      TextView itemVersionPre = ViewBindings.findChildViewById(rootView, id);
      if (itemVersionPre == null) {
        break missingId;
      }

      id = R.id.tv_content_desc;
      TextView tvContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // Only rootView's subtree is searched, so a tvTime in another layout cannot fill this field.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemSoftHasBeenLatestBinding((LinearLayout) rootView, image, itemPostionContent,
          itemPostionPre, itemVersionContent, itemVersionPre, tvContentDesc, tvTime, tvTitleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
