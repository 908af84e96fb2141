/*
 * Shows notification records as a list, where each row gets a title, a body line, an optional gray
 * detail line and a formatted time. The bind step switches on the record type, and each listed
 * type sets its title and returns early. Records of types 45 and 62 carry a JSON payload that is
 * parsed, and the payload's own message type decides what the gray line shows. Every body text
 * goes through moneyPartRedShow, which turns line breaks into HTML and moves the first amount
 * ending in 元 to the end in red.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovex.appbase.bean.normal.NotifacationDeviceUpdateBean;
import com.valrovex.appbase.bean.reqbean.NotifacationDataBean;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.appbase.tools.util.GsonUtil;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.NotifactionRecordData;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotifactionRecordAdapter extends RecyclerView.Adapter {
    /**
     * The adapter keeps the caller's list itself rather than a copy, so the caller must notify the
     * adapter after changing it.
     */
    private final List<NotifactionRecordData.BodyBean.ListBean> mRecordList;

    public NotifactionRecordAdapter(Context context, List<NotifactionRecordData.BodyBean.ListBean> recordList) {
        mRecordList = recordList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotifactionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notifaction_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotifactionHolder vh = (NotifactionHolder) holder;
        NotifactionRecordData.BodyBean.ListBean temp = mRecordList.get(position);
        String showMsg = temp.title;
        // Rows are recycled, so the gray line is hidden first, and only the 45/62 branch makes it
        // visible again; without this a reused row could keep stale detail text.
        vh.grayContent.setVisibility(View.GONE);
        switch (temp.recordType) {
            case 45:
            case 62:
                vh.title.setText("安颐养老通知");
                vh.grayContent.setVisibility(View.VISIBLE);
                // The colon is added before the body is styled, so it stays before the red amount,
                // or at the end when there is no amount.
                showMsg += ":";
                // The record's content string is parsed as JSON, and its inner message type, not
                // the record type, picks the detail text.
                NotifacationDataBean homeBean = new GsonUtil().fromJsonWithDefaultValue(temp.content, NotifacationDataBean.class);
                if (homeBean.getMsgType() == 45 || homeBean.getMsgType() == 62) {
                    vh.grayContent.setText(homeBean.getContent());
                } else if (homeBean.getMsgType() == 34) {
                    // For inner type 34 the inner content is itself a JSON string, so it is parsed
                    // a second time to reach the update text.
                    NotifacationDeviceUpdateBean deviceUpdateBean = new GsonUtil().fromJsonWithDefaultValue(homeBean.getContent(), NotifacationDeviceUpdateBean.class);
                    vh.grayContent.setText("更新内容：\n" + deviceUpdateBean.getVersionUpdate());
                } else {
                    vh.grayContent.setText("");
                } //todo 其他类型消息内容显示

                moneyPartRedShow(vh.content, showMsg);

                vh.time.setText(DayUtil.getTimeForWeek(Long.valueOf(temp.createTime), false));
                return;

            case 46:
                vh.title.setText("请求代缴通知");
                //截出请您代付的前面，在其前面添加换行
                showMsg = showMsg.replace("请您代付款", "\n请您代付款");
                // The newline added above becomes a br tag inside moneyPartRedShow, so the quoted
                // phrase starts a new line on screen.
                moneyPartRedShow(vh.content, showMsg);
                vh.time.setText(DayUtil.getTimeForWeek(Long.valueOf(temp.createTime), false));
                return;

            case 47:
                vh.title.setText("代缴支付成功通知");
                moneyPartRedShow(vh.content, showMsg);
                vh.time.setText(DayUtil.getTimeForWeek(Long.valueOf(temp.createTime), false));
                return;

            case 48:
                vh.title.setText("拒绝支付通知");
                moneyPartRedShow(vh.content, showMsg);
                vh.time.setText(DayUtil.getTimeForWeek(Long.valueOf(temp.createTime), false));
                return;

            default:
                vh.title.setText("");
                break;
        }
        // Unlisted types keep the gray line hidden, show no title and show the title text as the body.
        moneyPartRedShow(vh.content, showMsg);
        vh.time.setText(DayUtil.getTimeForWeek(Long.valueOf(temp.createTime), false));
    }

    /**
     * 如果消息中一金额值，则设置金额值字体为红色
     *
     * @param content
     * @param msg
     */
    private void moneyPartRedShow(TextView content, String msg) {
        // Matches the first run of digits and dots that is directly followed by 元, for example
        // 12.50元 in a text such as 已付12.50元谢谢.
        Pattern pattern = Pattern.compile("[0-9.]+元");

        Matcher m = pattern.matcher(msg);

        if(m.find()) {//如果有金额
            String moneyContent = m.group();
            // String.replace removes every occurrence of the matched amount, not just the first.
            // With 已付12.50元谢谢 this leaves 已付谢谢, and the red 12.50元 is then appended after 谢谢, so
            // the amount always moves to the end.
            msg = msg.replace(moneyContent, "");
            /**
             * 解决换行问题
             */
            msg = msg.replaceAll("\n","<br/>");
            content.setText(Html.fromHtml(msg + "<font color=\"#ff0000\">"+moneyContent+"</font>"));
        }else {
            msg = msg.replaceAll("\n","<br/>");
            content.setText(Html.fromHtml(msg));
        }
    }

    @Override
    public int getItemCount() {
        return mRecordList.size();
    }


    static class NotifactionHolder extends RecyclerView.ViewHolder {

        TextView title, time, content, grayContent;

        public NotifactionHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            grayContent = itemView.findViewById(R.id.gray_content);
        }
    }

}
