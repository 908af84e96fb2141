/*
 * Shows the guardian accounts of one elder. onCreate sets up the title bar and asks
 * OldManPresenter for the contacts, passing this activity as the view. As the view, it answers
 * getCareObjectId from the stored elder list. It receives the accounts in setData, which fills the
 * list with an adapter built on the spot.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.githang.statusbar.StatusBarCompat
import com.squareup.picasso.Picasso
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.ContactAccountReqData
import com.valrovex.business.databinding.ActivityAiteFollowPeopleBinding
import com.valrovex.business.databinding.ItemFamilygroupBinding
import com.valrovex.business.mvp.contract.OldManContract
import com.valrovex.business.mvp.presenter.OldManPresenter

/** 守护人：长按长者头像后"查看守护人"，列出守护该长者的账号（管理员、本人标出）
 **/
@Route(path = "/nyhaadr/FamilyGroupActivity")
class FamilyGroupActivity : BaseActivity(), OldManContract.ViewGetConnacts {

    private lateinit var binding: ActivityAiteFollowPeopleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiteFollowPeopleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        binding.tiltebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.tiltebar.setTitle("守护人")
        binding.tiltebar.setTitleColor(Color.WHITE)
        binding.tiltebar.setLeftImageResource(R.mipmap.img_back)
        binding.tiltebar.setLeftClickListener { finish() }
        // The presenter is created for this request and not stored in a field.
        OldManPresenter(this).getConnactData()
    }

    override fun initActivity() {
    }

    /** The elder whose relation to this user the caller hands on as "contactsId". */
    override fun getCareObjectId(): String? {
        // The intent's contactsId is matched against each stored elder's relationId; with no
        // stored list or no match the result is null.
        val relationId = intent.getStringExtra("contactsId")
        return SputilForNyrc.getOldManMessage()?.firstOrNull { it.relationId == relationId }?.careObjectId
    }

    override fun setData(bodyBean: ContactAccountReqData.BodyBean?) {
        // A null body gives an empty list.
        val accounts = bodyBean?.accountList ?: emptyList()
        binding.listview.adapter = object : BaseAdapter() {
            override fun getCount() = accounts.size
            override fun getItem(position: Int) = accounts[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Each call inflates a fresh row; convertView is not reused.
                val item = ItemFamilygroupBinding.inflate(layoutInflater, parent, false)
                val bean = accounts[position]
                item.familyName.text = bean.displayName
                item.familyTel.text = bean.phoneNum
                // isAdmin 1 marks the administrator; the self mark shows when the row's accountId
                // equals the signed-in account's.
                item.familyIsadmin.visibility = if (bean.isAdmin == 1) View.VISIBLE else View.GONE
                item.familyIsmyself.visibility = if (bean.accountId == UserUtils.getUserAccountId()) View.VISIBLE else View.GONE
                // A missing or empty headImage shows the default picture. Otherwise the path is
                // appended to BaseApi.IMAGE_MAIN_API, and Picasso shows the default until the
                // image loads.
                if (bean.headImage.isNullOrEmpty()) {
                    item.familyIcon.setImageResource(R.mipmap.img_defautuserimage)
                } else {
                    Picasso.get().load(BaseApi.IMAGE_MAIN_API + bean.headImage)
                        .placeholder(R.mipmap.img_defautuserimage)
                        .into(item.familyIcon)
                }
                return item.root
            }
        }
    }
}
