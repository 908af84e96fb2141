/*
 * Binds the eleven required child views of the address_selector layout to final fields under a
 * LinearLayout root. The inflate overloads create the layout and delegate to bind. bind resolves
 * the children one id at a time in a fixed order and returns a binding only after all eleven
 * lookups succeed. The first failed lookup stops the search and is reported by resource name in a
 * NullPointerException, so no partly bound object escapes. Apart from the view references captured
 * at bind time, the object holds no state.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.ui.install.view.address.UninterceptableListView;

public final class AddressSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared only as View, so using any widget-specific behaviour on it needs a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView ivColse;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final HorizontalScrollView layoutTabScroll;

  /**
   * The element with this id must really be an UninterceptableListView. findChildViewById returns
   * whatever view it finds, and the assignment in bind throws ClassCastException on a mismatch.
   */
  @NonNull
  public final UninterceptableListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout regionTab;

  @NonNull
  public final TextView textViewCity;

  @NonNull
  public final TextView textViewCounty;

  @NonNull
  public final TextView textViewProvince;

  @NonNull
  public final TextView textViewStreet;

  /**
   * Private and reached only from bind, after all eleven views have been confirmed non-null. The
   * argument order must match the field order, because several parameters share the TextView type
   * and a swap would still compile.
   */
  private AddressSelectorBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull ImageView ivColse, @NonNull LinearLayout layoutTab,
      @NonNull HorizontalScrollView layoutTabScroll, @NonNull UninterceptableListView listView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout regionTab,
      @NonNull TextView textViewCity, @NonNull TextView textViewCounty,
      @NonNull TextView textViewProvince, @NonNull TextView textViewStreet) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivColse = ivColse;
    this.layoutTab = layoutTab;
    this.layoutTabScroll = layoutTabScroll;
    this.listView = listView;
    this.progressBar = progressBar;
    this.regionTab = regionTab;
    this.textViewCity = textViewCity;
    this.textViewCounty = textViewCounty;
    this.textViewProvince = textViewProvince;
    this.textViewStreet = textViewStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params here, and attachment is done explicitly below.
    // That path needs a non-null parent, otherwise addView throws.
    View root = inflater.inflate(R.layout.address_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of these blocks decides which id gets reported. If indicator and textViewStreet
      // are both missing, the exception names indicator, since the search ends at the first null.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_colse;
      ImageView ivColse = ViewBindings.findChildViewById(rootView, id);
      if (ivColse == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layout_tab_scroll;
      HorizontalScrollView layoutTabScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabScroll == null) {
        break missingId;
      }

      id = R.id.listView;
      UninterceptableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.region_tab;
      RelativeLayout regionTab = ViewBindings.findChildViewById(rootView, id);
      if (regionTab == null) {
        break missingId;
      }

      id = R.id.textViewCity;
      TextView textViewCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.textViewCounty;
      TextView textViewCounty = ViewBindings.findChildViewById(rootView, id);
      if (textViewCounty == null) {
        break missingId;
      }

      id = R.id.textViewProvince;
      TextView textViewProvince = ViewBindings.findChildViewById(rootView, id);
      if (textViewProvince == null) {
        break missingId;
      }

      id = R.id.textViewStreet;
      TextView textViewStreet = ViewBindings.findChildViewById(rootView, id);
      if (textViewStreet == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top view is not a LinearLayout fails with
      // ClassCastException even when every child was found.
      return new AddressSelectorBinding((LinearLayout) rootView, indicator, ivColse, layoutTab,
          layoutTabScroll, listView, progressBar, regionTab, textViewCity, textViewCounty,
          textViewProvince, textViewStreet);
    }
    // id holds the last id tried, which is the one that returned null. getResourceName expands it
    // to a package:id/entry name, for example one ending in id/iv_colse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
