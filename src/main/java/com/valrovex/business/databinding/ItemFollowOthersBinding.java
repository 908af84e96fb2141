/*
 * Binds item_follow_others, whose only named view is the root LinearLayout itself, so bind
 * performs no child lookup. inflate builds the tree, and bind wraps the root in the binding.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrovex.business.R;

public final class ItemFollowOthersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout llFollowOthers;

  private ItemFollowOthersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFollowOthers) {
    this.rootView = rootView;
    this.llFollowOthers = llFollowOthers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_others, parent, false);
    // Throws NullPointerException here if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowOthersBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only null check bind makes; a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and llFollowOthers are one view; the cast throws ClassCastException if the root is
    // not a LinearLayout.
    LinearLayout llFollowOthers = (LinearLayout) rootView;

    return new ItemFollowOthersBinding((LinearLayout) rootView, llFollowOthers);
  }
}
