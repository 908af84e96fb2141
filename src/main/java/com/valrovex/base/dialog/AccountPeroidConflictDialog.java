/*
 * Builds a one-button notice dialog from a fixed layout, with a system alert window type and a
 * content size given in dp. The Builder collects a title, a message and a click listener, and
 * create() assembles the dialog from them. Tapping the button first dismisses the dialog and then
 * passes it to the listener. Touches outside the dialog do not cancel it.
 */
package com.valrovex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valrovex.lonbonbaseview.R;

/**
 * des 账号有效期冲突提示
 */
public class AccountPeroidConflictDialog extends Dialog {

    public AccountPeroidConflictDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }



    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds positive results to the nearest pixel. For example, 3 dp at density 1.5 gives
     * 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int getPixelsFromDp(int dp, Context mContext) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Holds the text and listener until create() builds the dialog. Each setter returns the
     * builder so that calls can be chained.
     */
    public static class Builder {
        private final Context context;
        private String titleText;
        private String messageText;
        private IClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String text) {
            titleText = text;
            return this;
        }

        public Builder setMessage(String text) {
            messageText = text;
            return this;
        }

        public Builder setPositiveButton(IClickListener onPositiveButtonClick) {
            positiveButtonClickListener = onPositiveButtonClick;
            return this;
        }

        /**
         * The width and height are in dp and go through getPixelsFromDp before being used as the
         * content's LayoutParams. The type argument is not read here.
         */
        public AccountPeroidConflictDialog create(int type, int width, int height) {
            AccountPeroidConflictDialog dialog = new AccountPeroidConflictDialog(context, R.style.MyDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.lb_account_period_dialog, null, false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            Button sureButton = view.findViewById(R.id.lb_dialog_sure);
            TextView dialogTitle = view.findViewById(R.id.lb_dialog_title);
            TextView dialogText = view.findViewById(R.id.lb_dialog_text);
            dialog.setCanceledOnTouchOutside(false);
            setDialogStyle(sureButton, dialogTitle);
            setDialogText(dialogTitle, dialogText);
            // The dialog is dismissed before the listener runs, so the listener always receives a
            // dialog that has already been dismissed. A null listener just closes the dialog.
            sureButton.setOnClickListener(v -> {
                dialog.dismiss();
                if (positiveButtonClickListener != null) {
                    positiveButtonClickListener.onClick(dialog);
                }
            });
            dialog.addContentView(view, new ViewGroup.LayoutParams(getPixelsFromDp(width, context), getPixelsFromDp(height, context)));
            return dialog;
        }

        private void setDialogStyle(Button sureButton, TextView dialogTitle) {
            sureButton.setBackgroundResource(R.drawable.lb_ripple_button_bg_orange);
        }

        private void setDialogText(TextView dialogTitle, TextView dialogText) {
            // An empty or null title leaves whatever text the layout already has. The message is
            // always set.
            if (!TextUtils.isEmpty(titleText)) {
                dialogTitle.setText(titleText);
            }
            dialogText.setText(messageText);
        }
    }

    public interface IClickListener {
        void onClick(AccountPeroidConflictDialog dialog);
    }
}
