/*
 * Binds the views of activity_guanyu_ruanjian to typed fields. Both inflate forms inflate the
 * layout and then call bind. bind looks up each required child by id in a fixed order and returns
 * a binding only when all nine are found. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.valrovex.librarydownapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;

import com.valrovex.librarydownapk.R;

/**
 * View binding for the "about the software" layout. Every view is required.
 */
public final class ActivityGuanyuRuanjianBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so a layout whose root is another view type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appname;

  @NonNull
  public final TextView banbenhao;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final LinearLayout coreLayout;

  @NonNull
  public final TextView notifatext;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final LinearLayout verisoncheck;

  /**
   * The constructor is private, so every instance comes from bind, which checks all the views
   * first.
   */
  private ActivityGuanyuRuanjianBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView appname, @NonNull TextView banbenhao, @NonNull LinearLayout companyLayout,
      @NonNull TextView copyright, @NonNull LinearLayout coreLayout, @NonNull TextView notifatext,
      @NonNull TitleBar titlebar, @NonNull LinearLayout verisoncheck) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appname = appname;
    this.banbenhao = banbenhao;
    this.companyLayout = companyLayout;
    this.copyright = copyright;
    this.coreLayout = coreLayout;
    this.notifatext = notifatext;
    this.titlebar = titlebar;
    this.verisoncheck = verisoncheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuanyuRuanjianBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuanyuRuanjianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the inflated view itself.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_guanyu_ruanjian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuanyuRuanjianBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break, id still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.app_logo;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appname;
      TextView appname = ViewBindings.findChildViewById(rootView, id);
      if (appname == null) {
        break missingId;
      }

      id = R.id.banbenhao;
      TextView banbenhao = ViewBindings.findChildViewById(rootView, id);
      if (banbenhao == null) {
        break missingId;
      }

      id = R.id.company_layout;
      LinearLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.core_layout;
      LinearLayout coreLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreLayout == null) {
        break missingId;
      }

      id = R.id.notifatext;
      TextView notifatext = ViewBindings.findChildViewById(rootView, id);
      if (notifatext == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.verisoncheck;
      LinearLayout verisoncheck = ViewBindings.findChildViewById(rootView, id);
      if (verisoncheck == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityGuanyuRuanjianBinding((LinearLayout) rootView, appLogo, appname, banbenhao,
          companyLayout, copyright, coreLayout, notifatext, titlebar, verisoncheck);
    }
    // getResourceName gives the "package:id/entry" form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
