/*
 * Renders membership-about-to-expire notices, one row per stored alarm record. Each record's JSON
 * content is parsed into a notification bean that supplies the title, body and message type, while
 * the record supplies the time and the care object id. A message type equal to 58 lights the clock
 * icon, and any other type or a null bean shows the grey one. Tapping the row's action text opens
 * the member centre screen with a fixed route type and that row's care object id.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.bean.reqbean.NotifacationDataBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.listener.UnFastClickListener
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.activity.setting.PoliceMemberCentreActivity

/**
 * 支付守护中心VIP即将到期通知
 */
class CenterVIPExplreAdapter(listBean:List<AlarmDetailDataBean>, context:Context):HomeBaseAdapter() {
    init {
        this.listBean = listBean
        this.mContext= context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_center_vip_will_expire, parent, false)
            return VipExplreViewHolder(view)
        }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as VipExplreViewHolder
            // The time comes from the stored record, not from the parsed content, so it shows even
            // when parsing fails.
            holder.mTvTime.text = DayUtil.getTimeForWeek(listBean[position].recordTime, false)
            val notifacationBean = GsonUtil().fromJsonWithDefaultValue(listBean[position].content, NotifacationDataBean::class.java)
            // When parsing yields null, title and content are cleared and the grey icon is shown;
            // the click still opens payment for this row's care object.
            holder.mTtvTitleDesc.text = notifacationBean?.title
            holder.mTvContent.text = notifacationBean?.content
            // Both branches set the image, so a recycled row never keeps the previous row's icon.
            if (notifacationBean?.msgType == Integer.parseInt("58")) {
                holder.mImageView.setImageResource(R.mipmap.img_clock_light)
            } else {
                holder.mImageView.setImageResource(R.mipmap.img_clock_grey)
            }
            //跳转支付页面
            holder.mJumpPayment.setOnClickListener(object : UnFastClickListener() {
                override fun onSingleClick() {
                    val intent = Intent(mContext, PoliceMemberCentreActivity::class.java)
                    // The route type is a fixed string, and only the care object id changes from
                    // row to row.
                    intent.putExtra("ArouteType", "ArouteTypeMain")
                    intent.putExtra("careObjectId", listBean[position].careObjectId)
                    mContext.startActivity(intent)
                }

                // Taps that the listener classes as fast do nothing.
                override fun onFastClick() {}
            })
        }

        inner class VipExplreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mImageView: ImageView = itemView.findViewById(R.id.image)
            val mTtvTitleDesc: TextView = itemView.findViewById(R.id.title_content)
            val mTvContent: TextView = itemView.findViewById(R.id.content_text)
            val mTvTime: TextView = itemView.findViewById(R.id.time)
            val mJumpPayment: TextView = itemView.findViewById(R.id.click_text)
        }
    }
