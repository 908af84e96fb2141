/*
 * Binds the low battery handling screen to typed fields: step and battery tips, and a video area
 * with a play image, a no-cache image and a seek bar. It also binds an audio container and the
 * address, call and shopping entries, under a TitleBar. The inflate methods build the tree from
 * activity_device_low_power and delegate to bind. bind resolves all twelve required children in
 * declaration order and returns a holder whose fields never change, or throws on the first missing
 * one with its resource name.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;

/**
 * 低电量 处理布局
 */
@SuppressWarnings("all")
public final class ActivityDeviceLowPowerBinding implements ViewBinding {
  
  /**
   * bind casts the supplied view to LinearLayout, so the layout root must stay that type.
   */
  private final LinearLayout rootView;
  
  /**
   * 地址文本
   */
  public final TextView address;
  
  /**
   * 拨打电话
   */
  public final TextView callPhone;
  
  /**
   * 视频播放组件
   */
  public final VideoView centerViedio;
  
  /**
   * 音频容器
   */
  public final FrameLayout fragmentAudio;
  
  /**
   * 前往购买
   */
  public final TextView goToShopping;
  
  /**
   * 无视频缓存时的图片
   */
  public final ImageView imageVideoNoCache;
  
  /**
   * 视频播放按钮
   */
  public final ImageView imageVideoStart;
  
  /**
   * 更换电池提示
   */
  public final TextView repalceBatteryTips;
  
  /**
   * 步骤说明
   */
  public final TextView step;
  
  /**
   * 步骤说明
   */
  public final TextView step2;
  
  /**
   * 头部布局
   */
  public final TitleBar titlebar;
  
  /**
   * 视频进度条
   */
  public final SeekBar videoSeek;
  
  /**
   * Private; bind calls it only after all twelve lookups return views, so no field is null.
   */
  private ActivityDeviceLowPowerBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView callPhone, @NonNull VideoView centerViedio,
      @NonNull FrameLayout fragmentAudio, @NonNull TextView goToShopping,
      @NonNull ImageView imageVideoNoCache, @NonNull ImageView imageVideoStart,
      @NonNull TextView repalceBatteryTips, @NonNull TextView step, @NonNull TextView step2,
      @NonNull TitleBar titlebar, @NonNull SeekBar videoSeek) {
    this.rootView = rootView;
    this.address = address;
    this.callPhone = callPhone;
    this.centerViedio = centerViedio;
    this.fragmentAudio = fragmentAudio;
    this.goToShopping = goToShopping;
    this.imageVideoNoCache = imageVideoNoCache;
    this.imageVideoStart = imageVideoStart;
    this.repalceBatteryTips = repalceBatteryTips;
    this.step = step;
    this.step2 = step2;
    this.titlebar = titlebar;
    this.videoSeek = videoSeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLowPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLowPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so bind receives the layout root rather than the parent; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_low_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLowPowerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Ids are set before each lookup, so a break leaves id on the failing view; if video_seek is
    // the only absent view, the first eleven lookups succeed and the error ends in id/video_seek.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.call_phone;
      TextView callPhone = ViewBindings.findChildViewById(rootView, id);
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.center_viedio;
      VideoView centerViedio = ViewBindings.findChildViewById(rootView, id);
      if (centerViedio == null) {
        break missingId;
      }

      id = R.id.fragment_audio;
      FrameLayout fragmentAudio = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAudio == null) {
        break missingId;
      }

      id = R.id.go_to_shopping;
      TextView goToShopping = ViewBindings.findChildViewById(rootView, id);
      if (goToShopping == null) {
        break missingId;
      }

      id = R.id.image_video_no_cache;
      ImageView imageVideoNoCache = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoNoCache == null) {
        break missingId;
      }

      id = R.id.image_video_start;
      ImageView imageVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoStart == null) {
        break missingId;
      }

      id = R.id.repalce_battery_tips;
      TextView repalceBatteryTips = ViewBindings.findChildViewById(rootView, id);
      if (repalceBatteryTips == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      // This layout uses the lowercase id titlebar, distinct from the titleBar id that the
      // long-time-no-movement layout binds.
      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.video_seek;
      SeekBar videoSeek = ViewBindings.findChildViewById(rootView, id);
      if (videoSeek == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a missing child is reported before a wrong
      // root type would be.
      return new ActivityDeviceLowPowerBinding((LinearLayout) rootView, address, callPhone,
          centerViedio, fragmentAudio, goToShopping, imageVideoNoCache, imageVideoStart,
          repalceBatteryTips, step, step2, titlebar, videoSeek);
    }
    // Resolves the numeric id to its entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
