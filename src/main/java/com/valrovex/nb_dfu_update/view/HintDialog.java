/*
 * Shows a centred modal hint with one of three text layouts (a single text, a two-line text or a
 * title with content) and yes and no buttons. The text and button setters only store values in
 * fields, and onCreate copies them into the views, so callers must configure the dialog before it
 * is first shown. show, cancel and dismiss do nothing unless an owner activity is set, and show
 * and cancel also do nothing while that activity is finishing. Every key event is consumed and
 * outside taps do not cancel it, so the dialog closes only when a button callback or other code
 * dismisses it.
 */
package com.valrovex.nb_dfu_update.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovex.nb_dfu_update.R;
import com.valrovex.nb_dfu_update.util.DensityUtil;

public class HintDialog extends Dialog {

    private Context context;
    private LinearLayout singleLayout, twoLineLayout, twoPartLayout;
    private TextView singleText, twoLineText, twoPartTitle, twoPartContent;
    private View divide;
    private TextView yes, no;
    /**
     * Selects the layout: 1 is single text, 2 is two-line text and 3 is title with content; the
     * default of 1 holds until a text setter changes it.
     */
    private int textType = 1;
    private String singleTextStr, titleStr, contentStr, yesStr, noStr;
    /**
     * When false the no button and its divider are hidden; it is read only in initView, so
     * setIsVisible must be called before the first show.
     */
    private boolean flag = true;

    YesOnclickListener yesOnclickListener;
    NoOnclickListener noOnclickListener;

    public HintDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        // The owner is set only for an Activity context, so with any other context the guarded
        // show returns early unless an owner is set later.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void show() {
        // Skipping show while the owner is finishing avoids adding a window for an activity that
        // is going away.
        if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
            return;
        } else {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // dismiss only checks for a missing owner, so it still runs while the owner activity is
        // finishing.
        if (getOwnerActivity() == null) {
            return;
        } else {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
            return;
        } else {
            super.cancel();
        }
    }

    public void setIsVisible(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including back, so keys can never close the dialog.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // The steps must run in this order: initView finds the views that initData fills and
        // initEvent wires, and initParams sizes the window from textType.
        initView();
        initData();
        initEvent();
        initParams();
    }

    private void initView() {
        singleLayout = (LinearLayout) findViewById(R.id.single_layout);
        singleText = (TextView) findViewById(R.id.single_text);
        twoLineLayout = (LinearLayout) findViewById(R.id.two_line_layout);
        twoLineText = (TextView) findViewById(R.id.two_line_text);
        twoPartLayout = (LinearLayout) findViewById(R.id.two_part_layout);
        twoPartTitle = (TextView) findViewById(R.id.two_part_title);
        twoPartContent = (TextView) findViewById(R.id.two_part_content);
        yes = (TextView) findViewById(R.id.yes_btn);
        no = (TextView) findViewById(R.id.no_btn);
        divide = findViewById(R.id.divide);

        // Only hides views and never shows them, so a later setIsVisible(true) has no effect once
        // the views are set up.
        if (!flag) {
            no.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
        }
        if (textType == 1) {
            singleLayout.setVisibility(View.VISIBLE);
            twoLineLayout.setVisibility(View.GONE);
            twoPartLayout.setVisibility(View.GONE);
        } else if (textType == 2) {
            singleLayout.setVisibility(View.GONE);
            twoLineLayout.setVisibility(View.VISIBLE);
            twoPartLayout.setVisibility(View.GONE);
        } else if (textType == 3) {
            singleLayout.setVisibility(View.GONE);
            twoLineLayout.setVisibility(View.GONE);
            twoPartLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        if (textType == 1) {
            singleText.setText(singleTextStr);
        } else if (textType == 2) {
            // The two-line layout reuses singleTextStr, so setSingleText and setTwoLineText
            // overwrite each other's text.
            twoLineText.setText(singleTextStr);
        } else if (textType == 3) {
            twoPartTitle.setText(titleStr);
            twoPartContent.setText(contentStr);
        }
        yes.setText(yesStr);
        no.setText(noStr);
    }

    private void initEvent() {

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks never dismiss the dialog; a null listener leaves the dialog open and the
                // listener must close it itself.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initParams() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 280 and height is 120, 130 or 170 for textType 1, 2 or 3, each passed through
        // DensityUtil.dip2px; any other textType keeps the window's existing height.
        lp.width = DensityUtil.dip2px(context, 280);
        if (textType == 1) {
            lp.height = DensityUtil.dip2px(context, 120);
        } else if (textType == 2) {
            lp.height = DensityUtil.dip2px(context, 130);
        } else if (textType == 3) {
            lp.height = DensityUtil.dip2px(context, 170);
        }
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }

    public void setSingleText(String text) {
        textType = 1;
        singleTextStr = text;
    }

    public void setTwoLineText(String text) {
        textType = 2;
        singleTextStr = text;
    }

    public void setTwoPartText(String title, String content) {
        textType = 3;
        titleStr = title;
        contentStr = content;
    }

    public void setYesOnclickListener(String text, YesOnclickListener yesOnclickListener) {
        // A null text keeps the label set earlier, while the listener is always replaced, even by
        // null.
        if (text != null) {
            yesStr = text;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    public void setNoOnclickListener(String text, NoOnclickListener noOnclickListener) {
        if (text != null) {
            noStr = text;
        }
        this.noOnclickListener = noOnclickListener;
    }

    public interface YesOnclickListener {
        public void onYesClick();
    }

    public interface NoOnclickListener {
        public void onNoClick();
    }

}
