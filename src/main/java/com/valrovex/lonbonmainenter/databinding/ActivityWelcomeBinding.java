/*
 * Holds typed references to the welcome screen's root LinearLayout and its seven named child
 * views. inflate builds the layout and hands it to bind. bind looks up each child by id and throws
 * a NullPointerException naming the first id not found, so a binding is never returned with a view
 * missing. Callers read the public final fields and call getRoot for the view to show.
 */
package com.valrovex.lonbonmainenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.lonbonmainenter.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final LinearLayout errorTipLayout;

  @NonNull
  public final LinearLayout llActivityLine;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCopyDesc;

  @NonNull
  public final TextView tvDesc;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull TextView errorTip, @NonNull LinearLayout errorTipLayout,
      @NonNull LinearLayout llActivityLine, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCopyDesc, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.errorTip = errorTip;
    this.errorTipLayout = errorTipLayout;
    this.llActivityLine = llActivityLine;
    this.progressBar = progressBar;
    this.tvCopyDesc = tvCopyDesc;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent supplies layout params without adding the
    // view. When attachToParent is true the view is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id that was not found.
    int id;
    // Labeled block: break missingId skips the return and falls through to the exception. For
    // example, if only tv_copy_desc is absent, five lookups succeed, id becomes R.id.tv_copy_desc,
    // and the message names it.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.errorTip;
      TextView errorTip = ViewBindings.findChildViewById(rootView, id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.errorTipLayout;
      LinearLayout errorTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorTipLayout == null) {
        break missingId;
      }

      id = R.id.ll_activity_line;
      LinearLayout llActivityLine = ViewBindings.findChildViewById(rootView, id);
      if (llActivityLine == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_copy_desc;
      TextView tvCopyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityWelcomeBinding((LinearLayout) rootView, btnRetry, errorTip, errorTipLayout,
          llActivityLine, progressBar, tvCopyDesc, tvDesc);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
