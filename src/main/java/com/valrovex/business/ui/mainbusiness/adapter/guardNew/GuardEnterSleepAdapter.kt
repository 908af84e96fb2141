/*
 * Binds one list entry reporting that a device has entered sleep mode. onBindViewHolder parses the
 * entry's JSON data string and takes the first track record from it. It fills in the time, a
 * message naming the elder and the device, and a description. For admins of the care object, the
 * description ends in a clickable link that opens the sleep settings screen. The device position
 * text opens a map screen through clickMap, using mList, mUserName, mContext and mCareObjectId
 * inherited from GuardAdapter.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.ButtonUtil
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean.DataBean
import com.valrovex.business.base.bean.reqbean.TrackCoordinate
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.tool.utils.PositionDesDeal
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.TrackListEnterSleepLayoutBinding
import com.valrovex.business.ui.mainbusiness.activity.message.MapTrackViewActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.SettingDeviceNightSleepActivity
import com.orhanobut.logger.Logger

/**
 *功能： 进入休眠模式
 */
class GuardEnterSleepAdapter(
    context: Context,
    name: String,
    val careObjectId: String,
    list: List<ListBean>,
    parentAdapter: GuardAdapter
) :
    GuardAdapter(context, list, name, careObjectId, parentAdapter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        val binding = TrackListEnterSleepLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceEnterSleepModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast runs outside the try, so a holder of another type throws here rather than
        // being logged.
        holder as DeviceEnterSleepModeViewHolder
        try {
            val data = mList[position]
            val currentDataStr = data.data

            val deviceTrackListBean =
                GsonUtil().fromJsonWithDefaultValue(currentDataStr, DataBean::class.java)

            // Only the first track record is shown. A null data bean or null list returns without
            // binding, and an empty list throws in get(0), which the catch below logs.
            val bean = deviceTrackListBean?.deviceTrackList?.get(0) ?: return
            holder.binding.time.text = DayUtil.getTimeForWeek(bean.recordTime, false)
            val deviceName = DeviceNewEnum.getDisplayDeviceName(bean.deviceType, bean.deviceIterationNumber)

            holder.binding.elderStatus.text = mUserName+"长者 "+deviceName+"进入休眠模式"

            // 普通设备
            var needShow = ""
            // The calling note is added for every device except type 1 with iteration "100" and
            // type 3. For example, type 2 gets the note, while type 1 with "100" leaves needShow
            // empty.
            if (!(bean.deviceType == 1 && bean.deviceIterationNumber == "100") && bean.deviceType != 3) {
                needShow = "为增加工作时长，休眠模式期间已关闭通话功能，"
            }

            if (OldManUtils.getIsAdmin(careObjectId)) {
                // The text ends with the three-character link "去修改", so the range length-3 to
                // length covers exactly the link.
                val ssb = SpannableStringBuilder("${needShow}若${deviceName}产生报警，将自动退出休眠模式。 去修改")
                ssb.setSpan(ForegroundColorSpan(Color.parseColor("#03a0ea")),ssb.length-3,ssb.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(object :ClickableSpan(){
                    override fun onClick(widget: View) {
                        // 防止连续点击
                        if (!ButtonUtil.isCanClick()) {
                            return
                        }
                        // needShow.isNotEmpty() tells the settings screen whether the calling note
                        // applied to this device.
                        SettingDeviceNightSleepActivity.startActivity(mContext, mCareObjectId,deviceName, needShow.isNotEmpty(),
                            null
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // ClickableSpan underlines by default, and this turns that off so only the
                        // colour marks the link.
                        ds.isUnderlineText = false
                    }
                },ssb.length-3,ssb.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Without LinkMovementMethod, the ClickableSpan never receives taps. The
                // transparent highlight hides the pressed-state background.
                holder.binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
                holder.binding.tvDesc.highlightColor = Color.TRANSPARENT
                holder.binding.tvDesc.text = ssb
            } else {
                // Non-admins get the same sentence without the link.
                holder.binding.tvDesc.text = "${needShow}若${deviceName}产生报警，将自动退出休眠模式。"
            }

            // createTime is compared in seconds. A record created 300 s ago gives true, and one
            // created 600 s or more ago gives false.
            val isLess10Minute = (System.currentTimeMillis() / 1000 - bean.createTime) < (10 * 60)
            val showMap = ViewUtils.mapClickAble(bean.lat, bean.lng, bean.gpsIsDetail)
            val positionDesc = bean.positionDesc ?: ""

            // PositionDesDeal writes the position text into devicePosition. When showMap allows
            // it, it wires taps to clickMap for this record.
            PositionDesDeal(bean.gpsIsDetail, bean.isPositionIntact == 1, isLess10Minute, positionDesc)
                .setContentAndClickListen(holder.binding.devicePosition, showMap) {
                    clickMap(bean)
                }
        } catch (e: Exception) {
            // Any failure while binding is logged, and the row's texts are cleared so it shows
            // nothing from an earlier record.
            Logger.d(e.toString())
            holder.binding.time.text = ""
            holder.binding.elderStatus.text = ""
            holder.binding.tvDesc.text = ""
            holder.binding.devicePosition.text = ""
            holder.binding.devicePosition.setOnClickListener(null)
        }
    }

    private fun clickMap(deviceTrackListBean: DataBean.DeviceTrackListBean) {
        val list = mutableListOf<TrackCoordinate>()
        val lat = deviceTrackListBean.lat!!.toDouble()
        val lng = deviceTrackListBean.lng!!.toDouble()
        val gpsIsDetail = deviceTrackListBean.gpsIsDetail
        val createTime = deviceTrackListBean.createTime
        // Any non-zero isPositionIntact counts as intact here, while the list row above treats
        // only 1 as intact.
        val isPositionIntact = deviceTrackListBean.isPositionIntact != 0
        val trackCoordinate = TrackCoordinate(lat,lng,gpsIsDetail,deviceTrackListBean.positionDesc,createTime,isPositionIntact)
        // The full description for the map is built with intact forced true, not recent, no map
        // link and no family device.
        trackCoordinate.setTotalPositionDes(PositionDesDeal(gpsIsDetail, true, false, deviceTrackListBean.positionDesc?:"").setShowClickMap(false).setNotShowFamilyDevice(true).position)
        list.add(trackCoordinate)

        val intent = Intent(BaseApplication.getContext(), MapTrackViewActivity::class.java)
        val bundle = Bundle()
        // The map screen reads the serialized list from the bundle under "trackRecordList".
        bundle.putString("trackRecordList", Gson().toJson(list))
        intent.putExtra("trackFrom", 14)
        intent.putExtra("userName", mUserName)
        intent.putExtra("bundle", bundle)
        // The activity is started from the application context, which has no task, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.getContext().startActivity(intent)
    }

    class DeviceEnterSleepModeViewHolder(val binding: TrackListEnterSleepLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
