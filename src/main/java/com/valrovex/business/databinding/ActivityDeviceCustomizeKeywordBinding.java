/*
 * Binds the activity_device_customize_keyword layout, whose root is a LinearLayout, to typed
 * fields for a submit button, a Guideline, an included header, a scan image, a RecyclerView, a
 * toolbar and two text views. Both inflate overloads lead to bind. bind resolves each child by id
 * in order and stops at the first miss with an exception. The included header is exposed as its
 * own TabheaddeviceBinding instead of a raw View, so its inner views are reached through
 * headDevic.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

public final class ActivityDeviceCustomizeKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final Guideline guideline4;

  /**
   * Holds the binding object for the included layout, not the view itself; its root is the view
   * found under head_devic.
   */
  @NonNull
  public final TabheaddeviceBinding headDevic;

  @NonNull
  public final ImageView imgStartScan;

  @NonNull
  public final RecyclerView rvDeviceData;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, so every field, including the nested binding, is set before the object
   * can be used.
   */
  private ActivityDeviceCustomizeKeywordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull Guideline guideline4,
      @NonNull TabheaddeviceBinding headDevic, @NonNull ImageView imgStartScan,
      @NonNull RecyclerView rvDeviceData, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.guideline4 = guideline4;
    this.headDevic = headDevic;
    this.imgStartScan = imgStartScan;
    this.rvDeviceData = rvDeviceData;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCustomizeKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCustomizeKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does it when asked, and parent
    // otherwise only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_device_customize_keyword, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCustomizeKeywordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.head_devic;
      // Found as a plain View because only its id is checked here; its inner views are resolved by
      // the nested binding on the next line.
      View headDevic = ViewBindings.findChildViewById(rootView, id);
      if (headDevic == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so its work is already done even if a
      // later id turns out to be missing.
      TabheaddeviceBinding binding_headDevic = TabheaddeviceBinding.bind(headDevic);

      id = R.id.img_start_scan;
      ImageView imgStartScan = ViewBindings.findChildViewById(rootView, id);
      if (imgStartScan == null) {
        break missingId;
      }

      id = R.id.rv_device_data;
      RecyclerView rvDeviceData = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout, and the nested binding is passed in place of
      // the raw head_devic view.
      return new ActivityDeviceCustomizeKeywordBinding((LinearLayout) rootView, btnSubmit,
          guideline4, binding_headDevic, imgStartScan, rvDeviceData, toolbar, tvCenterTitle, tvTip);
    }
    // id is the lookup that broke out of the block, turned into its resource name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
