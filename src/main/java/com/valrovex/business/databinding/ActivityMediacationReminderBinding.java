/*
 * Binds the activity_mediacation_reminder layout, whose root is a LinearLayout, to four typed
 * child views. inflate creates the tree and passes the root to bind, which builds the binding only
 * if all four children exist. Otherwise it throws a NullPointerException naming the first id not
 * found.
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

public final class ActivityMediacationReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addMediccationRemind;

  /**
   * Written with its full package name, but it is the same RecyclerView class as the import, so it
   * matches the constructor parameter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvData;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  private ActivityMediacationReminderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addMediccationRemind, @NonNull RecyclerView rvData,
      @NonNull TitleBar titleBar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.addMediccationRemind = addMediccationRemind;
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
  public static ActivityMediacationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediacationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mediacation_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediacationReminderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups use the resource names as spelled in the layout: snake_case here and for rv_data,
      // camelCase for titleBar and tvDesc. The field names need not match the id text.
      id = R.id.add_mediccation_remind;
      LinearLayout addMediccationRemind = ViewBindings.findChildViewById(rootView, id);
      if (addMediccationRemind == null) {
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

      // Cast only after all lookups succeed; a root of another type throws ClassCastException
      // here.
      return new ActivityMediacationReminderBinding((LinearLayout) rootView, addMediccationRemind,
          rvData, titleBar, tvDesc);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
