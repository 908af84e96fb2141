/*
 * Wraps the inflated guide layout in an object that holds its eight views. inflate builds the view
 * tree, adds it to a parent if asked, and hands it to bind. bind finds each child by id and either
 * calls the private constructor with all of them or throws, so a built instance never holds a null
 * view.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;

import com.valrovex.business.R;

/**
 * View binding for the first-use guide layout, where the user chooses between installing a device
 * and following an elder. Every view is required.
 */
public final class ActivityOldManGuideBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and the one getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgInstall;

  @NonNull
  public final TextView jumpToBrowser;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llInstall;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument.
   */
  private ActivityOldManGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgFollow, @NonNull ImageView imgInstall, @NonNull TextView jumpToBrowser,
      @NonNull LinearLayout llFollow, @NonNull LinearLayout llInstall, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgFollow = imgFollow;
    this.imgInstall = imgInstall;
    this.jumpToBrowser = jumpToBrowser;
    this.llFollow = llFollow;
    this.llInstall = llInstall;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldManGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and its own layout_ attributes have
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldManGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params, and attaching
    // happens below through addView.
    View root = inflater.inflate(R.layout.activity_old_man_guide, parent, false);
    // If attachToParent is true while parent is null, this fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldManGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first view that is missing stops the search, and the
    // exception reports its resource name.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches the children of rootView, so an id set on rootView itself is
      // not found.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.img_install;
      ImageView imgInstall = ViewBindings.findChildViewById(rootView, id);
      if (imgInstall == null) {
        break missingId;
      }

      id = R.id.jump_to_browser;
      TextView jumpToBrowser = ViewBindings.findChildViewById(rootView, id);
      if (jumpToBrowser == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_install;
      LinearLayout llInstall = ViewBindings.findChildViewById(rootView, id);
      if (llInstall == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityOldManGuideBinding((LinearLayout) rootView, btnNext, imgFollow, imgInstall,
          jumpToBrowser, llFollow, llInstall, titlebar);
    }
    // id still holds the last id tried, which is the missing one, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
