/*
 * Builds a modal dialog that asks the user to pick one of two scenes with radio buttons, shown
 * with a title, a message and confirm and cancel buttons. The Builder gathers the text, the
 * listeners, single mode and which scene starts checked. create inflates the scenes layout,
 * applies the HK style, fills in the text, wires the buttons and pre-checks one radio button. On
 * either button press the listener gets the dialog plus the chosen scene as 1 or 2. The dialog
 * stays open until the listener dismisses it.
 */
package com.valrovex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrovex.lonbonbaseview.R;

public class ValrovexDialogScenes extends Dialog {


    public ValrovexDialogScenes(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String titleText;
        private String messageText;

        private Context context;
        /**
         * 确定按钮
         */
        private IClickListener positiveButtonClickListener;

        /**
         * 停止按钮
         */
        private IClickListener negativeButtonClickListener;

        /**
         * 是否是单一模式
         */
        private boolean singleModel;

        /**
         * 默认s22方案开启
         */
        private boolean isSceneS22 = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.messageText = message;
            return this;
        }

        public Builder setPositiveButton(IClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(IClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setSingleModel(boolean singleModel) {
            this.singleModel = singleModel;
            return this;
        }

        /**
         * Read by create to choose which radio button is checked at first.
         */
        public boolean isSceneS22() {
            return isSceneS22;
        }

        /**
         * true pre-checks scene1 and false pre-checks scene2; the user can still change the choice
         * before pressing a button.
         */
        public Builder setSceneS22(boolean sceneSelect) {
            this.isSceneS22 = sceneSelect;
            return this;
        }

        /**
         * A size of 0 by 0 keeps the layout's own size.
         */
        public ValrovexDialogScenes create(int dialogType) {
            return create(dialogType, 0, 0);
        }

        /**
         * The context must already be set, since it is used first to get the inflater. The
         * listener fields are read from the builder at click time, while all other values are read
         * here.
         */
        public ValrovexDialogScenes create(int dialogType, int width, int height) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ValrovexDialogScenes dialog = new ValrovexDialogScenes(context, R.style.RestoreDialog);
            View layout = inflater.inflate(R.layout.valrovex_layout_dialog_scenes, null, false);

            final Button okBtn = (Button) layout.findViewById(R.id.lb_dialog_sure);
            final Button cancelBtn = (Button) layout.findViewById(R.id.lb_dialog_stop);
            TextView titleTxv = (TextView) layout.findViewById(R.id.lb_dialog_title);
            TextView contentTxv = (TextView) layout.findViewById(R.id.lb_dialog_text);
            RadioGroup sceneTx = (RadioGroup) layout.findViewById(R.id.scene);
            RadioButton scene1 = (RadioButton) layout.findViewById(R.id.scene1);
            RadioButton scene2 = (RadioButton) layout.findViewById(R.id.scene2);

            dialog.setCanceledOnTouchOutside(false);
            setDialogStyle(okBtn, cancelBtn, titleTxv, dialogType);
            setDialogText(titleTxv, contentTxv);

            okBtn.setOnClickListener(view -> {
                if (positiveButtonClickListener != null) {
                    // Maps the checked id to a scene number. scene1 gives 1 and anything else
                    // gives 2, including the case where nothing is checked and
                    // getCheckedRadioButtonId returns -1.
                    int rbId = sceneTx.getCheckedRadioButtonId();
                    if (rbId == R.id.scene1) {
                        positiveButtonClickListener.onClick(dialog, 1);
                    } else {
                        positiveButtonClickListener.onClick(dialog, 2);
                    }
                }
            });

            cancelBtn.setOnClickListener(view -> {
                if (negativeButtonClickListener != null) {
                    // Uses the same mapping as confirm, so cancel also reports the current choice,
                    // for example 2 when scene2 is checked.
                    int rbId = sceneTx.getCheckedRadioButtonId();
                    if (rbId == R.id.scene1) {
                        negativeButtonClickListener.onClick(dialog, 1);
                    } else {
                        negativeButtonClickListener.onClick(dialog, 2);
                    }
                }
            });

            //如果设置为单一模式则去掉取消按钮, 显示确定按钮
            if (singleModel) {
                cancelBtn.setVisibility(View.GONE);
            }

            // Runs after the listeners are attached. With the default of true, scene1 starts
            // checked, so an immediate confirm reports 1.
            if (isSceneS22()) {
                scene1.setChecked(true);
            } else {
                scene2.setChecked(true);
            }

            // Both sizes must be non-zero, for example 720 by 480, for the layout to be added with
            // those LayoutParams; otherwise setContentView sizes it from the layout.
            if (width != 0 && height != 0) {
                dialog.addContentView(layout, new ViewGroup.LayoutParams(width, height));
            } else {
                dialog.setContentView(layout);
            }
            return dialog;
        }

        private void setDialogStyle(Button okBtn, Button cancelBtn, TextView titleTxv, int dialogType) {
            // Only the HK code from ValrovexDialogBlue restyles the buttons and title; other codes
            // keep the layout defaults.
            if (dialogType == ValrovexDialogBlue.DIALOG_TYPE_HK) {
                okBtn.setBackgroundResource(R.drawable.hk_button);
                cancelBtn.setBackgroundResource(R.drawable.hk_button);
                titleTxv.setBackgroundResource(R.color.hk_dialog_title);
            }
        }

        /**
         * 设置 dialog 的标题和内容
         *
         * @param titleTxv   标题
         * @param contentTxv 内容
         */
        private void setDialogText(TextView titleTxv, TextView contentTxv) {
            // Hides the title view when the title is null or empty.
            if (TextUtils.isEmpty(titleText)) {
                titleTxv.setVisibility(View.GONE);
            } else {
                titleTxv.setText(titleText);
            }
            contentTxv.setText(messageText);
        }
    }

    public interface IClickListener {
        /**
         * id is the chosen scene: 1 for scene1 and 2 otherwise.
         */
        void onClick(ValrovexDialogScenes dialog, int id);
    }

}
