/*
 * Turns the activity_er_weima layout into typed view references. Both inflate overloads build the
 * tree and pass its root to bind. bind finds the iamge and titlebar children by id and stores
 * them, with the root, in final fields. A layout that lacks either child fails at bind with an
 * exception naming the missing id, so later code can use the fields without null checks.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityErWeimaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iamge;

  @NonNull
  public final TitleBar titlebar;

  private ActivityErWeimaBinding(@NonNull LinearLayout rootView, @NonNull ImageView iamge,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.iamge = iamge;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErWeimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErWeimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can make layout params that fit it. Attaching is done by
    // hand on the next line, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_er_weima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErWeimaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id in "id".
    int id;
    missingId: {
      id = R.id.iamge;
      ImageView iamge = ViewBindings.findChildViewById(rootView, id);
      if (iamge == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityErWeimaBinding((LinearLayout) rootView, iamge, titlebar);
    }
    // Only the first missing child is named. If iamge and titlebar are both absent, the message
    // gives the resource name of iamge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
