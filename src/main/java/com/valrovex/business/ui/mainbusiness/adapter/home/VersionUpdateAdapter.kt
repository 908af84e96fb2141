/*
 * Renders list rows announcing that a device has a new version, with one row for each stored alarm
 * record. On every bind, the record's content JSON is parsed into a JpushVersionUpdateBean. The
 * bean's versionType, refined by deviceIterationNumber, picks the device name, the icon and a
 * coloured hint line, and tapping that line opens the device upgrade route through ARouter. The
 * record's recordTime supplies the row time, and the bean's versionUpdate text sits in a section
 * that collapses and expands when its header is tapped. listBean and mContext are properties of
 * HomeBaseAdapter, which the init block fills before any binding happens.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.ItemDeviceHasNewVersionBinding
import com.valrovex.business.module.jpush.jpushbean.JpushVersionUpdateBean

/**
 * @FileName: VersionUpdateAdapter.kt
 */
class VersionUpdateAdapter(listBean: List<AlarmDetailDataBean>, mContext: Context) :
    HomeBaseAdapter() {

    /**
     * The constructor arguments are copied into the base class properties here, so both are set
     * before onCreateViewHolder or onBindViewHolder can read them.
     */
    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    /**
     * Every position uses the same layout, so viewType is ignored. attachToRoot is false because
     * RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDeviceHasNewVersionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder keeps the binding, so onBindViewHolder reaches every view through it.
        return ViewHolderDeviceNewVersion(binding)
    }

    /**
     * The row is rebuilt from listBean[position] on each call. The name, icon, hint text and arrow
     * are set on every path, so a recycled row does not keep them from its earlier record.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns ViewHolderDeviceNewVersion.
        val holder = viewHolder as VersionUpdateAdapter.ViewHolderDeviceNewVersion
        // Nothing is cached, so each rebind of the same position parses the content string again.
        val dataBean = GsonUtil().fromJsonWithDefaultValue(
            listBean[position].content,
            JpushVersionUpdateBean::class.java
        )
        // This local flag is captured by the llVersionDesc listener below. Because it is created
        // on each bind, every rebind starts the row collapsed, which matches the GONE description
        // and the img_enter arrow set further down.
        var versionDescIsShow = false
        // The arrow is reset to its collapsed image because a recycled holder may still show the
        // expanded arrow from another row.
        holder.binding.imgRight.setImageResource(R.mipmap.img_enter)
        // A missing versionType shows the unknown-device name and image with no update target.
        // The time, the description text and the expand listener below are still set.
        if (dataBean.versionType == null) {
            holder.binding.deviceName.text =
                mContext.getString(R.string.update_device_name, "未知设备")
            holder.binding.image.setImageResource(R.mipmap.img_update_watch)
            holder.binding.updateDeviceText2.text = ""
            // Clearing the listener stops a recycled row from navigating with the device type of a
            // previous record.
            holder.binding.updateDeviceText2.setOnClickListener(null)
            // In this branch the address row is hidden whatever orgAddress and positionDesc hold.
            holder.binding.llAddPosition.visibility = View.GONE
        } else {
            // Each branch of the when below assigns image, so this starting 0 is never passed to
            // setImageResource.
            var image = 0
            // Types are matched as exact strings. Any value not listed falls to the else branch,
            // which shows "未知设备" with an empty hint line.
            when (dataBean.versionType) {
                "1" -> {
                    // Only iteration "3" selects "水浸探测器" and img_update_flooddetector. Every other
                    // iteration, null included, gets "定位信标" and img_update_beacon.
                    if (dataBean.deviceIterationNumber == "3") {
                        image = R.mipmap.img_update_flooddetector
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "水浸探测器")
                        // Both arrays have four entries in the same order. Across all branches
                        // only the second text entry, which carries the device name, changes; the
                        // colours and the other three entries repeat unchanged.
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2, arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ), arrayOf(
                                "在 “我的-设备升级” 中找到",
                                "水浸探测器升级步骤,",
                                "按提示完成升级",
                                "  >>"
                            )
                        )
                    } else {
                        image = R.mipmap.img_update_beacon
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "定位信标")
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2, arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ), arrayOf(
                                "在 “我的-设备升级” 中找到",
                                "定位信标升级步骤,",
                                "按提示完成升级",
                                "  >>"
                            )
                        )
                    }

                }
                "2" -> {
                    image =
                        R.mipmap.img_update_sosbtn//求救按钮
                    holder.binding.deviceName.text =
                        mContext.getString(R.string.update_device_name, "求救按钮")
                    ViewUtils.drawDiffColorText(
                        holder.binding.updateDeviceText2,
                        arrayOf(
                            "#999999", "#333333", "#999999", "#03a0ea"
                        ), arrayOf("在 “我的-设备升级” 中找到", "求救按钮升级步骤,", "按提示完成升级", "  >>")
                    )
                }
                "6" -> {
                    image =
                        R.mipmap.img_update_watch//监护手表
                    holder.binding.deviceName.text =
                        mContext.getString(R.string.update_device_name, "监护手表")
                    ViewUtils.drawDiffColorText(
                        holder.binding.updateDeviceText2,
                        arrayOf(
                            "#999999", "#333333", "#999999", "#03a0ea"
                        ), arrayOf("在 “我的-设备升级” 中找到", "监护手表升级步骤,", "按提示完成升级", "  >>")
                    )
                }

                "3" -> {
                    // The checks run in order. Iteration "3" or "5" gives img_update_lifepro.
                    // Iterations "6" and "7" show the same name, "活动探测对讲器", but get
                    // img_update_lifepro_six and img_update_lifepro_seven. Anything else, null
                    // included, gets "活动探测器" and img_uopdate_pro.
                    if (dataBean.deviceIterationNumber != null && (dataBean.deviceIterationNumber == "3" || dataBean.deviceIterationNumber == "5")) {
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "活动探测求救器")
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2,
                            arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ),
                            arrayOf("在 “我的-设备升级” 中找到", "活动探测求救器升级步骤,", "按提示完成升级", "  >>")
                        )
                        image =
                            R.mipmap.img_update_lifepro
                    } else if (dataBean.deviceIterationNumber != null && dataBean.deviceIterationNumber == "6") {
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "活动探测对讲器")
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2,
                            arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ),
                            arrayOf("在 “我的-设备升级” 中找到", "活动探测对讲器升级步骤,", "按提示完成升级", "  >>")
                        )
                        image =
                            R.mipmap.img_update_lifepro_six
                    } else if (dataBean.deviceIterationNumber != null && dataBean.deviceIterationNumber == "7") {
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "活动探测对讲器")
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2,
                            arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ),
                            arrayOf("在 “我的-设备升级” 中找到", "活动探测对讲器升级步骤,", "按提示完成升级", "  >>")
                        )
                        image =
                            R.mipmap.img_update_lifepro_seven
                    } else {
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "活动探测器")
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2,
                            arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ),
                            arrayOf("在 “我的-设备升级” 中找到", "活动探测器升级步骤,", "按提示完成升级", "  >>")
                        )
                        image =
                            R.mipmap.img_uopdate_pro
                    }

                }

                "15" -> {
                    holder.binding.deviceName.text =
                        mContext.getString(R.string.update_device_name, "接警器")
                    ViewUtils.drawDiffColorText(
                        holder.binding.updateDeviceText2,
                        arrayOf(
                            "#999999", "#333333", "#999999", "#03a0ea"
                        ), arrayOf("在 “我的-设备升级” 中找到", "接警器升级步骤,", "按提示完成升级", "  >>")
                    )
                    image =
                        R.mipmap.img_receiveralram_has_new_version//接警器
                }


                "10" -> {//求救点相关设备
                    // Both branches show the same name and hint text. Only the icon differs:
                    // img_update_sos_pointer for "0" and img_update_sos_card for any other value.
                    if (dataBean.deviceIterationNumber == "0") {
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "求救定位器")
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2,
                            arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ), arrayOf("在 “我的-设备升级” 中找到", "求救定位器升级步骤,", "按提示完成升级", "  >>")
                        )
                        image =
                            R.mipmap.img_update_sos_pointer
                    } else {
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "求救定位器")
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2,
                            arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ), arrayOf("在 “我的-设备升级” 中找到", "求救定位器升级步骤,", "按提示完成升级", "  >>")
                        )
                        image =
                            R.mipmap.img_update_sos_card
                    }

                }
                "17" -> {//定位手环
                    holder.binding.deviceName.text =
                        mContext.getString(R.string.update_device_name, "定位手环")
                    ViewUtils.drawDiffColorText(
                        holder.binding.updateDeviceText2,
                        arrayOf(
                            "#999999", "#333333", "#999999", "#03a0ea"
                        ), arrayOf("在 “我的-设备升级” 中找到", "定位手环升级步骤,", "按提示完成升级", "  >>")
                    )
                    image =
                        R.mipmap.img_update_wristband
                }
                "9" -> {//温湿度显示器
                    holder.binding.deviceName.text =
                        mContext.getString(R.string.update_device_name, "温湿度显示器")
                    ViewUtils.drawDiffColorText(
                        holder.binding.updateDeviceText2,
                        arrayOf(
                            "#999999", "#333333", "#999999", "#03a0ea"
                        ), arrayOf("在 “我的-设备升级” 中找到", "温湿度显示器升级步骤,", "按提示完成升级", "  >>")
                    )
                    image =
                        R.mipmap.img_update_temperature//温湿度显示屏
                }


                "18" -> {//跌倒
                    holder.binding.deviceName.text =
                        mContext.getString(R.string.update_device_name, "跌倒报警器")
                    ViewUtils.drawDiffColorText(
                        holder.binding.updateDeviceText2,
                        arrayOf(
                            "#999999", "#333333", "#999999", "#03a0ea"
                        ), arrayOf("在 “我的-设备升级” 中找到", "跌倒报警器升级步骤,", "按提示完成升级", "  >>")
                    )
                    // The default icon is assigned first. The check below replaces it only when
                    // deviceIterationNumber is "2", so for example "1" keeps img_update_fall.
                    image =
                        R.mipmap.img_update_fall
                    //跌倒
                    if (dataBean.deviceIterationNumber == "2") {
                        image =
                            R.mipmap.img_update_fall_roof //跌倒
                    }
                }

                "54" -> {//无线对讲分机
                    // Only iteration "3" gets a device name and hint. Any other iteration shows
                    // "未知设备" with an empty hint, and the navigation listener below is still
                    // attached in that case, unlike when versionType is null.
                    if (dataBean.deviceIterationNumber == "3") {
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "无线对讲分机")
                        ViewUtils.drawDiffColorText(
                            holder.binding.updateDeviceText2,
                            arrayOf(
                                "#999999", "#333333", "#999999", "#03a0ea"
                            ), arrayOf("在 “我的-设备升级” 中找到", "无线对讲分机升级步骤,", "按提示完成升级", "  >>")
                        )
                        image =
                            R.mipmap.img_update_fall//无线对讲分机
                    } else {
                        holder.binding.deviceName.text =
                            mContext.getString(R.string.update_device_name, "未知设备")
                        holder.binding.updateDeviceText2.text = ""
                        image =
                            R.mipmap.img_update_watch
                    }

                }

                else -> {
                    holder.binding.deviceName.text =
                        mContext.getString(R.string.update_device_name, "未知设备")
                    // The hint is emptied so a recycled row does not show another device's text.
                    // The upgrade listener below is still set for this row.
                    holder.binding.updateDeviceText2.text = ""
                    image =
                        R.mipmap.img_update_watch
                }

            }
            // The location line appears only when both orgAddress and positionDesc are non-null.
            // For example, "A" and "B" are joined with one space as "A B". If either is null, the
            // row is hidden and updateDeviceText1 keeps whatever text it had before.
            if (dataBean.orgAddress == null || dataBean.positionDesc == null) {
                holder.binding.llAddPosition.visibility = View.GONE
            } else {
                holder.binding.llAddPosition.visibility = View.VISIBLE
                holder.binding.updateDeviceText1.text =
                    String.format("%s %s", dataBean.orgAddress, dataBean.positionDesc)
            }

            // The route receives versionType as DeviceType and deviceIterationNumber as
            // DeviceInterNumber, the same two values that chose the name and icon above.
            holder.binding.updateDeviceText2.clickWithTrigger {
                //              跳转升级页面
                    ARouter.getInstance().build("/nyhaadr/deviceUpdateActivityNew")
                        .withString("DeviceType", dataBean.versionType)
                        .withString("DeviceInterNumber", dataBean.deviceIterationNumber)
                        .navigation()
            }

            // The icon is applied only after the when block has finished; in the null-type branch
            // the icon was already set to img_update_watch.
            holder.binding.image.setImageResource(image)
        }
        // The time comes from the stored record's recordTime, not from the parsed JSON. It is set
        // on both the null-type path and the known-type path.
        holder.binding.updateDeviceTime.text = DayUtil.getTimeForWeek(
            listBean[position].recordTime,
            false
        )
        // The description text is filled in but hidden on every bind, together with the arrow
        // reset at the top, so each row opens collapsed.
        holder.binding.tvVersionDesc.text = dataBean.versionUpdate
        holder.binding.tvVersionDesc.visibility = View.GONE
        // Each tap flips the captured flag and changes the visibility and the arrow together.
        // Collapsed means tvVersionDesc is GONE with img_enter; expanded means VISIBLE with
        // img_enten_expand. A new listener is set on every bind, so the flag never carries over
        // between records.
        holder.binding.llVersionDesc.setOnClickListener {
            if (versionDescIsShow) {
                versionDescIsShow = false
                holder.binding.tvVersionDesc.visibility = View.GONE
                holder.binding.imgRight.setImageResource(R.mipmap.img_enter)
            } else {
                versionDescIsShow = true
                holder.binding.tvVersionDesc.visibility = View.VISIBLE
                holder.binding.imgRight.setImageResource(R.mipmap.img_enten_expand)
            }
        }

    }

    /**
     * This is an inner class, so each holder also holds a reference to the adapter. Its item view
     * is the root of the inflated binding.
     */
    inner class ViewHolderDeviceNewVersion(val binding: ItemDeviceHasNewVersionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
