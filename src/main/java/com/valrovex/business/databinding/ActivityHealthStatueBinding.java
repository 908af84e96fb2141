/*
 * Binds the health-status layout, exposing a save button, a ForbidEditText, an AutoHeightListView
 * and a title bar under a LinearLayout root. inflate turns the layout resource into a view tree
 * and hands it to bind. bind resolves the four children in a fixed order and throws at the first
 * absent one, so a returned instance always has all its fields set.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.AutoHeightListView;
import com.valrovex.appbase.tools.view.ForbidEditText;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityHealthStatueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ForbidEditText edOthersCondition;

  @NonNull
  public final AutoHeightListView listView;

  @NonNull
  public final TitleBar titlebar;

  private ActivityHealthStatueBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ForbidEditText edOthersCondition, @NonNull AutoHeightListView listView,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edOthersCondition = edOthersCondition;
    this.listView = listView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthStatueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthStatueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params, and
    // addView then attaches it only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_health_statue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthStatueBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; e.g. if btn_save and ed_others_condition resolve but
    // listView does not, the break leaves id at R.id.listView, titlebar is skipped, and the
    // exception names listView.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ed_others_condition;
      // The custom widget types need an exact class match: a view with this id of another class
      // throws ClassCastException at this assignment instead of the missing-view exception.
      ForbidEditText edOthersCondition = ViewBindings.findChildViewById(rootView, id);
      if (edOthersCondition == null) {
        break missingId;
      }

      id = R.id.listView;
      AutoHeightListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException here.
      return new ActivityHealthStatueBinding((LinearLayout) rootView, btnSave, edOthersCondition,
          listView, titlebar);
    }
    // Runs only after a break; the numeric id is turned into its resource name so the message
    // names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
