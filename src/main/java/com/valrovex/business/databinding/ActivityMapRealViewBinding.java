/*
 * Gives typed access to the views of the activity_map_real_view layout: a TextureMapView, a
 * TitleBar, a GpsAndRoughIconView, a ShapeableImageView, and a set of text and container views.
 * Callers get an instance through inflate or bind; inflate builds the tree and passes its root to
 * bind, which looks up twenty-two views by id in a fixed order. Because construction happens only
 * after every lookup succeeds, all public fields are non-null. The first absent view stops binding
 * with a NullPointerException that names its id.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.view.GpsAndRoughIconView;

public final class ActivityMapRealViewBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind, obtained by cast rather than by lookup; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bloodOxygenContent;

  @NonNull
  public final TextView bloodPressureContent;

  @NonNull
  public final TextView deviceMes;

  @NonNull
  public final TextView fixContent;

  @NonNull
  public final TextView heartRateContent;

  @NonNull
  public final LinearLayout llLookingFor;

  @NonNull
  public final TextView lookingForText;

  @NonNull
  public final TextView lookingForTextPre;

  @NonNull
  public final RelativeLayout lookingTimeOut;

  /**
   * This binding only holds the reference; no map lifecycle method is called anywhere in this
   * class.
   */
  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView positionContent;

  /**
   * The lookup uses R.id.pre_postion_des, so renaming this field alone does not change which view
   * is bound.
   */
  @NonNull
  public final TextView prePostionDes;

  @NonNull
  public final RelativeLayout rePositionAndDevice;

  /**
   * textPre1 through textPre6 map to the ids text_pre_1 through text_pre_6; the field names drop
   * the underscores, so a search by id needs the snake-case form.
   */
  @NonNull
  public final TextView textPre1;

  @NonNull
  public final TextView textPre2;

  @NonNull
  public final TextView textPre3;

  @NonNull
  public final TextView textPre4;

  @NonNull
  public final TextView textPre5;

  @NonNull
  public final TextView textPre6;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final GpsAndRoughIconView trackViewHead;

  @NonNull
  public final ShapeableImageView userimage;

  /**
   * Only bind calls this, after checking every argument, so the constructor stores references
   * without validation.
   */
  private ActivityMapRealViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bloodOxygenContent, @NonNull TextView bloodPressureContent,
      @NonNull TextView deviceMes, @NonNull TextView fixContent, @NonNull TextView heartRateContent,
      @NonNull LinearLayout llLookingFor, @NonNull TextView lookingForText,
      @NonNull TextView lookingForTextPre, @NonNull RelativeLayout lookingTimeOut,
      @NonNull TextureMapView mapView, @NonNull TextView positionContent,
      @NonNull TextView prePostionDes, @NonNull RelativeLayout rePositionAndDevice,
      @NonNull TextView textPre1, @NonNull TextView textPre2, @NonNull TextView textPre3,
      @NonNull TextView textPre4, @NonNull TextView textPre5, @NonNull TextView textPre6,
      @NonNull TitleBar titlebar, @NonNull GpsAndRoughIconView trackViewHead,
      @NonNull ShapeableImageView userimage) {
    this.rootView = rootView;
    this.bloodOxygenContent = bloodOxygenContent;
    this.bloodPressureContent = bloodPressureContent;
    this.deviceMes = deviceMes;
    this.fixContent = fixContent;
    this.heartRateContent = heartRateContent;
    this.llLookingFor = llLookingFor;
    this.lookingForText = lookingForText;
    this.lookingForTextPre = lookingForTextPre;
    this.lookingTimeOut = lookingTimeOut;
    this.mapView = mapView;
    this.positionContent = positionContent;
    this.prePostionDes = prePostionDes;
    this.rePositionAndDevice = rePositionAndDevice;
    this.textPre1 = textPre1;
    this.textPre2 = textPre2;
    this.textPre3 = textPre3;
    this.textPre4 = textPre4;
    this.textPre5 = textPre5;
    this.textPre6 = textPre6;
    this.titlebar = titlebar;
    this.trackViewHead = trackViewHead;
    this.userimage = userimage;
  }

  /**
   * Returns the root LinearLayout that bind was given, not any of the child views.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityMapRealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapRealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for LayoutParams only; attaching is done by hand below, so this call
    // yields the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_map_real_view, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twenty-two child ids in field order, with one break per failure; the rootView
   * argument must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityMapRealViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // fixed at the lookup that failed.
    missingId: {
      id = R.id.blood_oxygen_content;
      // findChildViewById returns null when no view below rootView carries the id; a view of a
      // different class surfaces as ClassCastException on assignment instead.
      TextView bloodOxygenContent = ViewBindings.findChildViewById(rootView, id);
      if (bloodOxygenContent == null) {
        break missingId;
      }

      id = R.id.blood_pressure_content;
      TextView bloodPressureContent = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureContent == null) {
        break missingId;
      }

      id = R.id.device_mes;
      TextView deviceMes = ViewBindings.findChildViewById(rootView, id);
      if (deviceMes == null) {
        break missingId;
      }

      id = R.id.fix_content;
      TextView fixContent = ViewBindings.findChildViewById(rootView, id);
      if (fixContent == null) {
        break missingId;
      }

      id = R.id.heart_rate_content;
      TextView heartRateContent = ViewBindings.findChildViewById(rootView, id);
      if (heartRateContent == null) {
        break missingId;
      }

      id = R.id.ll_looking_for;
      LinearLayout llLookingFor = ViewBindings.findChildViewById(rootView, id);
      if (llLookingFor == null) {
        break missingId;
      }

      id = R.id.looking_for_text;
      TextView lookingForText = ViewBindings.findChildViewById(rootView, id);
      if (lookingForText == null) {
        break missingId;
      }

      id = R.id.looking_for_text_pre;
      TextView lookingForTextPre = ViewBindings.findChildViewById(rootView, id);
      if (lookingForTextPre == null) {
        break missingId;
      }

      id = R.id.looking_time_out;
      RelativeLayout lookingTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (lookingTimeOut == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.position_content;
      TextView positionContent = ViewBindings.findChildViewById(rootView, id);
      if (positionContent == null) {
        break missingId;
      }

      id = R.id.pre_postion_des;
      TextView prePostionDes = ViewBindings.findChildViewById(rootView, id);
      if (prePostionDes == null) {
        break missingId;
      }

      id = R.id.re_position_and_device;
      RelativeLayout rePositionAndDevice = ViewBindings.findChildViewById(rootView, id);
      if (rePositionAndDevice == null) {
        break missingId;
      }

      id = R.id.text_pre_1;
      TextView textPre1 = ViewBindings.findChildViewById(rootView, id);
      if (textPre1 == null) {
        break missingId;
      }

      id = R.id.text_pre_2;
      TextView textPre2 = ViewBindings.findChildViewById(rootView, id);
      if (textPre2 == null) {
        break missingId;
      }

      id = R.id.text_pre_3;
      TextView textPre3 = ViewBindings.findChildViewById(rootView, id);
      if (textPre3 == null) {
        break missingId;
      }

      id = R.id.text_pre_4;
      TextView textPre4 = ViewBindings.findChildViewById(rootView, id);
      if (textPre4 == null) {
        break missingId;
      }

      id = R.id.text_pre_5;
      TextView textPre5 = ViewBindings.findChildViewById(rootView, id);
      if (textPre5 == null) {
        break missingId;
      }

      id = R.id.text_pre_6;
      TextView textPre6 = ViewBindings.findChildViewById(rootView, id);
      if (textPre6 == null) {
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

      id = R.id.userimage;
      ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what lets the constructor skip
      // its own checks.
      return new ActivityMapRealViewBinding((LinearLayout) rootView, bloodOxygenContent,
          bloodPressureContent, deviceMes, fixContent, heartRateContent, llLookingFor,
          lookingForText, lookingForTextPre, lookingTimeOut, mapView, positionContent,
          prePostionDes, rePositionAndDevice, textPre1, textPre2, textPre3, textPre4, textPre5,
          textPre6, titlebar, trackViewHead, userimage);
    }
    // Example: with every view up to mapView present but position_content and userimage both
    // missing, the block exits at position_content, and only that name is reported, in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
