/*
 * Builds a two-button message dialog in the MyDialog style with a wrap-content window centered on
 * screen. The Builder stores context, title, message, a horizontal offset and the two listeners,
 * and create() reads them into a newly inflated layout. The type chooses between two button and
 * title styles. The buttons do not dismiss the dialog themselves, so each listener must close it
 * if needed. setContext must be called before create because both variants call
 * context.getSystemService.
 */
package com.valrovex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valrovex.lonbonbaseview.R;

public class ValrovexDialog extends Dialog {

    /**
     * Any type other than DIALOG_TYPE_HK gets the default green and blue style.
     */
    public static final int DIALOG_TYPE_LB = 0;
    public static final int DIALOG_TYPE_HK = 1;

    public ValrovexDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private String titleText;
        private String messageText;
        private int marginLeft;
        private IClickListener positiveButtonClickListener;
        private IClickListener negativeButtonClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String text) {
            titleText = text;
            return this;
        }

        public Builder setMessage(String text) {
            messageText = text;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            this.marginLeft = marginLeft;
            return this;
        }

        public Builder setPositiveButton(IClickListener onPositiveButtonClick) {
            positiveButtonClickListener = onPositiveButtonClick;
            return this;
        }

        public Builder setNegativeButton(IClickListener onNegativeButtonClick) {
            negativeButtonClickListener = onNegativeButtonClick;
            return this;
        }

        /**
         * Width and height are used directly as pixel LayoutParams for the added content.
         * marginLeft becomes the window's x offset from the centered position.
         */
        public ValrovexDialog create(int type, int width, int height) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ValrovexDialog dialog = new ValrovexDialog(context, R.style.MyDialog);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    lp.x = marginLeft;
                }
            }
            View view = inflater.inflate(R.layout.valrovex_layout_dialog, null, false);
            Button sureButton = view.findViewById(R.id.lb_dialog_sure);
            Button stopButton = view.findViewById(R.id.lb_dialog_stop);
            TextView dialogTitle = view.findViewById(R.id.lb_dialog_title);
            TextView dialogText = view.findViewById(R.id.lb_dialog_text);
            dialog.setCanceledOnTouchOutside(false);
            setDialogStyle(sureButton, stopButton, dialogTitle, type);
            setDialogText(dialogTitle, dialogText);
            // A tap calls the listener with this dialog. Without a listener the tap does nothing,
            // and the dialog stays open.
            sureButton.setOnClickListener(v -> {
                if (positiveButtonClickListener != null) {
                    positiveButtonClickListener.onClick(dialog);
                }
            });
            stopButton.setOnClickListener(v -> {
                if (negativeButtonClickListener != null) {
                    negativeButtonClickListener.onClick(dialog);
                }
            });
            dialog.addContentView(view, new ViewGroup.LayoutParams(width, height));
            return dialog;
        }

        /**
         * Same as the sized variant, but the layout is set with setContentView at its own size.
         * marginLeft is not applied.
         */
        public ValrovexDialog create(int type) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ValrovexDialog dialog = new ValrovexDialog(context, R.style.MyDialog);


            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                }

            }

            View view = inflater.inflate(R.layout.valrovex_layout_dialog, null, false);
            Button sureButton = view.findViewById(R.id.lb_dialog_sure);
            Button stopButton = view.findViewById(R.id.lb_dialog_stop);
            TextView dialogTitle = view.findViewById(R.id.lb_dialog_title);
            TextView dialogText = view.findViewById(R.id.lb_dialog_text);
            dialog.setCanceledOnTouchOutside(false);
            setDialogStyle(sureButton, stopButton, dialogTitle, type);
            setDialogText(dialogTitle, dialogText);
            sureButton.setOnClickListener(v -> {
                if (positiveButtonClickListener != null) {
                    positiveButtonClickListener.onClick(dialog);
                }
            });
            stopButton.setOnClickListener(v -> {
                if (negativeButtonClickListener != null) {
                    negativeButtonClickListener.onClick(dialog);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Applies the HK drawables and title colour only when type equals DIALOG_TYPE_HK. Every
         * other value gets the default style.
         */
        private void setDialogStyle(Button sureButton, Button stopButton, TextView dialogTitle, int type) {
            if (type == DIALOG_TYPE_HK) {
                sureButton.setBackgroundResource( R.drawable.hk_button);
                stopButton.setBackgroundResource( R.drawable.hk_button);
                dialogTitle.setBackgroundResource(R.color.hk_dialog_title);
            } else {
                sureButton.setBackgroundResource(R.drawable.lb_ripple_button_green_bg);
                stopButton.setBackgroundResource(R.drawable.lb_ripple_button_blue_bg);
                dialogTitle.setBackgroundResource(R.color.lb_dialog_title);
            }
        }

        private void setDialogText(TextView dialogTitle, TextView dialogText) {
            // An empty or null title removes the title view with GONE, so it takes no space. The
            // message is always set.
            if (TextUtils.isEmpty(titleText)) {
                dialogTitle.setVisibility(View.GONE);
            } else {
                dialogTitle.setText(titleText);
            }
            dialogText.setText(messageText);
        }
    }

    public interface IClickListener {
        void onClick(ValrovexDialog dialog);
    }
}
