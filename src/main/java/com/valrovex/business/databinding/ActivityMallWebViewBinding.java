/*
 * Binds R.layout.activity_mall_web_view, whose root is a FrameLayout, to final fields for a back
 * button, a progress bar and three layouts. inflate creates the tree and passes its root to bind.
 * bind finds the five children by id in field order and throws a NullPointerException with the
 * resource name of the first missing id. The binding only locates views and adds nothing to
 * webviewContainer.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

@SuppressWarnings("all")
public final class ActivityMallWebViewBinding implements ViewBinding {
  /**
   * A FrameLayout, not a LinearLayout, so getRoot and the cast in bind both use FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llWechatShare;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final LinearLayout webviewContainer;

  private ActivityMallWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull ImageView imgBack,
      @NonNull LinearLayout llWechatShare, @NonNull ProgressBar processBar,
      @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.imgBack = imgBack;
    this.llWechatShare = llWechatShare;
    this.processBar = processBar;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params. It then adds the root
   * to a parent that must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMallWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mall_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields; the first failing one leaves its id in id for the
   * error message.
   */
  @NonNull
  public static ActivityMallWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_wechat_share;
      LinearLayout llWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (llWechatShare == null) {
        break missingId;
      }

      id = R.id.processBar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      LinearLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other type fails with
      // ClassCastException.
      return new ActivityMallWebViewBinding((FrameLayout) rootView, flVideoContainer, imgBack,
          llWechatShare, processBar, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
