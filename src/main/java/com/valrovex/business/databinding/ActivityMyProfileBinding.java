/*
 * Gives typed access to the views of the activity_my_profile layout. Either inflate overload
 * inflates the layout, attaches it to the parent only when asked, and passes the root to bind.
 * bind finds each required child by id, stops at the first one missing, and otherwise hands all of
 * them, with the root cast to LinearLayout, to the private constructor. The object holds only
 * final references, so one lookup serves every later read of the public fields.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

/**
 * A view binding for layout/activity_my_profile.xml.
 */
public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * Holds the view given to bind; the cast there means a layout whose root is not a LinearLayout
   * fails with ClassCastException before this object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linuserimage;

  @NonNull
  public final LinearLayout linusername;

  @NonNull
  public final LinearLayout linuserphone;

  @NonNull
  public final LinearLayout llUserAddress;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvChangeNumber;

  @NonNull
  public final TextView tvNameDesc;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final ShapeableImageView userimage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView userphone;

  private ActivityMyProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linuserimage,
      @NonNull LinearLayout linusername, @NonNull LinearLayout linuserphone,
      @NonNull LinearLayout llUserAddress, @NonNull TitleBar titlebar,
      @NonNull TextView tvChangeNumber, @NonNull TextView tvNameDesc,
      @NonNull TextView userAddress, @NonNull ShapeableImageView userimage,
      @NonNull TextView username, @NonNull TextView userphone) {
    this.rootView = rootView;
    this.linuserimage = linuserimage;
    this.linusername = linusername;
    this.linuserphone = linuserphone;
    this.llUserAddress = llUserAddress;
    this.titlebar = titlebar;
    this.tvChangeNumber = tvChangeNumber;
    this.tvNameDesc = tvNameDesc;
    this.userAddress = userAddress;
    this.userimage = userimage;
    this.username = username;
    this.userphone = userphone;
  }

  /**
   * Returns the same root view the binding was built from, never a new one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and is
   * left unattached.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, yet a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup jumps past the return to the throw below; id still holds the id that
    // failed, e.g. a missing title bar leaves id equal to R.id.titlebar.
    missingId: {
      id = R.id.linuserimage;
      LinearLayout linuserimage = ViewBindings.findChildViewById(rootView, id);
      if (linuserimage == null) {
        break missingId;
      }

      id = R.id.linusername;
      LinearLayout linusername = ViewBindings.findChildViewById(rootView, id);
      if (linusername == null) {
        break missingId;
      }

      id = R.id.linuserphone;
      LinearLayout linuserphone = ViewBindings.findChildViewById(rootView, id);
      if (linuserphone == null) {
        break missingId;
      }

      id = R.id.llUserAddress;
      LinearLayout llUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (llUserAddress == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // findChildViewById returns the generic type, so a view with this id that is not a TitleBar
      // fails at this assignment with ClassCastException.
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_change_number;
      TextView tvChangeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNumber == null) {
        break missingId;
      }

      id = R.id.tv_name_desc;
      TextView tvNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDesc == null) {
        break missingId;
      }

      id = R.id.userAddress;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.userimage;
      ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.userphone;
      TextView userphone = ViewBindings.findChildViewById(rootView, id);
      if (userphone == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityMyProfileBinding((LinearLayout) rootView, linuserimage, linusername,
          linuserphone, llUserAddress, titlebar, tvChangeNumber, tvNameDesc, userAddress, userimage,
          username, userphone);
    }
    // Turns the numeric id into its full resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception means the given root lacks a view this binding requires; no partly filled
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
