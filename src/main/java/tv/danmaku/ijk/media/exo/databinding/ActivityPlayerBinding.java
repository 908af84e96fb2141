/*
 * Binds the inflated activity_player layout to typed fields. inflate always inflates without
 * attaching and hands the root to bind. bind looks up every required child by id and either builds
 * the binding through the private constructor or throws, naming the first missing view. The fields
 * are final and set once, so a binding keeps pointing at the views of the one layout it was built
 * from.
 */
package tv.danmaku.ijk.media.exo.databinding;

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

import tv.danmaku.ijk.media.exo.demo.player.IjkVideoView;

import tv.danmaku.ijk.media.exo.R;

/**
 * View binding for the camera video screen (VideoActivity): the player, its toolbar and bottom bar,
 * the quality choice and the error view. Every view is required.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field comes from one lookup in bind, and none of those lookups can leave it null.
   */
  @NonNull
  public final LinearLayout bottomLineLayout;

  @NonNull
  public final ImageView btnChangeMute;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final LinearLayout groupHz;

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
  public final IjkVideoView videoView;

  /**
   * Private, so bind is the only way to build a binding, and every field is checked before it is
   * stored.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLineLayout, @NonNull ImageView btnChangeMute,
      @NonNull Button btnRefresh, @NonNull LinearLayout errorView, @NonNull LinearLayout groupHz,
      @NonNull Toolbar mToolbar, @NonNull ProgressBar progressBar, @NonNull TextView tvChooseHd,
      @NonNull TextView tvChooseSd, @NonNull TextView tvCurrentText, @NonNull TextView tvError,
      @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.bottomLineLayout = bottomLineLayout;
    this.btnChangeMute = btnChangeMute;
    this.btnRefresh = btnRefresh;
    this.errorView = errorView;
    this.groupHz = groupHz;
    this.mToolbar = mToolbar;
    this.progressBar = progressBar;
    this.tvChooseHd = tvChooseHd;
    this.tvChooseSd = tvChooseSd;
    this.tvCurrentText = tvCurrentText;
    this.tvError = tvError;
    this.videoView = videoView;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own layout_width and layout_height are not turned into
    // LayoutParams, and the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is asked for, because
    // LayoutInflater.inflate returns the parent rather than the layout's root when it attaches,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // Attaching needs a non-null parent; with null here, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Lookups run in field order. The first view that is missing stops the search, and the
    // exception reports its resource name.
    missingId: {
      id = R.id.bottom_line_layout;
      // findChildViewById is generic, so a view with this id but another class fails here with
      // ClassCastException, not with the missing-view error.
      LinearLayout bottomLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLayout == null) {
        break missingId;
      }

      id = R.id.btn_change_mute;
      ImageView btnChangeMute = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMute == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.group_hz;
      LinearLayout groupHz = ViewBindings.findChildViewById(rootView, id);
      if (groupHz == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_choose_hd;
      TextView tvChooseHd = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseHd == null) {
        break missingId;
      }

      id = R.id.tv_choose_sd;
      TextView tvChooseSd = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSd == null) {
        break missingId;
      }

      id = R.id.tv_current_text;
      TextView tvCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentText == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, bottomLineLayout, btnChangeMute,
          btnRefresh, errorView, groupHz, mToolbar, progressBar, tvChooseHd, tvChooseSd,
          tvCurrentText, tvError, videoView);
    }
    // getResourceName gives the full package:type/entry form, for example ending in id/tv_error
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so from both inflate overloads; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
