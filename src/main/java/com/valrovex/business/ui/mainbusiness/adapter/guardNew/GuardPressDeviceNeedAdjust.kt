/*
 * Renders a reminder row saying an elder's monitoring watch has gone over three days without a
 * blood pressure calibration. The item's JSON data is parsed into a DataBean, and only the first
 * deviceTrackList entry is used, for its creation time and device type. The message combines the
 * elder's name, looked up from mCareObjectId, with a meter name chosen from that device type. If
 * parsing yields null or the track list is empty, bind sets nothing.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.TrackListBeanItemPressNeedJustBinding

/**
 * @Description:    血压校准
 */
class GuardPressDeviceNeedAdjust(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter
) :
    GuardAdapter(
        context, list, userName,
        careObjectId,
        parentAdapter
    ) {
    /**
     * Only DeviceNeedAdjust holders are created, which the cast in onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeviceNeedAdjust(
            TrackListBeanItemPressNeedJustBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Smart cast for the rest of the method; any other holder type would throw here.
        holder as DeviceNeedAdjust
        // 根据位置获取对应的数据项
        val item = mList[position] as GuardResBean.BodyBean.ListBean
        // 将data转化bean
        GsonUtil().fromJsonWithDefaultValue(item.data, GuardResBean.BodyBean.ListBean.DataBean::class.java)
            ?.let { dataBean ->
                dataBean.deviceTrackList?.let {
                    it.firstOrNull()?.let { bean ->
                        //数据填充
                        holder.binding.time.text = DayUtil.getTimeForWeek(bean.createTime, false)
                        // Type 16 selects a fixed meter name; every other value, including unknown
                        // ones, falls back to DeviceNameConstant.lbBloodPressName.
                        val deviceName = when (bean.deviceType) {
                            16 -> {
                                "欧姆龙血压计"
                            }
                            else -> {
                                DeviceNameConstant.lbBloodPressName
                            }
                        }
                        holder.binding.tvContent.text =
                            "${OldManUtils.getOldManName(mCareObjectId)} 长者的监护手表已经超过三天未校准血压了，" +
                                    " 请提醒长者用${deviceName}测量血压！"
                    }
                }
            }
    }

    class DeviceNeedAdjust(val binding: TrackListBeanItemPressNeedJustBinding) :
        RecyclerView.ViewHolder(binding.root)
}
