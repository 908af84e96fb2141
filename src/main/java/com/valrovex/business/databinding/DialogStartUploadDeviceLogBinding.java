/*
 * Wraps the dialog_start_upload_device_log layout, whose root is a CardView, giving typed access
 * to its Material close button, progress bar and three text views. Both inflate overloads produce
 * a view tree and pass it to bind, as can a caller holding a tree of its own. bind looks up the
 * five children in order and builds the binding only when all are present. Otherwise it throws
 * with the name of the first missing one.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

public final class DialogStartUploadDeviceLogBinding implements ViewBinding {
  /**
   * Typed as CardView, which is also the return type of getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvTimeNumber;

  @NonNull
  public final TextView tvTips;

  private DialogStartUploadDeviceLogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnClose, @NonNull ProgressBar progressBar2,
      @NonNull TextView tvCardTitle, @NonNull TextView tvTimeNumber, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.progressBar2 = progressBar2;
    this.tvCardTitle = tvCardTitle;
    this.tvTimeNumber = tvTimeNumber;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartUploadDeviceLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartUploadDeviceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameters here; the addView below attaches, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_start_upload_device_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartUploadDeviceLogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each step assigns id before the lookup, so a break leaves the failing ID in place; with
    // btnClose and progressBar2 found but tvCardTitle not, id is R.id.tvCardTitle.
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeNumber;
      TextView tvTimeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNumber == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other type throws ClassCastException.
      return new DialogStartUploadDeviceLogBinding((CardView) rootView, btnClose, progressBar2,
          tvCardTitle, tvTimeNumber, tvTips);
    }
    // Produces the package:type/entry name, for example "<package>:id/tvCardTitle", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
