/*
 * Gives typed access to the ten views of the activity_select_pay_new layout under a LinearLayout
 * root. Either inflate overload inflates the layout and passes its root to bind. bind finds each
 * child by id and stops at the first one absent with a NullPointerException naming it; otherwise
 * it hands all ten to the private constructor. The fields are final, so a binding keeps the same
 * view references for its whole life.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivitySelectPayNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the child views, it has no public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alipayLline;

  @NonNull
  public final Button fukuan;

  @NonNull
  public final ImageView ivPamentQuery;

  @NonNull
  public final RadioButton radioPayWechat;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvGenerationDesc;

  @NonNull
  public final LinearLayout wechatLline;

  @NonNull
  public final RadioButton zhifubaocheck;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivitySelectPayNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alipayLline, @NonNull Button fukuan,
      @NonNull ImageView ivPamentQuery, @NonNull RadioButton radioPayWechat,
      @NonNull TextView textView2, @NonNull TitleBar titlebar, @NonNull TextView tvAmount,
      @NonNull TextView tvGenerationDesc, @NonNull LinearLayout wechatLline,
      @NonNull RadioButton zhifubaocheck) {
    this.rootView = rootView;
    this.alipayLline = alipayLline;
    this.fukuan = fukuan;
    this.ivPamentQuery = ivPamentQuery;
    this.radioPayWechat = radioPayWechat;
    this.textView2 = textView2;
    this.titlebar = titlebar;
    this.tvAmount = tvAmount;
    this.tvGenerationDesc = tvGenerationDesc;
    this.wechatLline = wechatLline;
    this.zhifubaocheck = zhifubaocheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPayNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attaching is left to the addView
    // below, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_pay_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPayNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step assigns id before searching, so breaking out of this labeled block leaves id
    // naming the view that was missing, and every later lookup is skipped.
    missingId: {
      id = R.id.alipay_lline;
      LinearLayout alipayLline = ViewBindings.findChildViewById(rootView, id);
      if (alipayLline == null) {
        break missingId;
      }

      id = R.id.fukuan;
      Button fukuan = ViewBindings.findChildViewById(rootView, id);
      if (fukuan == null) {
        break missingId;
      }

      id = R.id.ivPamentQuery;
      ImageView ivPamentQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivPamentQuery == null) {
        break missingId;
      }

      id = R.id.radio_pay_wechat;
      RadioButton radioPayWechat = ViewBindings.findChildViewById(rootView, id);
      if (radioPayWechat == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_generation_desc;
      TextView tvGenerationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerationDesc == null) {
        break missingId;
      }

      id = R.id.wechat_lline;
      LinearLayout wechatLline = ViewBindings.findChildViewById(rootView, id);
      if (wechatLline == null) {
        break missingId;
      }

      // Last lookup in the chain; control reaches the constructor call only after this one also
      // succeeds.
      id = R.id.zhifubaocheck;
      RadioButton zhifubaocheck = ViewBindings.findChildViewById(rootView, id);
      if (zhifubaocheck == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching the rootView field type.
      return new ActivitySelectPayNewBinding((LinearLayout) rootView, alipayLline, fukuan,
          ivPamentQuery, radioPayWechat, textView2, titlebar, tvAmount, tvGenerationDesc,
          wechatLline, zhifubaocheck);
    }
    // getResourceName returns the package:type/entry form, so a missing fukuan view gives a
    // message ending in id/fukuan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
