/*
 * Lists the guardian accounts of one elder and lets an admin remove them. Each row shows phone,
 * display name, relation and badges; tapping it opens the user's own profile or dials the number.
 * The adapter is also the view of a FamilyFullPresenter. A confirmed delete stores the row's
 * position and relationId in fields and calls deleteMan(), and the contract callbacks
 * getReleationId and deleteSuccess read those fields back, so a second confirm before the first
 * finishes overwrites both.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.databinding.ItemConnactElderyMessageBinding
import com.valrovex.business.mvp.contract.FamilyFullContract
import com.valrovex.business.mvp.presenter.FamilyFullPresenter
import com.valrovex.business.ui.mainbusiness.activity.my.myprofile.MyProfileActivity
import com.orhanobut.logger.Logger

class ContactsAdapter(
    private val bodyBean: ContactAccountReqData.BodyBean,
    val mContext: FragmentActivity,
    private val oldmanName: String,
    private val isAdmin: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FamilyFullContract.Viewdelete {

    /**
     * Row index and relationId of the contact being deleted. They are written in the confirm
     * handler and read by getReleationId and deleteSuccess.
     */
    private var deletePosition = 0
    private var contactId: String? = null
    private val familyFullPresenter = FamilyFullPresenter(this)
    /**
     * The cast keeps the same list object as bodyBean.accountList, so removals in deleteSuccess
     * change the bean's list too. Binding and getItemCount require it to be non-null.
     */
    private val accountListBeans: MutableList<ContactAccountReqData.BodyBean.AccountListBean>? =
        bodyBean.accountList as MutableList<ContactAccountReqData.BodyBean.AccountListBean>?

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemConnactElderyMessageBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ViewHolder -> {
                val binding = holder.binding
                val isMySelf: Boolean

                //是否展示管理员，本人，待认证标志
                binding.familyIsmyself.visibility = View.GONE
                binding.familyIsadmin.visibility = View.GONE
                binding.familyIsinstall.visibility = View.GONE

                binding.tvPhoneNumber.text = accountListBeans!![position].phoneNum
                // A null or blank name shows the placeholder. Otherwise the name gets the dial
                // prefix, which tvImageName strips again below.
                binding.tvUsername.text = if (accountListBeans[position].displayName.isNullOrBlank())
                    "未设置" else "拨打${accountListBeans[position].displayName}"

                // A row counts as the current user when its phone equals the logged-in user's
                // phone. That row gets no relation text and can never be deleted.
                isMySelf = UserUtils.getUserPhone() == accountListBeans[position].phoneNum
                if (isMySelf) {
                    binding.tvRealatioin.text = ""
                    binding.familyIsmyself.visibility = View.VISIBLE
                } else {
                    binding.tvRealatioin.text =  "(${oldmanName}长者的${
                        accountListBeans[position].relationDesc}" + ")"
                }

                // isAdmin 4 shows both the admin and the install badge, and 1 shows only the admin
                // badge; any other value shows neither.
                if (accountListBeans[position].isAdmin == 4) {
                    binding.familyIsadmin.visibility = View.VISIBLE
                    binding.familyIsinstall.visibility = View.VISIBLE
                } else if (accountListBeans[position].isAdmin == 1) {
                    binding.familyIsadmin.visibility = View.VISIBLE
                }

                // Delete is offered only when this adapter was built for an admin, and never for
                // the user's own row or for accounts with isAdmin 1 or 4.
                if (isAdmin) {
                    //删除按钮
                    if (isMySelf || accountListBeans[position].isAdmin == 4 || accountListBeans[position].isAdmin == 1) {
                        binding.tvDelete.visibility = View.GONE
                    } else {
                        binding.tvDelete.visibility = View.VISIBLE
                    }
                }else{
                    binding.tvDelete.visibility = View.GONE
                }

                binding.tvDelete.clickWithTrigger {
                    BaseDialog.Builder(mContext)
                        .setTitle("提示")
                        .setContentOne("删除后，该守护人将无法查看到长者的相关信息。确定删除？")
                        .setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
                            deletePosition = holder.absoluteAdapterPosition
                            // The position is read when the dialog is confirmed rather than taken
                            // from the bound position, since earlier deletions may have shifted
                            // this row.
                            contactId = (accountListBeans[deletePosition].relationId)
                            // Both fields are set before this call so the contract callbacks on
                            // this adapter see this row's values.
                            familyFullPresenter.deleteMan()
                            dialog.dismiss()
                        }
                        .setNegativeButton("取消") { dialog: DialogInterface ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                }

                // The avatar text comes from the shown name: trim it, drop the dial prefix and any
                // "..", then keep the last two characters if three or more remain. For example,
                // "未设置" becomes "设置", while a two-character name stays whole.
                holder.binding.tvImageName.text=binding.tvUsername.text.toString().trim { it <= ' ' }
                    .replace("拨打","")
                    .replace("..","").let {
                        if (it.length >= 3) {
                            it.substring(it.length - 2)
                        } else {
                            it
                        }
                    }

                //拨打电话
                binding.callEmergency.clickWithTrigger {
                    // Tapping the user's own row opens the profile screen instead of dialling.
                    if (isMySelf) {
                        val intent = Intent(mContext, MyProfileActivity::class.java)
                        mContext.startActivity(intent)
                    } else {
                        // Without a SIM card only a toast is shown and no call is made.
                        if (!CallPhoneUtils.ishasSimCard(mContext)) {
                            ToastUtil.shortShow("请插入SIM卡")
                            return@clickWithTrigger
                        }
                        CallPhoneUtils.callPhone(mContext, binding.tvPhoneNumber.text.toString().trim { it <= ' ' })
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return accountListBeans!!.size
    }

    /**
     * Wraps the stored contactId in a one-element JSON array, for example [{"id":"17"}]. A null id
     * becomes an empty string value.
     */
    override fun getReleationId(): String {
        val map = HashMap<String, String>()
        map["id"]= contactId?:""
        Logger.d("[${Gson().toJson(map)}]")
        return "[${Gson().toJson(map)}]"
    }

    /**
     * Removes the row recorded at confirm time and redraws the whole list.
     */
    override fun deleteSuccess() {
        accountListBeans?.removeAt(deletePosition)
        notifyDataSetChanged()
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    override fun showLoading(
        context: Context,
        message: String,
        isVertical: Boolean,
        canCleable: Boolean
    ) {
        // Shows the same fixed text whatever message is passed; hideLoading cancels this dialog.
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun getContext(): Context {
        return mContext
    }

    companion object {
        const val DATATYPE_EMERGENCY = 1
        /**
         * These evaluate to 2 and 3, following DATATYPE_EMERGENCY = 1.
         */
        const val DATATYPE_RELEATIVE = DATATYPE_EMERGENCY + 1
        const val DATATYPE_ACCOUNT = DATATYPE_EMERGENCY + 2
    }

    class ViewHolder(val binding: ItemConnactElderyMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
