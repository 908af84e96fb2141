/*
 * Binds the item_health_statue layout: an ImageView, a nested LinearLayout and a TextView under a
 * LinearLayout root. inflate turns the layout resource into views and calls bind. bind fetches the
 * three children in order and returns a holder only if all are found; otherwise it throws a
 * NullPointerException with the missing id's name.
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

public final class ItemHealthStatueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckStatue;

  /**
   * A distinct child found by ll_check, not an alias of the root.
   */
  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvDiseaseName;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private ItemHealthStatueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckStatue, @NonNull LinearLayout llCheck,
      @NonNull TextView tvDiseaseName) {
    this.rootView = rootView;
    this.ivCheckStatue = ivCheckStatue;
    this.llCheck = llCheck;
    this.tvDiseaseName = tvDiseaseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthStatueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthStatueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view the item root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_health_statue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthStatueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // With three lookups, the reported id is the first absent one among iv_check_statue,
      // ll_check and tv_diseaseName, in that order.
      id = R.id.iv_check_statue;
      ImageView ivCheckStatue = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckStatue == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tv_diseaseName;
      TextView tvDiseaseName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiseaseName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemHealthStatueBinding((LinearLayout) rootView, ivCheckStatue, llCheck,
          tvDiseaseName);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
