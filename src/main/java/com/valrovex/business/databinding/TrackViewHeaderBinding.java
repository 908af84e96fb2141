/*
 * Holds the views of the track_view_header layout: a RelativeLayout root and three TextViews found
 * by ID under it. inflate loads the layout and passes its root to bind. bind checks each ID in
 * order and throws a NullPointerException naming the first one not found, so it never returns a
 * partly filled binding.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class TrackViewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView elderNameDes;

  /**
   * This is the same object as the root view; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout llItemHead;

  @NonNull
  public final TextView positon;

  @NonNull
  public final TextView positonPre;

  private TrackViewHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView elderNameDes,
      @NonNull RelativeLayout llItemHead, @NonNull TextView positon, @NonNull TextView positonPre) {
    this.rootView = rootView;
    this.elderNameDes = elderNameDes;
    this.llItemHead = llItemHead;
    this.positon = positon;
    this.positonPre = positonPre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.track_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackViewHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.elder_name_des;
      TextView elderNameDes = ViewBindings.findChildViewById(rootView, id);
      if (elderNameDes == null) {
        break missingId;
      }

      // The root itself serves as llItemHead, so this step cannot break out of the block. If the
      // root is not a RelativeLayout, it throws ClassCastException here.
      RelativeLayout llItemHead = (RelativeLayout) rootView;

      id = R.id.positon;
      TextView positon = ViewBindings.findChildViewById(rootView, id);
      if (positon == null) {
        break missingId;
      }

      id = R.id.positon_pre;
      TextView positonPre = ViewBindings.findChildViewById(rootView, id);
      if (positonPre == null) {
        break missingId;
      }

      return new TrackViewHeaderBinding((RelativeLayout) rootView, elderNameDes, llItemHead, positon,
          positonPre);
    }
    // id is the last ID tried. For example, if only the positon_pre view is absent, id is
    // R.id.positon_pre and the message ends in id/positon_pre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
