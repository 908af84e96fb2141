/*
 * Holds typed references to sixteen children of the item_device_fall_view layout, whose root is a
 * CardView: four ImageViews, four plain Views named line1 to line4, and eight TextViews. Both
 * inflate overloads end in bind. bind looks up every child by id in declaration order, stopping at
 * the first absent one and throwing with its resource name. The private constructor stores the
 * views only when all sixteen are found, so every public field is non-null on any instance.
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

import com.valrovex.business.R;

public final class ItemDeviceFallViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageAddView;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final ImageView imgEnterOne;

  /**
   * line1 through line4 are held as plain View, so only View methods such as visibility changes
   * are available without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView tvAddTab;

  @NonNull
  public final TextView tvBindStatue;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGoToInstall;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvVersion;

  /**
   * Argument order must match the order in which bind passes the views. Several parameters share a
   * type, so swapping two ImageViews or two TextViews would still compile but store the wrong view
   * in a field.
   */
  private ItemDeviceFallViewBinding(@NonNull CardView rootView, @NonNull ImageView imageAddView,
      @NonNull ImageView imgDeviceIcon, @NonNull ImageView imgEnter, @NonNull ImageView imgEnterOne,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull TextView tvAddTab, @NonNull TextView tvBindStatue, @NonNull TextView tvCardTitle,
      @NonNull TextView tvDeviceName, @NonNull TextView tvGoToInstall, @NonNull TextView tvMac,
      @NonNull TextView tvUnbind, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.imageAddView = imageAddView;
    this.imgDeviceIcon = imgDeviceIcon;
    this.imgEnter = imgEnter;
    this.imgEnterOne = imgEnterOne;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tvAddTab = tvAddTab;
    this.tvBindStatue = tvBindStatue;
    this.tvCardTitle = tvCardTitle;
    this.tvDeviceName = tvDeviceName;
    this.tvGoToInstall = tvGoToInstall;
    this.tvMac = tvMac;
    this.tvUnbind = tvUnbind;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceFallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceFallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the CardView itself comes back and goes to bind.
    // Attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_fall_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFallViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the sixteen lookups sets id first, so a break leaves id on the lookup that failed.
    // For example, if line3 is missing, id equals R.id.line3 and the message names it, even though
    // line4 and the later views were never checked.
    missingId: {
      id = R.id.imageAddView;
      ImageView imageAddView = ViewBindings.findChildViewById(rootView, id);
      if (imageAddView == null) {
        break missingId;
      }

      id = R.id.img_device_icon;
      ImageView imgDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceIcon == null) {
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
      // Because the variable is declared as View, any widget with this id satisfies the lookup
      // without a type mismatch.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.tvAddTab;
      // The lookup result is cast to TextView, so a view with this id of another class fails with
      // ClassCastException rather than the missing-id error.
      TextView tvAddTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTab == null) {
        break missingId;
      }

      id = R.id.tvBindStatue;
      TextView tvBindStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatue == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvGoToInstall;
      TextView tvGoToInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToInstall == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView and throws ClassCastException
      // otherwise.
      return new ItemDeviceFallViewBinding((CardView) rootView, imageAddView, imgDeviceIcon,
          imgEnter, imgEnterOne, line1, line2, line3, line4, tvAddTab, tvBindStatue, tvCardTitle,
          tvDeviceName, tvGoToInstall, tvMac, tvUnbind, tvVersion);
    }
    // getResourceName resolves the numeric id to its full resource name, so the exception message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
