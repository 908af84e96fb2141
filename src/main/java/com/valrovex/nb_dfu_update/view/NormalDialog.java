/*
 * Builds a confirm dialog with a title, a message and up to two buttons whose text and click
 * handlers come from the caller. Each setter only stores a value in a field. onCreate runs on the
 * first show; it binds the views, copies the fields into them and attaches the click handlers, so
 * a setter called after the first show does not reach the screen. Like the other dialogs here, it
 * shows only for an owning Activity that is not finishing, and it swallows all key presses.
 */
package com.valrovex.nb_dfu_update.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrovex.nb_dfu_update.R;

/**
 * 普通的dialog(标题+内容+确定按钮+取消按钮)
 */
public class NormalDialog extends Dialog {//普通的dialog，标题默认为提示
    private TextView  title,content;
    private Button sure, cancle;//两个按钮;
    private Context context;
    private String titleStr="提示",cancleStr,sureStr,contentStr;
    /**
     * initData applies titleColor and contentGravity. contentGravity takes Gravity constants and
     * stays Gravity.LEFT unless setContentGravity is called.
     */
    private int  titleColor=Color.BLACK,headVisibilty=View.GONE,contentGravity= Gravity.LEFT;
    YesOnclickListener yesOnclickListener;
    NoOnclickListener noOnclickListener;

    public NormalDialog(Context context) {
        super(context, R.style.Dialog);

        this.context = context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void show() {
        // Show and cancel do nothing unless the owner activity exists and is not finishing;
        // dismiss needs only the owner.
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing())
            super.show();
    }

    @Override
    public void dismiss() {
        if (getOwnerActivity() != null)
            super.dismiss();
    }

    @Override
    public void cancel() {
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing())
            super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including back, and outside touches do not cancel.
        // The dialog therefore closes only when code calls dismiss or cancel.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        // initView must fill the view fields before initData and initEvent use them.
        initView();
        initData();
        initEvent();
    }

    public void setContent(String content){
        contentStr=content;
    }

    /**
     * For String arguments, this overload is picked over Dialog.setTitle(CharSequence). It stores
     * text for the layout's title view; it does not set the window title.
     */
    public void setTitle(String title){
        titleStr=title;
    }

    public void setContentGravity(int contentGravity){
        this.contentGravity=contentGravity;
    }

    private void initEvent()
    {
        //确定
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only forwards to the listener, which must close the dialog itself if
                // needed. With no listener set, the button does nothing.
                if (yesOnclickListener!=null){
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noOnclickListener!=null){
                    noOnclickListener.onNoClick();
                }
            }
        });
    }


    // 设置控件的显示内容
    private void initData() {
        content.setText(contentStr);
        content.setGravity(contentGravity);

        title.setText(titleStr);
        title.setTextColor(titleColor);
        //如果设置按钮的文字
        if (sureStr != null) {
            sure.setVisibility(View.VISIBLE);
            sure.setText(sureStr);
        }
        if (cancleStr != null) {
            cancle.setVisibility(View.VISIBLE);
            cancle.setText(cancleStr);
        }
    }

    private void initView() {
        title=findViewById(R.id.title);
        content=findViewById(R.id.content);
        sure = findViewById(R.id.sure);
        cancle = findViewById(R.id.cancle);
    }

    /**
    *
     * 设置确定按钮和取消被点击的接口
    */
    public void setYesOnclickListener(String sureStr,YesOnclickListener yesOnclickListener) {
        // The text and the handler are stored together. A null text leaves the button's visibility
        // and label to the layout even when a handler is set.
        this.sureStr=sureStr;
        this.yesOnclickListener = yesOnclickListener;
    }
    public void setNoOnclickListener(String cancleStr,NoOnclickListener noOnclickListener) {
        this.cancleStr=cancleStr;
        this.noOnclickListener = noOnclickListener;
    }

    public void setTitleColor(int color){
        titleColor=color;
    }

    public interface YesOnclickListener {
        public void onYesClick();
    }
    public interface NoOnclickListener {
        public void onNoClick();
    }


}
