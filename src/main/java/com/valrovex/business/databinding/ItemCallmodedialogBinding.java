/*
 * Binds the item_callmodedialog layout: a LinearLayout root holding six required views, among them
 * the dismiss, video and voice containers and a title row with an icon and text. Instances come
 * from bind, either directly or through the two inflate overloads. bind resolves the six ids in
 * declaration order and fails on the first one it cannot find, so a successful binding holds six
 * non-null references for its whole lifetime.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemCallmodedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dismiss, video and voice are typed as LinearLayout, so changing one of them to another view
   * class in the layout makes bind fail with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout dismiss;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final LinearLayout llMainTitle;

  @NonNull
  public final TextView tvTitleMain;

  @NonNull
  public final LinearLayout video;

  @NonNull
  public final LinearLayout voice;

  /**
   * Private and called only from bind, once all six lookups have returned non-null views.
   */
  private ItemCallmodedialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dismiss,
      @NonNull ImageView imgTitleIcon, @NonNull LinearLayout llMainTitle,
      @NonNull TextView tvTitleMain, @NonNull LinearLayout video, @NonNull LinearLayout voice) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.imgTitleIcon = imgTitleIcon;
    this.llMainTitle = llMainTitle;
    this.tvTitleMain = tvTitleMain;
    this.video = video;
    this.voice = voice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallmodedialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached; the caller owns the returned root and must add it to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallmodedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns this layout's root, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.item_callmodedialog, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallmodedialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress: each break leaves it naming the absent view, and only the
    // path where every lookup succeeds reaches the return.
    missingId: {
      id = R.id.dismiss;
      LinearLayout dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.img_title_icon;
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_main_title;
      LinearLayout llMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_main;
      TextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      id = R.id.video;
      LinearLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.voice;
      LinearLayout voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      return new ItemCallmodedialogBinding((LinearLayout) rootView, dismiss, imgTitleIcon,
          llMainTitle, tvTitleMain, video, voice);
    }
    // If voice, the last id checked, is the only absent view, the message ends with that
    // resource's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
