/*
 * Shows a list of Signal entries through DeviceCopyrightAdapter in a transparent dialog that is
 * 90% of the screen wide. show and cancel act only when an owner activity is set and is not
 * finishing, and dismiss needs only the owner. Outside touches and the back key do not close it,
 * so the close text is the way the user leaves it.
 */
package com.valrovex.nb_dfu_update.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovex.nb_dfu_update.R;
import com.valrovex.nb_dfu_update.adapter.DeviceCopyrightAdapter;
import com.valrovex.nb_dfu_update.bean.Signal;

import java.util.List;
import java.util.Map;

public class CopyrightDialog extends Dialog implements View.OnClickListener {


    private ListView listView;
    private TextView tvClose, tvTitle;
    private List<Map<String, String>> list;
    private Context mContxt;
    private List<Signal> listSingle;

    /**
     * This constructor leaves mContxt and listSingle null, while onCreate and init read both.
     */
    public CopyrightDialog(Context context) {
        super(context);
        // The owner is set only for an Activity context; with any other context show() never
        // displays the dialog.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public CopyrightDialog(Context context, List<Signal> listSingle) {
        super(context);
        mContxt = context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.listSingle = listSingle;

    }

    @Override
    public void show() {
        // Showing over a finishing activity would attach a window to a token that is going away,
        // so the call is skipped then.
        if (null != getOwnerActivity()) {
            if (!getOwnerActivity().isFinishing()) {
                super.show();
            }
        }
    }

    /**
     * Needs an owner like show(), but also dismisses while the activity finishes, so the window
     * does not leak.
     */
    @Override
    public void dismiss() {
        if (null != getOwnerActivity()) {
            super.dismiss();
        }
    }

    @Override
    public void cancel() {
        // Dialog.cancel also notifies any cancel listener and dismisses, so none of that happens
        // while the owner is finishing.
        if (null != getOwnerActivity()) {
            if (!getOwnerActivity().isFinishing()) {
                super.cancel();
            }
        }
    }


    /**
     * No owner activity is set here, so show() will not display a dialog built this way.
     */
    protected CopyrightDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_copyright);
        listView = (ListView) findViewById(R.id.listView);
        tvClose = (TextView) findViewById(R.id.tvClose);
        tvTitle = (TextView) findViewById(R.id.title);
        tvClose.setOnClickListener(this);
        // init reads listSingle.size() and mContxt, so both must be set before the dialog is
        // shown.
        init();
        DeviceCopyrightAdapter deviceCopyrightAdapter = new DeviceCopyrightAdapter(mContxt, listSingle);
        listView.setAdapter(deviceCopyrightAdapter);
    }

    private void init() {
        tvTitle.setText("软件查看");
        Window window = getWindow();
        //设置宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 90% of the screen width, truncated; e.g. 1080 px gives 972 px.
        lp.width = (int) (mContxt.getResources().getDisplayMetrics().widthPixels * 0.9);
        ViewGroup.LayoutParams linearParams = listView.getLayoutParams();
        // A single entry gets the shorter dp_185 list height; zero or several entries get dp_360.
        if (listSingle.size() == 1) {
            linearParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_185);
        } else {
            linearParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_360);
        }
        listView.setLayoutParams(linearParams);
        // The modified attributes are written back so the new width takes effect.
        window.setAttributes(lp);
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        //点击外部不可dismiss
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key; other keys keep their default
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Despite its name, position holds the clicked view's id.
        int position = v.getId();
        if (position == R.id.tvClose) {
            cancel();
        }
    }
}
