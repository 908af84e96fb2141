/*
 * Shows a notice that counts down and then reboots the system. createDialog inflates the notice
 * layout and starts a CountDownTimer that rewrites the text each second with the tip and the
 * seconds left. When the timer finishes, it is cleared, the dialog is dismissed and
 * ValrovexSystem.rebootSystem is called. The countdown starts when the dialog is built, not when
 * it is shown.
 */
package com.valrovex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.lonbonbaseview.R;

import java.util.Locale;

public class ValrovexNoNetRestartDialog extends Dialog {

  public ValrovexNoNetRestartDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private String tipContent;
    private Context context;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds. With the default of 1000 and a one-second interval, there
     * is at most one tick before the reboot.
     */
    private int millisInFuture = 1000;//ms


    public Builder setContext(Context context) {
      this.context = context;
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

    /**
     * Uses the context argument for inflation, the dialog theme and the timer's strings.
     */
    public ValrovexNoNetRestartDialog createDialog(Context context) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      final ValrovexNoNetRestartDialog dialog = new ValrovexNoNetRestartDialog(context, R.style.RestoreDialog);
      View layout = inflater.inflate(R.layout.valrovex_nonet_dialog, null, false);
      TextView contentTxv = (TextView) layout.findViewById(R.id.lb_dialog_content);
      dialog.setCanceledOnTouchOutside(false);

      if (!TextUtils.isEmpty(tipContent)) {
        contentTxv.setText(tipContent);
      }

      // Starts the timer before the content view is set; the tip set just above stays on screen
      // until the first tick replaces it.
      countDown(context, contentTxv, dialog);

      dialog.setContentView(layout);
      return dialog;
    }

    private void countDown(Context context, final TextView textView, ValrovexNoNetRestartDialog dialog) {
      // A timer still held by this builder blocks a new one, so a second createDialog call while
      // one is running gets no countdown.
      if (null != countDownTimer) {
        return;
      }
      countDownTimer = new CountDownTimer(millisInFuture, 1000) {
        @Override
        public void onTick(long l) {
          String netNoTip = context.getString(R.string.net_no_tip);
          String tip = TextUtils.isEmpty(tipContent) ? netNoTip : tipContent;
          // Seconds are whole numbers because l / 1000 truncates, so 9500 ms left shows 9. The tip
          // falls back to the net_no_tip string when none was set.
          textView.setText(
              String.format(
                  Locale.getDefault(),
                  context.getString(R.string.software_optimization_tip),
                  tip,
                  l / 1000));
        }

        @Override
        public void onFinish() {
          // Clears the field so a later createDialog call on this builder can start a fresh timer.
          countDownTimerCancel();
          if (dialog != null) {
            dialog.dismiss();
          }
          ValrovexSystem.rebootSystem();
        }
      }.start();
    }

    private void countDownTimerCancel() {
      if (null != countDownTimer) {
        countDownTimer.cancel();
        countDownTimer = null;
      }
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }
}
