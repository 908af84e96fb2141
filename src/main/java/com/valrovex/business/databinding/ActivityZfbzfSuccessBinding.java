/*
 * Binds the five required child views of the activity_zfbzf_success layout to final fields under a
 * LinearLayout root. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up each child by id and builds the object only when all five are found. Otherwise it
 * throws a NullPointerException naming the first id that came back null, so a partly filled
 * binding is never returned.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

/**
 * 支付成功页面
 */
public final class ActivityZfbzfSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPayRecord;

  @NonNull
  public final TextView fukuantip;

  @NonNull
  public final ImageView imgPaySuccess;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvPayAmount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityZfbzfSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPayRecord, @NonNull TextView fukuantip, @NonNull ImageView imgPaySuccess,
      @NonNull TitleBar titlebar, @NonNull TextView tvPayAmount) {
    this.rootView = rootView;
    this.btnPayRecord = btnPayRecord;
    this.fukuantip = fukuantip;
    this.imgPaySuccess = imgPaySuccess;
    this.titlebar = titlebar;
    this.tvPayAmount = tvPayAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout rather than View because bind casts the inflated root to that class.
    return rootView;
  }

  @NonNull
  public static ActivityZfbzfSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZfbzfSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Adding happens below only on request, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_zfbzf_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZfbzfSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order. If both btnPayRecord and tvPayAmount are absent, the
      // error names btnPayRecord because the search stops at the first null.
      id = R.id.btnPayRecord;
      Button btnPayRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnPayRecord == null) {
        break missingId;
      }

      id = R.id.fukuantip;
      TextView fukuantip = ViewBindings.findChildViewById(rootView, id);
      if (fukuantip == null) {
        break missingId;
      }

      id = R.id.img_pay_success;
      ImageView imgPaySuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgPaySuccess == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. Any other root class throws
      // ClassCastException here even when all children were found.
      return new ActivityZfbzfSuccessBinding((LinearLayout) rootView, btnPayRecord, fukuantip,
          imgPaySuccess, titlebar, tvPayAmount);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a
    // package:id/entry name, for example one ending in id/fukuantip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
