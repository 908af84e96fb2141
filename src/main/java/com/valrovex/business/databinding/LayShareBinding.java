/*
 * Gives typed, direct access to the six required views of the lay_share layout. Both inflate
 * overloads build that layout's tree and pass its root to bind. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first one absent. Otherwise it returns
 * an instance holding the root and all six views.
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

public final class LayShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout here, while LayoutDialogGetNotificationBinding binds the same cancel id as a
   * TextView; each binding casts to its own type against its own layout.
   */
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private: only bind creates instances, after every lookup has returned a view.
   */
  private LayShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancel,
      @NonNull ImageView ivShare, @NonNull LinearLayout llShare, @NonNull TextView textView8,
      @NonNull TextView tvMessage, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivShare = ivShare;
    this.llShare = llShare;
    this.textView8 = textView8;
    this.tvMessage = tvMessage;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the inflated view. Attaching is a
    // separate addView that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayShareBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order decides which id the error names when more than one is absent: cancel is
      // reported before tv_wechat.
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new LayShareBinding((LinearLayout) rootView, cancel, ivShare, llShare, textView8,
          tvMessage, tvWechat);
    }
    // Only reached through a break, with id holding the missing child's id, resolved to its
    // package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
