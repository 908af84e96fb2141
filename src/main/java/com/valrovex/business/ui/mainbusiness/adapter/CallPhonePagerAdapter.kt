/*
 * Builds one CallPhoneFraSingle page per care object from its contact fields and SIP settings.
 * getItemId is not overridden, so FragmentStateAdapter uses each page's position as its id.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.ui.mainbusiness.fragment.main.CallPhoneFraSingle

class CallPhonePagerAdapter(
    fragmentActivity: FragmentActivity,
    val  list: MutableList<OldManMessageReqData.BodyBean.DataBean>
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        val dataBean = list[position]
        var sipAccount=""
        var sipIp=""
        var sipPort=""
        // Only the last entry of sipAccountList is used. A null or empty list passes empty strings
        // for account, ip and port.
        if(!dataBean.sipAccountList.isNullOrEmpty()){
            sipAccount=dataBean.sipAccountList!!.last().sipAccount
            sipIp=dataBean.sipAccountList!!.last().sipIp
            sipPort=dataBean.sipAccountList!!.last().sipPort
        }
        return CallPhoneFraSingle().newInstance(dataBean.careObjectId,dataBean.name,dataBean.phoneNum,sipAccount,sipIp,sipPort,
            dataBean.admin,dataBean.photo,dataBean.identity,dataBean.gender)
    }

    override fun getItemCount(): Int {
        return  list.size
    }

}
