/*
 * Gives typed access to the six required views of the activity_elder_search layout, rooted at a
 * LinearLayout. An instance comes from either inflate overload, which inflates the layout and
 * hands the root to bind, or from bind called directly on an already inflated view. bind resolves
 * every id before the private constructor stores the references, so no field is ever null.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ActivityElderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final LinearLayout lineLayoutHistory;

  @NonNull
  public final GridLayout searchGridLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final TextView tvCancel;

  private ActivityElderSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imgCancel, @NonNull LinearLayout lineLayoutHistory,
      @NonNull GridLayout searchGridLayout, @NonNull RecyclerView searchRecycler,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgCancel = imgCancel;
    this.lineLayoutHistory = lineLayoutHistory;
    this.searchGridLayout = searchGridLayout;
    this.searchRecycler = searchRecycler;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a given parent only supplies layout params. Attaching
    // happens on the next line so that the returned root is the inflated LinearLayout. A true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_elder_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in the order etSearch, imgCancel, lineLayoutHistory, searchGridLayout,
    // searchRecycler, tvCancel; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.lineLayoutHistory;
      LinearLayout lineLayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutHistory == null) {
        break missingId;
      }

      id = R.id.searchGridLayout;
      GridLayout searchGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchGridLayout == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting assumes the layout's top view is a LinearLayout; calling bind on any other view
      // type throws ClassCastException here even when all ids resolved.
      return new ActivityElderSearchBinding((LinearLayout) rootView, etSearch, imgCancel,
          lineLayoutHistory, searchGridLayout, searchRecycler, tvCancel);
    }
    // Example: with searchRecycler absent, four lookups succeed, id is R.id.searchRecycler, and
    // the thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
