/*
 * Shows renewal payment orders as rows with an amount, a description and a pay time, and clears
 * the device name on every row. When the order was paid from a different account than the one it
 * belongs to, the amount line also names the person who paid. A single view type is used, and item
 * ids are the row positions.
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
import com.valrovex.business.base.bean.reqbean.RenewalHistoryReqData;

import java.util.List;

public class RenewalHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RenewalHistoryReqData.BodyBean.OrderBean> list;
    /**
     * The context is kept only to read the spacing string resource that goes between the amount
     * and the note about who paid.
     */
    private final Context mContext;

    public RenewalHistoryAdapter(Context context, List<RenewalHistoryReqData.BodyBean.OrderBean> orderList) {
        list = orderList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_record,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            String accountId = list.get(position).getAccountId();
            String payAccountId = list.get(position).getPayAccountId();
            // The note about who paid is added only when both ids are present and differ. With
            // accountId A, payAccountId B, amount 30 and displayName Li, the text is 30元, then the
            // twotab string, then (代Li缴费). If either id is null or the ids are equal, the text is
            // just 30元.
            if(accountId!= null && payAccountId!=null && !payAccountId.equals(accountId)){
                ((ViewHolder) holder).vPayMoney.setText(list.get(position).getAmount()+"元"+mContext.getString(R.string.twotab)+"(代"+list.get(position).getDisplayName()+"缴费)");
            }else {
                ((ViewHolder) holder).vPayMoney.setText(list.get(position).getAmount()+"元");
            }
            ((ViewHolder) holder).tvPayType.setText(list.get(position).getDescription());
            // The pay time here is a long, so it is converted to a string for DayUtil, and the
            // empty pattern leaves the output format to DayUtil.
            long payTime = list.get(position).getPayTime();
            ((ViewHolder) holder).tvPayTime.setText(DayUtil.timeStamp2Date(String.valueOf(payTime),""));
            ((ViewHolder) holder).tvDeviceName.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPayTime;
        TextView tvPayType;
        TextView vPayMoney;
        TextView tvDeviceName;
        TextView tvDeviceThrtrem;
        View view;
        ViewHolder(View view) {
            super(view);
            tvPayTime = view.findViewById(R.id.jiaofeishijian);
            tvPayType = view.findViewById(R.id.jiaofeileixing);
            vPayMoney = view.findViewById(R.id.jiaofeijine);
            tvDeviceName = view.findViewById(R.id.shebeimingcheng);
            tvDeviceThrtrem = view.findViewById(R.id.shebeiqixian);
            view = view.findViewById(R.id.view);
        }
    }

}
