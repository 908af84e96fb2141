/*
 * Binds the follow-old form layout: name, relation, elder-name and id inputs, two radio buttons,
 * scan rows, a scroll container, a save button and plain divider-style views. It exposes them as
 * 28 public final fields beside the private root. inflate turns the layout resource into a view
 * tree, and bind resolves every field by id in a fixed order. bind stops at the first absent view
 * and throws an exception naming it, so an instance exists only when the whole layout matched.
 * Callers read the fields directly and get the LinearLayout root from getRoot.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityFollowOldBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in activityFollowOld as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityFollowOld;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views, yet it still needs its id
   * present under the root, or bind fails like it would for a visible widget.
   */
  @NonNull
  public final Barrier baseline;

  @NonNull
  public final TextView changeChoose;

  @NonNull
  public final EditText etInputElderName;

  @NonNull
  public final EditText etInputId;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRelation;

  @NonNull
  public final LinearLayout lineLayoutScanCode;

  @NonNull
  public final LinearLayout lineLayoutScanId;

  @NonNull
  public final LinearLayout llElderName;

  @NonNull
  public final RadioButton rbIdentity;

  @NonNull
  public final RadioButton rbScan;

  @NonNull
  public final Button save;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvElderName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvScanId;

  @NonNull
  public final TextView tvScanPre;

  @NonNull
  public final TextView tvTopTip;

  /**
   * These view fields are declared only as View, so any widget class carrying these ids passes the
   * lookup; the typed fields above need the matching class.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view9;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityFollowOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFollowOld, @NonNull Barrier baseline,
      @NonNull TextView changeChoose, @NonNull EditText etInputElderName,
      @NonNull EditText etInputId, @NonNull EditText etName, @NonNull EditText etRelation,
      @NonNull LinearLayout lineLayoutScanCode, @NonNull LinearLayout lineLayoutScanId,
      @NonNull LinearLayout llElderName, @NonNull RadioButton rbIdentity,
      @NonNull RadioButton rbScan, @NonNull Button save, @NonNull NestedScrollView scrollView,
      @NonNull TitleBar titlebar, @NonNull TextView tvElderName, @NonNull TextView tvName,
      @NonNull TextView tvRelation, @NonNull TextView tvScan, @NonNull TextView tvScanId,
      @NonNull TextView tvScanPre, @NonNull TextView tvTopTip, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view9) {
    this.rootView = rootView;
    this.activityFollowOld = activityFollowOld;
    this.baseline = baseline;
    this.changeChoose = changeChoose;
    this.etInputElderName = etInputElderName;
    this.etInputId = etInputId;
    this.etName = etName;
    this.etRelation = etRelation;
    this.lineLayoutScanCode = lineLayoutScanCode;
    this.lineLayoutScanId = lineLayoutScanId;
    this.llElderName = llElderName;
    this.rbIdentity = rbIdentity;
    this.rbScan = rbScan;
    this.save = save;
    this.scrollView = scrollView;
    this.titlebar = titlebar;
    this.tvElderName = tvElderName;
    this.tvName = tvName;
    this.tvRelation = tvRelation;
    this.tvScan = tvScan;
    this.tvScanId = tvScanId;
    this.tvScanPre = tvScanPre;
    this.tvTopTip = tvTopTip;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment happens only through the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_follow_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowOldBinding bind(@NonNull View rootView) {
    // id keeps the last id tried so the catch-all path after the block can name the missing view;
    // e.g. if everything through etName resolves but etRelation is absent, id equals
    // R.id.etRelation and the 21 later lookups are skipped.
    int id;
    missingId: {
      // The root doubles as activityFollowOld, so it is cast, not looked up; a root of another
      // type throws ClassCastException before any child is checked.
      LinearLayout activityFollowOld = (LinearLayout) rootView;

      id = R.id.baseline;
      // findChildViewById returns null only when no view has the id; a view that exists with an
      // incompatible class throws ClassCastException at this assignment instead of reaching the
      // break.
      Barrier baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.changeChoose;
      TextView changeChoose = ViewBindings.findChildViewById(rootView, id);
      if (changeChoose == null) {
        break missingId;
      }

      id = R.id.etInputElderName;
      EditText etInputElderName = ViewBindings.findChildViewById(rootView, id);
      if (etInputElderName == null) {
        break missingId;
      }

      id = R.id.etInputId;
      EditText etInputId = ViewBindings.findChildViewById(rootView, id);
      if (etInputId == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etRelation;
      EditText etRelation = ViewBindings.findChildViewById(rootView, id);
      if (etRelation == null) {
        break missingId;
      }

      id = R.id.lineLayoutScanCode;
      LinearLayout lineLayoutScanCode = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutScanCode == null) {
        break missingId;
      }

      id = R.id.lineLayoutScanId;
      LinearLayout lineLayoutScanId = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutScanId == null) {
        break missingId;
      }

      id = R.id.llElderName;
      LinearLayout llElderName = ViewBindings.findChildViewById(rootView, id);
      if (llElderName == null) {
        break missingId;
      }

      id = R.id.rbIdentity;
      RadioButton rbIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rbIdentity == null) {
        break missingId;
      }

      id = R.id.rbScan;
      RadioButton rbScan = ViewBindings.findChildViewById(rootView, id);
      if (rbScan == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Lookups search below the root, so children nested inside this scroll view are still found
      // by later lookups; if an id occurs twice, the first match the search reaches is used.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvElderName;
      TextView tvElderName = ViewBindings.findChildViewById(rootView, id);
      if (tvElderName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvScanId;
      TextView tvScanId = ViewBindings.findChildViewById(rootView, id);
      if (tvScanId == null) {
        break missingId;
      }

      id = R.id.tvScanPre;
      TextView tvScanPre = ViewBindings.findChildViewById(rootView, id);
      if (tvScanPre == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Every local here passed its null check. The constructor takes its arguments by position,
      // so adding or reordering a field means changing the parameter list and this call together.
      return new ActivityFollowOldBinding((LinearLayout) rootView, activityFollowOld, baseline,
          changeChoose, etInputElderName, etInputId, etName, etRelation, lineLayoutScanCode,
          lineLayoutScanId, llElderName, rbIdentity, rbScan, save, scrollView, titlebar,
          tvElderName, tvName, tvRelation, tvScan, tvScanId, tvScanPre, tvTopTip, view1, view2,
          view3, view4, view5, view9);
    }
    // Reached only through a break; getResourceName converts the remembered id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
