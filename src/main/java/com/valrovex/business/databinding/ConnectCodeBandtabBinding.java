/*
 * Binds the connect_code_bandtab layout, a LinearLayout root, to sixteen typed fields for its
 * image views, nested layouts, text views and a plain divider view. Both inflate overloads end in
 * bind, which looks up each child by ID in a fixed sequence and returns a binding only when all
 * sixteen are found; otherwise it throws naming the first missing ID. The fields are final and set
 * once in the private constructor, so a binding keeps pointing at the views of the tree it was
 * built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ConnectCodeBandtabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView enter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llMac;

  /**
   * Declared as a ConstraintLayout, so the view under the llScanParent ID must be one or a
   * subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout llScanParent;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView macText;

  @NonNull
  public final LinearLayout rlscan1;

  @NonNull
  public final TextView tvBandMac;

  @NonNull
  public final TextView tvBandVersion;

  @NonNull
  public final TextView tvMacPre;

  @NonNull
  public final TextView tvTheLatestVersionDesc;

  @NonNull
  public final TextView tvTitleDesc;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvUntieWatch;

  /**
   * Declared only as View, so any view type under the view_line ID satisfies its lookup.
   */
  @NonNull
  public final View viewLine;

  private ConnectCodeBandtabBinding(@NonNull LinearLayout rootView, @NonNull ImageView enter,
      @NonNull ImageView image, @NonNull LinearLayout llHead, @NonNull LinearLayout llMac,
      @NonNull ConstraintLayout llScanParent, @NonNull LinearLayout llVersion,
      @NonNull TextView macText, @NonNull LinearLayout rlscan1, @NonNull TextView tvBandMac,
      @NonNull TextView tvBandVersion, @NonNull TextView tvMacPre,
      @NonNull TextView tvTheLatestVersionDesc, @NonNull TextView tvTitleDesc,
      @NonNull TextView tvTopTitle, @NonNull TextView tvUntieWatch, @NonNull View viewLine) {
    this.rootView = rootView;
    this.enter = enter;
    this.image = image;
    this.llHead = llHead;
    this.llMac = llMac;
    this.llScanParent = llScanParent;
    this.llVersion = llVersion;
    this.macText = macText;
    this.rlscan1 = rlscan1;
    this.tvBandMac = tvBandMac;
    this.tvBandVersion = tvBandVersion;
    this.tvMacPre = tvMacPre;
    this.tvTheLatestVersionDesc = tvTheLatestVersionDesc;
    this.tvTitleDesc = tvTitleDesc;
    this.tvTopTitle = tvTopTitle;
    this.tvUntieWatch = tvUntieWatch;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectCodeBandtabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectCodeBandtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, while attaching waits
    // for addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.connect_code_bandtab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectCodeBandtabBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // IDs are checked in field order and the first miss ends the block; with enter and image
    // present but ll_head absent, the break leaves id at R.id.ll_head and the message names that
    // resource.
    missingId: {
      id = R.id.enter;
      ImageView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.llMac;
      LinearLayout llMac = ViewBindings.findChildViewById(rootView, id);
      if (llMac == null) {
        break missingId;
      }

      id = R.id.llScanParent;
      ConstraintLayout llScanParent = ViewBindings.findChildViewById(rootView, id);
      if (llScanParent == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.mac_text;
      TextView macText = ViewBindings.findChildViewById(rootView, id);
      if (macText == null) {
        break missingId;
      }

      id = R.id.rlscan1;
      LinearLayout rlscan1 = ViewBindings.findChildViewById(rootView, id);
      if (rlscan1 == null) {
        break missingId;
      }

      id = R.id.tvBandMac;
      TextView tvBandMac = ViewBindings.findChildViewById(rootView, id);
      if (tvBandMac == null) {
        break missingId;
      }

      id = R.id.tvBandVersion;
      TextView tvBandVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBandVersion == null) {
        break missingId;
      }

      id = R.id.tvMacPre;
      TextView tvMacPre = ViewBindings.findChildViewById(rootView, id);
      if (tvMacPre == null) {
        break missingId;
      }

      id = R.id.tvTheLatestVersionDesc;
      TextView tvTheLatestVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTheLatestVersionDesc == null) {
        break missingId;
      }

      id = R.id.tvTitleDesc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_untie_watch;
      TextView tvUntieWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvUntieWatch == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a different root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new ConnectCodeBandtabBinding((LinearLayout) rootView, enter, image, llHead, llMac,
          llScanParent, llVersion, macText, rlscan1, tvBandMac, tvBandVersion, tvMacPre,
          tvTheLatestVersionDesc, tvTitleDesc, tvTopTitle, tvUntieWatch, viewLine);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error shows the
    // layout's ID name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
