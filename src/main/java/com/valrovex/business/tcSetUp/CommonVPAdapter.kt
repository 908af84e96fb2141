/*
 * Feeds a fixed list of fragments to a ViewPager2, one page per list entry. The page count and the
 * page contents both come from fragmentMaps.
 */
package com.valrovex.business.tcSetUp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonVPAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    init {
        val fragmentList = mutableListOf<Fragment>()
    }

    /**
     * This is a var, so it can be replaced, and it may be null; a null or empty list gives zero
     * pages.
     */
    var fragmentMaps: List<Fragment>? = fragments

    override fun createFragment(position: Int): Fragment {
        // A blank Fragment is only a fallback, since getItemCount reports zero pages whenever the
        // list is null or empty.
        return if(!fragmentMaps.isNullOrEmpty()) fragmentMaps!![position]
        else Fragment()
    }

    override fun getItemCount(): Int {
        return if(!fragmentMaps.isNullOrEmpty()) fragmentMaps!!.size
            else 0
    }

}
