package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.JpushAlarmBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.bean.reqbean.PositionStatus
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.base.tool.utils.SplicingCharacterUtils
import com.valrovex.business.databinding.ItemAlarmandtotalBinding
import com.valrovex.business.mvp.contract.InteractiveContract
import com.valrovex.business.ui.mainbusiness.activity.message.MapActivity
import com.valrovex.business.ui.mainbusiness.adapter.HeartInteractionAdapter
import com.valrovex.business.ui.mainbusiness.adapter.home.InteractiveListTypeToken
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick

/**
 * 守护列表中的报警记录
 */
class GuardAlarmAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    private val isSelf: Boolean,
    parentAdapter: GuardAdapter
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    class GuardAlarmViewHolder(val binding: ItemAlarmandtotalBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuardAlarmViewHolder(ItemAlarmandtotalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GuardAlarmViewHolder
        val binding = holder.binding
        val alarmContent = GsonUtil().fromJsonWithDefaultValue(
            mList[position].data, GuardResBean.BodyBean.ListBean.AlarmContentBean::class.java
        ) ?: return
        val alarmBean = GsonUtil().fromJsonWithDefaultValue(alarmContent.content, JpushAlarmBean::class.java) ?: return
        binding.time.text = DayUtil.getTimeForWeek(alarmContent.recordTime, false)
        binding.name.text = if (isSelf) "本人" else "${mUserName}长者 "
        binding.alarmtype.text = alarmBean.alarmDesc
        binding.alarmDevice.text = String.format("设备:  %s", alarmBean.deviceTypeDesc ?: "")

        //报警位置，可查看地图
        if (alarmBean.positionDesc.isNullOrEmpty()) {
            binding.llAddress.visibility = View.GONE
        } else {
            binding.llAddress.visibility = View.VISIBLE
            binding.alarmDesc.text = alarmBean.positionDesc
        }
        binding.cliclmap.clickWithTrigger {
            val intent = Intent(mContext, MapActivity::class.java)
            intent.putExtra("jpushAlarmBean", Gson().toJson(alarmBean))
            intent.putExtra("lgt", alarmBean.lgt)
            intent.putExtra("lat", alarmBean.lat)
            intent.putExtra("address", alarmBean.positionDesc)
            intent.putExtra("heartrate", alarmBean.heartRate)
            intent.putExtra("titleDesc", alarmBean.alarmDesc)
            intent.putExtra("time", alarmBean.alarmTime)
            mContext.startActivity(intent)
        }

        //报警时的体征
        binding.llHeartRate.visibility = if (alarmBean.heartRate > 0) View.VISIBLE else View.GONE
        binding.tvHeartrate.text = "${alarmBean.heartRate}次/分钟"
        val havePressure = alarmBean.systolicPressure > 0 && alarmBean.diastolicPressure > 0
        binding.llBloodPressure.visibility = if (havePressure) View.VISIBLE else View.GONE
        binding.tvBloodPressure.text = "${alarmBean.systolicPressure}/${alarmBean.diastolicPressure}mmHg"
        binding.llayoutBloodOxygen.visibility = if (alarmBean.bloodOxygen > 0) View.VISIBLE else View.GONE
        binding.tvBloodOxygen.text = "${alarmBean.bloodOxygen}%"
        if (alarmBean.bodyTemperatureIsShowBoolean()) {
            binding.llayoutBodyTemperature.visibility = View.VISIBLE
            binding.tvBodyTemperature.text = alarmBean.getBodyTemperature()
        } else {
            binding.llayoutBodyTemperature.visibility = View.GONE
        }
        if (alarmBean.breathIsShow == 1 || alarmBean.breathIsShow == 3) {
            binding.llayoutBodyBreath.visibility = View.VISIBLE
            binding.tvBodyBreath.text = "${alarmBean.breath}次/分钟"
        } else {
            binding.llayoutBodyBreath.visibility = View.GONE
        }

        //报警时长者的佩戴及位置状态
        SplicingCharacterUtils.setOlderStatusContent(
            binding.tvElderStatuePre, binding.tvElderStatue,
            GsonUtil().fromJsonWithDefaultValue<List<PositionStatus>>(alarmBean.positionStatus, PositionStatusListToken().type),
            alarmBean.deviceType, alarmBean.deviceIterationNumber, alarmBean.deviceStatus,
            alarmBean.deviceStatusDuration.toDouble(), true, alarmBean.deviceStatusIsShow == 1
        )

        //未读
        if (alarmContent.unReadCount > 0) {
            binding.unreadnum.visibility = View.VISIBLE
            binding.unreadnum.text = alarmContent.unReadCount.toString()
        } else {
            binding.unreadnum.visibility = View.GONE
        }

        //处理结果与互动
        var interactiveList: List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean> = ArrayList()
        if (alarmContent.disposeContent.isNotEmpty()) {
            interactiveList = GsonUtil().fromJsonWithDefaultValue<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean?>?>(
                alarmContent.disposeContent, InteractiveListTypeToken().type
            )?.filterNotNull() ?: ArrayList()
        }
        binding.llProcessDesc.visibility = if (interactiveList.isEmpty()) View.GONE else View.VISIBLE
        binding.sosResultTip.visibility = if (interactiveList.isEmpty()) View.GONE else View.VISIBLE
        binding.listview.layoutManager = LinearLayoutManager(mContext)
        val interactiveAdapter = HeartInteractionAdapter(
            parentAdapter ?: this, "2", interactiveList, mContext,
            alarmContent.recordId ?: "", mCareObjectId, mList[position].createTime ?: 0L
        )
        interactiveAdapter.setClickListen(position, holder, object : InteractiveItemClick {
            override fun interactiveItemClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
                markAlarmRead(position, alarmContent)
            }
        })
        binding.listview.adapter = interactiveAdapter
        binding.llDealResult.clickWithTrigger {
            markAlarmRead(position, alarmContent)
            ContactInteractiveDialog(mContext, alarmContent.recordId, mCareObjectId, "1") {
                parentAdapter?.notifyDataSetChanged()
            }.show()
        }
        binding.llHaveRead.clickWithTrigger { markAlarmRead(position, alarmContent) }
        binding.subscriptNumber.setNumber(alarmContent.interactiveUnReadCount)
        binding.llHaveRead.visibility = if (alarmContent.interactiveUnReadCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * 清除该条报警的互动未读数，并写回该行数据
     */
    private fun markAlarmRead(position: Int, alarmContent: GuardResBean.BodyBean.ListBean.AlarmContentBean) {
        if (alarmContent.interactiveUnReadCount <= 0) return
        if (NetWorkUtil.isConnected(mContext)) {
            CalculatedUnread.updateUnreadByCareobjectId(mCareObjectId, 9, alarmContent.interactiveUnReadCount)
            alarmContent.interactiveUnReadCount = 0
            mList[position].data = Gson().toJson(alarmContent)
            parentAdapter?.notifyDataSetChanged()
        }
        interactiveSubPresenter?.processInteractiveBadge(
            InteractiveContract.DATATYPE.ALARM_INTERACTIVE.ordinal, alarmContent.recordId
        )
    }
}
