/*
 * Binds alarm records into list cards for three record types: low battery (27), device offline (6)
 * and suspected offline (53). For each row, onBindViewHolder parses the record's JSON content into
 * a JpushDeviceOfflineBean and converts its coordinates. It then picks the title, placeholder
 * image and explanation text from the record type and the device type. Tapping the tip link opens
 * a battery-replacement guide or a device-check screen, and tapping the appended map link opens a
 * map track. The list and context come from the constructor through inherited fields, and each
 * holder keeps a jump flag that its tip click handler reads at tap time.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.loadUrl
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.TrackCoordinate
import com.valrovex.business.base.tool.utils.GpsCoordinateUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.ItemAlarmandtotalDeviceofflineBinding
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceOfflineBean
import com.valrovex.business.ui.mainbusiness.activity.message.DeviceDetectActivity
import com.valrovex.business.ui.mainbusiness.activity.message.MapTrackViewActivity
import com.valrovex.business.ui.mainbusiness.activity.message.ReplaceBatteryActivity
import com.squareup.picasso.Picasso

/**
 * 设备电池电量低以及离线监控的统一
 */
class DeviceLowPowerAndOfflineAdapter(
    listBean: List<AlarmDetailDataBean>,
    mContext: Context
) :
    HomeBaseAdapter() {
    /**
     * Fills the inherited listBean and mContext fields that onBindViewHolder reads. The bind code
     * reaches listBean through ?. because the field is nullable.
     */
    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    /**
     * Suppressed because several labels are built by concatenating fixed Chinese text with bean
     * values.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolderOfflineAndLowper
        // Holders are recycled, so every view whose visibility a branch below may change is reset
        // first. Without this, a tip hidden for one row would stay hidden on the next row that
        // reuses the holder.
        holder.binding.line.visibility = View.GONE
        holder.binding.devicePower.visibility = View.GONE
        holder.binding.deviceName.visibility = View.VISIBLE
        holder.binding.deviceLocation.visibility = View.VISIBLE
        holder.binding.time.visibility = View.VISIBLE
        holder.binding.tip.visibility = View.VISIBLE
        holder.binding.showLowPowerTips.visibility = View.VISIBLE
        // A missing recordTime is passed to DayUtil as 0L rather than skipping the time label.
        holder.binding.time.text = DayUtil.getTimeForWeek(listBean?.get(position)?.recordTime ?: 0L, false)
        try {
            val gsonUtil = GsonUtil()
            val jsonBean = gsonUtil.fromJsonWithDefaultValue(
                listBean?.get(position)?.content,
                JpushDeviceOfflineBean::class.java
            )
            // Coordinates are converted only when both lat and lgt pass Textlegitimate.
            if (jsonBean != null && Textlegitimate.isLegitimate(jsonBean.lat)
                && Textlegitimate.isLegitimate(jsonBean.lgt)
            ) {
                // The result is written back into the bean as strings, with trans[0] as lat and
                // trans[1] as lgt. The map link further down therefore reads the converted values,
                // not the raw ones.
                val trans = GpsCoordinateUtils.transportGps(
                    jsonBean.coordsys, jsonBean.lat?.toDouble() ?: 0.0,
                    jsonBean.lgt?.toDouble() ?: 0.0
                )
                jsonBean.lat = trans[0].toString()
                jsonBean.lgt = trans[1].toString()
            }

            // 设备类型为0时在设备描述前加上看护对象名称
            holder.binding.deviceName.text = if (jsonBean.deviceType != 0) {
                "设备：" + jsonBean.deviceDesc
            } else {
                "设备：" + jsonBean.careObjectName + " " + jsonBean.deviceDesc
            }
            holder.binding.tip.visibility = View.VISIBLE
            // A recordType other than 27, 6 or 53 matches no branch, so the title, image, tip text
            // and click handlers are not set in this bind.
            when (listBean?.get(position)?.recordType?.toString()) {
                "27" -> {
                    holder.binding.name.text = "电池电量不足"
                    // Loads BaseApi.IMAGE_MAIN_API into the card image with the low-battery
                    // drawable as placeholder. The !! throws into the catch above if the drawable
                    // is missing.
                    Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API)
                        .placeholder(ContextCompat.getDrawable(mContext, R.mipmap.img_lowpower)!!)
                        .into(holder.binding.image)
                    holder.binding.tip.text = "如何更换电池 >>"
                    holder.binding.showLowPowerTips.visibility = View.VISIBLE
                    // The title travels to ReplaceBatteryActivity together with the device type
                    // when the tip is tapped.
                    val title = "健康报告-电池电量不足提示-如何更换电池"
                    // Starts at true, and only the else branch below turns it off. Because the
                    // flag lives on the holder, it must be set on every low-battery bind.
                    holder.mIsSupportJumpFlag = true
                    // Device types are grouped by the text shown. For example, type 41 gets the
                    // SOS-button text, while an unlisted type such as 30 hides the text and
                    // disables the jump.
                    when (jsonBean.deviceType) {
                        20, 21, 22, 23, 24, 25, 26, 63 -> {
                            holder.binding.showLowPowerTips.text =
                                "因电池电量不足，将不能及时获知长者离家、回家动态，请及时更换定位信标电池。"
                        }
                        40, 41, 42, 62 -> {
                            holder.binding.showLowPowerTips.text =
                                "因电池电量不足，求救按钮已不能报警求救，请及时更换电池。"
                        }
                        60, 61 -> {
                            holder.binding.showLowPowerTips.text =
                                "因电池电量不足，将不能进行居所内无生命活动报警，请及时更换活动探测器电池。"
                        }
                        else -> {
                            // Makes the tap show a "coming soon" toast instead of opening the
                            // guide.
                            holder.mIsSupportJumpFlag = false
                            holder.binding.showLowPowerTips.visibility = View.GONE
                        }
                    }
                    // The flag is read when the tip is tapped, not when the handler is registered.
                    // The tap therefore follows the holder's state from its latest low-battery
                    // bind.
                    holder.binding.tip.clickWithTrigger {
                        if (!holder.mIsSupportJumpFlag) {
                            ToastUtil.shortShow("敬请期待")
                            return@clickWithTrigger
                        }
                        ReplaceBatteryActivity.startReplaceBatteryActivity(
                            mContext, jsonBean.deviceType, title
                        )
                    }
                }
                "6" -> {
                    // In the offline case the explanation text is hidden by default, and only
                    // device types 90 and 91 show it.
                    holder.binding.showLowPowerTips.visibility = View.GONE
                    holder.binding.name.text = "设备离线提示"
                    // The link label names the device through DeviceNewEnum from its type and
                    // iteration number.
                    holder.binding.tip.text = "如何检查${
                        DeviceNewEnum.getDisplayDeviceName(
                            jsonBean.deviceType, jsonBean.deviceIterationNumber
                        )
                    } >>"
                    Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API)
                        .placeholder(
                            ContextCompat.getDrawable(
                                mContext, R.mipmap.img_device_offline_type_one
                            )!!
                        )
                        .into(holder.binding.image)

                    // Every branch here hides the tip link. Types 90 (smoke) and 91 (gas) show an
                    // explanation sentence in its place.
                    when (jsonBean.deviceType) {
                        90 -> {
                            holder.binding.tip.visibility = View.GONE
                            holder.binding.showLowPowerTips.visibility = View.VISIBLE
                            holder.binding.showLowPowerTips.text = "因烟雾探测器离线，已不能监测环境中的烟雾，请及时检查。"
                        }
                        91 -> {
                            holder.binding.tip.visibility = View.GONE
                            holder.binding.showLowPowerTips.visibility = View.VISIBLE
                            holder.binding.showLowPowerTips.text = "因燃气探测器离线，已不能监测燃气泄漏，请及时检查。"
                        }
                        else -> holder.binding.tip.visibility = View.GONE
                    }
                    // Opens DeviceDetectActivity. The Intent is stored in a variable named bundle
                    // and carries the display name, device type and iteration number as extras.
                    holder.binding.tip.clickWithTrigger {
                        val bundle = Intent(mContext, DeviceDetectActivity::class.java)
                        bundle.putExtra(
                            "deviceName",
                            DeviceNewEnum.getDisplayDeviceName(
                                jsonBean.deviceType, jsonBean.deviceIterationNumber
                            )
                        )
                        bundle.putExtra("deviceType", jsonBean.deviceType)
                        bundle.putExtra("deviceIterationNumber", jsonBean.deviceIterationNumber)
                        mContext.startActivity(bundle)
                    }
                }
                "53" -> {
                    // The suspected-offline case keeps the explanation text visible from the
                    // reset, unless the else branch below hides it.
                    holder.binding.name.text = "疑似离线提示"
                    holder.binding.tip.text = "如何检查${
                        DeviceNewEnum.getDisplayDeviceName(
                            jsonBean.deviceType, jsonBean.deviceIterationNumber
                        )
                    } >>"
                    Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API)
                        .placeholder(
                            ContextCompat.getDrawable(
                                mContext, R.mipmap.img_device_offline_type_one
                            )!!
                        ).into(holder.binding.image)
                    holder.binding.tip.clickWithTrigger {
                        // Device type 103 keeps its explanation text but shows a toast instead of
                        // opening the check screen.
                        if (jsonBean.deviceType == 103) {
                            ToastUtil.shortShow("敬请期待")
                            return@clickWithTrigger
                        }
                        // Uses the same extras as the offline branch's check-screen Intent.
                        val bundle = Intent(mContext, DeviceDetectActivity::class.java)
                        bundle.putExtra(
                            "deviceName",
                            DeviceNewEnum.getDisplayDeviceName(
                                jsonBean.deviceType, jsonBean.deviceIterationNumber
                            )
                        )
                        bundle.putExtra("deviceType", jsonBean.deviceType)
                        bundle.putExtra("deviceIterationNumber", jsonBean.deviceIterationNumber)
                        mContext.startActivity(bundle)
                    }

                    // Only device type 2 also looks at the iteration number. Iteration "6" gets
                    // the intercom wording and any other value gets the SOS-detector wording.
                    when (jsonBean.deviceType) {
                        2 -> {
                            holder.binding.showLowPowerTips.text =
                                if (jsonBean.deviceIterationNumber == "6") {
                                    "活动探测对讲器设备疑似断电，已不能报警求救、监测居所内无生命活动、与子女进行语音通话，请及时检查。"
                                } else {
                                    "活动探测求救器疑似电量耗尽或设备断电，已不能报警求救、监测居所内无生命活动，请及时检查。"
                                }
                        }
                        40, 41, 44, 62 -> {
                            holder.binding.showLowPowerTips.text =
                                "求救按钮疑似电量耗尽或设备断电，已不能报警求救，请及时检查。"
                        }
                        68 -> {
                            holder.binding.showLowPowerTips.text =
                                "温湿度显示器疑似电量耗尽或设备断电，已不能监测居所温度、湿度，请及时检查。"
                        }
                        101, 104 -> {
                            holder.binding.showLowPowerTips.text =
                                "心率呼吸监护垫设备疑似断电，已不能监测长者心率、呼吸、睡眠质量，请及时检查。"
                        }
                        4, 8 -> {
                            holder.binding.showLowPowerTips.text =
                                "水浸探测器设备疑似电量耗尽或设备断电，已不能监测居所漏水，请及时检查。"
                        }
                        5 -> {
                            holder.binding.showLowPowerTips.text =
                                "跌倒报警器设备疑似断电，已不能报警求救、监测长者跌倒、与子女进行语音通话，请及时检查。"
                        }
                        7 -> {
                            holder.binding.showLowPowerTips.text =
                                "智能门磁设备疑似电量耗尽，已不能监测长时间未开门、关门提醒/报警，请及时检查。"
                        }
                        90 -> {
                            holder.binding.showLowPowerTips.text =
                                "烟雾探测器疑似电量耗尽或设备断电，已不能监测环境中的烟雾，请及时检查。"
                        }
                        91 -> {
                            holder.binding.showLowPowerTips.text =
                                "燃气探测器设备疑似断电，已不能监测燃气泄漏，请及时检查。"
                        }
                        103 -> {
                            holder.binding.showLowPowerTips.text =
                                "心率呼吸监护带设备疑似断电，已不能监测长者心率、呼吸、睡眠质量，请及时检查。"
                        }
                        20, 21, 22, 23, 24, 25, 26, 63 -> {
                            holder.binding.showLowPowerTips.text =
                                "定位信标疑似电量耗尽或设备断电，已不能及时获知长者离家、回家动态，请及时检查。"
                        }
                        55, 56, 57, 58 -> {
                            holder.binding.showLowPowerTips.text =
                                "无线对讲分机设备疑似断电，已不能报警求救、与子女进行语音通话，请及时检查。"
                        }
                        61 -> {
                            holder.binding.showLowPowerTips.text =
                                "活动探测器疑似电量耗尽或设备断电，已不能监测居所内无生命活动，请及时检查。"
                        }
                        else -> {
                            // Unlisted device types hide both the tip link and the explanation, so
                            // the card shows only the title, device name, time and location.
                            holder.binding.tip.visibility = View.GONE
                            holder.binding.showLowPowerTips.visibility = View.GONE
                        }
                    }
                }
            }
            // A null unread count counts as 0 and hides the badge. A count of 3 shows "3".
            if ((listBean?.get(position)?.unReadCount ?: 0) > 0) {
                holder.binding.unreadnum.visibility = View.VISIBLE
                holder.binding.unreadnum.text = "${listBean?.get(position)?.unReadCount}"
            } else {
                holder.binding.unreadnum.visibility = View.GONE
            }

            // An empty orgAddress shows only positionDesc. Otherwise the view shows orgAddress,
            // then the twotab string resource, then positionDesc.
            holder.binding.deviceLocation.text = if (TextUtils.isEmpty(jsonBean.orgAddress)) {
                jsonBean.positionDesc
            } else {
                "${jsonBean.orgAddress}${mContext.getString(R.string.twotab)}${jsonBean.positionDesc}"
            }
            // Both values stay 0.0 unless both coordinates pass Textlegitimate. `can` records
            // whether they did.
            var longLgt = 0.0
            var longLat = 0.0
            // Like the display label, this reads the converted coordinates, because the block near
            // the top overwrote lat and lgt.
            val can = if (Textlegitimate.isLegitimate(jsonBean.lat)
                && Textlegitimate.isLegitimate(jsonBean.lgt)
            ) {
                longLat = jsonBean.lat?.toDouble() ?: 0.0
                longLgt = jsonBean.lgt?.toDouble() ?: 0.0
                true
            } else {
                false
            }

            // Appends the map link text to the location view and passes `can` along with it. The
            // lambda builds and starts the map screen.
            ViewUtils.giveAppendTextClickListen(
                holder.binding.deviceLocation, "    查看地图 >>", false, can
            ) {
                // The map screen receives a single waypoint built from this record's coordinates,
                // orgAddress and recordTime.
                val wayPoints = ArrayList<TrackCoordinate>()
                wayPoints.add(
                    TrackCoordinate(
                        longLat,
                        longLgt,
                        2,
                        jsonBean.orgAddress,
                        listBean?.get(position)?.recordTime ?: 0L,
                        true
                    ).apply {
                        // Uses the same address rule as the location label above, so the map shows
                        // the same text as the card.
                        totalPositionDes = if (TextUtils.isEmpty(jsonBean.orgAddress)) {
                            jsonBean.positionDesc
                        } else {
                            "${jsonBean.orgAddress}${mContext.getString(R.string.twotab)}${jsonBean.positionDesc}"
                        }
                    })
                val track = Intent(
                    mContext,
                    MapTrackViewActivity::class.java
                )
                // The waypoint list is serialized to a JSON string with Gson and placed in a
                // Bundle, which is then attached as the "bundle" extra.
                val bundleTrack = Bundle()
                bundleTrack.putString(
                    "trackRecordList",
                    Gson().toJson(wayPoints)
                )
                // For example, record type 27 sends 12, type 6 sends 11, and type 53 sends 13. A
                // null recordType defaults to 6 and therefore sends 11.
                track.putExtra(
                    "trackFrom", when ((listBean?.get(position)?.recordType ?: 6).toString()) {
                        "27" -> 12
                        "6" -> 11
                        else -> 13
                    }
                )
                // The name is looked up from the record's careObjectId, which may be null.
                track.putExtra(
                    "userName",
                    OldManUtils.getOldManName(listBean?.get(position)?.careObjectId)
                )
                track.putExtra("currentNum", "-1")
                track.putExtra("bundle", bundleTrack)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an Activity
                // context.
                track.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(track)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAlarmandtotalDeviceofflineBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return ViewHolderOfflineAndLowper(binding)
    }

    /**
     * Declared inner, so it can see the adapter's members. It keeps the binding so
     * onBindViewHolder can reach the item's views directly.
     */
    inner class ViewHolderOfflineAndLowper(val binding: ItemAlarmandtotalDeviceofflineBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Read by the low-battery tip click handler. Only the low-battery branch writes it, and it
         * starts as true for a new holder.
         */
        var mIsSupportJumpFlag = true
    }

}
