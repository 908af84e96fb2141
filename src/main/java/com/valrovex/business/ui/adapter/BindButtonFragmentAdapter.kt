/*
 * Supplies the pages of a ViewPager2 for binding a device. The page count follows the size of
 * type, whose strings are not read here. deviceKind equal to TYPE_OF_PERSON_DEVICE picks the band
 * fragments, and any other value, including the default 0, picks the button fragments.
 */
package com.valrovex.business.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrovex.business.ui.fragment.BlueScanBindBandFragment
import com.valrovex.business.ui.fragment.BlueScanBindButtonFragment
import com.valrovex.business.ui.fragment.ScanCodeBindBandFragment
import com.valrovex.business.ui.fragment.ScanCodeBindButtonFragment

class BindButtonFragmentAdapter(val fragmentActivity: FragmentActivity, val type:List<String>, val deviceKind: Int = 0) :
    FragmentStateAdapter(fragmentActivity){
    companion object {
        /** The elder's own (worn) device: the band pages. */
        const val TYPE_OF_PERSON_DEVICE = 1
    }
    override fun getItemCount(): Int {
        return type.size
    }
    override fun createFragment(position: Int): Fragment {
        // Position 0 gives the BlueScan page and any higher position gives the ScanCode page, so a
        // type list of three entries shows the ScanCode page twice.
        if (deviceKind == TYPE_OF_PERSON_DEVICE) return if (position == 0) BlueScanBindBandFragment() else ScanCodeBindBandFragment()
        return if(position == 0){
            BlueScanBindButtonFragment()
        }else{
            ScanCodeBindButtonFragment()
        }
    }
}
