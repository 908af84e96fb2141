/*
 * Binds a guard-feed row that pairs an away event with a return event. onBindViewHolder parses the
 * row's data JSON into a DataBean and takes the first device track entry. It then parses that
 * entry's content JSON into a leave-and-back bean. The away half and the return half of the card
 * each pick a home or yard layout from their own org type. The unread badge and the interaction
 * section come from the parsed DataBean, with mList, mContext and initInteractionAdapter inherited
 * from GuardAdapter.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.ItemTrackviewAwayAndBackHomeBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLeaveAndBackTogetherBean

/**
 * Keeps GuardAdapter's constructor state as it is and overrides only holder creation and binding.
 */
class GuardLeaveAndGoHomeAdapter(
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
     * Compared against both outOrgType and goOrgType. Only an exact match selects the yard
     * variant, and any other value selects the home variant.
     */
    private val YARD_TYPE: Int = 2


    class LeaveAndGoHomeViewHolder(val binding: ItemTrackviewAwayAndBackHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * viewType is ignored, so every row inflates the same away-and-back layout.
         */
        return LeaveAndGoHomeViewHolder(
            ItemTrackviewAwayAndBackHomeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        holder as LeaveAndGoHomeViewHolder
        var beanData = GsonUtil().fromJsonWithDefaultValue(
            mList[position].data,
            GuardResBean.BodyBean.ListBean.DataBean::class.java
        )
        if (beanData != null) {
            // Only the first track entry is shown. With a null or empty list, none of the row's
            // views are set in this call.
            var orderBean: GuardResBean.BodyBean.ListBean.DataBean.DeviceTrackListBean? =
                beanData.deviceTrackList?.getOrNull(0)
            if (orderBean != null) {
                // The badge and the read-state row both follow interactiveUnReadCount: for
                // example, 3 shows the badge with 3 and makes llHaveRead visible, while 0 hides
                // llHaveRead.
                holder.binding.subscriptNumber.setNumber(beanData.interactiveUnReadCount)
                if (beanData.interactiveUnReadCount > 0) {
                    holder.binding.llHaveRead.visibility = View.VISIBLE
                } else {
                    holder.binding.llHaveRead.visibility = View.GONE
                }
                GuardMessUtil.showHandImage(holder.binding.interactionTips)
                // Delegates the interaction section to the inherited helper, passing this row's
                // parsed DataBean and position.
                initInteractionAdapter(
                    holder,
                    holder.binding.llInteractive,
                    beanData,
                    position,
                    holder.binding.llHaveRead,
                    holder.binding.interaction
                )

                // The leave and return details are a second JSON layer, the track entry's content
                // string, parsed apart from the row data.
                var bean =
                    GsonUtil().fromJsonWithDefaultValue(
                        orderBean.content,
                        JpushLeaveAndBackTogetherBean::class.java
                    )

                // Both sibling layouts are set in each branch, so a reused holder shows only the
                // variant chosen here.
                if (bean.outOrgType != YARD_TYPE) {
                    holder.binding.awayHomeLayout.visibility = View.VISIBLE
                    holder.binding.awayYardLayout.visibility = View.GONE
                    // The home variant adds a fixed suffix to the name, while the yard variant
                    // below shows the bare name.
                    holder.binding.tvHomeBeawayName.text = "${bean.careObjectName}长者"

                    holder.binding.tvHomeBeawayTime.text =
                        DayUtil.getTimeForWeek(
                            bean.outHomeTime,
                            false
                        )
                } else {
                    holder.binding.awayHomeLayout.visibility = View.GONE
                    holder.binding.awayYardLayout.visibility = View.VISIBLE
                    holder.binding.tvYardBeawayName.text = bean.careObjectName

                    // When outDoorDesc is null or empty, the description line is hidden instead of
                    // formatting an empty place.
                    var outDoor: String? = bean.outDoorDesc
                    if (!outDoor.isNullOrEmpty()) {
                        holder.binding.tvYardDescAway.visibility = View.VISIBLE
                        holder.binding.tvYardDescAway.text =
                            java.lang.String.format("从%s离院", outDoor)
                    } else {
                        holder.binding.tvYardDescAway.visibility = View.GONE
                    }
                    holder.binding.tvYardBeawayTime.text =
                        DayUtil.getTimeForWeek(
                            bean.outHomeTime,
                            false
                        )

                }


                // Decided apart from the away half, so one card can combine, for example, a yard
                // departure with a home return.
                if (bean.goOrgType != YARD_TYPE) {
                    holder.binding.comeHomeLayout.visibility = View.VISIBLE
                    holder.binding.comeYardLayout.visibility = View.GONE
                    // The header image is set in both branches, so a reused holder never keeps the
                    // other variant's image.
                    holder.binding.image.setImageResource(R.mipmap.img_back_home)

                    holder.binding.tvHomeBeawayName2.text = "${bean.careObjectName}长者"

                    holder.binding.tvHomeBackTime.text = DayUtil.getTimeForWeek(
                        bean.goHomeTime,
                        false
                    )
                    var durationTime = bean.durationTime
                    // durationTime is turned into text before the check, so the check sees its
                    // string form. If the check fails, the label keeps only its prefix.
                    if (Textlegitimate.isLegitimate("${durationTime}")) {

                        holder.binding.tvDurationTimeOfBeaway.text =
                            "本次离家时长： ${DayUtil.swithSecond(mContext, durationTime)}"
                    } else {
                        holder.binding.tvDurationTimeOfBeaway.text = "本次离家时长："
                    }
                    // Only the value 1 shows the new-address line. Any other value hides it, so a
                    // reused holder drops an old address.
                    if (bean.isChangeHome == 1) {
                        holder.binding.tvChangeFamily.visibility = View.VISIBLE
                        holder.binding.tvChangeFamily.text = "已切换到新的居住地址：${bean.newAddress}"
                    } else {
                        holder.binding.tvChangeFamily.visibility = View.GONE
                    }
                } else {
                    holder.binding.comeHomeLayout.visibility = View.GONE
                    holder.binding.comeYardLayout.visibility = View.VISIBLE
                    holder.binding.image.setImageResource(R.mipmap.img_back_courtyard)
                    holder.binding.tvYardBeawayName2.text = bean.careObjectName

                    var inDoor: String? = bean.inDoorDesc
                    if (!inDoor.isNullOrEmpty()) {
                        holder.binding.tvYardBackDesc.visibility = View.VISIBLE
                        holder.binding.tvYardBackDesc.text =
                            java.lang.String.format("从%s回院", inDoor)
                    } else {
                        holder.binding.tvYardBackDesc.visibility = View.GONE

                    }
                    holder.binding.tvYardBackTime.text =
                        DayUtil.getTimeForWeek(
                            bean.goHomeTime,
                            false
                        )
                    // Unlike the home branch, this duration is formatted without the legitimacy
                    // check and uses the application context.
                    holder.binding.tvYardDuration.text =
                        "本次离院时长：${DayUtil.swithSecond(mContext.applicationContext, bean.durationTime)}"
                }

            }


        }


    }


}
