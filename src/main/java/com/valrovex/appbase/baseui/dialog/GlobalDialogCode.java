/*
 * A centered message dialog with a title, a message, cancel and OK buttons, and an extra text line
 * (tvScan) whose visibility depends on style. The constructor only stores values. onCreate
 * inflates the layout, binds the views, sizes the window and then applies the texts and the style.
 * Cancel calls the stored OnCancelListener, and OK calls the positive OnClickListener with
 * BUTTON_POSITIVE; neither closes the dialog, so callers dismiss it themselves. The back key is
 * swallowed and outside touches are ignored.
 */
package com.valrovex.appbase.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.configuration.R;

public class GlobalDialogCode extends Dialog {
    private final Context mContext;
    //取消按钮单机事件
    private final DialogInterface.OnCancelListener onCancelListener;
    //对话框取消显示的内容信息
    private final String negativeText;
    //对话框标题信息
    private final String title;

    //对话框显示的内容信息
    private final String message;
    //确认按钮显示的文字
    private final String positiveText;
    //确认按钮的点击事件
    private final DialogInterface.OnClickListener onClickListenerPositive;
    /**
     * This is the layout variant, read once in initdata. Style 0 shows the bottom buttons and
     * hides tvScan, 1 only centers the message, 2 hides the title and buttons and shows tvScan,
     * and 3 shows the buttons and centers the message. Any other value keeps the layout defaults.
     */
    private int style;
    TextView tvTitle;
    TextView tvMessage;
    TextView tvScan;

    LinearLayout llStyleOne;
    TextView gloualDialogCancelBut;
    TextView gloualDialogOkBut;
    LinearLayout llBottom;

    public GlobalDialogCode(Context context, int style, String message, String title, String positiveText, DialogInterface.OnClickListener onClickListenerPositive, String negativeText, DialogInterface.OnCancelListener onCancelListener) {
        super(context);
        mContext = context;
        this.message = message;
        this.positiveText = positiveText;
        this.onClickListenerPositive = onClickListenerPositive;
        this.negativeText = negativeText;
        this.title = title;
        this.style = style;
        this.onCancelListener = onCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to precede setContentView, and the views are bound only after
        // the layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gloual_dialog_code);

        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        llStyleOne = findViewById(R.id.ll_style_one);
        gloualDialogCancelBut = findViewById(R.id.gloual_dialog_cancel_but);
        gloualDialogOkBut = findViewById(R.id.gloual_dialog_ok_but);
        llBottom = findViewById(R.id.ll_bottom);
        tvScan = findViewById(R.id.tv_scan);
        // init sizes the window before initdata fills in the texts and applies the style, and both
        // run after every view is bound.
        init();
        initdata();
    }
    /**
     * tvScan is bound in onCreate, so this must be called after the dialog is shown; before that,
     * the field is still null.
     */
    public void setTvScanText(String msg){
        tvScan.setText(msg);
    }

    private void initdata() {
        tvTitle.setText(title);
        tvMessage.setText(message);
        gloualDialogCancelBut.setText(negativeText);
        gloualDialogOkBut.setText(positiveText);
        // Each style only changes the views it names, so the other views keep whatever visibility
        // the layout gave them.
        if (style == 0) {
            tvMessage.setGravity(Gravity.CENTER_VERTICAL);
            llBottom.setVisibility(View.VISIBLE);
            tvScan.setVisibility(View.GONE);
        }else if (style == 1){
            tvMessage.setGravity(Gravity.CENTER);
        }else if (style == 2 ){//带扫码
            tvTitle.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            tvScan.setVisibility(View.VISIBLE);
        }else if (style == 3){
            llBottom.setVisibility(View.VISIBLE);
            tvMessage.setGravity(Gravity.CENTER);
        }
        // The cancel listener is called without a null check, so it must be non-null whenever this
        // button can be tapped.
        gloualDialogCancelBut.setOnClickListener(view -> {
            //取消按钮执行的操作
            onCancelListener.onCancel(this);
        });
        // Only onSingleClick forwards the tap, and the positive listener must be non-null for it
        // to work.
        gloualDialogOkBut.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                //确认按钮执行的操作
                onClickListenerPositive.onClick(GlobalDialogCode.this, DialogInterface.BUTTON_POSITIVE);
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void init() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The dialog is 90% of the screen width; for example, a 1080 px screen gives 972 px.
        lp.width = (int) (screenWidth * 0.9);
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

}
