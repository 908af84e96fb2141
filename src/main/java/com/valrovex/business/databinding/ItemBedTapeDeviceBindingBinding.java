/*
 * Binds the item_bed_tape_device_binding layout, whose root must be a CardView, to seven typed
 * child views. The inflate overloads inflate the resource and delegate to bind, which looks up
 * each child ID in declaration order and either builds the instance through the private
 * constructor or throws a NullPointerException naming the first missing ID.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.business.R;

public final class ItemBedTapeDeviceBindingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView gotobind;

  /**
   * Typed as the Material ShapeableImageView, so the view with R.id.img_elder_photo must be that
   * class or a subclass; a plain ImageView under this ID fails with ClassCastException in bind.
   */
  @NonNull
  public final ShapeableImageView imgElderPhoto;

  @NonNull
  public final TextView mattressId;

  @NonNull
  public final ImageView mattressImage;

  @NonNull
  public final TextView tvElderName;

  @NonNull
  public final TextView tvMattress;

  @NonNull
  public final TextView tvUntieWatch;

  private ItemBedTapeDeviceBindingBinding(@NonNull CardView rootView, @NonNull TextView gotobind,
      @NonNull ShapeableImageView imgElderPhoto, @NonNull TextView mattressId,
      @NonNull ImageView mattressImage, @NonNull TextView tvElderName, @NonNull TextView tvMattress,
      @NonNull TextView tvUntieWatch) {
    this.rootView = rootView;
    this.gotobind = gotobind;
    this.imgElderPhoto = imgElderPhoto;
    this.mattressId = mattressId;
    this.mattressImage = mattressImage;
    this.tvElderName = tvElderName;
    this.tvMattress = tvMattress;
    this.tvUntieWatch = tvUntieWatch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBedTapeDeviceBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes are ignored and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBedTapeDeviceBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bed_tape_device_binding, parent, false);
    // A true attachToParent requires a non-null parent; the root is added only after inflation,
    // which ran with attach set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBedTapeDeviceBindingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; e.g. if gotobind and img_elder_photo are found but mattressId
    // is missing, the break leaves id at R.id.mattressId and the four later lookups are skipped.
    missingId: {
      id = R.id.gotobind;
      TextView gotobind = ViewBindings.findChildViewById(rootView, id);
      if (gotobind == null) {
        break missingId;
      }

      id = R.id.img_elder_photo;
      ShapeableImageView imgElderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgElderPhoto == null) {
        break missingId;
      }

      id = R.id.mattressId;
      TextView mattressId = ViewBindings.findChildViewById(rootView, id);
      if (mattressId == null) {
        break missingId;
      }

      id = R.id.mattressImage;
      ImageView mattressImage = ViewBindings.findChildViewById(rootView, id);
      if (mattressImage == null) {
        break missingId;
      }

      id = R.id.tv_elder_name;
      TextView tvElderName = ViewBindings.findChildViewById(rootView, id);
      if (tvElderName == null) {
        break missingId;
      }

      id = R.id.tvMattress;
      TextView tvMattress = ViewBindings.findChildViewById(rootView, id);
      if (tvMattress == null) {
        break missingId;
      }

      id = R.id.tv_untie_watch;
      TextView tvUntieWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvUntieWatch == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView, the type getRoot returns.
      return new ItemBedTapeDeviceBindingBinding((CardView) rootView, gotobind, imgElderPhoto,
          mattressId, mattressImage, tvElderName, tvMattress, tvUntieWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
