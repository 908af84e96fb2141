package com.valrovex.nb_dfu_update.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrovex.nb_dfu_update.R;
import com.valrovex.nb_dfu_update.bean.Signal;
import com.valrovex.nb_dfu_update.config.DeviceTypeEnum;

import java.util.List;

public class DeviceCopyrightAdapter extends BaseAdapter {
    /**
     * Kept by reference, so later changes to the caller's list show up the next time the list view
     * asks for rows.
     */
    private List<Signal> signals;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public DeviceCopyrightAdapter(Context mContext, List<Signal> signals) {
        this.mContext = mContext;
        this.signals = signals;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return signals.size();
    }

    @Override
    public Object getItem(int position) {
        return signals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first call inflates the row and caches its holder in the tag. A recycled row reuses
        // the holder and skips findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_copyright, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Signal signal = signals.get(position);
        holder.tvDeviceName.setText(DeviceTypeEnum.Companion.getName(signal.getDevType(), signal.getGeneration()));
        holder.tvRssiValue.setText(signal.getStrength());
        holder.tvMacAdress.setText(signal.getMacAddress());
        // TextUtils.isEmpty covers both null and "", and either one shows "/".
        holder.tvCurrentVersion.setText(TextUtils.isEmpty(signal.getDeviceName())?"/":signal.getDeviceName());
        holder.tvCopyright.setText(CopyrightInfoEnum.getCopyrightInfo(signal.getDevType(), signal.getGeneration()));
        return convertView;
    }

    static class ViewHolder {
        private TextView tvDeviceName;
        private TextView tvCopyright;
        private TextView tvMacAdress;
        private TextView tvRssiValue;
        private TextView tvCurrentVersion;

        ViewHolder(View view) {

            tvDeviceName = view.findViewById(R.id.tvDeviceName);
            tvCopyright = view.findViewById(R.id.tvCopyright);
            tvMacAdress = view.findViewById(R.id.tvMacAdress);
            tvRssiValue = view.findViewById(R.id.tvRssiValue);
            tvCurrentVersion = view.findViewById(R.id.tvCurrentVersion);
        }
    }

    enum CopyrightInfoEnum {
        NBWR3(1,"3","cat1穿戴设备嵌入式软件V3.0"),
        NBWR0(1,"0","NB穿戴设备嵌入式软件V3.0"),
        NBWR2(1,"2","NB穿戴设备嵌入式软件V3.0"),
        NBT6(51,"6","cat1设备嵌入式软件V3.0"),
        NBT5(51,"5","NB报警定位设备嵌入式软件V3.0"),
        NBTC0(5,"0","cat1跌倒报警设备嵌入式软件V3.0"),
        NBWH1(2,"1","NB穿戴设备嵌入式软件V3.0"),
        NBAN0(49,"0","NB设备嵌入式软件V3.0"),
        NBAN1(49,"1","蓝牙设备嵌入式软件V3.0"),
        NBAN2(49,"2","NB设备嵌入式软件V3.0"),
        NBAN5(49,"5","NB报警定位设备嵌入式软件V3.0"),
        NBAX5(50,"5","NB报警定位设备嵌入式软件V3.0");


        private int devType;
        private String generation;
        private String copyright;
        CopyrightInfoEnum(int devType, String generation, String copyright) {
            this.devType = devType;
            this.generation = generation;
            this.copyright = copyright;
        }

        /**
         * Scans every entry in a linear search and returns "/" when nothing matches. For example,
         * devType 1 with generation "9" gives "/". A null generation also gives "/", since
         * String.equals(null) is false.
         */
        public static String getCopyrightInfo(int devType, String generation) {
            for (CopyrightInfoEnum copyrightInfoEnum : CopyrightInfoEnum.values()) {
                if (copyrightInfoEnum.devType== devType && copyrightInfoEnum.generation.equals(generation)) {
                    return copyrightInfoEnum.copyright;
                }

            }
            return "/";
        }
    }
}
