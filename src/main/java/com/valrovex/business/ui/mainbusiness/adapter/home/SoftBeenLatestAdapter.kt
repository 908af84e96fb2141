/*
 * Binds firmware-update records into RecyclerView rows. Each AlarmDetailDataBean's JSON content is
 * parsed into a JpushDeviceBeenUpdate, and its deviceType and deviceIterationNumber choose the
 * row's title, icon and summary text. The record's recordTime and the parsed versionCode and
 * orgAddress fill the time, version and location fields. onCreateViewHolder inflates an
 * ItemSoftHasBeenLatestBinding and wraps it in a ViewHolderSoftBeenLatest, which onBindViewHolder
 * later fills for a given position. The records list and context are stored in the inherited
 * HomeBaseAdapter properties in init, so each row reads listBean when it is bound.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.databinding.ItemSoftHasBeenLatestBinding
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceBeenUpdate

class SoftBeenLatestAdapter(listBean: List<AlarmDetailDataBean>, mContext: Context) : HomeBaseAdapter() {


    /**
     * Stores the constructor arguments in the inherited listBean and mContext properties;
     * onBindViewHolder indexes listBean by position.
     */
    init {
        this.listBean = listBean
        this.mContext = mContext
    }


    /**
     * 没有新的当前展示出来的item时自动调用
     *
     * parent:item的ViewHolder将添加到的ViewGroup。
     *
     * viewType:是用以区分是哪一个Item，进入到此方法，说明没有来得及复用，需要创建新的item
     *
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself;
        // parent is passed only so the root's layout params are resolved.
        val binding =
            ItemSoftHasBeenLatestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolderSoftBeenLatest(binding)
    }

    /**
     * 接下来的代码才开始真正的体现出ViewHolder的"复用”将onCreateViewHolder方法创建的ViewHolder引入，根据指定项的位置绑定ViewHolder。 传递给onBindViewHolder的ViewHolder参数通过onCreateViewHolder方法初始化之后传递过来
     * 来获得当前应该绑定数据的索引值position
     *
     * @param viewHolder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a ViewHolderSoftBeenLatest for every
        // viewType.
        val viewHolderSoftBeenLatest = viewHolder as ViewHolderSoftBeenLatest
        // The parsed result is dereferenced directly below, so every field read assumes a non-null
        // object.
        val contentDesc = GsonUtil().fromJsonWithDefaultValue(
            (listBean[position]).content,
            JpushDeviceBeenUpdate::class.java
        )




        // The time label comes from the stored record's recordTime, not from the parsed content.
        viewHolderSoftBeenLatest.binding!!.tvTime.text =    DayUtil.getTimeForWeek((listBean[position] as AlarmDetailDataBean).recordTime, false)

        // A missing positionDesc becomes an empty string. The summary then reads with only a
        // leading space, e.g. " 定位信标已更新到新软件", instead of starting with "null".
        val positionDesc = contentDesc.positionDesc ?: ""

        val toolName = "已更新到新软件"
        // deviceType is compared as text, so its string form must match exactly, e.g. "54". Every
        // branch sets both tvTitleDesc and the image, and the unknown-device branches clear the
        // image with null, so a recycled row never keeps the previous record's icon. The last
        // expression of each branch becomes contentDescStr.
        val contentDescStr = when (contentDesc.deviceType.toString()) {
            "1" -> {

                // Type 1 splits only on iteration "3"; any other value, including null, falls to
                // the beacon case.
                if (contentDesc.deviceIterationNumber == "3") {
                    viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "水浸探测器 已升级"
                    viewHolderSoftBeenLatest.binding.image
                        .setImageResource(R.mipmap.img_flooddetector_has_been_latest)
                    positionDesc + " 水浸探测器${toolName}"
                } else {
                    viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "定位信标 已升级"
                    viewHolderSoftBeenLatest.binding.image
                        .setImageResource(R.mipmap.img_beacon_has_been_latest)
                    positionDesc + " 定位信标${toolName}"
                }

            }
            "2" -> {
                viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "求救按钮 已升级"
                viewHolderSoftBeenLatest.binding.image
                    .setImageResource(R.mipmap.img_button_has_been_latest)
                positionDesc + " 求救按钮${toolName}"
            }
            "3" -> {

                // Iterations "3" and "5" share the first case. "6" and "7" share a title but use
                // different icons, and any other value, including null, gives the generic
                // detector. Example: type 3, iteration "7" and positionDesc "Room 2" give the
                // title 活动探测对讲器 已升级 and the summary "Room 2 活动探测对讲器已更新到新软件".
                if (contentDesc.deviceIterationNumber != null && contentDesc.deviceIterationNumber == "3" || contentDesc.deviceIterationNumber == "5") {
                    viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "活动探测求救器 已升级"
                    viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_update_lifepro_success)
                    positionDesc + " 活动探测求救器${toolName}"
                } else if (contentDesc.deviceIterationNumber != null && contentDesc.deviceIterationNumber == "6") {
                    viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "活动探测对讲器 已升级"
                    viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_update_lifepro_six_success)
                    positionDesc + " 活动探测对讲器${toolName}"
                } else if (contentDesc.deviceIterationNumber != null && contentDesc.deviceIterationNumber == "7") {
                    viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "活动探测对讲器 已升级"
                    viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_update_lifepro_seven_success)
                    positionDesc + " 活动探测对讲器${toolName}"
                } else {
                    viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "活动探测器 已升级"
                    viewHolderSoftBeenLatest.binding.image
                        .setImageResource(R.mipmap.img_probe_has_been_latest)
                    positionDesc + " 活动探测器${toolName}"
                }

            }
            "54" -> {
                // Type 54 is recognised only at iteration "3"; otherwise it is labelled as an
                // unknown device and its icon is cleared.
                if (contentDesc.deviceIterationNumber == "3") {
                    viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "无线对讲分机 已升级"
                    viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_fall_has_been_latest)
                    positionDesc + " 无线对讲分机${toolName}"
                } else {
                    viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "未知设备 已升级"
                    viewHolderSoftBeenLatest.binding.image.setImageDrawable(null)
                    positionDesc + " 未知设备${toolName}"
                }
            }
            "18" -> {
                viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "跌倒报警器 已升级"
                viewHolderSoftBeenLatest.binding.image
                    .setImageResource(R.mipmap.img_fall_has_been_latest)
                // Iteration "2" replaces the icon set just above. Like types 17, 15, 10, 9 and 6,
                // this summary leaves out positionDesc.
                if (contentDesc.deviceIterationNumber == "2") viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_fall_roof_has_been_latest)
                "跌倒报警器 ${toolName}"
            }
            "17" -> {
                viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "定位手环 已升级"
                viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_wristband_has_been_latest)
                "定位手环 ${toolName}"
            }
            "15" -> {
                viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "接警器 已升级"
                viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_receiveralarm_has_been_latest)
                "接警器 ${toolName}"
            }
            "10" -> {
                viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "求救定位器 已升级"
                viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_pointer_has_been_latest)
                "求救定位器 ${toolName}"
            }
            "9" -> {
                viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "温湿度显示器 已升级"
                viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_temperature_humidity_has_been_latest)
                "温湿度显示器 ${toolName}"
            }
            "6" -> {
                viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "监护手表 已升级"
                viewHolderSoftBeenLatest.binding.image.setImageResource(R.mipmap.img_watch_has_been_latest)
                "监护手表 ${toolName}"
            }
            else -> {
                viewHolderSoftBeenLatest.binding!!.tvTitleDesc.text = "未知设备 已升级"
                viewHolderSoftBeenLatest.binding.image.setImageDrawable(null)
                positionDesc + " 未知设备${toolName}"
            }
        }

        // The summary is assigned and then hidden at once, so it is not visible in this row.
        viewHolderSoftBeenLatest.binding.tvContentDesc.text= contentDescStr
        viewHolderSoftBeenLatest.binding.tvContentDesc.visibility = View.GONE

        viewHolderSoftBeenLatest.binding.itemVersionContent.text= contentDesc.versionCode
        // The location row is hidden when orgAddress is null or empty, since TextUtils.isEmpty
        // covers both. It is also hidden for device types 6, 10, 15 and 54 even when an address
        // exists. Both branches set visibility explicitly so that a recycled row does not keep the
        // previous record's state.
        if (TextUtils.isEmpty(contentDesc.orgAddress) || contentDesc.deviceType.toString() == "6" || contentDesc.deviceType.toString() == "10" || contentDesc.deviceType.toString() == "15" || contentDesc.deviceType.toString() == "54"
        ) {
            viewHolderSoftBeenLatest.binding.itemPostionPre.visibility = View.GONE
            viewHolderSoftBeenLatest.binding.itemPostionContent
                .visibility = View.GONE
        } else {
            viewHolderSoftBeenLatest.binding.itemPostionPre
                .visibility = View.VISIBLE
            viewHolderSoftBeenLatest.binding.itemPostionContent
                .visibility = View.VISIBLE
            viewHolderSoftBeenLatest.binding.itemPostionContent.text = contentDesc.orgAddress

        }
    }


    /**
     * binding is a non-null constructor property, so the !! uses in onBindViewHolder never throw.
     */
    class ViewHolderSoftBeenLatest(val binding: ItemSoftHasBeenLatestBinding) : RecyclerView.ViewHolder(binding.root)


}
