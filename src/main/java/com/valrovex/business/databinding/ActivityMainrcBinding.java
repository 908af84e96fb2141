/*
 * Binds R.layout.activity_mainrc to final fields. Its LinearLayout root holds a title bar, an
 * image, a FrameLayout and an included bottom view. inflate creates the tree and bind resolves the
 * children, wrapping the included view with Bottomnew2Binding.bind. Unlike the other fields, line
 * is not looked up: it is the root view itself, so line and getRoot return the same object. A
 * missing child makes bind throw a NullPointerException naming its id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

@SuppressWarnings("all")
public final class ActivityMainrcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, created by Bottomnew2Binding.bind from the view found under R.id.bottomView.
   */
  @NonNull
  public final Bottomnew2Binding bottomView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView imgUserIdentity;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvMainTitle;

  private ActivityMainrcBinding(@NonNull LinearLayout rootView, @NonNull Bottomnew2Binding bottomView,
      @NonNull FrameLayout fragment, @NonNull ImageView imgUserIdentity,
      @NonNull LinearLayout line, @NonNull RelativeLayout rlTitle, @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.fragment = fragment;
    this.imgUserIdentity = imgUserIdentity;
    this.line = line;
    this.rlTitle = rlTitle;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root even when a parent is given. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mainrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainrcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // Created only after the null check, so Bottomnew2Binding.bind never receives a missing
      // view.
      Bottomnew2Binding binding_bottomView = Bottomnew2Binding.bind(bottomView);

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.img_user_identity;
      ImageView imgUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIdentity == null) {
        break missingId;
      }

      // No lookup or null check here. findChildViewById searches only below the root, so the
      // root's own view is taken directly and cannot be missing.
      LinearLayout line = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_mainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as line.
      return new ActivityMainrcBinding((LinearLayout) rootView, binding_bottomView, fragment,
          imgUserIdentity, line, rlTitle, tvMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
