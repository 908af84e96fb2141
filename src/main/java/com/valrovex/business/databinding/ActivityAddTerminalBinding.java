/*
 * Holds the views of activity_add_terminal, among them a ZXingView and a ListView, in final fields
 * of a binding whose root is a LinearLayout. Either inflate overload inflates the layout
 * unattached, optionally adds it to the parent, and hands the root to bind. bind runs seven child
 * lookups in a fixed order, takes line1 from the root itself, and constructs the binding only when
 * nothing is missing.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valrovex.appbase.tools.view.JustifyTextView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityAddTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout associated;

  @NonNull
  public final FrameLayout ercodeview;

  @NonNull
  public final Button guanlian;

  /**
   * Set from the root by a cast in bind, so this field and rootView refer to one view.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final ListView listview;

  @NonNull
  public final JustifyTextView tipText;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final ZXingView zxingview;

  private ActivityAddTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout associated, @NonNull FrameLayout ercodeview, @NonNull Button guanlian,
      @NonNull LinearLayout line1, @NonNull ListView listview, @NonNull JustifyTextView tipText,
      @NonNull TitleBar titlebar, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.associated = associated;
    this.ercodeview = ercodeview;
    this.guanlian = guanlian;
    this.line1 = line1;
    this.listview = listview;
    this.tipText = tipText;
    this.titlebar = titlebar;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attaching is done below, and
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTerminalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // After a break, id holds the id of the lookup that returned null. For example, a tree without
    // guanlian stops there and reports guanlian, leaving line1 unset and listview, tipText,
    // titlebar and zxingview unsearched.
    missingId: {
      id = R.id.associated;
      LinearLayout associated = ViewBindings.findChildViewById(rootView, id);
      if (associated == null) {
        break missingId;
      }

      id = R.id.ercodeview;
      FrameLayout ercodeview = ViewBindings.findChildViewById(rootView, id);
      if (ercodeview == null) {
        break missingId;
      }

      id = R.id.guanlian;
      Button guanlian = ViewBindings.findChildViewById(rootView, id);
      if (guanlian == null) {
        break missingId;
      }

      // This step sets no id and cannot take the null branch. It throws ClassCastException only if
      // the root is not a LinearLayout, after associated, ercodeview and guanlian have already
      // been found.
      LinearLayout line1 = (LinearLayout) rootView;

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tipText;
      JustifyTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast of rootView here yields the same
      // object already held in line1.
      return new ActivityAddTerminalBinding((LinearLayout) rootView, associated, ercodeview,
          guanlian, line1, listview, tipText, titlebar, zxingview);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
