/*
 * Wraps the item_health_info_data layout as a holder of five typed children: an arrow image, a
 * RelativeLayout and three text views, all under a LinearLayout root. inflate builds the tree from
 * the layout resource and then hands it to bind, so both entry points share one lookup path; bind
 * alone suits a view inflated by other means. Lookups run in a fixed order, and the first missing
 * view ends binding with a NullPointerException carrying its resource name, so a partly filled
 * holder is never returned.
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

import com.valrovex.business.R;

public final class ItemHealthInfoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNextWeekArrow;

  /**
   * Typed as a RelativeLayout despite the rv prefix; bind fetches it with exactly that type.
   */
  @NonNull
  public final RelativeLayout rvNextWeekData;

  @NonNull
  public final TextView tvBeforeWeekData;

  @NonNull
  public final TextView tvHealthType;

  @NonNull
  public final TextView tvNextWeekData;

  /**
   * Only bind calls this, and only once all five children were found, so no field is ever null.
   */
  private ItemHealthInfoDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNextWeekArrow, @NonNull RelativeLayout rvNextWeekData,
      @NonNull TextView tvBeforeWeekData, @NonNull TextView tvHealthType,
      @NonNull TextView tvNextWeekData) {
    this.rootView = rootView;
    this.imgNextWeekArrow = imgNextWeekArrow;
    this.rvNextWeekData = rvNextWeekData;
    this.tvBeforeWeekData = tvBeforeWeekData;
    this.tvHealthType = tvHealthType;
    this.tvNextWeekData = tvNextWeekData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthInfoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented item, the same as the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthInfoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the item itself; when attaching is requested,
    // addView does it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_health_info_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthInfoDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // The order here decides which id is reported: if both img_next_week_arrow and
      // tv_health_type are absent, only the arrow's name reaches the message.
      id = R.id.img_next_week_arrow;
      ImageView imgNextWeekArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgNextWeekArrow == null) {
        break missingId;
      }

      id = R.id.rv_next_week_data;
      // The generic lookup takes its type from this assignment, so a child with this id but
      // another view class fails with ClassCastException, not with the missing-view error.
      RelativeLayout rvNextWeekData = ViewBindings.findChildViewById(rootView, id);
      if (rvNextWeekData == null) {
        break missingId;
      }

      id = R.id.tv_before_week_data;
      TextView tvBeforeWeekData = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeWeekData == null) {
        break missingId;
      }

      id = R.id.tv_health_type;
      TextView tvHealthType = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthType == null) {
        break missingId;
      }

      id = R.id.tv_next_week_data;
      TextView tvNextWeekData = ViewBindings.findChildViewById(rootView, id);
      if (tvNextWeekData == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, matching the type
      // getRoot declares.
      return new ItemHealthInfoDataBinding((LinearLayout) rootView, imgNextWeekArrow,
          rvNextWeekData, tvBeforeWeekData, tvHealthType, tvNextWeekData);
    }
    // getResourceName converts the failed id into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
