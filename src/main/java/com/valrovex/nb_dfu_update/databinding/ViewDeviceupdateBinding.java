/*
 * Binds the view_deviceupdate layout to typed fields for its LinearLayout root and thirteen
 * descendants: a Button, two ImageViews, three nested LinearLayouts, a ProgressBar, a
 * JustifyTextView and five TextViews. Callers reach every view through one object instead of
 * separate lookups, and the container fields let whole sections be handled as units. Both inflate
 * overloads create the tree and delegate to bind, which checks all thirteen ids in a fixed order
 * and throws for the first one missing, so an instance never holds a null field.
 */
package com.valrovex.nb_dfu_update.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.nb_dfu_update.R;
import com.valrovex.appbase.tools.view.JustifyTextView;

public final class ViewDeviceupdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final LinearLayout llDfustatue;

  @NonNull
  public final LinearLayout llSchematicdiagram;

  @NonNull
  public final LinearLayout llUpdating;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView schematicdiagram;

  @NonNull
  public final TextView tvClicktoseeimage;

  /**
   * Declared as the JustifyTextView from appbase.tools.view, so the view with id tv_desc must be
   * of that type for bind to succeed.
   */
  @NonNull
  public final JustifyTextView tvDesc;

  @NonNull
  public final TextView tvDfustatue;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTitle;

  private ViewDeviceupdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView imgDeviceIcon, @NonNull LinearLayout llDfustatue,
      @NonNull LinearLayout llSchematicdiagram, @NonNull LinearLayout llUpdating,
      @NonNull ProgressBar progressBar, @NonNull ImageView schematicdiagram,
      @NonNull TextView tvClicktoseeimage, @NonNull JustifyTextView tvDesc,
      @NonNull TextView tvDfustatue, @NonNull TextView tvHelp, @NonNull TextView tvProcess,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgDeviceIcon = imgDeviceIcon;
    this.llDfustatue = llDfustatue;
    this.llSchematicdiagram = llSchematicdiagram;
    this.llUpdating = llUpdating;
    this.progressBar = progressBar;
    this.schematicdiagram = schematicdiagram;
    this.tvClicktoseeimage = tvClicktoseeimage;
    this.tvDesc = tvDesc;
    this.tvDfustatue = tvDfustatue;
    this.tvHelp = tvHelp;
    this.tvProcess = tvProcess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceupdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflation; the root's layout_* attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater so that bind always gets the
    // layout root; with attachToParent true, the parent argument must not be null.
    View root = inflater.inflate(R.layout.view_deviceupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceupdateBinding bind(@NonNull View rootView) {
    int id;
    // Every miss breaks here with id set to the view just looked up, so at most one id is
    // reported; if both tv_help and tv_title are absent, tv_help is checked first and is the one
    // named.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.img_device_icon;
      ImageView imgDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_dfustatue;
      LinearLayout llDfustatue = ViewBindings.findChildViewById(rootView, id);
      if (llDfustatue == null) {
        break missingId;
      }

      id = R.id.ll_schematicdiagram;
      LinearLayout llSchematicdiagram = ViewBindings.findChildViewById(rootView, id);
      if (llSchematicdiagram == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike the snake_case ids around it, so renaming it in the
      // layout means changing this constant too.
      id = R.id.llUpdating;
      LinearLayout llUpdating = ViewBindings.findChildViewById(rootView, id);
      if (llUpdating == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.schematicdiagram;
      ImageView schematicdiagram = ViewBindings.findChildViewById(rootView, id);
      if (schematicdiagram == null) {
        break missingId;
      }

      id = R.id.tv_clicktoseeimage;
      TextView tvClicktoseeimage = ViewBindings.findChildViewById(rootView, id);
      if (tvClicktoseeimage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      JustifyTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_dfustatue;
      TextView tvDfustatue = ViewBindings.findChildViewById(rootView, id);
      if (tvDfustatue == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new ViewDeviceupdateBinding((LinearLayout) rootView, btnUpdate, imgDeviceIcon,
          llDfustatue, llSchematicdiagram, llUpdating, progressBar, schematicdiagram,
          tvClicktoseeimage, tvDesc, tvDfustatue, tvHelp, tvProcess, tvTitle);
    }
    // Maps the failed id back to its resource name, such as the entry for tv_help, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
