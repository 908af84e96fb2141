/*
 * Binds the activity_xiugaimima layout, whose root is a NestedScrollView. Its fourteen required
 * children are four EditText fields, five ImageView fields, two TextView fields, a LinearLayout, a
 * Button and the app's TitleBar. inflate inflates the layout unattached, optionally adds it to a
 * parent and hands the root to bind. bind resolves each ID in a fixed order, stops at the first
 * absent one and throws with its resource name, and otherwise passes all the views to the private
 * constructor.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivityXiugaimimaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView delPone;

  /**
   * Bound from the snake_case ID ed_accountnumber; the camel-case field name is derived from that
   * ID.
   */
  @NonNull
  public final EditText edAccountnumber;

  @NonNull
  public final TextView getsmscode;

  @NonNull
  public final ImageView imagePasswordRightLength;

  @NonNull
  public final ImageView imagePasswordThreeType;

  @NonNull
  public final LinearLayout llWrongTips;

  /**
   * newpass1 and newpass2 are separate EditText references; nothing in this class compares or
   * links them.
   */
  @NonNull
  public final EditText newpass1;

  @NonNull
  public final EditText newpass2;

  @NonNull
  public final Button queding;

  /**
   * showPassword and showPassword2 are plain ImageView references; the binding only exposes them
   * and attaches no behaviour.
   */
  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final ImageView showPassword2;

  @NonNull
  public final EditText smscode;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * The parameter order must match the constructor call at the end of bind. Several neighbours
   * share a type (EditText, ImageView), so a swapped pair would still compile.
   */
  private ActivityXiugaimimaBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView delPone, @NonNull EditText edAccountnumber, @NonNull TextView getsmscode,
      @NonNull ImageView imagePasswordRightLength, @NonNull ImageView imagePasswordThreeType,
      @NonNull LinearLayout llWrongTips, @NonNull EditText newpass1, @NonNull EditText newpass2,
      @NonNull Button queding, @NonNull ImageView showPassword, @NonNull ImageView showPassword2,
      @NonNull EditText smscode, @NonNull TitleBar titlebar, @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.delPone = delPone;
    this.edAccountnumber = edAccountnumber;
    this.getsmscode = getsmscode;
    this.imagePasswordRightLength = imagePasswordRightLength;
    this.imagePasswordThreeType = imagePasswordThreeType;
    this.llWrongTips = llWrongTips;
    this.newpass1 = newpass1;
    this.newpass2 = newpass2;
    this.queding = queding;
    this.showPassword = showPassword;
    this.showPassword2 = showPassword2;
    this.smscode = smscode;
    this.titlebar = titlebar;
    this.tvErrorTip = tvErrorTip;
  }

  /**
   * Returns the NestedScrollView stored by bind, narrowed from the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiugaimimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiugaimimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root rather than the parent. Attaching
    // happens through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xiugaimima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiugaimimaBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    // id tracks the last ID tried, so after a break it names the missing view. The lookup order
    // decides which of several missing views is reported: delPone is checked first and tvErrorTip
    // last.
    missingId: {
      id = R.id.delPone;
      ImageView delPone = ViewBindings.findChildViewById(rootView, id);
      if (delPone == null) {
        break missingId;
      }

      // The ID here is ed_accountnumber, so the exception message on a miss shows that name rather
      // than edAccountnumber.
      id = R.id.ed_accountnumber;
      EditText edAccountnumber = ViewBindings.findChildViewById(rootView, id);
      if (edAccountnumber == null) {
        break missingId;
      }

      id = R.id.getsmscode;
      TextView getsmscode = ViewBindings.findChildViewById(rootView, id);
      if (getsmscode == null) {
        break missingId;
      }

      id = R.id.imagePasswordRightLength;
      ImageView imagePasswordRightLength = ViewBindings.findChildViewById(rootView, id);
      if (imagePasswordRightLength == null) {
        break missingId;
      }

      id = R.id.imagePasswordThreeType;
      ImageView imagePasswordThreeType = ViewBindings.findChildViewById(rootView, id);
      if (imagePasswordThreeType == null) {
        break missingId;
      }

      id = R.id.llWrongTips;
      LinearLayout llWrongTips = ViewBindings.findChildViewById(rootView, id);
      if (llWrongTips == null) {
        break missingId;
      }

      id = R.id.newpass1;
      EditText newpass1 = ViewBindings.findChildViewById(rootView, id);
      if (newpass1 == null) {
        break missingId;
      }

      id = R.id.newpass2;
      EditText newpass2 = ViewBindings.findChildViewById(rootView, id);
      if (newpass2 == null) {
        break missingId;
      }

      id = R.id.queding;
      Button queding = ViewBindings.findChildViewById(rootView, id);
      if (queding == null) {
        break missingId;
      }

      id = R.id.showPassword;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.showPassword2;
      ImageView showPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (showPassword2 == null) {
        break missingId;
      }

      id = R.id.smscode;
      EditText smscode = ViewBindings.findChildViewById(rootView, id);
      if (smscode == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root. This is the only path that returns a binding,
      // and it runs only once all fourteen views are found.
      return new ActivityXiugaimimaBinding((NestedScrollView) rootView, delPone, edAccountnumber,
          getsmscode, imagePasswordRightLength, imagePasswordThreeType, llWrongTips, newpass1,
          newpass2, queding, showPassword, showPassword2, smscode, titlebar, tvErrorTip);
    }
    // Reached only through a break, so id is always one of the fourteen R.id values tried above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding, so no instance ever holds a null view reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
