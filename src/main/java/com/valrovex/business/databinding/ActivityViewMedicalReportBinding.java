/*
 * Binds the activity_view_medical_report layout: a LinearLayout root with a LinearLayout, a
 * Toolbar, a title TextView and a PDFView held in the field named webView. The inflate overloads
 * create the tree and call bind, which finds the four children in order and throws naming the
 * first one missing.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.valrovex.business.R;

public final class ActivityViewMedicalReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWechatShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final PDFView webView;

  /**
   * Private; bind supplies each argument only after its lookup returned non-null.
   */
  private ActivityViewMedicalReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWechatShare, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTitle, @NonNull PDFView webView) {
    this.rootView = rootView;
    this.llWechatShare = llWechatShare;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMedicalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets matching layout params. Attachment
   * is by addView and happens only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityViewMedicalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_medical_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If, say, the Toolbar is absent: llWechatShare is found, id becomes the toolbar id, that lookup
   * returns null, and the exception names the toolbar entry. tvCenterTitle and webView are never
   * searched.
   */
  @NonNull
  public static ActivityViewMedicalReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.llWechatShare;
      LinearLayout llWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (llWechatShare == null) {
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

      id = R.id.webView;
      PDFView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityViewMedicalReportBinding((LinearLayout) rootView, llWechatShare, toolbar,
          tvCenterTitle, webView);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
