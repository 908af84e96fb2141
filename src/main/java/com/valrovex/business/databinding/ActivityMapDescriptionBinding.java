/*
 * Binds the activity_map_description layout, whose root LinearLayout also serves as the
 * activityMapDescription field, together with a TitleBar found beneath it. The inflate overloads
 * build the tree and defer to bind, which checks only the title bar before it constructs the
 * binding. A missing title bar raises a NullPointerException naming its id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityMapDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMapDescription;

  @NonNull
  public final TitleBar titlebar;

  private ActivityMapDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMapDescription, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.activityMapDescription = activityMapDescription;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get layout params but attaches separately, so the value
    // returned is the layout's own root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // This field needs no lookup because it is rootView itself, so it and getRoot return the
      // same object; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout activityMapDescription = (LinearLayout) rootView;

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityMapDescriptionBinding((LinearLayout) rootView, activityMapDescription,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
