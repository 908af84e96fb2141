/*
 * Binds the unbind_third_login_layout views: a LinearLayout root, a content LinearLayout, a
 * TitleBar and a TextView. inflate loads the layout and hands the root to bind. bind uses the root
 * itself as activitySetEnterOldMan, then looks up the other three views by ID. It throws a
 * NullPointerException naming the first missing ID, so only complete bindings are returned.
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

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class UnbindThirdLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout activitySetEnterOldMan;

  @NonNull
  public final LinearLayout showContent;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvUnbind;

  private UnbindThirdLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySetEnterOldMan, @NonNull LinearLayout showContent,
      @NonNull TitleBar titlebar, @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.activitySetEnterOldMan = activitySetEnterOldMan;
    this.showContent = showContent;
    this.titlebar = titlebar;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindThirdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params for the inflated root until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnbindThirdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView does the attaching rather than
    // the inflater.
    View root = inflater.inflate(R.layout.unbind_third_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindThirdLoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This runs before id is set, so it cannot reach the exception; it fails only with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout activitySetEnterOldMan = (LinearLayout) rootView;

      id = R.id.showContent;
      LinearLayout showContent = ViewBindings.findChildViewById(rootView, id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      return new UnbindThirdLoginLayoutBinding((LinearLayout) rootView, activitySetEnterOldMan,
          showContent, titlebar, tvUnbind);
    }
    // id still holds the ID whose lookup returned null. For example, with no tv_unbind view the
    // message ends in id/tv_unbind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
