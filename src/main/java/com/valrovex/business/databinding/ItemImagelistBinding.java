/*
 * Inflates the item_imagelist layout, a FrameLayout holding a PinchImageView and a TextView for
 * the current number, and keeps typed references to both. inflate delegates to bind, and bind
 * builds the binding only after both ids resolve. Otherwise it throws NullPointerException with
 * the missing view's resource name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.base.view.PinchImageView;

public final class ItemImagelistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PinchImageView imageView;

  @NonNull
  public final TextView tvCurrentNumber;

  private ItemImagelistBinding(@NonNull FrameLayout rootView, @NonNull PinchImageView imageView,
      @NonNull TextView tvCurrentNumber) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvCurrentNumber = tvCurrentNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagelistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only shapes layout params; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_imagelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagelistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // id is updated before each lookup so the error path names exactly the view that was not
    // found, for example tvCurrentNumber when only imageView exists.
    missingId: {
      id = R.id.imageView;
      PinchImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvCurrentNumber;
      TextView tvCurrentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNumber == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemImagelistBinding((FrameLayout) rootView, imageView, tvCurrentNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
