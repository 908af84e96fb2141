/*
 * Binds the activity_fencemap_setting layout, a ConstraintLayout root with twenty-three children
 * of mixed types, among them a MapView, a FenceView, a SeekBar, three EditTexts, three CheckBoxes
 * and a RecyclerView. inflate builds the tree and passes its root to bind. bind finds each child
 * by id in a fixed order and builds the holder only when all are found; otherwise it throws naming
 * the first missing id. Every reference is final, so a binding always points at the views of one
 * inflated tree.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.ui.install.view.FenceView;

public final class ActivityFencemapSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomMenu;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final SeekBar circleRadius;

  @NonNull
  public final EditText etGoInFence;

  @NonNull
  public final EditText etGoOutFence;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final FenceView fenceCircle;

  @NonNull
  public final CheckBox fenceSwitch;

  @NonNull
  public final CheckBox goInFenceCheck;

  @NonNull
  public final CheckBox goOutFenceCheck;

  @NonNull
  public final ImageView imageAddProgress;

  @NonNull
  public final ImageView imageReduceProgress;

  @NonNull
  public final ImageView imgQuery;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final LinearLayout searchBarTop;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBz;

  @NonNull
  public final TextView tvGoInFence;

  @NonNull
  public final TextView tvGoOutFence;

  @NonNull
  public final TextView tvOpenDes;

  @NonNull
  public final TextView tvTips;

  /**
   * Private: instances come only from bind, after every one of the twenty-three lookups has
   * returned a view.
   */
  private ActivityFencemapSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomMenu, @NonNull Button btnSave, @NonNull SeekBar circleRadius,
      @NonNull EditText etGoInFence, @NonNull EditText etGoOutFence,
      @NonNull EditText etSearchContent, @NonNull FenceView fenceCircle,
      @NonNull CheckBox fenceSwitch, @NonNull CheckBox goInFenceCheck,
      @NonNull CheckBox goOutFenceCheck, @NonNull ImageView imageAddProgress,
      @NonNull ImageView imageReduceProgress, @NonNull ImageView imgQuery,
      @NonNull ImageView ivDelete, @NonNull MapView mapview,
      @NonNull RecyclerView rvSearchResult, @NonNull LinearLayout searchBarTop,
      @NonNull TitleBar titleBar, @NonNull TextView tvBz, @NonNull TextView tvGoInFence,
      @NonNull TextView tvGoOutFence, @NonNull TextView tvOpenDes, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.btnSave = btnSave;
    this.circleRadius = circleRadius;
    this.etGoInFence = etGoInFence;
    this.etGoOutFence = etGoOutFence;
    this.etSearchContent = etSearchContent;
    this.fenceCircle = fenceCircle;
    this.fenceSwitch = fenceSwitch;
    this.goInFenceCheck = goInFenceCheck;
    this.goOutFenceCheck = goOutFenceCheck;
    this.imageAddProgress = imageAddProgress;
    this.imageReduceProgress = imageReduceProgress;
    this.imgQuery = imgQuery;
    this.ivDelete = ivDelete;
    this.mapview = mapview;
    this.rvSearchResult = rvSearchResult;
    this.searchBarTop = searchBarTop;
    this.titleBar = titleBar;
    this.tvBz = tvBz;
    this.tvGoInFence = tvGoInFence;
    this.tvGoOutFence = tvGoOutFence;
    this.tvOpenDes = tvOpenDes;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFencemapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached, and the root's layout params are left to whoever
    // adds getRoot to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFencemapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself comes back for bind. With
    // attachToParent true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_fencemap_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFencemapSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id in "id".
    int id;
    // Lookups run in field order from bottomMenu to tvTips, and this order alone decides which id
    // is reported when more than one child is missing. bind only reads: it sets no listener, text
    // or property on any view, so all initial state comes from the layout.
    missingId: {
      id = R.id.bottomMenu;
      ConstraintLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.circleRadius;
      SeekBar circleRadius = ViewBindings.findChildViewById(rootView, id);
      if (circleRadius == null) {
        break missingId;
      }

      id = R.id.etGoInFence;
      EditText etGoInFence = ViewBindings.findChildViewById(rootView, id);
      if (etGoInFence == null) {
        break missingId;
      }

      id = R.id.etGoOutFence;
      EditText etGoOutFence = ViewBindings.findChildViewById(rootView, id);
      if (etGoOutFence == null) {
        break missingId;
      }

      // The layout ids here mix snake case, such as et_search_content, img_query and iv_delete,
      // with camel case. The fields are all camel case, and a failure message shows the layout's
      // spelling.
      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      // findChildViewById returns a generic View type that the assignment casts to FenceView. The
      // layout element with this id must therefore be a FenceView or a subclass, or
      // ClassCastException is thrown here.
      id = R.id.fenceCircle;
      FenceView fenceCircle = ViewBindings.findChildViewById(rootView, id);
      if (fenceCircle == null) {
        break missingId;
      }

      id = R.id.fenceSwitch;
      CheckBox fenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fenceSwitch == null) {
        break missingId;
      }

      id = R.id.goInFenceCheck;
      CheckBox goInFenceCheck = ViewBindings.findChildViewById(rootView, id);
      if (goInFenceCheck == null) {
        break missingId;
      }

      id = R.id.goOutFenceCheck;
      CheckBox goOutFenceCheck = ViewBindings.findChildViewById(rootView, id);
      if (goOutFenceCheck == null) {
        break missingId;
      }

      id = R.id.imageAddProgress;
      ImageView imageAddProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageAddProgress == null) {
        break missingId;
      }

      id = R.id.imageReduceProgress;
      ImageView imageReduceProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageReduceProgress == null) {
        break missingId;
      }

      id = R.id.img_query;
      ImageView imgQuery = ViewBindings.findChildViewById(rootView, id);
      if (imgQuery == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.mapview;
      // The MapView is only found and stored; this class makes no lifecycle calls on it.
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_bar_top;
      LinearLayout searchBarTop = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTop == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBz;
      TextView tvBz = ViewBindings.findChildViewById(rootView, id);
      if (tvBz == null) {
        break missingId;
      }

      id = R.id.tvGoInFence;
      TextView tvGoInFence = ViewBindings.findChildViewById(rootView, id);
      if (tvGoInFence == null) {
        break missingId;
      }

      id = R.id.tvGoOutFence;
      TextView tvGoOutFence = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutFence == null) {
        break missingId;
      }

      id = R.id.tvOpenDes;
      TextView tvOpenDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDes == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a root of another type gets through
      // every id check and then throws ClassCastException.
      return new ActivityFencemapSettingBinding((ConstraintLayout) rootView, bottomMenu, btnSave,
          circleRadius, etGoInFence, etGoOutFence, etSearchContent, fenceCircle, fenceSwitch,
          goInFenceCheck, goOutFenceCheck, imageAddProgress, imageReduceProgress, imgQuery,
          ivDelete, mapview, rvSearchResult, searchBarTop, titleBar, tvBz, tvGoInFence,
          tvGoOutFence, tvOpenDes, tvTips);
    }
    // For example, if mapview is the first absent child, getResourceName gives its
    // package:type/entry name, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
