/*
 * Binds layout item_vip_term_dialog: a LinearLayout root whose four text views are found by id and
 * kept as final fields. inflate builds the tree and delegates to bind, which checks btn_confirm,
 * content, goToPay and tv_title in that order and reuses the root as dialogContainer. bind throws
 * naming the first missing id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemVipTermDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView content;

  /**
   * Same object as the private root; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final TextView goToPay;

  @NonNull
  public final TextView tvTitle;

  private ItemVipTermDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView content, @NonNull LinearLayout dialogContainer, @NonNull TextView goToPay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.content = content;
    this.dialogContainer = dialogContainer;
    this.goToPay = goToPay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipTermDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes become layout params only once it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipTermDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the item root reaches bind; attaching happens after and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_vip_term_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipTermDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The lookup helper searches only beneath the root, so the root is taken by cast; a root
      // that is not a LinearLayout throws here.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      id = R.id.goToPay;
      TextView goToPay = ViewBindings.findChildViewById(rootView, id);
      if (goToPay == null) {
        break missingId;
      }

      // Example: with goToPay and tv_title both absent, the break at goToPay fires first and
      // tv_title is never checked.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVipTermDialogBinding((LinearLayout) rootView, btnConfirm, content,
          dialogContainer, goToPay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
