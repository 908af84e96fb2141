/*
 * Lists payment records page by page using XRecyclerView's load-more footer, with pull-to-refresh
 * turned off. onCreate binds views, configures the list, attaches an adapter over a fresh list and
 * asks PaymentPresenter for records. The presenter talks back through the ViewPaymentRecord
 * methods: it can read the list, page number, page size and family id, and report the total page
 * count, data changes, an empty result or a replacement adapter. Each getCurrentPage call advances
 * the page counter, and onLoadMore stops requesting once that counter passes the reported total.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.payment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.githang.statusbar.StatusBarCompat;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.RenewalHistoryReqData;
import com.valrovex.business.mvp.contract.PaymentContract;
import com.valrovex.business.mvp.presenter.PaymentPresenter;
import com.valrovex.business.ui.mainbusiness.adapter.RecyclerViewNoBugLinearLayoutManager;
import com.valrovex.business.ui.mainbusiness.adapter.RenewalHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordActivity extends BaseActivity implements PaymentContract.ViewPaymentRecord {

    TitleBar titlebar;
    XRecyclerView xRecyclerView;
    LinearLayout llDataEmpty;
    private static final int PAGE_NUMBER = 20;
    /**
     * Next page to hand out; it starts at 1 and is advanced by each getCurrentPage call.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until setTotalPageZie is called, so a load-more before then is refused because
     * currentPage is already above it.
     */
    private int totalCountPageSize;
    private List<RenewalHistoryReqData.BodyBean.OrderBean> list;
    private RenewalHistoryAdapter renewalHistoryAdapter;
    private PaymentPresenter paymentPresenter;

    /**
     * Views are bound in onCreate instead, after super.onCreate.
     */
    @Override
    protected void initActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.bottomblue));
        titlebar = findViewById(R.id.titlebar);
        xRecyclerView = findViewById(R.id.listview);
        llDataEmpty = findViewById(R.id.ll_date_empty);
        initTitleBar();
        initRecycleView();
        // Created before the presenter request, so getList never returns null to it.
        list = new ArrayList<>();
        //填充适配器
        renewalHistoryAdapter = new RenewalHistoryAdapter(this,list);
        xRecyclerView.setAdapter(renewalHistoryAdapter);
        //去请求历史记录
        paymentPresenter = new PaymentPresenter(this);
        paymentPresenter.getPaymentRecordHistory();
    }
    private void initRecycleView() {
        RecyclerViewNoBugLinearLayoutManager optionsLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL,true);
        //设置layoutParams
        ViewGroup.LayoutParams params = xRecyclerView.getDefaultFootView().getLayoutParams();
        // Height in pixels for the load-more footer, written back to the same footer view.
        params.height = 45;
        xRecyclerView.getDefaultFootView().setLayoutParams(params);

        xRecyclerView.setLayoutManager(optionsLayoutManager);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Only load-more is used; onRefresh below just ends any refresh state.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Worked case: with 3 total pages, once pages 1 to 3 have been handed out
                // currentPage is 4, so 4 > 3 ends the footer's loading without a new request.
                if(currentPage > totalCountPageSize){
                    //防止过度请求!
                    if(xRecyclerView != null){
                        xRecyclerView.loadMoreComplete();
                    }
                }else{
                    paymentPresenter.getPaymentRecordHistory();
                }
            }
        });
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_jiaofeijilu;
    }

    private void initTitleBar() {
        titlebar.setBackgroundColor(getResources().getColor(R.color.bottomblue));
        titlebar.setTitle(getString(R.string.jiaofeijilu));
        titlebar.setTitleColor(Color.WHITE);
        titlebar.setLeftImageResource(R.mipmap.img_back);
        titlebar.setLeftClickListener(view -> finish());
    }


    @Override
    public void showLoading(Context context, String message, boolean isCancelable, boolean cancelableOnTouchOutside) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showToast(String message) {
        ToastUtil.shortShow(message);
    }

    /**
     * Replaces the adapter set in onCreate with the one passed in, and switches from the empty
     * view to the list.
     */
    @Override
    public void setAdapter(RenewalHistoryAdapter adapter) {
        xRecyclerView.setAdapter(adapter);
        llDataEmpty.setVisibility(View.GONE);
        xRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getFamilyId() {
        // Returns null when the launching Intent has no familyId extra, as when PaySuccessActivity
        // starts this screen.
        return getIntent().getStringExtra("familyId");
    }

    @Override
    public void setTotalPageZie(int totalCountPageSize) {
        this.totalCountPageSize = totalCountPageSize;
    }

    @Override
    public List<RenewalHistoryReqData.BodyBean.OrderBean> getList() {
        return list;
    }

    @Override
    public void adapterNotifyed() {
        // Ending load-more resets the footer, so the next scroll to the bottom can trigger
        // onLoadMore again.
        renewalHistoryAdapter.notifyDataSetChanged();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public int getCurrentPage() {
        // Post-increment returns the page to fetch, then advances it: the first call returns 1 and
        // leaves 2 for the next.
        return currentPage++;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getPageSize() {
        return PAGE_NUMBER;
    }

    @Override
    public void dataIsEmpty() {
        llDataEmpty.setVisibility(View.VISIBLE);
        xRecyclerView.setVisibility(View.GONE);
    }

}
