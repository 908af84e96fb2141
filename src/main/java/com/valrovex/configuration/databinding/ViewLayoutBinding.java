/*
 * Binds the view_layout layout, whose root is a FrameLayout, unlike the LinearLayout roots of the
 * other bindings here. It exposes TextViews big and small, a LinearLayout llLin and a
 * TriangleLabelView from an external library. inflate builds the tree and passes the root to bind.
 * bind looks up big, ll_lin, small and trianglelableView in that order and throws
 * NullPointerException naming the first one that is absent.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.configuration.R;

import jp.shts.android.library.TriangleLabelView;

public final class ViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView big;

  @NonNull
  public final LinearLayout llLin;

  @NonNull
  public final TextView small;

  @NonNull
  public final TriangleLabelView trianglelableView;

  private ViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView big,
      @NonNull LinearLayout llLin, @NonNull TextView small,
      @NonNull TriangleLabelView trianglelableView) {
    this.rootView = rootView;
    this.big = big;
    this.llLin = llLin;
    this.small = small;
    this.trianglelableView = trianglelableView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; addView below does it, so a null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.big;
      TextView big = ViewBindings.findChildViewById(rootView, id);
      if (big == null) {
        break missingId;
      }

      id = R.id.ll_lin;
      LinearLayout llLin = ViewBindings.findChildViewById(rootView, id);
      if (llLin == null) {
        break missingId;
      }

      id = R.id.small;
      TextView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.trianglelableView;
      // The generic lookup returns the declared variable type, so a view with this id that is not
      // a TriangleLabelView throws ClassCastException at this assignment instead of reaching the
      // null check.
      TriangleLabelView trianglelableView = ViewBindings.findChildViewById(rootView, id);
      if (trianglelableView == null) {
        break missingId;
      }

      return new ViewLayoutBinding((FrameLayout) rootView, big, llLin, small, trianglelableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
