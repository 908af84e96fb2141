/*
 * Binds one recycled list row per guard record: the row's JSON data is parsed, and the first
 * device track entry in it supplies the row's location, device status, temperature, heart rate,
 * blood pressure, blood oxygen and body temperature. onBindViewHolder sets the interaction unread
 * badge and the inherited interaction views, then hands the track entry to setHeartContent.
 * Tapping the location text calls clickMap, which wraps that single track point in a list,
 * serializes it with Gson and opens MapTrackViewActivity. The companion field sGpsBean is shared
 * by every instance and keeps one position per care object.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean
import com.valrovex.business.base.bean.reqbean.GuardResBean.BodyBean.ListBean.DataBean.DeviceTrackListBean
import com.valrovex.business.base.bean.reqbean.LastHeartPositionBean
import com.valrovex.business.base.bean.reqbean.PositionStatus
import com.valrovex.business.base.bean.reqbean.TrackCoordinate
import com.valrovex.business.base.tool.utils.PositionDesDeal
import com.valrovex.business.base.tool.utils.SplicingCharacterUtils
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.TrackListBeanItemBinding
import com.valrovex.business.ui.mainbusiness.activity.message.MapTrackViewActivity

import java.util.ArrayList

/**
 * 心跳数据适配器
 *
 */
class GuardHeartAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    /**
     * Exposed as a property, but the binding code below reads the inherited mCareObjectId instead.
     */
    val careObjectId = careObjectId

    companion object {
        /**
         * Shared by all instances. It is replaced only when it is null or belongs to another care
         * object, so later binds for the same care object leave the first stored position in
         * place.
         */
        var sGpsBean: LastHeartPositionBean? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = TrackListBeanItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TrackViewItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception thrown while binding is caught and logged, and the row is then hidden so
        // that it does not show what the recycled holder showed before.
        holder.itemView.visibility = View.VISIBLE
        try {
            // A holder of any other type throws ClassCastException here, which the catch below
            // turns into a hidden row.
            holder as TrackViewItemViewHolder
            // If this yields null, nothing further is bound and the row keeps whatever the
            // recycled holder showed before, while staying visible.
            val info = GsonUtil().fromJsonWithDefaultValue(
                mList[position].data,
                ListBean.DataBean::class.java
            )
            info?.let {
                // A null list skips binding. An empty list throws IndexOutOfBoundsException, which
                // is caught and hides the row.
                val trackBean = info.deviceTrackList?.get(0)
                trackBean?.let {
                    holder.binding.interactiveNumber.setNumber(info.interactiveUnReadCount)
                    // The badge row shows only for a positive count, so a count of 0 hides it.
                    if (info.interactiveUnReadCount > 0) {
                        holder.binding.llHaveRead.visibility = View.VISIBLE
                    } else {
                        holder.binding.llHaveRead.visibility = View.GONE
                    }
                    GuardMessUtil.showHandImage(holder.binding.interactionTips)

                    initInteractionAdapter(
                        holder,
                        holder.binding.llInteractive,
                        info,
                        position,
                        holder.binding.llHaveRead,
                        holder.binding.interaction
                    )
                    // The Boolean result is ignored. Here `it` is the first track entry, not the
                    // parsed data.
                    setHeartContent(holder, position, it)
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("GuardHeartAdapter", "bind failed at position $position", e)
            holder.itemView.visibility = View.INVISIBLE
        }

    }

    /**
     * Must be called only with a track whose lat and lng are non-null numeric strings. Otherwise
     * the !! or parseDouble throws inside the click handler, which no catch in this class covers.
     */
    private fun clickMap(holder: TrackViewItemViewHolder, it: DeviceTrackListBean) {
        val mTrackRecordList: MutableList<TrackCoordinate>? = ArrayList()
        // isIntact is mapped to true for any value other than 0.
        val trackCoordinate = TrackCoordinate(
            java.lang.Double.parseDouble(it.lat!!),
            java.lang.Double.parseDouble(it.lng!!),
            it.gpsIsDetail,
            it.positionDesc,
            it.createTime,
            it.isIntact != 0
        ).also { coordinate ->
            val positionDesDeal = PositionDesDeal(
                it.gpsIsDetail,
                true,
                false,
                it.positionDesc ?: ""
            )
            // The map's description is built as if complete and not recent, with the map-click
            // hint and the family-device text both suppressed.
            coordinate.totalPositionDes =
                positionDesDeal.setShowClickMap(false)
                    .setNotShowFamilyDevice(true).position
        }
        mTrackRecordList!!.add(trackCoordinate)
        val context = BaseApplication.getContext()
        val intent = Intent(context, MapTrackViewActivity::class.java)
        val bundle = Bundle()
        //将位置信息集合转化为json
        val gson = Gson()
        // The one-element list is passed as JSON under "trackRecordList" inside a nested Bundle
        // stored under the "bundle" extra.
        val mapDataJson = gson.toJson(mTrackRecordList)
        bundle.putString("trackRecordList", mapDataJson)
        intent.putExtra("trackFrom", 10)
        intent.putExtra("userName", mUserName)
        // This is the row's localNumber, which setHeartContent wrote into subscriptNumber.
        intent.putExtra("currentNum", holder.binding.subscriptNumber.text.toString())
        intent.putExtra("bundle", bundle)
        // Required because the activity is started from the application context rather than from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BaseApplication.getContext().startActivity(intent)
    }

    /**
     * Every field is set on every call, both the shown and the hidden branches, because the holder
     * may still carry values from another row. The method always returns false.
     */
    private fun setHeartContent(
        holder: TrackViewItemViewHolder,
        position: Int,
        it: DeviceTrackListBean
    ): Boolean {
        // GPS fixes get white text on a filled blue circle, and other fixes get a fixed text
        // colour on a hollow blue circle.
        if (ViewUtils.positionIsGps(it.gpsIsDetail)) {//GPS定位
            holder.binding.subscriptNumber.setTextColor(Color.WHITE)
            holder.binding.subscriptNumber.background =
                BaseApplication.getContext().getResources()
                    .getDrawable(R.drawable.shape_round_blue)
        } else {//普通定位
            holder.binding.subscriptNumber.setTextColor(-0xde7f01)
            holder.binding.subscriptNumber.background = (BaseApplication.getContext()
                .getResources()
                .getDrawable(R.drawable.shape_round_hollow_blue))
        }
        holder.binding.subscriptNumber.text = mList[position].localNumber.toString()
        if (sGpsBean == null || sGpsBean!!.careObjectId != mCareObjectId) {
            val bean = LastHeartPositionBean()
            bean.lat = it.lat
            bean.lgt = it.lng
            bean.isGps = it.gpsIsDetail
            bean.locationDes = it.positionDesc
            bean.careObjectId = mCareObjectId
            sGpsBean = bean
        }
        // This device combination hides the position and status rows and shows llWatchWearLittle.
        // The else branch does not reset llWatchWearLittle; setHeartRateContent receives it
        // further down.
        if (it.deviceType == 0 && it.deviceIterationNumber == "-2") {
            holder.binding.positionPre.visibility = View.GONE
            holder.binding.positonContent.visibility = View.GONE
            holder.binding.statusPre.visibility = View.GONE
            holder.binding.statusContent.visibility = View.GONE
            holder.binding.llWatchWearLittle.visibility = View.VISIBLE
        } else {
            holder.binding.positionPre.visibility = View.VISIBLE
            holder.binding.positonContent.visibility = View.VISIBLE
            holder.binding.statusPre.visibility = View.VISIBLE
            holder.binding.statusContent.visibility = View.VISIBLE
        }
        holder.binding.elderName.text = "实时监护"
        holder.binding.imageRealTime.setImageResource(R.mipmap.img_track_guard)
        holder.binding.time.text = DayUtil.getTimeForWeek(it.createTime, false)
        //初始化位置信息
        val positionType = it.gpsIsDetail
        val positionDes = it.positionDesc
        val goMapState = ViewUtils.mapClickAble(
            it.lat,
            it.lng,
            positionType
        )
        //位置描述
        val deviceTrackList = it
        // createTime is treated as epoch seconds. For example, now = 1000600 and createTime =
        // 1000100 give a difference of 500, which is under 600, so notify is true.
        val notify = (System.currentTimeMillis() / 1000) - deviceTrackList.createTime < 10 * 60
        val positionDesDeal =
            PositionDesDeal(
                positionType,
                deviceTrackList.isIntact == 1,
                notify,
                positionDes ?: ""
            )
        // goMapState decides whether the text is clickable. A click maps the same track entry
        // through clickMap.
        positionDesDeal.setContentAndClickListen(
            holder.binding.positonContent,
            goMapState
        ) {
            clickMap(holder, it)
        }
        val gson = GsonUtil()
        // The positionStatus JSON string is parsed once, and the resulting list feeds the device
        // text, the status line and the temperature line.
        val deviceStatusList: MutableList<PositionStatus>? = gson.fromJsonWithDefaultValue(
            it.positionStatus, object : TypeToken<List<PositionStatus>>() {}.type
        )
        val deviceInfoStr =
            SplicingCharacterUtils.getDeviceDesString(//设备信息文案拼接
                it.deviceStatus,
                it.deviceType,
                it.deviceIterationNumber,
                it.power,
                true,
                deviceStatusList, it.deviceStatusIsShow == 1, false
            )
        holder.binding.watchContent.text = deviceInfoStr
        SplicingCharacterUtils.setOlderStatusContent(
            holder.binding.statusPre,
            holder.binding.statusContent,
            deviceStatusList,
            it.deviceType,
            it.deviceIterationNumber,
            it.deviceStatus, it.deviceStatusDuration, false,
            it.deviceStatusIsShow == 1
        )
        SplicingCharacterUtils.setTemperatureContent(
            holder.binding.temperatureTextview,
            it.isHumitureSensor,
            it.temperature,
            it.humidity,
            deviceStatusList,
            it.deviceStatus
        )
        // The colour is reset before the helper runs so that a recycled holder does not keep a
        // colour from an earlier row.
        holder.binding.heartRateContent.setTextColor(
            BaseApplication.getContext().getResources()
                .getColor(R.color.lightblack)
        )
        SplicingCharacterUtils.setHeartRateContent(
            holder.binding.llWatchWearLittle, holder.binding.llHeartRate, it.isExerciseMeasure == 1,
            holder.binding.heartRateContent, holder.binding.heartRatePre,
            "",
            it.heartRate, it.heartRateIsShow, it.bloodOxygen,
            it.bloodOxygenIsShow != 0 && it.bloodOxygenIsShow != 2,
            it.isIntact, false, it.deviceType, it.deviceIterationNumber
        )

        // Only 0 hides blood pressure. Any other value shows it and also attaches the click event.
        if (it.bloodPressureIsShow == 0) {
            holder.binding.llSphyg.visibility = View.GONE
        } else {//显示血压
            holder.binding.llSphyg.visibility = View.VISIBLE
            holder.binding.bloodPressureContent.setTextColor(
                BaseApplication.getContext().getResources()
                    .getColor(R.color.lightblack)
            )
            SplicingCharacterUtils.getHeartPressureString(
                holder.binding.llSphyg, it.isExerciseMeasure == 1,
                it.heartRate, it.systolicPressure, it.diastolicPressure,
                it.isIntact, false, it.sphygmomanometerStatus,
                it.bloodOxygen, it.bloodOxygenIsShow, mCareObjectId, it.bloodPressureIsShow,
                (it.unCalibratedDayNum ?: 0), holder.binding.bloodPressureContent,
                it.deviceType, it.deviceIterationNumber
            )
            // mContext must be a FragmentActivity. Otherwise the cast throws, onBindViewHolder
            // catches it, and the row is hidden.
            ViewUtils()
                .bloodPressDeviceClickEvent(
                    mContext as FragmentActivity,
                    holder.binding.bloodPressureContent, mCareObjectId, it.bloodPressureIsShow,
                    it.deviceType
                )
        }


        /*体温*/
        if (it.bodyTemperatureIsShowBoolean() && !TextUtils.isEmpty(it.bodyTemperature)) {
            // The row is shown only when the flag is set and the text is non-empty.
            holder.binding.llayoutBodyTemperature.visibility = View.VISIBLE
            holder.binding.tvBodyTemperature.text = it.bodyTemperature
        } else {
            holder.binding.llayoutBodyTemperature.visibility = View.GONE
        }

        // The values 0 and 2 hide the oxygen row and 1 and 3 show it. Any other value leaves
        // visibility as the recycled holder had it. The same 0/2 rule decides the oxygen flag
        // passed to setHeartRateContent above.
        if (it.bloodOxygenIsShow == 0 || it.bloodOxygenIsShow == 2) {
            holder.binding.llbloodOxygen.visibility = View.GONE
        } else if (it.bloodOxygenIsShow == 1 || it.bloodOxygenIsShow == 3) {
            holder.binding.llbloodOxygen.visibility = View.VISIBLE
            holder.binding.bloodOxygenContent.setTextColor(
                BaseApplication.getContext().getResources()
                    .getColor(R.color.lightblack)
            )
            SplicingCharacterUtils.getElderOxygenString(
                holder.binding.llbloodOxygen, it.isExerciseMeasure == 1,
                it.heartRate, it.bloodOxygen,
                it.isIntact, false, it.bloodOxygenIsShow, it.isAppletsMeasure,
                holder.binding.bloodOxygenContent, it.deviceType, it.deviceIterationNumber
            )
        }
        return false

    }

    /**
     * The holder keeps the binding so that the bind methods can reach the row's views without
     * lookups.
     */
    class TrackViewItemViewHolder(binding: TrackListBeanItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }

}
