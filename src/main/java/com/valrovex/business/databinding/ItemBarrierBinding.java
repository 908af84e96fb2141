/*
 * Binds the item_barrier layout, whose LinearLayout root holds ten children: two image views, two
 * nested LinearLayouts and six text views, which the fields expose with their exact types. A
 * caller either inflates through one of the inflate overloads or passes an existing view to bind.
 * Both paths end in bind, which looks up each child in turn and either builds the binding or
 * throws. Because the constructor is private, a binding with a missing child cannot exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemBarrierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFall;

  @NonNull
  public final ImageView ivStay;

  @NonNull
  public final LinearLayout llFall;

  @NonNull
  public final LinearLayout llStay;

  @NonNull
  public final TextView tvBarrierName;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLengthPre;

  @NonNull
  public final TextView tvTitleArea;

  @NonNull
  public final TextView tvTitleWidth;

  @NonNull
  public final TextView tvWidth;

  /**
   * Only bind calls this, after every argument has passed its null check, so the public fields
   * never hold null.
   */
  private ItemBarrierBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFall,
      @NonNull ImageView ivStay, @NonNull LinearLayout llFall, @NonNull LinearLayout llStay,
      @NonNull TextView tvBarrierName, @NonNull TextView tvLength, @NonNull TextView tvLengthPre,
      @NonNull TextView tvTitleArea, @NonNull TextView tvTitleWidth, @NonNull TextView tvWidth) {
    this.rootView = rootView;
    this.ivFall = ivFall;
    this.ivStay = ivStay;
    this.llFall = llFall;
    this.llStay = llStay;
    this.tvBarrierName = tvBarrierName;
    this.tvLength = tvLength;
    this.tvLengthPre = tvLengthPre;
    this.tvTitleArea = tvTitleArea;
    this.tvTitleWidth = tvTitleWidth;
    this.tvWidth = tvWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarrierBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the item's root rather than the parent.
    // Attaching happens separately below, so bind always receives the root no matter what
    // attachToParent says.
    View root = inflater.inflate(R.layout.item_barrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarrierBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup either continues or breaks out of this block. id keeps the last identifier
    // tried, so the code after the block knows which child was missing. For example, if iv_fall
    // and iv_stay are found but ll_fall is not, id stays at R.id.ll_fall when the break happens.
    missingId: {
      id = R.id.iv_fall;
      // Returns null rather than throwing when no descendant of rootView carries this id.
      ImageView ivFall = ViewBindings.findChildViewById(rootView, id);
      if (ivFall == null) {
        break missingId;
      }

      id = R.id.iv_stay;
      ImageView ivStay = ViewBindings.findChildViewById(rootView, id);
      if (ivStay == null) {
        break missingId;
      }

      id = R.id.ll_fall;
      LinearLayout llFall = ViewBindings.findChildViewById(rootView, id);
      if (llFall == null) {
        break missingId;
      }

      id = R.id.ll_stay;
      LinearLayout llStay = ViewBindings.findChildViewById(rootView, id);
      if (llStay == null) {
        break missingId;
      }

      id = R.id.tv_barrier_name;
      TextView tvBarrierName = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrierName == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_length_pre;
      TextView tvLengthPre = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthPre == null) {
        break missingId;
      }

      id = R.id.tv_title_area;
      TextView tvTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleArea == null) {
        break missingId;
      }

      id = R.id.tv_title_width;
      TextView tvTitleWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWidth == null) {
        break missingId;
      }

      id = R.id.tv_width;
      TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      // All ten children were found. The cast throws ClassCastException if the bound root is not a
      // LinearLayout.
      return new ItemBarrierBinding((LinearLayout) rootView, ivFall, ivStay, llFall, llStay,
          tvBarrierName, tvLength, tvLengthPre, tvTitleArea, tvTitleWidth, tvWidth);
    }
    // Converts the failed id into its full resource name, so the exception message identifies the
    // view, for example one ending in id/ll_fall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
