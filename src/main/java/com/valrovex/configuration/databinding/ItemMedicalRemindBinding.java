/*
 * Holds typed references to the views of the item_medical_remind layout: a LinearLayout root
 * holding one LinearLayout, four TextViews and two WheelViews. Both inflate overloads end in bind,
 * which is the only place the fields are resolved. bind looks up each child id in a fixed order
 * and stops at the first one that is absent, so a binding that gets built never holds a null view.
 */
package com.valrovex.configuration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.valrovex.configuration.R;

public final class ItemMedicalRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvData1;

  @NonNull
  public final WheelView wvData2;

  private ItemMedicalRemindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llData,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull WheelView wvData1, @NonNull WheelView wvData2) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.wvData1 = wvData1;
    this.wvData2 = wvData2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedicalRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicalRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach the root; it only uses parent for layout params.
    // Attaching is left to addView below, so passing true for attachToParent with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_medical_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicalRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing.
    // With tv_right absent, for example, tv_tip and the later ids are never searched, and the
    // message ends in a name of the form package:id/tv_right.
    missingId: {
      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_data1;
      WheelView wvData1 = ViewBindings.findChildViewById(rootView, id);
      if (wvData1 == null) {
        break missingId;
      }

      id = R.id.wv_data2;
      WheelView wvData2 = ViewBindings.findChildViewById(rootView, id);
      if (wvData2 == null) {
        break missingId;
      }

      return new ItemMedicalRemindBinding((LinearLayout) rootView, llData, tvLeft, tvRight, tvTip,
          tvTitle, wvData1, wvData2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
