/*
 * Wraps the layout_pos_elder_avatar layout so callers get its root ConstraintLayout and two child
 * image views as typed final fields instead of looking them up by id. Both inflate overloads end
 * in bind, and bind is the only place an instance is built. A view inflated elsewhere can also be
 * passed straight to bind. Once built, the binding keeps the same view objects and never looks
 * them up again.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutPosElderAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headBack;

  @NonNull
  public final RoundedImageView userimage;

  private LayoutPosElderAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headBack, @NonNull RoundedImageView userimage) {
    this.rootView = rootView;
    this.headBack = headBack;
    this.userimage = userimage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosElderAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosElderAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent so it gets parent's layout params, but the inflater
    // never attaches it. Attaching happens below only when asked, and then parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.layout_pos_elder_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosElderAvatarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.head_back;
      ImageView headBack = ViewBindings.findChildViewById(rootView, id);
      if (headBack == null) {
        break missingId;
      }

      id = R.id.userimage;
      RoundedImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new LayoutPosElderAvatarBinding((ConstraintLayout) rootView, headBack, userimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
