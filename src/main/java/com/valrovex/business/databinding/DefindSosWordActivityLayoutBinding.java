/*
 * Binds the defind_sos_word_activity_layout layout, a LinearLayout root, to fourteen typed fields
 * that include a MaterialButton, a CardView, an appcompat Toolbar, a RecyclerView, image views, a
 * header layout and several text views. The inflate overloads create the tree and pass it to bind,
 * which finds each child by ID in field order and builds the binding only if none is missing. A
 * missing view stops the lookups at once and raises an exception naming that view's ID, so a
 * returned binding never carries a null field.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrovex.business.R;

public final class DefindSosWordActivityLayoutBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which returns the LinearLayout type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView changeChooseDevice;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set here, so the caller
   * must attach both before any rows appear.
   */
  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final ImageView imageFindDevice;

  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final TextView itemPosition;

  @NonNull
  public final LinearLayout llDeviceTableHead;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView strength;

  /**
   * Typed as the appcompat Toolbar, so the view under the toolbar ID must be that class or a
   * subclass, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Content;

  private DefindSosWordActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull CardView cardview,
      @NonNull TextView changeChooseDevice, @NonNull RecyclerView deviceRecycler,
      @NonNull ImageView imageFindDevice, @NonNull ImageView isSelected,
      @NonNull TextView itemPosition, @NonNull LinearLayout llDeviceTableHead,
      @NonNull TextView macAddress, @NonNull TextView strength, @NonNull Toolbar toolbar,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep2Content) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cardview = cardview;
    this.changeChooseDevice = changeChooseDevice;
    this.deviceRecycler = deviceRecycler;
    this.imageFindDevice = imageFindDevice;
    this.isSelected = isSelected;
    this.itemPosition = itemPosition;
    this.llDeviceTableHead = llDeviceTableHead;
    this.macAddress = macAddress;
    this.strength = strength;
    this.toolbar = toolbar;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep2Content = tvStep2Content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefindSosWordActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefindSosWordActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.defind_sos_word_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefindSosWordActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each lookup reuses id, so after a break it holds the ID that failed; if btn_start and
    // cardview are found but changeChooseDevice is not, the message names changeChooseDevice and
    // no later ID is checked.
    missingId: {
      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.changeChooseDevice;
      TextView changeChooseDevice = ViewBindings.findChildViewById(rootView, id);
      if (changeChooseDevice == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.image_find_device;
      ImageView imageFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageFindDevice == null) {
        break missingId;
      }

      id = R.id.is_selected;
      ImageView isSelected = ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.item_position;
      TextView itemPosition = ViewBindings.findChildViewById(rootView, id);
      if (itemPosition == null) {
        break missingId;
      }

      id = R.id.ll_device_table_head;
      LinearLayout llDeviceTableHead = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceTableHead == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.strength;
      TextView strength = ViewBindings.findChildViewById(rootView, id);
      if (strength == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step2_content;
      TextView tvStep2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Content == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; another type fails here with a
      // ClassCastException instead of the missing-view message.
      return new DefindSosWordActivityLayoutBinding((LinearLayout) rootView, btnStart, cardview,
          changeChooseDevice, deviceRecycler, imageFindDevice, isSelected, itemPosition,
          llDeviceTableHead, macAddress, strength, toolbar, tvStep1, tvStep2, tvStep2Content);
    }
    // getResourceName converts the numeric ID into its resource name so the exception text
    // identifies the view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
