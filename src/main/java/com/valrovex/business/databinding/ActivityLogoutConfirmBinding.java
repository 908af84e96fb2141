/*
 * Binds the seven children of R.layout.activity_logout_confirm, including a WebView and two
 * buttons, to final public fields. inflate creates the tree and passes its root to bind. bind
 * looks up the children by id in the order of the fields. It throws a NullPointerException with
 * the resource name of the first missing one, so a returned instance never has a null field.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

@SuppressWarnings("all")
public final class ActivityLogoutConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  /**
   * tvConfirm and tvRefuse are typed as Button, so the views under R.id.tv_confirm and
   * R.id.tv_refuse must be buttons or bind fails.
   */
  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvLogoutAgreement;

  @NonNull
  public final Button tvRefuse;

  /**
   * The WebView is only located here; the binding neither loads a page nor configures it.
   */
  @NonNull
  public final WebView webview;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private ActivityLogoutConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkAgree, @NonNull Toolbar toolbar, @NonNull TextView tvCenterTitle,
      @NonNull Button tvConfirm, @NonNull TextView tvLogoutAgreement, @NonNull Button tvRefuse,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.checkAgree = checkAgree;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvConfirm = tvConfirm;
    this.tvLogoutAgreement = tvLogoutAgreement;
    this.tvRefuse = tvRefuse;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to derive layout params. Attaching is done
   * separately, so bind always receives the layout root. A true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches below rootView, so an id placed on
   * rootView itself would not be found.
   */
  @NonNull
  public static ActivityLogoutConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkAgree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvLogoutAgreement;
      TextView tvLogoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutAgreement == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      Button tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityLogoutConfirmBinding((LinearLayout) rootView, checkAgree, toolbar,
          tvCenterTitle, tvConfirm, tvLogoutAgreement, tvRefuse, webview);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // :id/tv_refuse if that were the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
