/*
 * A general confirm dialog that fills one fixed layout from values captured at construction.
 * onCreate binds the views and sizes the window to 80% of the screen width. It blocks Back and
 * outside taps, then shows or hides the title lines, content and button rows according to those
 * values. The second constructor also sets a title color resource and turns on content alignment
 * by line count, and the third adds a second line under the main title. Button taps go to the
 * caller's listeners with this dialog as the argument, and closing the dialog is left to those
 * listeners.
 */
package com.valrovex.appbase.baseui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.configuration.R;

public class GlobalDialogUtil extends Dialog {
    ImageView imgTitleIcon;
    TextView tvTitleMain;
    LinearLayout llMainTitle;
    TextView tvTitleSub;
    LinearLayout llTitle;
    TextView tvContent;
    TextView gloualDialogCancelBut;
    TextView btnConfirm;
    LinearLayout llDoubleMenu;
    TextView btnSingleConfirm;
    LinearLayout llSingleMenu;
    ImageView imgTrackClosed;
    /**
     * Fixed content alignment chosen by the caller. It is overridden when mIsFindElder is true,
     * because the posted line-count check runs later and sets the gravity again.
     */
    private boolean contentIsCenter = false;
    /**
     * Set true only by the constructor that takes mainTitleRes.
     */
    private boolean mIsFindElder = false;
    TextView tvContextTwo;

    private final Context mContext;
    private final boolean subTitleIsCenter = false;
    String mainTitle;
    String mainTitleTwo;
    String subTitle;
    String content;
    int titleIconRes;
    String positiveText;
    String negativeText;
    /**
     * Color resource for the main title. 0 keeps the layout's color and leaves the close icon as
     * the layout sets it.
     */
    private int mainTitleRes = 0;

    /**
     * Chooses the button row: true shows the single confirm button, and false shows the confirm
     * and cancel pair.
     */
    boolean isSingle = false;
    private final DialogInterface.OnClickListener onClickListenerPositive;
    private final DialogInterface.OnCancelListener onCancelListener;


    public GlobalDialogUtil(Context context, String mainTitle, String subTitle, String content, int titleIconRes, String positiveText,
                            DialogInterface.OnClickListener onClickListenerPositive, String negativeText, OnCancelListener onCancelListener, boolean contentIsCenter,
                            boolean isSingle) {
        super(context);
        mContext = context;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.content = content;
        this.titleIconRes = titleIconRes;
        this.positiveText = positiveText;
        this.onCancelListener = onCancelListener;
        this.onClickListenerPositive = onClickListenerPositive;
        this.negativeText = negativeText;
        this.contentIsCenter = contentIsCenter;
        this.isSingle = isSingle;

    }

    /**
     * This is the only constructor that sets mainTitleRes and mIsFindElder. Only dialogs built
     * here get the colored title, the visible close icon and alignment chosen by line count.
     */
    public GlobalDialogUtil(Context context, String mainTitle, String subTitle, String content, int titleIconRes,
                            String positiveText, DialogInterface.OnClickListener onClickListenerPositive, String negativeText,
                            OnCancelListener onCancelListener, boolean contentIsCenter, boolean isSingle, int mainTitleRes) {
        super(context);
        mContext = context;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.content = content;
        this.titleIconRes = titleIconRes;
        this.positiveText = positiveText;
        this.onCancelListener = onCancelListener;
        this.onClickListenerPositive = onClickListenerPositive;
        this.negativeText = negativeText;
        this.contentIsCenter = contentIsCenter;
        this.isSingle = isSingle;
        this.mainTitleRes = mainTitleRes;
        this.mIsFindElder = true;
    }

    /**
     * Like the first constructor, plus mainTitleTwo. That text is shown in its own view under the
     * main title when Textlegitimate accepts it, and the view is hidden otherwise.
     */
    @SuppressLint("SetTextI18n")
    public GlobalDialogUtil(Context context, String mainTitle, String mainTitleTwo, String subTitle, String content,
                            int titleIconRes, String positiveText,
                            DialogInterface.OnClickListener onClickListenerPositive, String negativeText,
                            OnCancelListener onCancelListener, boolean contentIsCenter, boolean isSingle) {
        super(context);
        mContext = context;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.content = content;
        this.mainTitleTwo = mainTitleTwo;
        this.titleIconRes = titleIconRes;
        this.positiveText = positiveText;
        this.onCancelListener = onCancelListener;
        this.onClickListenerPositive = onClickListenerPositive;
        this.negativeText = negativeText;
        this.contentIsCenter = contentIsCenter;
        this.isSingle = isSingle;
    }

    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceStata) {
        super.onCreate(savedInstanceStata);

        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gloual_dialog_confirm);
        imgTitleIcon = findViewById(R.id.img_title_icon);
        tvTitleMain = findViewById(R.id.tv_title_main);
        llMainTitle = findViewById(R.id.ll_main_title);
        tvTitleSub = findViewById(R.id.tv_title_sub);
        llTitle = findViewById(R.id.ll_title);
        tvContent = findViewById(R.id.tv_content);
        gloualDialogCancelBut = findViewById(R.id.gloual_dialog_cancel_but);
        btnConfirm = findViewById(R.id.btn_confirm);
        llDoubleMenu = findViewById(R.id.ll_doubleMenu);
        btnSingleConfirm = findViewById(R.id.btn_single_confirm);
        llSingleMenu = findViewById(R.id.ll_singleMenu);
        imgTrackClosed = findViewById(R.id.img_track_closed);
        tvContextTwo = findViewById(R.id.tv_content_two);


        //获取当前对话框窗口
        Window window = getWindow();
        //获取当前对话框的参数值
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Width is 80% of the display width in pixels, truncated to an int; a 1080 px wide screen
        // gives 864 px. The height is left as the layout requests.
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
                // Returning true for Back consumes both its down and up events, so Back cannot
                // close the dialog. Other keys fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });

        tvTitleMain.setText(mainTitle);

        if (Textlegitimate.isLegitimate(mainTitleTwo)) {
            tvContextTwo.setVisibility(View.VISIBLE);
            tvContextTwo.setText(mainTitleTwo);
        } else {
            tvContextTwo.setVisibility(View.GONE);
        }
        // The color lookup sits inside try, so a bad resource id shows a toast instead of
        // crashing. In that case the close icon stays as the layout set it, since it is made
        // visible only after the color is applied.
        if (mainTitleRes != 0) {
            try {
                tvTitleMain.setTextColor(mContext.getResources().getColor(mainTitleRes));
                imgTrackClosed.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                ToastUtil.shortShow("颜色值有误");
            }
        }

        if (!TextUtils.isEmpty(subTitle)) {
            tvTitleSub.setText(subTitle);
        } else {
            tvTitleSub.setVisibility(View.GONE);

        }
        imgTitleIcon.setImageResource(titleIconRes);
        tvContent.setText(content);

        if (contentIsCenter) {
            tvContent.setGravity(Gravity.CENTER);
        } else {
            tvContent.setGravity(Gravity.LEFT);
        }
        // post delays the check until the text has been laid out, when getLineCount is valid. One
        // line is centered, and two or more lines are left aligned, replacing the gravity chosen
        // from contentIsCenter.
        if (mIsFindElder) {
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (tvContent.getLineCount() > 1) {
                        tvContent.setGravity(Gravity.LEFT);
                    } else {
                        tvContent.setGravity(Gravity.CENTER);
                    }
                }
            });
        }

        // Both positive buttons get the same text, so whichever row is visible shows it.
        btnConfirm.setText(positiveText);
        gloualDialogCancelBut.setText(negativeText);
        btnSingleConfirm.setText(positiveText);

        if (isSingle) {
            llDoubleMenu.setVisibility(View.GONE);
            llSingleMenu.setVisibility(View.VISIBLE);
        } else {
            llDoubleMenu.setVisibility(View.VISIBLE);
            llSingleMenu.setVisibility(View.GONE);
        }

        // onFastClick is empty, so taps that UnFastClickListener routes there do nothing. Only
        // onSingleClick reaches the caller.
        btnSingleConfirm.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                // The dialog is passed as the DialogInterface so the listener can dismiss it.
                // Nothing here dismisses it.
                onClickListenerPositive.onClick(GlobalDialogUtil.this, DialogInterface.BUTTON_POSITIVE);
            }
        });

        btnConfirm.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                onClickListenerPositive.onClick(GlobalDialogUtil.this, DialogInterface.BUTTON_POSITIVE);
            }
        });

        gloualDialogCancelBut.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                // The cancel button calls onCancelListener directly rather than going through
                // Dialog.cancel. The dialog therefore stays open unless the listener closes it.
                onCancelListener.onCancel(GlobalDialogUtil.this);
            }
        });


    }


}
