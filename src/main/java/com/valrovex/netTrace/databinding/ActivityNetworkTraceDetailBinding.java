/*
 * Gives typed access to the diagnosis detail layout: the progress bar, the result list, the title
 * bar and two text views. bind looks them up by ID in a set order (progress, list, title bar,
 * feedback, tips) and stops at the first missing one, throwing with that ID's name. Otherwise it
 * builds the binding over the LinearLayout root. Both inflate overloads go through bind, so a
 * binding they return always holds all five views.
 */
package com.valrovex.netTrace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;

import com.valrovex.netTrace.R;

/**
 * View binding for the network diagnosis detail layout. Every view is required.
 */
public final class ActivityNetworkTraceDetailBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, while the child views are public final
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView showDetailRecyclerView;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTips;

  private ActivityNetworkTraceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView showDetailRecyclerView,
      @NonNull TitleBar titlebar, @NonNull TextView tvFeedback, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.progress = progress;
    this.showDetailRecyclerView = showDetailRecyclerView;
    this.titlebar = titlebar;
    this.tvFeedback = tvFeedback;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkTraceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkTraceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is the separate addView, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_network_trace_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkTraceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block with id tracking the current lookup. For example, if tv_feedback is missing,
    // progress, the list and the title bar are found, id becomes tv_feedback's ID and the block is
    // left. The exception then names tv_feedback, and tv_tips is never checked.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.show_detail_recycler_view;
      RecyclerView showDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNetworkTraceDetailBinding((LinearLayout) rootView, progress,
          showDetailRecyclerView, titlebar, tvFeedback, tvTips);
    }
    // getResourceName turns the ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
