/*
 * Holds typed references to the views of the activity_device_set_up layout, so callers reach them
 * without repeated findViewById calls. Both inflate overloads funnel into bind. bind looks up each
 * of the fourteen required child views by id and, only when all are found, passes them with the
 * root LinearLayout to the private constructor. Every field is final and set once, so a binding
 * reflects the view tree it was built from and must be rebuilt for a new inflation.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrovex.business.R;
import com.valrovex.business.tcSetUp.view.BgArrowView;

public final class ActivityDeviceSetUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BgArrowView bgArrowEdit;

  @NonNull
  public final BgArrowView bgArrowFunction;

  @NonNull
  public final ConstraintLayout clSetupTemplate;

  @NonNull
  public final ImageView iconSetupTemplateRight;

  @NonNull
  public final Layer lySetupTemplateChoose;

  @NonNull
  public final TextView titleEdit;

  @NonNull
  public final TextView titleFunction;

  @NonNull
  public final TextView titlePhoto;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvFlagSetupTemplate;

  @NonNull
  public final TextView tvSetupTemplateChoose;

  @NonNull
  public final TextView tvTitleSetupTemplate;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references.
   */
  private ActivityDeviceSetUpBinding(@NonNull LinearLayout rootView,
      @NonNull BgArrowView bgArrowEdit, @NonNull BgArrowView bgArrowFunction,
      @NonNull ConstraintLayout clSetupTemplate, @NonNull ImageView iconSetupTemplateRight,
      @NonNull Layer lySetupTemplateChoose, @NonNull TextView titleEdit,
      @NonNull TextView titleFunction, @NonNull TextView titlePhoto, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvFlagSetupTemplate,
      @NonNull TextView tvSetupTemplateChoose, @NonNull TextView tvTitleSetupTemplate,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.bgArrowEdit = bgArrowEdit;
    this.bgArrowFunction = bgArrowFunction;
    this.clSetupTemplate = clSetupTemplate;
    this.iconSetupTemplateRight = iconSetupTemplateRight;
    this.lySetupTemplateChoose = lySetupTemplateChoose;
    this.titleEdit = titleEdit;
    this.titleFunction = titleFunction;
    this.titlePhoto = titlePhoto;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvFlagSetupTemplate = tvFlagSetupTemplate;
    this.tvSetupTemplateChoose = tvSetupTemplateChoose;
    this.tvTitleSetupTemplate = tvTitleSetupTemplate;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true. parent only supplies layout
    // params, and attaching is done by hand below. That keeps root as the inflated layout rather
    // than the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_device_set_up, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSetUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps out of this labeled block with id still holding the id that failed;
    // only the return at its end avoids the error path.
    missingId: {
      id = R.id.bgArrow_edit;
      // findChildViewById searches below the root; null means no view with this id exists there.
      BgArrowView bgArrowEdit = ViewBindings.findChildViewById(rootView, id);
      if (bgArrowEdit == null) {
        break missingId;
      }

      id = R.id.bgArrow_function;
      BgArrowView bgArrowFunction = ViewBindings.findChildViewById(rootView, id);
      if (bgArrowFunction == null) {
        break missingId;
      }

      id = R.id.cl_setup_template;
      ConstraintLayout clSetupTemplate = ViewBindings.findChildViewById(rootView, id);
      if (clSetupTemplate == null) {
        break missingId;
      }

      id = R.id.icon_setup_template_right;
      ImageView iconSetupTemplateRight = ViewBindings.findChildViewById(rootView, id);
      if (iconSetupTemplateRight == null) {
        break missingId;
      }

      id = R.id.ly_setup_template_choose;
      Layer lySetupTemplateChoose = ViewBindings.findChildViewById(rootView, id);
      if (lySetupTemplateChoose == null) {
        break missingId;
      }

      id = R.id.title_edit;
      TextView titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.title_function;
      TextView titleFunction = ViewBindings.findChildViewById(rootView, id);
      if (titleFunction == null) {
        break missingId;
      }

      id = R.id.title_photo;
      TextView titlePhoto = ViewBindings.findChildViewById(rootView, id);
      if (titlePhoto == null) {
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

      id = R.id.tv_flag_setup_template;
      TextView tvFlagSetupTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagSetupTemplate == null) {
        break missingId;
      }

      id = R.id.tv_setup_template_choose;
      TextView tvSetupTemplateChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupTemplateChoose == null) {
        break missingId;
      }

      id = R.id.tv_title_setup_template;
      TextView tvTitleSetupTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSetupTemplate == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // All fourteen views were found; the cast throws ClassCastException if the layout's top view
      // is not a LinearLayout.
      return new ActivityDeviceSetUpBinding((LinearLayout) rootView, bgArrowEdit, bgArrowFunction,
          clSetupTemplate, iconSetupTemplateRight, lySetupTemplateChoose, titleEdit, titleFunction,
          titlePhoto, toolbar, tvCenterTitle, tvFlagSetupTemplate, tvSetupTemplateChoose,
          tvTitleSetupTemplate, vp);
    }
    // Reached only through a break, so the message names the first missing view. If title_edit and
    // vp were both absent, the five lookups before title_edit succeed and id is R.id.title_edit,
    // whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
