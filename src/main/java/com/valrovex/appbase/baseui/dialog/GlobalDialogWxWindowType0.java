/*
 * A one-button notice dialog that shows a title, a message and a button label given at
 * construction. It sizes its window to 80% of the screen width and ignores Back and outside taps.
 * Each button tap is handed to the caller's listener with BUTTON_POSITIVE, and closing the dialog
 * is left to that listener.
 */
package com.valrovex.appbase.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrovex.configuration.R;

public class GlobalDialogWxWindowType0 extends Dialog {

    private final Context mContext;
    private final DialogInterface.OnClickListener onClickListenerPositive;
    private final String mMainTitle;
    private final String mSubTitle;
    private final String mContent;

    public GlobalDialogWxWindowType0(Context context, String mainTitle, String subTitle, String content,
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

        // Requested before setContentView, because the window accepts feature requests only before
        // content is added.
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
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Width is 80% of the display width, truncated; a 720 px screen gives 576 px. The height
        // stays as the layout requests.
        layoutParams.width = (int) (screenWidth * 0.8);
        window.setAttributes(layoutParams);
        //设置透明颜色
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击周围对话框不消失
        setCanceledOnTouchOutside(false);
        // 拦截返回键，对话框不消失
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming KEYCODE_BACK keeps the dialog open. With outside taps also disabled,
                // the button's listener is the in-dialog way to close it.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });

        // Plain listener, so every tap calls the callback, unlike the UnFastClickListener buttons.
        mBtnOk.setOnClickListener(v -> {
            onClickListenerPositive.onClick(GlobalDialogWxWindowType0.this, DialogInterface.BUTTON_POSITIVE);
        });
    }
}
