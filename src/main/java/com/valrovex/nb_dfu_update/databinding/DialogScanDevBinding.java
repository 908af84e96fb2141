/*
 * Binds the dialog_scan_dev layout's content text, progress bar and time text to fields. inflate
 * creates the views and calls bind, which needs all three children and otherwise throws, so a
 * binding's public fields are never null.
 */
package com.valrovex.nb_dfu_update.databinding;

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

import com.valrovex.nb_dfu_update.R;

/**
 * A view binding class for the layout file R.layout.dialog_scan_dev.
 */
@SuppressWarnings("unused")
public final class DialogScanDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView time;

  private DialogScanDevBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ProgressBar progressBar1, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar1 = progressBar1;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false returns the layout root, not parent. The root is attached afterwards
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scan_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanDevBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go content, progressBar1, time, each setting id first so a break leaves the failing
    // ID behind for the error message.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The top view is cast to LinearLayout; another root type throws ClassCastException here,
      // after all lookups have passed.
      return new DialogScanDevBinding((LinearLayout) rootView, content, progressBar1, time);
    }
    // Only the first missing view is named: if content is absent, progressBar1 and time are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
