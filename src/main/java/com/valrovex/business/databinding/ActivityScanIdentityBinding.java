/*
 * Binds the activity_scan_identity layout: a LinearLayout root containing a title bar, a CameraX
 * PreviewView, a MaskView and two images. bind looks up the five children by id and returns a
 * binding only when all are found. Otherwise it throws a NullPointerException with the name of the
 * first missing id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.ui.activity.MaskView;

public final class ActivityScanIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLight;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final MaskView maskView;

  /**
   * Holding this view does not start a camera; frames appear only once a CameraX Preview use case
   * is given its surface provider.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TitleBar titlebar;

  private ActivityScanIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLight, @NonNull ImageView imgScan, @NonNull MaskView maskView,
      @NonNull PreviewView previewView, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.imageLight = imageLight;
    this.imgScan = imgScan;
    this.maskView = maskView;
    this.previewView = previewView;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent, which is the view
    // bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_scan_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanIdentityBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that was not found.
    int id;
    // The five lookups run in a fixed order. With imgScan and titlebar both missing, the exception
    // names imgScan because it is checked earlier.
    missingId: {
      id = R.id.imageLight;
      ImageView imageLight = ViewBindings.findChildViewById(rootView, id);
      if (imageLight == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.maskView;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityScanIdentityBinding((LinearLayout) rootView, imageLight, imgScan, maskView,
          previewView, titlebar);
    }
    // The message names the view by its layout id, for example ending in id/maskView, rather than
    // by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
