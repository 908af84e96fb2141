/*
 * Supplies one FindElderFragmentSingle page per elder in list, passing that elder's id, name,
 * phone number, localIsSelf flag and electricityMode. Page ids are hashes of careObjectId, so
 * pages keep their identity when the list changes.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.ui.mainbusiness.fragment.main.FindElderFragmentSingle

/**
 * 描    述: 页面的展示 适配器
 */
class FindElderPagerAdapter(
    fragmentActivity: FragmentActivity,
    val list: MutableList<OldManMessageReqData.BodyBean.DataBean>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        return FindElderFragmentSingle().newInstance(
            list!![position]!!.careObjectId,
            list!![position]!!.name,
            list!![position]!!.phoneNum,
            list!![position]!!.localIsSelf,
            list!![position]!!.electricityMode,
        )
    }


    /**
     * 刷新时需要配置如下函数返回页面的唯一id
     *
     */
    override fun getItemId(position: Int): Long {
        return try {
            // A position outside list throws, which is caught and mapped to id 0.
            list!![position].careObjectId.hashCode().toLong()
        } catch (e: Exception) {
            0
        }
    }

    //刷新时，判断是否存在这个item
    override fun containsItem(itemId: Long): Boolean {
        // Must use the same hash as getItemId, or FragmentStateAdapter would treat existing pages
        // as removed and discard their fragments.
        return list.any { it.careObjectId.hashCode().toLong() == itemId }
    }

}
