/*
 * Wraps an inflated item_user_agreement view tree and exposes six of its children as typed public
 * fields: a CheckBox, three TextViews, a ScrollView and a WebView. inflate creates the tree and
 * passes it to bind, which looks the children up by id in a fixed order. bind builds the binding
 * only when all six are found; otherwise it throws on the first absent id. Each field is final and
 * assigned once, in the private constructor.
 */
package com.valrovex.loginmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.loginmodule.R;

public final class ItemUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkHaveRead;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTitleMain;

  @NonNull
  public final ScrollView webScrollView;

  @NonNull
  public final WebView webview;

  /**
   * Reached only from bind after every lookup has succeeded, so none of the six views is null.
   */
  private ItemUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkHaveRead, @NonNull TextView tvAgree, @NonNull TextView tvRefuse,
      @NonNull TextView tvTitleMain, @NonNull ScrollView webScrollView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.checkHaveRead = checkHaveRead;
    this.tvAgree = tvAgree;
    this.tvRefuse = tvRefuse;
    this.tvTitleMain = tvTitleMain;
    this.webScrollView = webScrollView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params for the root, so
    // the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent, and bind needs
    // the layout's own root; attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_user_agreement, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so later ids are never searched. For example, if tv_agree is
    // absent, id is left at R.id.tv_agree, tv_refuse and the rest are skipped, and the exception
    // names tv_agree.
    missingId: {
      id = R.id.check_have_read;
      CheckBox checkHaveRead = ViewBindings.findChildViewById(rootView, id);
      if (checkHaveRead == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title_main;
      TextView tvTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMain == null) {
        break missingId;
      }

      id = R.id.webScrollView;
      ScrollView webScrollView = ViewBindings.findChildViewById(rootView, id);
      if (webScrollView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ItemUserAgreementBinding((LinearLayout) rootView, checkHaveRead, tvAgree, tvRefuse,
          tvTitleMain, webScrollView, webview);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
