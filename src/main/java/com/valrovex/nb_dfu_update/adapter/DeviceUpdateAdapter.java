/*
 * Feeds a list view of devices offered for upgrade, all of the single type passed to the
 * constructor. Each row shows a name, the signal strength, the MAC address, the current version
 * and the newest version held in allVersionData. It also shows a note comparing the signal's
 * update version with the stored version code, and a checkbox image that follows
 * Signal.isSelected. Keys into allVersionData are built by joining the type's query value, the
 * signal's generation and a suffix from Const, with one suffix for the display name and one for
 * the version code.
 */
package com.valrovex.nb_dfu_update.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovex.nb_dfu_update.Const;
import com.valrovex.nb_dfu_update.R;
import com.valrovex.nb_dfu_update.bean.Signal;
import com.valrovex.nb_dfu_update.config.DeviceTypeEnum;

import java.util.List;
import java.util.Map;

public class DeviceUpdateAdapter extends BaseAdapter {
    private List<Signal> signals;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private Map<String, String> allVersionData;
    /**
     * All rows use this single type, not the signal's own devType, both for the name and for the
     * allVersionData keys.
     */
    private int type;

    public DeviceUpdateAdapter(Context mContext, List<Signal> signals, int type,Map<String, String> allVersionData) {
        this.mContext = mContext;
        this.signals = signals;
        this.type = type;
        this.allVersionData=allVersionData;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_deviceup, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Signal signal = signals.get(position);
        holder.tvDeviceName.setText(DeviceTypeEnum.Companion.getName(type, signal.getGeneration()));
        holder.tvRssiValue.setText(signal.getStrength());
        holder.tvMacAdress.setText(signal.getMacAddress());
        holder.tvCurrentVersion.setText(signal.getDeviceName());
        holder.tvNewVersion.setText(allVersionData.get(DeviceTypeEnum.Companion.getQryValue(type) + signal.getGeneration() + Const.Companion.getDEVICE_COMPLETE_NAME()));

        // A null getUpdateVersion() is treated as empty here.
        String serverversionCode = signal.getUpdateVersion();
        // Hyphens are removed so that versions such as "2.1-5" and "2.15" compare as equal.
        serverversionCode = serverversionCode == null ? "" : serverversionCode.replace("-", "");
        String versionCode = allVersionData.get(DeviceTypeEnum.Companion.getQryValue(type) + signal.getGeneration() + Const.Companion.getVERSION_CODE());
        String oldVersionCode = "";
        if (versionCode != null) {
            oldVersionCode = versionCode;
            oldVersionCode = oldVersionCode.replace("-", "");
        }
        // A row counts as up to date when the raw strings are equal or the hyphen-free forms are
        // equal. Both branches set the note VISIBLE, because a recycled row may still be GONE from
        // an earlier pass. If both values are absent, "" equals "" and this branch runs, but the
        // check below then hides the note.
        if ((signal.getUpdateVersion() != null && signal.getUpdateVersion().equals(versionCode)) || serverversionCode.equals(oldVersionCode)) {
            holder.tvNote.setVisibility(View.VISIBLE);// 相同版本
            holder.tvNote.setText(String.format("（%1$s已是最新版本，无需升级）", DeviceTypeEnum.Companion.getSimpleName(type, signal.getGeneration())));
        } else {
                holder.tvNote.setVisibility(View.VISIBLE);// 可以升级
                holder.tvNote.setText("（建议升级到最新软件）");
        }
        // This runs after either branch and overrides it. The note is hidden whenever the stored
        // version code is missing or empty, or the signal's update version is null or empty.
        if (oldVersionCode.isEmpty() || signal.getUpdateVersion() == null || signal.getUpdateVersion().isEmpty()) {
            holder.tvNote.setVisibility(View.GONE);
        }

        // Both branches set an image because a recycled row still shows the previous row's
        // checkbox state.
        if (signal.isSelected()) {
            holder.imgSelected.setImageResource(R.drawable.icon_box_selected);
        } else {
            holder.imgSelected.setImageResource(R.drawable.icon_box_unselected);
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView tvDeviceName;
        private ImageView imgSelected;
        private TextView tvMacAdress;
        private TextView tvRssiValue;
        private TextView tvNote;
        private TextView tvNewVersion;
        private TextView tvCurrentVersion;

        ViewHolder(View view) {
            tvDeviceName = view.findViewById(R.id.tvDeviceName);
            imgSelected = view.findViewById(R.id.img_selected);
            tvMacAdress = view.findViewById(R.id.tvMacAdress);
            tvRssiValue = view.findViewById(R.id.tvRssiValue);
            tvNote = view.findViewById(R.id.note);
            tvNewVersion = view.findViewById(R.id.tvNewVersion);
            tvCurrentVersion = view.findViewById(R.id.tvCurrentVersion);
        }
    }
}
