/*
 * Wraps the activity_life_statistics_info layout, whose root is a LinearLayout, as fifteen typed
 * view fields. inflate creates the views, optionally adds the root to a parent, and calls bind.
 * bind looks up each id under the root in a fixed order and fills every field. Callers use the
 * fields in place of their own lookups. An absent view stops binding at once with a
 * NullPointerException naming its resource, so every field of a returned binding is set.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityLifeStatisticsInfoBinding implements ViewBinding {
  /**
   * The layout root, handed out by getRoot; it is not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvHealth;

  @NonNull
  public final ImageView imgInfoIcon;

  @NonNull
  public final ImageView imgInfoRedWarning;

  /**
   * A LinearLayout nested inside the root, found by id like the other views; it is not the root
   * itself.
   */
  @NonNull
  public final LinearLayout llLifeStatisticsInfo;

  @NonNull
  public final RecyclerView rvHealth;

  @NonNull
  public final RecyclerView rvHorizontalBar;

  /**
   * Despite its rv prefix, this field holds a RelativeLayout, not a RecyclerView, as the bind
   * lookup shows.
   */
  @NonNull
  public final RelativeLayout rvOnlyOneHealthTips;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvAnalyseContent;

  @NonNull
  public final TextView tvAnalyseTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvInfoTitleTip;

  @NonNull
  public final TextView tvOnlyOneHealthTips;

  @NonNull
  public final TextView tvSuggestContent;

  @NonNull
  public final TextView tvSuggestTitle;

  private ActivityLifeStatisticsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvHealth, @NonNull ImageView imgInfoIcon,
      @NonNull ImageView imgInfoRedWarning, @NonNull LinearLayout llLifeStatisticsInfo,
      @NonNull RecyclerView rvHealth, @NonNull RecyclerView rvHorizontalBar,
      @NonNull RelativeLayout rvOnlyOneHealthTips, @NonNull TitleBar titlebar,
      @NonNull TextView tvAnalyseContent, @NonNull TextView tvAnalyseTitle,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvInfoTitleTip,
      @NonNull TextView tvOnlyOneHealthTips, @NonNull TextView tvSuggestContent,
      @NonNull TextView tvSuggestTitle) {
    this.rootView = rootView;
    this.cvHealth = cvHealth;
    this.imgInfoIcon = imgInfoIcon;
    this.imgInfoRedWarning = imgInfoRedWarning;
    this.llLifeStatisticsInfo = llLifeStatisticsInfo;
    this.rvHealth = rvHealth;
    this.rvHorizontalBar = rvHorizontalBar;
    this.rvOnlyOneHealthTips = rvOnlyOneHealthTips;
    this.titlebar = titlebar;
    this.tvAnalyseContent = tvAnalyseContent;
    this.tvAnalyseTitle = tvAnalyseTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvInfoTitleTip = tvInfoTitleTip;
    this.tvOnlyOneHealthTips = tvOnlyOneHealthTips;
    this.tvSuggestContent = tvSuggestContent;
    this.tvSuggestTitle = tvSuggestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is unattached and
   * has no parent-derived layout params.
   */
  @NonNull
  public static ActivityLifeStatisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeStatisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; passing parent
    // still lets the inflater apply its layout params.
    View root = inflater.inflate(R.layout.activity_life_statistics_info, parent, false);
    // This branch needs a non-null parent; with null it throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeStatisticsInfoBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    // Lookups run in declaration order, so when views are missing the message names the first one
    // in this sequence; with rv_health and tv_suggest_title both missing, rv_health is reported.
    missingId: {
      // Each field name is the camel-case form of its resource id, so R.id.cv_health feeds
      // cvHealth and R.id.tv_info_title_tip feeds tvInfoTitleTip.
      id = R.id.cv_health;
      // Searches only below the root; a view found under this id but of another class throws
      // ClassCastException here instead of taking the break.
      CardView cvHealth = ViewBindings.findChildViewById(rootView, id);
      if (cvHealth == null) {
        break missingId;
      }

      id = R.id.img_info_icon;
      ImageView imgInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoIcon == null) {
        break missingId;
      }

      id = R.id.img_info_red_warning;
      ImageView imgInfoRedWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoRedWarning == null) {
        break missingId;
      }

      id = R.id.ll_life_statistics_info;
      LinearLayout llLifeStatisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLifeStatisticsInfo == null) {
        break missingId;
      }

      id = R.id.rv_health;
      RecyclerView rvHealth = ViewBindings.findChildViewById(rootView, id);
      if (rvHealth == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_bar;
      RecyclerView rvHorizontalBar = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalBar == null) {
        break missingId;
      }

      id = R.id.rv_only_one_health_tips;
      RelativeLayout rvOnlyOneHealthTips = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlyOneHealthTips == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_analyse_content;
      TextView tvAnalyseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyseContent == null) {
        break missingId;
      }

      id = R.id.tv_analyse_title;
      TextView tvAnalyseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyseTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_title_tip;
      TextView tvInfoTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_only_one_health_tips;
      TextView tvOnlyOneHealthTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyOneHealthTips == null) {
        break missingId;
      }

      id = R.id.tv_suggest_content;
      TextView tvSuggestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestContent == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title;
      TextView tvSuggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind rejects, with ClassCastException, a view tree
      // whose root is some other type, even after all fifteen children were found.
      return new ActivityLifeStatisticsInfoBinding((LinearLayout) rootView, cvHealth, imgInfoIcon,
          imgInfoRedWarning, llLifeStatisticsInfo, rvHealth, rvHorizontalBar, rvOnlyOneHealthTips,
          titlebar, tvAnalyseContent, tvAnalyseTitle, tvInfoTitle, tvInfoTitleTip,
          tvOnlyOneHealthTips, tvSuggestContent, tvSuggestTitle);
    }
    // Only a break reaches this point; id holds the id whose lookup returned null, and
    // getResourceName gives the readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
