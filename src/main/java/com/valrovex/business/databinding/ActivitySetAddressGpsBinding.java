/*
 * Gives typed access to the fourteen views of the activity_set_address_gps layout under a
 * LinearLayout root, among them an EditText, a RecyclerView, a nested ConstraintLayout and the
 * imported MapView. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order. The first child not found ends the search with a NullPointerException naming its
 * resource. When all are found they go to the private constructor, so a returned binding has every
 * field set.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivitySetAddressGpsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind decides its runtime type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView imgQuery;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivQuery;

  @NonNull
  public final LinearLayout llLocationAgain;

  @NonNull
  public final LinearLayout llSearchResult;

  /**
   * The binding only stores this reference and calls none of its methods.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * A ConstraintLayout nested under the LinearLayout root; bind finds it by id like any other
   * child and gives it no binding of its own.
   */
  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final LinearLayout searchBarTop;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchBar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivitySetAddressGpsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchContent, @NonNull ImageView imgQuery, @NonNull ImageView ivDelete,
      @NonNull ImageView ivQuery, @NonNull LinearLayout llLocationAgain,
      @NonNull LinearLayout llSearchResult, @NonNull MapView mapview,
      @NonNull RecyclerView rvSearchResult, @NonNull ConstraintLayout searchBar,
      @NonNull LinearLayout searchBarTop, @NonNull TextView textView20, @NonNull TitleBar titlebar,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchBar) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.imgQuery = imgQuery;
    this.ivDelete = ivDelete;
    this.ivQuery = ivQuery;
    this.llLocationAgain = llLocationAgain;
    this.llSearchResult = llSearchResult;
    this.mapview = mapview;
    this.rvSearchResult = rvSearchResult;
    this.searchBar = searchBar;
    this.searchBarTop = searchBarTop;
    this.textView20 = textView20;
    this.titlebar = titlebar;
    this.tvSearch = tvSearch;
    this.tvSearchBar = tvSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAddressGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAddressGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams for that parent without
    // adding the root; the addView below adds it instead, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_set_address_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAddressGpsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id before searching, so a break from this labeled block leaves id naming the
    // missing view and skips every later lookup.
    missingId: {
      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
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

      id = R.id.iv_query;
      ImageView ivQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivQuery == null) {
        break missingId;
      }

      id = R.id.ll_location_again;
      LinearLayout llLocationAgain = ViewBindings.findChildViewById(rootView, id);
      if (llLocationAgain == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      // If no view carries the mapview id, the search ends here and rv_search_result through
      // tv_search_bar are never looked up.
      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_top;
      LinearLayout searchBarTop = ViewBindings.findChildViewById(rootView, id);
      if (searchBarTop == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_bar;
      TextView tvSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivitySetAddressGpsBinding((LinearLayout) rootView, etSearchContent, imgQuery,
          ivDelete, ivQuery, llLocationAgain, llSearchResult, mapview, rvSearchResult, searchBar,
          searchBarTop, textView20, titlebar, tvSearch, tvSearchBar);
    }
    // getResourceName returns the package:type/entry form; if et_search_content and iv_delete were
    // both absent, only et_search_content would be reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
