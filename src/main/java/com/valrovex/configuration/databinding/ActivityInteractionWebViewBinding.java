/*
 * Binds the activity_interaction_web_view layout to typed view fields. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up seven required child views by
 * resource id and passes them, with the root cast to LinearLayout, to the private constructor.
 * bind can also be called directly on a view that was inflated elsewhere. Lookups run in a fixed
 * order, and the first id that is not found stops construction with a NullPointerException naming
 * that id.
 */
package com.valrovex.configuration.databinding;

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
import com.valrovex.configuration.R;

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

  /**
   * Private, so every instance comes from bind, which has already checked each view for null
   * before calling this.
   */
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
    // With no parent, the root's own layout attributes have no container to resolve against, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it; attaching
    // is left to addView below, so the view returned here is always the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_interaction_web_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a parent, because it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null, so if img_back and webview are both
      // absent but flVideoContainer is present, the message names img_back.
      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityInteractionWebViewBinding((LinearLayout) rootView, flVideoContainer,
          imgBack, llNetworkDiscont, processBar, titlebar, urlTitle, webview);
    }
    // id still holds the value set just before the failed lookup, because each id is assigned
    // before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
