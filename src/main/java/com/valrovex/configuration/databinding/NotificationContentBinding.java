/*
 * Binds the notification_content layout, a LinearLayout root holding the TextViews oldmanName and
 * siptype. It uses the same ids and lookup order as NotificationBigviewBinding, so this layout
 * must define both ids. inflate passes the new root to bind, which throws NullPointerException on
 * the first id it cannot resolve.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

public final class NotificationContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oldmanName;

  @NonNull
  public final TextView siptype;

  private NotificationContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView oldmanName, @NonNull TextView siptype) {
    this.rootView = rootView;
    this.oldmanName = oldmanName;
    this.siptype = siptype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. The root is added to it
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.oldmanName;
      TextView oldmanName = ViewBindings.findChildViewById(rootView, id);
      if (oldmanName == null) {
        break missingId;
      }

      id = R.id.siptype;
      TextView siptype = ViewBindings.findChildViewById(rootView, id);
      if (siptype == null) {
        break missingId;
      }

      return new NotificationContentBinding((LinearLayout) rootView, oldmanName, siptype);
    }
    // id still holds the last lookup attempted, so the resource name derived from it points to the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
