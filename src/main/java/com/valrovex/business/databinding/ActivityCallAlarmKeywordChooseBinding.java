/*
 * Binds the activity_call_alarm_keyword_choose layout, whose root is a LinearLayout, to typed
 * fields for a submit button, a RecyclerView, a SwitchButton, a toolbar and a centred title. Both
 * inflate overloads end in bind, which finds the five children by id and either builds the binding
 * or throws, naming the first child it could not find.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;
import com.suke.widget.SwitchButton;

public final class ActivityCallAlarmKeywordChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwitchButton switchChoose;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  /**
   * Only bind calls this, after checking each argument against null, so the fields are non-null
   * for the life of the object.
   */
  private ActivityCallAlarmKeywordChooseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull RecyclerView rv, @NonNull SwitchButton switchChoose,
      @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.rv = rv;
    this.switchChoose = switchChoose;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallAlarmKeywordChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach; the caller must place
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallAlarmKeywordChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached by addView below, and
    // parent is used only to build layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_call_alarm_keyword_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallAlarmKeywordChooseBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break skips the constructor and falls through to the throw, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switch_choose;
      SwitchButton switchChoose = ViewBindings.findChildViewById(rootView, id);
      if (switchChoose == null) {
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

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here even when every child was found.
      return new ActivityCallAlarmKeywordChooseBinding((LinearLayout) rootView, btnSubmit, rv,
          switchChoose, toolbar, tvCenterTitle);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
