/*
 * Binds the long-time-no-movement alarm settings screen to typed fields: two option cards, two
 * radio buttons, range and tip texts, and a confirm button below a TitleBar. Either inflate method
 * builds the tree from activity_device_long_time_not_move and hands it to bind. bind fetches the
 * nine required children in declaration order, stops at the first that is absent and throws with
 * its name. Otherwise it returns one holder whose fields never change.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

/**
 * 设置长时间不动报警布局 ui实现
 */
@SuppressWarnings("all")
public final class ActivityDeviceLongTimeNotMoveBinding implements ViewBinding {
  
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so changing the root type
   * breaks binding.
   */
  private final ConstraintLayout rootView;
  
  /**
   * 默认范围文本
   */
  public final TextView defaultRangeTv;
  
  /**
   * First radio button, found by id imgRadioButton and always non-null after bind.
   */
  public final RadioButton imgRadioButton;
  
  /**
   * Second radio button; bind fails if it is absent.
   */
  public final RadioButton imgRadioButtonTwo;
  
  /**
   * 无光环境选项
   */
  public final CardView noLightCard;
  
  /**
   * 正常环境选项
   */
  public final CardView normalCard;
  
  /**
   * 确定按钮
   */
  public final Button sureBtn;
  
  /**
   * 头部布局
   */
  public final TitleBar titleBar;
  
  /**
   * 说明文本
   */
  public final TextView tvDefineContent;
  
  /**
   * 提示文本
   */
  public final TextView tvTips;
  
  /**
   * Private, so instances exist only through bind and every field refers to a view that was found.
   */
  private ActivityDeviceLongTimeNotMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultRangeTv, @NonNull RadioButton imgRadioButton,
      @NonNull RadioButton imgRadioButtonTwo, @NonNull CardView noLightCard,
      @NonNull CardView normalCard, @NonNull Button sureBtn, @NonNull TitleBar titleBar,
      @NonNull TextView tvDefineContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.defaultRangeTv = defaultRangeTv;
    this.imgRadioButton = imgRadioButton;
    this.imgRadioButtonTwo = imgRadioButtonTwo;
    this.noLightCard = noLightCard;
    this.normalCard = normalCard;
    this.sureBtn = sureBtn;
    this.titleBar = titleBar;
    this.tvDefineContent = tvDefineContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLongTimeNotMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLongTimeNotMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps bind working on the layout root; a null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_device_long_time_not_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLongTimeNotMoveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each step records the id before searching, so a break leaves id on the view that failed; if
    // every view but tvTips is present, eight lookups succeed and the message ends in id/tvTips.
    missingId: {
      id = R.id.defaultRangeTv;
      TextView defaultRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultRangeTv == null) {
        break missingId;
      }

      id = R.id.imgRadioButton;
      RadioButton imgRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioButton == null) {
        break missingId;
      }

      id = R.id.imgRadioButtonTwo;
      RadioButton imgRadioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgRadioButtonTwo == null) {
        break missingId;
      }

      id = R.id.noLightCard;
      CardView noLightCard = ViewBindings.findChildViewById(rootView, id);
      if (noLightCard == null) {
        break missingId;
      }

      id = R.id.normalCard;
      CardView normalCard = ViewBindings.findChildViewById(rootView, id);
      if (normalCard == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDefineContent;
      TextView tvDefineContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDefineContent == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityDeviceLongTimeNotMoveBinding((ConstraintLayout) rootView, defaultRangeTv,
          imgRadioButton, imgRadioButtonTwo, noLightCard, normalCard, sureBtn, titleBar,
          tvDefineContent, tvTips);
    }
    // The numeric id is resolved to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
