/*
 * Binds the activity_video_web_view layout to typed view references. The root is a FrameLayout,
 * and four views are required: a FrameLayout, a Toolbar, a ProgressBar and a LinearLayout. inflate
 * always ends in bind. bind builds the instance only when every lookup succeeds, and otherwise
 * throws an exception naming the first id it could not find.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ActivityVideoWebViewBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a FrameLayout. getRoot returns that
   * type, and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar. Code assigning or passing
   * this field must use that class.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final LinearLayout webviewContainer;

  private ActivityVideoWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull Toolbar mToolbar,
      @NonNull ProgressBar processBar, @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.mToolbar = mToolbar;
    this.processBar = processBar;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent. attachToParent set
    // to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_video_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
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

      // The cast requires the view passed to bind to be a FrameLayout; anything else throws
      // ClassCastException.
      return new ActivityVideoWebViewBinding((FrameLayout) rootView, flVideoContainer, mToolbar,
          processBar, webviewContainer);
    }
    // Example: if flVideoContainer and mToolbar are found but processBar is not, id holds
    // R.id.processBar and webviewContainer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
