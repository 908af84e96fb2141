/*
 * Gives typed access to the five required views of the layout_life_statistics_item layout. It
 * binds the same content, content_pre and icon ids as LayoutAlarmStatisticsItemBinding, plus arrow
 * and ll_child. Both inflate overloads build the layout and pass its root to bind. bind checks the
 * children in a fixed order, throws a NullPointerException naming the first one missing, and
 * otherwise returns an instance holding all five with the root.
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

public final class LayoutLifeStatisticsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentPre;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llChild;

  /**
   * Private: only bind creates instances, once every lookup returned a view.
   */
  private LayoutLifeStatisticsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView content, @NonNull TextView contentPre, @NonNull ImageView icon,
      @NonNull LinearLayout llChild) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.contentPre = contentPre;
    this.icon = icon;
    this.llChild = llChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated view and uses parent for layout
    // parameters only. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_life_statistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeStatisticsItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // arrow is checked first, so it is the one named if it and any later child are both absent.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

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

      id = R.id.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      return new LayoutLifeStatisticsItemBinding((LinearLayout) rootView, arrow, content,
          contentPre, icon, llChild);
    }
    // Only reached through a break; id is the missing child's id, shown by its package-qualified
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
