/*
 * Binds the footer layout of the call-alarm keyword list: two CardViews, two LinearLayouts and
 * three TextViews. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up the seven children by id in a fixed order and builds the binding only when every one is
 * present. The first absent view aborts the search and produces a NullPointerException naming its
 * id. Apart from these view references the binding keeps no state.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

/**
 * Binds view_foot_call_alarm_key_word: the footer of the call-alarm keyword list, with the pickers of the
 * call count and the sensitivity and their default marks.
 */
public final class ViewFootCallAlarmKeyWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as CardView, so a view with this id of another class fails when bind
   * assigns it.
   */
  @NonNull
  public final CardView cvDefaultSensitivity;

  @NonNull
  public final CardView cvDefaultTimes;

  /**
   * This field is a container LinearLayout and not a TextView, so a caller can set a click
   * listener on the whole row.
   */
  @NonNull
  public final LinearLayout llChooseSensitivity;

  @NonNull
  public final LinearLayout llChooseTimes;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvChooseSensitivity;

  @NonNull
  public final TextView tvChooseTimes;

  private ViewFootCallAlarmKeyWordBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvDefaultSensitivity, @NonNull CardView cvDefaultTimes,
      @NonNull LinearLayout llChooseSensitivity, @NonNull LinearLayout llChooseTimes,
      @NonNull TextView tipText, @NonNull TextView tvChooseSensitivity,
      @NonNull TextView tvChooseTimes) {
    this.rootView = rootView;
    this.cvDefaultSensitivity = cvDefaultSensitivity;
    this.cvDefaultTimes = cvDefaultTimes;
    this.llChooseSensitivity = llChooseSensitivity;
    this.llChooseTimes = llChooseTimes;
    this.tipText = tipText;
    this.tvChooseSensitivity = tvChooseSensitivity;
    this.tvChooseTimes = tvChooseTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFootCallAlarmKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFootCallAlarmKeyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's own LinearLayout
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.view_foot_call_alarm_key_word, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating. A caller that passes true must give a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFootCallAlarmKeyWordBinding bind(@NonNull View rootView) {
    // id records the view currently being looked up. After a break it still holds the id that was
    // not found.
    int id;
    // Lookups run in field order. The first view that is missing stops the search, and the
    // exception reports its resource name.
    missingId: {
      // The seven lookups follow the field order: the cards first, then the containers, then the
      // texts. So if several views are missing, the card ids are reported first.
      id = R.id.cv_default_sensitivity;
      CardView cvDefaultSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cvDefaultSensitivity == null) {
        break missingId;
      }

      id = R.id.cv_default_times;
      CardView cvDefaultTimes = ViewBindings.findChildViewById(rootView, id);
      if (cvDefaultTimes == null) {
        break missingId;
      }

      id = R.id.ll_choose_sensitivity;
      LinearLayout llChooseSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llChooseSensitivity == null) {
        break missingId;
      }

      id = R.id.ll_choose_times;
      LinearLayout llChooseTimes = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTimes == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_choose_sensitivity;
      // findChildViewById is generic, so each result is cast to the declared local type when it is
      // assigned. If the id belongs to a different widget class, that assignment throws.
      TextView tvChooseSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_choose_times;
      TextView tvChooseTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTimes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewFootCallAlarmKeyWordBinding((LinearLayout) rootView, cvDefaultSensitivity,
          cvDefaultTimes, llChooseSensitivity, llChooseTimes, tipText, tvChooseSensitivity,
          tvChooseTimes);
    }
    // getResourceName gives the text form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
