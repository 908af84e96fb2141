/*
 * Supplies ViewPager2 pages, one per care object id, with type choosing a single fragment class
 * that is used for every page.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valrovex.business.ui.mainbusiness.fragment.ElderDoorPasswordSettingFragment
import com.valrovex.business.ui.mainbusiness.fragment.ElderGuardSettingFragment
import com.valrovex.business.ui.mainbusiness.fragment.ElderHomeDeviceSettingFragment
import com.valrovex.business.ui.mainbusiness.fragment.ElderWearSettingFragment
import com.valrovex.business.ui.mainbusiness.fragment.FamilyCommonDeviceFragment

/**
 * For type "11", listDeviceType is read at the same index as listCareObjectId, so it must be at
 * least as long or that branch throws.
 */
class SettingFragmentAdapter(
    val fragmentActivity: FragmentActivity,
    val listCareObjectId: List<String>,
    val listDeviceType: List<Int>,
    val type:String
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The page count follows listCareObjectId alone, whatever type is.
     */
    override fun getItemCount(): Int {
        return listCareObjectId.size
    }

    override fun createFragment(position: Int): Fragment {
        // Type "44" ignores position and builds an argument-free fragment for each page; any
        // unlisted type falls back to the same fragment as "22".
        return when (type) {
            "11" -> {
                ElderGuardSettingFragment.getInstance(
                    listCareObjectId[position],
                    listDeviceType[position]
                )
            }

            "22" -> {
                ElderWearSettingFragment.getInstance(listCareObjectId[position])
            }

            "33" -> {
                ElderHomeDeviceSettingFragment.getInstance(listCareObjectId[position])
            }

            "44" -> {
                FamilyCommonDeviceFragment()
            }

            "55" -> {
                ElderDoorPasswordSettingFragment.getInstance(listCareObjectId[position])
            }
            else -> {
                ElderWearSettingFragment.getInstance(listCareObjectId[position])
            }
        }

    }

}
