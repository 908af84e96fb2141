/*
 * Binds the views of R.layout.activity_logout (a checkbox, a toolbar, two text views and a button)
 * to final fields. inflate builds the tree and hands its root to bind. bind finds each of the five
 * children by id in a fixed order and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

@SuppressWarnings("all")
public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvLogoutAgreement;

  /**
   * Declared as Button, so whatever view carries R.id.tvNextStep must be a Button or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final Button tvNextStep;

  private ActivityLogoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkAgree,
      @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvLogoutAgreement, @NonNull Button tvNextStep) {
    this.rootView = rootView;
    this.checkAgree = checkAgree;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvLogoutAgreement = tvLogoutAgreement;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand when asked, so the value handed to bind is
   * the layout root and not the parent. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only if the previous one succeeded. So if both checkAgree and toolbar are
   * absent, the error names checkAgree.
   */
  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkAgree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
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

      id = R.id.tvLogoutAgreement;
      TextView tvLogoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutAgreement == null) {
        break missingId;
      }

      id = R.id.tvNextStep;
      Button tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityLogoutBinding((LinearLayout) rootView, checkAgree, toolbar, tvCenterTitle,
          tvLogoutAgreement, tvNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
