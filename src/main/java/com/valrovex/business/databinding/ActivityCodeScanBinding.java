/*
 * Binds the code-scan entry screen, where an IMEI and an address are entered and then saved, to
 * typed fields. The inflate methods build the tree from activity_code_scan and delegate to bind.
 * bind looks up the seven required children in declaration order and either returns a holder with
 * all of them or throws for the first absent id. TitleBar is a custom widget from the appbase
 * package rather than a platform view.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

/**
 * 扫码录入界面 ui实现
 */
@SuppressWarnings("all")
public final class ActivityCodeScanBinding implements ViewBinding {
  
  /**
   * Root returned by getRoot; bind casts it to LinearLayout, while lledittext is a separate nested
   * LinearLayout found by id.
   */
  private final LinearLayout rootView;
  
  /**
   * 保存按钮
   */
  public final Button btnSave;
  
  /**
   * 地址输入框
   */
  public final EditText edAddress;
  
  /**
   * 手动输入布局
   */
  public final LinearLayout lledittext;
  
  /**
   * 头部布局
   */
  public final TitleBar titlebar;
  
  /**
   * 可编辑文本输入框,用户输入 imei 码
   */
  public final EditText tvImei;
  
  /**
   * 扫码入口
   */
  public final TextView tvScan;
  
  /**
   * 头部提示
   */
  public final TextView tvTitle;
  
  /**
   * Only bind calls this, after every lookup has produced a view.
   */
  private ActivityCodeScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edAddress, @NonNull LinearLayout lledittext, @NonNull TitleBar titlebar,
      @NonNull EditText tvImei, @NonNull TextView tvScan, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edAddress = edAddress;
    this.lledittext = lledittext;
    this.titlebar = titlebar;
    this.tvImei = tvImei;
    this.tvScan = tvScan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater never attaches; attaching with true would
    // make inflate return the parent, so addView is used instead and bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Every failed lookup breaks here with id left at the failing view, so the error names it; if
    // tvImei is the first missing view, the four before it succeeded and the message ends in
    // id/tvImei.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ed_address;
      EditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.lledittext;
      LinearLayout lledittext = ViewBindings.findChildViewById(rootView, id);
      if (lledittext == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tvImei;
      EditText tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCodeScanBinding((LinearLayout) rootView, btnSave, edAddress, lledittext,
          titlebar, tvImei, tvScan, tvTitle);
    }
    // Resolves the id to its resource name, so the exception reports a readable entry instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
