/*
 * Binds the activity_not_agree_policy layout to typed fields: two Buttons, two TextViews and a
 * TitleBar under a LinearLayout root. Both inflate overloads inflate the layout detached, add it
 * to the parent themselves when asked, and pass the root to bind. bind looks each child up by id
 * and builds the binding only when all five are found; otherwise it throws. Callers read the views
 * through the public final fields.
 */
package com.valrovex.loginmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;

import com.valrovex.loginmodule.R;

/**
 * View binding for the layout that asks again for the user agreement and privacy policy. Every
 * view is required.
 */
public final class ActivityNotAgreePolicyBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDisagree;

  @NonNull
  public final Button btagree;

  @NonNull
  public final TextView personDialog;

  @NonNull
  public final TextView policydialog;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityNotAgreePolicyBinding(@NonNull LinearLayout rootView, @NonNull Button btDisagree,
      @NonNull Button btagree, @NonNull TextView personDialog, @NonNull TextView policydialog,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.btDisagree = btDisagree;
    this.btagree = btagree;
    this.personDialog = personDialog;
    this.policydialog = policydialog;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotAgreePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotAgreePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_not_agree_policy, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotAgreePolicyBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that was not found.
    int id;
    // Lookups run in field order. The first view that is missing stops the search, and the
    // exception reports its resource name.
    missingId: {
      id = R.id.bt_disagree;
      Button btDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btDisagree == null) {
        break missingId;
      }

      id = R.id.btagree;
      Button btagree = ViewBindings.findChildViewById(rootView, id);
      if (btagree == null) {
        break missingId;
      }

      id = R.id.person_dialog;
      TextView personDialog = ViewBindings.findChildViewById(rootView, id);
      if (personDialog == null) {
        break missingId;
      }

      id = R.id.policydialog;
      TextView policydialog = ViewBindings.findChildViewById(rootView, id);
      if (policydialog == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityNotAgreePolicyBinding((LinearLayout) rootView, btDisagree, btagree,
          personDialog, policydialog, titlebar);
    }
    // Turns that id into its full resource name, in the package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
