/*
 * Shows a modal dialog during a device scan, with a time label the caller updates and an optional
 * content line. isShowContent must be set before the first show, because onCreate reads it once
 * when it binds the views. Like the other dialogs, it appears only for an owning Activity that is
 * not finishing, and it ignores all keys.
 */
package com.valrovex.nb_dfu_update.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valrovex.nb_dfu_update.R;

/**
 * 扫描设备时显示的dialog，显示时间和可选的内容
 * */
public class ScanDevDialog extends Dialog {
	private Context context;
	private TextView time,content;
	private boolean isShowContent;
	public ScanDevDialog(Context context) {
		super(context, R.style.Dialog);

		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
		this.context = context;

	}

	@Override
	public void show() {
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


	public void isShowContent(boolean isShowContent){
		this.isShowContent=isShowContent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_scan_dev);
		setCanceledOnTouchOutside(false);
		// 屏蔽所有按键（包括返回键）
		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return true;
			}
		});
		initView();

		content.setVisibility(isShowContent?View.VISIBLE:View.GONE);
	}

	private void initView() {
		time = findViewById(R.id.time);
		content= findViewById(R.id.content);
	}

	/**
	 * time is bound in onCreate, so this works only after the dialog has been shown once; before
	 * that, the field is still null.
	 */
	public void updateTime(String s){
		time.setText(s);
	}
}
