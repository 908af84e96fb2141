/*
 * Wraps an inflated short_mesage_login_layout view tree, rooted at a LinearLayout, and exposes six
 * of its children as typed fields, including a TitleBar from another package. inflate builds the
 * tree, and bind resolves all six by id before the private constructor stores them. The first
 * missing id makes bind throw rather than return a partial binding. No state is shared between
 * instances: each binding holds only the views of the single tree it was bound to.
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

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.loginmodule.R;

/**
 * Views of short_mesage_login_layout; titlebar is a TitleBar from com.valrovex.appbase, looked up
 * and cast the same way as the platform widgets.
 */
public final class ShortMesageLoginLayoutBinding implements ViewBinding {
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
  public final TitleBar titlebar;

  /**
   * Reached only from bind, so all six view arguments are non-null when this runs.
   */
  private ShortMesageLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView delPone, @NonNull EditText edAccountnumber, @NonNull TextView getsmscode,
      @NonNull EditText smscode, @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.delPone = delPone;
    this.edAccountnumber = edAccountnumber;
    this.getsmscode = getsmscode;
    this.smscode = smscode;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortMesageLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortMesageLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind requires,
    // rather than the parent.
    View root = inflater.inflate(R.layout.short_mesage_login_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortMesageLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: with btn_login, delPone and ed_accountnumber found but getsmscode missing, id is
    // left at R.id.getsmscode, smscode and titlebar are never looked up, and the message names
    // getsmscode.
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

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ShortMesageLoginLayoutBinding((LinearLayout) rootView, btnLogin, delPone,
          edAccountnumber, getsmscode, smscode, titlebar);
    }
    // Reached only via a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
