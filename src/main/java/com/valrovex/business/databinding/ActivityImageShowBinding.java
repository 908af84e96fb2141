/*
 * Holds direct references to the views of the image-show layout. inflate builds the layout and
 * passes its root to bind, which looks up each required child by id and throws with that id's
 * resource name if one is absent. The root itself is exposed twice, through getRoot and through
 * the llrootview field.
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
import androidx.viewpager.widget.ViewPager;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityImageShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llrootview;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ViewPager viewpager;

  private ActivityImageShowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llrootview,
      @NonNull TitleBar titlebar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.llrootview = llrootview;
    this.titlebar = titlebar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout root
    // rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageShowBinding bind(@NonNull View rootView) {
    // The root doubles as llrootview, so the root must be a LinearLayout or this cast throws.
    LinearLayout llrootview = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, which the code
    // after the block reports.
    missingId: {
      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityImageShowBinding((LinearLayout) rootView, llrootview, titlebar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
