/*
 * Wraps an inflated we_login_layout view tree, rooted at a LinearLayout, and exposes six children
 * as typed fields: a Button, an ImageView, two EditTexts and two TextViews. Its ids match those of
 * short_mesage_login_layout except that tvCancel appears where that layout has titlebar, and the
 * lookup pattern is the same. inflate creates the tree, bind checks every id in order, and only a
 * full set reaches the private constructor.
 */
package com.valrovex.loginmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.loginmodule.R;

public final class WeLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView delPone;

  @NonNull
  public final EditText edAccountnumber;

  @NonNull
  public final TextView getsmscode;

  @NonNull
  public final EditText smscode;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind constructs instances, and only after all six lookups succeed.
   */
  private WeLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView delPone, @NonNull EditText edAccountnumber, @NonNull TextView getsmscode,
      @NonNull EditText smscode, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.delPone = delPone;
    this.edAccountnumber = edAccountnumber;
    this.getsmscode = getsmscode;
    this.smscode = smscode;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns we_login_layout's own root for bind; the optional parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.we_login_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if every view except tvCancel is found, the checks run through to the last one with
    // id equal to R.id.tvCancel, and the exception names tvCancel.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.delPone;
      ImageView delPone = ViewBindings.findChildViewById(rootView, id);
      if (delPone == null) {
        break missingId;
      }

      id = R.id.ed_accountnumber;
      EditText edAccountnumber = ViewBindings.findChildViewById(rootView, id);
      if (edAccountnumber == null) {
        break missingId;
      }

      id = R.id.getsmscode;
      TextView getsmscode = ViewBindings.findChildViewById(rootView, id);
      if (getsmscode == null) {
        break missingId;
      }

      id = R.id.smscode;
      EditText smscode = ViewBindings.findChildViewById(rootView, id);
      if (smscode == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new WeLoginLayoutBinding((LinearLayout) rootView, btnLogin, delPone, edAccountnumber,
          getsmscode, smscode, tvCancel);
    }
    // This line is reached only by a break, so id always holds the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
