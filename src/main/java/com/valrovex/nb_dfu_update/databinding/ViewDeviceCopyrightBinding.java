/*
 * Binds the view_device_copyright layout to typed fields for its LinearLayout root and nine
 * descendants: a Button, three ImageViews, three nested LinearLayouts, a JustifyTextView and a
 * TextView. The container layouts are bound alongside the widgets inside them, so callers can act
 * on a whole section through one field. inflate builds the tree and passes the root to bind, which
 * resolves each id in turn and either returns a complete instance or throws for the first id it
 * cannot find.
 */
package com.valrovex.nb_dfu_update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.nb_dfu_update.R;
import com.valrovex.appbase.tools.view.JustifyTextView;

public final class ViewDeviceCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSchematicdiagram;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView schematicdiagram;

  /**
   * Typed as the JustifyTextView imported from appbase.tools.view, so the view declared under
   * tv_desc must be that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final JustifyTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewDeviceCopyrightBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull ImageView imgDeviceIcon, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSchematicdiagram,
      @NonNull LinearLayout llTitle, @NonNull ImageView schematicdiagram,
      @NonNull JustifyTextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.imgDeviceIcon = imgDeviceIcon;
    this.ivExpand = ivExpand;
    this.llContent = llContent;
    this.llSchematicdiagram = llSchematicdiagram;
    this.llTitle = llTitle;
    this.schematicdiagram = schematicdiagram;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when asked, which keeps the returned view
    // the layout root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_device_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceCopyrightBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before its lookup, so a break leaves the id of the first missing
    // view; if ll_title is absent, btn_check through ll_schematicdiagram were found first and the
    // message names ll_title.
    missingId: {
      id = R.id.btn_check;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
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
      // Nested containers are found the same way as leaf widgets, since the search covers every
      // depth below the root.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.schematicdiagram;
      ImageView schematicdiagram = ViewBindings.findChildViewById(rootView, id);
      if (schematicdiagram == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      JustifyTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; the cast runs only after all nine lookups pass.
      return new ViewDeviceCopyrightBinding((LinearLayout) rootView, btnCheck, imgDeviceIcon,
          ivExpand, llContent, llSchematicdiagram, llTitle, schematicdiagram, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
