/*
 * View binding for the scan overlay layout. inflate builds a FrameLayout root and passes it to
 * bind, which requires a scanner frame, a text view and an image view by ID. It keeps them as
 * final fields, and any missing one aborts with an exception naming it.
 */
package com.valrovex.scancode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.scancode.R;
import com.valrovex.scancode.ui.QrCodeScannerView;

public final class ViewCoverScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QrCodeScannerView ScanCodeFrame;

  @NonNull
  public final TextView imageLight;

  @NonNull
  public final ImageView imgChoose;

  private ViewCoverScanBinding(@NonNull FrameLayout rootView,
      @NonNull QrCodeScannerView ScanCodeFrame, @NonNull TextView imageLight,
      @NonNull ImageView imgChoose) {
    this.rootView = rootView;
    this.ScanCodeFrame = ScanCodeFrame;
    this.imageLight = imageLight;
    this.imgChoose = imgChoose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoverScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoverScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, which fails if it is true while parent is
    // null.
    View root = inflater.inflate(R.layout.view_cover_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoverScanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the first view ID that was not
    // found.
    missingId: {
      id = R.id.ScanCodeFrame;
      QrCodeScannerView ScanCodeFrame = ViewBindings.findChildViewById(rootView, id);
      if (ScanCodeFrame == null) {
        break missingId;
      }

      id = R.id.imageLight;
      TextView imageLight = ViewBindings.findChildViewById(rootView, id);
      if (imageLight == null) {
        break missingId;
      }

      id = R.id.imgChoose;
      ImageView imgChoose = ViewBindings.findChildViewById(rootView, id);
      if (imgChoose == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ViewCoverScanBinding((FrameLayout) rootView, ScanCodeFrame, imageLight, imgChoose);
    }
    // The failing ID becomes its resource name, giving a readable message for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
