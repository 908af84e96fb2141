/*
 * Lists device fault notices, one row per stored alarm record. Each record's JSON content is
 * parsed into a notification bean that supplies the title and body, and the record supplies the
 * time. The body is turned into a spannable whose clickable parts are tied to a web view activity.
 * Because of that, the adapter's context has to be a FragmentActivity.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.baseui.activity.InteractionWebViewActivity
import com.valrovex.appbase.bean.reqbean.NotifacationDataBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.view.LinkMovementClickMethod
import com.valrovex.appbase.tools.widget.getSpannable
import com.valrovex.business.R

class DeviceBreakDownAdpater(listBean:List<AlarmDetailDataBean>, mContext:Context):HomeBaseAdapter() {
    init {
        this.listBean = listBean
        this.mContext= mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device_breakdown, parent, false)
            return ViewHolderDeviceBreakDown(view)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as ViewHolderDeviceBreakDown
            val bean = listBean[position]
            val notifacationDataBean = GsonUtil().fromJsonWithDefaultValue(bean.content, NotifacationDataBean::class.java)
            holder.time.text = DayUtil.getTimeForWeek(listBean[position].recordTime, false)
            holder.titleText.text = notifacationDataBean.title
            // The context given to the constructor has to be a FragmentActivity, or this cast
            // throws a ClassCastException.
            holder.contentText.text = notifacationDataBean.content.getSpannable(mContext as FragmentActivity, InteractionWebViewActivity::class.java)
            // Without a link movement method, spans in the TextView would not react to taps.
            holder.contentText.movementMethod = LinkMovementClickMethod.getInstance()
            // A transparent highlight stops the default coloured background from flashing behind a
            // tapped link.
            holder.contentText.highlightColor = Color.TRANSPARENT
        }
        class ViewHolderDeviceBreakDown(view: View) : RecyclerView.ViewHolder(view) {
            var contentText: TextView = view.findViewById(R.id.tv_content_desc)
            var titleText: TextView = view.findViewById(R.id.tv_title_desc)
            var time: TextView = view.findViewById(R.id.tvTime)

        }
    }
