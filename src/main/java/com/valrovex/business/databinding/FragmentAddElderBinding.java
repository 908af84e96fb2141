/*
 * Binds fragment_add_elder, a FrameLayout root holding a card, a RecyclerView list, an add row and
 * an empty-state RelativeLayout. inflate builds the view tree, and bind looks up the four children
 * by ID in the order declared. If one is missing, bind throws a NullPointerException naming the
 * first one missing, and only a complete set reaches the private constructor.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class FragmentAddElderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardElderList;

  @NonNull
  public final LinearLayout llAddElder;

  @NonNull
  public final RelativeLayout reEmptyLayout;

  /**
   * bind only finds this list view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvData;

  private FragmentAddElderBinding(@NonNull FrameLayout rootView, @NonNull CardView cardElderList,
      @NonNull LinearLayout llAddElder, @NonNull RelativeLayout reEmptyLayout,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.cardElderList = cardElderList;
    this.llAddElder = llAddElder;
    this.reEmptyLayout = reEmptyLayout;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The attaching is done below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddElderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    // For example, a layout without reEmptyLayout gets past cardElderList and llAddElder, breaks
    // with id at R.id.reEmptyLayout, and never looks up rvData.
    missingId: {
      id = R.id.cardElderList;
      CardView cardElderList = ViewBindings.findChildViewById(rootView, id);
      if (cardElderList == null) {
        break missingId;
      }

      id = R.id.llAddElder;
      LinearLayout llAddElder = ViewBindings.findChildViewById(rootView, id);
      if (llAddElder == null) {
        break missingId;
      }

      id = R.id.reEmptyLayout;
      RelativeLayout reEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (reEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new FragmentAddElderBinding((FrameLayout) rootView, cardElderList, llAddElder,
          reEmptyLayout, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
