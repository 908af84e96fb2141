/*
 * Wraps the views of the activity_map layout so callers reach them through typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind,
 * which resolves all seventeen child views by id in a fixed order and stops at the first one that
 * is absent. Only a complete set reaches the private constructor, so every public field is
 * non-null once an instance exists. A missing view ends in a NullPointerException that names that
 * view's id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.valrovex.appbase.tools.view.JustifyTextView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.view.GpsAndRoughIconView;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind obtains it by casting the view it receives, so
   * that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callEmergency;

  @NonNull
  public final LinearLayout callmobile;

  @NonNull
  public final LinearLayout callphone;

  @NonNull
  public final LinearLayout calltel;

  @NonNull
  public final MapView ditu;

  @NonNull
  public final TextView emergencyContact;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RelativeLayout llPrevious;

  @NonNull
  public final TextView otherBeanconTips;

  @NonNull
  public final TextView sosPre;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final GpsAndRoughIconView trackViewHead;

  @NonNull
  public final TextView tvPreviousHeartrate;

  @NonNull
  public final JustifyTextView tvPreviousPosition;

  @NonNull
  public final TextView weizhi;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the constructor only stores the references.
   */
  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout callEmergency,
      @NonNull LinearLayout callmobile, @NonNull LinearLayout callphone,
      @NonNull LinearLayout calltel, @NonNull MapView ditu, @NonNull TextView emergencyContact,
      @NonNull ImageView imageView6, @NonNull RelativeLayout llPrevious,
      @NonNull TextView otherBeanconTips, @NonNull TextView sosPre, @NonNull TextView textView20,
      @NonNull TextView time, @NonNull TitleBar titlebar, @NonNull GpsAndRoughIconView trackViewHead,
      @NonNull TextView tvPreviousHeartrate, @NonNull JustifyTextView tvPreviousPosition,
      @NonNull TextView weizhi) {
    this.rootView = rootView;
    this.callEmergency = callEmergency;
    this.callmobile = callmobile;
    this.callphone = callphone;
    this.calltel = calltel;
    this.ditu = ditu;
    this.emergencyContact = emergencyContact;
    this.imageView6 = imageView6;
    this.llPrevious = llPrevious;
    this.otherBeanconTips = otherBeanconTips;
    this.sosPre = sosPre;
    this.textView20 = textView20;
    this.time = time;
    this.titlebar = titlebar;
    this.trackViewHead = trackViewHead;
    this.tvPreviousHeartrate = tvPreviousHeartrate;
    this.tvPreviousPosition = tvPreviousPosition;
    this.weizhi = weizhi;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the top of the bound tree rather
   * than any child field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams can be generated for the root, but nothing is
    // attached here; inflating with attach set to true would return the parent rather than the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here;
    // with false, the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView and returns a binding that holds them; if rootView
   * is not a LinearLayout, the cast at the end throws ClassCastException even after all lookups
   * succeed.
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block is a forward-only exit: each failed lookup breaks out with id still
    // holding the id just tried, so the code after the block knows which view was missing without
    // a flag or nested ifs.
    missingId: {
      id = R.id.callEmergency;
      // findChildViewById returns null when no view below rootView has the id; the generic result
      // is assigned without an explicit cast, so a view of the wrong class fails with
      // ClassCastException rather than null.
      LinearLayout callEmergency = ViewBindings.findChildViewById(rootView, id);
      if (callEmergency == null) {
        break missingId;
      }

      id = R.id.callmobile;
      LinearLayout callmobile = ViewBindings.findChildViewById(rootView, id);
      if (callmobile == null) {
        break missingId;
      }

      id = R.id.callphone;
      LinearLayout callphone = ViewBindings.findChildViewById(rootView, id);
      if (callphone == null) {
        break missingId;
      }

      id = R.id.calltel;
      LinearLayout calltel = ViewBindings.findChildViewById(rootView, id);
      if (calltel == null) {
        break missingId;
      }

      id = R.id.ditu;
      MapView ditu = ViewBindings.findChildViewById(rootView, id);
      if (ditu == null) {
        break missingId;
      }

      id = R.id.emergency_contact;
      TextView emergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContact == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ll_previous;
      RelativeLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.other_beancon_tips;
      TextView otherBeanconTips = ViewBindings.findChildViewById(rootView, id);
      if (otherBeanconTips == null) {
        break missingId;
      }

      id = R.id.sos_pre;
      TextView sosPre = ViewBindings.findChildViewById(rootView, id);
      if (sosPre == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.track_view_head;
      GpsAndRoughIconView trackViewHead = ViewBindings.findChildViewById(rootView, id);
      if (trackViewHead == null) {
        break missingId;
      }

      id = R.id.tv_previous_heartrate;
      TextView tvPreviousHeartrate = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousHeartrate == null) {
        break missingId;
      }

      id = R.id.tv_previous_position;
      JustifyTextView tvPreviousPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousPosition == null) {
        break missingId;
      }

      id = R.id.weizhi;
      TextView weizhi = ViewBindings.findChildViewById(rootView, id);
      if (weizhi == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new ActivityMapBinding((LinearLayout) rootView, callEmergency, callmobile, callphone,
          calltel, ditu, emergencyContact, imageView6, llPrevious, otherBeanconTips, sosPre,
          textView20, time, titlebar, trackViewHead, tvPreviousHeartrate, tvPreviousPosition,
          weizhi);
    }
    // Lookup order decides what is reported: if callEmergency and callmobile exist but callphone
    // and weizhi do not, the block exits at callphone, and only callphone is named in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
