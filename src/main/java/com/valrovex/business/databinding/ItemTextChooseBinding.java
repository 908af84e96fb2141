/*
 * Binds the item_text_choose layout, whose root is a CardView holding an ImageView and a TextView.
 * Either inflate overload ends in bind, which looks up both children by id, builds the binding if
 * both are present, and otherwise throws naming the missing one.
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

public final class ItemTextChooseBinding implements ViewBinding {
  /**
   * A CardView, so getRoot returns it with that type and callers can use card-specific methods
   * without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvText;

  /**
   * Called only by bind, after both lookups have returned non-null views.
   */
  private ItemTextChooseBinding(@NonNull CardView rootView, @NonNull ImageView ivStatus,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the CardView root; a non-null
    // parent is needed only if attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_text_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When iv_status is absent, control jumps out with id at R.id.iv_status and tv_text is never
    // searched for.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Both children were found. Binding a view whose root is not a CardView throws
      // ClassCastException here.
      return new ItemTextChooseBinding((CardView) rootView, ivStatus, tvText);
    }
    // Turns the remembered id into its resource name so the exception says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
