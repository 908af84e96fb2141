package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.ItemTrackviewAwayOrBackHomeBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLeaveAndBackTogetherBean

/**
 * Renders a leave-only record. Only outOrgType chooses between the home and yard layouts, and
 * there is no return half.
 */
class GuardLeaveHomeAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter
) :
    GuardAdapter(
        context,
        list,
        userName,
        careObjectId,
        parentAdapter
    ) {
    /**
     * A value of 2 in outOrgType selects the yard layout. Any other value selects the home layout.
     */
    private val YARD_TYPE: Int = 2


    class LeaveHomeViewHolder(val binding: ItemTrackviewAwayOrBackHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return LeaveHomeViewHolder(
            ItemTrackviewAwayOrBackHomeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever builds LeaveHomeViewHolder.
        holder as LeaveHomeViewHolder
        var beanData = GsonUtil().fromJsonWithDefaultValue(
            mList[position].data,
            GuardResBean.BodyBean.ListBean.DataBean::class.java
        )
        if (beanData != null) {
            // Only the first track entry is used. Its content carries the leave details.
            var orderBean: GuardResBean.BodyBean.ListBean.DataBean.DeviceTrackListBean? =
                beanData.deviceTrackList?.getOrNull(0)
            if (orderBean != null) {

                holder.binding.subscriptNumber.setNumber(beanData.interactiveUnReadCount)
                if (beanData.interactiveUnReadCount > 0) {
                    holder.binding.llHaveRead.visibility = View.VISIBLE
                } else {
                    holder.binding.llHaveRead.visibility = View.GONE
                }
                GuardMessUtil.showHandImage(holder.binding.interactionTips)
                var bean =
                    GsonUtil().fromJsonWithDefaultValue(
                        orderBean.content,
                        JpushLeaveAndBackTogetherBean::class.java
                    )

                if (bean.outOrgType != YARD_TYPE) {
                    holder.binding.homeLayout.visibility = View.VISIBLE
                    holder.binding.yardLinerLayout.visibility = View.GONE
                    // In the home layout the name gets the 长者 suffix. The yard layout shows the
                    // bare name.
                    holder.binding.homeBeawayName.text = "${bean.careObjectName}长者"


                    holder.binding.homeBeawayTime.text =
                        DayUtil.getTimeForWeek(
                            bean.outHomeTime,
                            false
                        )
                } else {
                    holder.binding.homeLayout.visibility = View.GONE
                    holder.binding.yardLinerLayout.visibility = View.VISIBLE
                    holder.binding.yardOlderName.text = bean.careObjectName

                    holder.binding.yardOlderTime.text =
                        DayUtil.getTimeForWeek(
                            bean.outHomeTime,
                            false
                        )

                    var outDoor: String? = bean.outDoorDesc
                    // An empty or null door description hides the line instead of being formatted
                    // into the text.
                    if (!outDoor.isNullOrEmpty()) {
                        holder.binding.olderBeawayDesc.visibility = View.VISIBLE
                        holder.binding.olderBeawayDesc.text =
                            java.lang.String.format("从%s离院", outDoor)
                    } else {
                        holder.binding.olderBeawayDesc.visibility = View.GONE
                    }
                }

                // The interaction row is bound after the leave content, using the llHaveRead view
                // already set above.
                initInteractionAdapter(
                    holder, holder.binding.llInteractive,
                    beanData,
                    position,
                    holder.binding.llHaveRead,
                    holder.binding.interaction
                )
            }


        }


    }


}
