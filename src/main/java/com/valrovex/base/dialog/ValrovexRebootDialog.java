/*
 * Shows a reboot notice with a spinning icon and a countdown, then reboots the system when time
 * runs out unless the cancel button stops it first. createDialog inflates the layout, starts the
 * rotation, wires the cancel button and starts a CountDownTimer that updates the text each second.
 * Cancel stops the animation and the timer and hands the dialog to the listener. On finish, the
 * text changes, rebootSystem is called and the animation stops; then the listener gets the dialog,
 * or, with no listener, the dialog dismisses itself. The timer and animation live on the Builder,
 * so one builder drives one countdown at a time.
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
 * Description: 重启弹窗
 */
public class ValrovexRebootDialog extends Dialog {

  public ValrovexRebootDialog(Context context, int themeResId) {
    super(context, themeResId);
  }


  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private int cancelVisibility = View.VISIBLE;
    private String tipContent;
    private Context context;
    private CountDownTimer countDownTimer;

    /**
     * The default countdown is 10 seconds, ticking once per second.
     */
    private int millisInFuture = 1000 * 10;//ms

    private IClickListener clickListener;


    /**
     * Kept so stopAnim can cancel it and so rotateAnim won't start a second animation while this
     * one exists.
     */
    Animation anim;

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    /**
     * Passed to setVisibility on the cancel button; View.GONE removes the only way to stop the
     * countdown from within the dialog.
     */
    public Builder setCancelVisibility(int cancelVisibility) {
      this.cancelVisibility = cancelVisibility;
      return this;
    }

    public Builder setTipContent(String tip) {
      tipContent = tip;
      return this;
    }

    public Builder setMillisInFuture(int millisInFuture) {
      this.millisInFuture = millisInFuture;
      return this;
    }

    public Builder setPositiveButton(IClickListener listener) {
      this.clickListener = listener;
      return this;
    }

    public ValrovexRebootDialog createDialog(Context context) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      final ValrovexRebootDialog dialog = new ValrovexRebootDialog(context, R.style.RestoreDialog);
      View layout = inflater.inflate(R.layout.valrovex_layout_restart_dialog, null, false);

      final Button cancelBtn = (Button) layout.findViewById(R.id.lb_dialog_cancel);
      TextView contentTxv = (TextView) layout.findViewById(R.id.lb_dialog_content);
      ImageView imageView = (ImageView) layout.findViewById(R.id.iv_ima);
      rotateAnim(imageView);
      dialog.setCanceledOnTouchOutside(false);
      // Together with the line above, this means neither outside touches nor the back key close
      // the dialog.
      dialog.setCancelable(false);
      cancelBtn.setVisibility(cancelVisibility);

      if (!TextUtils.isEmpty(tipContent)) {
        contentTxv.setText(tipContent);
      }

      // Does not dismiss the dialog. The listener gets the same onCancelClick call as at timer
      // end, so it must close the dialog itself.
      cancelBtn.setOnClickListener(view -> {
        stopAnim();
        countDownTimerCancel();
        if (clickListener != null) {
          clickListener.onCancelClick(dialog);
        }
      });

      countDown(context, contentTxv, dialog);

      dialog.setContentView(layout);
      return dialog;
    }

    /**
     * Returns early if a timer is already running for this builder.
     */
    private void countDown(Context context, final TextView textView, ValrovexRebootDialog dialog) {
      if (null != countDownTimer) {
        return;
      }
      countDownTimer = new CountDownTimer(millisInFuture, 1000) {
        @Override
        public void onTick(long l) {
          // Falls back to a built-in default tip when none was set. The seconds shown are l / 1000
          // truncated, so 4800 ms gives 4.
          String tip = TextUtils.isEmpty(tipContent) ? "软件优化中，即将重启设备" : tipContent;
          textView.setText(
              String.format(
                  Locale.getDefault(),
                  context.getString(R.string.software_optimization_tip),
                  tip,
                  l / 1000));
        }

        @Override
        public void onFinish() {
          Log.i("ValrovexRestartDialog", "ValrovexSystem.exitAppSafely");

          textView.setText(R.string.software_optimization_tip_restart);

          ValrovexSystem.rebootSystem();

          stopAnim();

          // Clears the finished timer so a later createDialog call can start a new one.
          countDownTimer = null;
          // The listener is called on finish too, so onCancelClick fires whether the user cancels
          // or time runs out.
          if (clickListener != null) {
            clickListener.onCancelClick(dialog);
          } else {
            dialog.dismiss();
          }
        }
      }.start();
    }

    private void countDownTimerCancel() {
      if (null != countDownTimer) {
        countDownTimer.cancel();
        countDownTimer = null;
      }
    }

    /**
     * Skips if an animation already exists, so a second dialog from the same builder would not
     * spin until stopAnim clears it.
     */
    private void rotateAnim(View view) {
      if (anim != null) {
        return;
      }
      anim = new RotateAnimation(0.0f, 360.0f,
          Animation.RELATIVE_TO_SELF, 0.5f,
          Animation.RELATIVE_TO_SELF, 0.5f
      );
      // -1 repeats without end; each full turn about the view's centre takes 2 seconds at constant
      // speed.
      anim.setRepeatCount(-1);
      anim.setFillAfter(true);
      anim.setDuration(2 * 1000);
      anim.setInterpolator(new LinearInterpolator());//不停顿
      anim.setFillAfter(true);
      view.startAnimation(anim);
      anim.start();
    }

    private void stopAnim() {
      if (anim == null) {
        return;
      }
      anim.cancel();

      anim = null;
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  public interface IClickListener {
    void onCancelClick(ValrovexRebootDialog dialog);

  }


}
