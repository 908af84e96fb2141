/*
 * Binds the list_findeldery layout to typed fields: four plain child views plus two included
 * layouts exposed through their own binding classes. inflate builds the tree and delegates to
 * bind, which looks up six ids in a fixed order and wraps each included view as soon as it is
 * found. The binding is constructed only once every lookup has succeeded. A missing view ends the
 * search at once and is reported by its resource name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;
import com.valrovex.business.RecyclerViewInVP2;
import com.valrovex.configuration.databinding.ListviewFooterBinding;

public final class ListFindelderyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imgSelectFinder;

  /**
   * Binding of the included footer layout, not a View; its root is the view found under
   * R.id.includeFragmentState.
   */
  @NonNull
  public final ListviewFooterBinding includeFragmentState;

  @NonNull
  public final ItemAllAsReadBinding includeHaveRead;

  @NonNull
  public final LinearLayout llJumpToPolice;

  @NonNull
  public final RecyclerViewInVP2 recycleView;

  @NonNull
  public final FrameLayout swipeRefreshLayout;

  private ListFindelderyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imgSelectFinder,
      @NonNull ListviewFooterBinding includeFragmentState,
      @NonNull ItemAllAsReadBinding includeHaveRead, @NonNull LinearLayout llJumpToPolice,
      @NonNull RecyclerViewInVP2 recycleView, @NonNull FrameLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.imgSelectFinder = imgSelectFinder;
    this.includeFragmentState = includeFragmentState;
    this.includeHaveRead = includeHaveRead;
    this.llJumpToPolice = llJumpToPolice;
    this.recycleView = recycleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFindelderyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFindelderyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, and parent, if any,
    // only supplies layout params. Parent must be non-null when attachToParent is true because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.list_findeldery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFindelderyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is updated before each one, so the exception names
    // the first absent view; for example, if both recycleView and swipe_refresh_layout are
    // missing, only recycleView is reported.
    missingId: {
      id = R.id.img_select_finder;
      LinearLayout imgSelectFinder = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectFinder == null) {
        break missingId;
      }

      id = R.id.includeFragmentState;
      View includeFragmentState = ViewBindings.findChildViewById(rootView, id);
      if (includeFragmentState == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, inside the block, so anything this bind call
      // throws propagates as-is rather than through the missing-id message below.
      ListviewFooterBinding binding_includeFragmentState = ListviewFooterBinding.bind(includeFragmentState);

      id = R.id.includeHaveRead;
      View includeHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (includeHaveRead == null) {
        break missingId;
      }
      ItemAllAsReadBinding binding_includeHaveRead = ItemAllAsReadBinding.bind(includeHaveRead);

      id = R.id.llJumpToPolice;
      LinearLayout llJumpToPolice = ViewBindings.findChildViewById(rootView, id);
      if (llJumpToPolice == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerViewInVP2 recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      FrameLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ListFindelderyBinding((LinearLayout) rootView, imgSelectFinder,
          binding_includeFragmentState, binding_includeHaveRead, llJumpToPolice, recycleView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
