/*
 * Gives typed access to the views of the dialog_time_in_day layout: four LinearLayouts, three
 * TextViews and four WheelView fields named for start and end hours and minutes. The two inflate
 * overloads build the tree and hand its root to bind. bind checks the eleven children in a fixed
 * order and builds the object only when all are present. A missing child ends the checks and
 * raises an exception that names its resource, so callers never see a partly filled binding. The
 * root is a ConstraintLayout, and getRoot returns it with that type.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.valrovex.business.R;

public final class DialogTimeInDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDataEnd;

  @NonNull
  public final LinearLayout llDataStart;

  @NonNull
  public final LinearLayout llDivide;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvHourEnd;

  @NonNull
  public final WheelView wvHourStart;

  @NonNull
  public final WheelView wvMinuteEnd;

  @NonNull
  public final WheelView wvMinuteStart;

  private DialogTimeInDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDataEnd, @NonNull LinearLayout llDataStart,
      @NonNull LinearLayout llDivide, @NonNull LinearLayout llTitle, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull WheelView wvHourEnd,
      @NonNull WheelView wvHourStart, @NonNull WheelView wvMinuteEnd,
      @NonNull WheelView wvMinuteStart) {
    this.rootView = rootView;
    this.llDataEnd = llDataEnd;
    this.llDataStart = llDataStart;
    this.llDivide = llDivide;
    this.llTitle = llTitle;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.wvHourEnd = wvHourEnd;
    this.wvHourStart = wvHourStart;
    this.wvMinuteEnd = wvMinuteEnd;
    this.wvMinuteStart = wvMinuteStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeInDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout's own root. Passing parent still lets
    // the root take layout params that match that container.
    View root = inflater.inflate(R.layout.dialog_time_in_day, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since the view is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeInDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id left
    // at the view that was not found.
    missingId: {
      id = R.id.ll_data_end;
      // findChildViewById is generic, so the type is checked only by the cast at this assignment.
      // A view of another class under this id throws ClassCastException instead of breaking.
      LinearLayout llDataEnd = ViewBindings.findChildViewById(rootView, id);
      if (llDataEnd == null) {
        break missingId;
      }

      id = R.id.ll_data_start;
      LinearLayout llDataStart = ViewBindings.findChildViewById(rootView, id);
      if (llDataStart == null) {
        break missingId;
      }

      id = R.id.ll_divide;
      LinearLayout llDivide = ViewBindings.findChildViewById(rootView, id);
      if (llDivide == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_hour_end;
      WheelView wvHourEnd = ViewBindings.findChildViewById(rootView, id);
      if (wvHourEnd == null) {
        break missingId;
      }

      id = R.id.wv_hour_start;
      WheelView wvHourStart = ViewBindings.findChildViewById(rootView, id);
      if (wvHourStart == null) {
        break missingId;
      }

      id = R.id.wv_minute_end;
      WheelView wvMinuteEnd = ViewBindings.findChildViewById(rootView, id);
      if (wvMinuteEnd == null) {
        break missingId;
      }

      id = R.id.wv_minute_start;
      WheelView wvMinuteStart = ViewBindings.findChildViewById(rootView, id);
      if (wvMinuteStart == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout.
      return new DialogTimeInDayBinding((ConstraintLayout) rootView, llDataEnd, llDataStart,
          llDivide, llTitle, tvLeft, tvRight, tvTitle, wvHourEnd, wvHourStart, wvMinuteEnd,
          wvMinuteStart);
    }
    // For example, if ll_data_end through tv_title are found but wv_hour_end is not, id holds
    // R.id.wv_hour_end and the message names that resource. wv_hour_start and the other wheels are
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
