/*
 * Shows payment history orders as list rows, with one view type and one layout. Each row shows the
 * care object name, a pay time and an expiry time formatted as yyyy-MM-dd HH:mm, a description,
 * the amount followed by 元 and the payer's name. The adapter reads the caller's list on every bind
 * and never changes it.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.PolicePayRecordReqData;

import java.util.List;

public class PolicePayRecordHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PolicePayRecordReqData.BodyBean.OrderBean> list;

    public PolicePayRecordHistoryAdapter(Context context, List<PolicePayRecordReqData.BodyBean.OrderBean> orderList) {
         list =orderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_record_police,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's own holder type is bound. Any other holder is left as it is.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tvCareobjectName.setText(list.get(position).getCareObjectName());
            ((ViewHolder) holder).tvPayTime.setText(DayUtil.timeStamp2Date(list.get(position).getPayTime(),"yyyy-MM-dd HH:mm"));
            ((ViewHolder) holder).tvPayDuration.setText(list.get(position).getDescription());
            ((ViewHolder) holder).tvEndTime.setText(DayUtil.timeStamp2Date(list.get(position).getExpireTime(),"yyyy-MM-dd HH:mm"));
            ((ViewHolder) holder).tvPayMoney.setText(list.get(position).getAmount()+"元");
            ((ViewHolder) holder).tvPayName.setText(list.get(position).getPayName());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the row positions, so an id follows the slot in the list and not the order,
        // and it changes when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is returned.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCareobjectName;
        TextView tvPayTime;
        TextView tvPayDuration;
        TextView tvEndTime;
        TextView tvPayMoney;
        TextView tvPayName;
        ViewHolder(View view) {
            super(view);
            tvCareobjectName = view.findViewById(R.id.tvCareobjectName);
            tvPayTime = view.findViewById(R.id.tvPayTime);
            tvPayDuration = view.findViewById(R.id.tvPayDuration);
            tvEndTime = view.findViewById(R.id.tvEndTime);
            // The money field is bound to the view id tvPayAmout and the name field to
            // tvPayUserName, so the field names and the layout ids differ here.
            tvPayMoney = view.findViewById(R.id.tvPayAmout);
            tvPayName = view.findViewById(R.id.tvPayUserName);
        }
    }
}
