/*
 * Shows an elder's contacts as a list of call cards, one row per contact, and dataType picks the
 * source list: 1 reads bodyBean.emergencyContactsList and 2 reads bodyBean.contactsList. The same
 * dataType drives getItemCount, getItemViewType and the branch in onBindViewHolder, so each row is
 * bound from the same list that was counted. Tapping a row's call button checks for a SIM card and
 * then dials the number shown in that row.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.base.tools.util.NumberToStringUtil
import com.valrovex.business.databinding.ItemEmergencyElderyMessageBinding
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

/**
 * mContext must be a FragmentActivity, because the call button casts it to one and any other
 * Context throws ClassCastException on tap. The list matching dataType must also be non-null, or
 * the !! in getItemCount throws.
 */
class EmergencyAdapter(
    private val bodyBean: ContactAccountReqData.BodyBean,
    private val mContext: Context,
    private val oldmanName: String,
    private val dataType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 根据不同的viewType返回不同的ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns dataType for every position, so all rows share one layout: the
        // contact card for 1 or 2, and list_dataerror for any other value.
        return when (viewType) {
            1, 2 -> { // 数据正常，返回正常的View
                val binding = ItemEmergencyElderyMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolder(binding)
            }

            else -> { // 数据异常，展示无数据状态的布局界面
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_dataerror, parent, false)
                ViewHolderDataError(view)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // 判断数据类型赋值
            if (dataType == 1) {
                // MemoryPolicy.NO_CACHE skips Picasso's memory-cache lookup, so this bundled
                // mipmap is decoded again on every bind.
                Picasso.get().load(R.mipmap.img_callemergency_first)
                    .networkPolicy(NetworkPolicy.NO_CACHE) // 禁用网络缓存
                    .memoryPolicy(MemoryPolicy.NO_CACHE) // 禁用内存缓存
                    .into(holder.binding.ivImage)
                // The list is indexed with !! here, so dataType 1 requires emergencyContactsList
                // to be non-null, as getItemCount already does.
                holder.binding.tvPhoneNumber.text =
                    bodyBean.emergencyContactsList!![position].contactsPhone
                holder.binding.tvUsername.text =
                    "拨打" + bodyBean.emergencyContactsList!![position].contactsName?.toNameShort()
                holder.binding.tvRealatioin.text = "(${oldmanName}长者的" +
                        "${bodyBean.emergencyContactsList?.get(position)?.contactsRelation}" + ")"

            } else {
                Picasso.get().load(R.mipmap.img_callemergency)
                    .networkPolicy(NetworkPolicy.NO_CACHE) // 禁用网络缓存
                    .memoryPolicy(MemoryPolicy.NO_CACHE) // 禁用内存缓存
                    .into(holder.binding.ivImage)
                // Numbering starts at position + 2, so the first row of contactsList is titled as
                // the second emergency contact: position 0 passes 2 to int2chineseNum, and
                // position 1 passes 3.
                holder.binding.tvTitleHeader.text =
                    "第${NumberToStringUtil.int2chineseNum(position + 2)}紧急联系人:"
                holder.binding.tvPhoneNumber.text =
                    bodyBean.contactsList!![position].phoneNum
                // Visibility is set in both branches because RecyclerView reuses holders. Without
                // this, a row hidden for a blank number would stay hidden when it is rebound to a
                // contact that has one.
                if (bodyBean.contactsList!![position].phoneNum.isNullOrBlank()) {
                    holder.binding.tvPhoneNumber.visibility = View.GONE
                } else {
                    holder.binding.tvPhoneNumber.visibility = View.VISIBLE
                }
                holder.binding.tvUsername.text = "拨打${
                    bodyBean.contactsList!![position].name?.toNameShort()
                }"
                // A null relationDesc falls back to an empty string, so a missing relation shows
                // the elder's name followed by empty parentheses content.
                holder.binding.tvRealatioin.text = "(${oldmanName}长者的" +
                        "${bodyBean.contactsList?.get(position)?.relationDesc ?: ""}" + ")"
            }

            (holder as ViewHolder).binding.callEmergency.clickWithTrigger {
                //判断sim卡是否可以打电话
                val ishasSim = CallPhoneUtils.ishasSimCard(mContext)
                // Without a SIM card the tap only shows a toast and returns before any dialing.
                if (!ishasSim) {
                    ToastUtil.shortShow("请插入SIM卡")
                    return@clickWithTrigger
                }
                // The dialed number is read back from tvPhoneNumber, not from the list, with
                // leading and trailing characters at or below the space character trimmed, so it
                // matches what the row displays.
                CallPhoneUtils.callPhone(
                    mContext as FragmentActivity,
                    holder.binding.tvPhoneNumber.text.toString().trim { it <= ' ' }
                )
            }
        }
    }

    // 根据dataType的值返回相应的列表项数量
    override fun getItemCount(): Int {
        // Only the list chosen by dataType is counted. Any other value yields zero rows, and a
        // null list for 1 or 2 throws from !!.
        return when (dataType) {
            1 -> {
                bodyBean.emergencyContactsList!!.size
            }

            2 -> {
                bodyBean.contactsList!!.size
            }

            else -> 0 // 默认值，不显示任何项目
        }
    }

    // 重写getItemViewType返回dataType
    override fun getItemViewType(position: Int): Int {
        // Every position gets the same view type, so all rows in one adapter use one layout.
        return dataType
    }

    // 定义ViewHolder类
    class ViewHolder(val binding: ItemEmergencyElderyMessageBinding) : RecyclerView.ViewHolder(binding.root)

    // 定义ViewHolderDataError类，用于显示无数据状态布局
    class ViewHolderDataError(view: View) : RecyclerView.ViewHolder(view)
}
