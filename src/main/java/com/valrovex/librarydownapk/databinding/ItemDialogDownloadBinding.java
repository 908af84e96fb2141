/*
 * Binds the views of item_dialog_download to typed fields. inflate always ends in bind, which
 * finds the five required children in order and builds the binding. If any of them is missing, it
 * throws with that view's resource name.
 */
package com.valrovex.librarydownapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.librarydownapk.R;

/**
 * View binding for the full-screen download dialog layout. Every view is required.
 */
public final class ItemDialogDownloadBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final LinearLayout llProgeress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvDownloadDesc;

  /**
   * The constructor is private, so instances exist only after bind has found every view.
   */
  private ItemDialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button btnTryAgain,
      @NonNull LinearLayout llProgeress, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCurrentPosition, @NonNull TextView tvDownloadDesc) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.llProgeress = llProgeress;
    this.progressBar = progressBar;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDownloadDesc = tvDownloadDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. attachToParent is honoured by addView afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.ll_progeress;
      LinearLayout llProgeress = ViewBindings.findChildViewById(rootView, id);
      if (llProgeress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_download_desc;
      TextView tvDownloadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDesc == null) {
        break missingId;
      }

      // Only reached when btnTryAgain through tvDownloadDesc were all found.
      return new ItemDialogDownloadBinding((LinearLayout) rootView, btnTryAgain, llProgeress,
          progressBar, tvCurrentPosition, tvDownloadDesc);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
