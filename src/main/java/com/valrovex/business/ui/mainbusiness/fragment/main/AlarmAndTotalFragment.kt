package com.valrovex.business.ui.mainbusiness.fragment.main

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.ui.mainbusiness.adapter.AlarmPagerAdapter

/**
 * 报警处理页签：每位长者一页 AlarmAndTotalFragmentSingle
 */
class AlarmAndTotalFragment : ElderPagesFragment() {

    override val unreadType = 8

    override fun unreadCount(bean: OldManMessageReqData.BodyBean.DataBean) = bean.unReadCount

    override fun createPagerAdapter(
        activity: FragmentActivity,
        list: MutableList<OldManMessageReqData.BodyBean.DataBean>
    ): FragmentStateAdapter = AlarmPagerAdapter(activity, list)
}
