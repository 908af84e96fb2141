/*
 * Holds typed references to the views of the activity_applet layout, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which looks up each required child by id and builds the
 * instance only when all five are found. Fields are set once in the private constructor and never
 * reassigned.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityAppletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fukuantip;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button jiaofeijilu;

  @NonNull
  public final TextView jiaofeijine;

  @NonNull
  public final TitleBar titlebar;

  private ActivityAppletBinding(@NonNull LinearLayout rootView, @NonNull TextView fukuantip,
      @NonNull ImageView image, @NonNull Button jiaofeijilu, @NonNull TextView jiaofeijine,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.fukuantip = fukuantip;
    this.image = image;
    this.jiaofeijilu = jiaofeijilu;
    this.jiaofeijine = jiaofeijine;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so LayoutInflater can give the root layout
    // params that suit it; attaching is done separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_applet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppletBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null; if fukuantip is found but image is
    // not, id is R.id.image when the block is left.
    missingId: {
      id = R.id.fukuantip;
      TextView fukuantip = ViewBindings.findChildViewById(rootView, id);
      if (fukuantip == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.jiaofeijilu;
      Button jiaofeijilu = ViewBindings.findChildViewById(rootView, id);
      if (jiaofeijilu == null) {
        break missingId;
      }

      id = R.id.jiaofeijine;
      TextView jiaofeijine = ViewBindings.findChildViewById(rootView, id);
      if (jiaofeijine == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout fails
      // here with ClassCastException, not with the missing-view message.
      return new ActivityAppletBinding((LinearLayout) rootView, fukuantip, image, jiaofeijilu,
          jiaofeijine, titlebar);
    }
    // getResourceName turns the int id into a name of the form package:id/image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
