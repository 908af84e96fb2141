/*
 * Binds the layout_device_upgrade_download layout to typed fields: a RelativeLayout root, three
 * TextViews and a ProgressBar. Unlike the other bindings here, whose roots are LinearLayouts, the
 * root type is RelativeLayout, and both getRoot and the cast in bind rely on that. inflate creates
 * the tree and delegates to bind, which either fills every field or throws.
 */
package com.valrovex.nb_dfu_update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.nb_dfu_update.R;

public final class LayoutDeviceUpgradeDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogDownloadProgressPercentText;

  @NonNull
  public final TextView dialogDownloadProgressText;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutDeviceUpgradeDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogDownloadProgressPercentText,
      @NonNull TextView dialogDownloadProgressText, @NonNull TextView dialogTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dialogDownloadProgressPercentText = dialogDownloadProgressPercentText;
    this.dialogDownloadProgressText = dialogDownloadProgressText;
    this.dialogTitle = dialogTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceUpgradeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceUpgradeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root; attaching is done below only on
    // request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_device_upgrade_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceUpgradeDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each of the four lookups sets id before searching, so a break leaves id naming the view that
    // was missing; if progress_bar alone is absent, the message names progress_bar.
    missingId: {
      id = R.id.dialog_download_progress_percent_text;
      TextView dialogDownloadProgressPercentText = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadProgressPercentText == null) {
        break missingId;
      }

      id = R.id.dialog_download_progress_text;
      TextView dialogDownloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadProgressText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutDeviceUpgradeDownloadBinding((RelativeLayout) rootView,
          dialogDownloadProgressPercentText, dialogDownloadProgressText, dialogTitle, progressBar);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
