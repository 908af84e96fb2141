/*
 * Binds the activity_member_centre_avtivity layout to typed fields. inflate creates the tree and
 * hands its root to bind. bind casts that root to LinearLayout, looks up thirteen required
 * children by id, and passes them with the root to the private constructor. The root appears twice
 * in the result: as rootView behind getRoot and as the public activityMemberCentreAvtivity field.
 * A missing child makes bind throw a NullPointerException naming its id.
 */
package com.valrovex.business.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.valrovex.appbase.tools.view.MyGridView;
import com.valrovex.appbase.tools.view.ViewPagerForScrollView;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityMemberCentreAvtivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout activityMemberCentreAvtivity;

  @NonNull
  public final Button btnPayment;

  /**
   * Declared as plain View, so any view class under the darkview id satisfies the lookup.
   */
  @NonNull
  public final View darkview;

  @NonNull
  public final MyGridView gradview;

  @NonNull
  public final ImageView imgbackgroud;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TabLayout tlTab;

  /**
   * Declared Button, and the generic lookup casts to this type, so a view of another class under
   * tv_generation_payment throws ClassCastException in bind rather than counting as missing.
   */
  @NonNull
  public final Button tvGenerationPayment;

  @NonNull
  public final Button tvGenerationPaymentForOther;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final ShapeableImageView userimage;

  @NonNull
  public final ImageView userimageVip;

  @NonNull
  public final ViewPagerForScrollView vpOrderViewpager;

  /**
   * Private and called only from bind; its first two arguments are the same LinearLayout.
   */
  private ActivityMemberCentreAvtivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMemberCentreAvtivity, @NonNull Button btnPayment,
      @NonNull View darkview, @NonNull MyGridView gradview, @NonNull ImageView imgbackgroud,
      @NonNull TitleBar titlebar, @NonNull TabLayout tlTab, @NonNull Button tvGenerationPayment,
      @NonNull Button tvGenerationPaymentForOther, @NonNull TextView tvUserName,
      @NonNull TextView tvVipDesc, @NonNull ShapeableImageView userimage,
      @NonNull ImageView userimageVip, @NonNull ViewPagerForScrollView vpOrderViewpager) {
    this.rootView = rootView;
    this.activityMemberCentreAvtivity = activityMemberCentreAvtivity;
    this.btnPayment = btnPayment;
    this.darkview = darkview;
    this.gradview = gradview;
    this.imgbackgroud = imgbackgroud;
    this.titlebar = titlebar;
    this.tlTab = tlTab;
    this.tvGenerationPayment = tvGenerationPayment;
    this.tvGenerationPaymentForOther = tvGenerationPaymentForOther;
    this.tvUserName = tvUserName;
    this.tvVipDesc = tvVipDesc;
    this.userimage = userimage;
    this.userimageVip = userimageVip;
    this.vpOrderViewpager = vpOrderViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCentreAvtivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCentreAvtivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_member_centre_avtivity, parent, false);
    // attachToParent true needs a non-null parent for addView. The root is attached before bind
    // runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order, from btn_payment to vp_order_viewpager; the first id not
   * found is the one reported.
   */
  @NonNull
  public static ActivityMemberCentreAvtivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The root cast comes before every child lookup, so a root that is not a LinearLayout fails
      // with ClassCastException before any search.
      LinearLayout linActivityMemberCentreAvtivity = (LinearLayout) rootView;

      id = R.id.btn_payment;
      // findChildViewById searches only the descendants of rootView, which is why the root itself
      // is taken by the cast above rather than by id.
      Button btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.darkview;
      View darkview = ViewBindings.findChildViewById(rootView, id);
      if (darkview == null) {
        break missingId;
      }

      id = R.id.gradview;
      MyGridView gradview = ViewBindings.findChildViewById(rootView, id);
      if (gradview == null) {
        break missingId;
      }

      id = R.id.imgbackgroud;
      ImageView imgbackgroud = ViewBindings.findChildViewById(rootView, id);
      if (imgbackgroud == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tv_generation_payment;
      Button tvGenerationPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerationPayment == null) {
        break missingId;
      }

      id = R.id.tv_generation_payment_for_other;
      Button tvGenerationPaymentForOther = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerationPaymentForOther == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.userimage;
      ShapeableImageView userimage = ViewBindings.findChildViewById(rootView, id);
      if (userimage == null) {
        break missingId;
      }

      id = R.id.userimage_vip;
      ImageView userimageVip = ViewBindings.findChildViewById(rootView, id);
      if (userimageVip == null) {
        break missingId;
      }

      id = R.id.vp_order_viewpager;
      ViewPagerForScrollView vpOrderViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vpOrderViewpager == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root goes in twice, once as rootView
      // and once as the field above.
      return new ActivityMemberCentreAvtivityBinding((LinearLayout) rootView,
          linActivityMemberCentreAvtivity, btnPayment, darkview, gradview, imgbackgroud, titlebar,
          tlTab, tvGenerationPayment, tvGenerationPaymentForOther, tvUserName, tvVipDesc, userimage,
          userimageVip, vpOrderViewpager);
    }
    // Reached only by a break. id names the first missing view, and getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
