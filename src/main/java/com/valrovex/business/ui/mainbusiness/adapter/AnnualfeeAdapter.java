/*
 * Fills a list of renewal fee plans, one DiscountView per row. Each row shows a discount badge
 * unless the plan's discount is exactly 1.0, followed by the price and the period in months. The
 * row whose index matches selectPositon gets the selected background and passes its index to the
 * view; every other row passes -1.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrovex.appbase.tools.view.DiscountView;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.DeviceFeeReqData;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AnnualfeeAdapter extends BaseAdapter {

    private final List<DeviceFeeReqData.BodyBean.DataBean> list;
    private final LayoutInflater layoutInflater;
    private final Context mContext;
    /**
     * Fixed when the adapter is built; changing the highlighted plan means building a new adapter.
     */
    private final int selectPositon;

    public AnnualfeeAdapter(List<DeviceFeeReqData.BodyBean.DataBean> list, int selectPositon, Context context) {
        this.list = list;
        this.mContext = context;
        this.selectPositon = selectPositon;

        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_renewalfee, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            convertView = layoutInflater.inflate(R.layout.item_renewalfee, null);
            holder = new ViewHolder(convertView);
        }

        holder.discountview.setDiscount(false);
        // A discount of exactly 1.0 means full price, so no badge is shown. Any other value is
        // shown to one decimal place followed by the unit string, so 0.9 becomes "0.9" plus that
        // string.
        if (list.get(position).getDiscount() == 1.0) {
            holder.discountview.setDiscount(false);
        } else {
            holder.discountview.setDiscount(true);
            Logger.d("打折数目  " + list.get(position).getDiscount() * 10 + "-");

            holder.discountview.setDiscountNumber(String.format("%.1f", list.get(position).getDiscount()) + mContext.getString(R.string.zhe));
        }
        // The selected row passes its own index to the period and amount setters, while other rows
        // pass -1; the backgrounds differ the same way.
        if (position == selectPositon) {
            holder.discountview.setPaymentamount("￥" + list.get(position).getPrice() + mContext.getString(R.string.yuan), selectPositon);
            holder.discountview.setPaymentperiod(list.get(position).getType() + "个月", selectPositon);
            holder.discountview.setlinBack(R.drawable.jiaofei_select);
        } else {
            holder.discountview.setPaymentperiod(list.get(position).getType() + "个月", -1);
            holder.discountview.setPaymentamount("￥" + list.get(position).getPrice() + mContext.getString(R.string.yuan), -1);
            holder.discountview.setlinBack(R.drawable.jiaofei_no_select);
        }
        return convertView;
    }


    static class ViewHolder {
        DiscountView discountview;

        ViewHolder(View view) {
            discountview = view.findViewById(R.id.discountview);
        }
    }
}
