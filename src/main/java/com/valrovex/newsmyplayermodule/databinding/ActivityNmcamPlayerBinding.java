/*
 * Binds the views of the activity_nmcam_player layout to typed final fields, so callers reach the
 * video surface, toolbar, buttons, text views and containers without repeated lookups. Both
 * inflate overloads end in bind, and bind can also be called directly on a root that is already
 * inflated. bind looks up every required child by ID and stops at the first one that is absent,
 * throwing a NullPointerException that names it. getRoot returns the root ConstraintLayout, which
 * is the view to pass to setContentView or to attach elsewhere.
 */
package com.valrovex.newsmyplayermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obravia.avplayer.surface.GLFrameSurface;
import com.valrovex.newsmyplayermodule.R;

public final class ActivityNmcamPlayerBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts it to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLineLayout;

  @NonNull
  public final ImageView btnChangeMute;

  @NonNull
  public final ImageView btnChangeTalk;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearLayout groupHz;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvChooseHd;

  @NonNull
  public final TextView tvChooseSd;

  @NonNull
  public final TextView tvCurrentText;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final GLFrameSurface videoView;

  /**
   * Private so that instances come only from bind, after every view has been checked as non-null.
   */
  private ActivityNmcamPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLineLayout, @NonNull ImageView btnChangeMute,
      @NonNull ImageView btnChangeTalk, @NonNull Button btnRefresh,
      @NonNull LinearLayout errorView, @NonNull LinearLayout groupHz, @NonNull LinearLayout llMask,
      @NonNull Toolbar mToolbar, @NonNull ProgressBar progressBar, @NonNull TextView tvChooseHd,
      @NonNull TextView tvChooseSd, @NonNull TextView tvCurrentText, @NonNull TextView tvError,
      @NonNull GLFrameSurface videoView) {
    this.rootView = rootView;
    this.bottomLineLayout = bottomLineLayout;
    this.btnChangeMute = btnChangeMute;
    this.btnChangeTalk = btnChangeTalk;
    this.btnRefresh = btnRefresh;
    this.errorView = errorView;
    this.groupHz = groupHz;
    this.llMask = llMask;
    this.mToolbar = mToolbar;
    this.progressBar = progressBar;
    this.tvChooseHd = tvChooseHd;
    this.tvChooseSd = tvChooseSd;
    this.tvCurrentText = tvCurrentText;
    this.tvError = tvError;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params come only from the
   * layout file.
   */
  @NonNull
  public static ActivityNmcamPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityNmcamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand afterwards keeps root pointing
    // at the layout's own root rather than at parent.
    View root = inflater.inflate(R.layout.activity_nmcam_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNmcamPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup breaks out of this labeled block on a null result, so execution reaches the
    // throw below only when a view is missing. Before each lookup, id is set to the view being
    // looked for, so it holds the failing ID when the block is left. For example, if btn_refresh
    // is absent, the first three lookups succeed and the fourth breaks out.
    missingId: {
      id = R.id.bottomLineLayout;
      LinearLayout bottomLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLayout == null) {
        break missingId;
      }

      id = R.id.btnChangeMute;
      ImageView btnChangeMute = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMute == null) {
        break missingId;
      }

      id = R.id.btnChangeTalk;
      ImageView btnChangeTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTalk == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.groupHz;
      LinearLayout groupHz = ViewBindings.findChildViewById(rootView, id);
      if (groupHz == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvChooseHd;
      TextView tvChooseHd = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseHd == null) {
        break missingId;
      }

      id = R.id.tvChooseSd;
      TextView tvChooseSd = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSd == null) {
        break missingId;
      }

      id = R.id.tvCurrentText;
      TextView tvCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.video_view;
      GLFrameSurface videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityNmcamPlayerBinding((ConstraintLayout) rootView, bottomLineLayout,
          btnChangeMute, btnChangeTalk, btnRefresh, errorView, groupHz, llMask, mToolbar,
          progressBar, tvChooseHd, tvChooseSd, tvCurrentText, tvError, videoView);
    }
    // Converts the numeric ID to its full resource name so the message identifies the view in
    // readable form, for example the btn_refresh entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
