/*
 * A full-width, bottom-anchored list dialog. Each string in listString becomes a row through
 * StringAdapter, and tapping a row passes the dialog and that row's string to
 * ItemSelect.selectData. The negative button calls ItemSelect.cancle. Neither path dismisses the
 * dialog here; the listener receives the dialog so that it can close it. Touching outside the
 * dialog cancels it, while the back key is consumed.
 */
package com.valrovex.appbase.baseui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovex.appbase.baseui.adapter.StringAdapter;
import com.valrovex.configuration.R;

import java.util.List;

public class GlobaDialogListView extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private final String negativeText;
    private final String title;
    private final ItemSelect itemSelect;
    private final List<String>listString;

    public interface ItemSelect {
        void selectData(Dialog dialog,String data);
        void cancle(Dialog dialog);
    }

    public GlobaDialogListView(Context context, String title, String negativeText, List<String>listString,ItemSelect itemSelect) {
        super(context);
        this.itemSelect = itemSelect;
        this.listString = listString;
        this.mContext = context;
        this.title = title;
        this.negativeText = negativeText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gloual_dialog_listview);
        init();
    }

    private void init() {
        // The window is sized before the views are bound; both steps run after setContentView, so
        // findViewById can locate the views.
        initDialog();
        initView();
    }

    private void initView() {
        ListView listView = findViewById(R.id.listview);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCancle = findViewById(R.id.tv_negative);
        tvCancle.setOnClickListener(this);
        tvTitle.setText(title);
        tvCancle.setText(negativeText);
        listView.setAdapter(new StringAdapter(mContext,listString));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemSelect!=null){
                // The row's string is looked up by position in the same list that was given to the
                // adapter, so row 0 yields listString.get(0).
                itemSelect.selectData(this,listString.get(position));
            }
        });
    }

    /**
     * 设置大小
     */
    private void initDialog() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //此处可以获得屏幕宽度，然后按一定比例计算出Dialog宽度。
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        params.width = screenWidth;
        window.setAttributes(params);
        //设置dialog的位置,Bottom为底部。
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the other dialogs, an outside touch cancels this one. The back key is still
        // swallowed by the key listener below.
        setCanceledOnTouchOutside(true);
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void onClick(View view) {
        // Only the negative button is registered with this listener, so this id check matches just
        // that view.
        if (view.getId() == R.id.tv_negative) {
            if (itemSelect!=null){
                itemSelect.cancle(this);
            }
        }
    }
}
