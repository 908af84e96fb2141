/*
 * Binds the activity_update_image layout: a ConstraintLayout root holding two buttons, a ListView,
 * a PinchImageView and a title bar. Both inflate overloads create the tree and delegate to bind,
 * which resolves each child by id in a fixed order and throws on the first one missing. llrootview
 * is the root itself, cast rather than looked up, so it and getRoot refer to the same object.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.view.PinchImageView;

public final class ActivityUpdateImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdateImg;

  @NonNull
  public final Button btnUpdateImgFromLongClick;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout llrootview;

  @NonNull
  public final ListView rvFamilyAddress;

  @NonNull
  public final PinchImageView showImg;

  @NonNull
  public final TitleBar titlebar;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivityUpdateImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpdateImg, @NonNull Button btnUpdateImgFromLongClick,
      @NonNull ConstraintLayout llrootview, @NonNull ListView rvFamilyAddress,
      @NonNull PinchImageView showImg, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.btnUpdateImg = btnUpdateImg;
    this.btnUpdateImgFromLongClick = btnUpdateImgFromLongClick;
    this.llrootview = llrootview;
    this.rvFamilyAddress = rvFamilyAddress;
    this.showImg = showImg;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so the root is returned as is; the parent, when given, only
   * supplies layout params. Attachment then happens by addView, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityUpdateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break anywhere in this block skips the constructor and falls through to the throw below,
    // with id still holding the id whose lookup returned null.
    missingId: {
      id = R.id.btn_update_img;
      Button btnUpdateImg = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateImg == null) {
        break missingId;
      }

      id = R.id.btn_update_img_from_longClick;
      Button btnUpdateImgFromLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateImgFromLongClick == null) {
        break missingId;
      }

      // Casts the root itself. A root that is not a ConstraintLayout throws ClassCastException
      // here, after the two button lookups have already passed.
      ConstraintLayout llrootview = (ConstraintLayout) rootView;

      id = R.id.rv_family_address;
      ListView rvFamilyAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyAddress == null) {
        break missingId;
      }

      id = R.id.show_img;
      PinchImageView showImg = ViewBindings.findChildViewById(rootView, id);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityUpdateImageBinding((ConstraintLayout) rootView, btnUpdateImg,
          btnUpdateImgFromLongClick, llrootview, rvFamilyAddress, showImg, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
