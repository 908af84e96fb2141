/*
 * Wraps an inflated regist_frag view tree, rooted at a NestedScrollView, and exposes sixteen of
 * its children as typed public fields. They include four EditTexts, five ImageViews, four
 * TextViews, a CheckBox, a Button and a LinearLayout. Both inflate overloads go through bind,
 * which checks every child by id in field order and only then calls the private constructor; the
 * first missing id aborts with an exception naming it. Some ids, such as ed_accountnumber, pass
 * and showPassword, also appear in login_frag. Each lookup searches only under the given root, so
 * the two layouts resolve them independently.
 */
package com.valrovex.loginmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.loginmodule.R;

public final class RegistFragBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView delPone;

  @NonNull
  public final EditText edAccountnumber;

  @NonNull
  public final TextView getsmscode;

  @NonNull
  public final CheckBox haveRead;

  @NonNull
  public final ImageView imagePasswordRightLength;

  @NonNull
  public final ImageView imagePasswordThreeType;

  @NonNull
  public final TextView jumpToBrowser;

  @NonNull
  public final LinearLayout llWrongTips;

  @NonNull
  public final EditText pass;

  /**
   * pass and pass2 are separate ids, each with its own lookup in bind, so the layout must contain
   * both.
   */
  @NonNull
  public final EditText pass2;

  @NonNull
  public final Button regist;

  @NonNull
  public final ImageView showPassword;

  /**
   * showPassword2 likewise needs its own id alongside showPassword; a layout with only one of them
   * fails in bind.
   */
  @NonNull
  public final ImageView showPassword2;

  @NonNull
  public final EditText smscode;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvLookPolick;

  /**
   * Only bind calls this, once all sixteen lookups have found their views.
   */
  private RegistFragBinding(@NonNull NestedScrollView rootView, @NonNull ImageView delPone,
      @NonNull EditText edAccountnumber, @NonNull TextView getsmscode, @NonNull CheckBox haveRead,
      @NonNull ImageView imagePasswordRightLength, @NonNull ImageView imagePasswordThreeType,
      @NonNull TextView jumpToBrowser, @NonNull LinearLayout llWrongTips, @NonNull EditText pass,
      @NonNull EditText pass2, @NonNull Button regist, @NonNull ImageView showPassword,
      @NonNull ImageView showPassword2, @NonNull EditText smscode, @NonNull TextView tvErrorTip,
      @NonNull TextView tvLookPolick) {
    this.rootView = rootView;
    this.delPone = delPone;
    this.edAccountnumber = edAccountnumber;
    this.getsmscode = getsmscode;
    this.haveRead = haveRead;
    this.imagePasswordRightLength = imagePasswordRightLength;
    this.imagePasswordThreeType = imagePasswordThreeType;
    this.jumpToBrowser = jumpToBrowser;
    this.llWrongTips = llWrongTips;
    this.pass = pass;
    this.pass2 = pass2;
    this.regist = regist;
    this.showPassword = showPassword;
    this.showPassword2 = showPassword2;
    this.smscode = smscode;
    this.tvErrorTip = tvErrorTip;
    this.tvLookPolick = tvLookPolick;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns regist_frag's root itself, which bind then casts;
    // passing parent in still gives the root layout params from that container.
    View root = inflater.inflate(R.layout.regist_frag, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistFragBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if the first eight lookups resolve and pass is absent, id is left at R.id.pass,
    // pass2 through tvLookPolick are never searched, and the message names pass.
    missingId: {
      id = R.id.delPone;
      ImageView delPone = ViewBindings.findChildViewById(rootView, id);
      if (delPone == null) {
        break missingId;
      }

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

      id = R.id.haveRead;
      CheckBox haveRead = ViewBindings.findChildViewById(rootView, id);
      if (haveRead == null) {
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

      id = R.id.jump_to_browser;
      TextView jumpToBrowser = ViewBindings.findChildViewById(rootView, id);
      if (jumpToBrowser == null) {
        break missingId;
      }

      id = R.id.llWrongTips;
      LinearLayout llWrongTips = ViewBindings.findChildViewById(rootView, id);
      if (llWrongTips == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass2;
      EditText pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.regist;
      Button regist = ViewBindings.findChildViewById(rootView, id);
      if (regist == null) {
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

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvLookPolick;
      TextView tvLookPolick = ViewBindings.findChildViewById(rootView, id);
      if (tvLookPolick == null) {
        break missingId;
      }

      // The cast needs regist_frag's root to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new RegistFragBinding((NestedScrollView) rootView, delPone, edAccountnumber,
          getsmscode, haveRead, imagePasswordRightLength, imagePasswordThreeType, jumpToBrowser,
          llWrongTips, pass, pass2, regist, showPassword, showPassword2, smscode, tvErrorTip,
          tvLookPolick);
    }
    // getResourceName renders the failing id as its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
