/*
 * Binds the tree of activity_add_white_list to final fields. The fields include a RecyclerView, a
 * Toolbar with two TextViews, a Button and a ConstraintLayout, plus an included layout exposed
 * through its own NetworkDisBinding. inflate inflates unattached, attaches by hand when asked, and
 * calls bind. bind checks each child in a fixed order and throws, naming the first missing one,
 * before the private constructor can ever see a null.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.configuration.databinding.NetworkDisBinding;

public final class ActivityAddWhiteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button butSave;

  @NonNull
  public final ConstraintLayout mainBody;

  /**
   * Holds a nested binding rather than a view. The included layout's views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final NetworkDisBinding noNetWork;

  @NonNull
  public final RecyclerView recyclerGuard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvGuardTitle;

  private ActivityAddWhiteListBinding(@NonNull LinearLayout rootView, @NonNull Button butSave,
      @NonNull ConstraintLayout mainBody, @NonNull NetworkDisBinding noNetWork,
      @NonNull RecyclerView recyclerGuard, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvGuardTitle) {
    this.rootView = rootView;
    this.butSave = butSave;
    this.mainBody = mainBody;
    this.noNetWork = noNetWork;
    this.recyclerGuard = recyclerGuard;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvGuardTitle = tvGuardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWhiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWhiteListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // id keeps the id of the latest lookup. For example, if butSave and mainBody are found but
    // noNetWork is not, the error names noNetWork and nothing after it is searched.
    missingId: {
      id = R.id.butSave;
      Button butSave = ViewBindings.findChildViewById(rootView, id);
      if (butSave == null) {
        break missingId;
      }

      id = R.id.mainBody;
      ConstraintLayout mainBody = ViewBindings.findChildViewById(rootView, id);
      if (mainBody == null) {
        break missingId;
      }

      id = R.id.noNetWork;
      // The include is located as a plain View, because its concrete type belongs to the included
      // layout. Checking it for null first lets a missing include be reported under the noNetWork
      // id.
      View noNetWork = ViewBindings.findChildViewById(rootView, id);
      if (noNetWork == null) {
        break missingId;
      }
      // Wraps the included view in its own binding. Anything NetworkDisBinding.bind throws leaves
      // this method at once, before recyclerGuard and the later lookups run.
      NetworkDisBinding binding_noNetWork = NetworkDisBinding.bind(noNetWork);

      id = R.id.recyclerGuard;
      RecyclerView recyclerGuard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGuard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvGuardTitle;
      TextView tvGuardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout. Unlike some sibling bindings, the root has no field of its own
      // apart from rootView.
      return new ActivityAddWhiteListBinding((LinearLayout) rootView, butSave, mainBody,
          binding_noNetWork, recyclerGuard, toolbar, tvCenterTitle, tvGuardTitle);
    }
    // The message carries the resource's full package:type/entry name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
