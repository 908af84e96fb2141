/*
 * createDialog inflates the layout, starts an endless rotation on the icon, and starts a countdown
 * timer that rewrites the content text each second. The Builder keeps the timer and the animation
 * in its own fields. A touch-outside cancel, the cancel button and the timer's end each stop the
 * animation, clear the timer and hand the dialog to the listener. With no listener set, only the
 * end of the countdown dismisses the dialog here, while a cancel closes it by itself and the
 * button leaves it open.
 */
package com.valrovex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.lonbonbaseview.R;

import java.util.Locale;

/**
 * Dialog with a spinning icon and a countdown. When the countdown ends it calls
 * ValrovexSystem.exitAppSafely. It is built through Builder.
 */
public class ValrovexRestartDialog extends Dialog {

  public ValrovexRestartDialog(Context context, int theme) {
    super(context, theme);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  public interface IClickListener {
    void onCancelClick(ValrovexRestartDialog dialog);
  }

  public static class Builder {
    private Context context;

    private int cancelVisibility = View.VISIBLE;
    private String tipContent;
    private int millisInFuture = 10 * 1000;
    private IClickListener clickListener;
    /**
     * Holds the running timer. Null means none is running, which lets countDown start one and
     * makes countDownTimerCancel a no-op.
     */
    private CountDownTimer countDownTimer;
    /**
     * The running rotation, shared by rotateAnim and stopAnim, and null when none runs.
     */
    Animation anim;

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    /** 右侧按钮显隐,默认不隐藏 */
    public Builder setCancelVisibility(int visibility) {
      this.cancelVisibility = visibility;
      return this;
    }

    /** 提示语,默认传空,走默认字符串 */
    public Builder setTipContent(String tipContent) {
      this.tipContent = tipContent;
      return this;
    }

    /** 默认10秒 */
    public Builder setMillisInFuture(int millisInFuture) {
      this.millisInFuture = millisInFuture;
      return this;
    }

    /** Sets the listener called when the dialog is cancelled or the countdown ends. */
    public Builder setPositiveButton(IClickListener listener) {
      this.clickListener = listener;
      return this;
    }

    /**
     * The context argument, not the one given to setContext, is used for inflation, strings and
     * the timer text. Because the timer and the animation live in the Builder, a second call while
     * they still run starts neither of them again.
     */
    public ValrovexRestartDialog createDialog(Context context) {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      final ValrovexRestartDialog dialog =
          new ValrovexRestartDialog(context, R.style.RestoreDialog);

      final View layout = inflater.inflate(R.layout.valrovex_layout_restart_dialog, null, false);
      Button cancelView = layout.findViewById(R.id.lb_dialog_cancel);
      TextView contentView = layout.findViewById(R.id.lb_dialog_content);
      ImageView imageView = layout.findViewById(R.id.iv_ima);
      rotateAnim(imageView);
      // Touching outside cancels the dialog, which runs the cancel listener below.
      dialog.setCanceledOnTouchOutside(true);
      dialog.setOnCancelListener(
          d -> {
            stopAnim();
            countDownTimerCancel();
            if (clickListener != null) {
              clickListener.onCancelClick(dialog);
            }
          });

      cancelView.setVisibility(cancelVisibility);
      // With no tip, the layout's own text shows until the first tick replaces it.
      if (!TextUtils.isEmpty(tipContent)) {
        contentView.setText(tipContent);
      }

      // Unlike a cancel, this click does not close the dialog. With no listener, the countdown
      // stops and the dialog stays open.
      cancelView.setOnClickListener(
          v -> {
            stopAnim();
            countDownTimerCancel();
            if (clickListener != null) {
              clickListener.onCancelClick(dialog);
            }
          });

      // Started before setContentView, so the timer runs from creation, not from show.
      countDown(context, contentView, dialog);

      // set the content view
      dialog.setContentView(layout);

      return dialog;
    }

    private void countDown(Context context, TextView text, ValrovexRestartDialog dialog) {
      if (countDownTimer != null) return;
      countDownTimer =
          new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
              String def = context.getString(R.string.software_optimization_text);
              // Each tick re-reads both strings and fills the tip format with the chosen text and
              // the whole seconds left, truncated. For example, 9,500 ms left shows 9.
              String tipText = TextUtils.isEmpty(tipContent) ? def : tipContent;
              text.setText(
                  String.format(
                      Locale.getDefault(),
                      context.getString(R.string.software_optimization_tip),
                      tipText,
                      millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
              Log.i("ValrovexRestartDialog", "ValrovexSystem.exitAppSafely");
              text.setText(R.string.software_optimization_tip_restart);
              ValrovexSystem.exitAppSafely();
              stopAnim();
              countDownTimer = null;
              if (clickListener != null) {
                clickListener.onCancelClick(dialog);
              } else {
                dialog.dismiss();
              }
            }
          };
      countDownTimer.start();
    }

    private void countDownTimerCancel() {
      if (countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
      }
    }

    private void rotateAnim(View view) {
      if (anim != null) return;
      anim =
          new RotateAnimation(
              0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      // A repeat count of -1 makes the 2 s linear turn about the view's centre loop until it is
      // cancelled.
      anim.setRepeatCount(-1);
      anim.setFillAfter(true);
      anim.setDuration(2000);
      LinearInterpolator lin = new LinearInterpolator();
      anim.setInterpolator(lin);
      anim.setFillAfter(true);
      view.startAnimation(anim);
      anim.start();
    }

    private void stopAnim() {
      if (anim == null) return;
      anim.cancel();
      anim = null;
    }
  }
}
