/*
 * Builds a modal dialog that reports a failed upgrade. The Builder collects a title, a message and
 * a listener, and create inflates the layout, fills its two text views, styles both buttons and
 * wires them. One button only dismisses the dialog. The other only calls the listener, so the
 * listener decides whether the dialog closes.
 */
package com.valrovex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrovex.lonbonbaseview.R;

public class UpgradeFailDialog extends Dialog {

  public UpgradeFailDialog(Context context, int theme) {
    super(context, theme);
  }

  public static Builder builder(Context context) {
    return new Builder(context);
  }

  public static class Builder {
    private final Context context;

    private IClickListener clickListener;

    private String messageText;

    private String titleText;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTitle(String title) {
      this.titleText = title;
      return this;
    }

    public Builder setMessage(String message) {
      this.messageText = message;
      return this;
    }

    public Builder setClickListener(IClickListener listener) {
      this.clickListener = listener;
      return this;
    }

    /**
     * width and height become the content's layout params, so ViewGroup.LayoutParams constants
     * such as MATCH_PARENT work as well as pixel sizes. Call the setters first, because their
     * values are read here once.
     */
    public UpgradeFailDialog create(int width, int height) {
      // instantiate the dialog with the custom Theme
      UpgradeFailDialog dialog = new UpgradeFailDialog(context, R.style.MyDialog);
      LayoutInflater inflater = LayoutInflater.from(context);
      View layout = inflater.inflate(R.layout.lb_upgrade_fail_dialog, null, false);
      Button defaultButton = layout.findViewById(R.id.lb_dialog_sure);
      Button commitButton = layout.findViewById(R.id.lb_dialog_commit);
      TextView titleView = layout.findViewById(R.id.lb_dialog_title);
      TextView messageView = layout.findViewById(R.id.lb_dialog_text);

      // A touch outside does not close the dialog, but the back key still can, since cancelable
      // keeps the Dialog default.
      dialog.setCanceledOnTouchOutside(false);

      setDialogStyle(defaultButton, commitButton);
      setDialogText(titleView, messageView);
      defaultButton.setOnClickListener(v -> dialog.dismiss());
      // With a null listener this button has no effect, and it never dismisses the dialog itself.
      commitButton.setOnClickListener(
          v -> {
            if (clickListener != null) {
              clickListener.onClick();
            }
          });

      dialog.addContentView(layout, new ViewGroup.LayoutParams(width, height));

      return dialog;
    }

    private void setDialogStyle(Button defaultButton, Button commitButton) {
      defaultButton.setBackgroundResource(R.drawable.lb_ripple_button_bg_orange);
      commitButton.setBackgroundResource(R.drawable.lb_ripple_button_bg_orange);
    }

    private void setDialogText(TextView titleView, TextView messageView) {
      // An empty or null title keeps whatever text the layout defines. The message is always set,
      // so a missing message blanks its view.
      if (!TextUtils.isEmpty(titleText)) titleView.setText(titleText);
      messageView.setText(messageText);
    }
  }

  public interface IClickListener {
    void onClick();
  }
}
