/*
 * Binds the notification_bigview layout, giving a LinearLayout root and two TextViews, oldmanName
 * and siptype. inflate builds the view tree and passes the root to bind. bind resolves oldmanName
 * before siptype and throws NullPointerException naming the first id it cannot find.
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

public final class NotificationBigviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oldmanName;

  @NonNull
  public final TextView siptype;

  private NotificationBigviewBinding(@NonNull LinearLayout rootView, @NonNull TextView oldmanName,
      @NonNull TextView siptype) {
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
  public static NotificationBigviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout's own attributes and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBigviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_bigview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBigviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it still names the view that was
    // missing. If oldmanName is absent, siptype is never searched.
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

      // Reached only when both lookups succeed, so both fields are non-null. The root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new NotificationBigviewBinding((LinearLayout) rootView, oldmanName, siptype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
