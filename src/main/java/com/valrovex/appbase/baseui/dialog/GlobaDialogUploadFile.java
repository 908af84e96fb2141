/*
 * A full-width bottom sheet offering three choices: camera, photo album and cancel. Each choice is
 * routed to the matching ItemSelect method. The class acts as its own click listener for all three
 * views, and onClick dismisses the sheet before calling back, passing the dialog along. Outside
 * touches cancel the sheet, but the back key is swallowed.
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
import android.widget.TextView;

import com.valrovex.appbase.basemvp.PassWorldKeyPresenter;
import com.valrovex.configuration.R;

public class GlobaDialogUploadFile extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private String passWorldKey;
    private PassWorldKeyPresenter passWorldKeyPresenter;
    private final ItemSelect itemSelect;

    public interface ItemSelect {
        void selectCamera(Dialog dialog);
        void selectPhotohAlbum(Dialog dialog);
        void cancle(Dialog dialog);
    }

    public GlobaDialogUploadFile(Context context,ItemSelect itemSelect) {
        super(context);
        this.itemSelect = itemSelect;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be removed before setContentView, so this call has to stay first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_upload_file_check);
        init();
    }

    /**
     * initDialog sizes and positions the window, and initView then binds the three options to this
     * listener. Both steps need the content view to be set already.
     */
    private void init() {
        initDialog();
        initView();
    }

    private void initView() {
        TextView tvCamera = findViewById(R.id.tv_camera);
        TextView tvPhotoAlbum = findViewById(R.id.tv_photo_album);
        TextView tvCancle = findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvPhotoAlbum.setOnClickListener(this);
    }

    private void initDialog() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //此处可以获得屏幕宽度，然后按一定比例计算出Dialog宽度。
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The sheet spans the full screen width, and the bottom gravity set below pins it to the
        // bottom edge.
        params.width = screenWidth;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Each branch dismisses first, and a null ItemSelect simply closes
        // the sheet; ids other than the three registered views are ignored.
        int id = view.getId();
        if (id == R.id.tv_camera) {
            dismiss();
            if (itemSelect!=null){
                itemSelect.selectCamera(this);
            }
        } else if (id == R.id.tv_cancle) {
            dismiss();
            if (itemSelect!=null){
                itemSelect.cancle(this);
            }
        } else if (id == R.id.tv_photo_album) {
            dismiss();
            if (itemSelect!=null){
                itemSelect.selectPhotohAlbum(this);
            }
        }
    }
}
