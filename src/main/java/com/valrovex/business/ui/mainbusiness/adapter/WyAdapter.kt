/*
 * Shows a phone contact list where each row displays a number, a shortened name, a relation label
 * and an icon chosen by contact type, and places a call on tap. onCreateViewHolder inflates one
 * binding per row. onBindViewHolder fills the row from the list entry at that position and
 * attaches the click handler. The handler reads the number back from the row's own text view, then
 * asks for confirmation in a PhoneDeviceClickDialog before calling.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.databinding.ItemWyElderyMessageLayoutBinding
import com.valrovex.business.ui.dialog.PhoneDeviceClickDialog

/**
 * The list is read directly by getItemCount and onBindViewHolder, so a caller that changes its
 * contents must notify the adapter.
 */
class WyAdapter(val mContext: Context, val list: List<ContactAccountReqData.BodyBean.ContactsListBean>) : RecyclerView.Adapter<WyAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemWyElderyMessageLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWyElderyMessageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.binding.tvPhoneNumber.text = bean.phoneNum
        // The name goes through toNameShort; a null name leaves only the call prompt.
        holder.binding.tvUsername.text = "拨打" + if (null == bean.name) "" else bean.name?.toNameShort()
        holder.binding.tvRealatioin.text = "（${bean.relationDesc}）"
        // Only contactsType 3 gets the guarder image; every other value, null included, gets the
        // elder image.
        if (bean.contactsType == 3) {
            holder.binding.ivImage.setImageResource(R.mipmap.img_guarder)
        } else {
            holder.binding.ivImage.setImageResource(R.mipmap.img_elder_wy)
        }
        holder.binding.root.clickWithTrigger {
            // This toast does not end the handler, so the dialog still opens; the SIM is checked
            // again when the user confirms.
            if (!CallPhoneUtils.ishasSimCard(mContext)) {
                ToastUtil.shortShow("请插入SIM卡")
            }
            // Trims leading and trailing control characters and spaces
            val phone = holder.binding.tvPhoneNumber.text.toString().trim { it <= ' ' }
            // A blank number stops here, so no dialog opens for it.
            if (phone.isNullOrBlank()) {
                ToastUtil.show("手机号为空")
                return@clickWithTrigger
            }
            // Both casts require the adapter to be built with a FragmentActivity context; any
            // other Context throws ClassCastException on tap.
            val phoneDeviceClickDialog = PhoneDeviceClickDialog(mContext as FragmentActivity, "呼叫 $phone", R.mipmap.img_phone_call_device) {
                // The SIM is checked again at confirm time, so a card removed while the dialog was
                // open only gives a toast and the dialog stays up.
                if (CallPhoneUtils.ishasSimCard(BaseApplication.getContext())) {
                    it.dismiss()
                    CallPhoneUtils.callPhone(mContext as FragmentActivity, phone)
                } else {
                    ToastUtil.shortShow(mContext.getString(R.string.qingcharusimka))
                }
            }
            phoneDeviceClickDialog.show()
        }
        // Hides the divider on the last row only; with three contacts, position 2 hides it and
        // positions 0 and 1 show it. Both branches are needed because recycled rows keep their old
        // visibility.
        if (position == list.size - 1) {
            holder.binding.line.visibility = View.GONE
        } else {
            holder.binding.line.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = list.size

}
