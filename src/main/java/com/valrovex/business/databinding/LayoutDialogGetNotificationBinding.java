/*
 * Gives typed access to the two required TextViews of the layout_dialog_get_notification layout.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up cancel, then
 * open_notification, and throws a NullPointerException naming the first one missing. Otherwise it
 * returns an instance holding both with the root.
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

public final class LayoutDialogGetNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView here, though LayShareBinding binds the same cancel id as a LinearLayout. bind casts
   * to this type, so a mismatch throws ClassCastException.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView openNotification;

  private LayoutDialogGetNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView openNotification) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.openNotification = openNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogGetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogGetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated view. addView attaches it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_dialog_get_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogGetNotificationBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.open_notification;
      TextView openNotification = ViewBindings.findChildViewById(rootView, id);
      if (openNotification == null) {
        break missingId;
      }

      return new LayoutDialogGetNotificationBinding((LinearLayout) rootView, cancel,
          openNotification);
    }
    // Only reached through a break, with id naming the first absent child by its package-qualified
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
