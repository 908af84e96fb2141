/*
 * Gives typed access to the views of the activity_police_member_centre layout. The root is a
 * ScrollView holding a title bar, a tab layout, three cards, a guideline, an editable day field,
 * an empty-data panel and several text views. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every required child by id and constructs the binding only
 * once all twenty-one are found. A missing view aborts with a NullPointerException naming its
 * resource id, so every field of a returned binding is non-null.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityPoliceMemberCentreBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the passed view to ScrollView, so
   * the layout's outermost element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnPayment;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView centerDetail;

  @NonNull
  public final TextView centerLastDay;

  @NonNull
  public final TextView centerRights;

  @NonNull
  public final TabLayout elderTabLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final EditText inputDay;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llDataEmptyView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView showText;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TitleBar tiltebar;

  @NonNull
  public final TextView tvPayRecord;

  /**
   * Private, so bind is the only way to build a binding. It stores each view as given and checks
   * nothing, relying on bind having rejected nulls first.
   */
  private ActivityPoliceMemberCentreBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnPayment, @NonNull CardView cardView, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @NonNull TextView centerDetail,
      @NonNull TextView centerLastDay, @NonNull TextView centerRights,
      @NonNull TabLayout elderTabLayout, @NonNull Guideline guideline, @NonNull EditText inputDay,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llDataEmptyView,
      @NonNull TextView money, @NonNull TextView showText, @NonNull TextView textView18,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textView30,
      @NonNull TextView textView34, @NonNull TitleBar tiltebar, @NonNull TextView tvPayRecord) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.centerDetail = centerDetail;
    this.centerLastDay = centerLastDay;
    this.centerRights = centerRights;
    this.elderTabLayout = elderTabLayout;
    this.guideline = guideline;
    this.inputDay = inputDay;
    this.linearLayout = linearLayout;
    this.llDataEmptyView = llDataEmptyView;
    this.money = money;
    this.showText = showText;
    this.textView18 = textView18;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView30 = textView30;
    this.textView34 = textView34;
    this.tiltebar = tiltebar;
    this.tvPayRecord = tvPayRecord;
  }

  /**
   * Returns the ScrollView itself rather than a plain View, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not turned into layout
   * params and the root is left unattached.
   */
  @NonNull
  public static ActivityPoliceMemberCentreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false so that LayoutInflater returns the layout's own root
   * instead of parent, which bind needs; a non-null parent still supplies layout params for the
   * root. When attachToParent is true the root is added afterwards, so parent must then be
   * non-null.
   */
  @NonNull
  public static ActivityPoliceMemberCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_police_member_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order and stops at the first absent one, so only the earliest
   * missing id in this sequence is reported. For example, with both money and tvPayRecord absent,
   * the error names money. The root is cast rather than looked up, so a root of another type fails
   * with ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityPoliceMemberCentreBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id holding the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_payment;
      // The generic result is inferred as TextView, so a view with this id but an unrelated class
      // throws ClassCastException at the assignment rather than taking the missing-view path.
      TextView btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.centerDetail;
      TextView centerDetail = ViewBindings.findChildViewById(rootView, id);
      if (centerDetail == null) {
        break missingId;
      }

      id = R.id.centerLastDay;
      TextView centerLastDay = ViewBindings.findChildViewById(rootView, id);
      if (centerLastDay == null) {
        break missingId;
      }

      id = R.id.centerRights;
      TextView centerRights = ViewBindings.findChildViewById(rootView, id);
      if (centerRights == null) {
        break missingId;
      }

      id = R.id.elderTabLayout;
      TabLayout elderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (elderTabLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.inputDay;
      EditText inputDay = ViewBindings.findChildViewById(rootView, id);
      if (inputDay == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llDataEmptyView;
      LinearLayout llDataEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llDataEmptyView == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.show_text;
      TextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.tiltebar;
      TitleBar tiltebar = ViewBindings.findChildViewById(rootView, id);
      if (tiltebar == null) {
        break missingId;
      }

      id = R.id.tvPayRecord;
      TextView tvPayRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRecord == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The argument order must match the
      // constructor's parameters; many neighbours share the TextView type, so a swap would still
      // compile.
      return new ActivityPoliceMemberCentreBinding((ScrollView) rootView, btnPayment, cardView,
          cardView2, cardView3, centerDetail, centerLastDay, centerRights, elderTabLayout,
          guideline, inputDay, linearLayout, llDataEmptyView, money, showText, textView18,
          textView27, textView28, textView30, textView34, tiltebar, tvPayRecord);
    }
    // getResourceName gives the qualified name, ending in id/ and the view's layout id, so the
    // message names the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
