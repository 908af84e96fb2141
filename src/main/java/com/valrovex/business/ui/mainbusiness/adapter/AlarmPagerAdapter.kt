/*
 * Supplies one AlarmAndTotalFragmentSingle page per care object, passing its careObjectId, its
 * localIsSelf and the page position. getItemId and containsItem both use the careObjectId hash, so
 * ViewPager2 can match existing fragments to items when the list changes.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.ui.mainbusiness.fragment.main.AlarmAndTotalFragmentSingle

class AlarmPagerAdapter(
    fragmentActivity: FragmentActivity,
    val  list: MutableList<OldManMessageReqData.BodyBean.DataBean>
) : FragmentStateAdapter(fragmentActivity) {
    
    override fun createFragment(position: Int): Fragment {
        return AlarmAndTotalFragmentSingle().newInstance(list[position].careObjectId,list[position].localIsSelf,position)
    }

    override fun getItemId(position: Int): Long {
        var itemId = 0L
        // falls back to 0 when the id can't be read
        try {
            // Entries with equal careObjectId hashes share an id. An out-of-range position or any
            // other exception leaves the id at 0.
            itemId = list[position].careObjectId.hashCode().toLong()
        } catch (e: Exception) {
        }
        return itemId
    }

    override fun containsItem(itemId: Long): Boolean {
        return list.any { it.careObjectId.hashCode().toLong() == itemId }
    }

    override fun getItemCount(): Int {
        return  list.size
    }

}
