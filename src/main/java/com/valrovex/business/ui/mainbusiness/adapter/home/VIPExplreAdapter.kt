/*
 * Binds VIP-membership expiry records into RecyclerView rows. Each AlarmDetailDataBean's JSON
 * content is parsed into a JpushVipExpire, whose msgType chooses between a will-expire and an
 * already-expired set of icon, title and header. The row's time comes from the record's
 * recordTime. onCreateViewHolder inflates item_tip_vip_will_expire into a VipExplreViewHolder that
 * caches its views, and onBindViewHolder fills those views and wires the payment link to a routed
 * screen.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.listener.UnFastClickListener
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.module.jpush.jpushbean.JpushVipExpire

class VIPExplreAdapter(
    listBean: List<AlarmDetailDataBean>, context: Context,
) : HomeBaseAdapter() {


    /**
     * Hands the records and context to the inherited properties that onBindViewHolder reads by
     * position.
     */
    init {
        this.listBean = listBean
        this.mContext = context

    }

    /**
     * 没有新的当前展示出来的item时自动调用
     *
     * parent:item的ViewHolder将添加到的ViewGroup。
     *
     * viewType:是用以区分是哪一个Item，进入到此方法，说明没有来得及复用，需要创建新的item
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tip_vip_will_expire, parent, false)
        return VipExplreViewHolder(view)
    }

    /**
     * 接下来的代码才开始真正的体现出ViewHolder的"复用”将onCreateViewHolder方法创建的ViewHolder引入，根据指定项的位置绑定ViewHolder。 传递给onBindViewHolder的ViewHolder参数通过onCreateViewHolder方法初始化之后传递过来
     * 来获得当前应该绑定数据的索引值position
     * @param viewHolder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder returns a VipExplreViewHolder for every
        // viewType.
        val holder = viewHolder as VipExplreViewHolder
        val contentDesc = GsonUtil().fromJsonWithDefaultValue(
            (listBean[position]).content,
            JpushVipExpire::class.java
        )

        // A null content or msgType falls back to "51", so only an explicit different msgType
        // reaches the expired branch. Both branches set the icon, title and header, so a reused
        // row keeps none of the previous record's text.
        if (contentDesc?.msgType?.toString() ?: "51" == "51") {
            holder.mImageView.setImageResource(R.mipmap.img_vip_will_expire)
            // %d requires restTime to be an integer type; for example, restTime 3 gives
            // 您的VIP权益3天后到期.
            holder.mTtvTitleDesc.text = String.format("您的VIP权益%d天后到期", contentDesc!!.restTime)
            holder.mTvContentHeader.text = "到期后将:"
        } else {
            holder.mImageView.setImageResource(R.mipmap.img_vip_expired)
            holder.mTtvTitleDesc.text = "您的VIP权益已到期"
            contentDesc!!.let {
                // The header depends on whether expiry lies after the record time. expireTime 1000
                // with recordTime 900 gives 明天您将:, while an equal or earlier expireTime gives 您已:.
                if (it.expireTime > it.recordTime) {
                    holder.mTvContentHeader.text = "明天您将:"
                } else {
                    holder.mTvContentHeader.text = "您已:"
                }
            }
        }

        // Each bind replaces the listener set on this reused view. onFastClick is left empty, so
        // only onSingleClick opens the routed member-centre path.
        holder.mJumpPayment.setOnClickListener(object : UnFastClickListener() {
            override fun onFastClick() {

            }

            override fun onSingleClick() {
                ARouter.getInstance().build("/nyhaadr/MeberCentreActivity").navigation()
            }
        })
        holder.mTvTime.text =    DayUtil.getTimeForWeek((listBean[position] as AlarmDetailDataBean).recordTime, false)

    }

    /**
     * Looks up its five views once in init, so later binds reuse them without repeating
     * findViewById.
     */
    inner class VipExplreViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mImageView: ImageView

        /**
         * 标题内容
         */
        val mTtvTitleDesc: TextView

        /**
         * vip到期后显示
         */
        val mTvContentHeader: TextView

        /**
         *记录时间
         */
        val mTvTime: TextView

        /**
         * 去缴费
         */

        val mJumpPayment: TextView


        init {
            mImageView = itemView.findViewById(R.id.image)
            mTtvTitleDesc = itemView.findViewById(R.id.tv_title_desc)
            mTvContentHeader = itemView.findViewById(R.id.tv_content_header)
            mTvTime = itemView.findViewById(R.id.tvTime)
            mJumpPayment = itemView.findViewById(R.id.jump_payment)
        }
    }

}
