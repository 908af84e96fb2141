/*
 * Binds the views of the activity_setting layout into one object whose fields give typed access to
 * its rows, its title bar and two text views. Callers either use one of the two inflate methods,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up each
 * required child by id in a fixed order. It builds the binding only when every child is found, and
 * otherwise throws with the name of the first id it could not find. The object holds only final
 * references, each set once in the private constructor.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top view of the layout, which bind casts to LinearLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant whose id matches it. Underscores in the id become camel
   * case, so ll_find_device fills llFindDevice and ll_notifacation_record fills
   * llNotifacationRecord, while ids already in camel case, like llCollectMes, are kept as they
   * are.
   */
  @NonNull
  public final LinearLayout aboutsoft;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout llCollectMes;

  @NonNull
  public final LinearLayout llFindDevice;

  @NonNull
  public final LinearLayout llJpushId;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNotifacationRecord;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llSettingFamilyGPS;

  @NonNull
  public final LinearLayout llSettingFamilyWifi;

  @NonNull
  public final LinearLayout llSettingHeartMode;

  @NonNull
  public final LinearLayout llThirdLogin;

  @NonNull
  public final LinearLayout llThirdPersonMes;

  @NonNull
  public final LinearLayout llUpdatePassword;

  @NonNull
  public final LinearLayout llUploadDeviceLog;

  @NonNull
  public final LinearLayout llUploadLog;

  @NonNull
  public final LinearLayout questionAndAnswer;

  @NonNull
  public final LinearLayout setrate;

  /**
   * Unlike the rows, this is a TitleBar from the com.valrovex.appbase.tools.widget package, so
   * callers get that widget's own API rather than LinearLayout's.
   */
  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvRegisterId;

  /**
   * Private so that only bind creates instances, which means every field is non-null by the time a
   * caller sees it.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutsoft,
      @NonNull LinearLayout help, @NonNull LinearLayout llCollectMes,
      @NonNull LinearLayout llFindDevice, @NonNull LinearLayout llJpushId,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llNotifacationRecord,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llSettingFamilyGPS,
      @NonNull LinearLayout llSettingFamilyWifi, @NonNull LinearLayout llSettingHeartMode,
      @NonNull LinearLayout llThirdLogin, @NonNull LinearLayout llThirdPersonMes,
      @NonNull LinearLayout llUpdatePassword, @NonNull LinearLayout llUploadDeviceLog,
      @NonNull LinearLayout llUploadLog, @NonNull LinearLayout questionAndAnswer,
      @NonNull LinearLayout setrate, @NonNull TitleBar titlebar, @NonNull TextView tvCopy,
      @NonNull TextView tvRegisterId) {
    this.rootView = rootView;
    this.aboutsoft = aboutsoft;
    this.help = help;
    this.llCollectMes = llCollectMes;
    this.llFindDevice = llFindDevice;
    this.llJpushId = llJpushId;
    this.llLogout = llLogout;
    this.llNotifacationRecord = llNotifacationRecord;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llSettingFamilyGPS = llSettingFamilyGPS;
    this.llSettingFamilyWifi = llSettingFamilyWifi;
    this.llSettingHeartMode = llSettingHeartMode;
    this.llThirdLogin = llThirdLogin;
    this.llThirdPersonMes = llThirdPersonMes;
    this.llUpdatePassword = llUpdatePassword;
    this.llUploadDeviceLog = llUploadDeviceLog;
    this.llUploadLog = llUploadLog;
    this.questionAndAnswer = questionAndAnswer;
    this.setrate = setrate;
    this.titlebar = titlebar;
    this.tvCopy = tvCopy;
    this.tvRegisterId = tvRegisterId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view that was passed to bind, which is the root of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return the parent
    // instead of the inflated root that bind needs. Passing the parent still lets the inflater
    // build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, so a non-null parent is required whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // The lookups run in a fixed order, so when several ids are absent only the first of them in
    // this order is reported.
    missingId: {
      id = R.id.aboutsoft;
      // findChildViewById searches the descendants of rootView, not rootView itself, so a null
      // result means no child carries the id.
      LinearLayout aboutsoft = ViewBindings.findChildViewById(rootView, id);
      if (aboutsoft == null) {
        break missingId;
      }

      id = R.id.help;
      LinearLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.llCollectMes;
      LinearLayout llCollectMes = ViewBindings.findChildViewById(rootView, id);
      if (llCollectMes == null) {
        break missingId;
      }

      id = R.id.ll_find_device;
      LinearLayout llFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (llFindDevice == null) {
        break missingId;
      }

      id = R.id.ll_jpush_id;
      LinearLayout llJpushId = ViewBindings.findChildViewById(rootView, id);
      if (llJpushId == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_notifacation_record;
      LinearLayout llNotifacationRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNotifacationRecord == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llSettingFamilyGPS;
      LinearLayout llSettingFamilyGPS = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFamilyGPS == null) {
        break missingId;
      }

      id = R.id.llSettingFamilyWifi;
      LinearLayout llSettingFamilyWifi = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFamilyWifi == null) {
        break missingId;
      }

      id = R.id.llSettingHeartMode;
      LinearLayout llSettingHeartMode = ViewBindings.findChildViewById(rootView, id);
      if (llSettingHeartMode == null) {
        break missingId;
      }

      id = R.id.ll_third_login;
      LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
        break missingId;
      }

      id = R.id.llThirdPersonMes;
      LinearLayout llThirdPersonMes = ViewBindings.findChildViewById(rootView, id);
      if (llThirdPersonMes == null) {
        break missingId;
      }

      id = R.id.ll_update_password;
      LinearLayout llUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePassword == null) {
        break missingId;
      }

      id = R.id.llUploadDeviceLog;
      LinearLayout llUploadDeviceLog = ViewBindings.findChildViewById(rootView, id);
      if (llUploadDeviceLog == null) {
        break missingId;
      }

      id = R.id.ll_upload_log;
      LinearLayout llUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (llUploadLog == null) {
        break missingId;
      }

      id = R.id.question_and_answer;
      LinearLayout questionAndAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionAndAnswer == null) {
        break missingId;
      }

      id = R.id.setrate;
      LinearLayout setrate = ViewBindings.findChildViewById(rootView, id);
      if (setrate == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The found view is cast to the local's type without a check, so a view with this id but a
      // different class would end in a ClassCastException here.
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_register_id;
      TextView tvRegisterId = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterId == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast requires the root itself to be
      // a LinearLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutsoft, help, llCollectMes,
          llFindDevice, llJpushId, llLogout, llNotifacationRecord, llPrivacyPolicy,
          llSettingFamilyGPS, llSettingFamilyWifi, llSettingHeartMode, llThirdLogin, llThirdPersonMes,
          llUpdatePassword, llUploadDeviceLog, llUploadLog, questionAndAnswer, setrate, titlebar,
          tvCopy, tvRegisterId);
    }
    // Turns the numeric id into its full resource name of package, type and entry, so the message
    // reads like com.valrovex.business:id/help rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this exception find the resource name of the first absent view in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
