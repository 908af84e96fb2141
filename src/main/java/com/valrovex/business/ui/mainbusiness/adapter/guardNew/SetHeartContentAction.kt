/*
 * A no-argument function object that opens the track map for one device position when invoked. It
 * turns lat/lng strings and the track entry into a single TrackCoordinate, and fills in the
 * position description from the supplied PositionDesDeal. The list is serialised with Gson into a
 * Bundle, and MapTrackViewActivity is started with the record type, the adapter's user name and
 * the current badge text.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.google.gson.Gson
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.base.bean.reqbean.TrackCoordinate
import com.valrovex.business.base.tool.utils.PositionDesDeal
import com.valrovex.business.ui.mainbusiness.activity.message.MapTrackViewActivity

import java.util.ArrayList

/**
 *@description 点击跳转至轨迹地图界面
 */
class SetHeartContentAction(
    private val lat: String?,
    private val lng: String?,
    private val deviceTrackListBean: GuardResBean.BodyBean.ListBean.DataBean.DeviceTrackListBean,
    private val positionDesDeal: PositionDesDeal,
    private val adapter: GuardTrackAdapter,
    private val recordType: Int,
    private val mSubscriptNumber: TextView
) : () -> Unit {
    override fun invoke() {
        val mList = ArrayList<TrackCoordinate>()
        val latItem = if (lat.isNullOrEmpty()) {
            0.0
        } else {
            (lat).toDouble()
        }
        val lngItem = if (lng.isNullOrEmpty()) {
            0.0
        } else {
            (lng).toDouble()
        }
        // isIntact is mapped to a boolean: any non-zero value means true.
        val trackCoordinate = TrackCoordinate(
            latItem,
            lngItem,
            deviceTrackListBean.gpsIsDetail,
            deviceTrackListBean.positionDesc,
            deviceTrackListBean.createTime,
            deviceTrackListBean.isIntact != 0
        )
        // 位置描述
        trackCoordinate.totalPositionDes = positionDesDeal
            .setShowClickMap(false)
            .setNotShowFamilyDevice(true)
            .position
        // The activity always receives a one-element list holding only this position.
        mList.add(trackCoordinate)
        val trackViewIntent = Intent(adapter.mContext, MapTrackViewActivity::class.java)
        val mBundle = Bundle()
        // The coordinates travel as a JSON string under "trackRecordList", inside the nested
        // "bundle" extra.
        mBundle.putString("trackRecordList", Gson().toJson(mList))
        trackViewIntent.putExtra("trackFrom", this.recordType)
        trackViewIntent.putExtra("userName", adapter.mUserName)
        // The badge text is read when the action runs, so it matches whatever the row currently
        // shows.
        trackViewIntent.putExtra("currentNum", this.mSubscriptNumber.text.toString())
        trackViewIntent.putExtra("bundle", mBundle)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when adapter.mContext is not an
        // Activity context.
        trackViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        adapter.mContext.startActivity(trackViewIntent)
    }
}
