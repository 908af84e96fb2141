/*
 * A priority-aware notification dialog with a title, an optional image, black main text and
 * optional gray text, plus a confirm button and an optional cancel button. The constructor
 * captures the texts, alignments and listeners. The setters for first-line hang, gray text size
 * and spannable gray content take effect only when called before show, because onCreate reads them
 * once. onCreate sizes the window to 80% by 60% of the screen and blocks Back and outside taps. It
 * renders the black text as HTML with its first amount ending in 元 moved to the end in red, and
 * forwards button taps to the listeners.
 */
package com.valrovex.appbase.baseui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.dialogpriority.BasePriorityDialog;
import com.valrovex.appbase.tools.dialogpriority.DialogOnCancleListerner;
import com.valrovex.appbase.tools.dialogpriority.DialogOnClickListerner;
import com.valrovex.appbase.tools.view.LinkMovementClickMethod;
import com.valrovex.appbase.tools.view.OnTvGlobalLayoutListener;
import com.valrovex.configuration.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提示框 和 消息框  全局统一的dialog样式
 */

public class GlobalNotificationDialogUtil extends BasePriorityDialog {

    TextView title;
    TextView blackTextView;
    TextView greyTextView;
    ImageView showImg;
    TextView cancelButton;
    TextView confirmButton;
    private final Context mContext;
    private final String mTitleText;
    private final String mBlackText;
    private final String mGrayText;
    /**
     * 0 keeps the layout's text size. Any other value is passed to setTextSize(float), which
     * treats it as sp.
     */
    private float mGrayTextSize = 0;
    private final String mNeggativeText;
    private final String mPositiveText;
    /**
     * mAlignMent1 and mAlignMent2 go straight to setTextAlignment, so they take
     * View.TEXT_ALIGNMENT_* values, for the black text and the gray text respectively.
     */
    private final int mAlignMent1;
    private final int mAlignMent2;
    /**
     * 0 hides the image view, and any other value is set as its image resource.
     */
    private final int mImgId;

    private final DialogOnCancleListerner mOnCancelListener;
    private final DialogOnClickListerner mOnClickListener;
    /**
     * Set by setContentTwo. When present, it replaces the gray text in onCreate and makes its
     * links clickable.
     */
    Spannable mContentGray = null;
    /**
     * Held per instance. The constructor sets it to empty, so setFirstLineHang must be called
     * after construction and before show.
     */
    private String mIndex;

    /**
     * 统一dialog样式构造
     *
     * @param context
     * @param titleText
     * @param blackText
     * @param grayText
     * @param neggativeText
     * @param positiveText
     */
    public GlobalNotificationDialogUtil(Context context, int imgID, String titleText, String blackText, int blackTxtAlign,
                                        String grayText, int grayTxtAlign, int imgId, String neggativeText,
                                        DialogOnCancleListerner onCancelListener, String positiveText,
                                        DialogOnClickListerner onClickListener) {
        super(context);
        mBlackText = blackText;
        mAlignMent1 = blackTxtAlign;
        mGrayText = grayText;
        mAlignMent2 = grayTxtAlign;
        mTitleText = titleText;
        mContext = context;
        mNeggativeText = neggativeText;
        mPositiveText = positiveText;
        this.mOnCancelListener = onCancelListener;
        this.mOnClickListener = onClickListener;
        mImgId = imgId;
        mIndex = "";
    }

    public void setFirstLineHang(String firstLineHang) {
        mIndex = firstLineHang;
    }

    protected void onCreate(Bundle savedInstanceStata) {
        super.onCreate(savedInstanceStata);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.global_notification_dialog);
        title = findViewById(R.id.title);
        blackTextView = findViewById(R.id.black_text);
        greyTextView = findViewById(R.id.grey_text);
        showImg = findViewById(R.id.show_img);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);

        //获取当前对话框窗口
        Window window = getWindow();
        //获取当前对话框的参数值
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        layoutParams.width = (int) (screenWidth * 0.8);
        // Both sides are fixed fractions of the display; a 1080 by 2400 px screen gives an 864 by
        // 1440 px dialog.
        layoutParams.height = (int) (screenHeight * 0.6);
        window.setAttributes(layoutParams);
        //设置透明颜色
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击周围对话框不消失
        setCanceledOnTouchOutside(false);
        // 拦截返回键，对话框不消失
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                return true;
            return false;
        });

        title.setText(mTitleText);
        if (mImgId == 0) {
            showImg.setVisibility(View.GONE);
        } else {
            showImg.setImageResource(mImgId);
        }
        blackTextView.setTextAlignment(mAlignMent1);
        greyTextView.setTextAlignment(mAlignMent2);
        if (TextUtils.isEmpty(mGrayText)) {
            greyTextView.setVisibility(View.GONE);
        } else {
            greyTextView.setText(mGrayText);
        }
        if (mGrayTextSize != 0) {
            greyTextView.setTextSize(mGrayTextSize);
        }

        // The hang text is only handed to OnTvGlobalLayoutListener, which is registered for layout
        // passes of the gray view. An empty value skips the registration.
        if (!TextUtils.isEmpty(mIndex)) {
            ViewTreeObserver vto = greyTextView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new OnTvGlobalLayoutListener(greyTextView, mIndex));
        }

        // For example, with "Fee 12.5元\nPaid" the first match is "12.5元". Every copy of it is
        // removed and the newline becomes <br/> so Html.fromHtml keeps the break. The amount is
        // then appended in red, giving "Fee <br/>Paid" followed by a red "12.5元". Only the first
        // match is colored. Without a match, the text goes to fromHtml unchanged, and its newlines
        // fold into spaces.
        Pattern pattern = Pattern.compile("[0-9.]+元");
        Matcher matcher = pattern.matcher(mBlackText);
        if (matcher.find()) {
            String number = matcher.group();
            String subString = mBlackText.replace(number, "");
            subString = subString.replaceAll("\n", "<br/>");
            subString += "<font color=\"#ff0000\">" + number + "</font>";
            blackTextView.setText(Html.fromHtml(subString));
        } else {
            blackTextView.setText(Html.fromHtml(mBlackText));
        }

        // A null cancel listener hides the button, so the cancel click handler below, which calls
        // that listener, cannot be tapped.
        if (mOnCancelListener == null) {
            cancelButton.setVisibility(View.GONE);
        }
        cancelButton.setText(mNeggativeText);
        confirmButton.setText(mPositiveText);
        confirmButton.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                // Neither button dismisses the dialog; the listeners receive it and must close it
                // themselves.
                mOnClickListener.onClickListerner(GlobalNotificationDialogUtil.this);
            }
        });
        cancelButton.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                mOnCancelListener.onCancleListerner(GlobalNotificationDialogUtil.this);
            }
        });
        // Runs last, so the spannable replaces any gray text set above. The view's visibility is
        // not changed here, so it shows only when mGrayText was non-empty.
        if (mContentGray != null) {
            greyTextView.setText(mContentGray);
            greyTextView.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
    }

    /**
     * Must be called before show, since onCreate reads mContentGray only once.
     */
    public void setContentTwo(Spannable content2) {
        mContentGray = content2;
    }

    /**
     * 外部调用设置灰字的大小
     *
     * @param size
     */
    public void setGrayTextSize(float size) {
        mGrayTextSize = size;
    }

    @Override
    public int getPriority() {
        // Reports the normal priority level defined by BasePriorityDialog.
        return DIALOG_PRIORITY_NORAML;
    }
}
