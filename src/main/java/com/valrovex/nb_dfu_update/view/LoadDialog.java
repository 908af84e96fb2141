/*
 * Shows a modal loading dialog whose only content is a tip string passed to the constructor. The
 * owner activity is set only when the context is an Activity, and show, dismiss and cancel all
 * check it, so with any other context the dialog never appears. Views are bound and the tip is
 * written in onCreate, which runs on the first show.
 */
package com.valrovex.nb_dfu_update.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.valrovex.nb_dfu_update.R;

/**
 * loadDialog 这个view里面只有一个转动环和文字
 * */
public class LoadDialog extends Dialog {
	private Context context;
	private String strTip;
	private TextView tvTip;
	public LoadDialog(Context context, String string) {
		super(context, R.style.Dialog);

		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
		this.context = context;
		this.strTip = string;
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dfu_dialog_loading);
		setCanceledOnTouchOutside(false);
		// 屏蔽所有按键（包括返回键）
		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Every key is consumed and outside touches do not cancel, so only dismiss or
				// cancel called from code can close this dialog.
				return true;
			}
		});
		initView();
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		tvTip.setText(strTip);
	}

	private void initView() {
		tvTip = findViewById(R.id.tv_bottom_desc);
	}
}
