package com.valrovex.business.ui.mainbusiness.fragment.main

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.ui.mainbusiness.adapter.FindElderPagerAdapter

/**
 * 实时守护页签：每位长者一页 FindElderFragmentSingle
 */
class FindElderFragment : ElderPagesFragment() {

    override val unreadType = 9

    override fun unreadCount(bean: OldManMessageReqData.BodyBean.DataBean) = bean.trackUnReadCount

    override fun createPagerAdapter(
        activity: FragmentActivity,
        list: MutableList<OldManMessageReqData.BodyBean.DataBean>
    ): FragmentStateAdapter = FindElderPagerAdapter(activity, list)
}
