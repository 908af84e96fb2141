/*
 * Binds the health web-view layout, whose root is a FrameLayout holding a video container, a back
 * image, a share row, a progress bar and a container for web content. inflate turns the layout
 * resource into a view tree and hands it to bind. bind resolves the five children by id in order
 * and throws an exception naming the first one that is absent. getRoot is declared to return
 * FrameLayout, so callers can use frame-specific API without a cast.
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

public final class ActivityHealthWebViewBinding implements ViewBinding {
  /**
   * Unlike the other children this one is not looked up; bind casts the view it is given.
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

  private ActivityHealthWebViewBinding(@NonNull FrameLayout rootView,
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
  public static ActivityHealthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while attaching stays with this method; when attachToParent
    // is true, addView does the attaching.
    View root = inflater.inflate(R.layout.activity_health_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthWebViewBinding bind(@NonNull View rootView) {
    // id always equals the lookup just attempted; e.g. if flVideoContainer and img_back resolve
    // but ll_wechat_share is absent, the break leaves id at R.id.ll_wechat_share, and processBar
    // and webviewContainer are never searched.
    int id;
    missingId: {
      id = R.id.flVideoContainer;
      // findChildViewById searches below the root, never the root itself, so a root that happened
      // to carry this id would not satisfy the lookup.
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

      // The root must be a FrameLayout; a root of another type throws ClassCastException here,
      // after all five lookups have succeeded.
      return new ActivityHealthWebViewBinding((FrameLayout) rootView, flVideoContainer, imgBack,
          llWechatShare, processBar, webviewContainer);
    }
    // getResourceName converts the remembered id into its resource name, so the exception
    // identifies which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
