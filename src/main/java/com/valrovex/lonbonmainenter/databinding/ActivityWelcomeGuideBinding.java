/*
 * Typed access to the guide screen's root RelativeLayout and its single ViewPager. bind finds the
 * pager by id and throws a NullPointerException naming the id when it is absent. inflate builds
 * the layout, attaches it only on request, and binds it.
 */
package com.valrovex.lonbonmainenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valrovex.lonbonmainenter.R;

public final class ActivityWelcomeGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager vpGuide;

  private ActivityWelcomeGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the view is added
    // next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_welcome_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeGuideBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the break is taken only when vp_guide is missing, which leaves id
    // set for the message.
    missingId: {
      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityWelcomeGuideBinding((RelativeLayout) rootView, vpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
