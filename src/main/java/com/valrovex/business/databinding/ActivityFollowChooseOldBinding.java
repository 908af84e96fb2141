/*
 * Binds the choose-old layout, exposing its recycler list, save button and title bar as typed
 * fields reached through getRoot's LinearLayout. inflate builds the tree and forwards it to bind,
 * which resolves each child in order and throws naming the first missing id. The root also fills
 * the activityFollowOld field, so no id lookup is needed for it.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityFollowChooseOldBinding implements ViewBinding {
  /**
   * Same object as activityFollowOld; bind assigns both from the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityFollowOld;

  @NonNull
  public final RecyclerView chooseElderListRecyclerView;

  @NonNull
  public final Button save;

  @NonNull
  public final TitleBar titlebar;

  private ActivityFollowChooseOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFollowOld,
      @NonNull RecyclerView chooseElderListRecyclerView, @NonNull Button save,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.activityFollowOld = activityFollowOld;
    this.chooseElderListRecyclerView = chooseElderListRecyclerView;
    this.save = save;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowChooseOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowChooseOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_follow_choose_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowChooseOldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as activityFollowOld, so it is cast rather than searched for and
      // can never be reported missing; a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout activityFollowOld = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first null, leaving id on that view for the
      // error message; e.g. a missing save button means titlebar is never searched.
      id = R.id.chooseElderListRecyclerView;
      RecyclerView chooseElderListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooseElderListRecyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityFollowChooseOldBinding((LinearLayout) rootView, activityFollowOld,
          chooseElderListRecyclerView, save, titlebar);
    }
    // getResourceName turns the numeric id back into its resource name, so the exception names the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
