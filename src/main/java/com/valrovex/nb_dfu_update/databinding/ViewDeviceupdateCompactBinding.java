/*
 * Binds the inflated compact device-update layout to typed view fields. inflate loads the layout
 * and hands its root to bind, which looks up each required child by id in a fixed order and passes
 * them all to the private constructor. The first child that is missing ends the lookup and throws
 * an exception naming that id, so a binding either holds every view or is never built. The root
 * must be a LinearLayout, because bind casts it to one.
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

public final class ViewDeviceupdateCompactBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. The cast in bind is what guarantees it is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDfustatue;

  @NonNull
  public final LinearLayout llSchematicdiagram;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llUpdating;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView schematicdiagram;

  /**
   * Typed as JustifyTextView, so the view with id tv_additional in the layout must be that class.
   * Otherwise the assignment from findChildViewById in bind fails with a ClassCastException; the
   * same holds for tvDesc.
   */
  @NonNull
  public final JustifyTextView tvAdditional;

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

  /**
   * Private, so bind is the only way to build an instance, and only after every lookup has
   * returned a non-null view.
   */
  private ViewDeviceupdateCompactBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView imgDeviceIcon, @NonNull ImageView ivExpand, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDfustatue, @NonNull LinearLayout llSchematicdiagram,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llUpdating,
      @NonNull ProgressBar progressBar, @NonNull ImageView schematicdiagram,
      @NonNull JustifyTextView tvAdditional, @NonNull JustifyTextView tvDesc,
      @NonNull TextView tvDfustatue, @NonNull TextView tvHelp, @NonNull TextView tvProcess,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgDeviceIcon = imgDeviceIcon;
    this.ivExpand = ivExpand;
    this.llContent = llContent;
    this.llDfustatue = llDfustatue;
    this.llSchematicdiagram = llSchematicdiagram;
    this.llTitle = llTitle;
    this.llUpdating = llUpdating;
    this.progressBar = progressBar;
    this.schematicdiagram = schematicdiagram;
    this.tvAdditional = tvAdditional;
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

  /**
   * Inflates with no parent and does not attach. The root's layout_ attributes therefore have no
   * parent to resolve against when the root is created.
   */
  @NonNull
  public static ViewDeviceupdateCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceupdateCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, then adds the root by hand, so bind receives the
    // layout root itself and not the parent. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_deviceupdate_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each child in declaration order, and each result has a concrete view type. Calling this
   * on a view not inflated from this layout fails at the first id it lacks.
   */
  @NonNull
  public static ViewDeviceupdateCompactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each break jumps past the return to the throw, with id still holding the
    // lookup that failed.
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

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // This resource id is llUpdating in camel case, unlike the snake-case ids around it. The
      // layout must use exactly that name.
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

      id = R.id.tv_additional;
      JustifyTextView tvAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditional == null) {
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

      // The cast requires the root view to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ViewDeviceupdateCompactBinding((LinearLayout) rootView, btnUpdate, imgDeviceIcon,
          ivExpand, llContent, llDfustatue, llSchematicdiagram, llTitle, llUpdating, progressBar,
          schematicdiagram, tvAdditional, tvDesc, tvDfustatue, tvHelp, tvProcess, tvTitle);
    }
    // getResourceName gives the package:type/name form, so a missing tv_help produces a message
    // ending in "id/tv_help" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
