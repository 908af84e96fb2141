/*
 * Binds the activity_wxpay_entry layout: inflate inflates it and passes the root to bind. bind
 * finds five required children under a LinearLayout root and builds the instance, or throws with
 * the resource name of the first missing ID.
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

public final class ActivityWxpayEntryBinding implements ViewBinding {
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

  /**
   * TitleBar comes from the app's own appbase widget package, so the layout must declare that
   * class under the titlebar ID.
   */
  @NonNull
  public final TitleBar titlebar;

  private ActivityWxpayEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView fukuantip,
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
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is the layout root and the parent only
    // supplies layout parameters. A true attachToParent needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_wxpay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayEntryBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    // id keeps the last ID tried, so a break leaves it naming the missing view. Lookups run in the
    // order shown, so when several views are missing only the first is reported, fukuantip before
    // image and so on.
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all five children were found.
      return new ActivityWxpayEntryBinding((LinearLayout) rootView, fukuantip, image, jiaofeijilu,
          jiaofeijine, titlebar);
    }
    // Reached only through a break, so id is one of the five IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
