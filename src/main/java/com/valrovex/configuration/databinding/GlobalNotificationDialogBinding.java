/*
 * Binds the global_notification_dialog layout, a dialog with a title, an image, a scrollable area,
 * two text styles and cancel and confirm controls, to typed fields. inflate creates the tree from
 * that layout and passes its root to bind, which finds seven children by resource id in a fixed
 * order. If every lookup succeeds, the private constructor stores them with the root cast to
 * LinearLayout. The first missing id ends bind with a NullPointerException naming it, and later
 * ids are not looked up.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

public final class GlobalNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackText;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView greyText;

  @NonNull
  public final ScrollView myScroll;

  @NonNull
  public final ImageView showImg;

  @NonNull
  public final TextView title;

  /**
   * Private so that construction happens only after bind has found every view.
   */
  private GlobalNotificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackText, @NonNull TextView cancel, @NonNull TextView confirm,
      @NonNull TextView greyText, @NonNull ScrollView myScroll, @NonNull ImageView showImg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.blackText = blackText;
    this.cancel = cancel;
    this.confirm = confirm;
    this.greyText = greyText;
    this.myScroll = myScroll;
    this.showImg = showImg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the inflated root as the returned view; attaching, if asked
    // for, is done by hand below.
    View root = inflater.inflate(R.layout.global_notification_dialog, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalNotificationDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookup order decides the error: with black_text present but cancel and title absent, the
      // message names cancel.
      id = R.id.black_text;
      TextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      // cancel and confirm are bound as TextView, so the layout may use any TextView subclass for
      // them.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.grey_text;
      TextView greyText = ViewBindings.findChildViewById(rootView, id);
      if (greyText == null) {
        break missingId;
      }

      id = R.id.my_scroll;
      ScrollView myScroll = ViewBindings.findChildViewById(rootView, id);
      if (myScroll == null) {
        break missingId;
      }

      id = R.id.show_img;
      ImageView showImg = ViewBindings.findChildViewById(rootView, id);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new GlobalNotificationDialogBinding((LinearLayout) rootView, blackText, cancel,
          confirm, greyText, myScroll, showImg, title);
    }
    // Only reached after a break, with id holding the first child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
