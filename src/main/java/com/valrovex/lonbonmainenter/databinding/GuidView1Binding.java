/*
 * Wraps the root FrameLayout of the first guide page, which has no child views referenced by id;
 * bind only checks for null and casts.
 */
package com.valrovex.lonbonmainenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrovex.lonbonmainenter.R;

public final class GuidView1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GuidView1Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view is added next when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.guid_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidView1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new GuidView1Binding((FrameLayout) rootView);
  }
}
