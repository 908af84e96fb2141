/*
 * Shows a full-width bottom sheet that lists care accounts in a horizontal RecyclerView and
 * reports the account the user taps. The constructor only stores the list, the listeners and the
 * invite flag. onCreate calls init to look up the views and wire the paging arrows, then sizes the
 * window and attaches a CareAccountAdapter that feeds taps through ItemListener to
 * GenrationPaymentListener. A scroll listener keeps the previous and next arrow images in step
 * with the fully visible range. The cancel text calls the caller's OnCancelListener; this code
 * never dismisses the dialog itself.
 */
package com.valrovex.business.ui.mainbusiness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.CareAccountReqData;
import com.valrovex.business.ui.mainbusiness.adapter.CareAccountAdapter;
import com.valrovex.business.ui.mainbusiness.adapter.RecyclerViewNoBugLinearLayoutManager;

import java.util.List;

public class GenerationPaymentDialog extends Dialog {
    private final Context mContext;
    private final DialogInterface.OnCancelListener onCancelListener;
    private RecyclerView recyclerView;
    private final GenrationPaymentListener genrationPaymentListener;
    private final List<CareAccountReqData.BodyBean.AccountListBean> accountListBeen;
    private RecyclerViewNoBugLinearLayoutManager layoutManager;
    private ImageView mPrePage;
    private ImageView mNextPage;
    private final boolean mIsInviteOther;
    /**
     * Created once in the constructor and handed to the adapter, so every item tap arrives through
     * this single instance.
     */
    private final ItemListener itemListener;

    public GenerationPaymentDialog(Context context,
                                   GenrationPaymentListener genrationPaymentListener,
                                   DialogInterface.OnCancelListener cancelListener,
                                   List<CareAccountReqData.BodyBean.AccountListBean> accountListBeen,
                                   boolean isInviteOther) {
        super(context);
        mContext = context;
        this.onCancelListener = cancelListener;
        this.genrationPaymentListener = genrationPaymentListener;
        this.accountListBeen = accountListBeen;
        this.mIsInviteOther = isInviteOther;
        this.itemListener = new ItemListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_dialog_generation);
        // Must run before the adapter is built below, because init assigns recyclerView and the
        // adapter receives it.
        init();

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        // Returning true consumes the back key, so back never closes the sheet. An outside touch
        // or the caller reacting to cancel or select can close it.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        CareAccountAdapter careAccountAdapter = new CareAccountAdapter(accountListBeen,
                mContext, itemListener, recyclerView, mIsInviteOther);
        recyclerView.setAdapter(careAccountAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The arrows are refreshed only once scrolling stops, not on every frame. For
                // example, with 5 accounts, first fully visible 0 and last fully visible 4, both
                // arrows show disabled. If no item is fully visible, both finders return -1, so
                // previous shows disabled and next shows enabled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItem > 0) {
                        mPrePage.setImageResource(R.mipmap.img_pre_page_able);
                    } else {
                        mPrePage.setImageResource(R.mipmap.img_pre_page_not_able);
                    }
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // The next arrow is disabled only when the last account (size - 1) is fully on
                    // screen.
                    if (lastVisibleItem != accountListBeen.size() - 1) {
                        mNextPage.setImageResource(R.mipmap.img_next_page_able);
                    } else {
                        mNextPage.setImageResource(R.mipmap.img_next_page_not_able);
                    }
                }
            }
        });

    }

    private void init() {
        recyclerView = findViewById(R.id.recycleView);
        mPrePage = findViewById(R.id.pre_page);
        mNextPage = findViewById(R.id.next_page);
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Horizontal orientation is what makes the previous and next arrows page sideways through
        // the accounts.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TextView tvCancle = findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                // Passes this dialog to the caller's listener instead of cancelling it here, so
                // the caller decides whether to dismiss.
                onCancelListener.onCancel(GenerationPaymentDialog.this);
            }

            @Override
            protected void onFastClick() {

            }
        });

        TextView title = findViewById(R.id.title);
        // The title string is chosen by mIsInviteOther, the same flag the adapter receives.
        title.setText(mIsInviteOther ? "请谁替我支付" : "请选择代谁支付");

        // With exactly one account, both arrows are drawn disabled and get no click handlers. An
        // empty list takes the else branch and gets live arrows.
        if (accountListBeen.size() == 1) {
            mNextPage.setImageResource(R.mipmap.img_next_page_not_able);
            mPrePage.setImageResource(R.mipmap.img_pre_page_not_able);
        } else {
            mNextPage.setOnClickListener(view -> {
                // Shifts the list by the dp_m_20 dimension, then smooth-scrolls to the item after
                // the last fully visible one. For example, last fully visible 2 targets position
                // 3.
                recyclerView.scrollBy((int) view.getResources().getDimension(R.dimen.dp_m_20), 0);
                recyclerView.smoothScrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition() + 1);
            });
            mPrePage.setOnClickListener(view -> {
                recyclerView.scrollBy((int) view.getResources().getDimension(R.dimen.dp_20), 0);
                // Targets the item before the first fully visible one. First 3 gives 2; first 0
                // gives -1 and first -1 gives -2, and both are clamped to 0.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
                recyclerView.smoothScrollToPosition(position > 0 ? position : 0);
            });
        }
    }


    /**
     * select receives the dialog as well, so the implementer can dismiss it after handling the
     * chosen account.
     */
    public interface GenrationPaymentListener {
        void select(CareAccountReqData.BodyBean.AccountListBean dateBean, GenerationPaymentDialog dialog);
    }

    /**
     * An inner (non-static) class, so it can reach genrationPaymentListener. A null listener makes
     * taps do nothing.
     */
    class ItemListener implements CareAccountAdapter.ItemClickListener {
        @Override
        public void itemSelected(CareAccountReqData.BodyBean.AccountListBean dateBean) {
            if (genrationPaymentListener != null) {
                genrationPaymentListener.select(dateBean,GenerationPaymentDialog.this);
            }
        }
    }
}
