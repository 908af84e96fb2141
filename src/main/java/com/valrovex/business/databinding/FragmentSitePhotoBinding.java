/*
 * Wraps the inflated fragment_site_photo layout and holds typed references to its nine child
 * views, so callers look them up once and not on every use. Both inflate overloads lead into bind,
 * and bind is the only caller of the private constructor, so no instance exists unless every child
 * was found. bind resolves the children in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. The layout's root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.valrovex.business.R;
import com.valrovex.business.tcSetUp.view.DeviceBarrierPositionView;
import com.suke.widget.SwitchButton;

public final class FragmentSitePhotoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is what getRoot returns; when created through inflate, it is
   * the same view that was added to the parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final DeviceBarrierPositionView deviceView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final BGASortableNinePhotoLayout photoSelectLayout;

  @NonNull
  public final SwitchButton switchGrid;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleGrid;

  @NonNull
  public final TextView titleTip;

  /**
   * Private so that only bind creates instances, which ensures each field was already checked
   * non-null by the lookups before this call.
   */
  private FragmentSitePhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull DeviceBarrierPositionView deviceView,
      @NonNull LinearLayout llBottom, @NonNull BGASortableNinePhotoLayout photoSelectLayout,
      @NonNull SwitchButton switchGrid, @NonNull TextView title, @NonNull TextView titleGrid,
      @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.deviceView = deviceView;
    this.llBottom = llBottom;
    this.photoSelectLayout = photoSelectLayout;
    this.switchGrid = switchGrid;
    this.title = title;
    this.titleGrid = titleGrid;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSitePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSitePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root and not the
    // parent; the optional addView below attaches it instead. This keeps bind's argument the
    // layout root in both cases. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_site_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSitePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and go straight to the
    // error path below, with id still holding the identifier that failed. For example, if btn_next
    // and btn_previous are found but device_view is not, the break leaves id at R.id.device_view.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches beneath rootView and returns null when no view with this id
      // exists; the check below turns that null into a break.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.device_view;
      DeviceBarrierPositionView deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.photoSelectLayout;
      BGASortableNinePhotoLayout photoSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoSelectLayout == null) {
        break missingId;
      }

      id = R.id.switch_grid;
      SwitchButton switchGrid = ViewBindings.findChildViewById(rootView, id);
      if (switchGrid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_grid;
      TextView titleGrid = ViewBindings.findChildViewById(rootView, id);
      if (titleGrid == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root being bound is not a LinearLayout.
      return new FragmentSitePhotoBinding((LinearLayout) rootView, btnNext, btnPrevious, deviceView,
          llBottom, photoSelectLayout, switchGrid, title, titleGrid, titleTip);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the missing view, for example one ending in id/device_view. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
