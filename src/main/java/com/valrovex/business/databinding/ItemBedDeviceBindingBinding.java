/*
 * Binds a layout whose root is a CardView holding thirteen children: a ShapeableImageView, three
 * ImageViews, two plain Views and seven TextViews. inflate creates the tree and always ends in
 * bind. bind resolves the children one by one in the order the fields are declared, and reaches
 * the constructor only if every lookup succeeds. The first null result aborts with a
 * NullPointerException naming that ID, so later IDs are never checked. Some field names map to
 * snake_case IDs (tv_bind_statue becomes tvBindStatue) and others to camelCase IDs unchanged, so
 * the ID used in bind, not the field name, decides which view is found.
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

public final class ItemBedDeviceBindingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imgElderPhoto;

  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final ImageView imgEnterOne;

  @NonNull
  public final View line1;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView mattressId;

  @NonNull
  public final ImageView mattressImage;

  @NonNull
  public final TextView tvBedStatus;

  @NonNull
  public final TextView tvBindStatue;

  @NonNull
  public final TextView tvElderName;

  @NonNull
  public final TextView tvGoToInstall;

  @NonNull
  public final TextView tvMattress;

  @NonNull
  public final TextView tvUntieWatch;

  /**
   * Fourteen parameters, assigned in order. Several share a type, so a misordered argument in bind
   * would compile yet bind the wrong view.
   */
  private ItemBedDeviceBindingBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imgElderPhoto, @NonNull ImageView imgEnter,
      @NonNull ImageView imgEnterOne, @NonNull View line1, @NonNull View line3,
      @NonNull TextView mattressId, @NonNull ImageView mattressImage,
      @NonNull TextView tvBedStatus, @NonNull TextView tvBindStatue,
      @NonNull TextView tvElderName, @NonNull TextView tvGoToInstall,
      @NonNull TextView tvMattress, @NonNull TextView tvUntieWatch) {
    this.rootView = rootView;
    this.imgElderPhoto = imgElderPhoto;
    this.imgEnter = imgEnter;
    this.imgEnterOne = imgEnterOne;
    this.line1 = line1;
    this.line3 = line3;
    this.mattressId = mattressId;
    this.mattressImage = mattressImage;
    this.tvBedStatus = tvBedStatus;
    this.tvBindStatue = tvBindStatue;
    this.tvElderName = tvElderName;
    this.tvGoToInstall = tvGoToInstall;
    this.tvMattress = tvMattress;
    this.tvUntieWatch = tvUntieWatch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBedDeviceBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBedDeviceBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams fit it, but the inflater is never asked to attach the
    // view. The next lines do that on request.
    View root = inflater.inflate(R.layout.item_bed_device_binding, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBedDeviceBindingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Thirteen lookups share this block. The order below is the order in which a missing view is
    // detected and reported.
    missingId: {
      id = R.id.img_elder_photo;
      // The result's type comes from the variable. A view with this ID that is not a
      // ShapeableImageView throws ClassCastException at this assignment, not the missing-ID
      // exception.
      ShapeableImageView imgElderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgElderPhoto == null) {
        break missingId;
      }

      id = R.id.img_enter;
      ImageView imgEnter = ViewBindings.findChildViewById(rootView, id);
      if (imgEnter == null) {
        break missingId;
      }

      id = R.id.imgEnterOne;
      ImageView imgEnterOne = ViewBindings.findChildViewById(rootView, id);
      if (imgEnterOne == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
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

      id = R.id.tvBedStatus;
      TextView tvBedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBedStatus == null) {
        break missingId;
      }

      // The ID is tv_bind_statue while the field is tvBindStatue. Renaming one without the other
      // breaks the lookup.
      id = R.id.tv_bind_statue;
      TextView tvBindStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatue == null) {
        break missingId;
      }

      id = R.id.tv_elder_name;
      TextView tvElderName = ViewBindings.findChildViewById(rootView, id);
      if (tvElderName == null) {
        break missingId;
      }

      id = R.id.tvGoToInstall;
      TextView tvGoToInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToInstall == null) {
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

      // Reached only when all thirteen lookups returned views. The root is cast to CardView to
      // match getRoot's return type.
      return new ItemBedDeviceBindingBinding((CardView) rootView, imgElderPhoto, imgEnter,
          imgEnterOne, line1, line3, mattressId, mattressImage, tvBedStatus, tvBindStatue,
          tvElderName, tvGoToInstall, tvMattress, tvUntieWatch);
    }
    // For example, if imgEnterOne and mattressId are both missing, the imgEnterOne lookup breaks
    // first, so only that resource appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
