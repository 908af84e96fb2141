/*
 * Gives typed access to the seven views of the activity_scan_result layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, and a caller that already holds an
 * inflated root can call bind directly. bind looks up every child by id in a fixed order and
 * builds the instance only when all seven are found, so a returned binding never holds a null
 * field.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageShow;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final MaterialButton tvConfirm;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvIdentityDes;

  @NonNull
  public final TextView tvIdentityTips;

  @NonNull
  public final MaterialButton tvRefuse;

  /**
   * Private, so bind is the only way to create an instance, and bind passes in only views it has
   * already checked for null.
   */
  private ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageShow, @NonNull TitleBar titlebar, @NonNull MaterialButton tvConfirm,
      @NonNull TextView tvIdentity, @NonNull TextView tvIdentityDes,
      @NonNull TextView tvIdentityTips, @NonNull MaterialButton tvRefuse) {
    this.rootView = rootView;
    this.imageShow = imageShow;
    this.titlebar = titlebar;
    this.tvConfirm = tvConfirm;
    this.tvIdentity = tvIdentity;
    this.tvIdentityDes = tvIdentityDes;
    this.tvIdentityTips = tvIdentityTips;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attaching lets it build LayoutParams for that
    // parent, while the addView below does the attaching; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.imageShow;
      ImageView imageShow = ViewBindings.findChildViewById(rootView, id);
      if (imageShow == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      MaterialButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvIdentity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tvIdentityDes;
      TextView tvIdentityDes = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityDes == null) {
        break missingId;
      }

      id = R.id.tvIdentityTips;
      TextView tvIdentityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityTips == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      MaterialButton tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, imageShow, titlebar,
          tvConfirm, tvIdentity, tvIdentityDes, tvIdentityTips, tvRefuse);
    }
    // id still holds the value set just before the break, which is the view that was not found; if
    // tv_confirm and tv_refuse were both absent, the message names tv_confirm, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
