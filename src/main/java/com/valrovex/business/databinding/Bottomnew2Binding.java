/*
 * Binds sixteen required views of the bottomnew2 layout to final fields under a LinearLayout root.
 * The views mix plain Android widgets with GestureImageButton, GestureLinerLayout, GestureTextView
 * and SubscriptView instances. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up every id in a fixed order and constructs the binding only when all sixteen
 * are present. The first missing id ends the search and is reported by resource name in a
 * NullPointerException, so callers never receive a binding with a null field.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.view.GestureImageButton;
import com.valrovex.appbase.tools.view.GestureLinerLayout;
import com.valrovex.appbase.tools.view.GestureTextView;
import com.valrovex.business.R;
import com.valrovex.business.base.view.SubscriptView;

public final class Bottomnew2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as GestureImageButton while imgGuardCircle and imgMine are plain ImageButton. Each
   * field type must match the class the layout declares for that id, or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final GestureImageButton imgAlarmDisponse;

  @NonNull
  public final ImageButton imgGuardCircle;

  @NonNull
  public final ImageButton imgMine;

  @NonNull
  public final GestureImageButton imgRealtimeGuide;

  @NonNull
  public final GestureLinerLayout llAlarmDisponse;

  /**
   * Looked up by id as a child. findChildViewById skips the root view itself, so the root cannot
   * be returned in place of ll_bottom.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGuardCircle;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final GestureLinerLayout llRealtimeGuide;

  /**
   * Each SubscriptView has its own id and is checked separately. Any one of them missing makes the
   * whole bind fail.
   */
  @NonNull
  public final SubscriptView subscripView1;

  @NonNull
  public final SubscriptView subscripView2;

  @NonNull
  public final SubscriptView subscripView4;

  @NonNull
  public final GestureTextView tvAlarmDisponse;

  @NonNull
  public final TextView tvGuardCircle;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvRealtimeGuide;

  /**
   * Private and called only from bind after every view is confirmed non-null. Many parameters
   * share a type (three SubscriptView, four LinearLayout-typed, three TextView), so reordering
   * arguments here or in bind would compile yet attach the wrong views to fields.
   */
  private Bottomnew2Binding(@NonNull LinearLayout rootView,
      @NonNull GestureImageButton imgAlarmDisponse, @NonNull ImageButton imgGuardCircle,
      @NonNull ImageButton imgMine, @NonNull GestureImageButton imgRealtimeGuide,
      @NonNull GestureLinerLayout llAlarmDisponse, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llGuardCircle, @NonNull LinearLayout llMine,
      @NonNull GestureLinerLayout llRealtimeGuide, @NonNull SubscriptView subscripView1,
      @NonNull SubscriptView subscripView2, @NonNull SubscriptView subscripView4,
      @NonNull GestureTextView tvAlarmDisponse, @NonNull TextView tvGuardCircle,
      @NonNull TextView tvMine, @NonNull TextView tvRealtimeGuide) {
    this.rootView = rootView;
    this.imgAlarmDisponse = imgAlarmDisponse;
    this.imgGuardCircle = imgGuardCircle;
    this.imgMine = imgMine;
    this.imgRealtimeGuide = imgRealtimeGuide;
    this.llAlarmDisponse = llAlarmDisponse;
    this.llBottom = llBottom;
    this.llGuardCircle = llGuardCircle;
    this.llMine = llMine;
    this.llRealtimeGuide = llRealtimeGuide;
    this.subscripView1 = subscripView1;
    this.subscripView2 = subscripView2;
    this.subscripView4 = subscripView4;
    this.tvAlarmDisponse = tvAlarmDisponse;
    this.tvGuardCircle = tvGuardCircle;
    this.tvMine = tvMine;
    this.tvRealtimeGuide = tvRealtimeGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bottomnew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bottomnew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, with attachToRoot false. The
    // explicit addView below runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottomnew2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bottomnew2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of these blocks decides what is reported. If img_alarm_disponse and
      // tv_realtime_guide are both absent, the exception names img_alarm_disponse because the
      // search stops at the first null.
      id = R.id.img_alarm_disponse;
      GestureImageButton imgAlarmDisponse = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmDisponse == null) {
        break missingId;
      }

      id = R.id.img_guard_circle;
      ImageButton imgGuardCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgGuardCircle == null) {
        break missingId;
      }

      id = R.id.img_mine;
      ImageButton imgMine = ViewBindings.findChildViewById(rootView, id);
      if (imgMine == null) {
        break missingId;
      }

      id = R.id.img_realtime_guide;
      GestureImageButton imgRealtimeGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgRealtimeGuide == null) {
        break missingId;
      }

      id = R.id.ll_alarm_disponse;
      // ll_alarm_disponse and ll_realtime_guide must be GestureLinerLayout in the layout, while
      // ll_guard_circle, ll_mine and ll_bottom are read as plain LinearLayout.
      GestureLinerLayout llAlarmDisponse = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmDisponse == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_guard_circle;
      LinearLayout llGuardCircle = ViewBindings.findChildViewById(rootView, id);
      if (llGuardCircle == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_realtime_guide;
      GestureLinerLayout llRealtimeGuide = ViewBindings.findChildViewById(rootView, id);
      if (llRealtimeGuide == null) {
        break missingId;
      }

      id = R.id.subscripView1;
      SubscriptView subscripView1 = ViewBindings.findChildViewById(rootView, id);
      if (subscripView1 == null) {
        break missingId;
      }

      id = R.id.subscripView2;
      SubscriptView subscripView2 = ViewBindings.findChildViewById(rootView, id);
      if (subscripView2 == null) {
        break missingId;
      }

      id = R.id.subscripView4;
      SubscriptView subscripView4 = ViewBindings.findChildViewById(rootView, id);
      if (subscripView4 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_disponse;
      // Of the four tv_ ids, only tv_alarm_disponse is read as GestureTextView. The other three
      // are plain TextView.
      GestureTextView tvAlarmDisponse = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDisponse == null) {
        break missingId;
      }

      id = R.id.tv_guard_circle;
      TextView tvGuardCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardCircle == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_realtime_guide;
      TextView tvRealtimeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeGuide == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. The root cast still throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new Bottomnew2Binding((LinearLayout) rootView, imgAlarmDisponse, imgGuardCircle,
          imgMine, imgRealtimeGuide, llAlarmDisponse, llBottom, llGuardCircle, llMine,
          llRealtimeGuide, subscripView1, subscripView2, subscripView4, tvAlarmDisponse,
          tvGuardCircle, tvMine, tvRealtimeGuide);
    }
    // id holds the id that returned null, and getResourceName renders it as a package:id/entry
    // name, for example one ending in id/subscripView4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
