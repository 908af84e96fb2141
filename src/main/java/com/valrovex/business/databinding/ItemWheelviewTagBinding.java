/*
 * Binds the item_wheelview_tag layout, a ConstraintLayout root holding a CardView and a TextView.
 * Callers inflate through either overload or call bind on an existing view. bind finds both
 * children in order and returns a binding only when both are present, otherwise it throws.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemWheelviewTagBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot gives callers the root's real class and no cast is
   * needed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child of the root found by id, unlike the root itself, which is also a container but of
   * another type.
   */
  @NonNull
  public final CardView cvDefault;

  @NonNull
  public final TextView tvName;

  /**
   * Private so bind is the only entry point, which keeps both fields non-null.
   */
  private ItemWheelviewTagBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvDefault,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvDefault = cvDefault;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWheelviewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWheelviewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout root that bind
    // expects. addView attaches it afterwards if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wheelview_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWheelviewTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if cv_default is found but tv_name is not, the break leaves id at R.id.tv_name for
    // the message below.
    missingId: {
      id = R.id.cv_default;
      CardView cvDefault = ViewBindings.findChildViewById(rootView, id);
      if (cvDefault == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWheelviewTagBinding((ConstraintLayout) rootView, cvDefault, tvName);
    }
    // Reached only through a break; the name comes from whichever lookup failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
