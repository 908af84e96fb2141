/*
 * Binds the tab_layout_item layout, whose LinearLayout root carries an indicator view and a text
 * view. Unlike the other fields, activitySetEnterOldMan is not found by id. It is the root itself,
 * so getRoot and that field return the same LinearLayout.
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

public final class TabLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View Indicator;

  @NonNull
  public final LinearLayout activitySetEnterOldMan;

  @NonNull
  public final TextView contnentTv;

  private TabLayoutItemBinding(@NonNull LinearLayout rootView, @NonNull View Indicator,
      @NonNull LinearLayout activitySetEnterOldMan, @NonNull TextView contnentTv) {
    this.rootView = rootView;
    this.Indicator = Indicator;
    this.activitySetEnterOldMan = activitySetEnterOldMan;
    this.contnentTv = contnentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.Indicator;
      View Indicator = ViewBindings.findChildViewById(rootView, id);
      if (Indicator == null) {
        break missingId;
      }

      // No lookup or id assignment is needed because the root is reused; a root that is not a
      // LinearLayout throws ClassCastException here, before contnentTv is checked.
      LinearLayout activitySetEnterOldMan = (LinearLayout) rootView;

      id = R.id.contnentTv;
      TextView contnentTv = ViewBindings.findChildViewById(rootView, id);
      if (contnentTv == null) {
        break missingId;
      }

      return new TabLayoutItemBinding((LinearLayout) rootView, Indicator, activitySetEnterOldMan,
          contnentTv);
    }
    // Only Indicator or contnentTv can trigger this, and id holds whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
