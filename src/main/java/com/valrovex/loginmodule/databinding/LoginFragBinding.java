/*
 * Wraps an inflated login_frag view tree, whose root is a NestedScrollView, and exposes fourteen
 * of its children as typed public fields. These are a Button, two EditTexts, a FrameLayout, a
 * CheckBox, two ImageViews, five TextViews, a LinearLayout and one plain View. inflate produces
 * the tree, and bind resolves every child by id, in the order the fields are declared, before the
 * private constructor stores them. A missing child makes bind throw instead of returning a partial
 * binding.
 */
package com.valrovex.loginmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.loginmodule.R;

public final class LoginFragBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the inflated root to that class, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edAccountnumber;

  @NonNull
  public final FrameLayout frameCountNumber;

  @NonNull
  public final CheckBox haveRead;

  @NonNull
  public final ImageView imgLoadAccount;

  @NonNull
  public final EditText pass;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvJumpToBrowser;

  @NonNull
  public final TextView tvLookPolick;

  @NonNull
  public final TextView tvShortMessageLogin;

  @NonNull
  public final TextView tvWechatLogin;

  /**
   * Declared as a plain View, so the view carrying view_phone is not narrowed to any widget type.
   */
  @NonNull
  public final View viewPhone;

  @NonNull
  public final LinearLayout wrapImgGetAccount;

  /**
   * Only bind calls this, after all fourteen lookups have succeeded.
   */
  private LoginFragBinding(@NonNull NestedScrollView rootView, @NonNull Button btnLogin,
      @NonNull EditText edAccountnumber, @NonNull FrameLayout frameCountNumber,
      @NonNull CheckBox haveRead, @NonNull ImageView imgLoadAccount, @NonNull EditText pass,
      @NonNull ImageView showPassword, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvJumpToBrowser, @NonNull TextView tvLookPolick,
      @NonNull TextView tvShortMessageLogin, @NonNull TextView tvWechatLogin, @NonNull View viewPhone,
      @NonNull LinearLayout wrapImgGetAccount) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edAccountnumber = edAccountnumber;
    this.frameCountNumber = frameCountNumber;
    this.haveRead = haveRead;
    this.imgLoadAccount = imgLoadAccount;
    this.pass = pass;
    this.showPassword = showPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvJumpToBrowser = tvJumpToBrowser;
    this.tvLookPolick = tvLookPolick;
    this.tvShortMessageLogin = tvShortMessageLogin;
    this.tvWechatLogin = tvWechatLogin;
    this.viewPhone = viewPhone;
    this.wrapImgGetAccount = wrapImgGetAccount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root's layout_ attributes then have no
    // container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns login_frag's own root, which bind needs; passing
    // parent still lets the inflater create matching layout params for it.
    View root = inflater.inflate(R.layout.login_frag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: with btn_login and ed_accountnumber present but frame_count_number absent, id ends
    // as R.id.frame_count_number, the remaining eleven lookups never run, and the message names
    // frame_count_number.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ed_accountnumber;
      EditText edAccountnumber = ViewBindings.findChildViewById(rootView, id);
      if (edAccountnumber == null) {
        break missingId;
      }

      id = R.id.frame_count_number;
      FrameLayout frameCountNumber = ViewBindings.findChildViewById(rootView, id);
      if (frameCountNumber == null) {
        break missingId;
      }

      id = R.id.haveRead;
      CheckBox haveRead = ViewBindings.findChildViewById(rootView, id);
      if (haveRead == null) {
        break missingId;
      }

      id = R.id.img_load_account;
      ImageView imgLoadAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadAccount == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.showPassword;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_jump_to_browser;
      TextView tvJumpToBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpToBrowser == null) {
        break missingId;
      }

      id = R.id.tvLookPolick;
      TextView tvLookPolick = ViewBindings.findChildViewById(rootView, id);
      if (tvLookPolick == null) {
        break missingId;
      }

      id = R.id.tvShortMessageLogin;
      TextView tvShortMessageLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvShortMessageLogin == null) {
        break missingId;
      }

      id = R.id.tvWechatLogin;
      TextView tvWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLogin == null) {
        break missingId;
      }

      id = R.id.view_phone;
      View viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.wrap_img_get_account;
      LinearLayout wrapImgGetAccount = ViewBindings.findChildViewById(rootView, id);
      if (wrapImgGetAccount == null) {
        break missingId;
      }

      // The cast requires login_frag's root to be a NestedScrollView; any other root type fails
      // with a ClassCastException.
      return new LoginFragBinding((NestedScrollView) rootView, btnLogin, edAccountnumber,
          frameCountNumber, haveRead, imgLoadAccount, pass, showPassword, tvForgetPassword,
          tvJumpToBrowser, tvLookPolick, tvShortMessageLogin, tvWechatLogin, viewPhone,
          wrapImgGetAccount);
    }
    // This line is reached only through a break, so id always holds the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
