/*
 * Shows a list of radio-button rows for a dialog. The labels come from listData and the checked
 * flags from listCheck at the same index. Tapping a row only reports its index to the selection
 * listener. The adapter never changes listCheck itself, so the listener's owner must update the
 * flags and refresh the list.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrovex.business.R;
import com.valrovex.business.ui.mainbusiness.dialog.GlobalDialogProcess;

import java.util.List;

public class DialogProcessAdapter extends BaseAdapter {
    private final List<String> listData;
    private final LayoutInflater layoutInflater;

    /**
     * Parallel to listData: it must be at least as long, and hold no null entries, because each
     * value is unboxed into setChecked.
     */
    private final List<Boolean> listCheck;
    private final GlobalDialogProcess.SelectListernAdapter selectListern;

    public DialogProcessAdapter(Context context, List<String> listData, List<Boolean> checkList, GlobalDialogProcess.SelectListernAdapter selectListern) {
        this.listData = listData;
        this.listCheck = checkList;
        this.selectListern = selectListern;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_dialog_process_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows keep their holder in the view tag, set when the row was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvRadioDesc.setText("");
        holder.raConfirm.setChecked(listCheck.get(position));
        holder.tvRadioDesc.setText(listData.get(position));
        // The listener is replaced on every bind and captures this position, so a recycled row
        // reports its new index rather than its old one.
        holder.linearLayout.setOnClickListener(v -> {
            if (selectListern != null) {
                selectListern.checkd(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        RadioButton raConfirm;
        TextView tvRadioDesc;
        LinearLayout linearLayout;

        ViewHolder(View view) {
            raConfirm = view.findViewById(R.id.ra_confirm);
            tvRadioDesc = view.findViewById(R.id.tv_radio_desc);
            linearLayout = view.findViewById(R.id.ll_all);
        }
    }
}
