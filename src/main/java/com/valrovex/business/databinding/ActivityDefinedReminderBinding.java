/*
 * Binds the activity_defined_reminder layout, whose root is a LinearLayout, to typed fields for
 * two LinearLayout groups, a RecyclerView, a TitleBar and a description TextView. Inflation by
 * either overload leads to bind. bind resolves the five children by id and returns a binding only
 * when every lookup succeeds; otherwise it throws with the resource name of the first missing id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityDefinedReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addMediccationRemind;

  @NonNull
  public final LinearLayout groupContent;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only bind creates instances, and only after each argument has passed its null check.
   */
  private ActivityDefinedReminderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addMediccationRemind, @NonNull LinearLayout groupContent,
      @NonNull RecyclerView rvData, @NonNull TitleBar titleBar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.addMediccationRemind = addMediccationRemind;
    this.groupContent = groupContent;
    this.rvData = rvData;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinedReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is returned without being attached to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinedReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and attached manually afterwards, so bind receives this
    // layout's own root in both cases.
    View root = inflater.inflate(R.layout.activity_defined_reminder, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefinedReminderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only failure path, and it always leaves id set to
    // the first id that was not found.
    missingId: {
      id = R.id.add_mediccation_remind;
      LinearLayout addMediccationRemind = ViewBindings.findChildViewById(rootView, id);
      if (addMediccationRemind == null) {
        break missingId;
      }

      id = R.id.groupContent;
      LinearLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // An unchecked cast of the root: a layout whose root is not a LinearLayout throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityDefinedReminderBinding((LinearLayout) rootView, addMediccationRemind,
          groupContent, rvData, titleBar, tvDesc);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
