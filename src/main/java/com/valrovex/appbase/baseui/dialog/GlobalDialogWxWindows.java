/*
 * A one-button notice dialog that uses the same layout and texts as the type-0 variant. onCreate
 * binds the three texts and changes the window type when the version check requires it. It then
 * sizes the window to 80% of the screen width and blocks Back and outside taps. The button's tap
 * goes to the caller's listener with BUTTON_POSITIVE.
 */
package com.valrovex.appbase.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.configuration.R;

/**
 * Same layout as GlobalDialogWxWindowType0, but below Android 8.0 it is shown with the toast window type and filters
 * fast repeated taps.
 */
public class GlobalDialogWxWindows extends Dialog {

    private final Context mContext;
    private final DialogInterface.OnClickListener onClickListenerPositive;
    private final String mMainTitle;
    private final String mSubTitle;
    private final String mContent;

    public GlobalDialogWxWindows(Context context, String mainTitle, String subTitle, String content,
                                 DialogInterface.OnClickListener onClickListenerPositive) {
        super(context);
        mContext = context;
        this.onClickListenerPositive = onClickListenerPositive;
        mMainTitle = mainTitle;
        mSubTitle = subTitle;
        mContent = content;
    }

    protected void onCreate(Bundle savedInstanceStata) {
        super.onCreate(savedInstanceStata);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gloual_dialog_window);

        TextView gloualDialogTitle = findViewById(R.id.gloual_dialogtitle);
        TextView gloualDialogMessage = findViewById(R.id.gloual_dialog_message);
        TextView mBtnOk = findViewById(R.id.gloual_dialog_ok_but);
        // The callers pass the title, the message and the button's text, in that order.
        gloualDialogTitle.setText(mMainTitle);
        gloualDialogMessage.setText(mSubTitle);
        mBtnOk.setText(mContent);

        //获取当前对话框窗口
        Window window = getWindow();
        //获取当前对话框的参数值
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // onCreate runs from show before the window is added to the window manager, so changing
        // the type here applies to this showing. On 8.0 and above the default dialog window type
        // is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Same sizing as the other dialogs: 80% of the display width, so 1440 px gives 1152 px.
        // The height is left to the layout.
        layoutParams.width = (int) (screenWidth * 0.8);
        window.setAttributes(layoutParams);
        //设置透明颜色
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击周围对话框不消失
        setCanceledOnTouchOutside(false);
        // 拦截返回键，对话框不消失
        setOnKeyListener((dialog, keyCode, event) -> {
            // Consuming Back means only the button's listener, or a dismiss from outside code, can
            // close this dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK)
                return true;
            return false;
        });

        mBtnOk.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                // The dialog is not dismissed here; the callback must do it.
                onClickListenerPositive.onClick(GlobalDialogWxWindows.this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }
}
