/*
 * Typed holder for the interaction web-view screen. The inflate overloads create the layout and
 * hand its root to bind, which finds seven required children by id in a fixed order and either
 * builds the holder or throws, naming the first absent view. The root LinearLayout is kept private
 * and returned by getRoot, while the children stay public and final for the screen to use
 * directly.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityInteractionWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llNetworkDiscont;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView urlTitle;

  @NonNull
  public final WebView webview;

  private ActivityInteractionWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull ImageView imgBack,
      @NonNull LinearLayout llNetworkDiscont, @NonNull ProgressBar processBar,
      @NonNull TitleBar titlebar, @NonNull TextView urlTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.imgBack = imgBack;
    this.llNetworkDiscont = llNetworkDiscont;
    this.processBar = processBar;
    this.titlebar = titlebar;
    this.urlTitle = urlTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interaction_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionWebViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    missingId: {
      // findChildViewById returns null when no view under the root has this id, which the null
      // checks below rely on.
      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      // The resource name img_back, not the field name imgBack, is what appears in the exception
      // if this view is missing.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_network_discont;
      LinearLayout llNetworkDiscont = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkDiscont == null) {
        break missingId;
      }

      id = R.id.processBar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.url_title;
      TextView urlTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children were found, so a root of
      // another type fails here with ClassCastException.
      return new ActivityInteractionWebViewBinding((LinearLayout) rootView, flVideoContainer,
          imgBack, llNetworkDiscont, processBar, titlebar, urlTitle, webview);
    }
    // Reached only through a break, so id holds the resource id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
