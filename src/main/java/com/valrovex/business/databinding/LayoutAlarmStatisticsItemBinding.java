/*
 * Gives typed access to the three required views of the layout_alarm_statistics_item layout. Both
 * inflate overloads build that layout and pass its root to bind. bind checks content, content_pre
 * and icon in that order and throws a NullPointerException naming the first one missing. Otherwise
 * it returns an instance holding all three with the root.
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

public final class LayoutAlarmStatisticsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentPre;

  @NonNull
  public final ImageView icon;

  /**
   * Private: instances only come from bind, once all three views were found.
   */
  private LayoutAlarmStatisticsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView contentPre, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.content = content;
    this.contentPre = contentPre;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters, since the inflater is told not to attach. A true
    // attachToParent then adds the root via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alarm_statistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmStatisticsItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_pre;
      TextView contentPre = ViewBindings.findChildViewById(rootView, id);
      if (contentPre == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top element type throws
      // ClassCastException here.
      return new LayoutAlarmStatisticsItemBinding((LinearLayout) rootView, content, contentPre,
          icon);
    }
    // Reached only by a break. id is the first absent child's id, turned into its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
