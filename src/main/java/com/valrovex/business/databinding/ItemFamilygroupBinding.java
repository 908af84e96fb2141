/*
 * Wraps one inflated item_familygroup row and keeps references to its thirteen named child views,
 * so callers read fields instead of searching the view tree again. Both inflate overloads build
 * the tree and pass its root to bind. bind looks up every child by id in a fixed order and throws
 * on the first one absent. Only when all are found does it call the private constructor, which
 * sets each final field once.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class ItemFamilygroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout connectLin;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final Button deleteBtn2;

  @NonNull
  public final ShapeableImageView familyIcon;

  @NonNull
  public final TextView familyIsadmin;

  @NonNull
  public final TextView familyIsmyself;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final TextView familyTel;

  @NonNull
  public final LinearLayout llManagerAddress;

  @NonNull
  public final TextView managerAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private so that instances come only from bind, which has already rejected null for every
   * child; the constructor itself checks nothing.
   */
  private ItemFamilygroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout connectLin,
      @NonNull Button deleteBtn, @NonNull Button deleteBtn2,
      @NonNull ShapeableImageView familyIcon, @NonNull TextView familyIsadmin,
      @NonNull TextView familyIsmyself, @NonNull TextView familyName, @NonNull TextView familyTel,
      @NonNull LinearLayout llManagerAddress, @NonNull TextView managerAddress,
      @NonNull TextView tvAddress, @NonNull TextView tvAdminName, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.connectLin = connectLin;
    this.deleteBtn = deleteBtn;
    this.deleteBtn2 = deleteBtn2;
    this.familyIcon = familyIcon;
    this.familyIsadmin = familyIsadmin;
    this.familyIsmyself = familyIsmyself;
    this.familyName = familyName;
    this.familyTel = familyTel;
    this.llManagerAddress = llManagerAddress;
    this.managerAddress = managerAddress;
    this.tvAddress = tvAddress;
    this.tvAdminName = tvAdminName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilygroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilygroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_familygroup, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ItemFamilygroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it names the view just found
      // missing.
      id = R.id.connect_lin;
      LinearLayout connectLin = ViewBindings.findChildViewById(rootView, id);
      if (connectLin == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn2;
      Button deleteBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn2 == null) {
        break missingId;
      }

      id = R.id.family_icon;
      ShapeableImageView familyIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyIcon == null) {
        break missingId;
      }

      id = R.id.family_isadmin;
      TextView familyIsadmin = ViewBindings.findChildViewById(rootView, id);
      if (familyIsadmin == null) {
        break missingId;
      }

      id = R.id.family_ismyself;
      TextView familyIsmyself = ViewBindings.findChildViewById(rootView, id);
      if (familyIsmyself == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.family_tel;
      TextView familyTel = ViewBindings.findChildViewById(rootView, id);
      if (familyTel == null) {
        break missingId;
      }

      id = R.id.ll_manager_address;
      LinearLayout llManagerAddress = ViewBindings.findChildViewById(rootView, id);
      if (llManagerAddress == null) {
        break missingId;
      }

      id = R.id.manager_address;
      TextView managerAddress = ViewBindings.findChildViewById(rootView, id);
      if (managerAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_admin_name;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemFamilygroupBinding((LinearLayout) rootView, connectLin, deleteBtn, deleteBtn2,
          familyIcon, familyIsadmin, familyIsmyself, familyName, familyTel, llManagerAddress,
          managerAddress, tvAddress, tvAdminName, tvPhoneNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
