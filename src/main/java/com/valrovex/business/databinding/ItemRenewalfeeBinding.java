/*
 * Binds item_renewalfee, a LinearLayout whose one required child is a DiscountView from the
 * appbase tools package. inflate builds the tree and bind fetches that child by id. bind either
 * returns both views or throws, naming the absent id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.DiscountView;
import com.valrovex.business.R;

public final class ItemRenewalfeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscountView discountview;

  /**
   * The constructor is private, so instances come only from bind, with discountview already found.
   */
  private ItemRenewalfeeBinding(@NonNull LinearLayout rootView,
      @NonNull DiscountView discountview) {
    this.rootView = rootView;
    this.discountview = discountview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenewalfeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenewalfeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_renewalfee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenewalfeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a break here always means discountview was not found. A view
      // with this id that is not a DiscountView fails the generic cast with ClassCastException.
      id = R.id.discountview;
      DiscountView discountview = ViewBindings.findChildViewById(rootView, id);
      if (discountview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemRenewalfeeBinding((LinearLayout) rootView, discountview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
