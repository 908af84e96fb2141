/*
 * Binds the four views of the item_elder_message layout under a ConstraintLayout root. inflate
 * builds the tree and calls bind, which checks each required child and returns an instance only if
 * all four are present. If any child is absent, bind throws with the missing view's resource name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemElderMessageBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, this root is a ConstraintLayout, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageClock;

  @NonNull
  public final TextView oldmanname;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEdit;

  /**
   * The constructor is private, so instances come only from bind, which has already verified that
   * every argument is non-null.
   */
  private ItemElderMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageClock, @NonNull TextView oldmanname, @NonNull TextView tvDel,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.imageClock = imageClock;
    this.oldmanname = oldmanname;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to the parent only when attachToParent is
    // true. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_elder_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElderMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookups run in the order imageClock, oldmanname, tvDel, tvEdit. If tvDel is missing, the
    // block exits with id equal to R.id.tvDel, and tvEdit is not searched.
    missingId: {
      id = R.id.imageClock;
      ImageView imageClock = ViewBindings.findChildViewById(rootView, id);
      if (imageClock == null) {
        break missingId;
      }

      id = R.id.oldmanname;
      TextView oldmanname = ViewBindings.findChildViewById(rootView, id);
      if (oldmanname == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of any other type throws a
      // ClassCastException here.
      return new ItemElderMessageBinding((ConstraintLayout) rootView, imageClock, oldmanname, tvDel,
          tvEdit);
    }
    // The id from the failing step becomes the resource name used in the exception message, so the
    // error names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
