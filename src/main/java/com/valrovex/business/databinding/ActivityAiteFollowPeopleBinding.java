/*
 * Binds the ListView and TitleBar of activity_aite_follow_people, under a LinearLayout root, to
 * final fields, and throws from bind if either one is missing.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityAiteFollowPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TitleBar tiltebar;

  private ActivityAiteFollowPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listview, @NonNull TitleBar tiltebar) {
    this.rootView = rootView;
    this.listview = listview;
    this.tiltebar = tiltebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiteFollowPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiteFollowPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always gets the layout's own root. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_aite_follow_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiteFollowPeopleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // id holds the id of the latest lookup. If listview is missing, the error names listview and
    // tiltebar is never searched; if only tiltebar is missing, the error names tiltebar.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tiltebar;
      TitleBar tiltebar = ViewBindings.findChildViewById(rootView, id);
      if (tiltebar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast, not searched for, and throws
      // ClassCastException if it is not a LinearLayout.
      return new ActivityAiteFollowPeopleBinding((LinearLayout) rootView, listview, tiltebar);
    }
    // The message uses the full package:type/entry resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
