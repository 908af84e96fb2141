/*
 * Binds not-wear reminder cards in a guard message list, passing its arguments to GuardAdapter's
 * constructor and overriding view creation and binding. Each item's data is parsed as an
 * AlarmContentBean, whose content is parsed again as a JpushDeviceNotWear. From these, binding
 * fills in the record time, the not-wear time, a title built from the device display name, a
 * description that depends on whether the cared-for person is the current user, and a
 * device-specific image.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.normal.JpushDeviceNotWear
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ItemWatchIsFinishedChargingBinding

/**
 * 长者守护未佩戴提醒适配器
 */
class GuardNotWearRemindAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {


    /**
     * Every position gets the same holder type, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated with attachToParent false, because RecyclerView attaches the
        // item view itself.
        return GuardNotWearRemindViewHolder(
            ItemWatchIsFinishedChargingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Both times are formatted by DayUtil.getTimeForWeek with false: the header uses recordTime
     * and the content line uses notWearTime. When OldManUtils.isSelf matches careObjectId, the
     * description addresses the user directly. Otherwise it names careObjectName and asks the user
     * to notify that person.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder above.
        val notWearRemindHolder = holder as GuardNotWearRemindViewHolder
        notWearRemindHolder.binding.tvTime.text = ""
        notWearRemindHolder.binding.tvContentTime.text = ""
        notWearRemindHolder.binding.title.text = ""
        notWearRemindHolder.binding.tvCharingDesc.text = ""
        notWearRemindHolder.binding.image.setImageDrawable(null)
        //设备未佩戴
        val alarmContentBean =
            GsonUtil().fromJsonWithDefaultValue(
                mList[position].data,
                GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
            )

        // If content yields no JpushDeviceNotWear, binding stops here, and a recycled holder
        // shows the texts and image cleared above.
        val jpushDeviceNotWear = GsonUtil().fromJsonWithDefaultValue(
            alarmContentBean.content,
            JpushDeviceNotWear::class.java
        ) ?: return

        //设备名称
        val deviceName = DeviceNewEnum.getDisplayDeviceName(
            jpushDeviceNotWear.deviceType,
            jpushDeviceNotWear.deviceIterationNumber,
            false
        )
        //未佩戴提醒-title
        val wearTitle = deviceName + "未佩戴提醒"

        //时间
        notWearRemindHolder.binding.tvTime.text = DayUtil.getTimeForWeek(alarmContentBean.recordTime, false)
        //未佩戴提醒-内容
        notWearRemindHolder.binding.tvContentTime.text = "未佩戴时间：${
            DayUtil.getTimeForWeek(
                jpushDeviceNotWear.notWearTime,
                false
            )
        }"
        // content-描述信息
        val wearContent = if(OldManUtils.isSelf(jpushDeviceNotWear.careObjectId)){
            "您超过${jpushDeviceNotWear.duration}未佩戴${deviceName}了，请您及时佩戴"
        }else{
            "${jpushDeviceNotWear.careObjectName}长者 超过${jpushDeviceNotWear.duration}未佩戴${deviceName}了，请通知长者佩戴"
        }
        //未佩戴提醒-title
        notWearRemindHolder.binding.title.text = wearTitle
        //未佩戴提醒-描述
        notWearRemindHolder.binding.tvCharingDesc.text = "$wearContent"

        //未佩戴提醒-图片
        notWearRemindHolder.binding.image.setImageResource(
            when (jpushDeviceNotWear.deviceType) {
                // For deviceType 0 and 3, the image depends on deviceType alone.
                0 -> R.mipmap.img_not_wear_remind
                // Any other deviceType picks between two images by whether deviceIterationNumber
                // equals the string "0".
                3 -> R.mipmap.img_not_wear_remind_wristband
                else -> if (jpushDeviceNotWear.deviceIterationNumber == "0") R.mipmap.img_sos_position_not_wear else R.mipmap.img_sos_card_not_wear
            }
        )
    }

    /**
     * The holder keeps the generated binding, so onBindViewHolder reaches its views without
     * lookups.
     */
    class GuardNotWearRemindViewHolder(val binding: ItemWatchIsFinishedChargingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
