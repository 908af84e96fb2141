/*
 * Shows a list of elder-family records in a BaseAdapter list, one inflated row per record, reusing
 * rows through a ViewHolder kept in the row's tag. For each row getView first hides the admin
 * sections, then fills and shows the installing admin's name, phone and address unless the family
 * type is "2". It labels the address with a numeral from converAdminSize when more than one record
 * exists, and shows the device line only when device text is present. Tapping the phone area
 * checks for a SIM card and then a usable number before handing the number to CallPhoneUtils.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valrovex.appbase.tools.util.CallPhoneUtils;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData;

import java.util.List;

public class FamilyMessageAdapter extends BaseAdapter {
    private final FragmentActivity mContext;
    protected LayoutInflater inflater;
    /**
     * Kept as the reference passed in; getCount, getItem and every bind read this list directly,
     * so its order is the row order.
     */
    private final List<FamilyMessageReqData.BodyBean.DataBean> failyMessageReqData;


    public FamilyMessageAdapter(List<FamilyMessageReqData.BodyBean.DataBean> failyMessageReqData, FragmentActivity mContext) {
        this.failyMessageReqData = failyMessageReqData;

        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return failyMessageReqData.size();
    }

    @Override
    public Object getItem(int position) {
        return failyMessageReqData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // ViewHolder stored in the tag; otherwise the cached holder is reused, skipping the
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_familymessage_show, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows keep the visibility of their previous item, so both admin sections are
        // reset to hidden before this item's state is applied.
        holder.ll_admin_phone.setVisibility(View.GONE);
        holder.ll_admin_message.setVisibility(View.GONE);

        // The listener is replaced on every bind and captures this position; the number is read
        // from the list at tap time and trimmed. The SIM check runs first, so with no SIM the user
        // sees the SIM toast even when the number is empty.
        holder.llToPhone.setOnClickListener(v -> {
            String phoneNumber = failyMessageReqData.get(position).getPhone().trim();
            if (!CallPhoneUtils.INSTANCE.ishasSimCard(mContext)) {
                ToastUtil.shortShow("请插入SIM卡");
                return;
            }
            if (!Textlegitimate.isLegitimate(phoneNumber)) {
                ToastUtil.shortShow("号码为空");
                return;
            }
            CallPhoneUtils.INSTANCE.callPhone(mContext, phoneNumber);
        });

        // The family type must be non-null because equals is called on it; type "2" leaves the
        // admin name and phone sections hidden, while any other value fills them and makes them
        // visible.
        if (failyMessageReqData.get(position).getFamilyType().equals("2")) {
            holder.ll_admin_phone.setVisibility(View.GONE);
            holder.ll_admin_message.setVisibility(View.GONE);
        } else {
            holder.tv_family_address.setText(failyMessageReqData.get(position).getAddress());
            holder.familyName.setText("该家庭安装管理员：" + failyMessageReqData.get(position).getName());
            holder.tv_family_phone.setText(failyMessageReqData.get(position).getPhone());
            holder.ll_admin_phone.setVisibility(View.VISIBLE);
            holder.ll_admin_message.setVisibility(View.VISIBLE);
        }
        // This always replaces the address text set above. With several records the label carries
        // the row's numeral, e.g. the third of four rows uses converAdminSize(3); a single record
        // gets the unnumbered label.
        if (failyMessageReqData.size() > 1) {
            holder.tv_family_address.setText("长者家庭地址" + converAdminSize(position + 1) + "：" + failyMessageReqData.get(position).getAddress());
        } else {
            holder.tv_family_address.setText("长者家庭地址：" + failyMessageReqData.get(position).getAddress());
        }
        // A null or empty device string hides the device line; the explicit VISIBLE in the other
        // branch is needed because a recycled row may have been hidden before.
        String device = failyMessageReqData.get(position).getDeviceMessage();
        if (device == null || device.isEmpty()) {
            holder.tvFamilyDevice.setVisibility(View.GONE);
        } else {
            holder.tvFamilyDevice.setVisibility(View.VISIBLE);
            holder.tvFamilyDevice.setText("该家庭设备有：" + device);
        }
        return convertView;
    }

    /**
     * Maps a 1-based row number to its Chinese numeral for 1 through 9; any other value, such as 0
     * or 10, gives an empty string, so the label then shows no numeral.
     */
    private String converAdminSize(int item) {
        if (item == 1) {
            return "一";

        } else if (item == 2) {
            return "二";
        } else if (item == 3) {
            return "三";

        } else if (item == 4) {
            return "四";

        } else if (item == 5) {
            return "五";
        } else if (item == 6) {
            return "六";
        } else if (item == 7) {
            return "七";

        } else if (item == 8) {
            return "八";
        } else if (item == 9) {
            return "九";

        } else return "";

    }

    /**
     * Caches the row's child views once per inflated row, so rebinding only sets text, visibility
     * and listeners.
     */
    static class ViewHolder {
        LinearLayout ll_admin_phone;
        LinearLayout ll_admin_message;
        TextView familyName;
        private final TextView tv_family_address;
        private final TextView tv_family_phone;
        LinearLayout llToPhone;
        private final TextView tvFamilyDevice;

        ViewHolder(View view) {
            familyName = view.findViewById(R.id.tv_admin_name);
            tv_family_address = view.findViewById(R.id.tv_address);
            tv_family_phone = view.findViewById(R.id.tv_phone_number);
            ll_admin_phone = view.findViewById(R.id.ll_admin_phone);
            ll_admin_message = view.findViewById(R.id.ll_admin_message);
            tvFamilyDevice = view.findViewById(R.id.tv_family_device);
            llToPhone = view.findViewById(R.id.llToPhone);
        }
    }
}
